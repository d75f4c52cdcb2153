/*
 * Shows the options dialog held by the shared JCDSee object when its menu item fires.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionItemListener implements ActionListener  {
      OptionItemListener (JCDSee outer) {
         this.outer = outer;
      }

      public void actionPerformed(ActionEvent e)  {outer.optionsDialog.show();}

      private final JCDSee outer;
}
