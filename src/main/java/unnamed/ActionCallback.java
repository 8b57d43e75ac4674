package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import com.peltavan.android.full.user.mine.ui.activity.ChangeMobileActivityKt;

public final class ActionCallback implements Function2 {
    public final String title;
    public final boolean enabled;
    public final oc3 onConfirm;
    public final oc3 onCancel;
    public final oc3 onDismiss;
    public final oc3 onError;

    /**
     * The last int parameter is not stored.
     */
    public ActionCallback(String titleRes, boolean isFirst, oc3 onActionClicked, oc3 onAction, oc3 onActionError, oc3 onActionSuccess, int i) {
        title =  titleRes;
        enabled = isFirst;
        onConfirm = onActionClicked;
        onCancel = onAction;
        onDismiss = onActionError;
        onError = onActionSuccess;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Renders the action bar with the stored values; the second argument passed in is only
        // checked as an Integer.
        ChangeMobileActivityKt.ActionBar(this.title, this.enabled, this.onConfirm, this.onCancel, this.onDismiss, this.onError, composer, lt3.h(1));
        return Unit.INSTANCE;
    }
}
