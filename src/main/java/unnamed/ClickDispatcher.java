package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.peltavan.android.full.user.mine.ui.activity.ListenerApplyActivity;
import com.peltavan.android.full.user.mine.ui.activity.UserNotesActivity;

/**
 * One listener class for three unrelated targets; index picks the branch, and target must be of
 * the type that branch casts to or onClick throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int index;
    public final Object target;

    
    public ClickDispatcher(Object target, int index){
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (index){
            case 0:
                ((ActionDialog)target).dismiss();
                break;
            case 1:
                CompoundButton checkBox = ((ListenerApplyActivity)target).agreementCheckBox;
                checkBox.setChecked(!checkBox.isChecked());
                break;
            // Every index other than 0 and 1 lands here, so target must be an
            // ExpertBlackDialogController.
            default:
                ExpertBlackDialogController controller = (ExpertBlackDialogController)target;
                Expert user = controller.currentUser;
                if(user != null){
//                跳转用户笔记
                    ((UserNotesActivity.UserNotesLauncher) null).start(2, user.getExpertId(), "", "");
                    // The popup is dismissed only when there is a current user; with no user the
                    // click does nothing.
                    PopupWindow window = controller.popupWindow;
                    if(window != null){
                        window.dismiss();
                    }
                }
                break;
        }
    }
}
