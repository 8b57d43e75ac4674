/*
 * Links a user-detail view to an abstract presenter base. The view gives the target user id a
 * presenter acts on and gets one callback per friend action, plus updateView with the loaded
 * details.
 */
package com.peltavan.android.full.user.mine.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

public interface NormalUserDetailContract {
    interface View extends IView {

        void updateView(BaseFriendEntity userDetail);

        void deleteFriendSuccess();

        void addUserFriendSuccess();

        void blackFriendSuccess();

        void unBlackFriendSuccess();

        String getTargetUserId();
    }

    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Activity context, View view) {
            super(context, view);
        }

    }
}
