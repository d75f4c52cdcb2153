/*
 * Refreshes the shared file list from the outer parentDir. When thumbnails are shown, it hands the
 * new list to the thumbnail view, then records that directory as the current one.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class UpOneLevelAction extends AbstractAction
{
    UpOneLevelAction( JCDSee outer, String Label, Icon icon )
    {
        super( Label, icon );
        this.outer = outer;
    }

    public void actionPerformed(ActionEvent e) {
        // Swing action that shows the parent folder, in the list or as thumbnails.
        try {
            // The list is refreshed first, so the thumbnail view receives the already-updated file
            // list.
            outer.FileListScrollPane.RefreshFileList(outer.parentDir);
            if (outer.ThumbNailIsShowing) {
               outer.ChangeThumbNailDirectory(outer.FileListScrollPane.getFileList());
            }
            outer.currentDir = outer.parentDir.toString();
        } catch (NullPointerException ex) {
           System.out.println("Something wrong: Null pointer exception ");    
        }
    }

    private final JCDSee outer;
}
