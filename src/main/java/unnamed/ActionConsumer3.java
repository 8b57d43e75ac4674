package unnamed;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.mine.ui.activity.PermissionSettingActivity;

/**
 * One consumer class serves several screens. type selects how target and obj are cast, so a
 * mismatched pair throws ClassCastException.
 */
public final class ActionConsumer3 implements Consumer, PermissionRequester.Listener {
    public final int type;

    public ActionConsumer3(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final Object target;

    @Override
    public void onPermission(PermissionItem item) {
        // Always casts target to PermissionSettingActivity, whatever type is.
        PermissionSettingActivity.handlePermissionAction((PermissionSettingActivity) target, item);
    }

    @Override
    public void accept(Object obj) {
        // Only kind 5 (PermissionSettingActivity's rows, through onPermission) is created by code
        // that runs; the other kinds stand in UnreachedDispatchBranches.actionConsumer3Accept.
    }
}
