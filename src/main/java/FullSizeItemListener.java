/*
 * Handles the full-size check item, keeping it opposite to the auto-size item and setting the
 * shared Auto_Size flag to match.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

class FullSizeItemListener implements ActionListener  {
      FullSizeItemListener (JCDSee outer, JCheckBoxMenuItem jFullSizeItem, JCheckBoxMenuItem jAutoSizeItem)
      {
         this.outer = outer;
         this.jFullSizeItem = jFullSizeItem;
         this.jAutoSizeItem = jAutoSizeItem;
      }

      public void actionPerformed(ActionEvent e)  {
         // The state read here is the new one. Unchecking full size re-checks auto size and sets
         // Auto_Size true. Checking it clears auto size and sets Auto_Size false, so the two items
         // stay opposite.
         if (!jFullSizeItem.getState())  {
            jAutoSizeItem.setSelected(true);
            outer.Auto_Size = true;
         }
         else {
             jAutoSizeItem.setSelected(false);
             outer.Auto_Size = false;
         }
     }
     private final JCheckBoxMenuItem jFullSizeItem;
     private final JCheckBoxMenuItem jAutoSizeItem;
     private final JCDSee outer;
}
