/*
 * Links a view that reports a fan count and shows one BaseExpertFriendEntity at a time to an
 * abstract presenter, whose constructor forwards the Activity and view to BasePresenter.
 */
package com.peltavan.android.full.user.mine.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

public interface OwnExpertFensListContract {
    interface View extends IView {

        int getFanCount();

        void showFan(BaseExpertFriendEntity expertFriendEntity);
    }

    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Activity activity, View view) {
            super(activity, view);
        }

    }
}
