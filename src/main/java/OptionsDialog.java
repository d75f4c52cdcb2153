/*
 * Builds a modeless options dialog for a JCDSee window and links its settings in both directions.
 * On construction, jbInit reads a fixed-position text file from the user's home folder into
 * fields, then builds four tabs whose widgets start from those fields. Most listeners only update
 * a field and enable OK, but the auto-size, hide-preview and slide-direction controls also push
 * their value to the parent at once. OK copies the remaining fields and slider values into the
 * parent and disposes the dialog, while Cancel only disposes it. The preview size is kept in
 * static fields, so every instance and the static getters share it.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class OptionsDialog extends JDialog
{
   JPanel panel1 = new JPanel();
   JPanel panel2 = new JPanel();
   BorderLayout borderLayout1 = new BorderLayout();
   JTabbedPane jTabbedPane = new JTabbedPane();
   JPanel General = new JPanel();
   JRadioButton DefaultRButton = new JRadioButton();
   JRadioButton SmoothRButton = new JRadioButton();
   JRadioButton FastRButton = new JRadioButton();

   public ButtonGroup RadioButtonGroup;
   public ButtonGroup LayoutRadioButtonGroup;


   JCheckBox UsePreOptionCheckBox = new JCheckBox();
   JCheckBox AutoSizeCheckBox = new JCheckBox();
   JCheckBox HidePreviewCheckBox = new JCheckBox();
   JPanel ThumbNail = new JPanel();
   JPanel Layout = new JPanel();
   JPanel SlideShow = new JPanel();
   JSlider widthSlider = new JSlider();
   JSlider heightSlider = new JSlider();
   JButton PreviewSizeButton = new JButton();
   JButton OKButton = new JButton();
   JButton CancelButton = new JButton();
   JPanel Quality_Label = new JPanel();
   JPanel Option_Label = new JPanel();
   JPanel Preview_Size = new JPanel();

   /**
    * Slider limits in pixels for the preview width and height, plus the 160 x 120 fallback used
    * when no configuration can be read.
    */
   int maxH = 174;
   int maxW = 232;
   int minH = 54;
   int minW = 72;
   int defaultH= 120;
   int defaultW = 160;
   /**
    * Origin of the area where the preview button is centered, next to the 253-pixel width slider
    * and the 196-pixel height slider.
    */
   int pX = 52;
   int pY = 42;
   /**
    * Added to the image height to give the parent's thumbnail panel height, e.g. 108 + 28 = 136.
    */
   int filename_title = 28;
   /**
    * Static, so a size set by OK in one instance is what the static getters and any new instance
    * see.
    */
   static int pWidth ;
   static int pHeight;
   final JCDSee parentFrame;
   boolean Auto_Size_Preview = true;
   boolean Save_Previous_Option = false;
   /**
    * Set only when the configuration cannot be read; it makes "Use previous option" start checked.
    */
   boolean Set_Use_Previous_Option = false;
   boolean Hide_Preview = false;
   
   public int scale_quality = 1;   //store temporary scale quality 
   /**
    * Either 2 or 3; CurrentColumnLayout holds the layout last applied to the parent, so OK can
    * tell whether a change is needed.
    */
   public int ColumnLayout = 2;
   public int CurrentColumnLayout;
   private String directory_path;

   BorderLayout borderLayout2 = new BorderLayout();
   BorderLayout borderLayout3 = new BorderLayout();
   BorderLayout borderLayout4 = new BorderLayout();

   BorderLayout borderLayout5 = new BorderLayout();

   JRadioButton S2Column = new JRadioButton();
   JRadioButton S3Column = new JRadioButton();

   ButtonGroup SlideButtonGroup = new ButtonGroup();
   JRadioButton jRadioFoward = new JRadioButton();
   JRadioButton jRadioReverse = new JRadioButton();
   JSlider jDelaySlider = new JSlider();
   JTextField jDelayTextField = new JTextField();
   JLabel jDelayTimeLabel = new JLabel();
   JPanel jSequencePanel = new JPanel();
   JPanel jDelayPanel = new JPanel();

   public OptionsDialog(JCDSee parent)
   {
      // The false argument makes the dialog modeless, so the parent window stays usable while it
      // is open.
      super(parent, "Options", false);
      // Assigned before jbInit because reading the configuration and several listeners write into
      // the parent.
      parentFrame = parent;
      try
      {
    jbInit();
         pack();
      }
      catch(Exception ex)
      {
    // Any exception from jbInit ends up here and is only printed; the dialog is still sized,
    // holding whatever setup ran before the failure.
    ex.printStackTrace();
      }
      // Sets a fixed position and size after pack, replacing the packed size.
      this.reshape(120, 120 , 360, 342);
   }

   void jbInit() throws Exception
   {
      try
       {
       //load data from file
       FileInputStream inStream;
       String userHomeDir = System.getProperty("user.home");
       inStream = new FileInputStream(userHomeDir + "/" + "JCDSee.cfg");
       // The buffer is sized from available(), and the file is read as UTF-8, as Quit writes it.
       int inBytes = inStream.available();
       byte[] inBuff = new byte[inBytes];
       inStream.read(inBuff, 0, inBytes);
       inStream.close();

       // Expected layout: character 0 is the quality digit, characters 1 to 4 are flags as '0' or
       // '1', character 5 is the column count, 6-8 the width and 9-11 the height as three digits,
       // and the folder path runs from 12 on; "101012160120" followed by a path gives quality 1,
       // auto size and thumbnails on, 2 columns, 160 x 120.
       String configText = new String(inBuff, "UTF-8");

       // A file shorter than 12 characters or with non-digits here throws an unchecked exception,
       // and the file is then read as missing.
       scale_quality = Integer.parseInt(configText.substring(0,1));
       Save_Previous_Option = CharToBoolean(configText.charAt(1));
       Auto_Size_Preview = CharToBoolean(configText.charAt(2));
       Hide_Preview = CharToBoolean(configText.charAt(3));
       // Reading the file sets the parent's thumbnail flag directly rather than through OK.
       parentFrame.ThumbNailIsShowing = CharToBoolean(configText.charAt(4));
       ColumnLayout = Integer.parseInt(configText.substring(5,6));
       pWidth = Integer.parseInt(configText.substring(6,9));
       pHeight = Integer.parseInt(configText.substring(9,12));
       directory_path = configText.substring(12);
       }
       catch(FileNotFoundException | NumberFormatException | IndexOutOfBoundsException x)
        {
        // Fields parsed before the failure keep the values already read, because only the save
        // flag and size are reset here; directory_path stays null, so getDefaultPath returns null.
        System.out.println("file JCDSee.cfg not found - generate one");
            // Without a readable file, the preview size falls back to 160 x 120, the saved folder
            // is not used and "Use previous option" starts checked.
            Save_Previous_Option = false;
            pWidth = defaultW;
        pHeight = defaultH;
        Set_Use_Previous_Option = true;
        }
    catch(IOException iox)
        {
       // Other read errors leave every field as it was, including the static preview size.
       System.out.println("something wrong");
        }

      // Records the layout in effect so OK calls ChangeColumnLayout only when the choice differs.
      CurrentColumnLayout = ColumnLayout;
      panel1.setLayout(borderLayout1);
      General.setLayout(borderLayout2);
      Quality_Label.setLayout(borderLayout3);
      Option_Label.setLayout(borderLayout4);
      DefaultRButton.setText("Default");
      SmoothRButton.setText("Smooth - Very slow");
      FastRButton.setText("Fast - Low quality");
      RadioButtonGroup = new ButtonGroup();
      LayoutRadioButtonGroup = new ButtonGroup();


      Quality_Label.setPreferredSize(new Dimension(140, 145));
      UsePreOptionCheckBox.setPreferredSize(new Dimension(135, 33));
      // The saved flag can also check this box further down, so either condition selects it.
      if(Set_Use_Previous_Option)
       UsePreOptionCheckBox.setSelected(true);
      else
       UsePreOptionCheckBox.setSelected(false);
      HidePreviewCheckBox.setPreferredSize(new Dimension(90, 33));
      AutoSizeCheckBox.setPreferredSize(new Dimension(131, 33));
      S2Column.setPreferredSize(new Dimension(103, 120));

      S2Column.setText("Splitview with 2 columns");
      S2Column.setBounds(new Rectangle(49, 116, 314, 124));
      S2Column.setIcon(new ImageIcon(getClass().getResource("/image/d2Cols.gif")));
      S2Column.setSelectedIcon(new ImageIcon(getClass().getResource("/image/2Cols.gif")));
      // With a null layout, the Layout, SlideShow and ThumbNail tabs place widgets only by their
      // setBounds rectangles.
      Layout.setLayout(null);
      S3Column.setPreferredSize(new Dimension(103, 105));
      S3Column.setText("Splitview with 3 columns");
      S3Column.setBounds(new Rectangle(49, 15, 314, 105));
      S3Column.setIcon(new ImageIcon(getClass().getResource("/image/d3Cols.gif")));
      S3Column.setSelectedIcon(new ImageIcon(getClass().getResource("/image/3Cols.gif")));
      // Any value other than 2, such as an unexpected digit from the file, selects the 3-column
      // button.
      if(ColumnLayout == 2)
        S2Column.setSelected(true);
      else
        S3Column.setSelected(true);

      SlideShow.setLayout(null);
      jRadioFoward.setText("Forward");
      jRadioFoward.setSelected(true);
      jRadioFoward.setBounds(new Rectangle(19, 23, 72, 25));
      jRadioFoward.addActionListener(new ActionListener() 
          { 
            public void actionPerformed(ActionEvent e) 
            { 
              jRadioFoward_actionPerformed(e); 
            } 
          });
      
      jRadioReverse.setText("Reverse");
      // Reverse starts disabled, so within this code only Forward can be chosen.
      jRadioReverse.setEnabled(false);
      jRadioReverse.setBounds(new Rectangle(18, 51, 72, 25));
      jRadioReverse.addActionListener(new ActionListener() 
          { 
            public void actionPerformed(ActionEvent e) 
            { 
              jRadioReverse_actionPerformed(e); 
            } 
          });
      
      // The slider runs from the default minimum of 0 to 10 seconds in steps of 1 and starts at 2;
      // the value is not read from the file and reaches the parent only through OK.
      jDelaySlider.setBounds(new Rectangle(12, 38, 200, 22));
      jDelaySlider.setMinorTickSpacing(1);
      jDelaySlider.setPaintTicks(true);
      jDelaySlider.setMaximum(10);
      jDelaySlider.setSnapToTicks(true);
      jDelaySlider.setValue(2);
      jDelaySlider.addChangeListener(new ChangeListener() 
          { 
            public void stateChanged(ChangeEvent e) 
            { 
              // Mirrors the slider in the read-only text field.
              jDelayTextField.setText(""+ jDelaySlider.getValue());
              OKButton.setEnabled(true);
            } 
          });
      
      jDelayTextField.setToolTipText("");
      jDelayTextField.setEditable(false);
      jDelayTextField.setText(""+ jDelaySlider.getValue());
      jDelayTextField.setHorizontalAlignment(JTextField.RIGHT);
      jDelayTextField.setBounds(new Rectangle(18, 72, 37, 21));
      jDelayTimeLabel.setText("seconds");
      jDelayTimeLabel.setBounds(new Rectangle(62, 72, 133, 21));
      jSequencePanel.setBounds(new Rectangle(29, 25, 115, 83));
      jSequencePanel.setLayout(null);
      jDelayPanel.setBounds(new Rectangle(30, 118, 227, 113));
      jDelayPanel.setLayout(null);

      LayoutRadioButtonGroup.add(S2Column);
      LayoutRadioButtonGroup.add(S3Column);

      RadioButtonGroup.add(FastRButton);
      RadioButtonGroup.add(DefaultRButton);
      // A quality outside 0 to 2 leaves all three buttons unselected.
      RadioButtonGroup.add(SmoothRButton);
      
      // 0 = fast, 1 = default, 2 = smooth
      if(scale_quality == 0)
        FastRButton.setSelected(true);
       else if (scale_quality == 1)
        DefaultRButton.setSelected(true);
       else if (scale_quality == 2)
        SmoothRButton.setSelected(true);



      UsePreOptionCheckBox.setText("Use previous option");
      AutoSizeCheckBox.setText("Auto Size Preview");   
      HidePreviewCheckBox.setText("Hide Preview in Thumb Nail mode");
      if(Auto_Size_Preview)
       AutoSizeCheckBox.setSelected(true);
      // Nothing here unchecks the box, so it stays checked if the file was missing even though the
      // saved flag is false.
      if(Save_Previous_Option)
       UsePreOptionCheckBox.setSelected(true);
      if(Hide_Preview)
       HidePreviewCheckBox.setSelected(true);

      ThumbNail.setLayout(null);
      widthSlider.setBounds(new Rectangle(45, 20, 253, 23));

      // The inverted vertical slider puts the minimum at the top.
      heightSlider.setOrientation(JSlider.VERTICAL);
      heightSlider.setInverted(true);
      heightSlider.setBounds(new Rectangle(26, 39, 26, 196));

      widthSlider.setMinorTickSpacing(16);
      heightSlider.setMinorTickSpacing(12);
      
      widthSlider.setSnapToTicks(true);   
      widthSlider.setPaintTicks(true);   
      // The maximum is raised before the value is set, because the default range tops out at 100
      // and a value such as 144 would be clipped; setMinimum afterwards raises any smaller value
      // to 72.
      widthSlider.setMaximum(maxW);
      // Starts 16 below the stored width, so 160 gives 144.
      widthSlider.setValue(pWidth-16);
      widthSlider.setMinimum(minW);
      
      heightSlider.setSnapToTicks(true);
      heightSlider.setPaintTicks(true);
      heightSlider.setMaximum(maxH);
      // Likewise starts 12 below the stored height, so 120 gives 108.
      heightSlider.setValue(pHeight-12);
      heightSlider.setMinimum(minH);
      
      widthSlider.addChangeListener(new ChangeListener() 
          { 
            public void stateChanged(ChangeEvent e) 
            { 
              // Both slider listeners pass the current pair of values, so moving either one
              // redraws the preview at the full new size.
              ChangePreviewButtonSize(widthSlider.getValue(),heightSlider.getValue());
              OKButton.setEnabled(true);
            } 
          });
      
      heightSlider.addChangeListener(new ChangeListener() 
          { 
            public void stateChanged(ChangeEvent e) 
            { 
              ChangePreviewButtonSize(widthSlider.getValue(), heightSlider.getValue());
              OKButton.setEnabled(true);
            } 
          });
      
      FastRButton.addActionListener(new ActionListener() 
          { 
            public void actionPerformed(ActionEvent event) 
            { 
            OKButton.setEnabled(true);
            scale_quality = 0;
            } 
          });
      DefaultRButton.addActionListener(new ActionListener() 
          { 
            public void actionPerformed(ActionEvent event) 
            { 
            OKButton.setEnabled(true);
            scale_quality = 1;
            } 
          });
      SmoothRButton.addActionListener(new ActionListener() 
          { 
            public void actionPerformed(ActionEvent event) 
            { 
            OKButton.setEnabled(true);
            scale_quality = 2;
            } 
          });
      AutoSizeCheckBox.addActionListener(new ActionListener() 
          { 
            public void actionPerformed(ActionEvent event) 
            { 
            Auto_Size_Preview = AutoSizeCheckBox.isSelected();
            // Applied to the parent at once; Cancel does not undo it, and OK sends the same value
            // again.
            parentFrame.setAutoSize(Auto_Size_Preview);
            //set enable OK button
            OKButton.setEnabled(true);
            } 
          });
      UsePreOptionCheckBox.addActionListener(new ActionListener() 
          { 
            public void actionPerformed(ActionEvent event) 
            { 
            Save_Previous_Option = UsePreOptionCheckBox.isSelected();
          //set enable OK button
        OKButton.setEnabled(true);
            } 
          });
      HidePreviewCheckBox.addActionListener(new ActionListener() 
          { 
            public void actionPerformed(ActionEvent event) 
            { 
            Hide_Preview = HidePreviewCheckBox.isSelected();
            // Hide preview reaches the parent immediately and is never sent by OK.
            parentFrame.HidePreview(Hide_Preview);
          //set enable OK button
        OKButton.setEnabled(true);
            } 
          });
      OKButton.addActionListener(new ActionListener() 
          { 
            public void actionPerformed(ActionEvent event) 
          { 
            // Only here do quality, the save flag, the preview size, the delay and the column
            // layout reach the parent.
            parentFrame.resize_quality = scale_quality;
            parentFrame.setAutoSize(Auto_Size_Preview);
            parentFrame.Save_Previous_Option = Save_Previous_Option;
            pWidth= widthSlider.getValue(); //set image thumb width
        parentFrame.thumb_width = pWidth; //set panel width
            pHeight= heightSlider.getValue(); //set image thumb height
        parentFrame.image_thumb_height = pHeight;
        // The panel height is the image height plus the filename strip, e.g. 108 + 28 = 136.
        parentFrame.thumb_height = pHeight + filename_title; //set panel height
        parentFrame.slideShowDelayTime = jDelaySlider.getValue();
           if(ColumnLayout != CurrentColumnLayout)
        {
         parentFrame.ChangeColumnLayout(ColumnLayout);
         // Updated so that a later OK compares against the layout just applied.
         CurrentColumnLayout = ColumnLayout;
        }
            dispose();
            }
          }); 

      CancelButton.addActionListener(new ActionListener() 
          { 
            public void actionPerformed(ActionEvent event) 
          { 
          // Closes without copying anything; fields changed during this session keep their new
          // values in the dialog object.
          dispose();
          } 
          }); 
      
      S2Column.addActionListener(new ActionListener() 
          { 
            public void actionPerformed(ActionEvent event) 
            { 
            // Only the field changes here; the parent switches layout when OK is pressed.
            ColumnLayout = 2;
            //set enable OK button
            OKButton.setEnabled(true);
            } 
          });

      S3Column.addActionListener(new ActionListener() 
          { 
            public void actionPerformed(ActionEvent event) 
            { 
            ColumnLayout = 3;
            //set enable OK button
            OKButton.setEnabled(true);
            } 
          });

      // A width under 128 pixels uses a 10-point font so the size text fits inside the button.
      if(pWidth < 128)
         PreviewSizeButton.setFont(new Font("Dialog", Font.BOLD, 10));
      else
        PreviewSizeButton.setFont(new Font("Dialog", Font.BOLD, 12));

      PreviewSizeButton.setText(""+pWidth + " x " + pHeight+" pixels");
      // Centers the button in the 253 x 196 area; for 160 x 120, x = 52 + 93/2 = 98 and y = 42 +
      // 76/2 = 80, using integer division.
      PreviewSizeButton.setBounds( new Rectangle(pX+(253-pWidth)/2,pY+(196-pHeight)/2,pWidth,pHeight));
      getContentPane().add(panel1);
      OKButton.setText("OK");
      CancelButton.setText("Cancel");
      panel1.add(jTabbedPane, BorderLayout.CENTER);
      panel1.add(panel2, BorderLayout.SOUTH);
      panel2.add(OKButton, BorderLayout.WEST);
      panel2.add(CancelButton, BorderLayout.EAST);
      jTabbedPane.add(General,  "General");
      Quality_Label.add(FastRButton, BorderLayout.NORTH);
      Quality_Label.add(DefaultRButton, BorderLayout.CENTER);
      Quality_Label.add(SmoothRButton, BorderLayout.SOUTH);
      Quality_Label.setBorder(new TitledBorder(LineBorder.createBlackLineBorder(),
      "Scale Quality"));
      Option_Label.add(UsePreOptionCheckBox, BorderLayout.NORTH);
      Option_Label.add(AutoSizeCheckBox, BorderLayout.CENTER);
      Option_Label.add(HidePreviewCheckBox, BorderLayout.SOUTH);
      General.add(Quality_Label, BorderLayout.NORTH);
      General.add(Option_Label, BorderLayout.CENTER);
      jTabbedPane.add(ThumbNail, "Thumbnails");
      ThumbNail.add(heightSlider, null);
      ThumbNail.add(widthSlider, null);
      ThumbNail.add(PreviewSizeButton, null);
      jTabbedPane.add(Layout, "Layout");
      Layout.add(S2Column, null);
      Layout.add(S3Column, null);
      jTabbedPane.add(SlideShow, "Slide Show");
      SlideShow.add(jSequencePanel, null);
      jSequencePanel.add(jRadioFoward, null);
      jSequencePanel.add(jRadioReverse, null);
      SlideShow.add(jDelayPanel, null);
      jDelayPanel.add(jDelaySlider, null);
      jDelayPanel.add(jDelayTimeLabel, null);
      jDelayPanel.add(jDelayTextField, null);
      jDelayPanel.setBorder(new TitledBorder(LineBorder.createBlackLineBorder(),
      "Delay"));
      jSequencePanel.setBorder(new TitledBorder(LineBorder.createBlackLineBorder(),
      "Sequence"));
      
      SlideButtonGroup.add(jRadioFoward);
      SlideButtonGroup.add(jRadioReverse);

   }

   /**
    * Overrides Component.show, which setVisible(true) also reaches, so each opening resyncs the
    * auto-size box from the parent and starts with OK disabled until a control changes.
    */
   public void show()
   {
      AutoSizeCheckBox.setSelected(parentFrame.getAutoSize());
      // set OKButton disable and it will be enable only when one of the parameter is adjusted
      OKButton.setEnabled(false);
      super.show();
   }

   public void ChangePreviewButtonSize(int width, int height)
   {
      // Uses the same centering as the initial placement; reshape sets the bounds directly because
      // the tab has no layout manager.
      PreviewSizeButton.reshape(pX+(253-width)/2, pY+(196-height)/2,width, height);
     if(width < 128)
     PreviewSizeButton.setFont(new Font("Dialog", Font.BOLD, 10));
     else
     PreviewSizeButton.setFont(new Font("Dialog", Font.BOLD, 12));
     PreviewSizeButton.setText(""+ width + " x " + height+" pixels");
   }

   /**
    * Static, so it can be read without an instance; returns the width last loaded or set by OK.
    */
   public static int GetPreviewWidth()
   {
     return pWidth;
   }

   public static int GetPreviewHeight()
   {
     return pHeight;
   }

   public boolean getHidePreview()
   {
     return   Hide_Preview;
   }

   public int getColumnLayout()
   {
     return   ColumnLayout;
   }

   /**
    * Only '1' gives true; '0' and any other character give false.
    */
   public boolean CharToBoolean(char c)
   {
    if(c == '0')
      return false;
    else if(c == '1')
      return true;
    else
     return false;
   }

   public String getDefaultPath()
   {
    return directory_path;
   }

    /**
     * Reads the checkbox rather than Save_Previous_Option, so it reflects the box as shown even
     * before OK is pressed.
     */
    public boolean getUsePreviousOption()
   {
     
    return UsePreOptionCheckBox.isSelected();
   }
   
   void jRadioFoward_actionPerformed(ActionEvent e)
   {
      // Acts only when the button ends up selected, and sets the parent's direction at once
      // without waiting for OK.
      if(jRadioFoward.isSelected())
      {
        parentFrame.slideShowForward = true;
        OKButton.setEnabled(true);    
      }
   }

   void jRadioReverse_actionPerformed(ActionEvent e)
   {
      if(jRadioReverse.isSelected())
      {
        parentFrame.slideShowForward = false;
        OKButton.setEnabled(true);
      }
    }
}
