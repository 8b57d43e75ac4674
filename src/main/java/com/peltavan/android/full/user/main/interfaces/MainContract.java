/*
 * Defines the main screen's contract: a view told about refreshed notices and found updates, and
 * an abstract presenter that passes the activity and view to BasePresenter.
 */
package com.peltavan.android.full.user.main.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;
import com.peltavan.android.full.user.publics.entity.AppUpdateEntity;

public interface MainContract
{
    interface View extends IView
    {
        void onNoticeUpdated();

        /**
         * update is the data object of the response, passed only when that data reports a new
         * version.
         */
        void onNewVersionFound(AppUpdateEntity update);
    }

    abstract class AbstractPresenter extends BasePresenter<View>
    {
        public AbstractPresenter(Activity context, View baseView)
        {
            super(context, baseView);
        }
    }
}
