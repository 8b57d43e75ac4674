/*
 * Loads a paged list of short videos with the same first-page and load-more flow as the expert
 * list, but with a fixed page size and extra query values read from the view. onStart resets
 * pageNo to 1, clears videoList and requests page 1. onStop requests the next page and appends it.
 * pageNo is raised before each load-more request and lowered when that page fails or is empty, so
 * the next attempt repeats that page. Subscriptions are added to rxManage from the base presenter.
 */
package com.peltavan.android.full.user.shotvideo.presenter;

import android.app.Activity;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.network.DataCenter;
import unnamed.NetworkUtils;
import com.peltavan.android.full.user.shotvideo.entity.BaseShotVideoEntity;
import com.peltavan.android.full.user.shotvideo.entity.ShotVideoListEntity;
import com.peltavan.android.full.user.shotvideo.interfaces.ShotVideoListContract;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ShotVideoListPresenter extends ShotVideoListContract.AbstractPresenter {

    /**
     * Last page requested. It is 1 after onStart and goes up by one for each load-more that
     * returns items.
     */
    private int pageNo;

    /**
     * Fixed number of items requested per page, for the first page and for later ones.
     */
    private int pageSize = 20;

    /**
     * List shown by the view. A non-empty first page replaces it and later pages extend it.
     */
    private List<BaseShotVideoEntity> videoList = new ArrayList<BaseShotVideoEntity>();

    public ShotVideoListPresenter(Activity activity, ShotVideoListContract.View view) {
        super(activity, view);
    }

    /**
     * 显示第一页数据
     *
     * @param videoList ShotVideoListEntity
     */
    private void showFirstPage(ShotVideoListEntity videoList) {
        if (view == null) {
            return;
        }

        List<BaseShotVideoEntity> list = videoList.getData();

        // For an empty or null first page, the view first gets null and then the cached list,
        // which onStart has emptied.
        if (list != null && list.size() != 0) {
            this.videoList = videoList.getData();
        } else {
            clearListView();
        }

        view.updateListViewData(this.videoList);
    }

    /**
     * 追加页面数据
     *
     * @param videoList ShotVideoListEntity
     */
    private void appendPage(ShotVideoListEntity videoList) {
        if (view == null) {
            return;
        }

        List<BaseShotVideoEntity> list = videoList.getData();
        // An empty page undoes onStop's increment. For example, if page 4 is requested and comes
        // back empty, pageNo returns to 3 and the view gets true with the unchanged list.
        if (list != null && list.size() != 0) {
            this.videoList.addAll(list);
            view.updateListViewData(this.videoList);
        } else {
            pageNo--;
            view.showMsg(R.string.common_none_more_data);
            view.updateListViewData(this.videoList, true);
        }
    }

    private void clearListView() {
        view.updateListViewData(null);
    }

    @Override
    protected void onStart() {
        // Offline, only the load error is shown and the paging state stays as it was.
        if (!NetworkUtils.isConnected()) {
            view.showLoadError();
            return;
        }

        pageNo = 1;
        videoList.clear();

        BaseSubscriber observable = new BaseSubscriber<ShotVideoListEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException exception) {
                if (ShotVideoListPresenter.this.view == null) {
                    return;
                }

                ShotVideoListPresenter.this.view.showLoadError();
            }

            @Override
            protected void handleUserException(CommonException exception) {
                if (ShotVideoListPresenter.this.view == null) {
                    return;
                }

                ShotVideoListPresenter.this.view.showLoadError();
            }

            @Override
            public void onResult(ShotVideoListEntity resBase) {
                if (ShotVideoListPresenter.this.view == null) {
                    return;
                }

                showFirstPage(resBase);
            }
        };
        // Besides page number and size, the query carries the view's page index and user id, both
        // read when the request is made.
        DataCenter.getInstance().getShortVideoList(pageNo, pageSize, view.getPageIndex(), view.getUserId())
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(observable);
        rxManage.add((Disposable) observable);
    }

    @Override
    protected void onStop() {
        // Offline load-more keeps pageNo and re-shows the current list with the network-empty
        // message.
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            view.updateListViewData(videoList);
            return;
        }

        BaseSubscriber observable = new BaseSubscriber<ShotVideoListEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                pageNo--;

                if (ShotVideoListPresenter.this.view == null) {
                    return;
                }

                // Codes 1002 and 10021 add the network-empty message only when some items are
                // already loaded.
                if (!videoList.isEmpty() && (e.getCode() == 1002 || e.getCode() == 10021)) {
                    ShotVideoListPresenter.this.view.showMsg(R.string.net_empty_tip_2);
                }

                ShotVideoListPresenter.this.view.showMsg(R.string.common_none_more_data);
                ShotVideoListPresenter.this.view.updateListViewData(videoList, true);
            }

            @Override
            protected void handleUserException(CommonException exception) {
                pageNo--;

                if (ShotVideoListPresenter.this.view == null) {
                    return;
                }

                ShotVideoListPresenter.this.view.showMsg(R.string.common_none_more_data);
                ShotVideoListPresenter.this.view.updateListViewData(videoList, true);
            }

            @Override
            public void onResult(ShotVideoListEntity commonEntity) {
                appendPage(commonEntity);
            }
        };
        // pageNo is raised before the call; every failure path and an empty result lower it again.
        DataCenter.getInstance().getShortVideoList(++pageNo, pageSize, view.getPageIndex(), view.getUserId())
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(observable);
        rxManage.add((Disposable) observable);
    }
}
