import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * One image alone over the whole screen on black, fitted to the screen when it is larger. The
 * arrow keys, Space and Backspace step through the folder's images, Escape closes the window.
 */
public class FullScreenWindow extends JWindow {

	JCDSee parent;
	JLabel imageLabel = new JLabel();
	Timer slideShowTimer;

	public FullScreenWindow(JCDSee parent, String file) {
		// Owned by the frame, so the frame's windows include it.
		super(parent);
		this.parent = parent;
		getContentPane().setBackground(Color.black);
		imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		getContentPane().add(imageLabel);
		Dimension screen = getToolkit().getScreenSize();
		// The screen size is read once, when the window is made.
		setBounds(0, 0, screen.width, screen.height);
		// A window without a focusable component never takes the focus.
		imageLabel.setFocusable(true);
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				int key = e.getKeyCode();
				if (key == KeyEvent.VK_ESCAPE)
					dispose();
				else if (key == KeyEvent.VK_RIGHT || key == KeyEvent.VK_DOWN || key == KeyEvent.VK_SPACE)
					ShowImage(parent.GetNextImage());
				else if (key == KeyEvent.VK_LEFT || key == KeyEvent.VK_UP || key == KeyEvent.VK_BACK_SPACE)
					ShowImage(parent.GetPreviousImage());
			}
		});
		// The first image is sized against the bounds set above, so setBounds has to come first.
		ShowImage(file);
		setVisible(true);
		// A menu that opened this window hands the focus back to the frame when it closes.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				requestFocus();
			}
		});
	}

	/**
	 * Shows file; a null file, past either end of the folder, leaves the image shown.
	 */
	void ShowImage(String file) {
		if (file == null)
			return;
		ImageIcon icon = parent.Load_Image(file);
		// Only a larger image is fitted; a smaller one stays at its own size, centred.
		if (icon.getIconWidth() > getWidth() || icon.getIconHeight() > getHeight())
			icon = PreviewScrollPane.FitImage(icon, getWidth(), getHeight(), parent.resize_quality);
		imageLabel.setIcon(icon);
	}

	/**
	 * Shows the folder's images from the first to the last (from the last to the first when
	 * parent.slideShowForward is off), each for parent.slideShowDelayTime seconds, then stops.
	 */
	public void Run_Slide_Show() {
		// With nothing selected, the first step goes to the first image (the last one in reverse).
		parent.FileListScrollPane.FileListTable.clearSelection();
		// A delay of 0 seconds makes the timer fire back to back.
		slideShowTimer = new Timer(parent.slideShowDelayTime * 1000, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String next = parent.slideShowForward ? parent.GetNextImage() : parent.GetPreviousImage();
				// Past the last image the timer stops; ShowImage(null) keeps that image shown and
				// the window open.
				if (next == null)
					slideShowTimer.stop();
				ShowImage(next);
			}
		});
		// The first image appears at once instead of after one delay.
		slideShowTimer.setInitialDelay(0);
		slideShowTimer.start();
	}

	/**
	 * Stops the timer first, so it no longer moves the list selection after the window is gone.
	 */
	public void dispose() {
		if (slideShowTimer != null)
			slideShowTimer.stop();
		super.dispose();
	}
}
