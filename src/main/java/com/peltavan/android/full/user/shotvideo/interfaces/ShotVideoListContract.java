/*
 * Declares a list screen's contract whose view supplies a user ID and a page index on request,
 * with a presenter base that only binds an Activity to it.
 */
package com.peltavan.android.full.user.shotvideo.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

public interface ShotVideoListContract {
    interface View extends IView {

        String getUserId();

        int getPageIndex();

    }

    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Activity context, View view) {
            super(context, view);
        }
    }
}
