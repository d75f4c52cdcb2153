/*
 * Shows an undecorated about window owned by the given frame, sized 190 by 240 and centered on the
 * screen, with a bold title, an HTML label and an OK button on a pink background. The constructor
 * builds everything through jbInit. If setup throws, the stack trace is printed and the window
 * keeps whatever was built so far. Clicking OK, or releasing Escape while the window has key
 * focus, disposes the window.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JWindow;

class AboutJCDSee extends JWindow {

    JButton OK = new JButton();
    JLabel htmllabel = new JLabel();
    JLabel title = new JLabel();

    public AboutJCDSee(JCDSee parent) {
        super(parent);
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    private void jbInit() throws Exception {
        // The size must be set before getBounds is read, so that the centering below uses 190 by
        // 240; on a 1920 by 1080 screen the window lands at (865, 420).
        setSize(190, 240);

        Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
        Rectangle winDim = this.getBounds();

        OK.setText(" OK ");
        title.setText("JCDSee");
        title.setFont(new Font("Dialog", Font.BOLD, 14));
        getContentPane().add(OK);
        getContentPane().add(title);

        // With a null layout, only the setBounds calls further down place the components, so each
        // added component needs explicit bounds.
        getContentPane().setLayout(null);
        getContentPane().setBackground(Color.pink);

        // Specify html string for JLabel
        String html =
    "<html>\n<font color=green>Author:" +
            "<font color=blue> John Smith</font>\n" +
            "<p><font color=green>Version:</font><font color=blue> 0.6</font>" +
            "<p><font color=green>Release:</font><font color=blue> " +
            "19-Dec-2000</font>" +
            "<p><font color=green>Home page:" +
            "<font color=blue> www.homepage.example/</font>\n";
        // JLabel renders text that begins with <html> as HTML, so the font colors and paragraph
        // breaks take effect.
        htmllabel.setText(html);

        getContentPane().add(htmllabel);

        setLocation((screenDim.width - winDim.width) / 2,
                (screenDim.height - winDim.height) / 2);

        title.setBounds(new Rectangle(60, 15, 75, 25));
        htmllabel.setBounds(new Rectangle(10, 50, 170, 140));
        OK.setBounds(new Rectangle(57, 200, 75, 25));

        OK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent event) {
                dispose();
            }
        });

        addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    dispose();
                }
            }
        });

    }

}
