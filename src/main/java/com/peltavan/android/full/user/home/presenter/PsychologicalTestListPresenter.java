/*
 * Presents a paged list of psychological tests of the type returned by the view's getListType.
 * onStart resets to page 1, clears testList and fills it from getPsychologicalTests. onStop
 * requests the next page and appends to the same list. page is shared between the two steps: it is
 * pre-incremented for each append and decremented whenever that append fails or comes back empty.
 * No end-of-list flag is kept, so repeated onStop calls past the end keep querying the server.
 */
package com.peltavan.android.full.user.home.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.home.entity.PsychologicalTestEntity;
import com.peltavan.android.full.user.home.interfaces.PsychologicalTestListContract;
import com.peltavan.android.full.user.publics.network.DataCenter;
import unnamed.NetworkUtils;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 心理测试列表
 */
public class PsychologicalTestListPresenter extends PsychologicalTestListContract.AbstractPresenter {
    /**
     * The last page that loaded. It is 1 after onStart, and every failed or empty append rolls
     * back onStop's pre-increment.
     */
    private int page;
    private List<PsychologicalTestEntity> testList = new ArrayList<>();

    public PsychologicalTestListPresenter(Activity context, PsychologicalTestListContract.View view) {
        super(context, view);
    }

    /**
     * 刷新数据
     *
     * @param data
     */
    private void refreshTests(PsychologicalTestEntity data) {
        if (view == null) {
            return;
        }
        List<PsychologicalTestEntity> list = data.getData();
        // Only a non-empty first page replaces testList. Otherwise the cleared list stays, the
        // title-dependent empty view appears, and the empty list is redrawn.
        if (list != null && list.size() != 0) {
            testList = data.getData();
        } else {
            showEmptyState();
        }

        view.updateListViewData(testList);
    }

    /**
     * 追加数据
     *
     * @param data
     */
    private void appendTests(PsychologicalTestEntity data) {
        if (view == null) {
            return;
        }
        List<PsychologicalTestEntity> list = data.getData();
        if (list != null && list.size() != 0) {
            testList.addAll(list);
            view.updateListViewData(testList);
        } else {
            page--;
            view.showMsg(R.string.common_none_more_data);
            view.updateListViewData(testList, true);
        }
    }

    @Override
    protected void onStart() {
        // When offline, or when the view has no list title, no request is made and the previous
        // page and list are left as they were.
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
        // Emptied before the request so the first page never mixes with old entries, whether the
        // request succeeds or fails.
        testList.clear();
        BaseSubscriber<PsychologicalTestEntity> subscriber = new BaseSubscriber<PsychologicalTestEntity>(context, view) {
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
            public void onResult(PsychologicalTestEntity data) {
                if (view == null) {
                    return;
                }
                refreshTests(data);
            }
        };
        DataCenter.getInstance().getPsychologicalTests(page, view.getListType()).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    @Override
    protected void onStop() {
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            view.updateListViewData(testList);
            return;
        }

        BaseSubscriber<PsychologicalTestEntity> subscriber = new BaseSubscriber<PsychologicalTestEntity>(context, view) {
            /** 请求失败 */
            @Override
            protected void handleCommonException(CommonException e) {
                // Each failure gives the page back and ends the list view. For example, a failed
                // page 3 leaves page at 2, so the next onStop asks for page 3 again.
                page--;
                if (view == null) {
                    return;
                }
                if (!testList.isEmpty() && (e.getErrorCode() == 1002
                        || e.getErrorCode() == 10021)) {
                    view.showMsg(R.string.net_empty_tip_2);
                }
                view.showMsg(R.string.common_none_more_data);
                view.updateListViewData(testList, true);
            }

            @Override
            protected void handleUserException(CommonException e) {
                page--;
                if (view == null) {
                    return;
                }
                view.showMsg(R.string.common_none_more_data);
                view.updateListViewData(testList, true);
            }

            @Override
            public void onResult(PsychologicalTestEntity data) {
               appendTests(data);
            }
        };

        // page is incremented before the call, so the request uses the new value.
        DataCenter.getInstance().getPsychologicalTests(++page, view.getListType()).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * 刷新empty state
     *
     */
    public void showEmptyState() {
        // The title "all" gets the no-data icon and the test tips; any other non-empty title gets
        // the search-empty icon and the search tips.
        if ("all".equals(view.getListTitle())) {
            view.showEmptyView(R.mipmap.ic_no_data,
                    R.string.psychological_test_empty_tip_1,
                    R.string.psychological_test_empty_tip_2);
        } else {
            view.showEmptyView(R.mipmap.ic_search_empty, R.string.search_empty_tip_1,
                    R.string.search_empty_tip_2);
        }
    }
}
