/*
 * Links a view that offers a refresh callback and two loading-indicator calls to an abstract
 * presenter, whose constructor forwards the Activity and view to BasePresenter.
 */
package com.peltavan.android.full.user.mine.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

public interface MineContract {
    interface View extends IView {

        void updateView();

        void showLoading2();

        void hideLoading();
    }

    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Activity context, View view) {
            super(context, view);
        }

    }
}
