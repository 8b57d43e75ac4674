/*
 * Callback for a boolean toggle on the fragment's expert. True calls the blacklist manager's
 * updateDirection with 1 and sets black state 1; false calls deleteBlack and sets black state 0.
 */
package unnamed;

public final class PlayToggleListener implements Callback1 {
    public final ListenerDetailFragment fragment;

    public PlayToggleListener(ListenerDetailFragment listenerDetailFragment) {
        this.fragment = listenerDetailFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument fails here with NullPointerException when it is unboxed.
        boolean enabled = (Boolean) obj;
        ListenerDetailFragment listenerDetailFragment = this.fragment;
        BaseFriendEntity baseFriendEntity = listenerDetailFragment.expert;
        if (enabled) {
            if (baseFriendEntity != null) {
                BlackListManager.getInstance().updateDirection(1, baseFriendEntity.getFriendId());
                baseFriendEntity.setBlackState(1);
            }
            // The view refreshes even when no expert is loaded, so the screen redraws either way.
            listenerDetailFragment.refreshView();
        } else {
            if (baseFriendEntity != null) {
                BlackListManager.getInstance().deleteBlack(baseFriendEntity.getFriendId());
                baseFriendEntity.setBlackState(0);
            }
            listenerDetailFragment.refreshView();
        }
        // Always returns the shared void result.
        return VoidResult.INSTANCE;
    }
}
