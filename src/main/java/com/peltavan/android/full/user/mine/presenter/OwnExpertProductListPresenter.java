/*
 * Loads all of an expert's products in one request and hands them to a generic IView list, with no
 * paging or kept state. When offline, the view shows its load-error state and nothing is
 * requested. When online, DataCenter.getAllProduct is subscribed, and the subscriber is registered
 * with rxManage.
 */
package com.peltavan.android.full.user.mine.presenter;

import android.app.Activity;

import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;
import com.peltavan.android.full.user.publics.network.DataCenter;
import unnamed.NetworkUtils;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

public class OwnExpertProductListPresenter extends BasePresenter<IView> {
    public OwnExpertProductListPresenter(Activity context, IView view) {
        super(context, view);
    }

    @Override
    public void onStart() {
        if (!NetworkUtils.isConnected()) {
            view.showLoadError();
            return;
        }

        BaseSubscriber<ExpertProductEntity> subscriber = new BaseSubscriber<ExpertProductEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if(view == null) {
                    return;
                }
                // Both kinds of error pass null to updateListViewData, unlike the offline path,
                // which calls showLoadError.
                view.updateListViewData(null);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if(view == null) {
                    return;
                }
                view.updateListViewData(null);
            }

            @Override
            public void onResult(ExpertProductEntity entity) {
                if(view == null) {
                    return;
                }
                // entity.getData() is handed over as it is, with no null or empty check.
                view.updateListViewData(entity.getData());
            }
        };
        DataCenter.getInstance().getAllProduct()
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }
}
