/*
 * Shows one list of the user's expert orders inside OwnExpertOrderListActivity, which does the
 * loading. Refresh and paging are handed to the activity, and the activity feeds each result back
 * through updateListViewData. Button taps on an order arrive from OwnExpertOrderAdapter. Confirm,
 * cancel and end open one reused tip dialog; refund and added time open one reused action sheet,
 * whose changes are posted to the server through the activity's view model. Both dialogs are built
 * on first use and released in onDestroy.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.entity.OrderEntity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertOrderListActivity;
import com.peltavan.android.full.user.mine.ui.adapter.OwnExpertOrderAdapter;
import com.peltavan.android.full.user.mine.ui.view.OwnExpertOrderDialog;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseRefreshListFragment;
import com.peltavan.android.full.user.publics.network.DataCenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class ExpertOrderFragment extends BaseRefreshListFragment implements OwnExpertOrderAdapter.OnBtClickListener {
    public OwnExpertOrderDialog actionSheet;
    /**
     * currentOrder and actionType hold the order and the kind (1 confirm, -1 cancel, 9 end) that
     * showOrderDialog last opened the tip dialog for; both are set before the dialog shows.
     */
    public OrderEntity currentOrder;
    public ComposeDialog tipDialog;
    public int actionType;

    /**
     * Paging goes to the host activity's getNextData; the host must be an
     * OwnExpertOrderListActivity, or the cast throws ClassCastException.
     */
    @Override
    public final void checkViewAttached() {
        ((OwnExpertOrderListActivity)this.mContext).getNextData();
    }

    /**
     * The first page also comes from the host activity, through the same cast.
     */
    @Override
    public final void getFirstData() {
        ((OwnExpertOrderListActivity)this.mContext).getFirstData();
    }

    /**
     * Nothing to set up here; the list's data comes from the host activity.
     */
    @Override
    public final void initPresenter() {
        return;
    }

    @Override
    public final void initViews(View view) {
        ThreadPoolExecutor threadPoolExecutor0 = ExecutorHolder.executor;
        TextUtils.isEmpty("initChildView");
        OwnExpertOrderAdapter orderAdapter = new OwnExpertOrderAdapter(this.mContext, null);
        // Stored as the base class's adapter before initRecyclerView, which is given the view to
        // build the list.
        this.adapter = orderAdapter;
        orderAdapter.setClickListener(this);
        this.initRecyclerView(view);
        this.refreshLayout.getLayout().setBackgroundResource(R.color.gray_light);
        // The top padding is interval_item_height, cut to whole pixels by the int cast; a fraction
        // is dropped, so 10.5 gives 10.
        int v = (int)App.instance.getResources().getDimension(R.dimen.interval_item_height);
        this.recyclerView.setPadding(0, v, 0, 0);
        this.setResumeRefresh(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ThreadPoolExecutor threadPoolExecutor0 = ExecutorHolder.executor;
        TextUtils.isEmpty("onDestroy");
        // Only a dialog still on screen is cancelled. Both references are cleared, so any later
        // showOrderDialog or showActionSheet call would build new dialogs.
        if(this.tipDialog != null) {
            if(this.tipDialog.isShowing()) {
                this.tipDialog.cancel();
            }
            this.tipDialog = null;
        }
        if(this.actionSheet != null) {
            this.actionSheet.dismiss();
            this.actionSheet = null;
        }
    }

    @Override
    public final void updateListViewData(List list) {
        // null: the load failed; the pull ends and the load-fail page shows (a tap on it asks again).
        if(list == null) {
            this.refreshLayout.finishRefresh();
            this.showLoadError();
            return;
        }
        if(!list.isEmpty()) {
            super.updateListViewData(list);
            return;
        }
        // An empty answer ends the pull as any answer does, then shows the empty page.
        super.updateListViewData(list);
        this.showEmptyView(R.mipmap.ic_no_data, R.string.my_expert_order_empty_tip_1, R.string.empty);
    }

    /**
     * Returns the host activity's view model, or null when the fragment sits in another activity;
     * in that case submitOrderChange sends nothing.
     */
    public final QuestionDetailViewModel getOrderPresenter() {
        Activity mContext = this.mContext;
        if(mContext instanceof OwnExpertOrderListActivity) {
            return ((OwnExpertOrderListActivity)mContext).viewModel;
        }
        return null;
    }

    /** kind 1: the refund form (an amount); otherwise the service time form (minutes and days). */
    public final void showActionSheet(OrderEntity order, int kind) {
        // Nothing opens while the activity is finishing.
        if(!this.mContext.isFinishing()) {
            // The sheet and its listener are built only once; later calls just show the sheet and
            // refill it.
            if(this.actionSheet == null) {
                OwnExpertOrderDialog sheet = new OwnExpertOrderDialog(this.mContext);
                this.actionSheet = sheet;
                // Either change goes to the server; once it is taken the tab's list is asked again.
                sheet.setOnDialogClickListener(new OwnExpertOrderDialog.OnDialogClickListener() {
                    @Override
                    public void onService(String orderId, int minute, int days) {
                        submitOrderChange(DataCenter.getInstance().addOrderTime(orderId, minute, days));
                    }

                    @Override
                    public void onRefund(String orderId, String amount) {
                        submitOrderChange(DataCenter.getInstance().orderRefund(orderId, amount));
                    }
                });
            }
            // The sheet is shown first and then filled for the kind. Kind 1 gives the refund form;
            // any other value, such as the 2 passed by onInjuryTimeClick, gives the service time
            // form.
            this.actionSheet.show();
            OwnExpertOrderDialog sheet = this.actionSheet;
            if(kind == 1) {
                sheet.showRefundOrder(order);
                return;
            }
            sheet.showServiceOrder(order);
        }
    }

    /**
     * The server's answer to a refund or added time: finishEvent reloads the list, a refusal's
     * text goes to toastMessage (both observed by the activity).
     */
    public final void submitOrderChange(Flowable request) {
        QuestionDetailViewModel viewModel = getOrderPresenter();
        // Without the host's view model the Flowable is never subscribed, so the request is never
        // sent.
        if (viewModel == null) {
            return;
        }
        // Runs on the io scheduler and answers on the main thread. The subscription joins the view
        // model's disposables, so it is disposed along with them.
        viewModel.disposables.add(GeiliApi.wrapFlowable(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> viewModel.finishEvent.postValue(null),
                        error -> viewModel.toastMessage.postValue(ErrorMessages.getMessage(this.mContext, (Throwable) error))));
    }

    @Override
    public final void onOkClick(View view, OrderEntity order) {
        // Confirm, cancel and end share one tip dialog, told apart by kind 1, -1 and 9.
        showOrderDialog(order, 1);
    }

    @Override
    public final void onCancelClick(View view, OrderEntity order) {
        showOrderDialog(order, -1);
    }

    @Override
    public final void onEndClick(View view, OrderEntity order) {
        showOrderDialog(order, 9);
    }

    @Override
    public final void onInjuryTimeClick(View view, OrderEntity order) {
        showActionSheet(order, 2);
    }

    @Override
    public final void onRefundClick(View view, OrderEntity order) {
        showActionSheet(order, 1);
    }

    /** The client's portrait opens nothing on this screen. */
    @Override
    public final void onPortraitClick(View view, OrderEntity order) {
    }

    public final void showOrderDialog(OrderEntity order, int kind) {
        // The order and kind are recorded before showing. The dialog's cancelListener, an
        // UpdateOrderStatusListener holding this fragment, can then reach them. The dialog is
        // built once with DialogFactory and reused.
        this.currentOrder = order;
        this.actionType = kind;
        if(this.tipDialog == null) {
            ComposeDialog dialog = DialogFactory.create(this.mContext, this.mContext);
            dialog.cancelListener = new UpdateOrderStatusListener(this);
            this.tipDialog = dialog;
        }
        this.tipDialog.show();
        // The title depends on the kind: 1 gives the confirm tip, -1 the cancel tip, and any other
        // value, such as 9 from onEndClick, the end tip.
        String s = kind == 1 ? this.getString(R.string.ok_order_dialog_tips) : (kind == -1 ? this.getString(R.string.cancel_order_dialog_tips) : this.getString(R.string.end_order_dialog_tips));
        this.tipDialog.setTitleAndClearMessage(s);
    }
}
