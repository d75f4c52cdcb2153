/*
 * Gives each test a fresh temporary home directory and builds each frame on the event thread. It
 * also supplies helpers that run code on the event thread, poll for a condition, write blank
 * images and select a folder in the tree.
 */
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Opens JCDSee frames under a temporary user.home and closes every window after each test.
 */
abstract class TestFrames {

	@TempDir
	Path home;

	JCDSee open() throws Exception {
		// user.home is set before the frame is built, so every settings file is read from and
		// written to the test's own folder.
		System.setProperty("user.home", home.toString());
		JCDSee[] frame = new JCDSee[1];
		// The one-element array carries the frame out of the lambda, and invokeAndWait returns
		// only after construction has finished.
		SwingUtilities.invokeAndWait(() -> frame[0] = new JCDSee());
		return frame[0];
	}

	@AfterEach
	void closeWindows() throws Exception {
		// Disposes every window, including full-screen and progress windows. SettingsTest also
		// calls this directly to close its first frame.
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Checks the condition on the event thread every 50 ms, at most 200 times, which gives 10 s in
	 * all.
	 */
	static void waitFor(BooleanSupplier condition) throws Exception {
		boolean[] met = new boolean[1];
		for (int i = 0; i < 200 && !met[0]; i++) {
			Thread.sleep(50);
			onEdt(() -> met[0] = condition.getAsBoolean());
		}
		if (!met[0])
			throw new AssertionError("condition not met in 10 s");
	}

	static File image(Path dir, String name, int width, int height, String format) throws Exception {
		File f = dir.resolve(name).toFile();
		// A new TYPE_INT_RGB image is all black, so only its size and format matter.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, f);
		return f;
	}

	/**
	 * A new folder under home holding a.png, b.png and c.png.
	 */
	Path threeImages(String name) throws Exception {
		Path dir = Files.createDirectories(home.resolve(name));
		for (String f : new String[] { "a.png", "b.png", "c.png" })
			image(dir, f, 40, 30, "png");
		return dir;
	}

	/**
	 * Selects folder in the frame's tree, as a click on it does.
	 */
	static void selectInTree(JCDSee frame, Path folder) throws Exception {
		// Walks up from the folder, putting each parent in front, and swaps the topmost folder for
		// the model's root. For example, /h/pics gives [root, /h, /h/pics].
		List<Object> path = new ArrayList<Object>();
		for (File f = folder.toFile(); f != null; f = f.getParentFile())
			path.add(0, f.getParentFile() == null ? frame.model.getRoot() : f);
		onEdt(() -> frame.fileTree.getTree().setSelectionPath(new TreePath(path.toArray())));
	}
}
