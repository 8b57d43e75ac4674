/*
 * Backs an order list view. It pages through orders, changes an order's status and fetches an
 * expert's profile. onStart loads page 1, filtered by the view's order type and order id, and
 * replaces orderList. onStop raises pageIndex, loads the next page with the same filters and
 * appends it, and lowers pageIndex again when that page is empty or fails. updateOrderStatus
 * checks the connection, sends the new status for the order's id, and tells the view on success.
 * requestExpertInfo saves the fetched profile in the friend-info database and shows it. On failure
 * it shows a message and a null expert.
 */
package com.peltavan.android.full.user.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.mine.entity.ExpertFriendEntity;
import com.peltavan.android.full.user.mine.entity.OrderEntity;
import com.peltavan.android.full.user.mine.interfaces.MyOrderContract;
import com.peltavan.android.full.user.publics.network.DataCenter;
import unnamed.NetworkUtils;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListPresenter extends MyOrderContract.AbstractPresenter {

    /**
     * Number of the last page requested; onStart resets it to 1.
     */
    private int pageIndex;
    /**
     * Orders shown so far: replaced by the first page and grown by each later page.
     */
    private List<OrderEntity> orderList = new ArrayList<>();

    public MyOrderListPresenter(Activity context, MyOrderContract.View view) {
        super(context, view);
    }

    /**
     * Public entry point; it only hands the id on to fetchExpertInfo.
     */
    public void requestExpertInfo(String user_id) {
        fetchExpertInfo(user_id);
    }

    private void fetchExpertInfo(String user_id) {
        BaseSubscriber subscriber = new BaseSubscriber<ExpertFriendEntity>(context, view) {
            @Override
            public void onResult(ExpertFriendEntity entity) {
                // The profile is saved before the view null check, so it is stored even when no
                // view is left to show it.
                FriendInfoDataBaseManagerAbstract.getInstance().saveFriendInfo(entity.getExpertFriend());
                if (view == null) {
                    return;
                }
                view.showExpert(entity.getExpertFriend());
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                // Shows the server's message when it is non-empty, otherwise a fixed string
                // resource.
                if (!TextUtils.isEmpty(e.getErrorMsg())) {
                    view.showMsg(e.getErrorMsg());
                } else {
                    view.showMsg(R.string.get_user_info_fail_toast);
                }
                // After the message, the view is given a null expert, so it learns the load
                // failed.
                view.showExpert(null);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMsg())) {
                    view.showMsg(e.getErrorMsg());
                } else {
                    view.showMsg(R.string.get_user_info_fail_toast);
                }
                view.showExpert(null);
            }
        };
        // This request passes false to applySchedulers, the only one in these presenters that does
        // not pass true.
        DataCenter.getInstance().getExpertTalkInfo(user_id).compose(RxUtils.applySchedulers(false, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    public void updateOrderStatus(OrderEntity order, int status) {
        sendOrderStatus(order, status);
    }

    /**
     * order and status are final so the callback can hand them back to the view unchanged.
     */
    private void sendOrderStatus(final OrderEntity order, final int status) {
        if (!NetworkUtils.isConnected()) {
            // Offline, no request is sent and only a network-error message is shown.
            view.showMsg(R.string.login_error_network);
            return;
        }
        BaseSubscriber subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            public void onResult(ResBase base) {
                if (view == null) {
                    return;
                }
                // The view hears of the new status only after the server accepts it; on failure it
                // gets at most a message.
                view.updateOrderStatus(order, status);
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMsg())) {
                    view.showMsg(e.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMsg())) {
                    view.showMsg(e.getErrorMsg());
                }
            }
        };
        // The server is sent only the order's id and the new status value.
        DataCenter.getInstance().updateProductStatus(order.getId(), status).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    @Override
    protected void onStart() {
        if (!NetworkUtils.isConnected()) {
            view.showLoadError();
            return;
        }
        // Reset before the request, so a restart begins at page 1 with an empty list.
        pageIndex = 1;
        orderList.clear();
        BaseSubscriber subscriber = new BaseSubscriber<OrderEntity>(context, view) {
            @Override
            public void onResult(OrderEntity entity) {
                if (view == null) {
                    return;
                }
                replaceOrders(entity);
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.showLoadError();
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.showLoadError();
            }
        };
        // The filters are read from the view at request time, so each load uses the view's current
        // order type and id.
        DataCenter.getInstance().getUserOrder(pageIndex, view.getOrderType(), view.getOrderId()).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    @Override
    protected void onStop() {
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            // Offline, the current list is sent back unchanged, so the view still gets an update.
            view.updateListViewData(orderList);
            return;
        }
        BaseSubscriber subscriber = new BaseSubscriber<OrderEntity>(context, view) {
            @Override
            public void onResult(OrderEntity entity) {
                appendOrders(entity);
            }

            @Override
            protected void handleCommonException(CommonException ex) {
                // Undoes the increment made before the request, even with no view. For example, at
                // page 3 a failed load of page 4 sets pageIndex back to 3, so the next onStop asks
                // for page 4 again.
                pageIndex--;
                if (view == null) {
                    return;
                }
                // The extra message is shown only when orders are already listed and the error
                // code is one of these two values.
                if (!orderList.isEmpty() && (ex.getErrorCode() == 1002 || ex.getErrorCode() == 10021)) {
                    view.showMsg(R.string.net_empty_tip_2);
                }
                view.showMsg(R.string.common_none_more_data);
                view.updateListViewData(orderList, true);
            }

            @Override
            protected void handleUserException(CommonException ex) {
                pageIndex--;
                if (view == null) {
                    return;
                }
                view.showMsg(R.string.common_none_more_data);
                view.updateListViewData(orderList, true);
            }
        };
        // Raised before the request, so it names the page after the last one loaded.
        pageIndex += 1;
        // The next page uses the same filters read fresh from the view.
        DataCenter.getInstance().getUserOrder(pageIndex, view.getOrderType(),view.getOrderId()).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    private void appendOrders(OrderEntity entity) {
        if (view == null) {
            return;
        }
        List<OrderEntity> orders = entity.getData();
        if (orders == null || orders.size() == 0) {
            // An empty page is not counted, the same as a failed one.
            pageIndex--;
            view.showMsg(R.string.common_none_more_data);
            view.updateListViewData(orderList, true);
        } else {
            orderList.addAll(orders);
            view.updateListViewData(orderList);
        }
    }

    private void replaceOrders(OrderEntity entity) {
        if (view == null) {
            return;
        }
        List<OrderEntity> orders = entity.getData();
        if (orders == null || orders.size() == 0) {
            clearListData();
        } else {
            // The first page's list takes the place of orderList, so later pages are appended to
            // it.
            this.orderList = entity.getData();
        }
        view.updateListViewData(orderList);
    }

    private void clearListData() {
        view.updateListViewData(null);
    }
}
