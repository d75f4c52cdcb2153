/*
 * Switches the main view between the file list and thumbnails to follow the check item's new
 * state. It also updates the shared ThumbNailIsShowing flag and swaps the view button's icon.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

class ThumbNailItemListener implements ActionListener  {
      ThumbNailItemListener (JCDSee outer, JCheckBoxMenuItem jThumbNailItem) {
         this.outer = outer;
         this.jThumbNailItem = jThumbNailItem;
         }

      public void actionPerformed(ActionEvent e)  {
         if (!jThumbNailItem.getState()) { //disable thumbnail
            outer.DisplayFileList();
            outer.ThumbNailIsShowing = false;
            outer.jThumbNailItem.setSelected(false);
            // In list view the button carries the thumbnail icon, and in thumbnail view it carries
            // the list icon.
            outer.viewButton.setIcon(outer.thumbNailIcon);
         }
         else {
            outer.DisplayThumbNail();
            outer.ThumbNailIsShowing = true;
            // Both the outer object's thumbnail item and the item given to this listener are
            // selected, so they agree even if they are separate components.
            outer.jThumbNailItem.setSelected(true);
            jThumbNailItem.setSelected(true);
            outer.viewButton.setIcon(outer.listIcon);
         }
     }

   private final JCheckBoxMenuItem jThumbNailItem;
   private final JCDSee outer;
}
