import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelListener;

/**
 * The listener half of TreeModel, so a JTree can listen to the models built on it.
 */
public abstract class TreeModelSupport {

	/**
	 * Protected so subclasses can reach the registered listeners to notify them.
	 */
	protected EventListenerList listenerList = new EventListenerList();

	public void addTreeModelListener(TreeModelListener l) {
		listenerList.add(TreeModelListener.class, l);
	}

	public void removeTreeModelListener(TreeModelListener l) {
		listenerList.remove(TreeModelListener.class, l);
	}
}
