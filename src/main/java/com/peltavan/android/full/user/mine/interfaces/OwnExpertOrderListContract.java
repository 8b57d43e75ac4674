/*
 * Links an order-list view to an abstract presenter base. The view supplies a status filter string
 * and a page index and takes refresh, empty, error and expert callbacks. The constructor only
 * forwards its arguments.
 */
package com.peltavan.android.full.user.mine.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

public interface OwnExpertOrderListContract {
    interface View extends IView {

        String getStatusFilter();

        int getPageIndex();

        void showExpert(BaseExpertFriendEntity expertFriendEntity);


        void refreshOrders();

        void showEmpty();

        void showError();
    }

    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Activity activity, View view) {
            super(activity, view);
        }

    }
}
