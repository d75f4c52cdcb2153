/*
 * Passes an exit menu action to the shared JCDSee object's Quit method.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitMenuListener implements ActionListener  {
      ExitMenuListener (JCDSee outer) {
         this.outer = outer;
      }
      public void actionPerformed(ActionEvent e)  { outer.Quit(); }

      private final JCDSee outer;
}
