/*
 * Subscriber that loads an answer for a QuestionDetailAbstractPresenter. On success it passes the
 * answer text to the presenter's view through showAnswer. User errors and network errors are both
 * shown with showMsg, only when the message is non-empty. Every callback returns early if the
 * presenter's view is null. It is built with a null context and loading, and both error handlers
 * are overridden, so the base class never shows a toast for it.
 */
package com.peltavan.android.full.user.question.presenter;

import android.text.TextUtils;

import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.peltavan.android.full.user.question.interfaces.QuestionDetailContract;
import com.alroto.netlib.base.BaseSubscriber;
import com.alroto.netlib.http.exception.CommonException;

class QuestionDetailAbstractPresenter$1 extends BaseSubscriber<AnswerEntity> {
    final /* synthetic */ QuestionDetailAbstractPresenter this$0;

    protected QuestionDetailAbstractPresenter$1(QuestionDetailAbstractPresenter this$0) {
        // With a null Context, the base showToast would only log. The handler overrides below
        // replace it.
        super(null, null);
        this.this$0 = this$0;
    }

    @Override
    public void onResult(AnswerEntity answerEntity) {
        // The view may be null, and then the result is dropped.
        if (this.this$0.view == null) {
            return;
        }
        ((QuestionDetailContract.View) this.this$0.view).showAnswer(answerEntity.getAnswer());
    }

    @Override
    protected void handleUserError(CommonException commonException) {
        if (this.this$0.view == null) {
            return;
        }
        // An empty or null message shows nothing.
        if (!TextUtils.isEmpty(commonException.getErrorMsg())) {
            ((QuestionDetailContract.View) this.this$0.view).showMsg(commonException.getErrorMsg());
        }
    }

    @Override
    protected void handleNetworkError(CommonException commonException) {
        if (this.this$0.view == null) {
            return;
        }
        if (!TextUtils.isEmpty(commonException.getErrorMsg())) {
            ((QuestionDetailContract.View) this.this$0.view).showMsg(commonException.getErrorMsg());
        }
    }
}
