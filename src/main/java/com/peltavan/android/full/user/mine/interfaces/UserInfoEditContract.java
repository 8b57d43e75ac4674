/*
 * Links an info-edit view to an abstract presenter base, whose constructor only forwards the
 * Activity and view. The view shows saving, refreshes, and is told of success.
 */
package com.peltavan.android.full.user.mine.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

public interface UserInfoEditContract {
    interface View extends IView {

        void updateView();

        /**
         * Takes the new value first, then its key.
         */
        void updateInfo(String infoValue, String infoKey);

        void showSaving();

        void onEditSuccess();
    }

    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Activity activity, View view) {
            super(activity, view);
        }

    }
}
