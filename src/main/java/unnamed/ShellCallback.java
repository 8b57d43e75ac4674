package unnamed;

import android.app.Application;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;
import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;

public final class ShellCallback implements Consumer2, NetworkService.Callback {

    public final int kind;

    public final Object target;

    public ShellCallback(Object target, int kind) {

        this.kind = kind;

        this.target = target;

    }

    @Override
    public void forwardToShell(String message) {

        ExamShellActivity activity = (ExamShellActivity) this.target;

        int marker = ExamShellActivity.ZERO_VALUE;

        activity.handleShellMessage(message);

    }

    @Override
    public void accept(Object value) {

        switch (this.kind) {

            case 0: {

                BackupActivity activity = (BackupActivity) this.target;

                Throwable error = (Throwable) value;

                int marker = BackupActivity.ZERO_VALUE;

                activity.dismissLoading();

                ExecutorHolder.logError("export build error: " + error.getMessage(), error);

                activity.showMsg("" + error.getMessage());

                return;

            }

            default: {

                QuestionDetailViewModel viewModel = (QuestionDetailViewModel) this.target;

                Throwable error = (Throwable) value;

                viewModel.pageIndex--;

                LiveEvent<String> toastMessage = viewModel.toastMessage;

                Application application = viewModel.application;

                ErrorMessageBuilder.showError(application, application, error, toastMessage);

                viewModel.searchItems.postValue(viewModel.items);

                return;

            }

            case 2: {

                LiveRoomViewModel viewModel = (LiveRoomViewModel) this.target;

                RoomDetailResponse response = (RoomDetailResponse) value;

                viewModel.detailLiveData.postValue(response.getData());

                return;

            }

            case 3: {

                MainPresenter presenter = (MainPresenter) this.target;

                ApiResponse2 response = (ApiResponse2) value;

                presenter.resultLiveData.postValue(null);

                return;

            }

        }

    }

}
