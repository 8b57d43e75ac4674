package unnamed;

/**
 * Holds the callback of a tapped permission row (PermissionListAdapter.itemListener); the
 * permission screen hands in ActionConsumer3 of kind 5, which resolves the row's action.
 */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public interface Listener {
        void onPermission(PermissionItem item);
    }
}
