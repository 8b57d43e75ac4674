/*
 * Turns answer-dialog choices into view-model requests for the target's id. Confirm submits
 * request type 1 with the entered text. Decline submits type 2 with an empty string.
 */
package unnamed;

public final class ReportListener implements AnswerSelectDialog.AnswerListener {
    public final QuestionListFragment fragment;

    public ReportListener(QuestionListFragment questionListFragment) {
        this.fragment = questionListFragment;
    }

    @Override
    public final void onConfirm(ActionTarget2 actionTarget2, String str) {
        actionTarget2.getClass();
        QuestionListViewModel2 questionListViewModel2 = this.fragment.viewModel;
        if (questionListViewModel2 != null) {
            // Nothing is submitted when the fragment has no view model yet.
            questionListViewModel2.submitRequest(1, actionTarget2.getId(), str);
        }
    }

    @Override
    public final void onDecline(ActionTarget2 actionTarget2) {
        actionTarget2.getClass();
        QuestionListViewModel2 questionListViewModel2 = this.fragment.viewModel;
        if (questionListViewModel2 != null) {
            // A decline carries no text, so an empty string stands in for it.
            questionListViewModel2.submitRequest(2, actionTarget2.getId(), "");
        }
    }
}
