/*
 * Presents a paged list of articles of the type returned by the view's getListType. onStart resets
 * to page 1, clears the list and replaces it with the first page. onStop fetches the next page and
 * appends it. Both steps share page and articleList, so a failed or empty first load leaves the
 * list empty. With no end-of-list flag, every onStop past the last page asks the server again.
 */
package com.peltavan.android.full.user.home.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.article.entity.BaseExpertArticleEntity;
import com.peltavan.android.full.user.article.entity.ExpertArticleListEntity;
import com.peltavan.android.full.user.home.interfaces.PsychologicalArticleListContract;
import com.peltavan.android.full.user.publics.network.DataCenter;
import unnamed.NetworkUtils;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 心理文章列表
 */
public class PsychologicalArticleListPresenter extends PsychologicalArticleListContract.AbstractPresenter {
    /**
     * The last page that loaded. onStart sets it to 1, and onStop pre-increments it and rolls it
     * back on failure or an empty result.
     */
    private int page;
    private List<BaseExpertArticleEntity> articleList = new ArrayList<>();

    public PsychologicalArticleListPresenter(Activity context, PsychologicalArticleListContract.View view) {
        super(context, view);
    }

    /**
     * 刷新数据
     *
     * @param data
     */
    private void refreshArticles(ExpertArticleListEntity data) {
        if (view == null) {
            return;
        }
        List<BaseExpertArticleEntity> list = data.getData();
        // An empty first page keeps the list that onStart cleared and shows the empty view chosen
        // by the title. The now-empty list is still redrawn.
        if (list != null && list.size() != 0) {
            articleList = data.getData();
        } else {
            showEmptyState();
        }
        view.updateListViewData(articleList);
    }

    /**
     * 追加数据
     *
     * @param data
     */
    private void appendArticles(ExpertArticleListEntity data) {
        if (view == null) {
            return;
        }
        List<BaseExpertArticleEntity> list = data.getData();
        if (list != null && list.size() != 0) {
            articleList.addAll(list);
            view.updateListViewData(articleList);
        } else {
            page--;
            view.showMsg(R.string.common_none_more_data);
            view.updateListViewData(articleList, true);
        }
    }

    @Override
    protected void onStart() {
        // When offline or with an empty list title, nothing is requested, and page and articleList
        // keep their previous values.
        if (!NetworkUtils.isConnected()) {
            view.showLoadError();
            return;
        }

        //判断列表类型，不能为null
        if (TextUtils.isEmpty(view.getListTitle())) {
            view.updateListViewData(null);
            return;
        }

        page = 1;
        // Cleared before the request so old entries never mix with the new first page. This may be
        // the very list object stored from an earlier response.
        articleList.clear();
        BaseSubscriber<ExpertArticleListEntity> subscriber = new BaseSubscriber<ExpertArticleListEntity>(context, view) {
            /** 请求失败 */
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
            public void onResult(ExpertArticleListEntity data) {
                if (view == null) {
                    return;
                }
                refreshArticles(data);
            }
        };
        DataCenter.getInstance().getArticle(page, view.getListType()).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    @Override
    protected void onStop() {
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            view.updateListViewData(articleList);
            return;
        }

        BaseSubscriber<ExpertArticleListEntity> subscriber = new BaseSubscriber<ExpertArticleListEntity>(context, view) {
            /** 请求失败 */
            @Override
            protected void handleCommonException(CommonException e) {
                // Each failure rolls page back and then shows the end-of-list message and end
                // state. When articles are already listed, codes 1002 and 10021 also show the
                // network tip first.
                page--;
                if (view == null) {
                    return;
                }
                if (!articleList.isEmpty() && (e.getErrorCode() == 1002
                        || e.getErrorCode() == 10021)) {
                    view.showMsg(R.string.net_empty_tip_2);
                }
                view.showMsg(R.string.common_none_more_data);
                view.updateListViewData(articleList, true);
            }

            @Override
            protected void handleUserException(CommonException e) {
                page--;
                if (view == null) {
                    return;
                }
                view.showMsg(R.string.common_none_more_data);
                view.updateListViewData(articleList, true);
            }

            @Override
            public void onResult(ExpertArticleListEntity data) {
                appendArticles(data);
            }
        };

        // Pre-increment: page 1 asks for page 2, and an empty page 2 in appendArticles brings page
        // back to 1.
        DataCenter.getInstance().getArticle(++page, view.getListType()).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * 刷新empty state
     *
     */
    public void showEmptyState() {
		// The title "all" gets the no-data icon with the article tips; any other non-empty title
		// gets the search-empty icon and the search tips.
		if ("all".equals(view.getListTitle())) {
			view.showEmptyView(R.mipmap.ic_no_data,
					R.string.psychological_article_empty_tip_1,
					R.string.psychological_article_empty_tip_2);
		} else {
			view.showEmptyView(R.mipmap.ic_search_empty,
					R.string.search_empty_tip_1, R.string.search_empty_tip_2);
		}
    }
}
