import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileFilter;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * The list of the files of one folder, beside the folder tree.
 */
public class FileListView extends JScrollPane {

	JCDSee parent;
	JTable FileListTable;
	DefaultTableModel tableModel;
	/**
	 * Row i of the table is files[i]; RefreshFileList keeps the two in step.
	 */
	File[] files = new File[0];
	String currentDir;

	public FileListView(File folder, JCDSee parent) {
		this.parent = parent;
		// Cells are read only, so a double click opens full screen instead of starting an edit.
		tableModel = new DefaultTableModel(new Object[] { "Name", "Size", "Modified" }, 0) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		FileListTable = new JTable(tableModel);
		FileListTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Runs before the listeners below are added, so the first listing opens nothing.
		RefreshFileList(folder);

		FileListTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Only the final event of a selection change opens the file.
				if (e.getValueIsAdjusting())
					return;
				String selected = getSelectedFile();
				if (selected != null)
					parent.Open(selected);
				// A cleared selection, as a new listing gives, also disables the view button.
				parent.setEnableViewButton(selected != null && isImage(new File(selected)));
			}
		});
		FileListTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && getSelectedFile() != null && isImage(new File(getSelectedFile())))
					dislayImageFullScreen();
			}
		});
		setViewportView(FileListTable);
	}

	/**
	 * GIF, JPEG and PNG are read by the AWT Toolkit, BMP by BMPReader.
	 */
	public static boolean isImage(File f) {
		String name = f.getName().toLowerCase();
		return name.endsWith(".gif") || name.endsWith(".jpg") || name.endsWith(".jpeg")
				|| name.endsWith(".png") || name.endsWith(".bmp");
	}

	/**
	 * Lists the files, not the sub-folders, of folder by name. The frame's currentDir and title
	 * follow the folder shown.
	 */
	public void RefreshFileList(File folder) {
		File[] listed = folder.listFiles(new FileFilter() {
			public boolean accept(File f) {
				return !f.isDirectory();
			}
		});
		// listFiles gives null for a folder that cannot be read; that shows as an empty list.
		files = listed == null ? new File[0] : listed;
		// Sorted by path, which within one folder orders by name; SelectImage and the slide show
		// step in this order.
		Arrays.sort(files);
		// Emptying the rows drops the selection, which fires the listener with nothing selected.
		tableModel.setRowCount(0);
		DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
		for (int i = 0; i < files.length; i++)
			tableModel.addRow(new Object[] { files[i].getName(), files[i].length(),
					format.format(new Date(files[i].lastModified())) });
		currentDir = folder.toString();
		parent.currentDir = currentDir;
		parent.SetTitle();
	}

	public String getCurrentDir() {
		return currentDir;
	}

	public File[] getFileList() {
		return files;
	}

	public String getSelectedFile() {
		int row = FileListTable.getSelectedRow();
		// A row of -1 means nothing is selected.
		return row < 0 ? null : files[row].getPath();
	}

	public int getSelectedIndex() {
		return FileListTable.getSelectedRow();
	}

	public String getNextImage() {
		return SelectImage(1);
	}

	public String getPreviousImage() {
		// With nothing selected, the search starts past the end, at the last image.
		return SelectImage(-1);
	}

	/**
	 * Selects the nearest image in direction step (1 or -1) from the selected row, or from
	 * outside the list when nothing is selected, and returns its path; null when there is none.
	 */
	String SelectImage(int step) {
		int row = FileListTable.getSelectedRow();
		// Starting just outside the list makes the first file checked files[0] going forward, or
		// the last file going back.
		if (row < 0)
			row = step > 0 ? -1 : files.length;
		// Stops at either end without wrapping; e.g. files a.png, b.txt, c.png with row 0 and step
		// 1 select row 2.
		for (int i = row + step; i >= 0 && i < files.length; i += step) {
			if (isImage(files[i])) {
				// Selecting fires the selection listener, so the image also opens in the preview.
				FileListTable.setRowSelectionInterval(i, i);
				FileListTable.scrollRectToVisible(FileListTable.getCellRect(i, 0, true));
				return files[i].getPath();
			}
		}
		return null;
	}

	public void dislayImageFullScreen() {
		parent.Display_Image_FullScreen(getSelectedFile());
	}
}
