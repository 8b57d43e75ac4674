/*
 * Declares a list screen's contract: the view shows a tip or a toast from a string and reports its
 * page size, and the presenter base only binds an Activity to that view.
 */
package com.peltavan.android.full.user.shotvideo.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

public interface ExpertShotVideoListContract {
    interface View extends IView {

        void showTip(String s);

        void showToast(String s);

        int getPageSize();
    }

    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Activity context, View view) {
            super(context, view);
        }
    }
}
