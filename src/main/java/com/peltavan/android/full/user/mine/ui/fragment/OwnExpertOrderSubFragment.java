/*
 * Lists orders for OwnExpertOrderListActivity, whose selected tab and userId field supply the
 * values for getPageIndex and getStatusFilter, and which performs first-page loads. Row buttons
 * lead two ways. Accept, cancel and end go through a shared confirm dialog that sends the order id
 * and an action code to updateOrderStatus. The time and refund buttons open OwnExpertOrderDialog,
 * whose callbacks call addOrderTime or refundOrder. Refresh, error and empty callbacks all start a
 * fresh first-page load through the activity. Both dialogs are created lazily, reused, and
 * released in onDestroy.
 */
package com.peltavan.android.full.user.mine.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.mine.entity.OrderEntity;
import com.peltavan.android.full.user.mine.interfaces.OwnExpertOrderListContract;
import com.peltavan.android.full.user.mine.presenter.OwnExpertOrderListPresenter;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertOrderListActivity;
import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;
import com.peltavan.android.full.user.mine.ui.adapter.OwnExpertOrderAdapter;
import com.peltavan.android.full.user.mine.ui.view.OwnExpertOrderDialog;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewFragment;
import com.peltavan.android.full.user.publics.ui.view.DialogConfirm;
import unnamed.AppRouter;
import com.peltavan.android.full.user.publics.util.LogUtils;

import java.util.List;

public class OwnExpertOrderSubFragment extends BaseWithListViewFragment<OwnExpertOrderListPresenter>
        implements OwnExpertOrderListContract.View, OwnExpertOrderAdapter.OnBtClickListener {
    private final String TAG = OwnExpertOrderSubFragment.class.getName();

    @Override
    public void showExpert(BaseExpertFriendEntity expert) {
        if (expert == null) {
            return;
        }
        AppRouter.getInstance().openFriendDetail(expert);
    }

    @Override
    public int getPageIndex() {
        // The order type the list requests is the host activity's selected tab.
        return ((OwnExpertOrderListActivity) mContext).tabLayout.getTabLayout().getSelectedTabPosition();
    }

    @Override
    public void refreshOrders() {
        // Reloads from the first page through the activity.
        getFirstData();
    }

    private OwnExpertOrderDialog orderDialog;

    public void showOrderDialog(OrderEntity order, int updateType) {
        // Returns before touching any dialog when the host activity is finishing, because a dialog
        // cannot be shown over a finishing activity.
        if (mContext.isFinishing()) {
            return;
        }
        // Built once. The listener is attached only at creation and forwards the values entered in
        // the dialog straight to the presenter.
        if (null == orderDialog) {
            orderDialog = new OwnExpertOrderDialog(mContext);
            orderDialog.setOnDialogClickListener(new OwnExpertOrderDialog.OnDialogClickListener() {
                @Override
                public void onService(String orderId, int minute, int days) {
                    if (mPresenter != null) {
                        mPresenter.addOrderTime(orderId, minute, days);
                    }
                }

                @Override
                public void onRefund(String orderId, String amount) {
                    if (mPresenter != null) {
                        mPresenter.refundOrder(orderId, amount);
                    }
                }
            });
        }

        // The dialog may be created even for a null order, but it is shown only when an order
        // exists.
        if (null == order) {
            return;
        }
        orderDialog.show();

        // 1, from the time-edit button, picks the service view; any other value, such as 2 from
        // onRefundClick, picks the refund view.
        if (1 == updateType) {
            orderDialog.showServiceOrder(order);
        } else {
            orderDialog.showRefundOrder(order);
        }

    }

    @Override
    public void initPresenter() {
        mPresenter = new OwnExpertOrderListPresenter(mContext, this, false);
    }

    @Override
    public void onOkClick(View view, OrderEntity order) {
        // Action codes are 1 here, -1 for cancel and 9 for end. Each one selects the dialog text
        // and is sent to updateOrderStatus on OK.
        showConfirmDialog(order, 1);
    }

    @Override
    public void onCancelClick(View view, OrderEntity order) {
        showConfirmDialog(order, -1);
    }

    @Override
    public void onEndClick(View view, OrderEntity order) {
        showConfirmDialog(order, 9);
    }

    @Override
    public void onInjuryTimeClick(View view, OrderEntity order) {
        // 编辑受伤时间
        showOrderDialog(order, 1);
    }

    @Override
    public void onRefundClick(View view, OrderEntity order) {
        // 退款
        showOrderDialog(order, 2);
    }

    @Override
    public void showError() {
        // An error triggers an immediate reload of the first page.
        getFirstData();
    }

    @Override
    public void showEmpty() {
        // An empty result likewise reloads the first page.
        getFirstData();
    }

    /**
     * Does not call super, so first-page loading is left entirely to the host activity.
     */
    @Override
    public void getFirstData() {
        ((OwnExpertOrderListActivity) mContext).getFirstData();
    }

    @Override
    public void onPortraitClick(View view, OrderEntity order) {
        // Orders without an expert id have no profile to open.
        if (null == order || TextUtils.isEmpty(order.getExpertId())) {
            return;
        }

        // Your own id opens the profile editor instead of a friend page.
        if (order.getExpertId().equals(DataUserPreferences.getInstance().getCurrentUserId())) {
            UserInfoEditActivity.onStartActivity();
            return;
        }

        // A cached expert opens directly; otherwise the presenter loads one by id.
        BaseExpertFriendEntity expert = FriendInfoDataBaseManagerAbstract.getInstance().queryByExpertId(order.getExpertId());
        if (null != expert) {
            showExpert(expert);
            return;
        }

        if (null != mPresenter) {
            mPresenter.loadExpertInfo(order.getExpertId());
        }
    }

    private DialogConfirm dialog;

    /**
     * These hold the latest order and code, which the single OK listener reads at click time
     * because it is created only with the first dialog.
     */
    private OrderEntity order;
    private int actionType;

    private void showConfirmDialog(final OrderEntity order, final int actionType) {
        this.order = order;
        this.actionType = actionType;

        if (null == dialog) {
            DialogConfirm.Builder builder = new DialogConfirm.Builder(mContext);
            builder.setOnBtClickListener(new DialogConfirm.OnBtClickListener() {
                @Override
                public void onBtOkClick(View view) {
                    if (null != mPresenter) {
                        // Only the order id is sent, not the entity, together with the current
                        // action code.
                        mPresenter.updateOrderStatus(OwnExpertOrderSubFragment.this.order.getId(), OwnExpertOrderSubFragment.this.actionType);
                    }
                }

                @Override
                public void onBtCancelClick(View view) {

                }
            });
            dialog = builder.create();
        }
        dialog.show();

        // -1 gives the cancel text, 1 the accept text, and anything else the end text. For
        // example, 9 from onEndClick fails both tests and gets end_order_dialog_tips.
        String tip = actionType != -1
                ? actionType != 1 ? getString(R.string.end_order_dialog_tips) : getString(R.string.ok_order_dialog_tips)
                : getString(R.string.cancel_order_dialog_tips);
        dialog.setContent(tip);
    }

    private void dismissDialog() {
        if (null != dialog) {
            // cancel() runs only while the dialog is showing; the field is nulled either way.
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            dialog = null;
        }
    }

    @Override
    public void onChildItemClick(View view, int index) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logError(TAG, "onDestroy");
        dismissDialog();
        // The order dialog is also dismissed and dropped, so no dialog reference outlives the
        // fragment.
        if (null != orderDialog) {
            orderDialog.dismiss();
            orderDialog = null;
        }
    }

    /**
     * 返回状态
     *
     * @return 状态
     */
    @Override
    public String getStatusFilter() {
        // The value is the host activity's userId field, read at call time.
        return ((OwnExpertOrderListActivity) mContext).userId;
    }

    @Override
    public void updateListViewData(List entityList) {
        if (null == entityList || entityList.size() == 0) {
            // Null or empty data shows the no-data placeholder with an empty second line and skips
            // the base update.
            showEmptyView(R.mipmap.ic_no_data, R.string.my_expert_order_empty_tip_1, R.string.empty);
            return;
        }
        super.updateListViewData(entityList);
    }

    @Override
    public void initContentView(View rootView) {
        LogUtils.logError(TAG, "initChildView");
        adapter = new OwnExpertOrderAdapter(mContext, null);
        ((OwnExpertOrderAdapter) adapter).setClickListener(this);
        initRecyclerView(rootView);
        // Top padding of one item interval separates the first row from the top edge.
        recyclerView.setPadding(0, (int) App.getAppResources().getDimension(R.dimen.interval_item_height), 0, 0);
        setResumeRefresh(true);
    }
}
