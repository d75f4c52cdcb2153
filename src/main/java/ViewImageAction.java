/*
 * A Swing action carrying a label and icon that asks the shared file list pane to display its
 * image full screen.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ViewImageAction extends AbstractAction
{
    ViewImageAction( JCDSee outer, String Label, Icon icon )
    {
        super( Label, icon );
        this.outer = outer;
    }

    public void actionPerformed(ActionEvent e) {
        outer.FileListScrollPane.dislayImageFullScreen();
    }

    private final JCDSee outer;
}
