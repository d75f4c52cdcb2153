import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * The frame's status bar: a progress bar that the thumbnail loader moves from 0 to 100.
 */
public class StatusBarPanel extends JPanel {

	JProgressBar progressBar = new JProgressBar(0, 100);

	public StatusBarPanel() {
		super(new FlowLayout(FlowLayout.LEFT, 3, 1));
		add(progressBar);
	}

	/**
	 * Callable from any thread; the bar is changed on the event thread, and JProgressBar keeps the
	 * value within 0 to 100.
	 */
	public void setStatusBarValue(int value) {
		// The loader calls this from its own thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				progressBar.setValue(value);
			}
		});
	}
}
