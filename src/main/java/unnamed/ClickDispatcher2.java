/*
 * Routes a view click to one of three handlers chosen by the integer fixed at construction,
 * casting the stored target to the type that handler needs. Type 0 runs a Callback, type 1 calls
 * onActionClick on a ProctorModeActivity, and every other value treats the target as an
 * ExpertBlackDialogController.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public ClickDispatcher2(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(this.actionType) {
            case 0:
                ((Callback)this.target).invoke();
                break;
            case 1:
                ProctorModeActivity activity = (ProctorModeActivity)this.target;
                int code = ProctorModeActivity.REQUEST_CODE;
                activity.onActionClick();
                break;
            default:
                ExpertBlackDialogController controller = (ExpertBlackDialogController)this.target;
                // Only a logged-in session reaches controller.itemSource.run(); any other state
                // leaves the branch before it.
                if (!LoginSession.getInstance().isLoggedIn()) {
                    int defaultCode = LoginFirstActivity.DEFAULT_CODE;
                    // Invoked on a null receiver, so this throws a NullPointerException.
                    ((LoginFirstActivity.LoginRedirect) null).redirectToLogin();
                    return;
                }

                controller.itemSource.run();
            break;
        }
    }
}
