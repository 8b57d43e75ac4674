/*
 * Loads a listener's detail screen and handles following that listener. refresh resets paging and
 * sends three separate requests, each with its own subscriber: the profile, the images, and the
 * first page of type-1 comments. Comments are kept in the comments list and paged through the
 * shared page counter. loadComments uses the current page, loadGoodComments pre-increments it, and
 * appendComments rolls it back when a page is empty or fails. follow and unfollow send add and
 * delete requests and report the new state through setGuanZhu. Every subscriber is registered with
 * rxManage, and every callback returns early when view is null.
 */
package com.peltavan.android.full.user.consultation.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertCommentEntity;
import com.peltavan.android.full.user.consultation.interfaces.ListenerDetailContract;
import com.peltavan.android.full.user.mine.entity.FriendEntity;
import com.peltavan.android.full.user.publics.entity.VpImageEntity;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkUtils;

public class ListenerDetailPresenter extends ListenerDetailContract.AbstractPresenter {
    private static final String TAG = ListenerDetailPresenter.class.getName();

    /**
     * Page of comments last requested. refresh sets it to 1, loadGoodComments raises it, and
     * appendComments lowers it on an empty or failed page.
     */
    private int page;
    /**
     * Comments shown so far. showComments may replace this reference, while appendComments adds to
     * it.
     */
    private List<ExpertCommentEntity> comments = new ArrayList<>();

    public ListenerDetailPresenter(Activity context, ListenerDetailContract.View
            view) {
        super(context, view);
    }

    /**
     * 关注
     */
    public void follow() {
        doFollow();
    }

    /**
     * 取消关注
     */
    public void unfollow() {
        doUnfollow();
    }

    /**
     * Returns the field itself. A caller keeping the result sees later appendComments additions,
     * but not a replacement made by showComments.
     */
    public List<ExpertCommentEntity> getComments() {
        return comments;
    }

    /**
     * 加载用户信息
     */
    private void loadFriendInfo() {
        BaseSubscriber<FriendEntity> subscribe = new BaseSubscriber<FriendEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                // On either kind of failure, the load-error view is shown only when offline.
                // updateView(null) is called in both cases, so the view always gets an answer.
                if (!NetworkUtils.isConnected()) {
                    view.showLoadError();
                }
                view.updateView(null);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!NetworkUtils.isConnected()) {
                    view.showLoadError();
                }
                view.updateView(null);
            }

            @Override
            public void onResult(FriendEntity response) {
                if (view == null) {
                    return;
                }
                view.updateView(response.getFriend());
            }
        };
        // Every request on this screen is keyed by view.getListenerId().
        DataCenter.getInstance().getUserInfo(view.getListenerId())
                .compose(RxUtils.<FriendEntity>applySchedulers(true, view))
                .subscribe(subscribe);
        rxManage.add((Disposable) subscribe);
    }

    /**
     * 加载照片
     */
    private void loadImages() {
        BaseSubscriber<VpImageEntity> subscribe = new BaseSubscriber<VpImageEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                // A failed image load passes null to updateImages.
                view.updateImages(null);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.updateImages(null);
            }

            @Override
            public void onResult(VpImageEntity response) {
                if (view == null) {
                    return;
                }
                view.updateImages(response.getData());
            }
        };
        DataCenter.getInstance().getExpertImage(view.getListenerId())
                .compose(RxUtils.<VpImageEntity>applySchedulers(true, view))
                .subscribe(subscribe);
        rxManage.add((Disposable) subscribe);
    }

    /**
     * 加载评论
     */
    private void loadComments(final int commentType) {
        BaseSubscriber<ExpertCommentEntity> subscribe = new BaseSubscriber<ExpertCommentEntity>
                (context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                // Type 1 goes through showComments, which stores the data in comments. Other types
                // go straight to the view without touching comments or page.
                if (commentType == 1) {
                    showComments(null);
                } else {
                    view.updateComments(null);
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (commentType == 1) {
                    showComments(null);
                } else {
                    view.updateComments(null);
                }
            }

            @Override
            public void onResult(ExpertCommentEntity response) {
                if (view == null) {
                    return;
                }
                if (commentType == 1) {
                    showComments(response);
                } else {
                    view.updateComments(response.getData());
                }
            }
        };
        // Uses page as it stands and does not change it, so right after refresh this asks for page
        // 1.
        DataCenter.getInstance().getExpertComment(page, view.getListenerId(), commentType)
                .compose(RxUtils.<ExpertCommentEntity>applySchedulers(true, view))
                .subscribe(subscribe);
        rxManage.add((Disposable) subscribe);
    }

    /**
     * 按类型加载评论
     *
     * @param type 类型
     */
    public void loadCommentsByType(int type) {
        loadComments(type);
    }

    /**
     * 加载下一页好评
     */
    public void loadGoodCommentsFirstPage() {
        // Delegates to loadGoodComments, which requests the page after the current one, so right
        // after refresh it asks for page 2.
        loadGoodComments();
    }

    /**
     * 加载好评
     */
    private void loadGoodComments() {
        LogUtils.logError(TAG, "updateGoodCommentView1");
        BaseSubscriber<ExpertCommentEntity> subscribe = new BaseSubscriber<ExpertCommentEntity>
                (context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                // A failure is handled like an empty page: appendComments(null) rolls the counter
                // back and reports that there is no more.
                appendComments(null);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                appendComments(null);
            }

            @Override
            public void onResult(ExpertCommentEntity response) {
                if (view == null) {
                    return;
                }
                appendComments(response);
            }
        };
        // Type 1 is fixed here, the same type refresh loads, so each appended page extends the
        // list that showComments stored.
        DataCenter.getInstance().getExpertComment(++page, view.getListenerId(), 1)
                .compose(RxUtils.<ExpertCommentEntity>applySchedulers(true, view))
                .subscribe(subscribe);
        rxManage.add((Disposable) subscribe);
    }

    /**
     * 刷新
     */
    public void refresh() {
        // With no view, this only logs; page and comments are left untouched.
        if (view == null) {
            LogUtils.logError(TAG, "mView isNull");
            return;
        }
        // When offline, only a message is shown; page and comments keep their previous values.
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_1);
            return;
        }
        // The reset must come before the requests, so that loadComments(1) asks for page 1 and
        // showComments starts from an empty list.
        page = 1;
        comments.clear();
        loadFriendInfo();
        loadImages();
        loadComments(1);
        // Called after the three requests are sent; their callbacks arrive later on whatever
        // schedule applySchedulers sets.
        view.showLoading();
    }

    /**
     * 初始化评论数据
     *
     * @param response 数据
     */
    private void showComments(ExpertCommentEntity response) {
        if (view == null) {
            return;
        }
        // No update call in this method passes comments to the view; the view is only told to show
        // and then finish loading.
        view.showLoading();
        List<ExpertCommentEntity> tempList = null;
        if (response != null) {
            tempList = response.getData();
        }
        // A null or empty result leaves comments as refresh cleared it, which is an empty list.
        if (tempList != null && tempList.size() > 0) {
            comments = response.getData();
        }
        view.finishLoading();
    }

    /**
     * 加载好评数据源
     *
     * @param response 数据
     */
    private void appendComments(ExpertCommentEntity response) {
        LogUtils.logError(TAG, "updateGoodCommentView2");
        if (view == null) {
            return;
        }
        view.showLoading();
        List<ExpertCommentEntity> tempList = null;
        if (response != null) {
            tempList = response.getData();
        }
        // Null comes from both error handlers. In that case, or with an empty page, the ++page is
        // undone and false is passed with the unchanged list. For example, page 2 failing takes
        // page back to 1.
        if (tempList == null || tempList.size() == 0) {
            page--;
            view.updateCommentsWithMore(comments, false);
            return;
        }
        // Pages are appended as they arrive, with no check for ids already in the list.
        comments.addAll(tempList);
        view.updateCommentsWithMore(comments, true);
    }

    /**
     * 关注
     */
    private void doFollow() {
        BaseSubscriber<ResBase> subscribe = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                // Blank error messages are not shown, and the follow state is left as it was on
                // any failure.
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

            @Override
            public void onResult(ResBase response) {
                if (view == null) {
                    return;
                }
                // Only a successful response marks the listener as followed.
                view.setGuanZhu(true);
            }
        };
        DataCenter.getInstance().addExpert(view.getListenerId())
                .compose(RxUtils.<ResBase>applySchedulers(true, view))
                .subscribe(subscribe);
        rxManage.add((Disposable) subscribe);
    }

    /**
     * 取消关注
     */
    private void doUnfollow() {
        BaseSubscriber<ResBase> subscribe = new BaseSubscriber<ResBase>(context, view) {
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

            @Override
            public void onResult(ResBase response) {
                if (view == null) {
                    return;
                }
                // Only a successful response marks the listener as not followed.
                view.setGuanZhu(false);
            }
        };
        DataCenter.getInstance().deleteExpert(view.getListenerId())
                .compose(RxUtils.<ResBase>applySchedulers(true, view))
                .subscribe(subscribe);
        rxManage.add((Disposable) subscribe);
    }
}
