import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The thumbnails of the images of a folder, in rows that wrap to the pane's width. It stands in
 * place of the file list while thumbnails show; run() builds them in the background.
 */
public class ThumbLabel extends JScrollPane implements Runnable {

	// Height of the file name under each thumbnail.
	static final int CAPTION_HEIGHT = 17;

	JCDSee parent;
	/**
	 * 0 rows lets GridLayout add rows as thumbs are added; SetColumns sets the real column count.
	 */
	JPanel thumbPanel = new JPanel(new GridLayout(0, 1, 4, 4));
	File[] files;
	int thumbWidth, thumbHeight;
	// Each DisplayImages call starts a new generation; a build of an older one adds nothing.
	volatile int generation = 0;
	/**
	 * -1 differs from every generation, so the first run always builds.
	 */
	int builtGeneration = -1;
	/**
	 * thumbFiles and thumbs are kept index for index: thumbFiles[i] is the file of thumbs[i].
	 */
	List<File> thumbFiles = new ArrayList<File>();
	List<JLabel> thumbs = new ArrayList<JLabel>();
	/**
	 * -1 means no thumbnail is selected.
	 */
	int selected = -1;

	/**
	 * JCDSee passes 1 as the last argument; nothing reads it.
	 */
	public ThumbLabel(File[] files, int width, int height, JCDSee parent, int unused) {
		this.files = files;
		this.parent = parent;
		thumbWidth = width;
		thumbHeight = height;
		thumbPanel.setBackground(Color.white);
		// The FlowLayout holder keeps the grid at its preferred size at the top left instead of
		// stretched over the viewport.
		JPanel holder = new JPanel(new FlowLayout(FlowLayout.LEFT));
		holder.setBackground(Color.white);
		holder.add(thumbPanel);
		setViewportView(holder);
		setFocusable(true);
		getViewport().addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				SetColumns();
			}
		});
	}

	void SetColumns() {
		// At least 1 column; e.g. a viewport 500 wide with 100-wide thumbs gives (500 - 10) / 104
		// = 4.
		int columns = Math.max(1, (getViewport().getWidth() - 10) / (thumbWidth + 4));
		((GridLayout) thumbPanel.getLayout()).setColumns(columns);
		thumbPanel.revalidate();
	}

	public int getNumberOfThumbsOnRow() {
		return ((GridLayout) thumbPanel.getLayout()).getColumns();
	}

	/**
	 * Takes a new set of files, at the thumbnail size the options give now; run() builds them.
	 */
	public synchronized void DisplayImages(File[] files) {
		this.files = files;
		// A new generation ends a running build and drops the thumbs it has already queued.
		generation++;
		thumbWidth = parent.thumb_width;
		thumbHeight = parent.thumb_height;
		thumbPanel.removeAll();
		thumbFiles.clear();
		thumbs.clear();
		selected = -1;
		SetColumns();
		repaint();
	}

	public void run() {
		File[] list;
		int gen, width, height;
		synchronized (this) {
			// Another thread already builds this set.
			if (builtGeneration == generation)
				return;
			// Copies are taken under the lock, so a later DisplayImages cannot change this build's
			// files or size.
			builtGeneration = gen = generation;
			list = files;
			width = thumbWidth;
			height = thumbHeight;
		}
		parent.SetProgressValue(0);
		// Ends early once DisplayImages has started a newer generation.
		for (int i = 0; i < list.length && gen == generation; i++) {
			// The image box leaves room for the caption and border; e.g. a 100x100 thumb gives
			// 96x79.
			if (FileListView.isImage(list[i]))
				AddThumb(list[i], MakeThumb(list[i], width - 4, height - CAPTION_HEIGHT - 4), width, height, gen);
			// Counts every file, image or not; e.g. file 3 of 4 gives 75. The loop only runs on a
			// non-empty list, so it never divides by 0.
			parent.SetProgressValue(100 * (i + 1) / list.length);
		}
		// An empty folder still ends at 100; a superseded build leaves the progress to the newer
		// one.
		if (gen == generation)
			parent.SetProgressValue(100);
	}

	/**
	 * The image of f fitted into width x height, or null when it cannot be read.
	 */
	ImageIcon MakeThumb(File f, int width, int height) {
		ImageIcon image = parent.Load_Image(f.getPath());
		// A size of 0 or less is taken as unreadable; the thumb then shows only the file name.
		if (image.getIconWidth() <= 0 || image.getIconHeight() <= 0)
			return null;
		double ratio = Math.min((double) width / image.getIconWidth(), (double) height / image.getIconHeight());
		// Each side is at least 1 pixel, since BufferedImage rejects a zero size.
		BufferedImage thumb = new BufferedImage(Math.max(1, (int) (image.getIconWidth() * ratio)),
				Math.max(1, (int) (image.getIconHeight() * ratio)), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = thumb.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image.getImage(), 0, 0, thumb.getWidth(), thumb.getHeight(), null);
		g.dispose();
		return new ImageIcon(thumb);
	}

	void AddThumb(File f, ImageIcon icon, int width, int height, int gen) {
		// Components are changed on the event thread; the generation is checked again there, as
		// DisplayImages may have run since.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (gen != generation)
					return;
				JLabel thumb = new JLabel(f.getName(), icon, SwingConstants.CENTER);
				thumb.setVerticalTextPosition(SwingConstants.BOTTOM);
				thumb.setHorizontalTextPosition(SwingConstants.CENTER);
				thumb.setPreferredSize(new Dimension(width, height));
				thumb.setBorder(BorderFactory.createLineBorder(Color.white, 2));
				// Taken before the add, so index is this thumb's position in thumbs.
				int index = thumbs.size();
				thumb.addMouseListener(new MouseAdapter() {
					public void mouseClicked(MouseEvent e) {
						requestFocusInWindow();
						SelectThumb(index);
						if (e.getClickCount() == 2)
							parent.Display_Image_FullScreen(f.getPath());
					}
				});
				thumbFiles.add(f);
				thumbs.add(thumb);
				thumbPanel.add(thumb);
				thumbPanel.revalidate();
				thumbPanel.repaint();
			}
		});
	}

	public void SelectNextThumb(int step) {
		// Steps that leave the range do nothing; with nothing selected, step 1 selects thumb 0.
		if (selected + step >= 0 && selected + step < thumbs.size())
			SelectThumb(selected + step);
	}

	/**
	 * Selects thumbnail index and the same file in the list, which shows it in the preview.
	 */
	void SelectThumb(int index) {
		if (selected >= 0)
			thumbs.get(selected).setBorder(BorderFactory.createLineBorder(Color.white, 2));
		selected = index;
		JLabel thumb = thumbs.get(index);
		thumb.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
		thumbPanel.scrollRectToVisible(thumb.getBounds());
		// -1 when the list no longer holds the file, e.g. after another folder was listed.
		int row = Arrays.asList(parent.FileListScrollPane.getFileList()).indexOf(thumbFiles.get(index));
		if (row >= 0)
			parent.FileListScrollPane.FileListTable.setRowSelectionInterval(row, row);
	}
}
