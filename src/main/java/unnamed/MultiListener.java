/*
 * Handles an RxJava consumer value for one target, with the branch fixed at construction. An
 * upload response's data is posted as a failure event. An error becomes a title message plus a
 * reload request. A settings clear that finishes shows a success message and dismisses the loading
 * indicator.
 */
package unnamed;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.SettingActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * kind picks the target type accept casts to: 0 a view model, 2 a presenter state, anything else
 * SettingActivity.
 */
public final class MultiListener implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public MultiListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ConsultationUploadViewModel viewModel = (ConsultationUploadViewModel) this.target;
                ConsultationListResponse response = (ConsultationListResponse) obj;
                viewModel.uploadFailedEvent.postValue(response.getData());
                return;
            case 2:
                PresenterState state = (PresenterState) this.target;
                Throwable exception = (Throwable) obj;
                state.title.postValue(state.errorMessage(exception));
                // selectedItems is copied into a new ArrayList, so later changes to the selection
                // do not alter the posted payload, which carries TRUE as its second element.
                state.loadRequest.postValue(new Object[]{new ArrayList<>(state.selectedItems), Boolean.TRUE});
                return;
            default:
                // Every kind other than 0 and 2, including 1, lands here and casts the target to
                // SettingActivity, so a target of another type throws ClassCastException.
                BaseActivity outer3 = (SettingActivity) this.target;
                outer3.showMsg(R.string.clear_success);
                outer3.dismissLoading();
                return;
        }
    }
}
