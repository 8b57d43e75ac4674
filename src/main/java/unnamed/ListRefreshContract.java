/*
 * Adds a refreshList request to ComposeNode.Listener.
 */
package unnamed;

public interface ListRefreshContract extends ComposeNode.Listener {
    void refreshList();
}
