/*
 * Links a view with a single success callback to an abstract presenter base, whose constructor
 * only forwards the Activity and view to BasePresenter.
 */
package com.peltavan.android.full.user.mine.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

public interface OwnExpertAuthContract {
    interface View extends IView {

        void onAuthSuccess();
    }

    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Activity activity, View view) {
            super(activity, view);
        }

    }
}
