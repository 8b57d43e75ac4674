/*
 * Links an order view to an abstract presenter base. The view supplies the order type and id a
 * presenter needs and receives order updates and expert details back. The constructor only
 * forwards its arguments.
 */
package com.peltavan.android.full.user.mine.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.mine.entity.OrderEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

public interface MyOrderContract {
    interface View extends IView {
        int getOrderType();

        String getOrderId();

        /**
         * Receives the parsed order together with the total page count.
         */
        void updateOrderStatus(OrderEntity orderEntity, int totalPage);

        void showExpert(BaseExpertFriendEntity expertFriendEntity);
    }

    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Activity activity, View view) {
            super(activity, view);
        }

    }
}
