/*
 * One RxJava consumer class serves seven unrelated callbacks, chosen by the kind given at
 * construction. The target must be of the type that kind casts to, or accept throws
 * ClassCastException. Kinds 0, 1, 2 and the default take a Throwable from a failed request and
 * update a screen or view model; kinds 3, 4 and 5 take a result. The kind and target never change
 * after construction.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;

import com.peltavan.android.full.user.mine.ui.activity.AgreementSignActivity;

import java.util.ArrayList;

public final class ConsumerDispatcher implements Consumer {
    public final int kind;
    public final Object target;

    public ConsumerDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object val) {
        int kind = this.kind;
        Object t = this.target;
        switch (kind) {
            // Error on the agreement-signing screen: clears the submitting flag so signing can be
            // tried again, hides the loading view and shows the message for the error.
            case 0:
                AgreementSignActivity agreementSignActivity = (AgreementSignActivity) t;
                Throwable throwable = (Throwable) val;
                int state = AgreementSignActivity.pageState;
                String msg = ErrorMessages.getMessage(agreementSignActivity, throwable);
                agreementSignActivity.signSubmitting = false;
                agreementSignActivity.dismissLoading();
                agreementSignActivity.showMsg(msg);
                return;
            // Posts the error text first, then false to the visibility live data.
            case 1:
                ExpertListViewModel viewModel = (ExpertListViewModel) t;
                Throwable throwable1 = (Throwable) val;
                viewModel.messageLive.postValue(viewModel.toErrorMessage(throwable1));
                viewModel.visibleLive.postValue(false);
                return;
            case 2:
                VideoListViewModel viewModel2 = (VideoListViewModel) t;
                Throwable throwable2 = (Throwable) val;
                // An empty message is not posted, so observers see nothing for that error.
                String errorMessage = viewModel2.getErrorMessage(throwable2);
                if (!TextUtils.isEmpty(errorMessage)) {
                    viewModel2.errorMessage.postValue(errorMessage);
                }
                return;
            case 3:
                // Forwards the value unchanged to the function held as the target.
                DispatchFunction3 onComplete = (DispatchFunction3) t;
                onComplete.invoke(val);
                return;
            case 4:
                FollowFeedModel me = (FollowFeedModel) t;
                PostListResponse result = (PostListResponse) val;
                ArrayList items = me.items;
                // A null response, a null post list or an empty list leaves the existing items in
                // place; only a non-empty page replaces them, after each post is marked as video.
                if (result != null && result.getPosts() != null && !result.getPosts().isEmpty()) {
                    for (WeiboPost post : result.getPosts()) {
                        post.setTypeToVideo();
                    }
                    items.clear();
                    items.addAll(result.getPosts());
                }
                // A copy of the list is posted with FALSE, so observers never hold the model's own
                // mutable list.
                me.listLive.postValue(new Object[]{new ArrayList<>(items), Boolean.FALSE});
                return;
            case 5:
                VideoPageViewModel viewModel3 = (VideoPageViewModel) t;
                PageResponse response = (PageResponse) val;
                viewModel3.dataLive.postValue(response.getData());
                return;
            // Any kind above 5 ends up here; the error itself is ignored and TRUE is posted.
            default:
                ListViewModel test = (ListViewModel) t;
                Throwable throwable3 = (Throwable) val;
                test.goMoreMoudle.postValue(Boolean.TRUE);
                return;
        }
    }
}
