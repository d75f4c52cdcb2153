/*
 * Drives the folder tree, the file list and the preview of a real frame on the event thread, then
 * checks the window title, the list rows and the icon the preview shows. Folders and images are
 * created under the temporary home directory.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileFilter;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.Icon;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

class BrowseTest extends TestFrames {

	@Test
	void aTreeClickListsTheFolderAndUpGoesToItsParent() throws Exception {
		Path folder = Files.createDirectories(home.resolve("trip"));
		Files.writeString(folder.resolve("notes.txt"), "x");
		JCDSee frame = open();
		// A fresh frame whose home holds no settings file starts with Up One Level disabled.
		assertFalse(frame.GoUpToolButton.isEnabled());

		selectInTree(frame, folder);
		assertEquals("JCDSee - " + folder, frame.getTitle());
		// The list holds only files, sorted by name, so notes.txt is row 0.
		assertEquals("notes.txt", frame.FileListScrollPane.FileListTable.getValueAt(0, 0));
		assertTrue(frame.GoUpToolButton.isEnabled());

		onEdt(() -> frame.GoUpToolButton.doClick());
		assertEquals(home.toString(), frame.FileListScrollPane.getCurrentDir());
		assertEquals("JCDSee - " + home, frame.getTitle());
		// A second Up moves to the parent of home, which shows that Up follows the folder shown
		// and not a fixed place.
		onEdt(() -> frame.GoUpToolButton.doClick());
		assertEquals(home.getParent().toString(), frame.FileListScrollPane.getCurrentDir());

		// A folder that cannot be read, whose listing is null, has no sub-folders.
		File locked = new File(folder.toFile(), "locked") {
			// Returning null imitates a folder that cannot be read, which is the case where
			// listFiles gives no array.
			public File[] listFiles(FileFilter filter) {
				return null;
			}
		};
		// mkdir makes this a real folder on disk, so only its listing differs from a normal
		// folder.
		locked.mkdir();
		assertEquals(0, frame.model.getChildCount(locked));
		assertEquals(-1, frame.model.getIndexOfChild(locked, folder.toFile()));
	}

	@Test
	void thePreviewFitsTheImageOrShowsItsOwnSize() throws Exception {
		Path folder = Files.createDirectories(home.resolve("pics"));
		// The file list sorts by name, so a.png is row 0 and b.bmp is row 1.
		image(folder, "a.png", 400, 300, "png");
		image(folder, "b.bmp", 30, 20, "bmp");
		JCDSee frame = open();
		selectInTree(frame, folder);
		onEdt(() -> frame.FileListScrollPane.FileListTable.setRowSelectionInterval(0, 0));
		Icon fitted = frame.imageScrollPane.imageLabel.getIcon();
		assertTrue(frame.ViewFullScreenButton.isEnabled());
		// The fitted icon keeps the 4:3 shape. For example, a ratio of 0.75 gives 300 x 225, and
		// 300 * 3 / 4 is 225.
		assertTrue(fitted.getIconWidth() != 400 && fitted.getIconWidth() * 3 / 4 == fitted.getIconHeight());

		// Full Size twice in a row still shows the own size.
		JMenuItem fullSize = (JMenuItem) frame.menu.getComponent(3);
		// The second click on Full Size comes when Auto Size is already off, and the image must
		// still show at its own 400 px width.
		for (int i = 0; i < 2; i++) {
			onEdt(() -> fullSize.doClick());
			// This empty task runs after the redisplay that the popup item queues with
			// invokeLater, so the icon checked next is the new one.
			onEdt(() -> { });
			assertEquals(400, frame.imageScrollPane.imageLabel.getIcon().getIconWidth());
			assertFalse(frame.getAutoSize());
		}

		// With Auto Size off, the BMP shows at its own width of 30 px.
		onEdt(() -> frame.FileListScrollPane.FileListTable.setRowSelectionInterval(1, 1));
		assertNotNull(frame.imageScrollPane.imageLabel.getIcon());
		assertEquals(30, frame.imageScrollPane.imageLabel.getIcon().getIconWidth());

		// Auto Size fits it again.
		onEdt(() -> ((JMenuItem) frame.menu.getComponent(4)).doClick());
		// The Auto Size item also redraws through invokeLater, so the test waits one more turn of
		// the event queue.
		onEdt(() -> { });
		assertTrue(frame.getAutoSize());
		assertTrue(frame.imageScrollPane.imageLabel.getIcon().getIconWidth() > 30);
	}
}
