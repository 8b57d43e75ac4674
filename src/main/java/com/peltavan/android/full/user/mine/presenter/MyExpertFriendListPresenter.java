/*
 * Loads the expert-friend list once, when the presenter starts, and hands it to the view. With no
 * connection it shows the load-error state and sends no request. Otherwise the request's
 * subscriber passes the response data to view.updateListViewData, or null on either kind of
 * failure, and is added to rxManage.
 */
package com.peltavan.android.full.user.mine.presenter;

import android.app.Activity;

import com.peltavan.android.full.user.mine.entity.ExpertFriendListEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;
import com.peltavan.android.full.user.publics.network.DataCenter;
import unnamed.NetworkUtils;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

public class MyExpertFriendListPresenter extends BasePresenter<IView> {
    public MyExpertFriendListPresenter(Activity context, IView view) {
        super(context, view);
    }

    @Override
    public void onStart() {
        if (!NetworkUtils.isConnected()) {
            view.showLoadError();
            return;
        }
        // Each callback checks view for null first, because the response can arrive after the view
        // is gone.
        BaseSubscriber subscriber = new BaseSubscriber<ExpertFriendListEntity>(context, view) {
            @Override
            public void onResult(ExpertFriendListEntity entity) {
                if (view == null) {
                    return;
                }
                view.updateListViewData(entity.getData());
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                // A failed load reaches the list as null data, not as the load-error state used
                // when offline.
                view.updateListViewData(null);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.updateListViewData(null);
            }
        };
        DataCenter.getInstance().getExpertFriend().compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        // The subscriber is cast to Disposable and added to the inherited rxManage, so it is kept
        // with the presenter's other requests.
        rxManage.add((Disposable) subscriber);
    }
}
