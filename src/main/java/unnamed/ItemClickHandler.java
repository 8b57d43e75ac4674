package unnamed;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.SetDegreeActivity;
import com.peltavan.android.full.user.publics.ui.view.TagFlowLayout;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Dispatches on kind: the target and the value are cast to the types that kind expects, so a
 * mismatched pair fails with a ClassCastException at call time.
 */
public final class ItemClickHandler implements Consumer, TagFlowLayout.OnTagClickListener, com.chad.library.adapter.base.listener.OnItemClickListener, AsyncTransform {
    public final Object target;
    public final int kind;

    public ItemClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onTagClick(int position) {
        // Used as a tag listener only with a ListenerDetailFragment target; a missing adapter,
        // item or view model silently skips the request.
        ListenerDetailFragment fragment = (ListenerDetailFragment) target;
        TagAdapter tagAdapter = fragment.tagAdapterThird;
        if (tagAdapter != null) {
            IdNamePair ability = (IdNamePair) tagAdapter.getItem(position);
            if (ability != null) {
                ListenerDetailViewModel viewModel = fragment.viewModel;
                if (viewModel != null) {
                    int id = ability.getId();
                    // The request runs on the io scheduler and delivers on the main thread; both
                    // result consumers are built with kind 3 for the view model.
                    RxSingle request = ApiService.getInstance().requestById(id, 0)
                            .subscribeOn(Schedulers.io())
                            .observeOn(MainSchedulers.mainThread());
                    SuccessConsumer onSuccess = new SuccessConsumer(viewModel, 3);
                    ErrorConsumer onError = new ErrorConsumer(viewModel, 3);
                    SingleConsumerObserver observer = new SingleConsumerObserver<>(onSuccess, onError);
                    request.subscribe(observer);
                    // Registering the observer with the view model's disposables lets the request
                    // be cancelled together with the view model.
                    viewModel.disposables.add(observer);
                }
            }
        }
    }

    @Override
    public void accept(Object value) {

        // Kinds 0 and 2 post results, kind 1 posts a resolved error text, and every other kind
        // falls to the default.
        switch (kind) {
            case 0: {
                ResultViewModel this$0 = (ResultViewModel) target;
                ResultEnvelope envelope = (ResultEnvelope) value;
                this$0.resultData.postValue(envelope.getResult());
                return;
            }
            case 1: {
                BaseAppViewModel this$0 = (BaseAppViewModel) target;
                Throwable throwable = (Throwable) value;
                Application application = this$0.application;
                String errMsg = ErrorMessages.getMessage(application, throwable);
                // An empty or null resolved message is dropped, so observers never receive a blank
                // error.
                if (!TextUtils.isEmpty(errMsg)) {
                    this$0.errorMessage.postValue(errMsg);
                }
                return;
            }
            case 2: {
                ProfileViewModel this$0 = (ProfileViewModel) target;
                UserInfoResponse response = (UserInfoResponse) value;
                // The user info is stored in the manager before being posted, so observers reading
                // the manager see the new value.
                UserInfoManager.getInstance().saveUserInfo(response.getUserInfo());
                this$0.userInfo.postValue(response.getUserInfo());
                return;
            }
            default: {
                QuestionListViewModel this$0 = (QuestionListViewModel) target;
                Throwable throwable = (Throwable) value;
                // Posting null to the more-list state marks the load as failed; the throwable
                // itself is not used.
                this$0.moreListState.postValue(null);
                return;
            }
        }

    }

    @Override
    public ListenableFuture apply(Object input) throws InterruptedException, ExecutionException {
        Future future = (ListenableFuture) this.target;
        Void result = (Void) input;
        // Blocks until the target future completes; the Void input is ignored and any failure
        // surfaces as an ExecutionException.
        return ((PendingResult) future.get()).toFuture();
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> parent, View v, int pos) {
        SetDegreeActivity activity = (SetDegreeActivity) target;

        IdNamePair adapterData = (IdNamePair) activity.graduationStatusAdapter.getItem(pos);
        // Null entries in the adapter data leave the selection unchanged.
        if (adapterData != null) {
            activity.graduationStatusAdapter.setSelectedItem(adapterData);
        }
    }
}
