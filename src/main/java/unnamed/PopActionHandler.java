/*
 * Runs one entry of the answer popup. The pressed MessageInfo's answer is checked first, then one
 * request is built by kind. Its result is posted to the view model's LiveData on the main thread.
 * Every kind other than 2 takes the forward branch. The subscription joins the view model's
 * disposables, so it ends when they are cleared.
 */
package unnamed;

import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.TreeMap;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * An entry of the answer popup in the question detail: kind 2 deletes one's own answer, kind 3
 * forwards the answer to the psychology feed.
 */
public final class PopActionHandler implements PopActionClickListener {
    public final QuestionDetailListActivity activity;
    public final int kind;

    public PopActionHandler(QuestionDetailListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActionClick(int position, Object data) {
        MessageInfo info = data instanceof MessageInfo ? (MessageInfo) data : null;
        AnswerEntity answer = info != null ? info.getAnswerEntity() : null;
        QuestionAnswerViewModel viewModel = activity.getViewModel();
        // If any piece is missing (data that is not a MessageInfo, no answer, no view model, or a
        // null question or answer id), the tap does nothing.
        if (answer == null || viewModel == null || answer.getQuestionId() == null || answer.getAnswerId() == null) {
            return;
        }
        String qid = answer.getQuestionId();
        String aid = answer.getAnswerId();
        Flowable request;
        if (kind == 2) {
            // The pending delete is recorded under the answer id before the request is sent. The
            // error handler removes it again, so a failed delete leaves no entry behind.
            activity.getPendingMessages().put(aid, new QuestionDetailListActivity.PendingDelete(qid, aid, info));
            // Starts from the common signed parameters built for the current time, then adds the
            // question and answer ids.
            TreeMap<String, Object> params = GeiliApi.buildSignedParams(System.currentTimeMillis());
            params.put("qid", qid);
            params.put("aid", aid);
            request = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.askapp.example/cgibinv5/deleteanswer", params));
        } else {
            // The forward quotes the answer: the answer's text becomes the post's message, and its
            // id and author become the forwarded id and user.
            CommunityPost post = new CommunityPost();
            post.msg = answer.getMsg();
            post.setZfId(aid);
            post.setZfUserId(answer.getUserId());
            QuestionDetailFragment fragment = activity.getCurrentFragment();
            // The question's text is attached only when the current fragment holds its question
            // info; otherwise the post is sent without it.
            if (fragment != null && fragment.questionInfo != null) {
                post.setZfMsg(fragment.questionInfo.getMsg());
            }
            request = GeiliApi.addWeibo(post);
        }
        Disposable disposable = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ApiResponse2 result = (ApiResponse2) response;
                    if (kind == 2) {
                        // A delete posts qid, aid, the message and the code together, so its
                        // observer can tell which answer the result belongs to. A forward posts
                        // only the message.
                        viewModel.deleteResult.postValue(new Object[]{qid, aid, result.msg, result.code});
                    } else {
                        viewModel.shareResult.postValue(result.msg);
                    }
                }, error -> {
                    activity.getPendingMessages().remove(aid);
                    viewModel.toastMessage.postValue(viewModel.getErrorText((Throwable) error));
                });
        viewModel.disposables.add(disposable);
    }
}
