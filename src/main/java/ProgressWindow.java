/*
 * Shows a small fixed-size window, centred on the screen, with a bold title above a progress bar,
 * and makes it visible as soon as it is built. Callers then move the bar through setValue, which
 * takes values from 0 to 100.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * Small window shown while the JCDSee frame is being built: the title over a progress bar.
 */
public class ProgressWindow extends JWindow {

	JProgressBar progressBar = new JProgressBar(0, 100);

	public ProgressWindow(JCDSee parent, String title) {
		super(parent);
		JLabel titleLabel = new JLabel(title, SwingConstants.CENTER);
		titleLabel.setFont(new Font("Dialog", Font.BOLD, 14));
		JPanel panel = new JPanel(new BorderLayout(5, 5));
		panel.setBorder(BorderFactory.createLineBorder(Color.black));
		panel.add(titleLabel, BorderLayout.CENTER);
		panel.add(progressBar, BorderLayout.SOUTH);
		getContentPane().add(panel);
		setSize(220, 70);
		Dimension screen = getToolkit().getScreenSize();
		// Centres the window on the screen. For example, on a 1920 x 1080 screen the 220 x 70
		// window is placed at ((1920 - 220) / 2, (1080 - 70) / 2), which is (850, 505).
		setLocation((screen.width - getWidth()) / 2, (screen.height - getHeight()) / 2);
		setVisible(true);
	}

	/**
	 * The bar's range model clamps any value outside 0 to 100 to the nearer end.
	 */
	public void setValue(int value) {
		progressBar.setValue(value);
	}
}
