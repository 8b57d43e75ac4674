/*
 * One Consumer2 class serves two callbacks, chosen by kind. Kind 0 treats the target as a
 * MineViewModel and pushes the stored text into it. Any other kind treats the received value as a
 * Throwable, posts its error message to a LiveRoomViewModel and passes the text to
 * RechargeActivity.onRequestFailed. The constructor fixes all three fields.
 */
package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.mine.ui.activity.RechargeActivity;

public final class DispatchingConsumer2 implements Consumer2 {
    public final int kind;
    public final BaseViewModel4 target;
    public final String text;

    public DispatchingConsumer2(BaseViewModel4 viewModel, String str, int i) {
        this.kind = i;
        this.target = viewModel;
        this.text = str;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        String str = this.text;
        BaseViewModel4 viewModel = this.target;
        // The target must be the view model type that matches kind; otherwise the cast throws
        // ClassCastException.
        switch (i) {
            case 0:
                MineViewModel mineViewModel = (MineViewModel) viewModel;
                ApiResponse2 remindData = (ApiResponse2) obj;
                mineViewModel.updateText(str);
                mineViewModel.textLiveData.postValue(str);
                return;
            default:
                LiveRoomViewModel liveRoomViewModel = (LiveRoomViewModel) viewModel;
                String errorMessage = liveRoomViewModel.getErrorMessage((Throwable) obj);
                // A null or empty message is not posted, but onRequestFailed still runs.
                if (!TextUtils.isEmpty(errorMessage)) {
                    liveRoomViewModel.messageLiveData.postValue(errorMessage);
                }
                RechargeActivity.onRequestFailed(str);
                return;
        }

    }
}
