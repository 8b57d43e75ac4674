package unnamed;

import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;
import com.peltavan.android.full.user.mine.ui.activity.SoapReportDetailActivity;
import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

import java.util.List;

/**
 * One adapter for several callback interfaces; kind selects the branch and must agree with the
 * target's type or the casts throw.
 */
public final class CallbackAdapter implements Consumer, NetworkService.ResultCallback, MenuAdapter.OnItemClickListener, MediaFileUtils.PathCallback {
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Kind 0 handles a failed export: logs it with its cause and shows the message to
                // the user.
                BaseActivity activity = (BackupActivity) target;
                Throwable error = (Throwable) obj;
                int zeroValue = BackupActivity.ZERO_VALUE;
                ExecutorHolder.logError("export write error: " + error.getMessage(), error);
                activity.showMsg("导出失败：" + error.getMessage());
                break;
            // Kind 1 has no case of its own and falls to the default branch.
            case 2:
                MineViewModel mineViewModel = (MineViewModel) target;
                String message = mineViewModel.errorMessage((Throwable) obj);
                mineViewModel.messageData.postValue(message);
                break;
            case 3:
                RequestViewModel requestViewModel = (RequestViewModel) target;
                Throwable requestError = (Throwable) obj;
                // Clears the result before reporting the error so observers do not keep showing
                // the previous result.
                requestViewModel.resultData.postValue(null);
                Application application = requestViewModel.application;
                String description = ErrorMessages.getMessage(application, requestError);
                // Empty descriptions are not posted, so no blank error message reaches the UI.
                if (!TextUtils.isEmpty(description)) {
                    requestViewModel.errorData.postValue(description);
                }
                break;
            case 4:
                LiveRoomViewModel liveRoomViewModel = (LiveRoomViewModel) target;
                String str = liveRoomViewModel.getErrorMessage((Throwable) obj);
                // The live session ends even when there is no message to show.
                if (!TextUtils.isEmpty(str)) {
                    liveRoomViewModel.messageLiveData.postValue(str);
                }
                AppRouter.getInstance().endLive();
                break;
            // Any other kind handles a loaded question: its children become the page items.
            default:
                QuestionDetailViewModel questionDetailViewModel = (QuestionDetailViewModel) target;
                QuestionItem questionItem = (QuestionItem) obj;
                LiveEvent liveEvent = questionDetailViewModel.pageItems;
                List<QuestionItem> children = questionItem.getChildren();
                // Null or empty children post null, and the stored items are left unchanged.
                if (children != null && !children.isEmpty()) {
                    // Stores the children on the view model as well as posting them.
                    liveEvent.postValue(questionDetailViewModel.items = questionItem.getChildren());
                } else {
                    liveEvent.postValue(null);
                }
                break;
        }
    }

    @Override
    public void onReady() {
        // The ready callback only restarts the exam.
        ExamShellActivity activity = (ExamShellActivity) this.target;
        int requestCode = ExamShellActivity.REQUEST_CODE;
        activity.restartExam();
    }

    @Override
    public void onItemClick(int viewId) {
        // Menu clicks are routed through the view click handler by building a throwaway view with
        // the item id.
        MenuPopup menu = (MenuPopup) this.target;
        Activity activity = menu.mContext;
        // No context means the menu is detached, so the click is dropped.
        if (activity != null) {
            View view = new View(activity);
            view.setId(viewId);
            menu.onClick(view);
        }
    }

    @Override
    public void onResult(String str) {
        SoapReportDetailActivity.shareReport((SoapReportDetailActivity) this.target, str);
    }
}
