/*
 * Groups the L template's view interface with an abstract presenter that is bound to
 * LContract.View, for LPresenter to extend.
 */
package com.peltavan.android.full.user.publics.base;

import android.app.Activity;

public interface LContract {
    interface View extends IView {
    }

    abstract class AbstractPresenter extends BasePresenter<LContract.View> {
        public AbstractPresenter(Activity context, View view) {
            super(context, view);
        }
    }
}
