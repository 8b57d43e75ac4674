/*
 * A single Function1 whose target and argument types depend on an integer kind fixed at
 * construction. Kind 0 refreshes an action mode's content rect, 1 shows or hides a floating
 * button, 2 removes a reply from a feed adapter, 3 restarts a login countdown, and any other value
 * places a Placeable. Every branch casts both target and argument, so a wrong pairing throws
 * ClassCastException.
 */
package unnamed;

import android.view.ActionMode;

import com.peltavan.android.full.user.main.ui.activity.LoginActivity;

public final class DispatchFunction implements  Function1 {

    public final Object target;  // type : Placeable, ...
    public final int kind;

    public DispatchFunction(Object obj, int kind) {
        this.kind =  kind;
        target = obj;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Object obj = target;

        switch (kind) {
            case 0:

                // 刷新 ActionMode 的内容区域
                ActionMode actionMode = ((SelectionActionModeCallback) obj).actionMode;
                // A null action mode means none is showing, so there is nothing to refresh.
                if (actionMode != null) {
                    actionMode.invalidateContentRect();
                }
                return  Unit.INSTANCE;

            case 1:

                MineFragment presenter = (MineFragment) obj;
                boolean visible = (Boolean) value;
                FloatingButtonHelper floatingButtonHelper = presenter.floatingButtonHelper;
                if (floatingButtonHelper != null) {
                    // When logged out, the button stays hidden whatever visibility was asked for;
                    // only a logged-in user with visible true gets showFloatingButton.
                    if (!LoginSession.getInstance().isLoggedIn()) {
                        floatingButtonHelper.setVisible(false);
                    } else if (visible) {
                        presenter.showFloatingButton();
                    } else {
                        floatingButtonHelper.setVisible(false);
                    }
                }
                return Unit.INSTANCE;

            case 2:

                ListenerDetailFragment fragment = (ListenerDetailFragment) obj;
                // The argument is an array holding a comment id, a reply comment id and an Integer
                // id, in that order.
                Object[] objArray = (Object[]) value;
                Object commentValue = objArray[0];
                String commentId = (String) commentValue;
                Object replyValue = objArray[1];
                String replyCommentId = (String) replyValue;
                Object idValue = objArray[2];
                int id = ((Integer) idValue).intValue();
                CommunityFeedAdapter wbAdapter = fragment.wbAdapter;
                if (wbAdapter != null) {
                    wbAdapter.removeReply(id, commentId, replyCommentId);
                }
                return Unit.INSTANCE;

            case 3:

                LoginActivity activity = (LoginActivity) obj;
                Void unused = (Void) value;
                // This branch returns whatever restartCountdown returns rather than Unit.
                return LoginActivity.restartCountdown(activity);

            default:
                Placeable placeable = (Placeable) obj;
                Placeable.PlacementScope withCoordinator = (Placeable.PlacementScope) value;
                // Places the target at offset 0, 0 within the given scope.
                Placeable.PlacementScope.placeRelative(withCoordinator, placeable, 0, 0);
                return Unit.INSTANCE;
        }
    }
}
