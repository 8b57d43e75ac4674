/*
 * Submits a callback request for an order and updates the user's answer phone number, each as one
 * DataCenter request whose outcome reaches the view as a message. Both requests handle responses
 * the same way: a failure shows the server message when it is non-empty, success shows a fixed
 * string resource, and each subscriber is added to rxManage.
 */
package com.peltavan.android.full.user.publics.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.interfaces.MakeCallBackContract;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

/**
 * 回播 订单申请回播；更新接听电话
 */

public class MakeCallBackPresenter extends MakeCallBackContract.AbstractPresenter {

    public MakeCallBackPresenter(Activity context, MakeCallBackContract.View view) {
        super(context, view);
    }

    /**
     * The arguments pass straight through with no emptiness check, so blank values still reach the
     * request.
     */
    @Override
    public void submitCallBack(String mOrderId, String mRemarks, String mExpertId) {
        requestCallBackSubmit(mOrderId, mRemarks, mExpertId);
    }

    /**
     * Like submitCallBack, this forwards the number without checking it.
     */
    @Override
    public void updateAnswerTel(String mPhone) {
        requestAnswerTelUpdate(mPhone);
    }

    private void requestCallBackSubmit(String mOrderId, String mRemarks, String mExpertId) {
        // A failure with an empty message shows nothing and triggers no other view callback, so
        // the view stays unchanged; success shows commit_success.
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException ex) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(ex.getMsg())) {
                    view.showMsg(ex.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException ex) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(ex.getMsg())) {
                    view.showMsg(ex.getMsg());
                }
            }

            @Override
            public void onResult(ResBase data) {
                if (null == view) {
                    return;
                }
                view.showMsg(R.string.commit_success);
            }
        };
        DataCenter
                .getInstance()
                .makeCallRequest(mOrderId, mRemarks, mExpertId).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    private void requestAnswerTelUpdate(String mPhone) {
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException ex) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(ex.getMsg())) {
                    view.showMsg(ex.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException ex) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(ex.getMsg())) {
                    view.showMsg(ex.getMsg());
                }
            }

            @Override
            public void onResult(ResBase data) {
                if (null == view) {
                    return;
                }
                view.showMsg(R.string.user_info_edit_success);
            }
        };
        // The phone number goes through the generic user-info update under the field name
        // "answertel"; success shows user_info_edit_success.
        DataCenter
                .getInstance()
                .updateUserInfo("answertel", mPhone).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }
}
