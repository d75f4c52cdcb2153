import java.io.File;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeSelectionModel;

/**
 * The folder tree on the left of the frame, over a FileSystemModel.
 */
public class FileSystemTreeScrollPane extends JScrollPane {

	JTree tree;

	public FileSystemTreeScrollPane(FileSystemModel model) {
		// The model's nodes are File objects, so each value is cast to File.
		tree = new JTree(model) {
			public String convertValueToText(Object value, boolean selected, boolean expanded,
					boolean leaf, int row, boolean hasFocus) {
				// A node shows its own name; a root, which has none, shows its path.
				File f = (File) value;
				return f.getName().length() > 0 ? f.getName() : f.getPath();
			}
		};
		// One folder at a time, as the file list shows one.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		setViewportView(tree);
	}

	public JTree getTree() {
		return tree;
	}
}
