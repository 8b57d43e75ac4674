package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.peltavan.android.full.user.mine.ui.activity.SetDegreeActivity;

public final class ActionHandler implements Consumer2, OnItemClickListener {
    public final int kind;
    public final Object target;
    public ActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {

        switch (this.kind) {

            case 0: {

                BackupViewModel viewModel = (BackupViewModel) this.target;

                Throwable error = (Throwable) value;

                ExecutorHolder.logError("loadBackupList error: " + error.getMessage(), error);

                viewModel.audienceState.setValue("" + error.getMessage());

                return;

            }

            case 1: {

                ErrorMessageViewModel viewModel = (ErrorMessageViewModel) this.target;

                String message = viewModel.getErrorMessage((Throwable) value);

                viewModel.messageLiveData.postValue(message);

                return;

            }

            case 2: {

                ResultViewModel viewModel = (ResultViewModel) this.target;

                ApiResponse2 response = (ApiResponse2) value;

                viewModel.doneLiveData.postValue(null);

                return;

            }

            default: {

                PresenterState state = (PresenterState) this.target;

                ApiResponse2 response = (ApiResponse2) value;

                state.loadingLiveData.postValue(Boolean.FALSE);

                return;

            }

        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        SetDegreeActivity activity = (SetDegreeActivity) this.target;

        IdNamePair item = (IdNamePair) activity.gradeAdapter.getItem(position);

        if (item != null) {

            activity.gradeAdapter.setSelectedItem(item);

        }

    }

}
