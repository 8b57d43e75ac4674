/*
 * Links a view that receives UserEntity data to an abstract presenter base. Subclasses supply the
 * logic, and the constructor only forwards the Activity and view to BasePresenter.
 */
package com.peltavan.android.full.user.mine.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

public interface ListenerUserInfoEditContract {
    interface View extends IView {

        void updateUserInfo(UserEntity userEntity);
    }

    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Activity activity, View view) {
            super(activity, view);
        }

    }
}
