/*
 * Drives a paged list of short videos plus two requests for a single item. onStart resets paging
 * to page 1, empties the cached list and fetches the first page, which showFirstPage hands to the
 * view. onStop fetches the next page, which appendPage adds to the same list. pageNo and videoList
 * are the shared state: pageNo is raised before each load-more request and lowered again when that
 * page fails or comes back empty. collectVideo and uncollectVideo each send one request for an id
 * and pass that id back to the view on success. Every subscription is added to rxManage from the
 * base presenter.
 */
package com.peltavan.android.full.user.shotvideo.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.network.DataCenter;
import unnamed.NetworkUtils;
import com.peltavan.android.full.user.shotvideo.entity.BaseShotVideoEntity;
import com.peltavan.android.full.user.shotvideo.entity.ShotVideoListEntity;
import com.peltavan.android.full.user.shotvideo.interfaces.ExpertShotVideoListContract;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ExpertShotVideoListPresenter extends ExpertShotVideoListContract.AbstractPresenter {

    /**
     * Number of the last page requested. onStart sets it to 1 and onStop raises it before its
     * request. It is lowered on failure or on an empty page, so the next load-more asks for the
     * same page again.
     */
    private int pageNo;

    /**
     * Items currently shown. onStart clears it, a non-empty first page replaces it, and each
     * non-empty later page grows it.
     */
    private List<BaseShotVideoEntity> videoList = new ArrayList<BaseShotVideoEntity>();

    public ExpertShotVideoListPresenter(Activity context, ExpertShotVideoListContract.View view) {
        super(context, view);
    }

    /**
     * Passes null to the view; used only when the first page has no items.
     */
    private void clearListView() {
        view.updateListViewData(null);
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

        // A non-empty page replaces the cached list with the returned list object itself. An empty
        // or null page first sends null to the view, then the line below sends the cached list,
        // which onStart has already emptied.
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

        // Example: pageNo was 2 and onStop raised it to 3. If page 3 holds items, they are
        // appended and shown. Otherwise pageNo drops back to 2, the no-more-data message is shown,
        // and the view gets the unchanged list together with true.
        if (list != null && list.size() != 0) {
            this.videoList.addAll(list);
            view.updateListViewData(this.videoList);
        } else {
            pageNo--;
            view.showMsg(R.string.common_none_more_data);
            view.updateListViewData(this.videoList, true);
        }
    }

    /**
     * 提交请求，成功后把 id 回传给界面
     *
     * @param id id
     */
    public void collectVideo(final String id) {
        // Both failure handlers show the server's error text when it has any and otherwise stay
        // silent. On success the view's showToast receives the same id that was passed in.
        BaseSubscriber observable = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException exception) {
                if (ExpertShotVideoListPresenter.this.view == null) {
                    return;
                }

                if (!TextUtils.isEmpty(exception.getErrorMsg())) {
                    ExpertShotVideoListPresenter.this.view.showMsg(exception.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException exception) {
                if (ExpertShotVideoListPresenter.this.view == null) {
                    return;
                }

                if (!TextUtils.isEmpty(exception.getErrorMsg())) {
                    ExpertShotVideoListPresenter.this.view.showMsg(exception.getErrorMsg());
                }
            }

            @Override
            public void onResult(ResBase resBase) {
                if (ExpertShotVideoListPresenter.this.view == null) {
                    return;
                }

                ExpertShotVideoListPresenter.this.view.showToast(id);
            }
        };
        // The request is DataCenter.cleanVideo for this id; the subscriber is then tracked in
        // rxManage.
        DataCenter.getInstance().cleanVideo(id).compose(RxUtils.applySchedulers(true, view)).subscribe(observable);
        rxManage.add((Disposable) observable);
    }

    /**
     * 提交请求，成功后把 id 回传给界面
     *
     * @param id id
     */
    public void uncollectVideo(final String id) {
        // Handled like collectVideo, but the request is DataCenter.deleteVideo and success calls
        // showTip with the id.
        BaseSubscriber observable = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException exception) {
                if (ExpertShotVideoListPresenter.this.view == null) {
                    return;
                }

                if (!TextUtils.isEmpty(exception.getErrorMsg())) {
                    ExpertShotVideoListPresenter.this.view.showMsg(exception.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException exception) {
                if (ExpertShotVideoListPresenter.this.view == null) {
                    return;
                }

                if (!TextUtils.isEmpty(exception.getErrorMsg())) {
                    ExpertShotVideoListPresenter.this.view.showMsg(exception.getErrorMsg());
                }
            }

            @Override
            public void onResult(ResBase resBase) {
                if (ExpertShotVideoListPresenter.this.view == null) {
                    return;
                }

                ExpertShotVideoListPresenter.this.view.showTip(id);
            }
        };
        DataCenter.getInstance().deleteVideo(id).compose(RxUtils.applySchedulers(true, view)).subscribe(observable);
        rxManage.add((Disposable) observable);
    }

    @Override
    protected void onStart() {
        // Without a connection only the load error is shown; pageNo and the list keep their
        // values.
        if (!NetworkUtils.isConnected()) {
            view.showLoadError();
            return;
        }

        // Paging restarts here, before the request, so the next onStop asks for page 2.
        pageNo = 1;
        videoList.clear();

        // Any failure on the first page shows the load error view rather than a message.
        BaseSubscriber observable = new BaseSubscriber<ShotVideoListEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException exception) {
                if (ExpertShotVideoListPresenter.this.view == null) {
                    return;
                }

                ExpertShotVideoListPresenter.this.view.showLoadError();
            }

            @Override
            protected void handleUserException(CommonException exception) {
                if (ExpertShotVideoListPresenter.this.view == null) {
                    return;
                }

                ExpertShotVideoListPresenter.this.view.showLoadError();
            }

            @Override
            public void onResult(ShotVideoListEntity resBase) {
                if (ExpertShotVideoListPresenter.this.view == null) {
                    return;
                }

                showFirstPage(resBase);
            }
        };
        // The page size comes from the view, not from this presenter.
        DataCenter.getInstance().getExpertShortVideo(pageNo, view.getPageSize())
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(observable);
        rxManage.add((Disposable) observable);
    }

    @Override
    protected void onStop() {
        // Offline load-more shows the network-empty message and re-sends the current list without
        // touching pageNo.
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            view.updateListViewData(videoList);
            return;
        }

        BaseSubscriber observable = new BaseSubscriber<ShotVideoListEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                // Rolled back before the view check, so the page counter is corrected even when
                // the view is gone.
                pageNo--;

                if (ExpertShotVideoListPresenter.this.view == null) {
                    return;
                }

                // With items already loaded and error code 1002 or 10021, the network-empty
                // message comes before the no-more-data message. In every other case only the
                // no-more-data message appears.
                if (!videoList.isEmpty() && (e.getCode() == 1002 || e.getCode() == 10021)) {
                    ExpertShotVideoListPresenter.this.view.showMsg(R.string.net_empty_tip_2);
                }

                ExpertShotVideoListPresenter.this.view.showMsg(R.string.common_none_more_data);
                ExpertShotVideoListPresenter.this.view.updateListViewData(videoList, true);
            }

            @Override
            protected void handleUserException(CommonException exception) {
                pageNo--;

                if (ExpertShotVideoListPresenter.this.view == null) {
                    return;
                }

                ExpertShotVideoListPresenter.this.view.showMsg(R.string.common_none_more_data);
                ExpertShotVideoListPresenter.this.view.updateListViewData(videoList, true);
            }

            @Override
            public void onResult(ShotVideoListEntity commonEntity) {
                // appendPage makes its own null-view check.
                appendPage(commonEntity);
            }
        };
        // Pre-increment: the next page number is stored before the request, so the error handlers
        // and appendPage can roll it back. Example: pageNo 1 becomes 2 and page 2 is requested.
        DataCenter.getInstance().getExpertShortVideo(++pageNo, view.getPageSize())
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(observable);
        rxManage.add((Disposable) observable);
    }
}
