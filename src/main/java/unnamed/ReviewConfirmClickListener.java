/*
 * Dialog button handler that posts a confirm_review request for the logged-in user. A
 * ConfirmSubmitCallback bound to the owner handles the reply.
 */
package unnamed;

import android.content.DialogInterface;

public final class ReviewConfirmClickListener implements DialogInterface.OnClickListener {

    public final ProctorExamBridge owner;

    public ReviewConfirmClickListener(ProctorExamBridge owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        NetworkService instance = NetworkService.getInstance();
        // The button index is not checked, so any button wired to this listener sends the request.
        instance.post("confirm_review", NetworkService.getLoginUser(), new ConfirmSubmitCallback(owner));
    }
}
