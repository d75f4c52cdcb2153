/*
 * Writes a JCDSee.cfg settings file into the temporary home directory and checks which folder the
 * new frame opens in. It covers a valid saved folder, a saved folder that no longer exists, and a
 * file too short to read.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class StartTest extends TestFrames {

	@Test
	void opensInTheFolderThatTheSettingsName() throws Exception {
		Path folder = Files.createDirectories(home.resolve("photos-été"));
		image(folder, "one.png", 10, 10, "png");
		// The saved folder path comes after the twelve leading characters of the settings string.
		Files.writeString(home.resolve("JCDSee.cfg"), "111002160120" + folder);
		JCDSee frame = open();
		assertTrue(frame.isShowing());
		assertEquals("JCDSee - " + folder, frame.getTitle());
		assertEquals(1, frame.FileListScrollPane.FileListTable.getRowCount());
		assertEquals("one.png", frame.FileListScrollPane.FileListTable.getValueAt(0, 0));
	}

	@Test
	void aSavedFolderThatIsGoneOpensTheRoot() throws Exception {
		// The saved folder does not exist, so the frame shows "/" and Up is disabled.
		Files.writeString(home.resolve("JCDSee.cfg"), "111002160120" + home.resolve("gone"));
		JCDSee frame = open();
		assertEquals("JCDSee - /", frame.getTitle());
		assertTrue(!frame.GoUpToolButton.isEnabled());
	}

	@Test
	void aSettingsFileTooShortToReadIsTakenAsNone() throws Exception {
		// With a two-character file, the frame still opens at "/", and the options dialog shows
		// all four tabs with its first check box selected.
		Files.writeString(home.resolve("JCDSee.cfg"), "11");
		JCDSee frame = open();
		assertEquals("JCDSee - /", frame.getTitle());
		assertEquals(4, frame.optionsDialog.jTabbedPane.getTabCount());
		assertTrue(frame.optionsDialog.UsePreOptionCheckBox.isSelected());
	}
}
