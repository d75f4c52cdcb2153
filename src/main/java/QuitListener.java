/*
 * Calls the shared JCDSee object's Quit method whenever the action it is attached to fires.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuitListener implements ActionListener  {
      QuitListener (JCDSee outer) {
         this.outer = outer;
      }
      public void actionPerformed(ActionEvent e)  { outer.Quit(); }

      private final JCDSee outer;
}
