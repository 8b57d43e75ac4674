package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import com.peltavan.android.full.user.mine.ui.activity.ChangeMobileActivityKt;

public final class ActionCallback implements Function2 {
    public final String title;
    public final boolean enabled;
    public final Function1 onConfirm;
    public final Function1 onCancel;
    public final Function1 onDismiss;
    public final Function1 onError;

    /**
     * The last int parameter is not stored.
     */
    public ActionCallback(String titleRes, boolean isFirst, Function1 onActionClicked, Function1 onAction, Function1 onActionError, Function1 onActionSuccess, int i) {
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
