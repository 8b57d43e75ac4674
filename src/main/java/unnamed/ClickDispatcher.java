package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.peltavan.android.full.user.mine.ui.activity.ListenerApplyActivity;

/**
 * One listener class for several targets; index picks the branch, and target must be of the type
 * that branch casts to. Index 1 toggles ListenerApplyActivity's agreement box; the kinds that
 * nothing builds are in UnreachedDispatchBranches.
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
            case 1:
                CompoundButton checkBox = ((ListenerApplyActivity)target).agreementCheckBox;
                checkBox.setChecked(!checkBox.isChecked());
                break;
        }
    }
}
