/*
 * Bundles callbacks that take one or two arguments and share one class. The seven-argument
 * constructor stores a title, a flag and four function references, and the two-argument invoke
 * passes them to ChangeMobileActivityKt.ActionBar. The two-argument constructor stores a target
 * and a kind, and the one-argument invoke picks its branch by kind, casting the target and the
 * argument to the types that branch needs.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import com.peltavan.android.full.user.mine.ui.activity.ChangeMobileActivityKt;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.mine.ui.fragment.MineFragment;
import com.peltavan.android.full.user.publics.base.BaseActivity;

public final class ActionCallback implements Function2, UnaryFunction {
    public final String title;
    public final boolean enabled;
    public final Function1 onConfirm;
    public final Function1 onCancel;
    public final Function1 onDismiss;
    public final Function1 onError;
    /**
     * Selects the branch in invoke(Object). The seven-argument constructor sets it to -1, which
     * matches no numbered case.
     */
    public final int kind;
    public final Object target;

    public ActionCallback(String titleRes, boolean isFirst, Function1 onActionClicked, Function1 onAction, Function1 onActionError, Function1 onActionSuccess, int i) {
        title =  titleRes;
        enabled = isFirst;
        onConfirm = onActionClicked;
        onCancel = onAction;
        onDismiss = onActionError;
        onError = onActionSuccess;
        kind = -1;
        target = null;
    }

    public ActionCallback(Object target, int i) {
        this.title = null;
        this.enabled = false;
        this.onConfirm = null;
        this.onCancel = null;
        this.onDismiss = null;
        this.onError = null;
        this.kind = i;
        this.target = target;
    }

    /**
     * Each case casts target and marker to different types, so a kind paired with the wrong target
     * throws ClassCastException.
     */
    @Override
    public final Object invoke(Object marker) {
        switch (this.kind) {
            case 0:
                // Returns "(this Collection)" when the element is the collection itself, so
                // rendering a collection that contains itself does not recurse without end.
                return marker == (AbstractCollectionBase) this.target ? "(this Collection)" : String.valueOf(marker);
            case 1: {
                SelectionActionModeCallback callback = (SelectionActionModeCallback) this.target;
                Marker markerVar = (Marker) marker;
                // Invalidates the callback's controller before wrapping the callback in a new
                // SelectionHandle; the marker is cast but not otherwise used.
                callback.controller.invalidate();
                return new SelectionHandle(callback);
            }
            case 2: {
                MineFragment fragment = (MineFragment) this.target;
                Integer value = (Integer) marker;
                // getClass() acts as a null check: a null marker throws NullPointerException
                // before showMsg runs.
                value.getClass();
                fragment.showMsg(value.intValue());
                return UnitValue.INSTANCE;
            }
            case 3: {
                ConsumedInsetsNode inspectorValue = (ConsumedInsetsNode) this.target;
                TraversableNode node = (TraversableNode) marker;
                node.getClass();
                // Copies the visited node's consumedInsets into the target's pendingInsets and
                // returns Boolean.FALSE to whoever drives the visit.
                inspectorValue.pendingInsets = ((ConsumedInsetsNode) node).consumedInsets;
                return Boolean.FALSE;
            }
            default: {
                // Handles kind 4 and any other value not matched above, including the -1 set by
                // the seven-argument constructor.
                BaseActivity receiver = (LoginFirstActivity) this.target;
                String str = (String) marker;
                int code = LoginFirstActivity.DEFAULT_CODE;
                receiver.showLoading(str);
                return UnitValue.INSTANCE;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked; lt3.h(1) is passed through unchanged as the
        // final argument.
        ChangeMobileActivityKt.ActionBar(this.title, this.enabled, this.onConfirm, this.onCancel, this.onDismiss, this.onError, composer, lt3.h(1));
        return Unit.INSTANCE;
    }
}
