/*
 * Loads the expert article list page by page and runs delete, collect and like actions on single
 * articles. onStart resets pageNumber and articleList and loads the first page. For list type 1 it
 * reads the local article database; otherwise it calls DataCenter, and onFirstPageLoaded also puts
 * locally stored articles ahead of the online ones. onStop fetches the next page, and
 * onMorePageLoaded appends it to the same articleList, so the view is always given the whole
 * accumulated list. Each network call uses a BaseSubscriber that drops its result when the view is
 * null, and each subscriber is added to rxManage.
 */
package com.peltavan.android.full.user.article.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.article.db.ExpertArticleDataBaseManagerAbstract;
import com.peltavan.android.full.user.article.entity.BaseExpertArticleEntity;
import com.peltavan.android.full.user.article.entity.ExpertArticleListEntity;
import com.peltavan.android.full.user.article.interfaces.ExpertArticleListContract;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkUtils;

/**
 * 文章列表
 */

public class ExpertArticleListPresenter extends ExpertArticleListContract.AbstractPresenter {

    /**
     * Page last requested from the server. onStart sets it to 1 and onStop pre-increments it, then
     * steps it back when the page is empty or fails, so a retry asks for the same page. Example:
     * after page 1, onStop requests 2; an empty reply returns it to 1, and the next onStop
     * requests 2 again.
     */
    private int pageNumber;
    /**
     * Accumulated list handed to the view on every update. It is cleared only in onStart, so pages
     * and local articles are appended after what is already there.
     */
    private List<BaseExpertArticleEntity> articleList = new ArrayList<>();

    public ExpertArticleListPresenter(Activity context, ExpertArticleListContract.View view) {
        super(context, view);
    }

    /**
     * Signals an empty list by passing null to updateListViewData.
     */
    private void showEmptyView() {
        view.updateListViewData(null);
    }

    // 第一页数据
    private void onFirstPageLoaded(ExpertArticleListEntity entity) {
        if (view == null) {
            return;
        }
        // Local articles are read from the database only for list type 0. For any other type the
        // local list stays null and only online entries are added.
        List<BaseExpertArticleEntity> localArticleList = null;
        if (view.getListType() == 0) // 查看在线列表才显示本地暂存的列表
        {
            localArticleList = ExpertArticleDataBaseManagerAbstract.getInstance().getAll();
        }
        List<BaseExpertArticleEntity> onlineArticleList = entity.getData();
        // Local entries go in before online ones. Example: 2 stored articles and 10 from the
        // server give a 12-item list with the 2 stored ones first.
        if (localArticleList != null && localArticleList.size() > 0) {
            showEmptyView();
            articleList.addAll(localArticleList);
        }

        if (onlineArticleList != null && onlineArticleList.size() > 0) {
            showEmptyView();
            articleList.addAll(onlineArticleList);
        }


        // If neither source added anything, the view is left with the null list. Otherwise the
        // accumulated list is passed last, so it is what the view ends up with.
        if (articleList.size() <= 0) {
            showEmptyView();
            return;
        }
        view.updateListViewData(articleList);
    }

    // 加载更多数据
    private void onMorePageLoaded(ExpertArticleListEntity entity) {
        if (view == null) {
            return;
        }
        List<BaseExpertArticleEntity> list = entity.getData();
        // An empty or missing page ends paging. pageNumber is stepped back so the page is not
        // counted, and the unchanged list is resent through the form of updateListViewData that
        // takes true.
        if (list == null || list.size() == 0) {
            pageNumber--;
            view.showMsg(R.string.common_none_more_data);
            view.updateListViewData(articleList, true);
            return;
        }

        articleList.addAll(list);
        view.updateListViewData(articleList);
    }

    // 删除文章
    public void deleteArticle(String articleId, boolean local) {
        // A locally stored article is removed from the database and reported as deleted at once,
        // with no network call.
        if (local) {
            // 更新本地
            ExpertArticleDataBaseManagerAbstract.getInstance().deleteById(articleId);
            view.onArticleDeleted(articleId);
            return;
        }
        // 更新远程
        BaseSubscriber subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (ExpertArticleListPresenter.this.view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    ExpertArticleListPresenter.this.view.showMsg(e.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (ExpertArticleListPresenter.this.view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    ExpertArticleListPresenter.this.view.showMsg(e.getMsg());
                }
            }

            @Override
            public void onResult(ResBase response) {
                if (ExpertArticleListPresenter.this.view == null) {
                    return;
                }

                ExpertArticleListPresenter.this.view.onArticleDeleted(articleId);
            }
        };
        // Remote deletion. The view hears onArticleDeleted only after DataCenter.deleteArticle
        // succeeds; on failure, a non-empty server message is shown instead.
        DataCenter.getInstance()
                .deleteArticle(articleId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);

        // The subscriber is added to rxManage, as every network subscriber in this presenter is.
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Sends the id to DataCenter.offArticle and reports success through onArticleCollected. Errors
     * show their message only when it is non-empty; otherwise they are silent.
     */
    public void collectArticle(String articleId) {
        BaseSubscriber subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (ExpertArticleListPresenter.this.view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    ExpertArticleListPresenter.this.view.showMsg(e.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (ExpertArticleListPresenter.this.view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    ExpertArticleListPresenter.this.view.showMsg(e.getMsg());
                }
            }

            @Override
            public void onResult(ResBase response) {
                if (ExpertArticleListPresenter.this.view == null) {
                    return;
                }

                ExpertArticleListPresenter.this.view.onArticleCollected(articleId);
            }
        };

        DataCenter.getInstance()
                .offArticle(articleId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);

        rxManage.add((Disposable) subscriber);
    }

    /**
     * Same pattern as collectArticle, but calls DataCenter.releaseArticle and reports success
     * through onArticleLiked.
     */
    public void likeArticle(String articleId) {
        BaseSubscriber subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (ExpertArticleListPresenter.this.view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    ExpertArticleListPresenter.this.view.showMsg(e.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (ExpertArticleListPresenter.this.view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    ExpertArticleListPresenter.this.view.showMsg(e.getMsg());
                }
            }

            @Override
            public void onResult(ResBase response) {
                if (ExpertArticleListPresenter.this.view == null) {
                    return;
                }

                ExpertArticleListPresenter.this.view.onArticleLiked(articleId);
            }
        };

        DataCenter.getInstance()
                .releaseArticle(articleId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);

        rxManage.add((Disposable) subscriber);
    }

    @Override
    protected void onStart() {
        // Only the online list needs a connection. List type 1 is loaded from the database even
        // when offline.
        if (view.getListType() != 1 && !NetworkUtils.isConnected()) {
            view.showLoadError();
            return;
        }
        // Resets paging and drops earlier entries before any source is read, so each start builds
        // the list afresh.
        pageNumber = 1;
        articleList.clear();
        if (view.getListType() == 1) // 离线
        {
            List<BaseExpertArticleEntity> localArticleList = ExpertArticleDataBaseManagerAbstract.getInstance().getAll();
            // The offline list is shown in one go. An empty result first sends the null list, then
            // the empty articleList.
            if (localArticleList != null && localArticleList.size() != 0) {
                articleList.addAll(localArticleList);
            } else {
                showEmptyView();
            }
            view.updateListViewData(articleList);
            return;
        }

        BaseSubscriber subscriber = new BaseSubscriber<ExpertArticleListEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (ExpertArticleListPresenter.this.view == null) {
                    return;
                }
                // A failed first page shows the load error rather than a text message.
                ExpertArticleListPresenter.this.view.showLoadError();
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (ExpertArticleListPresenter.this.view == null) {
                    return;
                }
                ExpertArticleListPresenter.this.view.showLoadError();
            }

            @Override
            public void onResult(ExpertArticleListEntity response) {
                if (ExpertArticleListPresenter.this.view == null) {
                    return;
                }

                onFirstPageLoaded(response);
            }
        };

        // Requests page 1 for the view's list type; onFirstPageLoaded runs on success.
        DataCenter.getInstance()
                .getExpertArticleList(pageNumber, view.getListType())
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    @Override
    protected void onStop() {
        // With no connection, no page is requested and pageNumber is left unchanged. The view gets
        // the network tip and the current list.
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            view.updateListViewData(articleList);
            return;
        }

        // The offline list has no further pages, because onStart loaded every stored article, so
        // the end-of-data message is shown at once.
        if (view.getListType() == 1) // 离线
        {
            view.showMsg(R.string.common_none_more_data);
            view.updateListViewData(articleList, true);
            return;
        }

        BaseSubscriber subscriber = new BaseSubscriber<ExpertArticleListEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                // The pre-increment is undone before the view check, so the next call retries the
                // same page even if the view is gone.
                pageNumber--;
                if (ExpertArticleListPresenter.this.view == null) {
                    return;
                }
                // If entries are already shown and the code is 1002 or 10021, the network tip is
                // shown as well. Every common failure then also shows the end-of-data message and
                // resends the list with true.
                if (!articleList.isEmpty() && (e.getCode() == 1002 || e.getCode() == 10021)) {
                    ExpertArticleListPresenter.this.view.showMsg(R.string.net_empty_tip_2);
                }

                ExpertArticleListPresenter.this.view.showMsg(R.string.common_none_more_data);
                ExpertArticleListPresenter.this.view.updateListViewData(articleList, true);

            }

            @Override
            protected void handleUserException(CommonException e) {
                pageNumber--;
                if (ExpertArticleListPresenter.this.view == null) {
                    return;
                }
                ExpertArticleListPresenter.this.view.showMsg(R.string.common_none_more_data);
                ExpertArticleListPresenter.this.view.updateListViewData(articleList, true);
            }

            @Override
            public void onResult(ExpertArticleListEntity response) {
                // There is no view check here because onMorePageLoaded does its own.
                onMorePageLoaded(response);
            }
        };
        // pageNumber is incremented before the call so the request asks for the next page. The
        // failure handlers and onMorePageLoaded undo this when nothing is added.
        DataCenter.getInstance()
                .getExpertArticleList(++pageNumber, view.getListType())
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

}
