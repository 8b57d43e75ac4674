package unnamed;

import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

/**
 * Behavior depends on kind, and target must have the type that kind expects or the cast fails.
 */
public final class ActionCallback implements UnaryFunction {
    public final int kind;
    public final Object target;

    public ActionCallback(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object marker) {
        switch (this.kind) {
            case 0:
                // Compared by identity, so a collection that contains itself prints a placeholder
                // instead of recursing.
                return marker == (AbstractCollectionBase) this.target ? "(this Collection)" : String.valueOf(marker);
            case 1: {
                SelectionActionModeCallback callback = (SelectionActionModeCallback) this.target;
                Marker markerVar = (Marker) marker;
                callback.controller.invalidate();
                return new SelectionHandle(callback);
            }
            case 2: {
                MineFragment fragment = (MineFragment) this.target;
                Integer value = (Integer) marker;
                // A null value throws here before showMsg runs.
                value.getClass();
                fragment.showMsg(value.intValue());
                return UnitValue.INSTANCE;
            }
            case 3: {
                ConsumedInsetsNode inspectorValue = (ConsumedInsetsNode) this.target;
                TraversableNode node = (TraversableNode) marker;
                node.getClass();
                inspectorValue.pendingInsets = ((ConsumedInsetsNode) node).consumedInsets;
                return Boolean.FALSE;
            }
            default: {
                // Every kind other than 0-3 lands here, so target must be a LoginFirstActivity.
                BaseActivity receiver = (LoginFirstActivity) this.target;
                String str = (String) marker;
                int code = LoginFirstActivity.DEFAULT_CODE;
                receiver.showLoading(str);
                return UnitValue.INSTANCE;
            }
        }
    }
}
