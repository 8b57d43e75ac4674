/*
 * Adapts a dialog's composable drawing method to Function2 so Compose can invoke it with a
 * Composer and a changed-flags integer. The incoming flags are only unboxed, then replaced by
 * updateChangedFlags(1). The composer is passed through to the dialog, and Unit is always
 * returned.
 */
package unnamed;

import android.app.Dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda for a dialog; kind 0 draws the billing panel of a VoiceCallDialog, any other kind
 * draws a channel row of a ShareDialog.
 */
public final class DialogActionHandler implements Function2 {
    public final int kind;
    public final Dialog target;

    /**
     * The middle argument is not stored anywhere.
     */
    public DialogActionHandler(Dialog target, int unused, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object paramComposer, Object paramChanged) {
        Object result;
        Dialog target2 = this.target;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) paramComposer;
                ((Integer) paramChanged).intValue();
                // The flags passed on come from the constant 1, not from the caller's value.
                int combined = RecomposeScopeImplKt.updateChangedFlags(1);
                ((VoiceCallDialog) target2).drawBillingPanel(combined, composer);
                result = Unit.INSTANCE;
            }
            break;
            default: {
                Composer composer = (Composer) paramComposer;
                ((Integer) paramChanged).intValue();
                int combined = RecomposeScopeImplKt.updateChangedFlags(1);
                ((ShareDialog) target2).ChannelRow(combined, composer);
                result = Unit.INSTANCE;
            }
            break;
        }
        return result;
    }
}
