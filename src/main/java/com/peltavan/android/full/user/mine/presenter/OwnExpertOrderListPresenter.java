/*
 * Drives a paged list of an expert's orders for one view, plus order actions and a lookup of the
 * expert's profile. When autoLoad is set and the device is online, onStart loads page 1 and
 * handleFirstPage replaces orders. onStop requests the next page, and handleNextPage appends it or
 * rolls pageIndex back. addOrderTime, updateOrderStatus and refundOrder each check the view and
 * the network, then send one request; on success each fires a single view callback, and on error
 * it shows only a non-empty server message. Every subscription is registered with rxManage so it
 * can be disposed along with the presenter.
 */
package com.peltavan.android.full.user.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.mine.entity.ExpertFriendEntity;
import com.peltavan.android.full.user.mine.entity.OrderEntity;
import com.peltavan.android.full.user.mine.interfaces.OwnExpertOrderListContract;
import com.peltavan.android.full.user.publics.network.DataCenter;
import unnamed.NetworkUtils;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class OwnExpertOrderListPresenter extends OwnExpertOrderListContract.AbstractPresenter {
    /**
     * When false, onStart does nothing, and the list is loaded only by the other calls.
     */
    private boolean autoLoad;
    /**
     * Orders shown in the view. The first page's list object replaces it, and later pages are
     * appended into it.
     */
    private List<OrderEntity> orders;

    public OwnExpertOrderListPresenter(Activity context, OwnExpertOrderListContract.View view, boolean autoLoad) {
        super(context, view);
        orders = new ArrayList<>();
        this.autoLoad = autoLoad;
    }

    /**
     * Last page requested by this presenter. It is set to 1 by onStart and raised before each
     * next-page request. It is lowered back on an empty page or an error, so the same page is
     * asked for again: for example, a failed request for page 4 leaves it at 3.
     */
    private int pageIndex;

    /**
     * Fetches the expert profile, stores it locally and passes it, or null on failure, to
     * view.showExpert.
     */
    public void loadExpertInfo(String userID) {
        requestExpertInfo(userID);
    }

    /**
     * Returns silently when there is no view, and shows the network tip when offline. Otherwise
     * time and timeType are forwarded unchanged to the add-time request.
     */
    public void addOrderTime(String orderID, int time, int timeType) {
        if(view==null){
            return;
        }
        if(!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            return;
        }
        requestAddOrderTime(orderID, time, timeType);
    }

    /**
     * Same view and network guards as addOrderTime; status is forwarded as given to the
     * status-update request.
     */
    public void updateOrderStatus(String orderID, int status) {
        if(view==null){
            return;
        }
        if(!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            return;
        }
        requestOrderStatus(orderID, status);
    }

    @Override
    public void onStart() {
        if(!autoLoad){
            return;
        }
        // When offline the view shows its load-error state, and pageIndex and orders stay as they
        // were.
        if(!NetworkUtils.isConnected()) {
            view.showLoadError();
            return;
        }
        pageIndex = 1;
        // Cleared before the request so that next-page appends start from the fresh first page.
        orders.clear();
        BaseSubscriber<OrderEntity> subscriber = new BaseSubscriber<OrderEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if(view == null) {
                    return;
                }
                view.showLoadError();
            }

            @Override
            protected void handleUserException(CommonException e) {
                if(view == null) {
                    return;
                }
                view.showLoadError();
            }

            @Override
            public void onResult(OrderEntity entity) {
                if(view == null) {
                    return;
                }
                handleFirstPage(entity);
            }
        };
        // The request takes this presenter's pageIndex, the view's status filter, and the view's
        // own getPageIndex value, all read at call time.
        DataCenter.getInstance().getExpertOrder(pageIndex, view.getStatusFilter(),view.getPageIndex())
                .compose(RxUtils.applySchedulers(true,view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * 处理刷新请求返回的列表
     *
     * @param entity
     */
    private void handleFirstPage(OrderEntity entity) {
        if(view==null){
            return;
        }
        List<OrderEntity> data = entity.getData();
        // A null or empty first page calls clearListView with null, and then passes orders,
        // already cleared in onStart, to the view.
        if (null != data && data.size() != 0) {
            // The reply's own list becomes orders, so later pages are appended into that object.
            orders = entity.getData();
        } else {
            clearListView();
        }
        view.updateListViewData(orders);
    }

    /**
     * 处理到底部后的新请求数据
     *
     * @param entity
     */
    private void handleNextPage(OrderEntity entity) {
        if(view==null){
            return;
        }
        List<OrderEntity> data = entity.getData();
        if (null != data && data.size() != 0) {
            orders.addAll(data);
            view.updateListViewData(orders);
        } else {
            // Undo the increment done in onStop, so the same page number is requested next time,
            // and pass true so the view can show the end of the data.
            pageIndex--;
            view.showMsg(R.string.common_none_more_data);
            view.updateListViewData(orders,true);
        }
    }

    /**
     * 当返回的数据为空时调用
     */
    private void clearListView() {
        view.updateListViewData(null);
    }

    /******************************* 发起网络请求 ******************************/

    @Override
    protected void onStop() {
        // When offline the page counter is not raised; the view only gets the current list back
        // along with the network tip.
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            view.updateListViewData(orders);
            return;
        }

        BaseSubscriber<OrderEntity> subscriber = new BaseSubscriber<OrderEntity>(context, view) {

            @Override
            protected void handleCommonException(CommonException e) {
                // Decremented before the view null check, so the counter is restored even when the
                // view is gone.
                pageIndex--;
                if (view == null) {
                    return;
                }
                // When the list is non-empty and the error code is 1002 or 10021, the network tip
                // is shown first, and the no-more-data message is still shown after it.
                if (!orders.isEmpty() && (e.getErrorCode() == 1002
                        || e.getErrorCode() == 10021)) {
                    view.showMsg(R.string.net_empty_tip_2);
                }
                view.showMsg(R.string.common_none_more_data);
                view.updateListViewData(orders, true);
            }

            @Override
            protected void handleUserException(CommonException e) {
                pageIndex--;
                if (view == null) {
                    return;
                }
                view.showMsg(R.string.common_none_more_data);
                view.updateListViewData(orders, true);
            }

            @Override
            public void onResult(OrderEntity entity) {
                handleNextPage(entity);
            }
        };
        // Only the first argument is raised, from 1 to 2 after a fresh onStart; the view's filter
        // and getPageIndex are read again.
        DataCenter.getInstance().getExpertOrder(++pageIndex, view.getStatusFilter(),view.getPageIndex())
                .compose(RxUtils.applySchedulers(true,view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Errors show the server message only when it is non-empty; otherwise nothing is shown. On
     * success view.showEmpty is called, and the list itself is not touched here.
     */
    private void requestAddOrderTime(String orderId, int time, int timeType) {
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if(view==null){
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMessage())) {
                    view.showMsg(e.getErrorMessage());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if(view==null){
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMessage())) {
                    view.showMsg(e.getErrorMessage());
                }
            }

            @Override
            public void onResult(ResBase resBase) {
                if(view==null){
                    return;
                }
                view.showEmpty();
            }
        };
        DataCenter.getInstance().addOrderTime(orderId, time,timeType)
                .compose(RxUtils.applySchedulers(true,view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    private void requestExpertInfo(String userId) {
        BaseSubscriber<ExpertFriendEntity> subscriber = new BaseSubscriber<ExpertFriendEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if(view==null){
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMessage())) {
                    view.showMsg(e.getErrorMessage());
                } else {
                    view.showMsg(R.string.get_user_info_fail_toast);
                }
                view.showExpert(null);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if(view==null){
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMessage())) {
                    view.showMsg(e.getErrorMessage());
                } else {
                    view.showMsg(R.string.get_user_info_fail_toast);
                }
                view.showExpert(null);
            }

            @Override
            public void onResult(ExpertFriendEntity entity) {
                // Saved to the local friend-info store before the view check, so the profile is
                // stored even when the view is already gone.
                FriendInfoDataBaseManagerAbstract.getInstance().saveFriendInfo(entity.getExpertFriend());
                if(view==null){
                    return;
                }
                view.showExpert(entity.getExpertFriend());
            }
        };
        // applySchedulers gets false here, while the list and action requests pass true.
        DataCenter.getInstance().getExpertTalkInfo(userId)
                .compose(RxUtils.applySchedulers(false,view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Errors show only a non-empty server message. On success the view's showError callback is
     * called, and the order list is not updated here.
     */
    private void requestOrderStatus(String orderId, int status){
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if(view==null){
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMessage())) {
                    view.showMsg(e.getErrorMessage());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if(view==null){
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMessage())) {
                    view.showMsg(e.getErrorMessage());
                }
            }

            @Override
            public void onResult(ResBase resBase) {
                if(view==null){
                    return;
                }
                view.showError();
            }
        };
        DataCenter.getInstance().updateOrderStatus(orderId, status)
                .compose(RxUtils.applySchedulers(true,view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Uses the same view and network guards as the other order actions, and forwards
     * refund_description unchanged.
     */
    public void refundOrder(String order_id, String refund_description) {
        if(view==null){
            return;
        }
        if(!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            return;
        }
        requestRefund(order_id, refund_description);
    }

    private void requestRefund(String orderId, String refundDescription) {
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if(view==null){
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMessage())) {
                    view.showMsg(e.getErrorMessage());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if(view==null){
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMessage())) {
                    view.showMsg(e.getErrorMessage());
                }
            }

            @Override
            public void onResult(ResBase resBase) {
                if(view==null){
                    return;
                }
                // After a successful refund the view is asked to reload through refreshOrders; the
                // presenter's orders list is left unchanged.
                view.refreshOrders();
            }
        };
        DataCenter.getInstance().orderRefund(orderId,refundDescription)
                .compose(RxUtils.applySchedulers(true,view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }
}
