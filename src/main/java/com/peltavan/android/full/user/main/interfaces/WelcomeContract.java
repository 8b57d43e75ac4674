/*
 * Declares the start screen's contract: a view with nothing beyond IView and an abstract presenter
 * that only forwards the activity and view to BasePresenter.
 */
package com.peltavan.android.full.user.main.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

public interface WelcomeContract
{
    interface View extends IView
    {
    }

    abstract class AbstractPresenter extends BasePresenter<View>
    {
        public AbstractPresenter(Activity context, View baseView)
        {
            super(context, baseView);
        }
    }
}
