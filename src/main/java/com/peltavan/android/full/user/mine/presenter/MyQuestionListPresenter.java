/*
 * Backs the user's question list. It loads the list on start, caches it in a local database, and
 * sends three kinds of per-question requests. onStart fetches the past question list, gives it to
 * the view, and stores a copy through QuestionMyDataBaseManagerAbstract. submitQuestion sends
 * endQuestion with the user id, question id and like count. rateQuestion sends
 * updateQuestionStatus with the flag and like count, and requestQuestionExperts fetches the
 * experts for one question. Each callback passes the arguments it was given, including
 * questionIndex, back to the view. submitQuestion and requestQuestionExperts show a message when
 * offline; rateQuestion checks nothing, and onStart shows the load-error state.
 */
package com.peltavan.android.full.user.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.entity.ExpertFriendListEntity;
import com.peltavan.android.full.user.mine.interfaces.MyQuestionListContract;
import com.peltavan.android.full.user.publics.network.DataCenter;
import unnamed.NetworkUtils;
import com.peltavan.android.full.user.question.db.QuestionMyDataBaseManagerAbstract;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.entity.QuestionListEntity;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyQuestionListPresenter extends MyQuestionListContract.AbstractPresenter {

    public MyQuestionListPresenter(Activity context, MyQuestionListContract.View view) {
        super(context, view);
    }

    /**
     * Offline, nothing is sent and only the network message is shown.
     */
    public void submitQuestion(String userId, String questionId, int likeNum, int questionIndex) {
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            return;
        }
        sendQuestion(userId, questionId, likeNum, questionIndex);
    }

    public void requestQuestionExperts(BaseQuestionEntity question, int questionIndex) {
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            return;
        }
        fetchQuestionExperts(question, questionIndex);
    }

    /**
     * The flag is passed as the fourth argument to sendQuestionRating, after likeNum and
     * questionIndex.
     */
    public void rateQuestion(String questionId, int mFlagLiked, int likeNum, int questionIndex) {
        sendQuestionRating(questionId, likeNum, questionIndex, mFlagLiked);
    }

    private void sendQuestion(String userId, String questionId, final int likeNum, final int questionIndex) {
        BaseSubscriber subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            public void onResult(ResBase base) {
                if (view == null) {
                    return;
                }
                // On success the view gets back the like count and index that were sent, not
                // values from the response.
                view.updatePage(likeNum, questionIndex);
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMsg())) {
                    view.showMsg(e.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMsg())) {
                    view.showMsg(e.getErrorMsg());
                }
            }
        };
        // The server is sent the user id, the question id and the like count.
        DataCenter.getInstance().endQuestion(userId, questionId, likeNum).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    private void fetchQuestionExperts(final BaseQuestionEntity question, final int questionIndex) {
        BaseSubscriber subscriber = new BaseSubscriber<ExpertFriendListEntity>(context, view) {
            @Override
            public void onResult(ExpertFriendListEntity entity) {
                if (view == null) {
                    return;
                }
                // The question goes back with the expert list; on failure it goes back with null,
                // so the view can still show the question.
                view.showQuestionList(question, entity.getData(), questionIndex);
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.showQuestionList(question, null, questionIndex);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.showQuestionList(question, null, questionIndex);
            }
        };
        // Only the question's id is sent to fetch its experts.
        DataCenter.getInstance().getQuestionExpertList(question.getQuestionId()).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    private void sendQuestionRating(String questionId, final int likeNum, final int questionIndex, int mFlagLiked) {
        // temp carries the flag into both the request and the success callback, which passes it to
        // showQuestionCount.
        final int temp = mFlagLiked;
        BaseSubscriber subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            public void onResult(ResBase base) {
                if (view == null) {
                    return;
                }
                view.showQuestionCount(likeNum, questionIndex, temp);
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                // An error with a null or empty message shows nothing.
                if (!TextUtils.isEmpty(e.getErrorMsg())) {
                    view.showMsg(e.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMsg())) {
                    view.showMsg(e.getErrorMsg());
                }
            }
        };
        DataCenter.getInstance().updateQuestionStatus(questionId, temp, likeNum).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    @Override
    public void onStart() {
        if (!NetworkUtils.isConnected()) {
            view.showLoadError();
            return;
        }
        BaseSubscriber subscriber = new BaseSubscriber<QuestionListEntity>(context, view) {
            @Override
            public void onResult(QuestionListEntity data) {
                if (view == null) {
                    return;
                }
                // The view gets the response list as it came, which may be null.
                view.updateListViewData(data.getData());
                // A separate list is built, so the in-place reverse below does not reorder the
                // list the view was just given. A null or empty response leaves it empty.
                List<BaseQuestionEntity> myQuestionList = new ArrayList<BaseQuestionEntity>();
                if (data.getData() != null && data.getData().size() > 0) {
                    myQuestionList.addAll(data.getData());
                }
                // stored in the database in reverse order of the response
                Collections.reverse(myQuestionList);
                // This is still called, with an empty list, when the response has no questions.
                QuestionMyDataBaseManagerAbstract.getInstance().addAll(myQuestionList);
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                // A failed load reaches the list as null data rather than as the load-error state.
                view.updateListViewData(null);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.updateListViewData(null);
            }
        };
        DataCenter.getInstance().getMyOldQuestionList().compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }
}
