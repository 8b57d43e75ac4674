package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.proctor.ui.IdCardUploadActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * target must match the type that kind casts to. Default handles kind 6 and any unlisted value.
 */
public final class ErrorCallback implements Consumer2 {
    public final int kind;
    public final Object target;

    public ErrorCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 0:
                ExpertImageUploadViewModel profileTagsViewModel = (ExpertImageUploadViewModel) target;
                ApiResponse2 apiResponse = (ApiResponse2) o;
                // The response content is ignored, and the success message is always posted.
                profileTagsViewModel.messageData.postValue(profileTagsViewModel.context.getString(R.string.user_info_edit_success));
                break;
            case 1:
                ExpertListViewModel expertListViewModel = (ExpertListViewModel) target;
                Throwable t = (Throwable) o;
                // On error, null is posted in place of the category list.
                expertListViewModel.categoriesLive.postValue(null);
                break;
            case 2:
                VideoListViewModel videoListViewModel = (VideoListViewModel) target;
                Throwable t2 = (Throwable) o;
                String errorMessage = videoListViewModel.getErrorMessage(t2);
                if (!TextUtils.isEmpty(errorMessage)) {
                    videoListViewModel.errorMessage.postValue(errorMessage);
                }
                break;
            case 3:
                NoticePager noticePager = (NoticePager) target;
                NoticeList noticeList = (NoticeList) o;
                List newData = (List) noticeList.getData();
                // An empty or null page undoes the page increment and signals that no more data
                // exists.
                if (newData == null || newData.isEmpty()) {
                    noticePager.page--;
                    noticePager.noMoreLive.postValue(true);
                } else {
                    noticePager.items.addAll(newData);
                    // A copy is posted so observers never hold the list that later pages append
                    // to.
                    noticePager.itemsLive.postValue(new ArrayList<>(noticePager.items));
                }
                break;
            case 4:
                IdCardUploadActivity idCardUploadActivity = (IdCardUploadActivity) target;
                Throwable t1 = (Throwable) o;
                // UI is touched only while the activity is alive. The submit button is re-enabled
                // so the user can retry.
                if (!idCardUploadActivity.isFinishing() && !idCardUploadActivity.isDestroyed()) {
                    idCardUploadActivity.submitButton.setEnabled(true);
                    idCardUploadActivity.setStatus("");
                    ToastUtils.show(ErrorMessages.toMessage(idCardUploadActivity, t1));
                    break;
                }
                break;
            case 5:
                ViewModelWithSignals viewModelWithSignals = (ViewModelWithSignals) target;
                Throwable t5 = (Throwable) o;
                ErrorMessageBuilder.postErrorMessage(viewModelWithSignals.application, viewModelWithSignals.application, t5, viewModelWithSignals.messageEvent);
                break;
            default:
                WeiboViewModel weiboViewModel = (WeiboViewModel) target;
                Throwable t3 = (Throwable) o;
                weiboViewModel.errorMessage.postValue(weiboViewModel.getErrorMessage(t3));
                break;
        }
    }
}
