/*
 * Handles key releases for browsing. Escape closes the about box if it is showing. The arrow keys
 * move the thumbnail selection, but only while ThumbNailIsShowing is set. Left and right step by
 * one thumbnail, and up and down step by a whole row.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ThumbNailKeyListener extends KeyAdapter {
     ThumbNailKeyListener (JCDSee outer) {
         this.outer = outer;
     }
     public void keyReleased(KeyEvent e) {
           if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
              if (outer.aboutbox.isShowing()) outer.aboutbox.dispose();
              }
           else if(e.getKeyCode() == KeyEvent.VK_LEFT) {
              if (outer.ThumbNailIsShowing) outer.thumblabel.SelectNextThumb(-1);
              }
           else if(e.getKeyCode() == KeyEvent.VK_RIGHT) {
              if (outer.ThumbNailIsShowing) outer.thumblabel.SelectNextThumb(1);
             }
            else if(e.getKeyCode() == KeyEvent.VK_DOWN) {
              // The step is the row length, so with 5 thumbnails per row, thumbnail 2 moves to 7
              // in the same column.
              if (outer.ThumbNailIsShowing)
                  outer.thumblabel.SelectNextThumb(outer.thumblabel.getNumberOfThumbsOnRow());
             }
           else if(e.getKeyCode() == KeyEvent.VK_UP) {
               if (outer.ThumbNailIsShowing)
                   outer.thumblabel.SelectNextThumb(-outer.thumblabel.getNumberOfThumbsOnRow());
             } 
    }

    private final JCDSee outer;
}
