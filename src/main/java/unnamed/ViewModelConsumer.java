package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

/**
 * kind picks the branch of accept. onItemClick always treats target as BackupActivity.
 */
public final class ViewModelConsumer implements OnItemChildClickListener, Consumer2 {
    public final int kind;
    public final Object target;

    public ViewModelConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter listAdapter, View view, int position) {
        BackupActivity.onItemChildClick((BackupActivity) target, view, position);
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 1: {
                HomeViewModel homeViewModel = (HomeViewModel) target;
                Throwable throwable = (Throwable) value;
                PrefsCache prefsCache = PrefsCache.getInstance();
                String homeCache = "";
                try {
                    // A failed read counts as no cache.
                    homeCache = prefsCache.preferences.getString("HomeCache", "");
                } catch (Throwable ignored) {
                }
                // The error is posted only when no cached home data is stored.
                if (TextUtils.isEmpty(homeCache)) {
                    homeViewModel.errorMessage.postValue(homeViewModel.getErrorMessage(throwable));
                }
                break;
            }
            default: {
                QuestionListViewModel2 questionListViewModel = (QuestionListViewModel2) target;
                ApiResponse2 apiResponse2 = (ApiResponse2) value;
                LiveEvent<String> liveEvent = questionListViewModel.toastMessage;
                // On success, loadingMoreFlag becomes true. A non-empty message is posted on
                // success and on failure alike.
                if (apiResponse2.isSuccess()) {
                    questionListViewModel.loadingMoreFlag.postValue(true);
                    if (!TextUtils.isEmpty(apiResponse2.msg)) {
                        liveEvent.postValue(apiResponse2.msg);
                    }
                } else if (!TextUtils.isEmpty(apiResponse2.msg)) {
                    liveEvent.postValue(apiResponse2.msg);
                }
                break;
            }
        }
    }
}
