import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;

import javax.swing.tree.TreePath;

/**
 * Actual implementation of TreeModel.
 */
public class FileSystemModel extends AbstractTreeModel
        implements Serializable {

    String root;
    FileFilter filter;
    File [] children;
    File tempParent = null;

    /**
     * File whose listFiles returns the drive roots on Windows, ignoring the filter and its own
     * path.
     */
    public class MyFile extends File {

        public MyFile(String pathname) {
            super(pathname);
        }

        public File []listFiles(FileFilter filter) {
            String osName = System.getProperty("os.name",".");
            if (osName.startsWith("Windows")) {
                // on Windows the root lists the drive roots
                return listRoots();
            }
            else {
                return super.listFiles(filter);
            }
        }
    }

    /**
     * Constructor
     */
    public FileSystemModel() {
        // Only this constructor sets a filter; with the start-path constructor filter stays null,
        // so every entry is listed.
        this.root = "/";
        this.filter = new FileFilter() {
            public boolean accept(File pathname) {
                return pathname.isDirectory();
            }
        };
    }

    /**
     * Constructor with a start path.
     */
    public FileSystemModel(String startPath) {
        this.root = startPath;
    }

    /**
     * Get root of this file system.
     *
     * @return    root path
     */
    public Object getRoot() {
        // A fresh MyFile each call, so tree code sees equal but not identical roots.
        return new MyFile(root);
    }

    /**
     * Get this child.
     *
     * @param parent parent node
     * @param index child index.
     * @return child node.
     */
    public Object getChild(Object parent, int index) {
        // Children are cached for the last parent only; asking for another parent relists the
        // directory.
        if (tempParent==null || !tempParent.equals(parent)) {
            tempParent = (File)parent;
            try {
                children = tempParent.listFiles(filter);
                // listFiles returns null for a directory that cannot be read.
                if (children == null) children = new File[0];
            } catch (Exception ex) {
                // Listing failed, so tempParent already points at the new parent while children
                // still holds the old list.
                return null;
            }
        }
        // An index past the list throws here.
        return children[index];
    }

    /**
     * Get child count.
     *
     * @param parent parent
     * @return count
     */
    public int getChildCount(Object parent) {
        // Reuses the cached list when the same parent is asked again, which avoids a second
        // directory read per node.
        if (tempParent!=null && tempParent.equals(parent)) {
            if (tempParent.isDirectory()) {
                return children.length;
            }
            else {
                return 0;
            }
        } else {
            tempParent = (File)parent;
            if (tempParent.isDirectory()) {
                try {
                    children = tempParent.listFiles(filter);
                } catch (Exception ex) {
                    return 0;
                }
                // listFiles returns null for unreadable directories, which read as empty.
                if (children == null) children = new File[0];
                return children.length;
            }
            else {
                return 0;
            }
        }
    }

    /**
     * Return if this tree node is leaf.
     *
     * @param node
     * @return if this is leaf node.
     */
    public boolean isLeaf(Object node) {
        // Every node, files included, is shown as expandable; getChildCount returns 0 for
        // non-directories.
        return false;
    }

    /**
     * Does nothing.
     *
     * @param path
     * @param newValue
     */
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    /**
     * get child index
     *
     * @param parent
     * @param child
     * @return child index.
     */
    public int getIndexOfChild(Object parent, Object child) {
        // Unlike getChild, a failing listing here is not caught.
        if (tempParent==null || !tempParent.equals(parent)) {
            tempParent = (File)parent;
            children = tempParent.listFiles(filter);
            if (children == null) children = new File[0];
        }

        File fileSysEntity = (File)child;
        int result = -1;
        for (int i=0; i<children.length; ++i) {
            // Matches by path, so entries are found even when they are different File objects,
            // and drive roots, whose names are all empty, are told apart.
            if (fileSysEntity.equals(children[i])) {
                result = i;
                break;
            }
        }
        return result;
    }

} // class FileSystemModel
