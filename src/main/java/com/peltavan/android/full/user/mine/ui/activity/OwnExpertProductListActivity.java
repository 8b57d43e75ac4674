/*
 * Lists the expert products returned by the getAllProduct request and routes taps to
 * OwnExpertCreateProductActivity. initPresenter creates the view model and observes its items into
 * updateListViewData. It therefore has to run before getFirstData, which does nothing while
 * viewModel is null. getFirstData fetches on the io scheduler and posts the result, or null on
 * failure, to items. updateListViewData then shows either the rows or an empty tip. A row tap
 * opens the create screen with the tapped product as an extra, while the action bar's right text
 * opens it with no product.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;


import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;
import com.peltavan.android.full.user.mine.ui.adapter.OwnExpertProductAdapter;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActionBarType;
import unnamed.ActivityNavigator;
import unnamed.GeiliApi;
import unnamed.BaseListViewModel2;
import unnamed.DensityUtil;
import unnamed.ExecutorHolder;
import unnamed.RequestParams;

public class OwnExpertProductListActivity extends BaseWithListViewActivity {
    public static final int NONE;
    /**
     * Set in initPresenter. Stays null until then, and getFirstData checks for that.
     */
    public BaseListViewModel2 viewModel;

    static {
        NONE = 0;
    }

    @Override
    public final void initListViews() {
        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
        TextUtils.isEmpty("initChildView");

        // The right slot shows the "add" text. The lines after it restyle that text view into a
        // small button of 51 by 27 dp with a 12 dp right margin, converted to pixels for the
        // current screen density.
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT, getString(R.string.mine_expert_commodity_management), getString(R.string.add), 0);
        mActionbar.getTvActionbarRight().setOnClickListener(this);
        // This cast only holds while the right text view sits inside a LinearLayout. Any other
        // parent makes it throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mActionbar.getTvActionbarRight().getLayoutParams();
        params.width = DensityUtil.dpToPx(mContext, 51f);
        params.height = DensityUtil.dpToPx(mContext, 27f);
        params.rightMargin = DensityUtil.dpToPx(mContext, 12f);
        mActionbar.getTvActionbarRight().setLayoutParams(params);
        mActionbar.getTvActionbarRight().setPadding(0, 0, 0, 0);
        mActionbar.getTvActionbarRight().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        mActionbar.getTvActionbarRight().setBackgroundResource(R.drawable.bt_main_submit_r_100);

        // The adapter starts with no data, and rows only arrive through updateListViewData.
        adapter = new OwnExpertProductAdapter(mContext, null);
        bindPrimaryAdapter();
        refreshLayout.getLayout().setBackgroundResource(R.color.gray_light);
        // The top padding is the interval_item_height dimension, truncated to whole pixels, so the
        // first card does not touch the action bar.
        recyclerView.setPadding(0, (int) App.instance.getResources().getDimension(R.dimen.interval_item_height), 0, 0);
        // Paging is switched off because getFirstData is the only request here, and it replaces
        // the whole list.
        setLoadMoreEnabled(false);
        setResumeRefresh(true);
    }

    @Override
    public final void getFirstData() {
        BaseListViewModel2 model = this.viewModel;
        // If initPresenter has not run yet, no request is made and the list keeps its current
        // state.
        if (model != null) {
            TreeMap params = RequestParams.create();
            GeiliApi.getInstance();
            Flowable<ExpertProductEntity> observable = GeiliApi.wrapFlowable(GeiliApi.apiService.getAllProduct("https://api.app.example/cgibinv5/getallproduct", params))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // The products go to items; a failure posts null, which shows the empty tip.
            // The subscription is owned by the view model's disposables, so its lifetime follows
            // the view model rather than this activity.
            model.disposables.add(observable.subscribe(result -> model.items.postValue(result.getData()),
                    error -> model.items.postValue(null)));
        }
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
        TextUtils.isEmpty("initPresenter");
        viewModel = new ViewModelProvider(this).get(BaseListViewModel2.class);
        // The observer is tied to this activity's lifecycle, so each value posted by getFirstData
        // reaches updateListViewData on the main thread.
        viewModel.items.observe(this, this::updateListViewData);
    }

    @Override
    public final void onListItemClicked(int position) {
        BaseCommonAdapter listAdapter = adapter;
        // A tap that arrives before the adapter exists is ignored.
        if (listAdapter == null) {
            return;
        }
        // The cast assumes the adapter holds ExpertProductEntity items, and the position must be
        // within the adapter's range.
        ExpertProductEntity bean = (ExpertProductEntity) listAdapter.getItem(position);
        String extraKey = OwnExpertCreateProductActivity.EXTRA_PRODUCT_CLASS_KEY;
        // 通过 PendingIntent 打开商品页并传入所选商品
        Intent intent = new Intent(App.instance, OwnExpertCreateProductActivity.class);
        // NEW_TASK is needed because the intent is started from the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(OwnExpertCreateProductActivity.EXTRA_PRODUCT_CLASS_KEY, bean);
        // From API 31 a mutability flag is required. Request code 2 plus UPDATE_CURRENT makes each
        // click replace the previous product extra.
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                : PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            // If the PendingIntent was cancelled, the exception is caught and only its message is
            // read, so the tap has no visible effect.
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            String message = e.getMessage();
            ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
            TextUtils.isEmpty(message);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Here the create screen opens without a product extra, unlike a row tap, which passes
            // the chosen product.
            case R.id.tv_actionbar_right:
                String extraKey = OwnExpertCreateProductActivity.EXTRA_PRODUCT_CLASS_KEY;
                ActivityNavigator.start(OwnExpertCreateProductActivity.class);
                return;
            default:
                break;
        }
        // Only ids not handled above reach the base class handler.
        super.onClick(v);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
        TextUtils.isEmpty("onDestroy");
    }

    @Override
    public final void updateListViewData(List dataDeque) {
        // Null covers a failed request (the error path posts null) as well as an empty reply. Both
        // show the same two-line empty tip instead of the list.
        if (dataDeque == null || dataDeque.isEmpty()) {
            showEmptyView(R.mipmap.ic_no_data, R.string.own_expert_product_empty_tip_1, R.string.own_expert_product_empty_tip_2);
        } else {
            super.updateListViewData(dataDeque);
        }
    }
}
