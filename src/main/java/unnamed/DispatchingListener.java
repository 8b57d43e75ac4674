/*
 * Single RxJava Consumer that serves several owners, chosen by type. The target is cast to the
 * owner class that type implies, so a type and target that don't match throw ClassCastException.
 * updateRecognitionHint works only when the target is a ProctorModeActivity.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity;

public final class DispatchingListener implements Consumer {
    public final int type;
    public final Object target;

    public DispatchingListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        switch (this.type) {
            case 4:
                // The emitted value is ignored; lineUsers always receives null.
                RoomViewModel roomViewModel = (RoomViewModel) this.target;
                roomViewModel.lineUsers.postValue(null);
                return;
            // Any other type (RequestViewModel's 7) lands here as a RequestViewModel error.
            default:
                RequestViewModel requestViewModel = (RequestViewModel) this.target;
                // The value must be a Throwable; its derived message is posted to messageLive.
                String message = requestViewModel.getErrorMessage((Throwable) value);
                requestViewModel.messageLive.postValue(message);
                return;
        }
    }

    public void updateRecognitionHint(String hint, boolean show) {
        ProctorModeActivity proctorModeActivity = (ProctorModeActivity) this.target;
        // The mode step is refreshed before the hint view is looked up inside fl_mode_step.
        proctorModeActivity.refreshModeStep();
        TextView textView = (TextView) proctorModeActivity.findViewById(R.id.fl_mode_step).findViewById(R.id.tv_rec_hint);
        if (textView == null) {
            return;
        }
        // An empty hint, or show being false, hides the view.
        if (!show || hint.isEmpty()) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setText(hint);
        // The hint is only visible while the activity is in standby
        textView.setVisibility(proctorModeActivity.currentState == ProctorModeActivity.State.STANDBY ? View.VISIBLE : View.GONE);
    }
}
