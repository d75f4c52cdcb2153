/*
 * Builds and runs the main window of an image browser: a directory tree, a file list that can be
 * swapped for a thumbnail panel, an image preview, a toolbar, a menu bar and a popup menu, laid
 * out in two nested split panes. Selecting a tree node or pressing Up refreshes the FileListView
 * and, in thumbnail mode, reloads the thumbnails for that directory. The list/thumbnail mode lives
 * in ThumbNailIsShowing, and each of the four toggles also sets the other toggles and the toolbar
 * icon so they agree. Thumbnails load on a background thread that is replaced when the directory
 * changes. Quit writes the options and current directory to JCDSee.cfg in the user's home
 * directory when the options dialog asks for it.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public class JCDSee extends JFrame{

	double scale;
	JSplitPane Spane,smallSplitPane;

	/**
	 * Screen height and width in pixels, read once in the constructor; the frame is sized to fill
	 * them.
	 */
	int res_height,res_width;

	final int MenuBarHeight = 0;

	JMenuBar jMenuBar;
	JMenu jFileMenu;
	JMenu jViewMenu;
	JMenu jHelpMenu;
	JMenuItem jExitItem,jAboutItem,jOptionItem;

	/**
	 * True while the thumbnail panel, not the file list, sits beside the tree; the 'c' key, both
	 * thumbnail menu checks and the toolbar view button flip it and update one another.
	 */
	boolean ThumbNailIsShowing = false;
	boolean OptionsChanged = false;
	/**
	 * When true, switching views re-reads the directory: DisplayFileList refreshes the list and
	 * DisplayThumbNail reloads thumbnails even for the same directory.
	 */
	boolean FileRenamed = false;
	boolean slideShowForward = true;

	public int slideShowDelayTime = 2;

	/**
	 * The View-menu check and the popup check for thumbnail mode; every toggle handler sets both.
	 */
	JCheckBoxMenuItem jThumbNailItem;
	JCheckBoxMenuItem thumbNail_item;

	FileListView FileListScrollPane;

	FileSystemModel model;

	FileSystemTreeScrollPane fileTree;

	JLabel label;
	ThumbLabel thumblabel;

	Thread thumb_thread;
	PreviewScrollPane imageScrollPane;

	FullScreenWindow fsw;

	StatusBarPanel statusBar;

	OptionsDialog optionsDialog;
	AboutJCDSee aboutbox;

	/**
	 * Starts as a one-character NUL string, which no file path can contain, so it matches no real
	 * directory.
	 */
	String currentDir = "\0";
	/**
	 * Directory whose thumbnails thumblabel holds; compared with the list's directory so the same
	 * directory is not loaded twice.
	 */
	String thumbDir = "\0";
	String osName;

	int Preview_Area_Width;
	int Preview_Area_Height;

	/**
	 * Outer divider position saved when the preview is removed, so it can be put back; 0 means
	 * none was saved and HidePreview then uses 400.
	 */
	int Last_Divider_Position = 0;

	/**
	 * Thumbnail cell size in pixels; with saved options the constructor replaces both, the height
	 * becoming the preview height plus ThumbLabel.CAPTION_HEIGHT.
	 */
	int thumb_width = 120;
	int thumb_height = 107;
	/**
	 * Preview height without the caption, set only in Quit for writing to the config file.
	 */
	int image_thumb_height;
	public int resize_quality = 1;

	ImageIcon image;
	ImageIcon originalImage;
	ToolBarButton viewButton;
	ToolBarButton GoUpToolButton;
	ToolBarButton ViewFullScreenButton;

	ImageIcon thumbNailIcon;
	ImageIcon listIcon;

	public boolean image_change = false;
	public boolean file_list_closed = false;
	public boolean need_to_repaint = false;
	public boolean fullsize_Image = false;
	public boolean Save_Previous_Option = false;
	public boolean Hide_Preview_in_ThumbNail_Mode = false;

	boolean Auto_Size = true;

	File file;

	File parentDir;

	/**
	 * Read when the field is initialized, before the constructor body runs.
	 */
	Dimension d =Toolkit.getDefaultToolkit().getScreenSize();

	JPopupMenu menu;

	/**
	 * Each startup step sets the bar to progressValue*progressScale and post-increments
	 * progressValue, so the nine steps show 10, 20 ... 90 before the window is disposed.
	 */
	ProgressWindow progress;
	int progressValue = 1;
	int progressScale = 10;

	/**
	 * Row index of the file last shown through Open.
	 */
	int currentSelectedFile = 0;

	// 0 = Windows, 1 = other (Unix-like)
	int OS;

	/**
	 * Icon-only toolbar button taking its tooltip from the Action's short description, else its
	 * name; the actions here set only a name, so "Up One Level" becomes the tip. Added as a
	 * listener rather than through setAction, it does not follow the Action's enabled state, so
	 * the frame enables and disables these buttons directly.
	 */
	class ToolBarButton extends JButton {
		public ToolBarButton(Action a) {
			super((Icon)a.getValue(Action.SMALL_ICON));
			String toolTip = (String)a.getValue(Action.SHORT_DESCRIPTION);
			if(toolTip == null)
				toolTip = (String)a.getValue(Action.NAME);
			if(toolTip != null)
				setToolTipText(toolTip);
			addActionListener(a);
		}
	}


	/**
	 * Keeps the list, the Up button and, in thumbnail mode, the thumbnails in step with the tree
	 * selection; each node is cast to File, so the tree model must hand out File nodes.
	 */
	protected class TreeListener implements TreeSelectionListener {

		JCDSee pf;

		public TreeListener(JCDSee parentFrame) {
			pf = parentFrame;
		}

		public void valueChanged(TreeSelectionEvent e) {
			File fileSysEntity = (File) e.getPath().getLastPathComponent();

			pf.FileListScrollPane.RefreshFileList(fileSysEntity);
			// A root such as "/" has no parent, so parentDir becomes null and Up is disabled;
			// GoUpAction needs parentDir non-null whenever Up is enabled.
			pf.parentDir = fileSysEntity.getParentFile();
			pf.setEnableGoUpButton(pf.parentDir != null);
			// In list mode thumbDir is left alone, so a later DisplayThumbNail sees a different
			// directory and reloads.
			if (pf.ThumbNailIsShowing) {
				pf.ChangeThumbNailDirectory(pf.FileListScrollPane.getFileList());
				thumbDir = fileSysEntity.toString();
			}
		}
	}

	/**
	 * Builds the components in dependency order: the options dialog before the values read from
	 * it, the file list before the thumbnails and tree listener that use it, the preview before
	 * the split panes, then menus and toolbar, showing the frame last.
	 */
	public JCDSee() {

			progress = new ProgressWindow(this,"JCDSee 0.6");


			res_height=(int)d.getHeight();
			res_width=(int)d.getWidth();

			// The division is done on ints before the store: a 1920x1080 screen gives 1795/1055 =
			// 1, so scale is 1.0.
			scale = (res_width-125)/(res_height-25);

			setSize(res_width,res_height);
			setForeground(Color.black);
			setBackground(Color.lightGray);
			setFont(new Font("Courier",Font.BOLD,12));

			setTitle("JCDSee");

            model = new FileSystemModel();

	        fileTree = new FileSystemTreeScrollPane(model);

			progress.setValue((progressValue++)*progressScale);

			optionsDialog = new OptionsDialog(this);

			progress.setValue((progressValue++)*progressScale);

			aboutbox = new AboutJCDSee(this);

			progress.setValue((progressValue++)*progressScale);


			// A missing property yields ".", which counts as not Windows.
			osName = System.getProperty("os.name",".");
			if (osName.startsWith("Windows")) {
				OS = 0;
			} else {
				OS = 1;
			}

		        // With saved options the startup directory, sizing, quality and preview hiding
		        // come from the dialog; a saved directory that is gone or is not a directory falls
		        // back to the root from AssignStartupFile.
		        if (optionsDialog.Save_Previous_Option ) {

					currentDir = optionsDialog.getDefaultPath();
					Auto_Size = optionsDialog.Auto_Size_Preview;
					resize_quality = optionsDialog.scale_quality;
					Hide_Preview_in_ThumbNail_Mode = optionsDialog.getHidePreview();

		 			file = new File(currentDir);
					if (!file.exists() || !file.isDirectory() ) {
						file = AssignStartupFile();
						currentDir = file.toString();
					}

					thumb_width = OptionsDialog.GetPreviewWidth();
					thumb_height = OptionsDialog.GetPreviewHeight() + ThumbLabel.CAPTION_HEIGHT;

				} else {
					file = AssignStartupFile();
				}

				// Null when starting at a root, which leaves the Up button disabled further down.
				parentDir = file.getParentFile();

				progress.setValue((progressValue++)*progressScale);

			    FileListScrollPane = new FileListView(file,this);

	        // ThumbLabel is the Runnable that loads the thumbnails; its Thread is only created
	        // here and is first started when thumbnails are shown.
	        thumblabel = new ThumbLabel(FileListScrollPane.getFileList(),thumb_width,thumb_height,this,1);
	        thumb_thread = new Thread(thumblabel);
			thumblabel.addKeyListener(new ThumbNailKeyListener(this));

			fileTree.getTree().addTreeSelectionListener(new TreeListener(this));

			progress.setValue((progressValue++)*progressScale);


			imageScrollPane = new PreviewScrollPane(this);

			imageScrollPane.Load_Image(FileListScrollPane.getSelectedFile());

			// Layout 2 stacks the tree above the list; any other value puts them side by side.
			if ( optionsDialog.getColumnLayout() == 2 ) {
					smallSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,fileTree,FileListScrollPane);
			} else {
			        smallSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,fileTree,FileListScrollPane);

			}

			smallSplitPane.setDividerSize(8);
			// Fixed pixel positions: the inner divider at 211, the outer one at 422, leaving the
			// rest of the width to the preview.
			smallSplitPane.setDividerLocation(211);
			smallSplitPane.setOneTouchExpandable(true);
			Spane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,smallSplitPane,imageScrollPane);
			Spane.setDividerSize(8);
			Spane.setDividerLocation(422);
			Spane.setOneTouchExpandable(true);

				progress.setValue((progressValue++)*progressScale);

			// Closing the window goes through Quit, so options are saved the same way as from the
			// Exit items.
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					Quit();
				}
			});

			addKeyListener(new KeyAdapter() {

				public void keyTyped(KeyEvent e) {
					// Either case of 'c' toggles the view; consuming the event makes the
					// dispatcher below report it as handled.
					if (e.getKeyChar() == 'c' || e.getKeyChar() == 'C') {
						if (!ThumbNailIsShowing) {
							 DisplayThumbNail();
							 ThumbNailIsShowing = true;
							 jThumbNailItem.setState(true);
							 thumbNail_item.setSelected(true);
							 viewButton.setIcon(listIcon);
						} else {
							 DisplayFileList();
							 ThumbNailIsShowing = false;
							 jThumbNailItem.setState(false);
							 thumbNail_item.setSelected(false);
							 viewButton.setIcon(thumbNailIcon);
						}
						e.consume();
					}
				}
			});
			// The frame hears no keys while the tree, the list or the thumbnails hold the focus,
			// so the keys typed there are handed to its key listener first.
			KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {
				public boolean dispatchKeyEvent(KeyEvent e) {
					if (e.getID() == KeyEvent.KEY_TYPED && e.getComponent() != JCDSee.this
							&& SwingUtilities.getWindowAncestor(e.getComponent()) == JCDSee.this)
						processKeyEvent(e);
					// Only consumed events stop here; keys the frame leaves unconsumed go on to
					// the focused component, such as the thumbnail panel's own key listener.
					return e.isConsumed();
				}
			});

			menu = new JPopupMenu();
			menu.setBackground(Color.lightGray);
			thumbNail_item = new JCheckBoxMenuItem("Thumb Nail",ThumbNailIsShowing);
			thumbNail_item.setBackground(Color.lightGray);
	                JMenuItem exit_item = new JMenuItem("Exit");
				exit_item.setBackground(Color.lightGray);
	                JMenuItem about_item = new JMenuItem("About JCDSee");
				about_item.setBackground(Color.lightGray);
	                JMenuItem option_item = new JMenuItem("Options");
				option_item.setBackground(Color.lightGray);
			// Full Size and Auto Size start as opposites, both taken from Auto_Size.
			JCheckBoxMenuItem fullSize_item = new JCheckBoxMenuItem("Full Size",!Auto_Size);
				fullSize_item.setBackground(Color.lightGray);
			JCheckBoxMenuItem autoSize_item = new JCheckBoxMenuItem("Auto Size",Auto_Size);
				autoSize_item.setBackground(Color.lightGray);
			// Swing tells the listener added first last, so these set Auto_Size after the
			// handlers below have set the two checks.
			fullSize_item.addActionListener(new FullSizeItemListener(this, fullSize_item, autoSize_item));
			autoSize_item.addActionListener(new AutoSizeItemListener(this, autoSize_item, fullSize_item));
			JSeparator jSeparator1 = new JSeparator();
			JSeparator jSeparator2 = new JSeparator();

			progress.setValue((progressValue++)*progressScale);

			thumbNail_item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					// A check item has already flipped its selection when actionPerformed runs, so
					// isSelected gives the newly chosen mode.
					if (!thumbNail_item.isSelected()) {
						DisplayFileList();
						jThumbNailItem.setState(false);
						ThumbNailIsShowing = thumbNail_item.isSelected();
						viewButton.setIcon(thumbNailIcon);
						ThumbNailIsShowing = false;
					} else {
						DisplayThumbNail();
						jThumbNailItem.setState(true);
						ThumbNailIsShowing = thumbNail_item.isSelected();
						viewButton.setIcon(listIcon);
						ThumbNailIsShowing = true;
					}
				}
			});
			fullSize_item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					// Makes the two sizing items act as a pair: clicking the item already checked,
					// which would clear it, leaves it checked and the other one unchecked.
					fullSize_item.setState(true);
					autoSize_item.setState(false);

					// Both sizing handlers redraw the preview of the selected file through the
					// same call.
					imageScrollPane.SetPreviewScrollPanelUnscaled(FileListScrollPane.getSelectedFile());


				}
			});
			autoSize_item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					fullSize_item.setState(false);
					autoSize_item.setState(true);

					imageScrollPane.SetPreviewScrollPanelUnscaled(FileListScrollPane.getSelectedFile());
				}
			});
			exit_item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					Quit();
				}
			});


			option_item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					optionsDialog.show();
				}
			});
			about_item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					aboutbox.show();
				}
			});
			menu.add(option_item);
			menu.add(thumbNail_item);
			menu.add(jSeparator1);
			menu.add(fullSize_item);
			menu.add(autoSize_item);
			menu.add(jSeparator2);
			menu.add(exit_item);
			menu.add(about_item);
			getContentPane().add(menu);

			progress.setValue((progressValue++)*progressScale);

			jMenuBar = new JMenuBar();
			jFileMenu = new JMenu("File");
			jViewMenu = new JMenu("View");
			jHelpMenu = new JMenu("Help");
			jExitItem = new JMenuItem("Exit");
			jExitItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					Quit();
				}
			});

			// The icons are read from /image on the class path, so those GIFs must be packaged
			// with the program.
			jOptionItem = new JMenuItem("Option", new ImageIcon(getClass().getResource("/image/Option.gif")));
			jOptionItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					optionsDialog.show();
				}
			});
			jThumbNailItem = new JCheckBoxMenuItem("ThumbNail",ThumbNailIsShowing);
			jThumbNailItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					// As with the popup item, getState is already the new state.
					if (!jThumbNailItem.getState() ) {
						DisplayFileList();
                                ThumbNailIsShowing = false;
						thumbNail_item.setSelected(false);
						viewButton.setIcon(thumbNailIcon);
					} else {
						 DisplayThumbNail();
                                ThumbNailIsShowing = true;
                                thumbNail_item.setSelected(true);
								viewButton.setIcon(listIcon);
					}
				}
			});
			// Starts a full-screen slide show from the first file of the current list.
			JMenuItem jSlideShowItem = new JMenuItem("Slide Show");
			jSlideShowItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					Run_Slide_Show_For_Dir();
				}
			});
			jAboutItem = new JMenuItem("About");
			jAboutItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					aboutbox.show();
				}
			});
			jFileMenu.add(jExitItem);
			jViewMenu.add(jThumbNailItem);
			jViewMenu.add(jOptionItem);
			jViewMenu.add(jSlideShowItem);
			jHelpMenu.add(jAboutItem);

			jMenuBar.add(jFileMenu);
			jMenuBar.add(jViewMenu);
			jMenuBar.add(jHelpMenu);

			progress.setValue((progressValue++)*progressScale);

				// The view button shows the mode it switches to: the thumbnail icon in list mode,
				// the list icon in thumbnail mode.
				thumbNailIcon = new ImageIcon(getClass().getResource("/image/Thumb Nail.gif"));
			listIcon = new ImageIcon(getClass().getResource("/image/list.gif"));

			Action DisplayThumbAction = new AbstractAction("Thumb Nail",ThumbNailIsShowing ? listIcon : thumbNailIcon) {
				public void actionPerformed(ActionEvent event) {

					if ( !ThumbNailIsShowing) {
						DisplayThumbNail();
						thumbNail_item.setSelected(true);
						jThumbNailItem.setSelected(true);
						ThumbNailIsShowing=true;
						viewButton.setIcon(listIcon);
					} else {
						DisplayFileList();
						viewButton.setIcon(thumbNailIcon);
						ThumbNailIsShowing=false;
						thumbNail_item.setSelected(false);
						jThumbNailItem.setSelected(false);
					}
				}
			};

			Action OptionAction = new AbstractAction("Option",new ImageIcon(getClass().getResource("/image/Option.gif"))) {
				public void actionPerformed(ActionEvent event) {
					optionsDialog.show();
				}
			};

			// Lists parentDir's contents, then moves parentDir up one level for the next click,
			// disabling Up once no higher level is left.
			Action GoUpAction = new AbstractAction("Up One Level", new ImageIcon(getClass().getResource("/image/pfIcon.gif"))) {
				public void actionPerformed(ActionEvent event) {

					FileListScrollPane.RefreshFileList(parentDir);
					if (ThumbNailIsShowing) {
						// Thumbnails are reloaded only if they belong to a directory other than
						// currentDir, which RefreshFileList has just set to parentDir.
						if (!thumbDir.equals(currentDir)) {
							thumbDir = currentDir;
							ChangeThumbNailDirectory(FileListScrollPane.getFileList());
						}
					} else {
						FileListScrollPane.RefreshFileList(parentDir);
					}
					// Example on a Unix-like system from /home/u: the first click lists /home and
					// sets parentDir to "/"; the second lists "/", finds parentDir is "/", keeps
					// it and disables Up. With OS 0 a "/" is replaced by C:\ and Up stays enabled.
					if (parentDir.toString().equals("/")) {
						if (OS == 0 ) {
							parentDir = new File("C:\\");
						} else {
							parentDir = new File("/");
							GoUpToolButton.setEnabled(false);
						}
					} else {
						// For a root such as C:\ getParentFile returns null, which disables Up.
						parentDir = parentDir.getParentFile();
						if (parentDir == null)
							GoUpToolButton.setEnabled(false);

					}
					
					// Keeps currentDir equal to the directory the list now shows.
					currentDir = FileListScrollPane.currentDir;
				}
			};
			// Opens the list's selected file full screen; the button starts disabled and is
			// enabled through setEnableViewButton.
			Action ViewAction = new AbstractAction("View image", new ImageIcon(getClass().getResource("/image/view.gif"))) {
				public void actionPerformed(ActionEvent event) {
					Display_Image_FullScreen(FileListScrollPane.getSelectedFile());
				}
			};


			// Toolbar order: Up, Options, view toggle, full-screen view, separated by 3-pixel
			// gaps.
			JToolBar toolBar = new JToolBar();

			GoUpToolButton = new ToolBarButton(GoUpAction);

			toolBar.add(GoUpToolButton);

			if (parentDir == null)
				GoUpToolButton.setEnabled(false);
			toolBar.addSeparator(new Dimension(3,3));
			toolBar.add(new ToolBarButton(OptionAction));
			toolBar.addSeparator(new Dimension(3,3));
			viewButton = new ToolBarButton(DisplayThumbAction);
			toolBar.add(viewButton);
			toolBar.addSeparator(new Dimension(3,3));
			ViewFullScreenButton = new ToolBarButton(ViewAction);
			ViewFullScreenButton.setEnabled(false);
			toolBar.add(ViewFullScreenButton);

			getContentPane().add(toolBar, BorderLayout.NORTH);

			statusBar = new StatusBarPanel();
			getContentPane().add( statusBar, BorderLayout.SOUTH );

			getContentPane().add(Spane, BorderLayout.CENTER);

			setJMenuBar(jMenuBar);

			setIconImage(new ImageIcon(getClass().getResource("/image/JCDSee.gif")).getImage());

			// Fills the screen; with MenuBarHeight at 0 the whole height is used.
			reshape(0, 0, res_width, res_height - MenuBarHeight);

			// The progress window closes before the frame appears; the thumbnail panel is built
			// after show only if that mode is already set.
			progress.dispose();
			SetTitle();
			show();
			if (ThumbNailIsShowing) {
				DisplayThumbNail();
			}
	}

	/**
	 * Adds a button whose icon is read from the file name + ".gif" relative to the working
	 * directory, with name as tooltip and accessible name.
	 */
	public void addTool(JToolBar toolBar, String name) {
		JButton b = (JButton)toolBar.add(new JButton(new ImageIcon(name + ".gif", name)));
		b.setToolTipText(name);
		b.getAccessibleContext().setAccessibleName(name);
	}


	public final  void Display_Image(String filename) {
			imageScrollPane.DisplayImage(filename);
	}

	public String GetNextImage() {
		return FileListScrollPane.getNextImage();
	}

	public String GetPreviousImage() {
		return FileListScrollPane.getPreviousImage();
	}

	/**
	 * Shows the file in the preview and remembers which list row it came from.
	 */
	public final  void Open(String filename) {
			Display_Image(filename);
			currentSelectedFile = FileListScrollPane.getSelectedIndex();
	}

	/**
	 * At most one full-screen window exists at a time: an earlier one is disposed first, and fsw
	 * is kept so Run_Slide_Show_For_Dir can start the show on it.
	 */
	public final void Display_Image_FullScreen(String image_filename) {
		if (fsw != null)
			fsw.dispose();
		fsw = new FullScreenWindow(this,image_filename);
        fsw.requestFocus();
	}

	/**
	 * Puts the list back in place of the thumbnails and restores the inner divider to where it was
	 * before the swap.
	 */
	public final void DisplayFileList() {
		int divLocation = smallSplitPane.getDividerLocation();
		smallSplitPane.remove(thumblabel);
		if (FileRenamed) {
			FileListScrollPane.RefreshFileList(new File(currentDir));
		}
		smallSplitPane.setRightComponent(FileListScrollPane);
		smallSplitPane.setDividerLocation(divLocation);
		// A preview hidden in thumbnail mode comes back with the list.
		if (Spane.getRightComponent() == null) {
			Spane.setRightComponent(imageScrollPane);
			Spane.setDividerLocation(Last_Divider_Position);
		}

		getContentPane().repaint();

	}

	/**
	 * Loads thumbnails for a new directory's files and shows the panel, keeping the inner divider
	 * where it was.
	 */
	public void ChangeThumbNailDirectory(File[] thumblist) {
			thumblabel.DisplayImages(thumblist);
			int divLocation = smallSplitPane.getDividerLocation();
			// A Thread can be started only once, so every directory change needs a new Thread. Any
			// loader still running is interrupted first; it adds nothing once DisplayImages has
			// started a new set, so only one thread fills thumblabel at a time.
			if (thumb_thread.isAlive()) {
				thumb_thread.interrupt();
				thumb_thread = new Thread(thumblabel);
				thumb_thread.start();
			} else {
				thumb_thread = new Thread(thumblabel);
				thumb_thread.start();
			}
			smallSplitPane.setRightComponent(thumblabel);
			smallSplitPane.setDividerLocation(divLocation);
			getContentPane().repaint();
	}

	/**
	 * Shows the thumbnails, loading them only when thumbDir differs from the list's directory or a
	 * rename happened; otherwise the already filled panel is reused.
	 */
	public void DisplayThumbNail() {
                int divLocation = smallSplitPane.getDividerLocation();

				if (!thumbDir.equals(FileListScrollPane.currentDir) || FileRenamed) {
                	thumblabel.DisplayImages(FileListScrollPane.getFileList());
						thumb_thread = new Thread(thumblabel);
                	thumb_thread.start();
                	smallSplitPane.remove(FileListScrollPane);
					// The check above compares with the list's directory, so skipping a reload
					// depends on currentDir naming that same directory.
					thumbDir = currentDir;
                }
				smallSplitPane.setRightComponent(thumblabel);
				smallSplitPane.setDividerLocation(divLocation);
				// With the hide-preview option the preview leaves the outer split; DisplayFileList
				// puts it back.
				if (optionsDialog.getHidePreview() ) {
					Spane.remove(imageScrollPane);
					Last_Divider_Position = Spane.getDividerLocation();
				}
	}

	/**
	 * Names ending in .bmp in any case, such as PHOTO.BMP, go through BMPReader, whose image
	 * producer createImage turns into an Image; all other names are loaded by ImageIcon. An
	 * IOException leaves the empty ImageIcon made first as the result.
	 */
	public ImageIcon Load_Image(String filename) {
				ImageIcon image = new ImageIcon();
				String lowerFileName = "";
				// A null name is caught here and takes the non-BMP branch.
				try {
					lowerFileName = filename.toLowerCase();
				} catch (NullPointerException npe) {
				}
			if (!lowerFileName.endsWith(".bmp")) {
					image = new ImageIcon(filename);
			} else {
				try {
					URL url = new File(filename).toURL();
					image = new ImageIcon(createImage(BMPReader.getBMPImage(url.openStream())));
				} catch (MalformedURLException m) {
					System.out.println("File or URL exception");
				} catch (IOException e) {
				}
			}
			return image;
	}


    /**
     * The constructor already shows the frame at its end.
     */
    public static void main(String args[]) {
		    	JCDSee mf = new JCDSee();
		    	mf.show();
    }



	public void SetTitle() {
		setTitle("JCDSee - " + currentDir);
	}

	/**
	 * Startup directory when none is saved or the saved one is unusable: C:\ on Windows, "/"
	 * elsewhere.
	 */
	public File AssignStartupFile() {
			if (osName.startsWith("Windows")) {
					OS = 0;
					return new File("C:\\");
			} else {
					return new File("/");
			}
	}

	public void setEnableGoUpButton(boolean enable) {
		GoUpToolButton.setEnabled(enable);
	}

	public void setEnableViewButton(boolean enable) {
		ViewFullScreenButton.setEnabled(enable);
	}

	public boolean getGoUpButtonState() {
		return GoUpToolButton.isEnabled();
	}

	/**
	 * Records the option; the panes change only in thumbnail mode. Hiding acts only while the
	 * preview is present, so a repeated call keeps the saved divider; showing with none saved uses
	 * 400.
	 */
	public void HidePreview(boolean hide) {
		Hide_Preview_in_ThumbNail_Mode = hide;
		if (ThumbNailIsShowing) {
			if (hide && imageScrollPane.equals(Spane.getRightComponent()) ) {
				Spane.remove(imageScrollPane);
				Last_Divider_Position = Spane.getDividerLocation();
			} else if (!hide) {
				Spane.setRightComponent(imageScrollPane);
				if (Last_Divider_Position == 0)
					Spane.setDividerLocation(400);
				else
					Spane.setDividerLocation(Last_Divider_Position);
				getContentPane().repaint();
			}
		}
	}

	/**
	 * 3 puts tree and list side by side, 2 stacks them; other values only repaint.
	 */
	public void ChangeColumnLayout(int columns) {
		if (columns == 3)
			smallSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		else if (columns == 2)
			smallSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		getContentPane().repaint();
	}

	/**
	 * Feeds the status bar, not the startup progress window.
	 */
	public void SetProgressValue(int value) {
		statusBar.setStatusBarValue(value);
	}

	public boolean getAutoSize() {
		return Auto_Size;
	}

	public void setAutoSize(boolean b) {
		Auto_Size = b;
	}

	public void Run_Slide_Show_For_Dir() {
		// Selects the first row before the full-screen window opens on the selected file.
		FileListScrollPane.FileListTable.setRowSelectionInterval(0,0);
		Display_Image_FullScreen(FileListScrollPane.getSelectedFile());
		fsw.Run_Slide_Show();
	}

	/**
	 * When use-previous is set, replaces JCDSee.cfg in the home directory with one unbroken line;
	 * otherwise an existing file is left as is. The program exits afterwards, also after an
	 * IOException.
	 */
	public void Quit() {

		if ( optionsDialog.getUsePreviousOption() ) {
		  		String userHomeDir = System.getProperty("user.home");
				File f = new File(userHomeDir + "/" + "JCDSee.cfg");
				f.delete();

				try
		      {
		        FileOutputStream ost = new FileOutputStream(userHomeDir + "/" + "JCDSee.cfg");
				String s = "";
				// Order: quality, a constant 1, then auto size, hide preview and thumbnail mode as
				// 0/1 digits, column layout, width, height, directory. Example: quality 1, auto
				// size on, the other flags off, layout 3, width 120, height 90, /home/u gives
				// 111003120090/home/u.
				s += resize_quality;
				s += 1; // save previous option
				if (Auto_Size) s += 1;
				else s += 0;
				if (Hide_Preview_in_ThumbNail_Mode) s += 1;
				else s += 0;
				if (ThumbNailIsShowing) s += 1;
				else s += 0;
				s += optionsDialog.getColumnLayout();
				// Saving also overwrites thumb_width with the dialog's value.
				thumb_width = OptionsDialog.GetPreviewWidth();
				// Sizes under 100 get one leading zero, so 80 becomes 080.
				if (thumb_width < 100)
					s += 0 + "" + thumb_width;
				else
					s += thumb_width;

				image_thumb_height = OptionsDialog.GetPreviewHeight();
				if (image_thumb_height < 100)
					s += 0 + "" + image_thumb_height;
				else
					s += image_thumb_height;
				s += FileListScrollPane.getCurrentDir();
				
				ost.write(s.getBytes("UTF-8"));
		        ost.close();
		     }
		    catch(IOException e) {
					System.out.println("IO Exception");
		     }
		}
		System.exit(0);
	}
}
