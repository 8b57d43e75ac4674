package unnamed;

import io.reactivex.functions.Consumer;

import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity;
import com.google.android.material.internal.CheckableImageButton;

/**
 * One listener type for several callbacks; type picks the target class and handler.
 */
public final class DispatchingListener implements Consumer, CheckableImageButton.b {
    public final int type;
    public final Object target;

    public DispatchingListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        switch (this.type) {
            case 0:
                PageListState pageListState = (PageListState) this.target;
                BaseResponse baseResponse = (ApiResponse3) obj;
                pageListState.trainingLive.postValue((ApiResponse3.TrainingItemData) baseResponse.getPayload());
                return;
            case 2:
                PageViewModel pageViewModel = (PageViewModel) this.target;
                Throwable throwable = (Throwable) obj;
                pageViewModel.errorLive.postValue(pageViewModel.getErrorMessage(throwable));
                return;
            case 3:
                HarassViewModel harassViewModel = (HarassViewModel) this.target;
                HarassReport harassReport = (HarassReport) obj;
                // The violation is cleared before the report is posted.
                harassViewModel.violationLive.postValue(null);
                harassViewModel.reportLive.postValue(harassReport);
                return;
            case 4:
                RoomViewModel roomViewModel = (RoomViewModel) this.target;
                Throwable throwable2 = (Throwable) obj;
                roomViewModel.lineUsers.postValue(null);
                return;
            case 6:
                ItemViewModel itemViewModel = (ItemViewModel) this.target;
                Throwable throwable3 = (Throwable) obj;
                itemViewModel.detailLive.postValue(null);
                return;
            // Type 1, 5 and any other type without its own case land here as a RequestViewModel
            // error.
            default:
                RequestViewModel requestViewModel = (RequestViewModel) this.target;
                String message = requestViewModel.getErrorText((Throwable) obj);
                requestViewModel.messageLive.postValue(message);
                return;
        }
    }

    @Override
    public void a() {
        com.google.android.material.textfield.a delegate = (com.google.android.material.textfield.a) this.target;
        CheckableImageButton iconButton = delegate.c;
        IconSupport.applyContentDescription(iconButton, delegate.f, iconButton.getContentDescription());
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
