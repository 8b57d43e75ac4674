package unnamed;

import io.reactivex.schedulers.Schedulers;

import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyStatusActivity;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.concurrent.ExecutorService;

public final class CallbackHandler2 implements Consumer2, ShareDialog.Callback, PopActionClickListener {
    public final int kind;
    public final Object target;

    public CallbackHandler2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDone() {
        JsWebActivity.onShareDone((JsWebActivity) this.target);
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CounselorApplyStatusActivity counselorApplyStatusActivity = (CounselorApplyStatusActivity) this.target;
                Throwable th = (Throwable) obj;
                int i = CounselorApplyStatusActivity.DEFAULT_VALUE;
                counselorApplyStatusActivity.dismissLoading();
                if (th.getMessage() == null) {
                    counselorApplyStatusActivity.showMsg("");
                    break;
                } else {
                    counselorApplyStatusActivity.showMsg(th.getMessage());
                    break;
                }
            default:
                ErrorHandlerState errorHandlerState = (ErrorHandlerState) this.target;
                errorHandlerState.errorText.postValue(errorHandlerState.describe((Throwable) obj));
                break;
        }
    }

    @Override
    public void onActionClick(int i, Object obj) {
        String str;
        QuestionDetailListActivity questionDetailListActivity = (QuestionDetailListActivity) this.target;
        ExecutorService executorService = QuestionDetailListActivity.EXECUTOR;
        QuestionDetailFragment fragment = questionDetailListActivity.getCurrentFragment();
        if (fragment != null) {
            MessageInfo messageInfo;
            if (obj instanceof MessageInfo) {
                messageInfo = (MessageInfo) obj;
            } else {
                messageInfo = null;
            }
            if (messageInfo != null) {
                AnswerEntity answerEntity = messageInfo.getAnswerEntity();
                if (answerEntity != null) {
                    WeiboPost weiboPost = new WeiboPost();
                    weiboPost.msg = answerEntity.msg;
                    weiboPost.initDefaults();
                    weiboPost.setAnswerId(answerEntity.getId());
                    QuestionInfo questionInfo = fragment.questionInfo;
                    if (questionInfo != null) {
                        str = questionInfo.msg;
                    } else {
                        str = null;
                    }
                    weiboPost.setQuestionMsg(str);
                    weiboPost.setOwnerId(answerEntity.getOwnerId());
                    MessagesViewModel capabilitiesViewModel = questionDetailListActivity.capabilitiesViewModel;
                    if (capabilitiesViewModel != null) {
                        ApiClient.getInstance().getClass();
                        RxChain chain = ApiClient.postAnswer(weiboPost).subscribeOn(Schedulers.io()).observeOn(MainScheduler.get());
                        SuccessHandler onSuccess = new SuccessHandler(capabilitiesViewModel, 7);
                        FailureHandler onFailure = new FailureHandler(capabilitiesViewModel, 6);
                        CallbackObserver observer = new CallbackObserver<>(onSuccess, onFailure);
                        chain.subscribe(observer);
                        capabilitiesViewModel.disposables.add(observer);
                    }
                }
            }
        }
    }
}
