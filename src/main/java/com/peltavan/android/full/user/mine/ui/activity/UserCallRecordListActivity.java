/*
 * Lists call records. initPresenter creates the view model and observes its listData and
 * loadingState before any load runs. getFirstData reads every record off the main thread and
 * pushes the list into listData, which feeds updateListViewData. Tapping a row opens a detail
 * screen for logged-in users, and a row's delete request opens a confirmation dialog. The two
 * footer buttons either open a report web page or send the full record list to the view model to
 * request a report.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.data.UserCallRecordRepository;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import unnamed.ActionBarType;
import unnamed.ActivityNavigator;
import unnamed.AppRouter;
import unnamed.CallRecord;
import unnamed.CallRecordAdapter;
import unnamed.CallRecordObserver;
import unnamed.CallRecordViewModel;
import unnamed.ComposeDialog;
import unnamed.DeepLinkData;
import unnamed.DeleteRecordClickListener;
import unnamed.DialogFactory;
import unnamed.LoginSession;
import unnamed.SwipeRevealScrollListener;

public class UserCallRecordListActivity extends BaseWithListViewActivity {
    public static final int DEFAULT_FLAG = 0;

    public CallRecordViewModel viewModel;

    public static void onStartActivity()
    {
        ActivityNavigator.start(UserCallRecordListActivity.class);
    }

    @Override
    public final void getFirstData() {
        // Nothing loads if initPresenter has not yet set viewModel.
        CallRecordViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // The blocking repository read runs on an io thread and the list is delivered on the
            // main thread. A failure posts the exception's message to loadingState, and that
            // message can be null.
            Disposable observer = Observable.fromCallable(() -> UserCallRecordRepository.getDefault().getAllBlocking())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(viewModel.listData::setValue, e -> viewModel.loadingState.setValue(e.getMessage()));
            // The subscription is held in the view model's disposables, not in the activity.
            viewModel.disposables.add(observer);
        }
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        // ViewModelProvider scoped to this activity returns the same instance across configuration
        // changes, and the observers are attached to that instance.
        viewModel = new ViewModelProvider(this).get(CallRecordViewModel.class);
        viewModel.listData.observe(this, this::updateListViewData);
        viewModel.loadingState.observe(this, new CallRecordObserver(this));
    }

    @Override
    public final void initListViews() {
        View headerView = View.inflate(mContext, R.layout.user_call_record_header_layout, null);
        // The header fills its parent. The footer below fills the width but wraps its height.
        headerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The inflated header is passed as the action bar's center view, with an empty title.
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_VIEW_RIGHT_PIC, headerView, "", 0);

        View footerView = View.inflate(mContext, R.layout.user_call_record_footer_layout, null);
        footerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        addFooter(footerView);
        // Both footer buttons send their clicks to onClick below.
        footerView.findViewById(R.id.mBtViewReport).setOnClickListener(this);
        footerView.findViewById(R.id.mBtGenerateReport).setOnClickListener(this);

        // The adapter starts with no data; rows arrive later through updateListViewData.
        CallRecordAdapter adapter = new CallRecordAdapter(R.layout.user_call_record_item, null);
        simpleAdapter = adapter;

        bindSimpleAdapter();
        refreshLayout.getLayout().setBackgroundResource(R.color.bar_color);

        // A row's delete request passes its position and the item at that position to
        // showDeleteDialog.
        adapter.listener = position -> showDeleteDialog((Integer) position, (CallRecord) adapter.getItem((Integer) position), this);

        recyclerView.addOnScrollListener(new SwipeRevealScrollListener());
        // Refreshing is ended, load-more is disabled and refresh on resume is turned off for this
        // list.
        endRefreshing();
        setLoadMoreEnabled(false);
        setResumeRefresh(false);

        mTitleLine2.setVisibility(View.VISIBLE);
    }

    @Override
    public final void updateListViewData(List data) {
        // A null or empty list shows the empty view and does not call super.
        if (data != null && !data.isEmpty()) {
            super.updateListViewData(data);
        } else {
            showEmptyView(R.mipmap.ic_no_data, R.string.my_case_record_empty_tip_1, R.string.my_case_record_empty_tip_2);
        }
    }

    @Override
    public final void onListItemClicked(int position) {
        // get throws for a position outside the data; a null entry at a valid position is ignored.
        CallRecord info = (CallRecord) simpleAdapter.getData().get(position);
        if (info == null) {
            return;
        }

        String callId = info.getCallId();
        String expertName = info.getExpertName();
        // The other party's id is sent as a string under extra_other_id.
        String orderId = String.valueOf(info.getOtherPartyId());
        String dateTime = info.getDateTime();
        int duration = info.getDuration();

        // A logged-out user is sent to login and no detail screen opens.
        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }

        Intent intent = new Intent(App.instance, UserCallRecordDetailActivity.class);
        intent.putExtra("extra_call_id", callId);
        intent.putExtra("extra_title", expertName);
        intent.putExtra("extra_other_id", orderId);
        intent.putExtra("extra_date_time", dateTime);
        intent.putExtra("extra_duration", duration);
        // The detail screen is started from the application context, which on Android requires
        // FLAG_ACTIVITY_NEW_TASK. REORDER_TO_FRONT brings an existing instance forward instead of
        // adding another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        App.instance.startActivity(intent);
    }

    public static void showDeleteDialog(int position, CallRecord info, UserCallRecordListActivity activity) {
        // Because && binds tighter than ||, the dialog is skipped only for a null record or one
        // with both an empty callId and an id of 0 or less. For example, an empty callId with id 5
        // still shows it.
        if (info == null || TextUtils.isEmpty(info.getCallId()) && info.getId() <= 0) {
            return;
        }

        ComposeDialog dialog = DialogFactory.create(activity.mContext, activity.mContext);
        dialog.setTitleText(activity.getString(R.string.call_record_delete_dialog_tip));
        dialog.setCancelText(activity.getString(R.string.cancel));
        dialog.setOkText(activity.getString(R.string.delete));
        dialog.cancelListener = new DeleteRecordClickListener(position, info, activity);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are dropped before any button is handled.
        if (AppRouter.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.mBtViewReport) {
            DeepLinkData deepLinkData = new DeepLinkData();
            deepLinkData.applinkurl =
                    getString(R.string.url_mental_health_report);
            deepLinkData.pagetitle = "";
            deepLinkData.isShare = false;
            deepLinkData.isDirectFinish = false;
            JsWebActivity.startWeb(deepLinkData, 1, true);
        } else if (id == R.id.mBtGenerateReport) {
            CallRecordViewModel viewModel = this.viewModel;
            // Uses the same blocking read as getFirstData and hands the whole list to
            // requestMentalHealthReport on the main thread; errors go to loadingState.
            viewModel.disposables.add(Observable.fromCallable(() -> UserCallRecordRepository.getDefault().getAllBlocking())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(viewModel::requestMentalHealthReport, e -> viewModel.loadingState.setValue(e.getMessage())));
        } else {
            // Ids that this activity does not handle are passed to the base class.
            super.onClick(view);
        }
    }
}
