/*
 * Runs the network requests behind the question detail screen: posting an answer, deleting a
 * question, liking an answer, loading an expert's profile and the question itself, and uploading a
 * file. Each request method builds a BaseSubscriber bound to the shared context and view. It
 * subscribes that subscriber to a DataCenter observable passed through RxUtils.applySchedulers and
 * adds it to rxManage. Every callback returns early when view is null, so results that arrive
 * after the view is gone are dropped. Uploads take a different path: the presenter hands itself to
 * DataCenter as the upload listener and forwards success or failure to the view.
 */
package com.peltavan.android.full.user.question.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.mine.entity.ExpertFriendEntity;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.peltavan.android.full.user.question.entity.QuestionEntity;
import com.peltavan.android.full.user.question.interfaces.QuestionMsgDetailContract;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * Description : 提问信息详情 数据抽象层的实现类
 *
 */
public class QuestionMsgDetailAbstractPresenter extends QuestionMsgDetailContract.AbstractPresenter implements DataCenter.OnAsyncUpLoadListener {
    /**
     * Log tag used by requestUpload when it logs the file name.
     */
    private static final String TAG = "com.peltavan.android.full.user.question.presenter.QuestionMsgDetailAbstractPresenter";

    /**
     * context and view are handed to the superclass, and every subscriber built below reads them
     * from there.
     */
    public QuestionMsgDetailAbstractPresenter(Activity context, QuestionMsgDetailContract.View view) {
        super(context, view);
    }

    /**
     * Public entry point that only delegates to requestAnswer.
     */
    public void fetchAnswer(final String questionId, final String content, final String nickname, final boolean showName) {
        requestAnswer(questionId, content, nickname, showName);
    }

    /**
     * Only questionId and content are sent to the server; nickname and showName are captured for
     * the view calls in the callbacks.
     */
    private void requestAnswer(final String questionId, final String content, final String nickname, final boolean showName) {
        BaseSubscriber<AnswerEntity> subscriber = new BaseSubscriber<AnswerEntity>(context, view) {
            @Override
            public void onResult(AnswerEntity entity) {
                if (null == view) {
                    return;
                }
                // The view receives the nested answer from the response together with the caller's
                // nickname and showName flag.
                view.showAnswerReply(entity.getNestedAnswer(), nickname, showName);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (null == view) {
                    return;
                }
                String msg = e.getErrorMsg();
                if (!TextUtils.isEmpty(msg)) {
                    view.showMsg(msg);
                }
                // A user-level failure reports the attempted reply back with false, while the
                // common-exception handler below passes true for the same arguments; both show any
                // non-empty server message first.
                view.showReplyResult(questionId, content, nickname, false);
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (null == view) {
                    return;
                }
                String msg = e.getErrorMsg();
                if (!TextUtils.isEmpty(msg)) {
                    view.showMsg(msg);
                }
                view.showReplyResult(questionId, content, nickname, true);
            }
        };

        DataCenter.getInstance()
                .addAnswer(questionId, content)
                .compose(RxUtils.<AnswerEntity>applySchedulers(false, view))
                .subscribe(subscriber);
        //绑定生命周期
        rxManage.add((Disposable) subscriber);
    }

    public void deleteQuestion(final String questionId) {
        requestDelete(questionId);
    }

    //删除我的提问
    private void requestDelete(String questionId) {
        // Unlike the other requests here, the success path calls hideLoading itself before showing
        // the server's message; the error handlers only show a non-empty message.
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            public void onResult(ResBase entity) {
                if (null == view) {
                    return;
                }
                view.hideLoading();
                if (!TextUtils.isEmpty(entity.msg)) {
                    view.showMsg(entity.msg);
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (null == view) {
                    return;
                }
                String msg = e.getErrorMsg();
                if (!TextUtils.isEmpty(msg)) {
                    view.showMsg(msg);
                }
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (null == view) {
                    return;
                }
                String msg = e.getErrorMsg();
                if (!TextUtils.isEmpty(msg)) {
                    view.showMsg(msg);
                }
            }
        };

        // Deleting sets status 3 with settype -1, as the question screens' own delete does.
        DataCenter.getInstance()
                .updateQuestionStatus(questionId, 3, -1)
                .compose(RxUtils.<ResBase>applySchedulers(true, view))
                .subscribe(subscriber);
        //绑定生命周期
        rxManage.add((Disposable) subscriber);
    }

    public void onAnswerAction(final View v, final AnswerEntity entity) {
        sendAnswerAction(v, entity);
    }

    /**
     * The outer answer entity is kept for the menu, so the response parameter has its own name and
     * does not shadow it.
     */
    private void sendAnswerAction(final View v, final AnswerEntity entity) {
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            public void onResult(ResBase response) {
                if (null == view) {
                    return;
                }
                // The menu is opened for the tapped view and the entity passed in, before any
                // message from the server is shown.
                view.showAnswerMenu(v, entity);
                if (!TextUtils.isEmpty(response.msg)) {
                    view.showMsg(response.msg);
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (null == view) {
                    return;
                }
                String msg = e.getErrorMsg();
                if (!TextUtils.isEmpty(msg)) {
                    view.showMsg(msg);
                }
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (null == view) {
                    return;
                }
                String msg = e.getErrorMsg();
                if (!TextUtils.isEmpty(msg)) {
                    view.showMsg(msg);
                }
            }
        };

        // The like is keyed by the question id and answer id of the entity that was tapped.
        DataCenter.getInstance()
                .addZan(entity.getQuestionId(), entity.getAnswerId())
                .compose(RxUtils.<ResBase>applySchedulers(true, view))
                .subscribe(subscriber);
        //绑定生命周期
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Public entry point that only delegates to requestExpertInfo.
     */
    public void fetchExpertInfo(String expertId) {
        requestExpertInfo(expertId);
    }

    private void requestExpertInfo(String expertId) {
        BaseSubscriber<ExpertFriendEntity> subscriber = new BaseSubscriber<ExpertFriendEntity>(context, view) {
            @Override
            public void onResult(ExpertFriendEntity entity) {
                //把专家信息保存至数据库
                FriendInfoDataBaseManagerAbstract.getInstance().saveFriendInfo(entity.getExpertFriend());
                // The expert has already been saved to the friend database above this check, so
                // the local copy is written even when the view is gone.
                if (null == view) {
                    return;
                }
                view.showExpertFriend(entity.getExpertFriend());
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (null == view) {
                    return;
                }
                String msg = e.getErrorMsg();
                if (!TextUtils.isEmpty(msg)) {
                    view.showMsg(msg);
                } else {
                    // When the server gives no message, the get_user_info_fail_toast string is
                    // shown instead, and showExpertFriend(null) then tells the view the lookup
                    // failed.
                    view.showMsg(R.string.get_user_info_fail_toast);
                }
                view.showExpertFriend(null);
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (null == view) {
                    return;
                }

                String msg = e.getErrorMsg();
                if (!TextUtils.isEmpty(msg)) {
                    view.showMsg(msg);
                } else {
                    view.showMsg(R.string.get_user_info_fail_toast);
                }

                view.showExpertFriend(null);
            }
        };

        DataCenter.getInstance()
                .getExpertTalkInfo(expertId)
                .compose(RxUtils.<ExpertFriendEntity>applySchedulers(false, view))
                .subscribe(subscriber);
        //绑定生命周期
        rxManage.add((Disposable) subscriber);
    }

    /**
     * An empty or null questionId returns without a request, so the view gets no showQuestion call
     * at all in that case.
     */
    public void fetchQuestion(String questionId) {
        if (TextUtils.isEmpty(questionId)) {
            return;
        }
        requestQuestion(questionId);
    }

    private void requestQuestion(String questionId) {
        BaseSubscriber<QuestionEntity> subscriber = new BaseSubscriber<QuestionEntity>(context, view) {
            @Override
            public void onResult(QuestionEntity entity) {
                if (null == view) {
                    return;
                }
                view.showQuestion(entity.getQuestion());
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (null == view) {
                    return;
                }
                // Failures show no message; both handlers only give the view showQuestion(null).
                view.showQuestion(null);
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (null == view) {
                    return;
                }
                view.showQuestion(null);
            }
        };

        DataCenter.getInstance()
                .getQuestion(questionId)
                .compose(RxUtils.<QuestionEntity>applySchedulers(false, view))
                .subscribe(subscriber);
        //绑定生命周期
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Upload callback from DataCenter: the uploaded path and its content go to the view as a pair.
     */
    @Override
    public void onUploadSuccess(String path, String content) {
        if (null == view) {
            return;
        }
        view.showTextPair(path, content);
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress2(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {

    }

    /**
     * Called by DataCenter on a failed upload, and also directly by requestUpload when the local
     * file does not exist, so the view handles both cases the same way.
     */
    @Override
    public void onUploadFailure(String path) {
        if (null == view) {
            return;
        }
        view.showErrorText(path);
    }

    public void uploadFile(String filePath) {
        requestUpload(filePath);
    }

    /**
     * Checks the local file first, then the view, and only then starts the upload with this
     * presenter as listener; results come back through onUploadSuccess and onUploadFailure.
     */
    private void requestUpload(String filePath) {
        File file = new File(filePath);
        // A missing file is reported as a failed upload.
        if (!file.exists()) {
            // This runs synchronously, before any upload starts, and onUploadFailure does its own
            // view null check.
            onUploadFailure(filePath);
            return;
        }
        // With no view the upload is skipped without any callback.
        if (null == view) {
            return;
        }
        LogUtils.d(TAG, "fileName" + file.getName());
        DataCenter.getInstance().uploadFile(filePath, this);
    }
}
