package unnamed;

import io.reactivex.functions.Consumer;

import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity;

/**
 * One listener type for several callbacks; type picks the target class and handler.
 */
public final class DispatchingListener implements Consumer {
    public final int type;
    public final Object target;

    public DispatchingListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        switch (this.type) {
            case 4:
                RoomViewModel roomViewModel = (RoomViewModel) this.target;
                Throwable throwable2 = (Throwable) obj;
                roomViewModel.lineUsers.postValue(null);
                return;
            // Any other type (RequestViewModel's 7) lands here as a RequestViewModel error.
            default:
                RequestViewModel requestViewModel = (RequestViewModel) this.target;
                String message = requestViewModel.getErrorMessage((Throwable) obj);
                requestViewModel.messageLive.postValue(message);
                return;
        }
    }

    public void updateRecognitionHint(String str, boolean z) {
        ProctorModeActivity proctorModeActivity = (ProctorModeActivity) this.target;
        int i = ProctorModeActivity.REQUEST_CODE;
        proctorModeActivity.refreshModeStep();
        TextView textView = (TextView) proctorModeActivity.findViewById(R.id.fl_mode_step).findViewById(R.id.tv_rec_hint);
        if (textView == null) {
            return;
        }
        // An empty hint, or z being false, hides the view.
        if (!z || str.isEmpty()) {
            textView.setVisibility(8);
            return;
        }
        textView.setText(str);
        // The hint is only visible while the activity is in standby
        textView.setVisibility(proctorModeActivity.currentState == ProctorModeActivity.State.STANDBY ? 0 : 8);
    }
}
