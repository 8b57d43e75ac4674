/*
 * Links a view that adds nothing beyond IView to an abstract presenter. Concrete presenters extend
 * AbstractPresenter, whose constructor just passes the Activity and view to BasePresenter.
 */
package com.peltavan.android.full.user.mine.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

public interface ExpertAlbumContract {
    interface View extends IView {

    }

    abstract class AbstractPresenter extends BasePresenter<View> {
        public AbstractPresenter(Activity activity, View view) {
            super(activity, view);
        }
    }
}
