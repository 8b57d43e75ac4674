package unnamed;

import android.app.Application;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

public final class CallbackConsumer implements Consumer2 {
    public final int kind;
    public final Object target;

    /**
     * Target's type must match kind, or the casts in accept throw ClassCastException.
     */
    public CallbackConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Kind 0 ignores the Boolean result and always shows the export message.
                BaseActivity activity = (BackupActivity) target;
                Boolean r = (Boolean) o;
                int zeroValue = BackupActivity.ZERO_VALUE;
                activity.showMsg("已导出到本地文件");
                break;
            case 1:
                MineViewModel viewModel = (MineViewModel) target;
                Throwable e = (Throwable) o;
                // Pending count drops before the error and done values are posted.
                viewModel.pendingCount--;
                String errMsg = viewModel.errorMessageOf(e);
                viewModel.errorMessage.postValue(errMsg);
                viewModel.requestDone.postValue(true);
                break;
            case 2:
                ExpertInfo expert = (ExpertInfo) target;
                ApiResponse2 response = (ApiResponse2) o;
                // Marks the expert as a friend locally, then saves the user info on the task
                // runner.
                expert.setIsFriend(1);
                UserInfoManager userManager = UserInfoManager.getInstance();
                // Throws NullPointerException early if no instance is returned.
                userManager.getClass();
                TaskRunner.execute(new UserInfoRunnable(userManager, expert));
                break;
            case 3: {
                ExpertOrderViewModel viewModel2 = (ExpertOrderViewModel) target;
                Throwable e2 = (Throwable) o;
                Application application2 = viewModel2.application;
                // Kinds 3, 4 and default differ only by view model type; each posts the error to
                // its errorMessage.
                ErrorMessageBuilder.postError(application2, application2, e2, viewModel2.errorMessage);
                break;
            }
            case 4: {
                QuestionDetailViewModel viewModel3 = (QuestionDetailViewModel) target;
                Throwable e3 = (Throwable) o;
                Application application3 = viewModel3.application;
                ErrorMessageBuilder.postError(application3, application3, e3, viewModel3.errorMessage);
                break;
            }
            default: {
                OtherViewModel viewModel4 = (OtherViewModel) target;
                Throwable e4 = (Throwable) o;
                Application application4 = viewModel4.application;
                ErrorMessageBuilder.postError(application4, application4, e4, viewModel4.errorMessage);
                break;
            }
        }
    }
}
