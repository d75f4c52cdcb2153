import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JCDSeeClosure6 implements ActionListener  {
      JCDSeeClosure6 (JCDSee outer) {
         this.outer = outer;
      }
      /**
       * Menu action that quits the application through outer.
       */
      public void actionPerformed(ActionEvent e)  { outer.Quit(); }

      private final JCDSee outer;
}
