/*
 * Handles the buttons of the block/report dialog. The OK button checks the selected reason and any
 * free text, marks the submission, starts the apply task on the view model's scope and closes the
 * popup.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.peltavan.android.full.user.R;

public final class ReportDialogListener implements ComposeDialog.DialogClickListener {
    public final ActionHelper reasonHolder;
    public final EditText otherReasonInput;
    public final CheckBox anonymousCheck;
    public final EditText remarkInput;
    public final boolean[] submitted;
    public final ExpertBlackDialogController popupHolder;
    public final String targetId;

    public ReportDialogListener(ActionHelper reasonHolder,
                                EditText otherReasonInput, CheckBox anonymousCheck, EditText remarkInput,
                                boolean[] submitted, ExpertBlackDialogController popupHolder, String targetId) {
        this.reasonHolder = reasonHolder;
        this.otherReasonInput = otherReasonInput;
        this.anonymousCheck = anonymousCheck;
        this.remarkInput = remarkInput;
        this.submitted = submitted;
        this.popupHolder = popupHolder;
        this.targetId = targetId;
    }

    /**
     * Cancel does nothing here; it sets no flag and leaves the popup open.
     */
    @Override
    public final void onBtCancelClick(View view) {
    }

    @Override
    public final void onBtOkClick(View view) {

        ActionHelper holder = reasonHolder;
        BlackReason selectedReason = holder.selected;
        // Without a selected reason the dialog shows a toast and stays open, and the submitted
        // flag is left alone.
        if (selectedReason == null) {

            ToastUtils.show(R.string.expert_black_dialog_toast_1);
            return;
        }

        String remarkValue = "";
        String otherText;
        // Reason code 3 needs free text: after trimming it must be at least 4 characters. For
        // example, "abc" is rejected and "abcd" passes. The untrimmed text is what gets sent.
        if (selectedReason.getCode() == 3) {

            Editable otherEdit = otherReasonInput.getText();
            if (otherEdit == null || (otherText = otherEdit.toString()) == null) {
                otherText = "";
            }

            int var19 = StringUtils.trim(otherText).toString().length();
            if (var19 < 4) {

                ToastUtils.show(R.string.expert_black_dialog_tip_3);

                return;
            }
        } else {
            otherText = "";
        }

        Integer anonValue;

        // Only when the box is checked is the remark read, and it is sent trimmed, falling back to
        // "" when no text is available; anonValue becomes 1.
        if (anonymousCheck.isChecked()) {
            anonValue = 1;

            Editable remarkEdit = remarkInput.getText();
            if (remarkEdit != null) {
                String var25 = remarkEdit.toString();
                if (var25 != null) {
                    String trimmed = StringUtils.trim(var25).toString();
                    if (trimmed != null) {
                        remarkValue = trimmed;
                    }
                }
            }
        } else {
            // Unchecked sends null for both the anonymous value and the remark, not "".
            anonValue = null;
            remarkValue = null;
        }


        boolean[] flag = submitted;
        // The one-element array is shared with the code that built this listener, so setting it
        // here lets that code see that a submission happened. It is set before the task starts.
        flag[0] = true;

        ExpertBlackDialogController popupHandler = popupHolder;

        VisitorViewModel viewModel = popupHandler.viewModel;
        int reasonCode = selectedReason.getCode();

        // The task runs in the view model's coroutine scope, so it is not bound to the popup,
        // which is dismissed right after.
        RoomWriter.launch(Preconditions2.scopeOf(viewModel), null,
            new BlackApplyTask(viewModel, targetId, reasonCode, otherText, anonValue, remarkValue, null), 3);


        PopupWindow popupWindow = popupHandler.popupWindow;

        // The popup reference can be null, so it is dismissed only when present.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

    }
}
