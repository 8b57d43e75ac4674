/*
 * Turns a checkbox toggle into a block request (checked) or an unblock request (unchecked) for the
 * dialog owner's current expert. The request is launched as a coroutine in the view model's scope,
 * and then the expert's local block flag is set to 1 or 0.
 */
package unnamed;

import android.widget.CompoundButton;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ExpertBlackDialogController owner;

    public CheckChangeListener(ExpertBlackDialogController expertBlackDialogController) {
        this.owner = expertBlackDialogController;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Nothing happens without a current expert or without an expert id.
        Expert expert = this.owner.currentUser;
        if (expert != null) {
            String expertId = expert.getExpertId();
            if (expertId != null) {
                VisitorViewModel visitorViewModel = this.owner.viewModel;
                if (isChecked) {
                    // getClass() is called only for its null check on the view model.
                    visitorViewModel.getClass();
                    RoomWriter.launchCoroutineDefault(Preconditions2.viewModelScope(visitorViewModel), null, new BlockUserTask(visitorViewModel, expertId, null), 3);
                } else {
                    visitorViewModel.getClass();
                    RoomWriter.launchCoroutineDefault(Preconditions2.viewModelScope(visitorViewModel), null, new UnblockUserTask(visitorViewModel, expertId, null), 3);
                }
                // The local flag is updated at once and does not wait for the launched task.
                expert.setIsBlock(isChecked ? 1 : 0);
            }
        }
    }
}
