/*
 * Drives a recharge screen: on start it loads the list of pay products, and on request it asks the
 * server for an Ali or WX pay order for a chosen product id and hands the result to the view. Each
 * request builds a BaseSubscriber and pipes the DataCenter observable through
 * RxUtils.applySchedulers with the view. Each subscriber's callbacks re-check that the presenter's
 * view is still set before touching it. The subscriber is then registered with the inherited
 * rxManage. Failures surface as text only when the server's error message is non-empty.
 */
package com.peltavan.android.full.user.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.entity.PayALiEntity;
import com.peltavan.android.full.user.mine.entity.PayProductEntity;
import com.peltavan.android.full.user.mine.entity.PayWXEntity;
import com.peltavan.android.full.user.mine.interfaces.RechargeContract;
import com.peltavan.android.full.user.publics.network.DataCenter;
import unnamed.NetworkUtils;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

public class RechargePresenter extends RechargeContract.AbstractPresenter {
    public RechargePresenter(Activity context, RechargeContract.View view) {
        super(context, view);
    }

    @Override
    public void onStart() {
        // Without a connection the product list is not requested at all; the view gets only the
        // net_empty_tip_1 message and is not put into its load-error state.
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_1);
            return;
        }
        BaseSubscriber<PayProductEntity> observer = new BaseSubscriber<PayProductEntity>(context, view){
            @Override
            protected void handleCommonException(CommonException ce) {
                // The view can be cleared while the request is in flight, so each callback
                // re-reads RechargePresenter.this.view and returns early when it is null.
                if (RechargePresenter.this.view == null){
                    return;
                }
                // A failed product load first puts the view into its load-error state. The text
                // message is extra and is skipped when the server sent an empty or null message,
                // so the error state may be all the user sees.
                RechargePresenter.this.view.showLoadError();
                // 显示错误提示
                String msg = ce.getErrorMsg();
                if (!TextUtils.isEmpty(msg)) {
                    RechargePresenter.this.view.showMsg(msg);
                }
            }

            @Override
            protected void handleUserException(CommonException ce) {
                // User exceptions get the same treatment as common ones: load-error state, then
                // the optional message.
                if (RechargePresenter.this.view == null){
                    return;
                }
                RechargePresenter.this.view.showLoadError();
                // 显示错误提示
                String msg = ce.getErrorMsg();
                if (!TextUtils.isEmpty(msg)) {
                    RechargePresenter.this.view.showMsg(msg);
                }
            }

            @Override
            public void onResult(PayProductEntity entity) {
                if (RechargePresenter.this.view == null){
                    return;
                }
                // Only the entity's data payload reaches the list; the wrapper entity is dropped.
                RechargePresenter.this.view.updateListViewData(entity.getData());
            }
        };
        DataCenter.getInstance().getPayProduct()
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(observer);
        // The cast relies on the BaseSubscriber instance also being a Disposable; registering it
        // ties this request to the presenter's managed subscriptions.
        rxManage.add((Disposable) observer);
    }

    /**
     * Entry points for the two payment channels. Unlike onStart, they do no connectivity check and
     * pass the product id straight to the order request.
     */
    public void requestAliPay(String mId){
        loadAliPayOrder(mId);
    }

    public void requestWxPay(String mId){
        loadWxPayOrder(mId);
    }

    private void loadAliPayOrder(String mId) {
        BaseSubscriber<PayALiEntity> observer = new BaseSubscriber<PayALiEntity>(context, view){
            @Override
            protected void handleCommonException(CommonException ce) {
                // Order failures do not call showLoadError, so the product list stays on screen;
                // only a non-empty server message is shown.
                if (RechargePresenter.this.view == null){
                    return;
                }
                // 显示错误提示
                String msg = ce.getErrorMsg();
                if (!TextUtils.isEmpty(msg)) {
                    RechargePresenter.this.view.showMsg(msg);
                }
            }

            @Override
            protected void handleUserException(CommonException ce) {
                if (RechargePresenter.this.view == null){
                    return;
                }
                // 显示错误提示
                String msg = ce.getErrorMsg();
                if (!TextUtils.isEmpty(msg)) {
                    RechargePresenter.this.view.showMsg(msg);
                }
            }

            @Override
            public void onResult(PayALiEntity entity) {
                if (RechargePresenter.this.view == null){
                    return;
                }
                // The view receives just the order string nested inside the pay result, not the
                // whole entity.
                RechargePresenter.this.view.onAliPayOrder(entity.getPayResult().getOrderString());
            }
        };
        DataCenter.getInstance().payRequest(mId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(observer);
        rxManage.add((Disposable) observer);
    }

    private void loadWxPayOrder(String mId) {
        BaseSubscriber<PayWXEntity> observer = new BaseSubscriber<PayWXEntity>(context, view){
            @Override
            protected void handleCommonException(CommonException ce) {
                if (RechargePresenter.this.view == null){
                    return;
                }
                // 显示错误提示
                String msg = ce.getErrorMsg();
                if (!TextUtils.isEmpty(msg)) {
                    RechargePresenter.this.view.showMsg(msg);
                }
            }

            @Override
            protected void handleUserException(CommonException ce) {
                if (RechargePresenter.this.view == null){
                    return;
                }
                // 显示错误提示
                String msg = ce.getErrorMsg();
                if (!TextUtils.isEmpty(msg)) {
                    RechargePresenter.this.view.showMsg(msg);
                }
            }

            @Override
            public void onResult(PayWXEntity entity) {
                if (RechargePresenter.this.view == null){
                    return;
                }
                // Unlike the Ali path, the WX result passes the entity's whole data payload to the
                // view.
                RechargePresenter.this.view.onWxPayOrder(entity.getData());
            }
        };
        // The same product id goes to a different endpoint here: getWxPayTn rather than
        // payRequest.
        DataCenter.getInstance().getWxPayTn(mId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(observer);
        rxManage.add((Disposable) observer);
    }

}
