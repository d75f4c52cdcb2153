/*
 * Shows the about box held by the shared JCDSee object when its menu action fires.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutItemListener implements ActionListener {
      AboutItemListener ( JCDSee outer) {
         this.outer = outer;
      }

      public void actionPerformed(ActionEvent e)  { outer.aboutbox.show(); }

      private final JCDSee outer;
}
