import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The preview on the right of the frame: one image, fitted into the pane with Auto Size, else at
 * its own size with scroll bars. A right click opens the frame's popup menu.
 */
public class PreviewScrollPane extends JScrollPane {

	JCDSee parent;
	JLabel imageLabel = new JLabel();

	public PreviewScrollPane(JCDSee parent) {
		this.parent = parent;
		imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		setViewportView(imageLabel);
		// The popup trigger comes on press on some platforms and on release on others, so both are
		// checked.
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				ShowPopup(e);
			}

			public void mouseReleased(MouseEvent e) {
				ShowPopup(e);
			}
		});
	}

	void ShowPopup(MouseEvent e) {
		if (e.isPopupTrigger())
			parent.menu.show(e.getComponent(), e.getX(), e.getY());
	}

	public void Load_Image(String filename) {
		DisplayImage(filename);
	}

	/**
	 * Shows filename, or nothing when it is null or not an image.
	 */
	public void DisplayImage(String filename) {
		ImageIcon icon = filename == null ? null : parent.Load_Image(filename);
		if (icon != null && parent.getAutoSize()) {
			// Fitted to the visible part of the viewport, so no scroll bars show.
			Dimension pane = getViewport().getExtentSize();
			icon = FitImage(icon, pane.width, pane.height, parent.resize_quality);
		}
		// An icon without a positive width shows as nothing.
		imageLabel.setIcon(icon != null && icon.getIconWidth() > 0 ? icon : null);
		revalidate();
		repaint();
	}

	/**
	 * icon scaled to fill width x height without changing its shape, with Options' Scale Quality;
	 * icon itself when it is not an image or the box has no size yet (a pane not laid out).
	 */
	static ImageIcon FitImage(ImageIcon icon, int width, int height, int quality) {
		if (icon.getIconWidth() <= 0 || icon.getIconHeight() <= 0)
			return icon;
		// The smaller scale keeps both sides inside the box; e.g. 400x300 into 200x200 gives 0.5,
		// so 200x150.
		double ratio = Math.min((double) width / icon.getIconWidth(), (double) height / icon.getIconHeight());
		int fittedWidth = (int) (icon.getIconWidth() * ratio);
		int fittedHeight = (int) (icon.getIconHeight() * ratio);
		// A very small box can round a side down to 0, which getScaledInstance rejects.
		if (fittedWidth <= 0 || fittedHeight <= 0)
			return icon;
		return new ImageIcon(icon.getImage().getScaledInstance(fittedWidth, fittedHeight, ScaleHint(quality)));
	}

	/**
	 * Options' Scale Quality: 0 fast, 1 default, 2 smooth.
	 */
	static int ScaleHint(int quality) {
		if (quality == 0)
			return Image.SCALE_FAST;
		else if (quality == 2)
			return Image.SCALE_SMOOTH;
		// Any other value, 1 included, gives the default hint.
		return Image.SCALE_DEFAULT;
	}

	/**
	 * The popup's Full Size and Auto Size items call this before their other listener sets
	 * Auto_Size, so the file is shown again once that is done.
	 */
	public void SetPreviewScrollPanelUnscaled(String filename) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				DisplayImage(filename);
			}
		});
	}
}
