/*
 * Checks the app version from the start screen and records the result in DataPreferences without
 * telling the view. checkVersion starts the request, and its subscriber, kept in rxManage, stores
 * the version status for any answer with data and the version number only when a new version is
 * reported. Both error handlers are empty, so a failed check leaves the stored values unchanged.
 */
package com.peltavan.android.full.user.main.presenter;

import android.app.Activity;

import com.peltavan.android.full.user.main.interfaces.WelcomeContract;
import com.peltavan.android.full.user.publics.db.DataPreferences;
import com.peltavan.android.full.user.publics.entity.AppUpdateEntity;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

/**
 * 启动页面
 */
public class WelcomePresenter extends WelcomeContract.AbstractPresenter
{
    public WelcomePresenter(Activity context, WelcomeContract.View baseView)
    {
        super(context, baseView);
    }

    public void checkVersion()
    {
        requestAppVersion();
    }

    private void requestAppVersion()
    {
        BaseSubscriber<AppUpdateEntity> subscriber = new BaseSubscriber<AppUpdateEntity>(context, view)
        {
            @Override
            protected void handleCommonException(CommonException e)
            {

            }

            @Override
            protected void handleUserException(CommonException e)
            {

            }

            @Override
            public void onResult(AppUpdateEntity value)
            {
                // For example, data reporting a new version stores both status and version, data
                // without one stores only the status, and no data stores neither.
                if (value.getData() == null)
                {
                    return;
                }

                DataPreferences.getInstance().setVersionStatus(value.getData().getVersionstatus());
                if (! value.getData().isNewVersion())
                {
                    return;
                }

                DataPreferences.getInstance().setVersion(value.getData().getVersion());
            }
        };

        // Passes false as the first applySchedulers argument, as the main screen's update check
        // does.
        DataCenter.getInstance().getNewVersion()
                .compose(RxUtils.applySchedulers(false, view))
                .subscribe(subscriber);

        rxManage.add((Disposable) subscriber);
    }
}
