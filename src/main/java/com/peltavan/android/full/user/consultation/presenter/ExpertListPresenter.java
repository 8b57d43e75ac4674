/*
 * Drives a paged, searchable list of experts for its view. onStart fetches page 1 for the view's
 * title, page type and current page. onStop fetches the next page and merges it into the list
 * already shown. Both methods share the page counter and the experts list, so onStart has to run
 * first for the counter to start at 1. Each request's subscriber is registered with rxManage, and
 * every callback returns early when view is null. initMenu separately fetches the menu and passes
 * its data to the view, ignoring any failure.
 */
package com.peltavan.android.full.user.consultation.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertMenuEntity;
import com.peltavan.android.full.user.consultation.interfaces.ExpertListContract;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.mine.entity.ExpertFriendListEntity;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkUtils;

public class ExpertListPresenter extends ExpertListContract.AbstractPresenter {

    /**
     * Number of the last page requested. onStart sets it to 1 and onStop raises it before each
     * request. It is lowered again when that page fails or comes back empty, so after a failed
     * page 3 it stays at 2.
     */
    private int page;

    /**
     * Items shown so far. refreshList may replace this reference with the list the response
     * returned, and appendList then adds to whichever list it holds.
     */
    private List<BaseExpertFriendEntity> experts = new ArrayList<>();

    public ExpertListPresenter(Activity context, ExpertListContract.View view) {
        super(context, view);
    }

    /**
     * 加载菜单
     */
    private void loadMenu() {
        // Both error handlers return without doing anything, so a failed menu load leaves the
        // view's menu as it was.
        BaseSubscriber<ExpertMenuEntity> subscribe = new BaseSubscriber<ExpertMenuEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                return;
            }

            @Override
            protected void handleUserException(CommonException e) {
                return;
            }

            @Override
            public void onResult(ExpertMenuEntity response) {
                if (view == null) {
                    return;
                }
                view.updateMenuView(response.getData());
            }
        };
        DataCenter.getInstance().getAllMenu()
                .compose(RxUtils.<ExpertMenuEntity>applySchedulers(true,view))
                .subscribe(subscribe);
        // The cast relies on the subscriber also being a Disposable. Registering it lets rxManage
        // dispose this request together with the others.
        rxManage.add((Disposable) subscribe);
    }

    /**
     * 显示空布局
     */
    public void showEmpty() {
        // The exact title "all" gets the no-data image and the expert tips. Any other title is
        // shown as a search with no hits.
        if ("all".equals(view.getTitle())) {
            view.showEmptyView(R.mipmap.ic_no_data, R.string.expert_empty_tip_1, R.string
                    .expert_empty_tip_2);
        } else {
            view.showEmptyView(R.mipmap.ic_search_empty, R.string.search_empty_tip_1, R.string
                    .search_empty_tip_2);
        }
    }

    public void initMenu(){
        loadMenu();
    }

    /**
     * 加载第一页
     */
    @Override
    public void onStart() {
        // This check runs before anything is reset, so when offline, page and experts keep their
        // previous values.
        if (!NetworkUtils.isConnected()) {
            view.showLoadError();
            return;
        }
        // With an empty title, no request is sent and the view receives null as its list data.
        if (TextUtils.isEmpty(view.getTitle())) {
            view.updateListViewData(null);
            return;
        }
        page = 1;
        experts.clear();
        BaseSubscriber<ExpertFriendListEntity> subscribe = new
                BaseSubscriber<ExpertFriendListEntity>(context, view) {
                    @Override
                    protected void handleCommonException(CommonException e) {
                        if (view == null) {
                            return;
                        }
                        // A 1002 or 10021 error only shows a message when items are already
                        // loaded. With an empty list, or with any other code, the load-error view
                        // is shown instead.
                        if (!experts.isEmpty() && (e.getErrorCode() == 1002 || e.getErrorCode() == 10021)) {
                            view.showMsg(R.string.net_empty_tip_2);
                        } else {
                            view.showLoadError();
                        }
                    }

                    @Override
                    protected void handleUserException(CommonException e) {
                        if (view == null) {
                            return;
                        }
                        view.showLoadError();
                    }

                    @Override
                    public void onResult(ExpertFriendListEntity response) {
                        refreshList(response);
                    }
                };
        DataCenter.getInstance().searchExpert(page, view.getPageType(), view.getTitle(),view.getCurrentPage
                ())
                .compose(RxUtils.<ExpertFriendListEntity>applySchedulers(true, view))
                .subscribe(subscribe);
        rxManage.add((Disposable) subscribe);
    }

    /**
     * 加载更多
     */
    @Override
    protected void onStop() {
        // When offline, the current list is pushed back unchanged and page is not incremented.
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            view.updateListViewData(experts);
            return;
        }
        BaseSubscriber<ExpertFriendListEntity> subscribe = new
                BaseSubscriber<ExpertFriendListEntity>(context, view) {
                    @Override
                    protected void handleCommonException(CommonException e) {
                        // Undoes the ++page done when the request was sent, so the next load-more
                        // asks for the same page again.
                        page--;
                        if (view == null) {
                            return;
                        }
                        if (!experts.isEmpty() && (e.getErrorCode() == 1002 || e.getErrorCode() == 10021)) {
                            view.showMsg(R.string.net_empty_tip_2);
                        }
                        view.showMsg(R.string.common_none_more_data);
                        view.updateListViewData(experts, true);
                    }

                    @Override
                    protected void handleUserException(CommonException e) {
                        page--;
                        if (view == null) {
                            return;
                        }
                        view.showMsg(R.string.common_none_more_data);
                        view.updateListViewData(experts, true);
                    }

                    @Override
                    public void onResult(ExpertFriendListEntity response) {
                        appendList(response);
                    }
                };
        // Pre-increment: right after onStart, page is 1, so this requests page 2 and leaves page
        // at 2.
        DataCenter.getInstance().searchExpert(++page, view.getPageType(), view.getTitle(),view.getCurrentPage
                ())
                .compose(RxUtils.<ExpertFriendListEntity>applySchedulers(true, view))
                .subscribe(subscribe);
        rxManage.add((Disposable) subscribe);
    }

    /**
     * 刷新数据源
     *
     * @param response 新的数据
     */
    private void refreshList(ExpertFriendListEntity response) {
        if (view == null) {
            return;
        }
        List<BaseExpertFriendEntity> tmp = response.getData();
        // An empty first page shows the empty layout. It still passes experts to the view, and
        // onStart cleared that list, so the view gets an empty list.
        if (tmp == null || tmp.size() == 0) {
            showEmpty();
        } else {
            // experts now refers to the list returned by getData instead of the cleared one. Later
            // appends go into that list.
            experts = response.getData();
        }
        view.updateListViewData(experts);
    }

    /**
     * 更新列表控件
     *
     * @param response 数据
     */
    private void appendList(ExpertFriendListEntity response) {
        if (view == null) {
            return;
        }
        List<BaseExpertFriendEntity> tmp = response.getData();
        if (tmp == null || tmp.size() == 0) {
            // Rolls the counter back so a later load-more retries the same page number.
            page--;
            view.showMsg(R.string.common_none_more_data);
            view.updateListViewData(experts, true);
            return;
        }
        boolean isIntersectant;
        // Merges by expert id with a nested scan. A new item whose getExpertId equals one already
        // in experts is skipped. Because experts grows inside the loop, repeated ids within the
        // same page are dropped too. Example: experts ids [1,2] and page ids [2,3,3] give experts
        // [1,2,3].
        for (int i = 0; i < tmp.size(); i++) {
            isIntersectant = false;
            for (int j = 0; j < experts.size(); j++) {
                if (tmp.get(i).getExpertId().equals(experts.get(j).getExpertId())) {
                    isIntersectant = true;
                    break;
                }
            }
            if (!isIntersectant) {
                experts.add(tmp.get(i));
            }
        }
        view.updateListViewData(experts);
    }
}
