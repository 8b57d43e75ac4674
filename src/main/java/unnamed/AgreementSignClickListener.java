/*
 * Dialog listener whose confirm button starts the agreement re-sign screen for the activity held
 * from construction.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.peltavan.android.full.user.mine.ui.activity.AgreementSignActivity;

public final class AgreementSignClickListener implements ComposeDialog.DialogClickListener {
    public final FragmentActivity activity;

    public AgreementSignClickListener(FragmentActivity fragmentActivity){
        this.activity = fragmentActivity;
    }

    @Override
    public void onBtOkClick(View view) {
        AgreementSignActivity.startResign(this.activity);
    }

    @Override
    public void onBtCancelClick(View view) {}
}
