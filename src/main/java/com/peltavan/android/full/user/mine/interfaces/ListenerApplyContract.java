/*
 * Links a view with one success callback to an abstract presenter base, whose constructor only
 * hands the Activity and view to BasePresenter for subclasses to use.
 */
package com.peltavan.android.full.user.mine.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

public interface ListenerApplyContract {
    interface View extends IView {

        void onApplySuccess();
    }

    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Activity activity, View view) {
            super(activity, view);
        }

    }
}
