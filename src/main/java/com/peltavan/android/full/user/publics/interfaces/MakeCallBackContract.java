package com.peltavan.android.full.user.publics.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

/**
 * 通话回调合约
 */

public interface MakeCallBackContract {

    interface View extends IView {

    }

    abstract class AbstractPresenter extends BasePresenter<MakeCallBackContract.View> {

        public AbstractPresenter(Activity activity, MakeCallBackContract.View view) {
            super(activity, view);
        }

        /** Asks the counsellor to call the user back on an order. */
        public abstract void submitCallBack(String orderId, String remarks, String expertId);

        /** Changes the number that the counsellor's calls ring. */
        public abstract void updateAnswerTel(String phone);
    }

}
