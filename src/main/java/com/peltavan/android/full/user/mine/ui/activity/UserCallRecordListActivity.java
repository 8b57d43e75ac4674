package com.peltavan.android.full.user.mine.ui.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelDefaults;
import androidx.lifecycle.ViewModelProvider;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;

import java.util.List;

import unnamed.ActionBarType;
import unnamed.ActivityNavigator;
import unnamed.CallRecord;
import unnamed.CallRecordAdapter;
import unnamed.CallRecordObserver;
import unnamed.CallRecordViewModel;
import unnamed.CallableObservable;
import unnamed.CallbackDispatcher;
import unnamed.CallbackObserver;
import unnamed.ClickGuard;
import unnamed.ComposeDialog;
import unnamed.CreationExtras;
import unnamed.DeepLinkData;
import unnamed.DeleteRecordClickListener;
import unnamed.DialogFactory;
import unnamed.ErrorLog3;
import unnamed.FailureAction;
import unnamed.FetchItemsCallable;
import unnamed.HandlerScheduler;
import unnamed.LoadItemsCallable;
import unnamed.LoginSession;
import unnamed.ObservableStream;
import unnamed.ObserveOnObservable;
import unnamed.Preconditions2;
import unnamed.ReportFailureAction;
import unnamed.ReportSuccessAction;
import unnamed.Scheduler;
import unnamed.SubscribeOnObservable;
import unnamed.SuccessAction;
import unnamed.SwipeRevealScrollListener;
import unnamed.ToStringSupport;
import unnamed.ViewModelClass;
import unnamed.ViewModelFactory;
import unnamed.ViewModelObserver;
import unnamed.ViewModelStore;

/**
 * Lists the signed-in user's call records, opens a record's detail screen, confirms deletions, and
 * links to or requests a report.
 */
public class UserCallRecordListActivity extends BaseWithListViewActivity {
    public static final int DEFAULT_FLAG = 0;

    public CallRecordViewModel viewModel;

    public static void onStartActivity()
    {
        ActivityNavigator.startActivity(UserCallRecordListActivity.class);
    }

    /**
     * Loads the list off the main thread and delivers the result on the main thread. It does
     * nothing if initPresenter has not yet set the view model.
     */
    @Override
    public final void getFirstData() {
        CallRecordViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            LoadItemsCallable callable = new LoadItemsCallable(viewModel);
            CallableObservable observable = new CallableObservable<>(callable);
            // The list is loaded on the io scheduler and the callbacks run on the main scheduler,
            // so view model state is only touched from the UI thread.
            Scheduler scheduler = Schedulers.io();
            Preconditions2.requireNonNull(scheduler, "scheduler is null");
            SubscribeOnObservable subscribeOn = new SubscribeOnObservable<>(observable, scheduler);
            HandlerScheduler mainScheduler = AndroidSchedulers.mainThread();
            ObservableStream stream = new ObserveOnObservable<>(subscribeOn, mainScheduler);
            CallbackObserver observer = new CallbackObserver<>(new SuccessAction(viewModel, 4), new FailureAction(viewModel, 2));
            stream.subscribe(observer);
            // Adding the observer to the view model's disposables ties the request to the view
            // model's lifetime, so a result that arrives late is not delivered to a cleared model.
            viewModel.disposables.add(observer);
        }
    }

    /**
     * Gets the view model from this activity's ViewModelStore under the same default key
     * ViewModelProvider uses, so the instance survives configuration changes.
     */
    @Override
    public final void initPresenter() {
        super.initPresenter();
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = ViewModelDefaults.defaultFactory(this);
        CreationExtras extras = ViewModelDefaults.defaultCreationExtras(this);

        ViewModelFactory viewModelFactory = new ViewModelFactory(viewModelStore, factory, extras);
        ViewModelClass viewModelClass = ToStringSupport.classOf(CallRecordViewModel.class);

        String key = viewModelClass.getQualifiedName();
        // A class with no qualified name cannot serve as a key. In that case the view model stays
        // null and only an error is logged.
        if (key != null)
        {
            viewModel = (CallRecordViewModel) viewModelFactory.get(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + key);
            // Observing with this activity as the lifecycle owner means updates stop when the
            // activity is destroyed.
            viewModel.listData.observe(this, new ViewModelObserver(this, 1));
            viewModel.loadingState.observe(this, new CallRecordObserver(this));
            return;
        }
        ErrorLog3.error("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void initListViews() {
        View headerView = View.inflate(mContext, R.layout.user_call_record_header_layout, null);
        // The header fills its parent (-1, -1). The footer below fills the width but wraps its
        // height (-1, -2).
        headerView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_VIEW_RIGHT_PIC, headerView, "", 0);

        View footerView = View.inflate(mContext, R.layout.user_call_record_footer_layout, null);
        footerView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        addFooter(footerView);
        // Both footer buttons are routed to onClick in this activity.
        footerView.findViewById(R.id.mBtViewReport).setOnClickListener(this);
        footerView.findViewById(R.id.mBtGenerateReport).setOnClickListener(this);

        // The adapter starts with no data. Rows arrive later through updateListViewData.
        CallRecordAdapter adapter = new CallRecordAdapter(R.layout.user_call_record_item, null);
        simpleAdapter = adapter;

        bindSimpleAdapter();
        refreshLayout.getLayout().setBackgroundResource(R.color.bar_color);

        adapter.listener = new CallbackDispatcher(this, 5);

        recyclerView.addOnScrollListener(new SwipeRevealScrollListener());
        endRefreshing();
        // The records load as one batch, so load-more and refresh-on-resume are turned off.
        setLoadMoreEnabled(false);
        setResumeRefresh(false);

        mTitleLine2.setVisibility(View.VISIBLE);
    }

    @Override
    public final void updateListViewData(List data) {
        if (data != null && !data.isEmpty()) {
            super.updateListViewData(data);
        } else {
            showEmptyView(R.mipmap.ic_no_data, R.string.my_case_record_empty_tip_1, R.string.my_case_record_empty_tip_2);
        }
    }

    @Override
    public final void onListItemClicked(int position) {
        // The row at this position can be null. A null row is ignored.
        CallRecord info = (CallRecord) simpleAdapter.data.get(position);
        if (info == null) {
            return;
        }

        String callId = info.getCallId();
        String expertName = info.getExpertName();
        // The other party's id is numeric and is passed to the detail screen as a string.
        String orderId = String.valueOf(info.getOtherPartyId());
        String dateTime = info.getDateTime();
        int duration = info.getDuration();

        // A signed-out user is sent to log in and the detail screen is not opened.
        if (!LoginSession.getInstance().isLoggedIn()) {
            ((LoginFirstActivity.Companion) null).showLoginActivity();
            return;
        }

        Intent intent = new Intent(App.instance, UserCallRecordDetailActivity.class);
        intent.putExtra("extra_call_id", callId);
        intent.putExtra("extra_title", expertName);
        intent.putExtra("extra_other_id", orderId);
        intent.putExtra("extra_date_time", dateTime);
        intent.putExtra("extra_duration", duration);
        // The activity is started from the application context, which requires NEW_TASK.
        // REORDER_TO_FRONT brings an existing detail screen forward instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        App.instance.startActivity(intent);
    }

    /**
     * Asks the user to confirm deleting a record. It skips null records and records that have
     * neither a call id nor a positive id.
     */
    public static void showDeleteDialog(int position, CallRecord info, UserCallRecordListActivity activity) {
        if (info == null || TextUtils.isEmpty(info.getCallId()) && info.getId() <= 0) {
            return;
        }

        ComposeDialog dialog = DialogFactory.createDialog(activity.mContext, activity.mContext);
        dialog.setTitleText(activity.getString(R.string.call_record_delete_dialog_tip));
        dialog.setCancelText(activity.getString(R.string.cancel));
        dialog.setOkText(activity.getString(R.string.delete));
        // The delete action is attached to cancelListener. Change the dialog's button wiring only
        // together with DeleteRecordClickListener.
        dialog.cancelListener = new DeleteRecordClickListener(position, info, activity);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Taps that come too quickly after the previous one are dropped, so one tap cannot open
        // the report page or send the request twice.
        if (ClickGuard.isFastDoubleClick()) {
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
            // Unlike getFirstData, there is no null check here. This branch expects initPresenter
            // to have already set the view model.
            CallRecordViewModel viewModel = this.viewModel;
            CallableObservable observable = new CallableObservable<>(new FetchItemsCallable(viewModel));
            Scheduler scheduler = Schedulers.io();
            Preconditions2.requireNonNull(scheduler, "scheduler is null");
            ObservableStream stream = new ObserveOnObservable<>(new SubscribeOnObservable<>(observable, scheduler), AndroidSchedulers.mainThread());
            CallbackObserver observer = new CallbackObserver<>(new ReportSuccessAction(viewModel, 7), new ReportFailureAction(viewModel, 7));
            stream.subscribe(observer);
            viewModel.disposables.add(observer);
        } else {
            super.onClick(view);
        }
    }
}
