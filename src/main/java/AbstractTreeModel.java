/*
 * An abstract TreeModel built on TreeModelSupport. Subclasses must supply the six tree queries:
 * root, child, child count, child index, leaf test and edit handling.
 */
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Generally implement methods from TreeModel
 */
public abstract class AbstractTreeModel extends TreeModelSupport
        implements TreeModel {

    abstract public int getIndexOfChild(Object parent, Object child);

    abstract public void valueForPathChanged(TreePath path, Object newValue);

    abstract public boolean isLeaf(Object _node);

    abstract public int getChildCount(Object _parent);

    abstract public Object getChild(Object _parent, int _index);

    abstract public Object getRoot();

} // class AbstractTreeModel
