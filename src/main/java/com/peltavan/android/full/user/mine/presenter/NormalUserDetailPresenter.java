/*
 * Drives a user detail screen: it fetches the target user's profile and that user's question list
 * page by page, and sends friend and blacklist requests for a given user id. Every request follows
 * one pattern: a BaseSubscriber subclass routes both exception kinds and the result to the view,
 * each callback checks for a null view before touching it, and the subscriber is registered with
 * rxManage. onStart loads the profile and, only for a logged-in session, resets paging to page 1
 * and loads the first page; onStop requests the next page. pageIndex and questionList are the
 * shared paging state: showFirstPage replaces the list, appendNextPage extends it, and failed or
 * empty next pages roll pageIndex back.
 */
package com.peltavan.android.full.user.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.entity.FriendEntity;
import com.peltavan.android.full.user.mine.interfaces.NormalUserDetailContract;
import com.peltavan.android.full.user.publics.db.DataPreferences;
import com.peltavan.android.full.user.publics.network.DataCenter;
import unnamed.LoginSession;
import unnamed.NetworkUtils;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.entity.QuestionListEntity;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/** <pre>
 *     desc   : 普通用户详细信息
 * </pre>
 */
public class NormalUserDetailPresenter extends NormalUserDetailContract.AbstractPresenter {

    /**
     * Number of the last question page requested. onStart sets it to 1, onStop pre-increments it
     * for each next-page request, and it is decremented again when that page fails or comes back
     * empty, so a retry asks for the same page.
     */
    private int pageIndex;
    /**
     * Questions shown so far, and what every list update hands to the view. showFirstPage may
     * replace it with the response's own list object; appendNextPage then adds later pages into
     * that same object.
     */
    private List<BaseQuestionEntity> questionList = new ArrayList<>();

    public NormalUserDetailPresenter(Activity context, NormalUserDetailContract.View view) {
        super(context, view);
    }

    /**
     * Adds userId as a friend and reports success through addUserFriendSuccess; failures only
     * surface as a message.
     */
    private void sendFriendRequest(String userId) {
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException commonException) {
                if (null == view) {
                    return;
                }
                // TextUtils.isEmpty is true for null as well, so an error with no message gives
                // the user no feedback at all.
                if (!TextUtils.isEmpty(commonException.getErrorMsg())) {
                    view.showMsg(commonException.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException userException) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(userException.getErrorMsg())) {
                    view.showMsg(userException.getErrorMsg());
                }
            }

            @Override
            public void onResult(ResBase resBase) {
                if (null == view) {
                    return;
                }
                view.addUserFriendSuccess();
            }
        };
        DataCenter.getInstance().addUserFriend(userId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        // The cast needs the BaseSubscriber instance to be a Disposable at runtime; otherwise this
        // throws ClassCastException after the request has already been subscribed.
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Same pattern as sendFriendRequest, but calls deleteFriend and reports deleteFriendSuccess.
     */
    private void removeFriend(String userId) {
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException commonException) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(commonException.getErrorMsg())) {
                    view.showMsg(commonException.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException userException) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(userException.getErrorMsg())) {
                    view.showMsg(userException.getErrorMsg());
                }
            }

            @Override
            public void onResult(ResBase resBase) {
                if (null == view) {
                    return;
                }
                view.deleteFriendSuccess();
            }
        };
        DataCenter.getInstance().deleteFriend(userId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * 获取提问列表
     */
    private void loadQuestions() {
        // Requests page pageIndex of the target user's questions as the first page; onStart sets
        // pageIndex to 1 before calling. Either exception kind only switches the view to its
        // load-error state and shows no message.
        BaseSubscriber<QuestionListEntity> subscriber = new BaseSubscriber<QuestionListEntity>(context, view) {

            @Override
            protected void handleCommonException(CommonException commonException) {
                if (null == view) {
                    return;
                }
                view.showLoadError();
            }

            @Override
            protected void handleUserException(CommonException userException) {
                if (null == view) {
                    return;
                }
                view.showLoadError();
            }

            @Override
            public void onResult(QuestionListEntity resBase) {
                if (null == view) {
                    return;
                }
                // The result replaces the list rather than appending to it.
                showFirstPage(resBase);
            }
        };
        // The target user id is read from the view when the request is built, so the view must be
        // non-null here even though the callbacks tolerate a null view.
        DataCenter.getInstance().getOneUserQuestion(pageIndex, view.getTargetUserId())
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Fetches the target user's profile and passes its friend part to updateView. On failure it
     * calls updateListViewData with null, the same call clearList makes, and shows no message.
     */
    private void loadFriendInfo() {
        BaseSubscriber<FriendEntity> subscriber = new BaseSubscriber<FriendEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException commonException) {
                if (null == view) {
                    return;
                }
                view.updateListViewData(null);
            }

            @Override
            protected void handleUserException(CommonException userException) {
                if (null == view) {
                    return;
                }
                view.updateListViewData(null);
            }

            @Override
            public void onResult(FriendEntity resBase) {
                if (null == view) {
                    return;
                }
                view.updateView(resBase.getFriend());
            }
        };
        DataCenter.getInstance().getUserInfo(view.getTargetUserId())
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Same pattern for lifting a block; success is reported through unBlackFriendSuccess.
     */
    private void removeFromBlacklist(String userId) {
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException commonException) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(commonException.getErrorMsg())) {
                    view.showMsg(commonException.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException userException) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(userException.getErrorMsg())) {
                    view.showMsg(userException.getErrorMsg());
                }
            }

            @Override
            public void onResult(ResBase resBase) {
                if (null == view) {
                    return;
                }
                view.unBlackFriendSuccess();
            }
        };
        DataCenter.getInstance().unblackFriend(userId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Same pattern for blocking userId; success is reported through blackFriendSuccess.
     */
    private void addToBlacklist(String userId) {
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException commonException) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(commonException.getErrorMsg())) {
                    view.showMsg(commonException.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException userException) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(userException.getErrorMsg())) {
                    view.showMsg(userException.getErrorMsg());
                }
            }

            @Override
            public void onResult(ResBase resBase) {
                if (null == view) {
                    return;
                }
                view.blackFriendSuccess();
            }
        };
        DataCenter.getInstance().blackFriend(userId, "")
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * These public entry points only delegate to the private request methods and add no
     * connectivity or login check of their own.
     */
    public void addFriend(String userId) {
        sendFriendRequest(userId);
    }

    public void deleteFriend(String userId) {
        removeFriend(userId);
    }

    public void blockUser(String userId) {
        addToBlacklist(userId);
    }

    public void unblockUser(String userId) {
        removeFromBlacklist(userId);
    }

    /**
     * 清空列表适配器的数据
     */
    private void clearList() {
        // Hands null to the list update; showFirstPage follows this with a second update that
        // passes questionList.
        view.updateListViewData(null);
    }

    /**
     * 展示第一页提问列表数据
     */
    private void showFirstPage(QuestionListEntity questionListEntity) {
        if (null == view) {
            return;
        }
        List<BaseQuestionEntity> data = questionListEntity.getData();
        // Example: an empty first page keeps questionList as onStart left it, empty, and the view
        // receives the null update and then that empty list.
        if (null == data || data.size() == 0) {
            clearList();
        } else {
            // Takes the response's list object itself, not a copy of its items.
            questionList = questionListEntity.getData();
        }
        view.updateListViewData(questionList);
    }

    /**
     * 继续追加一页提问列表数据
     */
    private void appendNextPage(QuestionListEntity questionListEntity) {
        if (null == view) {
            return;
        }
        List<BaseQuestionEntity> data = questionListEntity.getData();
        if (null == data || data.size() == 0) {
            // Undo the increment made in onStop so the next request asks for this page again; e.g.
            // page 3 empty turns pageIndex from 3 back to 2, and the next onStop requests 3 again.
            pageIndex--;
            view.showMsg(R.string.common_none_more_data);
            // The two-argument update is used on each path where no new items were added: here and
            // in both exception handlers of onStop.
            view.updateListViewData(questionList, true);
        } else {
            questionList.addAll(data);
            view.updateListViewData(questionList);
        }
    }

    /**
     * 加载用户信息，已登录时重新加载第一页提问
     */
    @Override
    protected void onStart() {
        // Offline, nothing is loaded, neither profile nor questions, and pageIndex and
        // questionList keep their old values.
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_1);
            return;
        }
        loadFriendInfo();
        // A logged-out session gets only the profile; the question list is neither reset nor
        // requested.
        if (!LoginSession.getInstance().isLoggedIn()) {
            return;
        }
        // Reset paging before the request so loadQuestions asks for page 1 and results start from
        // an empty list.
        pageIndex = 1;
        questionList.clear();
        loadQuestions();
    }

    /**
     * 加载下一页提问
     */
    @Override
    protected void onStop() {
        // Offline, the current list is sent to the view again and pageIndex stays unchanged,
        // because the increment below is never reached.
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            view.updateListViewData(questionList);
            return;
        }
        BaseSubscriber<QuestionListEntity> subscriber = new BaseSubscriber<QuestionListEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException commonException) {
                // Roll back before the null-view check so pageIndex stays consistent even when the
                // view is gone.
                pageIndex--;
                if (null == view) {
                    return;
                }
                // The network tip is added only when questions are already shown and the error
                // code is one of these two values; the no-more-data message and the list update
                // follow in every case, so both messages can appear.
                if (!questionList.isEmpty()
                        && (commonException.getErrorCode() == 1002
                        || commonException.getErrorCode() == 10021)) {
                    view.showMsg(R.string.net_empty_tip_2);
                }
                view.showMsg(R.string.common_none_more_data);
                view.updateListViewData(questionList, true);
            }

            @Override
            protected void handleUserException(CommonException userException) {
                pageIndex--;
                if (null == view) {
                    return;
                }
                view.showMsg(R.string.common_none_more_data);
                view.updateListViewData(questionList, true);
            }

            // No null-view check here; appendNextPage makes it.
            @Override
            public void onResult(QuestionListEntity resBase) {
                appendNextPage(resBase);
            }
        };
        // Pre-increment: with pageIndex at 1 after the first page, this requests page 2 and leaves
        // pageIndex at 2 unless a failure or an empty page rolls it back.
        DataCenter.getInstance().getOneUserQuestion(++pageIndex, view.getTargetUserId())
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }
}
