/*
 * Handles a click in one of three ways chosen by kind, casting target to the type that way needs.
 * Kind 0 dismisses a ListenerDialog and then calls its listener if one is set. Kind 1 flips the
 * checked state of checkBox5 on a ListenerApplyActivity. Any other kind reads the current expert
 * from an ExpertBlackDialogController, starts the notes screen with that expert's id and name, and
 * dismisses the controller's popup.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.peltavan.android.full.user.mine.ui.activity.ListenerApplyActivity;
import com.peltavan.android.full.user.mine.ui.activity.UserNotesActivity;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Picks the branch in onClick; a target of the wrong type for that branch makes the cast throw
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object controller = target;
        switch (this.kind) {
            case 0:
                ListenerDialog dialog = (ListenerDialog) controller;
                // dismiss is called before the listener runs, and the listener is skipped when
                // none is set.
                dialog.dismiss();
                ListenerDialog.Listener listener = dialog.listener;
                if (listener != null) {
                    listener.onClick();
                }
                break;
            case 1:
                ListenerApplyActivity listenerApplyActivity = (ListenerApplyActivity)controller;
                CompoundButton checkBox = listenerApplyActivity.checkBox5;
                checkBox.setChecked(!checkBox.isChecked());
                break;
            default:
                ExpertBlackDialogController expertBlackDialogController = (ExpertBlackDialogController)controller;
                ExpertInfo expertInfo = expertBlackDialogController.currentUser;
                if (expertInfo != null) {
                    int noValue = UserNotesActivity.NO_VALUE;
                    String expertId = expertInfo.getExpertId();
                    // A null name is sent as an empty string.
                    String string = expertInfo.getBakName();
                    // invoked through a null reference of the starter type
                    ((UserNotesActivity.Starter) null).start(1, expertId, string != null ? string : "", "");
                    PopupWindow popupWindow = expertBlackDialogController.popupWindow;
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
                break;
        }
    }
}
