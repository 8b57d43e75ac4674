/*
 * Loads the user's mission list when the presenter starts, and sends mission completions to the
 * server. onStart needs a connection and shows the load-error state without one. Otherwise it
 * passes the response data to updateListViewData, or null on failure. submitMission sends a
 * finishMission request for the given id. On success it asks the view to show the mission list,
 * and on failure it shows the server's message when there is one. Unlike onStart, submitMission
 * makes no connection check. Both requests add their subscriber to rxManage.
 */
package com.peltavan.android.full.user.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.mine.entity.MissionEntity;
import com.peltavan.android.full.user.mine.interfaces.MyMissionListContract;
import com.peltavan.android.full.user.publics.network.DataCenter;
import unnamed.NetworkUtils;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

public class MyMissionListPresenter extends MyMissionListContract.AbstractPresenter {

    public MyMissionListPresenter(Activity context, MyMissionListContract.View view) {
        super(context, view);
    }

    /**
     * Public entry point; it only hands the id on to sendMissionRequest.
     */
    public void submitMission(String missionId) {
        sendMissionRequest(missionId);
    }

    private void sendMissionRequest(String missionId) {
        BaseSubscriber subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            public void onResult(ResBase base) {
                if (view == null) {
                    return;
                }
                // The response body is not passed on; the view is only told to show the mission
                // list.
                view.showMissionList();
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                // An error with a null or empty message shows nothing.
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
        };
        DataCenter.getInstance().finishMission(missionId).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    @Override
    public void onStart() {
        if (!NetworkUtils.isConnected()) {
            view.showLoadError();
            return;
        }
        BaseSubscriber subscriber = new BaseSubscriber<MissionEntity>(context, view) {
            @Override
            public void onResult(MissionEntity entity) {
                if (view == null) {
                    return;
                }
                view.updateListViewData(entity.getData());
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                // A failed load reaches the list as null data rather than as the load-error state.
                view.updateListViewData(null);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.updateListViewData(null);
            }
        };
        DataCenter.getInstance().getMission().compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }
}
