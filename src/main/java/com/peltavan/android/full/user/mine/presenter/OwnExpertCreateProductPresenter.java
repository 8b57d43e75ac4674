/*
 * Sends an expert's service product to the server as a create or a modify request after a
 * connectivity check. Each public method shows the offline tip and returns when there is no
 * network; otherwise it hands the entity to one private sender. The senders share one
 * BaseSubscriber pattern in which both exception kinds show a non-empty error message and only the
 * request and the success step differ. createProduct and updateProduct report
 * onCreateProductSuccess to the view, while saveProduct sends the same modify request as
 * updateProduct but closes OwnExpertCreateProductActivity on success.
 */
package com.peltavan.android.full.user.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;
import com.peltavan.android.full.user.mine.interfaces.OwnExpertCreateProductContract;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertCreateProductActivity;
import com.peltavan.android.full.user.publics.network.DataCenter;
import unnamed.ActivityStack;
import unnamed.NetworkUtils;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

/** <pre>
 *     desc   : 创建服务项目
 * </pre>
 */
public class OwnExpertCreateProductPresenter extends OwnExpertCreateProductContract.AbstractPresenter {

    public OwnExpertCreateProductPresenter(Activity context, OwnExpertCreateProductContract.View view) {
        super(context, view);
    }

    /**
     * Posts a new product through DataCenter.createProduct; success is reported as
     * onCreateProductSuccess.
     */
    private void sendProductCreate(ExpertProductEntity product) {
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {

            @Override
            protected void handleCommonException(CommonException commonException) {
                if (null == view) {
                    return;
                }
                // A null or empty error message is ignored, so the user sees nothing for that
                // failure.
                if (!TextUtils.isEmpty(commonException.getErrorMsg())) {
                    view.showMsg(commonException.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException userException) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(userException.getErrorMsg())) {
                    view.showMsg(userException.getErrorMsg());
                }
            }

            @Override
            public void onResult(ResBase resBase) {
                if (null == view) {
                    return;
                }
                view.onCreateProductSuccess();
            }
        };
        DataCenter.getInstance().createProduct(product)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        // Registers the subscriber with rxManage; the cast needs the BaseSubscriber to be a
        // Disposable at runtime, or it throws after the request is already subscribed.
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Modifies an existing product and reports the same onCreateProductSuccess callback as
     * creation, so the view cannot tell the two apart by callback.
     */
    private void sendProductUpdate(ExpertProductEntity product) {
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {

            @Override
            protected void handleCommonException(CommonException commonException) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(commonException.getErrorMsg())) {
                    view.showMsg(commonException.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException userException) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(userException.getErrorMsg())) {
                    view.showMsg(userException.getErrorMsg());
                }
            }

            @Override
            public void onResult(ResBase resBase) {
                if (null == view) {
                    return;
                }
                view.onCreateProductSuccess();
            }
        };
        DataCenter.getInstance().modifyProduct(product)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Sends the same modifyProduct request as sendProductUpdate; only the success step differs.
     */
    private void sendProductSaveAndClose(ExpertProductEntity product) {
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {

            @Override
            protected void handleCommonException(CommonException commonException) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(commonException.getErrorMsg())) {
                    view.showMsg(commonException.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException userException) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(userException.getErrorMsg())) {
                    view.showMsg(userException.getErrorMsg());
                }
            }

            @Override
            public void onResult(ResBase resBase) {
                if (null == view) {
                    return;
                }
                // Closes the activity by class through ActivityStack instead of notifying the
                // view; the null-view check above still gates this, so without a view the activity
                // stays open.
                ActivityStack.finishActivity(OwnExpertCreateProductActivity.class);
            }
        };
        DataCenter.getInstance().modifyProduct(product)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }


    /**
     * Offline calls show the tip and send nothing; no request is kept for later.
     */
    public void createProduct(ExpertProductEntity entity) {
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            return;
        }
        sendProductCreate(entity);
    }

    /**
     * Entry point for saving an edit while the screen stays open.
     */
    public void updateProduct(ExpertProductEntity entity) {
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            return;
        }
        sendProductUpdate(entity);
    }

    /**
     * Entry point for saving an edit and leaving the screen; see sendProductSaveAndClose.
     */
    public void saveProduct(ExpertProductEntity entity) {
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            return;
        }
        sendProductSaveAndClose(entity);
    }
}
