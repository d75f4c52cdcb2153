/*
 * Shows the thumbnail pane for a folder, through a typed key, the view button or Up One Level. It
 * waits on thumbs, which run() fills in the background, until the expected count appears. It also
 * checks that thumbnails from an earlier folder never appear, and that arrow keys and Hide Preview
 * act on the list and the split panes.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ThumbnailTest extends TestFrames {

	@Test
	void keyCInTheTreeShowsTheThumbnailsOfTheFolder() throws Exception {
		Path folder = threeImages("pics");
		Files.writeString(folder.resolve("notes.txt"), "x");
		Path sub = Files.createDirectories(folder.resolve("sub"));
		image(sub, "s.png", 40, 30, "png");
		JCDSee frame = open();
		selectInTree(frame, sub);
		// The tree must own the focus before the key arrives, so the test waits for that.
		onEdt(() -> frame.fileTree.getTree().requestFocusInWindow());
		waitFor(() -> frame.fileTree.getTree().isFocusOwner());
		// The key is posted through the system event queue, so it is dispatched like a real key
		// typed by the user.
		onEdt(() -> frame.getToolkit().getSystemEventQueue().postEvent(new KeyEvent(frame.fileTree.getTree(),
				KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, 'c')));
		// The sub-folder holds a single image.
		waitFor(() -> frame.thumblabel.thumbs.size() == 1);
		// Up One Level shows the thumbnails of the parent.
		onEdt(() -> frame.GoUpToolButton.doClick());
		// notes.txt is not an image, so run() builds thumbnails only for the three PNG files.
		waitFor(() -> frame.thumblabel.thumbs.size() == 3);
		assertTrue(frame.ThumbNailIsShowing);
		// The thumbnail pane takes the file list's place in the small split.
		assertSame(frame.thumblabel, frame.smallSplitPane.getRightComponent());
		assertEquals("JCDSee - " + folder, frame.getTitle());
	}

	@Test
	void anotherFolderReplacesTheThumbnailsStillBuilding() throws Exception {
		Path first = Files.createDirectories(home.resolve("first"));
		for (String f : new String[] { "a.png", "b.png", "c.png" })
			image(first, f, 3000, 3000, "png");
		Path second = Files.createDirectories(home.resolve("second"));
		image(second, "z.png", 40, 30, "png");
		JCDSee frame = open();
		selectInTree(frame, first);
		onEdt(() -> frame.viewButton.doClick());
		// The new folder starts a new generation, so the older loop stops and any of its queued
		// thumbnails are dropped.
		selectInTree(frame, second);
		waitFor(() -> frame.thumblabel.thumbs.size() >= 1);
		// Gives late tasks from the first folder time to appear before the count is checked.
		Thread.sleep(500);
		onEdt(() -> {
			assertEquals(1, frame.thumblabel.thumbs.size());
			assertEquals("z.png", frame.thumblabel.thumbs.get(0).getText());
		});
	}

	@Test
	void arrowKeysMoveTheSelectionAndThePreviewFollows() throws Exception {
		Path folder = threeImages("pics");
		JCDSee frame = open();
		selectInTree(frame, folder);
		onEdt(() -> frame.viewButton.doClick());
		waitFor(() -> frame.thumblabel.thumbs.size() == 3);
		onEdt(() -> {
			// The test expects b.png, because steps of +1, +1, +1 and -1 from no selection (index
			// -1) reach 0, 1, 2 and then 1.
			for (int key : new int[] { KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_LEFT })
				for (KeyListener l : frame.thumblabel.getKeyListeners())
					l.keyReleased(new KeyEvent(frame.thumblabel, KeyEvent.KEY_RELEASED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
		});
		assertEquals(folder.resolve("b.png").toString(), frame.FileListScrollPane.getSelectedFile());
		// Choosing a thumbnail selects the same row in the file list, and the list's listener then
		// enables the view button.
		assertTrue(frame.ViewFullScreenButton.isEnabled());
	}

	@Test
	void hidePreviewHoldsAcrossSwitches() throws Exception {
		JCDSee frame = open();
		onEdt(() -> frame.optionsDialog.HidePreviewCheckBox.doClick());
		// Two rounds check that hiding the preview still holds after each return to the list.
		for (int i = 0; i < 2; i++) {
			onEdt(() -> frame.viewButton.doClick());
			assertNull(frame.Spane.getRightComponent());
			onEdt(() -> frame.viewButton.doClick());
			assertSame(frame.imageScrollPane, frame.Spane.getRightComponent());
			// The divider returns to the same place after every switch back.
			assertEquals(422, frame.Spane.getDividerLocation());
		}
	}
}
