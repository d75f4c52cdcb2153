/*
 * Opens the full-screen window from a selected file and presses its keys by calling its key
 * listeners directly. It also runs a slide show and records every file it selects in the list. Key
 * presses and the slide-show timer both move the selection in the file list.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

class FullScreenTest extends TestFrames {

	/**
	 * Calls keyPressed on the window's own listeners, so the test does not depend on which
	 * component holds the keyboard focus.
	 */
	static void press(JCDSee frame, int key) throws Exception {
		onEdt(() -> {
			for (KeyListener l : frame.fsw.getKeyListeners())
				l.keyPressed(new KeyEvent(frame.fsw, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
		});
	}

	@Test
	void keysStepThroughTheImagesOfTheFolder() throws Exception {
		Path folder = Files.createDirectories(home.resolve("pics"));
		image(folder, "a.png", 40, 30, "png");
		Files.writeString(folder.resolve("b.txt"), "x");
		image(folder, "c.png", 40, 30, "png");
		JCDSee frame = open();
		selectInTree(frame, folder);
		onEdt(() -> frame.FileListScrollPane.FileListTable.setRowSelectionInterval(0, 0));
		onEdt(() -> frame.ViewFullScreenButton.doClick());
		assertTrue(frame.fsw.isShowing());

		// Right skips b.txt because it is not an image, so it lands on row 2.
		press(frame, KeyEvent.VK_RIGHT);
		assertEquals(2, frame.FileListScrollPane.getSelectedIndex());
		// At the last image there is no next one, so the selection stays on row 2 and the image
		// shown does not change.
		press(frame, KeyEvent.VK_RIGHT);
		assertEquals(2, frame.FileListScrollPane.getSelectedIndex());
		// Left also skips b.txt and goes back to row 0.
		press(frame, KeyEvent.VK_LEFT);
		assertEquals(0, frame.FileListScrollPane.getSelectedIndex());
		press(frame, KeyEvent.VK_ESCAPE);
		assertFalse(frame.fsw.isDisplayable());
	}

	@Test
	void theSlideShowRunsFromTheFirstImageToTheLast() throws Exception {
		Path folder = threeImages("pics");
		JCDSee frame = open();
		selectInTree(frame, folder);
		List<String> shown = new ArrayList<String>();
		onEdt(() -> {
			frame.optionsDialog.jDelaySlider.setValue(0);
			frame.optionsDialog.OKButton.doClick();
			// Records each file once its selection has settled, and skips a file that repeats the
			// last one recorded.
			frame.FileListScrollPane.FileListTable.getSelectionModel().addListSelectionListener(e -> {
				String f = frame.FileListScrollPane.getSelectedFile();
				if (!e.getValueIsAdjusting() && f != null && (shown.isEmpty() || !shown.get(shown.size() - 1).equals(f)))
					shown.add(f);
			});
			// The slide show is the third item of the View menu, so this test depends on that
			// position.
			JMenuItem slideShow = (JMenuItem) frame.jViewMenu.getMenuComponent(2);
			slideShow.doClick();
		});
		// The timer stops itself once the step after the last image finds nothing more to show.
		waitFor(() -> !frame.fsw.slideShowTimer.isRunning());
		assertEquals(List.of("a.png", "b.png", "c.png"), shown.stream().map(f -> Path.of(f).getFileName().toString()).toList());
		// When the show ends the window stays open; only Escape closes it.
		assertTrue(frame.fsw.isShowing());
	}
}
