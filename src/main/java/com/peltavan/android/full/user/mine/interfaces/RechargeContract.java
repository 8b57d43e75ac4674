/*
 * Links a recharge view to an abstract presenter base. The view gets one callback per payment
 * channel: a PayWXEntity for one and a plain order string for the other.
 */
package com.peltavan.android.full.user.mine.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.mine.entity.PayWXEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

public interface RechargeContract {
    interface View extends IView {

        void onWxPayOrder(PayWXEntity data);

        void onAliPayOrder(String data);
    }

    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Activity activity, View view) {
            super(activity, view);
        }

    }
}
