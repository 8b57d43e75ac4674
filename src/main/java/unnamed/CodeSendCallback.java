/*
 * Receives the login screen's send-code result as a Kotlin function and either starts the
 * countdown or returns the screen to its idle state.
 */
package unnamed;

import com.peltavan.android.full.user.main.ui.activity.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The answer to "send me a code": sent starts the countdown, refused gives the button back.
 */
public final class CodeSendCallback implements Function1<Boolean, Unit> {
    public final LoginActivity activity;
    public final int kind;

    public CodeSendCallback(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Boolean sent) {
        // Boolean.TRUE.equals treats null like false, so a missing answer re-enables sending.
        if (Boolean.TRUE.equals(sent)) {
            LoginActivity.startCountdown(activity);
        } else {
            // The sending flag is cleared first, then the button is enabled again if the getter
            // returns one, so the user can retry.
            activity.setSendingCode(false);
            if (activity.getSendCodeButton() != null) {
                activity.getSendCodeButton().setEnabled(true);
            }
        }
        return Unit.INSTANCE;
    }
}
