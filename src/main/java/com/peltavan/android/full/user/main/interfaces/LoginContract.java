/*
 * Pairs the login screen's callbacks with a presenter base that only forwards the activity and
 * view to BasePresenter; LoginPresenter extends it and reports back through these three callbacks.
 */
package com.peltavan.android.full.user.main.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

public interface LoginContract
{
    interface View extends IView
    {
        void onCodeSent();

        void onLoginSuccess();

        /**
         * Called after the stored login has been cleared, when any of the three login requests
         * fails.
         */
        void onLoginFailed();
    }

    abstract class AbstractPresenter extends BasePresenter<View>
    {
        public AbstractPresenter(Activity context, View baseView)
        {
            super(context, baseView);
        }
    }
}
