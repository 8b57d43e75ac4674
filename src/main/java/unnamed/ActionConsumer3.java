package unnamed;

import io.reactivex.functions.Consumer;

import android.app.Application;

import com.peltavan.android.full.user.conversation.ui.activity.InteractionNoticeActivity;
import com.peltavan.android.full.user.mine.ui.activity.MyAgreementListActivity;
import com.peltavan.android.full.user.mine.ui.activity.PermissionSettingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One consumer class serves several screens. type selects how target and obj are cast, so a
 * mismatched pair throws ClassCastException.
 */
public final class ActionConsumer3 implements Consumer, PermissionRequester.Listener {
    public final int type;

    public ActionConsumer3(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    public final Object target;

    @Override
    public void onPermission(PermissionItem item) {
        // Always casts target to PermissionSettingActivity, whatever type is.
        PermissionSettingActivity.onPermissionResult((PermissionSettingActivity) target, item);
    }

    @Override
    public void accept(Object obj) {
        List<AgreementResponse.Agreement> list = null;
        // Types 5 and 7 or above have no case and take the default branch.
        switch (this.type) {
            case 0: {
                CallRecordViewModel callRecordViewModel = (CallRecordViewModel) this.target;
                Throwable error = (Throwable) obj;
                LiveEvent<String> errorEvent = callRecordViewModel.errorEvent;
                Application application = callRecordViewModel.application;
                ErrorHandler.handleError(application, application, error, errorEvent);
                break;
            }
            case 1: {
                ExpertListViewModel viewModel = (ExpertListViewModel) this.target;
                Throwable error = (Throwable) obj;
                viewModel.errorMessage.postValue(viewModel.toErrorMessage(error));
                break;
            }
            case 2: {
                VideoListViewModel videoListViewModel = (VideoListViewModel) this.target;
                ApiResponse2 response = (ApiResponse2) obj;
                // The response content is not read; only loading is cleared and completion is
                // posted.
                videoListViewModel.loading = false;
                videoListViewModel.completeEvent.postValue(null);
                break;
            }
            case 3: {
                InteractionNoticeActivity activity = (InteractionNoticeActivity) this.target;
                BaseResponse response = (NoticeResponse) obj;
                NoticeResponse.Data data = null;
                activity.loading = false;
                activity.refreshLayout.finishLoad(true);
                // With a null response or null data, only loading and the finished-load state
                // change; the list is left as it was.
                if (response != null) {
                    data = (NoticeResponse.Data) response.getData();
                }
                if (data != null) {
                    if (data.getList() != null) {
                        activity.notices.addAll(data.getList());
                    }
                    activity.cursor = data.getCursor();
                    activity.lastPage = data.isLastPage();
                    activity.adapter.notifyDataSetChanged();
                    // Load more is turned off and "no more data" is shown once the server reports
                    // the last page.
                    activity.refreshLayout.setLoadMoreEnabled(!activity.lastPage);
                    activity.refreshLayout.setNoMoreData(activity.lastPage);
                    activity.updateEmptyView();
                }
                break;
            }
            case 4: {
                MyAgreementListActivity myAgreementListActivity = (MyAgreementListActivity) this.target;
                AgreementResponse agreementResponse = (AgreementResponse) obj;
                int defaultCode = MyAgreementListActivity.DEFAULT_CODE;
                myAgreementListActivity.dismissLoading();
                if (agreementResponse.getData() != null) {
                    list = ((AgreementResponse.Data) agreementResponse.getData()).getList();
                }
                MyAgreementListActivity.AgreementAdapter myAgreementListAdapter = myAgreementListActivity.adapter;
                ArrayList arrayList = myAgreementListAdapter.items;
                // The list is replaced, not appended; a null list leaves the adapter empty.
                arrayList.clear();
                if (list != null) {
                    arrayList.addAll(list);
                }
                myAgreementListAdapter.notifyDataSetChanged();
                // 8 and 0 are View.GONE and View.VISIBLE, so the empty view shows when the list is
                // null or empty.
                myAgreementListActivity.emptyView.setVisibility(list != null && !list.isEmpty() ? 8 : 0);
                break;
            }
            case 6: {
                SearchViewModel searchViewModel = (SearchViewModel) this.target;
                Throwable error = (Throwable) obj;
                LiveEvent<String> errorEvent = searchViewModel.errorEvent;
                Application application = searchViewModel.application;
                ErrorHandler.handleError(application, application, error, errorEvent);
                break;
            }
            default: {
                WeiboViewModel weiboViewModel = (WeiboViewModel) this.target;
                Throwable error = (Throwable) obj;
                weiboViewModel.errorMessage.postValue(weiboViewModel.toErrorMessage(error));
            }
        }
    }
}
