/*
 * Submits an order evaluation and reports the outcome to the view. submitEvaluate reads the view's
 * evaluate level to choose between two DataCenter endpoints. Both requests handle the result the
 * same way: success calls onEvaluateSuccess, and either exception kind shows the server's error
 * message if it has one. After subscribing, each request hands its subscriber to rxManage.
 */
package com.peltavan.android.full.user.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.mine.interfaces.EvaluateContract;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

public class EvaluatePresenter extends EvaluateContract.AbstractPresenter {
    public EvaluatePresenter(Activity context, EvaluateContract.View view) {
        super(context, view);
    }

    /**
     * Returns without sending anything when the view is gone, because the choice of endpoint
     * itself reads from the view. Example: a getEvaluateLevel() of 2 sends productReback, while 0,
     * 1 or any other value sends addScore. Both endpoints receive the same four arguments.
     */
    public void submitEvaluate(String order_id, int level, String text, String imgs) {
        if (view == null) {
            return;
        }
        if (view.getEvaluateLevel() == 2) {
            requestEvaluateAlt(order_id, level, text, imgs);
        } else {
            requestEvaluate(order_id, level, text, imgs);
        }
    }

    /**
     * 请求 提交评价信息
     */
    private void requestEvaluate(String order_id, int level, String text, String imgs) {
        // Every callback re-checks view because the response arrives asynchronously, and the view
        // reference may have been cleared by then. Error messages that are null or empty are
        // dropped instead of being shown blank.
        BaseSubscriber mInfoSubscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            public void onResult(ResBase result) {
                if (view == null) {
                    return;
                }
                view.onEvaluateSuccess();
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMessage())) {
                    view.showMsg(e.getErrorMessage());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMessage())) {
                    view.showMsg(e.getErrorMessage());
                }
            }
        };
        // Subscribing starts the request. The subscriber is then handed to rxManage as a
        // Disposable, so the in-flight call is still held after this method returns.
        DataCenter.getInstance().addScore(order_id, level, text, imgs).compose(RxUtils.applySchedulers(true, this.view)).subscribe(mInfoSubscriber);

        rxManage.add((Disposable) mInfoSubscriber);
    }

    /**
     * 请求 商品服务评价
     */
    private void requestEvaluateAlt(String order_id, int level, String text, String imgs) {
        // The callbacks here match requestEvaluate exactly and only the endpoint differs, so any
        // change to result handling must be made in both places.
        BaseSubscriber mInfoSubscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            public void onResult(ResBase result) {
                if (view == null) {
                    return;
                }
                view.onEvaluateSuccess();
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMessage())) {
                    view.showMsg(e.getErrorMessage());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMessage())) {
                    view.showMsg(e.getErrorMessage());
                }
            }
        };
        DataCenter.getInstance().productReback(order_id, level, text, imgs).compose(RxUtils.applySchedulers(true, this.view)).subscribe(mInfoSubscriber);

        rxManage.add((Disposable) mInfoSubscriber);
    }
}
