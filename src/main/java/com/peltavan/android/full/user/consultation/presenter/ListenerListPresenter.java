/*
 * Drives a paged, searchable list of listeners. onStart fetches page 1 for the view's search title
 * and current page. onStop fetches the following page and merges new entries by expert id. Both
 * methods share the page counter and the listeners list, and every subscriber is registered with
 * rxManage. initMenu loads the menu. loadRecordsIfLoggedIn fetches the record list only when
 * LoginSession reports a login.
 */
package com.peltavan.android.full.user.consultation.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertMenuEntity;
import com.peltavan.android.full.user.consultation.entity.ListenerRecordEntity;
import com.peltavan.android.full.user.consultation.interfaces.ListenerListContract;
import com.peltavan.android.full.user.main.entity.ListenerEntity;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoginSession;
import unnamed.NetworkUtils;

public class ListenerListPresenter extends ListenerListContract.AbstractPresenter {

    /**
     * Last page requested. onStart sets it to 1, and onStop raises it before each request. It is
     * lowered again when that page fails or comes back empty.
     */
    private int page;

    /**
     * Listeners shown so far. refreshList may replace this reference with the response's own list,
     * which appendList then adds to.
     */
    private List<ListenerEntity> listeners = new ArrayList<>();

    public ListenerListPresenter(Activity context, ListenerListContract.View
            view) {
        super(context, view);
    }

    /**
     * 加载菜单
     */
    private void loadMenu() {
        BaseSubscriber<ExpertMenuEntity> subscribe = new BaseSubscriber<ExpertMenuEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                // Menu errors are ignored, so the existing menu stays as it was.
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
        rxManage.add((Disposable) subscribe);
    }


    /**
     * 已登录时加载次数
     */
    public void loadRecordsIfLoggedIn() {
        boolean isLogin = LoginSession.getInstance().isLoggedIn();
        // When not logged in, nothing is requested and updateRecordList is never called.
        if (!isLogin) {
            return;
        }
        loadRecords();
    }

    /**
     * 显示空布局
     */
    public void showEmpty() {
        // The exact title "all" gets the no-data image and the listener tips. Any other title is
        // shown as a search with no hits.
        if ("all".equals(view.getSearchTitle())) {
            view.showEmptyView(R.mipmap.ic_no_data, R.string.listener_empty_tip_1, R.string
                    .listener_empty_tip_2);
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
    protected void onStart() {
        // This check runs before the reset, so when offline, page and listeners keep their values.
        if (!NetworkUtils.isConnected()) {
            view.showLoadError();
            return;
        }
        // With an empty title, no request is sent and the view receives null.
        if (TextUtils.isEmpty(view.getSearchTitle())) {
            view.updateListViewData(null);
            return;
        }
        page = 1;
        listeners.clear();
        BaseSubscriber<ListenerEntity> subscribe = new BaseSubscriber<ListenerEntity>(context,
                view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                // Every first-page error here shows the load-error view, whatever its code.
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
            public void onResult(ListenerEntity response) {
                if (view == null) {
                    return;
                }
                refreshList(response);
            }
        };
        DataCenter.getInstance().searchQingsu(page, view.getSearchTitle(), view.getCurrentPage())
                .compose(RxUtils.<ListenerEntity>applySchedulers(true, view))
                .subscribe(subscribe);
        rxManage.add((Disposable) subscribe);
    }

    /**
     * 加载更多
     */
    @Override
    protected void onStop() {
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            view.updateListViewData(listeners);
            return;
        }
        BaseSubscriber<ListenerEntity> subscribe = new BaseSubscriber<ListenerEntity>(context,
                view) {
            @Override
            protected void handleCommonException(CommonException e) {
                // Undoes the ++page done when the request was sent, so a retry asks for the same
                // page.
                page--;
                if (view == null) {
                    return;
                }
                // A 1002 or 10021 error with listeners already loaded adds a message before the
                // no-more-data message.
                if (!listeners.isEmpty() && (e.getErrorCode() == 1002 || e.getErrorCode() == 10021)) {
                    view.showMsg(R.string.net_empty_tip_2);
                }
                view.showMsg(R.string.common_none_more_data);
                view.updateListViewData(listeners, true);
            }

            @Override
            protected void handleUserException(CommonException e) {
                page--;
                if (view == null) {
                    return;
                }
                view.showMsg(R.string.common_none_more_data);
                view.updateListViewData(listeners, true);
            }

            @Override
            public void onResult(ListenerEntity response) {
                appendList(response);
            }
        };
        // Pre-increment: after onStart this requests page 2 and leaves page at 2.
        DataCenter.getInstance().searchQingsu(++page, view.getSearchTitle(), view.getCurrentPage())
                .compose(RxUtils.<ListenerEntity>applySchedulers(true, view))
                .subscribe(subscribe);
        rxManage.add((Disposable) subscribe);
    }

    /**
     * 加载次数
     */
    private void loadRecords() {
        BaseSubscriber<ListenerRecordEntity> subscribe = new BaseSubscriber<ListenerRecordEntity>
                (context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.updateRecordList(null);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.updateRecordList(null);
            }

            @Override
            public void onResult(ListenerRecordEntity response) {
                if (view == null) {
                    return;
                }
                view.updateRecordList(response.getData());
            }
        };
        // Passes false to applySchedulers, where the other requests in this file pass true.
        DataCenter.getInstance().getQingsuBillRecord()
                .compose(RxUtils.<ListenerRecordEntity>applySchedulers(false, view))
                .subscribe(subscribe);
        rxManage.add((Disposable) subscribe);
    }

    /**
     * 刷新数据源
     *
     * @param response 新的数据
     */
    private void refreshList(ListenerEntity response) {
        if (view == null) {
            return;
        }
        List<ListenerEntity> tmp = response.getData();
        // A non-empty first page replaces the reference. An empty one shows the empty layout and
        // passes the list onStart cleared.
        if (tmp != null && tmp.size() != 0) {
            listeners = response.getData();
        } else {
            showEmpty();
        }
        view.updateListViewData(listeners);
    }

    /**
     * 追加数据并更新列表控件
     *
     * @param response 数据
     */
    private void appendList(ListenerEntity response) {
        if (view == null) {
            return;
        }
        List<ListenerEntity> tmp = response.getData();
        // An empty page rolls the counter back and reports that there is no more data.
        if (tmp == null || tmp.size() == 0) {
            page--;
            view.showMsg(R.string.common_none_more_data);
            view.updateListViewData(listeners, true);
            return;
        }
        boolean isIntersectant;
        // Merges by expert id with a nested scan. Repeated ids, whether against earlier pages or
        // within this page, are skipped. Example: existing ids [5,6] and page ids [6,7] give
        // [5,6,7].
        for (int i = 0; i < tmp.size(); i++) {
            isIntersectant = false;
            for (int j = 0; j < listeners.size(); j++) {
                if (tmp.get(i).getExpertId().equals(listeners.get(j).getExpertId())) {
                    isIntersectant = true;
                    break;
                }
            }
            if (!isIntersectant) {
                listeners.add(tmp.get(i));
            }
        }
        view.updateListViewData(listeners);
    }
}
