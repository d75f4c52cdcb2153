/*
 * Changes the options through the options dialog, closes the frame through its Exit item, and then
 * opens a second frame in the same home directory. The second frame must come back with the same
 * folder and layout.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;

import javax.swing.JSplitPane;

import org.junit.jupiter.api.Test;

class SettingsTest extends TestFrames {

	/**
	 * SecurityManager is deprecated for removal in recent Java versions, which is why the removal
	 * warning is suppressed.
	 */
	@Test
	@SuppressWarnings("removal")
	void whatExitSavesTheNextStartReadsBack() throws Exception {
		// The accented folder name checks that a path with characters outside ASCII survives being
		// saved and read back.
		Path folder = threeImages("pics-été");
		JCDSee frame = open();
		selectInTree(frame, folder);
		onEdt(() -> {
			// Chooses three columns and a hidden preview, applies them with OK, then switches to
			// the thumbnail view.
			frame.optionsDialog.S3Column.doClick();
			frame.optionsDialog.HidePreviewCheckBox.doClick();
			frame.optionsDialog.OKButton.doClick();
			frame.viewButton.doClick();
		});
		// This manager allows everything but turns System.exit into an exception, so Exit still
		// writes its settings but the test JVM keeps running.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		try {
			onEdt(() -> assertThrows(SecurityException.class, () -> frame.jExitItem.doClick()));
		} finally {
			// Puts back the manager that was installed before, even if the assertion failed.
			System.setSecurityManager(before);
		}
		closeWindows();

		JCDSee next = open();
		assertEquals("JCDSee - " + folder, next.getTitle());
		// Three columns show as a horizontal split.
		assertEquals(JSplitPane.HORIZONTAL_SPLIT, next.smallSplitPane.getOrientation());
		assertTrue(next.ThumbNailIsShowing);
		assertTrue(next.optionsDialog.HidePreviewCheckBox.isSelected());
		// With the preview hidden in thumbnail mode, the right side of the split is empty.
		assertNull(next.Spane.getRightComponent());
		assertTrue(next.Hide_Preview_in_ThumbNail_Mode);
	}

	@Test
	void okAppliesTheLayoutOnlyAfterAChange() throws Exception {
		JCDSee frame = open();
		onEdt(() -> frame.optionsDialog.show());
		// OK stays disabled until something in the dialog changes.
		assertFalse(frame.optionsDialog.OKButton.isEnabled());
		onEdt(() -> frame.optionsDialog.S3Column.doClick());
		assertTrue(frame.optionsDialog.OKButton.isEnabled());
		onEdt(() -> frame.optionsDialog.OKButton.doClick());
		assertEquals(JSplitPane.HORIZONTAL_SPLIT, frame.smallSplitPane.getOrientation());
		assertFalse(frame.optionsDialog.isShowing());
		onEdt(() -> {
			frame.optionsDialog.S2Column.doClick();
			frame.optionsDialog.OKButton.doClick();
		});
		// Going back to two columns brings back the vertical split.
		assertEquals(JSplitPane.VERTICAL_SPLIT, frame.smallSplitPane.getOrientation());
	}
}
