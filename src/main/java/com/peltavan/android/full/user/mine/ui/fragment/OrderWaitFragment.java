/*
 * Shows one order list inside MyOrderListActivity and turns its row buttons into confirmed status
 * changes. The adapter reports portrait, cancel and delete taps to this fragment. Cancel and
 * delete open one shared confirm dialog, and its OK button hands the remembered order and action
 * code to MyOrderListPresenter. Status updates come back through the contract and are forwarded to
 * the host activity together with the adapter. The host must be a MyOrderListActivity, since
 * several methods cast to it.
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

public class OrderWaitFragment extends BaseWithListViewFragment<MyOrderListPresenter>
        implements MyOrderContract.View, MyOrderAdapter.OnBtClickListener {
    private final String TAG = OrderWaitFragment.class.getName();

    @Override
    public void showExpert(BaseExpertFriendEntity expert) {
        // Returns quietly on null, so no detail page opens without data.
        if (expert == null) {
            return;
        }
        AppRouter.getInstance().openFriendDetail(expert);
    }

    @Override
    public String getOrderId() {
        // The id is read from the host activity, so the cast fails if the fragment is attached to
        // any other activity.
        return ((MyOrderListActivity) mContext).getOrderId();
    }


    @Override
    public void initPresenter() {
        mPresenter = new MyOrderListPresenter(mContext, this);
    }

    @Override
    public void updateOrderStatus(OrderEntity order, int index) {
        // getActivity() is null while the fragment is detached, so the update is dropped then
        // instead of failing on the cast.
        if (null != getActivity())
            ((MyOrderListActivity) getActivity()).updateOrderStatus(adapter, order, index);
    }

    @Override
    public int getOrderType() {
        return 1;
    }

    @Override
    public void onPortraitClick(View view, OrderEntity order) {
        // Rows without an expert id have no profile to open.
        if (null == order || TextUtils.isEmpty(order.getExpertId())) {
            return;
        }

        // Tapping your own portrait opens the profile editor instead of a friend page.
        if (order.getExpertId().equals(DataUserPreferences.getInstance().getCurrentUserId())) {
            UserInfoEditActivity.onStartActivity();
            return;
        }

        // The local friend table is checked first, so cached experts open without asking the
        // presenter.
        BaseExpertFriendEntity expert = FriendInfoDataBaseManagerAbstract.getInstance().queryByExpertId(order.getExpertId());
        if (null != expert) {
            showExpert(expert);
            return;
        }

        // The presenter is asked for the expert only when no local copy exists.
        if (null != mPresenter) {
            mPresenter.requestExpertInfo(order.getExpertId());
        }
    }

    /**
     * Built once and reused for every confirmation; dismissDialog clears it when the fragment is
     * destroyed.
     */
    private DialogConfirm dialog;

    /**
     * These hold the latest request because the single OK listener, created with the first dialog,
     * reads these fields rather than the arguments of the call that built it.
     */
    private OrderEntity order;
    private int actionType;

    private void showConfirmDialog(OrderEntity order, int actionType) {
        // Stored before the dialog is built or shown, so OK acts on this call's order and not on
        // the one from the first call.
        this.order = order;
        this.actionType = actionType;

        if (null == dialog) {
            DialogConfirm.Builder builder = new DialogConfirm.Builder(mContext);
            builder.setOnBtClickListener(new DialogConfirm.OnBtClickListener() {
                @Override
                public void onBtOkClick(View view) {
                    if (null != mPresenter) {
                        mPresenter.updateOrderStatus(OrderWaitFragment.this.order, OrderWaitFragment.this.actionType);
                    }
                }

                @Override
                public void onBtCancelClick(View view) {

                }
            });
            dialog = builder.create();
        }
        dialog.show();

        // The delete text is the default. Action -1 (cancel) switches to the cancel text, while
        // onDelete's -2 keeps the delete text.
        int tipId = R.string.delete_order_dialog_tips;
        String tip = getString(tipId);
        if (actionType == -1) {
            tipId = R.string.cancel_order_dialog_tips;
            tip = getString(tipId);
        }
        dialog.setContent(tip);
    }

    private void dismissDialog() {
        if (null != dialog) {
            // cancel() runs only while the dialog is showing; the reference is cleared either way.
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            dialog = null;
        }
    }

    @Override
    public void onCancel(View view, OrderEntity order) {
        // -1 marks a cancel request; it selects the cancel text and is passed to the presenter on
        // OK.
        showConfirmDialog(order, -1);
    }

    @Override
    public void onDelete(View view, OrderEntity order) {
        // -2 marks a delete request and keeps the default delete text.
        showConfirmDialog(order, -2);
    }

    @Override
    public void onChildItemClick(View view, int index) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logError(TAG, "onDestroy");
        dismissDialog();
    }

    @Override
    public void updateListViewData(List entityList) {
        // Null or empty data shows the no-data placeholder and skips the base list update.
        if (null == entityList || entityList.size() == 0) {
            showEmptyView(R.mipmap.ic_no_data, R.string.my_expert_order_empty_tip_1, R.string.my_expert_order_empty_tip_2);
            return;
        }
        super.updateListViewData(entityList);
    }

    @Override
    public void initContentView(View rootView) {
        LogUtils.logError(TAG, "initChildView");
        // The adapter starts with no rows. Registering this fragment as its listener is what
        // routes row taps to onCancel, onDelete and onPortraitClick.
        adapter = new MyOrderAdapter(mContext, null);
        ((MyOrderAdapter) adapter).setClickListener(this);
        initRecyclerView(rootView);
        // Top padding of one item interval separates the first row from the top edge.
        recyclerView.setPadding(0, (int) App.getAppResources().getDimension(R.dimen.interval_item_height), 0, 0);
        setResumeRefresh(true);
    }
}
