/*
 * Drives the question list screen. It loads a paged list filtered by the view's keyword and list
 * type, deletes questions, ends a question with an answer and score, fetches a question's expert
 * and friend list, and loads the followed-question list for a logged-in user. onStart resets to
 * page 1 and replaces the list, while onStop requests the next page and appends to the same list.
 * onStop undoes its page increment when that page is empty or fails. Every response is routed to
 * the view, and each subscriber is kept in rxManage.
 */
package com.peltavan.android.full.user.question.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.mine.entity.ExpertFriendListEntity;
import com.peltavan.android.full.user.publics.network.DataCenter;
import unnamed.NetworkUtils;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.entity.QuestionListEntity;
import com.peltavan.android.full.user.question.interfaces.QuestionListContract;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class QuestionListPresenter extends QuestionListContract.AbstractPresenter {

    /**
     * Page last requested, starting at 1; onStart sets it to 1 and onStop pre-increments it,
     * decrementing again when the next page yields nothing.
     */
    private int pageIndex;
    /**
     * Rows shown so far; replaced by a non-empty first page and extended by each non-empty later
     * page.
     */
    private List<BaseQuestionEntity> questionList = new ArrayList<>();

    public QuestionListPresenter(Activity context, QuestionListContract.View view) {
        super(context, view);
    }

    /**
     * @Description: TODO 删除提问
     */
    private void deleteQuestion(String questionId) {
        // The exception handlers show the server message only when it is non-empty and stay silent
        // otherwise; success ends refreshing and shows any message returned.
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            public void onResult(ResBase resBase) {
                if (view == null) {
                    return;
                }
                view.dismissRefreshing();
                if (!TextUtils.isEmpty(resBase.msg)) {
                    view.showMsg(resBase.msg);
                }
            }
        };
        // The question id goes out through DataCenter's addHold request.
        DataCenter.getInstance().addHold(questionId).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * @Description: TODO 提交回复数据
     */
    private void postAnswer(String questionId, String answerContent, int type) {
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            public void onResult(ResBase resBase) {
                if (view == null) {
                    return;
                }
                // Only the view's success callback runs here; this presenter does not reload the
                // list.
                view.onSubmitSuccess();
            }
        };
        // The type argument carries the score passed to answerQuestion.
        DataCenter.getInstance().endQuestion(questionId, answerContent, type).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * @Description: TODO 获取当前问题的专家和朋友列表
     */
    private void fetchExpertFriends(BaseQuestionEntity questionEntity) {
        // Every outcome reaches showExpertFriends, with null in place of the list when the request
        // fails.
        BaseSubscriber<ExpertFriendListEntity> subscriber = new BaseSubscriber<ExpertFriendListEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.showExpertFriends(questionEntity, null);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.showExpertFriends(questionEntity, null);
            }

            @Override
            public void onResult(ExpertFriendListEntity resBase) {
                if (view == null) {
                    return;
                }
                view.showExpertFriends(questionEntity, resBase.getData());
            }
        };
        DataCenter.getInstance().getQuestionExpertList(questionEntity.getQuestionId()).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * @Description: TODO 数据初始化后 进入页面
     */
    private void onFirstPageLoaded(QuestionListEntity resBase) {
        if (view == null) {
            return;
        }
        List<BaseQuestionEntity> data = resBase.getData();
        // A null or empty first page shows the empty state; questionList then stays as onStart
        // cleared it, so the view is handed an empty list.
        if (data == null || data.size() == 0) {
            showEmptyState();
        } else {
            // The response list itself becomes questionList, so later pages are added to it.
            questionList = resBase.getData();
        }
        view.updateListViewData(questionList);
    }

    /**
     * @Description: TODO 加载更多后 显示视图
     */
    private void onNextPageLoaded(QuestionListEntity resBase) {
        if (view == null) {
            return;
        }
        List<BaseQuestionEntity> data = resBase.getData();
        if (data == null || data.size() == 0) {
            // An empty page undoes onStop's increment, so the next attempt asks for the same page
            // again; for example, pageIndex 3 falls back to 2 and the retry requests 3. The second
            // argument to updateListViewData is true here.
            pageIndex--;
            view.showMsg(R.string.common_none_more_data);
            view.updateListViewData(questionList, true);
        } else {
            questionList.addAll(data);
            view.updateListViewData(questionList);
        }
    }

    /**
     * @Description: TODO 删除提问
     */
    public void removeQuestion(String quesitionId) {
        deleteQuestion(quesitionId);
    }

    /**
     * @Description: TODO 结束提问
     */
    public void answerQuestion(String quesitionId, String questionContent, int score) {
        postAnswer(quesitionId, questionContent, score);
    }

    /**
     * @Description: TODO 获取好友提问列表
     */
    public void loadFollowedQuestions() {
        // Does nothing when no user is logged in; no view callback runs then.
        if (!DataUserPreferences.getInstance().isLogin()) {
            return;
        }
        BaseSubscriber<QuestionListEntity> subscriber = new BaseSubscriber<QuestionListEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                // Failures pass null to showQuestions rather than showing an error state.
                view.showQuestions(null);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.showQuestions(null);
            }

            @Override
            public void onResult(QuestionListEntity resBase) {
                if (view == null) {
                    return;
                }
                view.showQuestions(resBase.getData());
            }
        };
        // Passes false to applySchedulers, unlike the other requests here, which pass true.
        DataCenter.getInstance().getMyQuestionList().compose(RxUtils.applySchedulers(false, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * @Description: TODO 获取该提问的专家和朋友
     */
    public void loadExpertFriends(BaseQuestionEntity questionEntity) {
        fetchExpertFriends(questionEntity);
    }

    /**
     * @Description: TODO 展示空数据视图
     */
    public void showEmptyState() {
        if (view == null) {
            return;
        }
        // Without a keyword, list type 2 gets its own empty text and other types share one; with a
        // keyword the search-empty image and texts are used.
        if (TextUtils.isEmpty(view.getKeyword())) {
            if (view.getListType() == 2) {
                view.showEmptyView(R.mipmap.ic_no_data, R.string.forum_in_empty_tip_1, R.string.empty);
            } else {
                view.showEmptyView(R.mipmap.ic_no_data, R.string.forum_empty_tip_1, R.string.forum_empty_tip_2);
            }
        } else {
            view.showEmptyView(R.mipmap.ic_search_empty, R.string.search_empty_tip_1, R.string.search_empty_tip_2);
        }
    }

    @Override
    public void onStart() {
        // With no connection the load error view shows and no request is sent, leaving pageIndex
        // and questionList unchanged.
        if (!NetworkUtils.isConnected()) {
            view.showLoadError();
            return;
        }
        // Resetting to page 1 and clearing the list makes this a full reload rather than an
        // append.
        pageIndex = 1;
        questionList.clear();
        BaseSubscriber<QuestionListEntity> subscriber = new BaseSubscriber<QuestionListEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.showLoadError();
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.showLoadError();
            }

            @Override
            public void onResult(QuestionListEntity resBase) {
                if (view == null) {
                    return;
                }
                onFirstPageLoaded(resBase);
            }
        };
        // Keyword and list type are read from the view when the request is built, so they must be
        // set before onStart runs.
        DataCenter.getInstance().getQuestionList(pageIndex, view.getKeyword(), view.getListType()).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    @Override
    protected void onStop() {
        // Offline, the current list is sent to the view again and pageIndex is left as it is.
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            view.updateListViewData(questionList);
            return;
        }
        BaseSubscriber<QuestionListEntity> subscriber = new BaseSubscriber<QuestionListEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                // Decremented before the view check, so the page index is restored even when the
                // view is gone.
                pageIndex--;
                if (view == null) {
                    return;
                }
                //错误码为 1002 或 10021 且列表非空时额外提示
                if (!questionList.isEmpty() && (e.getCode() == 1002 || e.getCode() == 10021)) {
                    view.showMsg(R.string.net_empty_tip_2);
                }
                // The no-more-data message and the true flag to updateListViewData follow whether
                // or not the extra tip was shown.
                view.showMsg(R.string.common_none_more_data);
                view.updateListViewData(questionList, true);
            }

            @Override
            protected void handleUserException(CommonException e) {
                pageIndex--;
                if (view == null) {
                    return;
                }
                view.showMsg(R.string.common_none_more_data);
                view.updateListViewData(questionList, true);
            }

            @Override
            public void onResult(QuestionListEntity resBase) {
                // No view check here; onNextPageLoaded does its own.
                onNextPageLoaded(resBase);
            }
        };
        // The pre-increment requests the page after the last one loaded; for example, 1 becomes 2
        // after onStart.
        DataCenter.getInstance().getQuestionList(++pageIndex, view.getKeyword(), view.getListType()).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }
}
