/*
 * Drives the expert detail screen. loadData resets paging and both caches, then starts separate
 * requests for the expert profile, products, images, the first comment page and the first article
 * page, and each result reaches the view on its own. Follow, unfollow and pay each send one
 * request, and its result either changes the follow mark or opens the order list or recharge
 * screen. Comment and article paging share their counters with the cached lists: a load-more step
 * raises the page before its request and lowers it again when that page is empty or fails. Every
 * subscription created here is handed to rxManage.
 */
package com.peltavan.android.full.user.consultation.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.article.entity.BaseExpertArticleEntity;
import com.peltavan.android.full.user.article.entity.ExpertArticleListEntity;
import com.peltavan.android.full.user.consultation.entity.ExpertCommentEntity;
import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;
import com.peltavan.android.full.user.consultation.interfaces.ExpertDetailContract;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.mine.entity.ExpertFriendEntity;
import com.peltavan.android.full.user.mine.ui.activity.MyOrderListActivity;
import com.peltavan.android.full.user.mine.ui.activity.RechargeActivity;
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

public class ExpertDetailPresenter extends ExpertDetailContract.AbstractPresenter
{
    private static final String TAG = ExpertDetailPresenter.class.getName();
    /**
     * Last requested article page. loadData sets it to 1, and loadMoreArticles raises it before a
     * request and lowers it again on an empty or failed page.
     */
    private int articlePage;
    /**
     * Comment page. loadData and loadComments use it unchanged, loadGoodComments pre-increments
     * it, and showGoodComments steps it back on an empty or failed page.
     */
    private int commentPage;
    /**
     * Set once an article load-more returns an empty page; while it is true, loadMoreArticles
     * sends no request, and only loadData clears it.
     */
    boolean noMoreData = false;
    /**
     * Articles shown so far; showArticles may replace this list with a response's list, and
     * showMoreArticles appends to it.
     */
    private List<BaseExpertArticleEntity> articleList = new ArrayList<BaseExpertArticleEntity>();
    /**
     * Cached comments; showComments may swap in the response's list, while showGoodComments
     * appends pages to it.
     */
    private List<ExpertCommentEntity> commentList = new ArrayList<ExpertCommentEntity>();
    public ExpertDetailPresenter(Activity activity, ExpertDetailContract.View view)
    {
        super(activity, view);
    }

    /**
     * The public methods from here on only forward to the private request methods below.
     */
    public void pay(String productId)
    {
        payForConsultation(productId);
    }

    public void unfollow()
    {
        cancelFollowExpert();
    }

    /**
     * Returns the live field, not a copy. Because showComments can replace the field, a reference
     * kept from an earlier call may no longer be the cached list.
     */
    public List<ExpertCommentEntity> getCommentList()
    {
        return commentList;
    }

    /**
     * Requests the current commentPage without changing it, and passes type through to the server.
     */
    public void requestComments(int type)
    {
        loadComments(type);
    }

    /**
     * Fetches the next comment page and appends it; for example, after loadData commentPage is 1,
     * so this asks for page 2.
     */
    public void requestGoodComments()
    {
        loadGoodComments();
    }

    public void follow()
    {
        followExpert();
    }

    /**
     * Starts a full refresh. It needs an attached view and a network connection; without either,
     * it logs or shows the offline tip and sends nothing.
     */
    public void loadData()
    {
        if (view == null)
        {
            LogUtils.logError(TAG, "mView isNull");
            return;
        }
        if (!NetworkUtils.isConnected())
        {
            view.showMsg(R.string.net_empty_tip_1);
            return;
        }
        // Paging is reset before any request reads the counters, so the first comment and article
        // requests both ask for page 1.
        articlePage = 1;
        commentPage = 1;
        noMoreData = false;
        // The loading state ends when showComments handles the first comment page, whether that
        // page succeeds or fails.
        view.showLoading();
        // The caches are cleared because showArticles and showComments keep the old list when a
        // page fails; this way a failed first page leaves an empty list instead of data from the
        // previous expert or load.
        articleList.clear();
        commentList.clear();
        // The five requests are independent of one another, and their results may reach the view
        // in any order.
        loadExpertInfo();
        loadProducts();
        loadImages();
        loadComments(1);
        loadArticles();
    }

    /**
     * Both error kinds show the server message, if there is one, and then open recharge for this
     * expert; a success opens the order list for the expert.
     */
    private void payForConsultation(String productId)
    {
        BaseSubscriber subscriber = new BaseSubscriber<ResBase>(context, view)
        {

            @Override
            protected void handleCommonException(CommonException exception)
            {
                if (view == null)
                {
                    return;
                }
                if (!TextUtils.isEmpty(exception.getMsg()))
                {
                    view.showMsg((exception.getMsg()));
                }
                RechargeActivity.launchRecharge(view.getExpertId());
            }

            @Override
            protected void handleUserException(CommonException exception)
            {
                if (view == null)
                {
                    return;
                }
                if (!TextUtils.isEmpty(exception.getMsg()))
                {
                    view.showMsg((exception.getMsg()));
                }
                RechargeActivity.launchRecharge(view.getExpertId());
            }

            @Override
            public void onResult(ResBase data)
            {
                if (view == null)
                {
                    return;
                }

                MyOrderListActivity.launchWithTargetId(view.getExpertId());
            }
        };
        DataCenter.getInstance().buyExpertProduct(productId,"").compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        // Hands the subscriber to rxManage along with the others; the cast works only because
        // BaseSubscriber is used as a Disposable.
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Removes the expert from the follow list. Errors only show the server message, and a success
     * turns the follow mark off.
     */
    private void cancelFollowExpert()
    {
        BaseSubscriber subscriber = new BaseSubscriber<ResBase>(context, view)
        {

            @Override
            protected void handleCommonException(CommonException exception)
            {
                if (view == null)
                {
                    return;
                }
                if (!TextUtils.isEmpty(exception.getMsg()))
                {
                    view.showMsg((exception.getMsg()));
                }
            }

            @Override
            protected void handleUserException(CommonException exception)
            {
                if (view == null)
                {
                    return;
                }
                if (!TextUtils.isEmpty(exception.getMsg()))
                {
                    view.showMsg((exception.getMsg()));
                }
            }

            @Override
            public void onResult(ResBase data)
            {
                if (view == null)
                {
                    return;
                }

                view.setGuanZhu(false);
            }
        };
        // The expert id is read from the view, so the view must be attached when unfollow is
        // called.
        DataCenter.getInstance().deleteExpert(view.getExpertId()).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    // type 1 refreshes the cached comment list, other types go straight to the view
    private void loadComments(final int type)
    {
        // Failures follow the same type split as results: for type 1, showComments(null) keeps the
        // cached list, and for other types the view gets null.
        BaseSubscriber subscriber = new BaseSubscriber<ExpertCommentEntity>(context, view)
        {

            @Override
            protected void handleCommonException(CommonException exception)
            {
                if (view == null)
                {
                    return;
                }
                if (type == 1)
                {
                    showComments(null);
                }
                else
                {
                    view.updateComments(null);
                }
            }

            @Override
            protected void handleUserException(CommonException exception)
            {
                if (view == null)
                {
                    return;
                }
                if (type == 1)
                {
                    showComments(null);
                }
                else
                {
                    view.updateComments(null);
                }
            }

            @Override
            public void onResult(ExpertCommentEntity p)
            {
                if (view == null)
                {
                    return;
                }
                if (type == 1)
                {
                    showComments(p);
                }
                else
                {
                    view.updateComments(p.getData());
                }
            }
        };
        // commentPage is used unchanged, so right after loadData this requests page 1.
        DataCenter.getInstance().getExpertComment(commentPage, view.getExpertId(), type).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Loads the next page of type-1 comments so it can be appended to the cache.
     */
    private void loadGoodComments()
    {
        LogUtils.logError(TAG, "updateGoodCommentView1");
        BaseSubscriber subscriber = new BaseSubscriber<ExpertCommentEntity>(context, view)
        {

            @Override
            protected void handleCommonException(CommonException exception)
            {
                if (view == null)
                {
                    return;
                }
                showGoodComments(null);
            }

            @Override
            protected void handleUserException(CommonException exception)
            {
                if (view == null)
                {
                    return;
                }
                showGoodComments(null);
            }

            @Override
            public void onResult(ExpertCommentEntity p)
            {
                if (view == null)
                {
                    return;
                }
                showGoodComments(p);
            }
        };

        // The pre-increment advances the page before the request, and showGoodComments undoes it
        // if the page is empty or the request fails. Example: with commentPage at 1, this asks for
        // page 2, and an empty reply sets it back to 1.
        DataCenter.getInstance().getExpertComment(++commentPage, view.getExpertId(), 1).compose(RxUtils.applySchedulers(true,
        view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Sends the expert's images to the view, or null on either kind of error.
     */
    private void loadImages()
    {
        BaseSubscriber subscriber = new BaseSubscriber<VpImageEntity>(context, view)
        {

            @Override
            protected void handleCommonException(CommonException exception)
            {
                if (view == null)
                {
                    return;
                }
                view.updateImages(null);
            }

            @Override
            protected void handleUserException(CommonException exception)
            {
                if (view == null)
                {
                    return;
                }
                view.updateImages(null);
            }

            @Override
            public void onResult(VpImageEntity p)
            {
                if (view == null)
                {
                    return;
                }
                view.updateImages(p.getData());
            }
        };
        DataCenter.getInstance().getExpertImage(view.getExpertId()).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Errors show the load-error state only when the device is offline; any other failure leaves
     * the view as it is.
     */
    private void loadExpertInfo()
    {
        BaseSubscriber subscriber = new BaseSubscriber<ExpertFriendEntity>(context, view)
        {

            @Override
            protected void handleCommonException(CommonException exception)
            {
                if (view == null)
                {
                    return;
                }
                if (!NetworkUtils.isConnected())
                {
                    view.showLoadError();
                }
            }

            @Override
            protected void handleUserException(CommonException exception)
            {
                if (view == null)
                {
                    return;
                }
                if (!NetworkUtils.isConnected())
                {
                    view.showLoadError();
                }
            }

            @Override
            public void onResult(ExpertFriendEntity p)
            {
                // The friend record is saved before the view check, so the local copy is refreshed
                // even after the view has detached.
                FriendInfoDataBaseManagerAbstract.getInstance().saveFriendInfo(p.getExpertFriend());
                if (view == null)
                {
                    return;
                }
                view.updateExpertView(p.getExpertFriend());
            }
        };
        DataCenter.getInstance().getExpertInfo(view.getExpertId()).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Sends the product list to the view, or null on either kind of error.
     */
    private void loadProducts()
    {
        BaseSubscriber subscriber = new BaseSubscriber<ExpertProductEntity>(context, view)
        {

            @Override
            protected void handleCommonException(CommonException exception)
            {
                if (view == null)
                {
                    return;
                }
                view.updateProductView(null);
            }

            @Override
            protected void handleUserException(CommonException exception)
            {
                if (view == null)
                {
                    return;
                }
                view.updateProductView(null);
            }

            @Override
            public void onResult(ExpertProductEntity p)
            {
                if (view == null)
                {
                    return;
                }

                view.updateProductView(p.getData());
            }
        };
        DataCenter.getInstance().getExpertProduct(view.getExpertId()).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * These handlers have no view check of their own because showArticles does it.
     */
    private void loadArticles()
    {
        BaseSubscriber subscriber = new BaseSubscriber<ExpertArticleListEntity>(context, view)
        {

            @Override
            protected void handleCommonException(CommonException exception)
            {
                showArticles(null);
            }

            @Override
            protected void handleUserException(CommonException exception)
            {
                showArticles(null);
            }

            @Override
            public void onResult(ExpertArticleListEntity p)
            {
                showArticles(p);
            }
        };
        // Requests articlePage with type 0; right after loadData, that is page 1.
        DataCenter.getInstance().getExpertArticle(articlePage, view.getExpertId(), 0).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Load-more for articles. Once noMoreData is set, it only repeats the end message and redraws
     * the current list, and it sends no request until loadData clears the flag.
     */
    private void loadMoreArticles()
    {
        if (noMoreData)
        {
            view.showMsg(R.string.common_none_more_data);
            view.updateListViewData(articleList, true);
        }
        else
        {
            BaseSubscriber subscriber = new BaseSubscriber<ExpertArticleListEntity>(context, view)
            {

                @Override
                protected void handleCommonException(CommonException exception)
                {
                    // The page is rolled back before the view check, so it is undone even if the
                    // view is gone.
                    articlePage--;
                    if (view == null)
                    {
                        return;
                    }
                    // The offline tip appears only when some articles are already shown and the
                    // code is 1002 or 10021; the list is redrawn in every case.
                    if (!articleList.isEmpty()&&(exception.getCode() == 1002 || exception.getCode() == 10021))
                    {
                        view.showMsg(R.string.net_empty_tip_2);
                    }
                    view.updateListViewData(articleList, false);
                }

                @Override
                protected void handleUserException(CommonException exception)
                {
                    articlePage--;
                    if (view == null)
                    {
                        return;
                    }
                    view.updateListViewData(articleList, false);
                }

                @Override
                public void onResult(ExpertArticleListEntity p)
                {
                    showMoreArticles(p);
                }
            };
            // Pre-increment. For example, if articlePage is 1, this requests page 2, and a failure
            // or empty reply returns it to 1.
            DataCenter.getInstance().getExpertArticle(++articlePage, view.getExpertId(), 0).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
            rxManage.add((Disposable) subscriber);
        }
    }

    /**
     * Replaces the cached comments only when the page is not empty; a null or empty page keeps the
     * old list. It does not pass the list to the view, which can read it through getCommentList,
     * and it always ends with finishLoading once a view is attached.
     */
    private void showComments(ExpertCommentEntity p)
    {
        if (view == null)
        {
            return;
        }
        view.showLoading();
        // This local variable shadows the field; this.commentList is the cache.
        List<ExpertCommentEntity> commentList = null;
        if (p != null)
        {
            commentList = p.getData();
        }
        if (commentList != null && commentList.size() > 0)
        {
            this.commentList = p.getData();
        }
        view.finishLoading();
    }

    /**
     * Uses the same keep-or-replace rule as showComments for the article cache, then redraws with
     * false whether or not the list changed.
     */
    private void showArticles(ExpertArticleListEntity p)
    {
        if (view == null)
        {
            return;
        }

        List<BaseExpertArticleEntity> articleList = null;
        if (p != null)
        {
            articleList = p.getData();
        }
        if (articleList != null && articleList.size() > 0)
        {
            this.articleList = p.getData();
        }
        view.updateListViewData(this.articleList, false);
    }

    /**
     * Appends a non-empty page and reports hasMore as true. An empty or failed page steps
     * commentPage back and reports false with the list unchanged. Example: a cache of 10 plus a
     * page of 10 sends 20 items with true.
     */
    private void showGoodComments(ExpertCommentEntity p)
    {
        LogUtils.logError(TAG, "updateGoodCommentView2");
        if (view == null)
        {
            return;
        }
        view.showLoading();
        List<ExpertCommentEntity> commentList = null;
        if (p != null)
        {
            commentList = p.getData();
        }
        if (commentList != null && commentList.size() != 0)
        {
            this.commentList.addAll(commentList);
            view.updateCommentsWithMore(this.commentList, true);
        }
        else
        {
            // Undoing the increment from loadGoodComments means the same page is requested again
            // next time.
            commentPage--;
            view.updateCommentsWithMore(this.commentList, false);
        }
    }

    /**
     * Appends a non-empty page. An empty page steps the page back, sets noMoreData,
     * and shows the end message.
     */
    private void showMoreArticles(ExpertArticleListEntity p)
    {
        if (view == null)
        {
            return;
        }

        List<BaseExpertArticleEntity> articleList = null;
        if (p != null)
        {
            articleList = p.getData();
        }
        // In this presenter, updateListViewData gets true only together with the no-more-data
        // message.
        if (articleList != null && articleList.size() != 0)
        {
            this.articleList.addAll(articleList);
            view.updateListViewData(this.articleList, false);
        }
        else
        {
            articlePage--;
            noMoreData = true;
            view.showMsg(R.string.common_none_more_data);
            view.updateListViewData(this.articleList, true);
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        loadMoreArticles();
    }

    /**
     * Works like cancelFollowExpert but calls addExpert: a success turns the follow mark on, and
     * errors show the server message.
     */
    private void followExpert()
    {
        BaseSubscriber subscriber = new BaseSubscriber<ResBase>(context, view)
        {

            @Override
            protected void handleCommonException(CommonException exception)
            {
                if (view == null)
                {
                    return;
                }
                if (!TextUtils.isEmpty(exception.getMsg()))
                {
                    view.showMsg((exception.getMsg()));
                }
            }

            @Override
            protected void handleUserException(CommonException exception)
            {
                if (view == null)
                {
                    return;
                }
                if (!TextUtils.isEmpty(exception.getMsg()))
                {
                    view.showMsg((exception.getMsg()));
                }
            }

            @Override
            public void onResult(ResBase data)
            {
                if (view == null)
                {
                    return;
                }

                view.setGuanZhu(true);
            }
        };
        DataCenter.getInstance().addExpert(view.getExpertId()).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }
}
