/*
 * Presents the order list for type 2 and reacts to taps forwarded by MyOrderAdapter. Portrait taps
 * open either the user's own profile editor or an expert's detail page, taken from the local table
 * or requested through the presenter. Cancel and delete go through one confirm dialog that
 * remembers the order and action until OK, and then MyOrderListPresenter is called. The hosting
 * MyOrderListActivity receives status changes along with this fragment's adapter.
 */
package com.peltavan.android.full.user.mine.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.mine.entity.OrderEntity;
import com.peltavan.android.full.user.mine.interfaces.MyOrderContract;
import com.peltavan.android.full.user.mine.presenter.MyOrderListPresenter;
import com.peltavan.android.full.user.mine.ui.activity.MyOrderListActivity;
import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;
import com.peltavan.android.full.user.mine.ui.adapter.MyOrderAdapter;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewFragment;
import com.peltavan.android.full.user.publics.ui.view.DialogConfirm;
import unnamed.AppRouter;
import com.peltavan.android.full.user.publics.util.LogUtils;

import java.util.List;

/**
 * description：订单-未结束
 */

public class OrderIngFragment extends
        BaseWithListViewFragment<MyOrderListPresenter> implements
        MyOrderContract.View, MyOrderAdapter.OnBtClickListener {
    private final String logTag = OrderIngFragment.class.getName();
    /**
     * Created on the first confirm request and shared by cancel and delete; dismissDialog sets it
     * to null.
     */
    private DialogConfirm dialog;
    //订单操作处理
    private OrderEntity selectedOrder;
    //-1:取消订单，-2：删除订单
    private int actionType;
    @Override
    public void initContentView(View v) {
        LogUtils.logError(logTag, "initChildView");
        // Empty at first; rows come in through updateListViewData.
        adapter = new MyOrderAdapter(mContext, null);
        ((MyOrderAdapter) adapter).setClickListener(this);
        initRecyclerView(v);
        // The interval_item_height dimension is used as the top padding in whole pixels. The cast
        // cuts 16.8 to 16.
        recyclerView.setPadding(0, (int) App.getInstance().getResources().getDimension(R.dimen.interval_item_height) ,0, 0);
        //页面恢复时需要刷新数据
        setResumeRefresh(true);
    }

    @Override
    public int getOrderType() {
        // Fixed code for this tab; the others return 0, 3 and 4.
        return 2;
    }

    /**
     * No action is taken for a plain row tap.
     */
    @Override
    public void onChildItemClick(View v, int position) {
    }

    @Override
    public void onPortraitClick(View v, OrderEntity orderEntity) {
        // A tap is ignored unless the order has a non-empty expert id.
        if (orderEntity != null && !TextUtils.isEmpty(orderEntity.getExpertId())) {
            if (orderEntity.getExpertId().equals(DataUserPreferences.getInstance()
                    .getCurrentUserId())) {
                UserInfoEditActivity.onStartActivity();
            } else {
                // The local friend record is preferred. Without one, the presenter looks the
                // expert up, and showExpert opens the page once the result arrives.
                BaseExpertFriendEntity entity =
                        FriendInfoDataBaseManagerAbstract.getInstance().queryByExpertId
                                (orderEntity
                                        .getExpertId());
                if (entity != null) {
                    AppRouter.getInstance().openFriendDetail(entity);
                } else {
                    if (mPresenter != null) {
                        mPresenter.requestExpertInfo(orderEntity.getExpertId());
                    }
                }
            }
        }
    }

    @Override
    public void onCancel(View v, OrderEntity order) {
        // Action code -1 is a cancel and picks the cancel tip.
        showConfirmDialog(order, -1);
    }

    @Override
    public void onDelete(View v, OrderEntity order) {
        showConfirmDialog(order, -2);
    }

    private void showConfirmDialog(OrderEntity order, int orderAction) {
        // The OK listener is created only once and reads these fields when clicked, so it always
        // uses the order and action from the latest tap.
        selectedOrder = order;
        actionType = orderAction;
        if (dialog == null) {
            DialogConfirm.Builder builder = new DialogConfirm.Builder(mContext);
            builder.setOnBtClickListener(new DialogConfirm.OnBtClickListener() {
                @Override
                public void onBtOkClick(View v) {
                    if (mPresenter != null){
                        mPresenter.updateOrderStatus(selectedOrder, actionType);
                    }
                }

                @Override
                public void onBtCancelClick(View v) {

                }
            });
            dialog = builder.build();
        }
        // The tip is reset after each show because the same dialog alternates between both
        // actions.
        dialog.show();
        // Only -1 replaces this delete tip; -2 keeps it.
        String tips = getString(R.string.delete_order_dialog_tips);
        if (orderAction == -1) {
            tips = getString(R.string.cancel_order_dialog_tips);
        }
        dialog.setTipText(tips);
    }

    /**
     * 关闭订单操作确认弹框
     */
    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            // A dropped reference means the dialog is rebuilt on the next request.
            dialog = null;
        }
    }

    @Override
    public void showExpert(BaseExpertFriendEntity entity) {
        if (entity == null){
            return;
        }
        AppRouter.getInstance().openFriendDetail(entity);
    }

    @Override
    public String getOrderId() {
        // The host context must be a MyOrderListActivity, or this cast throws ClassCastException.
        return ((MyOrderListActivity) mContext).getOrderId();
    }

    @Override
    public void updateOrderStatus(OrderEntity orderEntity, int status) {
        // A detached fragment has no activity, so the update is not passed on.
        if (getActivity() != null){
            ((MyOrderListActivity) getActivity()).updateOrderStatus(adapter, orderEntity, status);
        }
    }

    /**
     * 刷新列表数据，如果数据为空显示空页面
     */
    @Override
    public void updateListViewData(List data) {
        // Null or empty data shows the no-data page with two tip lines instead of updating the
        // list.
        if (data == null || data.size() == 0) {
            showEmptyView(R.mipmap.ic_no_data, R.string.my_expert_order_empty_tip_1, R.string.my_expert_order_empty_tip_2);
        } else {
            super.updateListViewData(data);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new MyOrderListPresenter(mContext, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logError(logTag, "onDestroy");
        // Closes any dialog still on screen when the fragment is destroyed.
        dismissDialog();
    }
}
