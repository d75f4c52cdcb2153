/*
 * Handles the auto-size check item, keeping it opposite to the full-size item and copying the
 * choice into the shared Auto_Size flag.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

class AutoSizeItemListener implements ActionListener  {
      AutoSizeItemListener (JCDSee outer, JCheckBoxMenuItem jAutoSizeItem, JCheckBoxMenuItem jFullSizeItem)
      {
         this.outer = outer;
         this.jAutoSizeItem = jAutoSizeItem;
         this.jFullSizeItem = jFullSizeItem;
      }

      public void actionPerformed(ActionEvent e)  {
         // The item's state has already been toggled when the action fires. Unchecking auto size
         // checks full size and clears Auto_Size. Checking it does the reverse.
         if (!jAutoSizeItem.getState())  {
            jFullSizeItem.setSelected(true) ;
            outer.Auto_Size = false;
         }
         else {
            jFullSizeItem.setSelected(false) ;
            outer.Auto_Size = true;
         }
     }
     private final JCheckBoxMenuItem jFullSizeItem;
     private final JCheckBoxMenuItem jAutoSizeItem;
     private final JCDSee outer;
}
