/*
 * Shows an expert's call records as a list and turns a chosen set of them into reports. The
 * ViewModel loads the records into callRecords and pushes them through requestLiveData into
 * updateListViewData. That method then asks the server for every report still pending. The header
 * search box reruns the search 300 ms after the last keystroke. A bottom dialog adds or edits a
 * record, and a long press soft-deletes one. The footer buttons read the selection flags in
 * callRecords and build JSON from those records; the report buttons first store a local report
 * row, then ask the server for that report under an id made of the expert id followed by the local
 * id.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.data.ExpertCallRecordRepository;
import com.peltavan.android.full.user.conversation.data.ExpertChatRecordRepository;
import com.peltavan.android.full.user.conversation.data.ExpertSupervisionReportRepository;
import com.peltavan.android.full.user.mine.ui.view.datepicker.DatePickerDialog;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import com.peltavan.android.full.user.publics.ui.view.CommonItemView;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ClickHandler;
import unnamed.LoginSession;
import unnamed.ToastUtils;
import unnamed.ExpertCallRecordAdapter;
import unnamed.CallRecordViewModel;
import unnamed.VisitorSuggestionAdapter;
import unnamed.CallRecord2;
import unnamed.FlowLaunchersKt;
import unnamed.ActivityNavigator;
import unnamed.ActivityResultHandler5;
import unnamed.RecordStoreBase;
import unnamed.CallRecordFocusListener;
import unnamed.ExpertChatRecord;
import unnamed.ClickUtils;
import unnamed.DispatchingConsumer;
import unnamed.ErrorMessages;
import unnamed.ExpertSupervisionReport;
import unnamed.GeiliApi;
import unnamed.PairedCallback;
import unnamed.RefreshEvent;
import unnamed.RequestParams;
import unnamed.SoapReportResponse;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.flow.FlowKt;
import unnamed.SoapReportManager;
import unnamed.ComposeDialog;
import unnamed.ActivityResultHandler2;
import unnamed.ClickActionHandler;
import unnamed.SoapReport;
import unnamed.ActionBarType;
import unnamed.DensityUtil;
import unnamed.ExceptionLogger;
import unnamed.ExecutorHolder;
import unnamed.StringHelper;
import unnamed.DialogFactory;
import unnamed.DispatchRunnable2;
import unnamed.IconFontLoader;
import unnamed.ExpertCallRecordManager;
import unnamed.CallRecordDropDownClickListener;
import unnamed.ListScrollListener;

/**
 * 专家通话记录列表页面
 */
public class ExpertCallRecordListActivity extends BaseWithListViewActivity {

    /**
     * Log tag, the fully qualified class name.
     */
    private static final String TAG = ExpertCallRecordListActivity.class.getName();
    public static final int DEFAULT_ZERO = 0;

    /**
     * Built on the first call to showAddRecordDialog and kept for later calls; confirmRecord
     * dismisses it without clearing it.
     */
    public ComposeDialog addRecordDialog;

    /**
     * Static entry point: a user who is not logged in is sent to login, and this screen is not
     * opened.
     */
    public static void onStartActivity() {
        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }
        ActivityNavigator.start(ExpertCallRecordListActivity.class);
    }

    /**
     * The dialog's input views and the chosen time. They stay null until showAddRecordDialog first
     * builds the dialog, so confirmRecord and showDateTimePicker depend on that having run.
     */
    public EditText contentEdit;
    public AutoCompleteTextView userIdInput;
    public AutoCompleteTextView userNameInput;
    public CommonItemView timeItem;
    /**
     * Epoch milliseconds of the time shown in the dialog, set by the picker or by the new-record
     * default. confirmRecord stores it as seconds (divided by 1000), and a value of 0 or less
     * blocks saving a new record.
     */
    public long selectedTimeMillis;

    /**
     * 最近一次提交AI心督导的用户ID
     */
    public long lastUserId = 0L;

    /**
     * Both adapters receive the same suggestion list each time the dialog is shown; they differ
     * only in the boolean passed at construction.
     */
    public VisitorSuggestionAdapter userIdAdapter;
    public VisitorSuggestionAdapter userNameAdapter;

    /**
     * Null means the dialog creates a new record. Non-null means the dialog edits this object in
     * place, with the id, name and time fields locked.
     */
    public CallRecord2 editingRecord;

    /**
     * The same object as simpleAdapter, kept with its concrete type so its item methods can be
     * called without casts.
     */
    public ExpertCallRecordAdapter adapter2;
    public TextView selectAllView;
    /**
     * Drives the select-all glyph through updateSelectAllIcon; refreshSelectAllState and
     * linkSoapReport recompute or reset it.
     */
    public boolean selectAllChecked;

    /**
     * Created in initPresenter; methods that may run before that check it for null.
     */
    public CallRecordViewModel viewModel;

    /**
     * An extra action-bar button inserted next to the right text. onClick tells it apart by
     * reference, because it is created in code with no view id.
     */
    public TextView backupButton;


    @Override
    public final void initListViews() {
        //标题栏
        String titleCenter = getString(R.string.expert_call_record_list_title);
        String titleRight = getString(R.string.expert_call_record_add);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT, titleCenter, titleRight, DEFAULT_ZERO);
        // The cast assumes the right text sits in a LinearLayout. It is resized into a 51×27 dp
        // pill with a 12 dp right margin and no padding.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mActionbar.getTvActionbarRight().getLayoutParams();
        params.width = DensityUtil.dpToPx(mContext, 51.0F);
        params.height = DensityUtil.dpToPx(mContext, 27.0F);
        params.rightMargin = DensityUtil.dpToPx(mContext, 12.0F);
        mActionbar.getTvActionbarRight().setLayoutParams(params);
        mActionbar.getTvActionbarRight().setPadding(0, 0, 0, 0);
        mActionbar.getTvActionbarRight().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mActionbar.getTvActionbarRight().setBackgroundResource(R.drawable.bt_main_submit_r_100);
        mActionbar.getTvActionbarRight().setOnClickListener(this);

        backupButton = new TextView(mContext);
        backupButton.setText("备份/恢复");
        backupButton.setGravity(Gravity.CENTER);
        backupButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        backupButton.setTextColor(App.instance.getResources().getColor(R.color.text_gray_deep));
        backupButton.setBackgroundResource(R.drawable.bt_main_submit_r_100);
        LinearLayout.LayoutParams backupParams = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(mContext, 72.0F),
                DensityUtil.dpToPx(mContext, 27.0F));
        backupParams.rightMargin = DensityUtil.dpToPx(mContext, 8.0F);
        // Inserting at the right text's own index pushes the right text one place along, so the
        // backup button lands just before it with an 8 dp gap.
        ViewGroup actionbarParent = (ViewGroup) mActionbar.getTvActionbarRight().getParent();
        int rightIndex = actionbarParent.indexOfChild(mActionbar.getTvActionbarRight());
        actionbarParent.addView(backupButton, rightIndex, backupParams);
        backupButton.setOnClickListener(this);
        //头部基础控件
        setHeaderLayout(R.layout.expert_call_record_header_layout);
        // Puts the header under the title divider so the two do not overlap inside the
        // RelativeLayout.
        RelativeLayout.LayoutParams headerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerLp.addRule(RelativeLayout.BELOW, R.id.v_title_line_2);
        rl_header.setLayoutParams(headerLp);
        EditText mEtSearch = rl_header.findViewById(R.id.et_search);
        AssetManager mgr = mContext.getAssets();
        // One icon-font typeface serves both the search glyph and the select-all checkbox glyph.
        Typeface typeface = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, mgr);
        TextView mIvSearch = rl_header.findViewById(R.id.iv_search);
        mIvSearch.setTypeface(typeface);
        mEtSearch.addTextChangedListener(new SearchTextWatcher(this));
        View footView = View.inflate(mContext, R.layout.expert_call_record_footer_layout, null);
        footView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addFooter(footView);
        selectAllView = footView.findViewById(R.id.mCbSelectAll);
        selectAllView.setTypeface(typeface);
        selectAllView.setOnClickListener(new ClickHandler(this, 1));

        View generateSupervisionView = footView.findViewById(R.id.mBtGenerateSupervision);
        generateSupervisionView.setOnClickListener(this);
        View generateSoapView = footView.findViewById(R.id.mBtGenerateSoap);
        generateSoapView.setOnClickListener(this);
        View genAiHeartSupervisionView = footView.findViewById(R.id.mBtAiHeartSupervision);
        genAiHeartSupervisionView.setOnClickListener(this);
        // The adapter must be assigned to simpleAdapter before bindSimpleAdapter runs, because
        // that call binds whatever simpleAdapter holds at that moment.
        adapter2 = new ExpertCallRecordAdapter();
        adapter2.setOnItemClickListener((a, view, position) -> onListItemClicked(position));
        // 设置多选监听器
        adapter2.host = this;
        simpleAdapter = adapter2;

        bindSimpleAdapter();

        refreshLayout.getLayout().setBackgroundResource(R.color.bar_color);
        // A long press offers to delete the record.
        adapter2.setOnItemLongClickListener((a, view, position) -> {
            // Returning true marks the long press as handled. A null item makes
            // showDeleteConfirmDialog return without showing anything.
            showDeleteConfirmDialog(position, (CallRecord2) adapter2.getItem(position), this);
            return true;
        });
        endRefreshing();
        // Paging is off: getFirstData loads the whole list in one request.
        setLoadMoreEnabled(false);
        setResumeRefresh(true);

        // 监听事件总线
        // A refresh on the event bus reloads the first page.
        FlowLaunchersKt.launchInScope(this, FlowKt.filterIsInstance(FlowLaunchersKt.eventFlow, JvmClassMappingKt.getKotlinClass(RefreshEvent.class)), event -> getFirstData());
    }

    /** The search box's watcher: each keystroke reruns the search 300 ms after the last one. */
    public static final class SearchTextWatcher implements TextWatcher {
        /**
         * The activity the watcher belongs to, passed to it when it is built in initListViews.
         */
        public final ExpertCallRecordListActivity activity;

        public SearchTextWatcher(ExpertCallRecordListActivity activity) {
            this.activity = activity;
        }

        /**
         * The no-argument Handler uses the looper of the thread that creates the watcher, here the
         * UI thread in initListViews, so the delayed search runs on the UI thread.
         */
        public final Handler handler = new Handler();
        public DispatchRunnable2 pendingRunnable;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // No action needed
        }

        @Override
        public void onTextChanged(final CharSequence query, final int start, int before, int count) {
            // 取消之前排队的执行
            if (pendingRunnable != null) {
                handler.removeCallbacks(pendingRunnable);
            }

            // 在短暂延迟后执行（防抖）
            final int debounceDelayMs = 300;
            // A new runnable is built for each keystroke. It captures the full query text as it
            // stands at that moment, not the single change.
            pendingRunnable = new DispatchRunnable2(1, this, query);
            handler.postDelayed(pendingRunnable, debounceDelayMs);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // No action needed
        }
    }

    @Override
    public final void initData() {
        // The base setup runs first. The RefreshEvent emitted afterwards reaches the collector set
        // up in initListViews and starts the first load.
        super.initData();
        FlowLaunchersKt.eventChannel.tryEmit(new RefreshEvent());
    }

    @Override
    public final void getFirstData() {
        // Does nothing until initPresenter has created the ViewModel. Otherwise the results come
        // back through requestLiveData into updateListViewData.
        if (viewModel != null) {
            viewModel.loadRecords(); // Delegate to ViewModel
        }
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();

        // Initialize ViewModel
        viewModel = new ViewModelProvider(this).get(CallRecordViewModel.class);

        // Observe LiveData exposed by ViewModel
        viewModel.requestLiveData.observe(this, this::updateListViewData);
        // A fetched supervision report is stored and its rows updated; a fetched SOAP report
        // likewise.
        viewModel.reportResultLiveData.observe(this, new ActivityResultHandler5(this, 0));
        // fetchSoapReports posts a two-element array to errorLiveData: the expert id string, then
        // the response. The casts here rely on that shape.
        viewModel.errorLiveData.observe(this, pair -> saveSoapReport((String) pair[0], (SoapReportResponse) pair[1]));
        viewModel.messageLiveData.observe(this, message -> {
            // Empty or null messages are dropped, including the null message a Throwable may carry
            // from the fetch error handlers.
            if (!TextUtils.isEmpty(message)) {
                showMsg(message);
            }
        });
        // A requested report is linked to the selected records, which are then reloaded.
        viewModel.idLiveData.observe(this, new ActivityResultHandler2(this, 0));
        // Fires with the requested SOAP report id, and linkSoapReport attaches that id to the
        // currently selected records.
        viewModel.reportIdLiveData.observe(this, this::linkSoapReport);
        viewModel.updateLiveData.observe(this, done -> showMsg(R.string.commit_success));
    }

    @Override
    public final void onListItemClicked(int position) {
        CallRecord2 record = (CallRecord2) simpleAdapter.getItem(position);

        // A position with no item, such as a header or footer row, opens nothing.
        if (record == null) return;

        final String id = record.getCallId();
        long supervisionReportId = record.getSupervisionReportId();
        long aiId = record.getId();
        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }
        final Intent intent = new Intent(App.instance, ExpertCallRecordDetailActivity.class);
        // A null call id is sent as an empty string, so the detail screen always finds a String
        // extra.
        intent.putExtra("extra_call_id", null == id ? "" : id);
        intent.putExtra("extra_report_id", supervisionReportId);
        intent.putExtra("extra_id", aiId);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from this activity. REORDER_TO_FRONT brings an existing detail activity forward
        // instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        App.instance.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any branch runs, which keeps a double tap from
        // creating two report rows.
        if (ClickUtils.isFastClick()) return;

        int i = v.getId();
        if (v == backupButton) {
            Intent intent = new Intent(this, BackupActivity.class);
            intent.putExtra("extra_backup_type", 2);
            startActivity(intent);
        } else if (i == R.id.tv_actionbar_right) {
            editingRecord = null;
            showAddRecordDialog();
        } else if (i == R.id.mBtGenerateSupervision) {
            // 生成专家督导报告
            ArrayList<CallRecord2> selectedRecords = getSelectedRecords();
            if (selectedRecords.isEmpty()) {
                ToastUtils.show("请先选择要生成报告的记录");
                return;
            }
            try {
                // Builds the full request body before anything is stored. It reads chat records
                // through blocking repository calls, and any exception it throws lands in the
                // catch below.
                String recordsJson = buildRecordsJson(selectedRecords);

                ExpertSupervisionReport supervisionReport = new ExpertSupervisionReport();
                CallRecord2 firstRecord = selectedRecords.get(0);
                // The report belongs to the user of the first selected record.
                long userId = firstRecord.getUserId();
                supervisionReport.setUserId(userId);
                java.util.List<String> callIds = new ArrayList<>();
                // Records without a call id are skipped and the rest are joined with commas; for
                // example, the ids "a1", "" and "b2" give "a1,b2". Duplicate ids are kept because
                // a List is used.
                for (CallRecord2 record : selectedRecords) {
                    if (!TextUtils.isEmpty(record.getCallId())) {
                        callIds.add(record.getCallId());
                    }
                }
                String separator = ",";
                String joinedCallIds = TextUtils.join(separator, callIds);
                supervisionReport.setSourceCallIds(joinedCallIds);
                // Status 0 and empty content mark the row as waiting for the server. Times are
                // stored in seconds, and updatedAt stays 0 until the report arrives.
                supervisionReport.setStatus(0);
                supervisionReport.setReportContent("");
                long currentTime = System.currentTimeMillis();
                supervisionReport.setCreatedAt(currentTime / 1000);
                supervisionReport.setUpdatedAt(0L);
                // The returned row id becomes the local report id. A value of 0 or less is treated
                // as a failed insert, and no request is sent.
                long insertId = ExpertSupervisionReportRepository.getDefault().upsertBlocking(supervisionReport);

                if (insertId <= 0) {
                    ToastUtils.show("创建督导报告失败");
                    Log.e(TAG, "Failed to insert supervision report");
                    return;
                }
                long finalInsertId = insertId;

                String reportIdStr = String.valueOf(finalInsertId);
                long expertId = firstRecord.getExpertId();
                // When the record carries no expert id (0 or less), the logged-in user's id stands
                // in.
                if (expertId <= 0) {
                    // 取当前登录用户的userId作为expertId
                    expertId = LoginSession.getInstance().getUserIdInt();
                }
                // The request id is the two numbers written one after the other as decimal text.
                // For example, expert 57 and report 12 give "5712", which parses to 5712. A result
                // too long for a long makes parseLong throw, which is caught below.
                String requestId = String.valueOf(expertId) + reportIdStr;
                if (viewModel != null) {
                    viewModel.requestSupervisionReport(Long.parseLong(requestId), recordsJson);
                }
            } catch (Exception e) {
                // Any failure in this branch, including JSON building and number parsing, shows a
                // toast with the exception message and logs it.
                ToastUtils.show("生成督导报告失败：" + e.getMessage());
                Log.e(TAG, "generateBatchSupervisionReport error", e);
            }
        } else if (i == R.id.mBtGenerateSoap) {
            // 生成SOAP报告
            ArrayList<CallRecord2> selectedRecords = getSelectedRecords();
            if (selectedRecords.isEmpty()) {
                ToastUtils.show("请先选择要生成报告的记录");
                return;
            }
            try {
                String recordsJson = buildRecordsJson(selectedRecords);

                // A SOAP report row starts with every text section empty and status 0, filled in
                // later by saveSoapReport.
                SoapReport soapReport = new SoapReport();

                CallRecord2 firstRecord = selectedRecords.get(0);
                long userId = firstRecord.getUserId();
                soapReport.setUserId(userId);

                java.util.List<String> callIds = new ArrayList<>();
                for (CallRecord2 record : selectedRecords) {
                    if (!TextUtils.isEmpty(record.getCallId())) {
                        callIds.add(record.getCallId());
                    }
                }
                String separator = ",";
                String joinedCallIds = TextUtils.join(separator, callIds);
                soapReport.setSourceCallIds(joinedCallIds);
                soapReport.setStatus(0);
                soapReport.setSubjective("");
                soapReport.setObjective("");
                soapReport.setAssessment("");
                soapReport.setPlan("");
                soapReport.setSummary("");
                soapReport.setCreatedAt(System.currentTimeMillis() / 1000);
                soapReport.setUpdatedAt(0L);
                // The id returned here is the local id that saveSoapReport later recovers by
                // stripping the expert-id prefix from the server's report id.
                long insertId = SoapReportManager.insertReport(soapReport);

                if (insertId <= 0) {
                    ToastUtils.show("创建SOAP报告失败");
                    Log.e(TAG, "Failed to insert SOAP report");
                    return;
                }
                long finalInsertId = insertId;

                String reportIdStr = String.valueOf(finalInsertId);
                long expertId = firstRecord.getExpertId();
                if (expertId <= 0) {
                    // 取当前登录用户的userId作为expertId
                    expertId = LoginSession.getInstance().getUserIdInt();
                }
                // Same id scheme as the supervision branch: expert id followed by local report id.
                String requestId = String.valueOf(expertId) + reportIdStr;
                if (viewModel != null) {
                    // The ViewModel later publishes the requested id on reportIdLiveData, and
                    // linkSoapReport then tags the selected records with it.
                    viewModel.requestSoapReport(Long.parseLong(requestId), recordsJson);
                }
            } catch (Exception e) {
                ToastUtils.show("生成SOAP报告失败：" + e.getMessage());
                Log.e(TAG, "generateBatchSoapReport error", e);
            }
        } else if (i == R.id.mBtAiHeartSupervision) {
            // 提交AI心督导
            ArrayList<CallRecord2> selectedRecords = getSelectedRecords();
            if (selectedRecords.isEmpty()) {
                ToastUtils.show("请先选择要督导的记录");
                return;
            }
            try {
                CallRecord2 firstRecord = selectedRecords.get(0);
                long userId = firstRecord.getUserId();
                // Remembers the visitor whose records were last sent for AI supervision.
                this.lastUserId = userId;
                if (firstRecord.getExpertId() <= 0) {
                    LoginSession.getInstance().getUserId();
                }

                // The AI supervision body is lighter than buildRecordsJson: no report row is
                // created, and no background section is added.
                String aiSupervisionJson = buildAiSupervisionJson(selectedRecords);
                CallRecordViewModel model = viewModel;
                if (model != null) {
                    // The upload runs on the IO scheduler and its result is delivered on the UI
                    // thread.
                    Flowable observable = GeiliApi.uploadAiSupervisionRecord(userId, aiSupervisionJson)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    DispatchingConsumer onSuccess = new DispatchingConsumer(model, 0);
                    // A refusal's message goes to messageLiveData.
                    Disposable subscriber = observable.subscribe(onSuccess, error -> model.messageLiveData.postValue(ErrorMessages.getMessage(App.instance, (Throwable) error)));
                    // Held in the ViewModel's composite, so the subscription is tied to the
                    // ViewModel rather than to this activity instance.
                    model.disposables.add(subscriber);
                }
            } catch (Exception e) {
                ToastUtils.show("AI心督导提交失败：" + e.getMessage());
                Log.e(TAG, "generateBatchAiHeartSupervision error", e);
            }
        } else {
            super.onClick(v);
        }
    }

    public static String buildAiSupervisionJson(ArrayList<CallRecord2> CallRecords) throws Exception {
        // An empty selection yields an empty JSON object rather than null.
        if (CallRecords.isEmpty()) {
            return "{}";
        }// 获取用户ID（visitor_id）
        CallRecord2 firstCaseRecord = CallRecords.get(0);
        // The top-level user id comes from the first record, like the report branches in onClick.
        long userId = firstCaseRecord.getUserId();

        //用于格式化SQLite datetime格式（yyyy-MM-dd HH:mm:ss）
        SimpleDateFormat sqliteDatetimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        JSONObject json = new JSONObject();
        long expertId = firstCaseRecord.getExpertId();
        if (expertId <= 0){
            // 取当前登录用户的userId作为expertId
            expertId = LoginSession.getInstance().getUserIdInt();
        }
        // The same fallback as in onClick: an expert id of 0 or less is replaced by the logged-in
        // user's id.
        json.put("expert_id", expertId);
        json.put("user_id", userId);

        JSONArray recordsArray = new JSONArray();
        for (CallRecord2 record : CallRecords) {
            JSONObject recordObj = new JSONObject();
            recordObj.put("call_id", TextUtils.isEmpty(record.getCallId()) ? "" : record.getCallId());
            String startTimeStr = "";
            // Stored times are seconds, multiplied by 1000 for Date. A time of 0 or less is sent
            // as an empty string.
            if (record.getStartTime() > 0){
                long startTimeMs = record.getStartTime() * 1000;
                startTimeStr = sqliteDatetimeFormat.format(new Date(startTimeMs));
            }
            recordObj.put("start_time", startTimeStr);

            String endTimeStr = "";
            if (record.getEndTime() > 0) {
                long endTimeMs = record.getEndTime() * 1000;
                endTimeStr = sqliteDatetimeFormat.format(new Date(endTimeMs));
            }
            recordObj.put("end_time", endTimeStr);
            recordObj.put("manual_content", TextUtils.isEmpty(record.getManualContent()) ? "" : record.getManualContent());

            recordsArray.put(recordObj);
        }
        json.put("selected_call_records", recordsArray);
        JSONArray chatRecordsArray = new JSONArray();
        ExpertChatRecordRepository wpData = ExpertChatRecordRepository.getDefault();
        // Call ids are not de-duplicated here, unlike buildRecordsJson. Two selected records with
        // the same call id therefore put that call's chat lines in twice, and records without a
        // call id add none.
        for (CallRecord2 record : CallRecords) {
            if (TextUtils.isEmpty(record.getCallId())) {
                continue;
            }

            List<ExpertChatRecord> chatRecords =
                    wpData.getByCallIdBlocking(record.getCallId());
            if (chatRecords == null) {
                continue;
            }
            for (ExpertChatRecord chatRecord : chatRecords) {
                JSONObject chatRecordObj = new JSONObject();
                // The chat row id is sent as a string here, while buildRecordsJson sends it as a
                // number.
                chatRecordObj.put("id", String.valueOf(chatRecord.getId()));
                chatRecordObj.put("call_id", TextUtils.isEmpty(chatRecord.getCallId()) ? "" : chatRecord.getCallId());
                chatRecordObj.put("sender_id", chatRecord.getSenderId());
                chatRecordObj.put("sender_role", chatRecord.getSenderRole());
                chatRecordObj.put("content", TextUtils.isEmpty(chatRecord.getContent()) ? "" : chatRecord.getContent());

                chatRecordsArray.put(chatRecordObj);
            }
        }
        json.put("chat_records", chatRecordsArray);
        return json.toString();
    }

    /**
     * Opens a date picker seeded from the time field's text. Only the date can be picked; the hour
     * and minute come from the shown text, or from now if the text has none.
     */
    public static void showDateTimePicker(ExpertCallRecordListActivity activity) {
        Calendar calendar = Calendar.getInstance();

        // If timeItem has existing value, parse it (format: "yyyy-MM-dd HH:mm")
        if (!TextUtils.isEmpty(activity.timeItem.getTvRightText().getText())) {
            try {
                String[] parts = activity.timeItem.getTvRightText().getText().toString().split(" ");
                if (parts.length >= 1) {
                    String[] dateParts = parts[0].split("-");
                    if (dateParts.length >= 3) {
                        int year = Integer.parseInt(dateParts[0]);
                        // Handle 2-digit year (yy format)
                        calendar.set(Calendar.YEAR, year < 100 ? year + 2000 : year);
                        calendar.set(Calendar.MONTH, Integer.parseInt(dateParts[1]) - 1); // Calendar.MONTH is 0-based
                        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateParts[2]));
                    }
                }
                if (parts.length >= 2) {
                    String[] timeParts = parts[1].split(":");
                    if (timeParts.length >= 2) {
                        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeParts[0]));
                        calendar.set(Calendar.MINUTE, Integer.parseInt(timeParts[1]));
                    }
                }
            } catch (Exception ignored) {
            }
        }

        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(activity.mContext);
        builder.setSelectedYear(calendar.get(Calendar.YEAR));
        builder.setSelectedMonth(calendar.get(Calendar.MONTH) + 1);  // Month is 0-based, need +1
        builder.setSelectedDay(calendar.get(Calendar.DAY_OF_MONTH));
        // The picked day keeps the time of day shown before.
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onDateSelected(int[] date) {
                // The picker returns a 1-based month, turned back into Calendar's 0-based month.
                // Hour and minute are left as they were.
                calendar.set(date[0], date[1] - 1, date[2]);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                activity.timeItem.setRightText(String.format(Locale.getDefault(), "%d-%02d-%02d %02d:%02d",
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
                // Kept in step with the displayed text so confirmRecord saves the same minute the
                // user sees.
                activity.selectedTimeMillis = calendar.getTimeInMillis();
            }
        });
        builder.create().show();
    }

    /***
     * 显示删除确认对话框
     * @param position 列表位置
     * @param record 要删除的记录
     * @param mData 当前页面
     */
    public static void showDeleteConfirmDialog(final int position, final CallRecord2 record, final ExpertCallRecordListActivity mData) {
        if (record == null) {
            return;
        }

        final String callSessionId = record.getCallId();
        long userId = record.getId();
        boolean hasValidCallId = !TextUtils.isEmpty(callSessionId);
        boolean hasValidUserId = userId > 0;
        if (!hasValidCallId && !hasValidUserId) {
            return;
        }

        Activity context = mData.mContext;
        // One listener object carries both buttons' callbacks; cancel does nothing.
        ComposeDialog dialog = DialogFactory.create(context, context);
        dialog.setTitleText(mData.getString(R.string.call_record_delete_dialog_tip));
        dialog.setCancelText(mData.getString(R.string.cancel));
        dialog.setOkText(mData.getString(R.string.delete));
        dialog.cancelListener = new ComposeDialog.DialogClickListener() {
            @Override
            public void onBtCancelClick(View view) {
            }

            // The record leaves the list at once; the store marks it deleted in the background.
            @Override
            public void onBtOkClick(View view) {
                RecordStoreBase.execute(() -> {
                    // The call id is preferred as the delete key; the row id is used only when
                    // there is no call id.
                    if (hasValidCallId) {
                        ExpertCallRecordRepository.getDefault().softDeleteBlocking(callSessionId);
                    } else {
                        ExpertCallRecordRepository.getDefault().softDeleteByIdBlocking(record.getId());
                    }
                });
                // The record is removed from both the ViewModel's list and the adapter. Removing
                // it from only one would let selection reads and displayed rows disagree.
                if (mData.viewModel != null) {
                    mData.viewModel.callRecords.remove(record);
                }
                mData.adapter2.remove(record);
                // The removed record may have been the only unselected one of its user, so the
                // select-all glyph is recomputed.
                mData.refreshSelectAllState();
            }
        };
        dialog.show();
    }

    /**
     * Builds the report request body. It holds the selected records with all their fields, the
     * chat lines of each distinct selected call, the non-empty manual notes, and a background
     * section. That section has the notes and chat lines of the same expert's other records for
     * this user.
     */
    public static String buildRecordsJson(ArrayList<CallRecord2> CallRecords) throws Exception {

        // Returns null on an empty selection. The onClick branches check for that before calling.
        if (CallRecords.isEmpty()) {
            ExecutorHolder.logError("选中的记录不能为空", null);
            return null;
        }

        CallRecord2 firstRecord = CallRecords.get(0);
        long userId = firstRecord.getUserId();

        long expertId = firstRecord.getExpertId();
        if (expertId <= 0) {
            expertId = LoginSession.getInstance().getUserIdInt();
        }
        // 收集所有选中的 call_id（去重使用 HashSet）
        HashSet<String> selectedCallIds = new HashSet<>();
        for (CallRecord2 record : CallRecords) {
            if (!TextUtils.isEmpty(record.getCallId())) {
                selectedCallIds.add(record.getCallId());
            }
        }

        JSONObject json = new JSONObject();
        json.put("expert_id", expertId);
        json.put("user_id", userId);

        JSONArray recordsArray = new JSONArray();
        for (CallRecord2 record : CallRecords) {
            JSONObject recordObj = new JSONObject();
            recordObj.put("id", record.getId());
            recordObj.put("expert_id", record.getExpertId());
            recordObj.put("user_id", record.getUserId());
            recordObj.put("call_id", TextUtils.isEmpty(record.getCallId()) ? "" : record.getCallId());
            recordObj.put("record_type", record.getRecordType());
            recordObj.put("start_time", record.getStartTime());
            recordObj.put("end_time", record.getEndTime());
            recordObj.put("manual_content", TextUtils.isEmpty(record.getManualContent()) ? "" : record.getManualContent());
            recordObj.put("soap_report_id", record.getSoapReportId());
            recordObj.put("supervision_report_id", record.getSupervisionReportId());
            recordObj.put("deletion_status", record.getDeletionStatus());
            recordObj.put("created_at", record.getCreatedAt());
            recordsArray.put(recordObj);
        }
        json.put("selected_call_records", recordsArray);


        JSONArray chatRecordsArray = new JSONArray();
        ExpertChatRecordRepository chatRecordsManager = ExpertChatRecordRepository.getDefault();
        // Maps each call id to its record's expert id. When two records share a call id, the later
        // record's value wins. Values below 0 are not stored.
        HashMap<String, Long> callIdToUserIdMap = new HashMap<>();
        for (CallRecord2 record : CallRecords) {
            if (!TextUtils.isEmpty(record.getCallId()) && record.getExpertId() >= 0) {
                callIdToUserIdMap.put(record.getCallId(), record.getExpertId());
            }
        }
        for (String callId : selectedCallIds) {
            List<ExpertChatRecord> chatRecords = chatRecordsManager.getByCallIdBlocking(callId);
            if (chatRecords == null) {
                continue;
            }
            Long userIdForCall = callIdToUserIdMap.get(callId);
            // A mapped value of 0 or less falls back to the top-level expert id. For example, a
            // record with expert id 0 gets the logged-in user's id stamped on its chat lines.
            long finalUserId = (userIdForCall != null && userIdForCall > 0) ? userIdForCall : expertId;
            for (ExpertChatRecord chatRecord : chatRecords) {

                JSONObject chatRecordObj = new JSONObject();
                chatRecordObj.put("id", chatRecord.getId());
                chatRecordObj.put("expert_id", finalUserId);
                chatRecordObj.put("call_id", TextUtils.isEmpty(chatRecord.getCallId()) ? "" : chatRecord.getCallId());
                chatRecordObj.put("sender_role", chatRecord.getSenderRole());
                chatRecordObj.put("sender_name", TextUtils.isEmpty(chatRecord.getSenderName()) ? "" : chatRecord.getSenderName());
                chatRecordObj.put("content", TextUtils.isEmpty(chatRecord.getContent()) ? "" : chatRecord.getContent());
                chatRecordObj.put("content_status", chatRecord.getContentStatus());
                chatRecordObj.put("timestamp_ms", chatRecord.getTimestampMs());
                chatRecordObj.put("created_at", chatRecord.getCreatedAt());

                chatRecordsArray.put(chatRecordObj);
            }
        }
        json.put("chat_records", chatRecordsArray);

        JSONArray manualContentsArray = new JSONArray();
        for (CallRecord2 record : CallRecords) {
            if (!TextUtils.isEmpty(record.getManualContent())) {
                JSONObject manualContentObj = new JSONObject();
                manualContentObj.put("call_record_id", record.getId());
                manualContentObj.put("call_id", TextUtils.isEmpty(record.getCallId()) ? "" : record.getCallId());
                manualContentObj.put("manual_content", record.getManualContent());
                manualContentsArray.put(manualContentObj);
            }
        }
        json.put("manual_contents", manualContentsArray);

        JSONObject backgroundObj = new JSONObject();
        JSONArray otherChatRecordsArray = new JSONArray();
        JSONArray otherManualContentsArray = new JSONArray();
        ExpertCallRecordManager callRecordManager = ExpertCallRecordManager.getInstance();
        try {
            // All records of this expert for this user, read from the store, including ones the
            // user did not select.
            List<CallRecord2> otherRecords = ExpertCallRecordManager.getRecordsByExpertAndUser(expertId, userId);
            if (otherRecords != null) {
                for (CallRecord2 record : otherRecords) {
                    // Selected calls are skipped so their data is not sent twice. A record with no
                    // call id is never in the set, so its manual note still goes into the
                    // background.
                    if (selectedCallIds.contains(record.getCallId())) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(record.getManualContent())) {
                        JSONObject otherManualObj = new JSONObject();
                        otherManualObj.put("call_id", TextUtils.isEmpty(record.getCallId()) ? "" : record.getCallId());
                        otherManualObj.put("manual_content", record.getManualContent());
                        otherManualContentsArray.put(otherManualObj);
                    }
                    if (!TextUtils.isEmpty(record.getCallId())) {
                        List<ExpertChatRecord> otherChatRecords = chatRecordsManager.getByCallIdBlocking(record.getCallId());
                        if (otherChatRecords != null) {
                            for (ExpertChatRecord chatRecord : otherChatRecords) {
                                JSONObject otherChatObj = new JSONObject();
                                otherChatObj.put("id", chatRecord.getId());
                                otherChatObj.put("call_id", TextUtils.isEmpty(chatRecord.getCallId()) ? "" : chatRecord.getCallId());
                                otherChatObj.put("sender_role", chatRecord.getSenderRole());
                                otherChatObj.put("content", TextUtils.isEmpty(chatRecord.getContent()) ? "" : chatRecord.getContent());
                                otherChatObj.put("timestamp_ms", chatRecord.getTimestampMs());
                                otherChatRecordsArray.put(otherChatObj);
                            }
                        }
                    }
                }
            }
        } catch (NumberFormatException e) {
            Log.w(TAG, "expertId or userId is not numeric, skip background data");
        }
        backgroundObj.put("other_chat_records", otherChatRecordsArray);
        backgroundObj.put("other_manual_contents", otherManualContentsArray);
        json.put("background", backgroundObj);

        return json.toString();
    }

    /**
     * Shows the add/edit dialog. The views are built once; the suggestions and field values are
     * reset on every show according to editingRecord.
     */
    public final void showAddRecordDialog() {
        // Skips the dialog when isActivityActive reports false.
        if (!isActivityActive()) {
            return;
        }
        if (addRecordDialog == null) {
            View dialogView = View.inflate(this.mContext, R.layout.add_ai_case_record_dialog, null);
            TextView titleTv = dialogView.findViewById(R.id.mTvTitle);
            contentEdit = dialogView.findViewById(R.id.mEt);

            userIdInput = dialogView.findViewById(R.id.mEtUserId);
            userNameInput = dialogView.findViewById(R.id.mEtUserName);
            timeItem = dialogView.findViewById(R.id.mBtTime);

            // 初始化用户信息输入框
            userIdAdapter = new VisitorSuggestionAdapter(this.mContext, false);
            userNameAdapter = new VisitorSuggestionAdapter(this.mContext, true);
            userIdInput.setAdapter(userIdAdapter);
            userNameInput.setAdapter(userNameAdapter);
            // A picked visitor fills both fields.
            userIdInput.setOnItemClickListener((parent, view, position, id) -> fillFromSuggestion(userIdAdapter.getItem(position)));
            userNameInput.setOnItemClickListener((parent, view, position, id) -> fillFromSuggestion(userNameAdapter.getItem(position)));
            userIdInput.setOnClickListener(new CallRecordDropDownClickListener(this, 0));
            userNameInput.setOnClickListener(new ClickActionHandler(this, 0));
            userIdInput.setOnFocusChangeListener(new CallRecordFocusListener(this));
            userNameInput.setOnFocusChangeListener((view, hasFocus) -> {
                // As for the id field: the names drop down on focus unless a record is edited.
                if (hasFocus && editingRecord == null) {
                    userNameInput.showDropDown();
                }
            });
            int redColor = getResources().getColor(R.color.red, getTheme());

            String timeLabel = getString(R.string.expert_call_record_add_dialog_time);
            timeItem.setLeftText(StringHelper.applyColorSpan(redColor, timeLabel, "*"));


            ConstraintLayout rootView = dialogView.findViewById(R.id.mClRoot);
            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            int screenHeight = ScreenUtil.getScreenHeight(this.mContext);
            // The dialog root is 95% of the screen height; for example, a 2000 px screen gives
            // 1900 px.
            int dialogHeight = (int) (screenHeight * 0.95f);
            if (lp == null) {
                rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight));
            } else {
                lp.height = dialogHeight;
                rootView.setLayoutParams(lp);
            }
            timeItem.setOnClickListener(v -> showDateTimePicker(this));
            Activity activity = this.mContext;
            ComposeDialog dialog = DialogFactory.create(activity, activity);
            dialog.customView = dialogView;
            dialog.widthRatio = 1.0f;
            // OK goes to confirmRecord, which validates the input and dismisses the dialog itself
            // only on success.
            ComposeDialog.OkClickListener confirmListener = v -> confirmRecord();
            dialog.okEnabled.setValue(Boolean.TRUE);
            dialog.okListener = confirmListener;
            // A full-width sheet anchored at the bottom that a back press or an outside tap
            // closes.
            dialog.gravity = Gravity.BOTTOM;
            dialog.canceledOnTouchOutside = true;
            dialog.cancelable = true;
            addRecordDialog = dialog;
            if (dialog.getWindow() != null) {
                // The keyboard stays hidden when the dialog opens, and the window pans instead of
                // resizing when the keyboard appears.
                addRecordDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }
        // 加载提交过的用户信息列表（每次显示对话框时刷新）
        // 使用最新200条记录去重用户ID，考虑最多100条不同的用户ID
        if (userIdAdapter != null && userNameAdapter != null) {
            try {
                ExpertCallRecordManager.getInstance();
                List<CallRecord2> recentRecords;
                try {
                    recentRecords = ExpertCallRecordRepository.getDefault()
                            .getLatestRecordsDistinctByUserIdBlocking(200, 100);
                } catch (Exception e) {
                    ExecutorHolder.logError("getLatestRecordsDistinctByUserId error: " + e.getMessage(), e);
                    recentRecords = new ArrayList<>();
                }
                List<VisitorSuggestionAdapter.Suggestion> userList = new ArrayList<>();
                // Records without a positive user id are left out. A failed query leaves both
                // dropdowns with an empty list.
                if (recentRecords != null) {
                    for (CallRecord2 record : recentRecords) {
                        if (record != null && record.getUserId() > 0) {
                            userList.add(new VisitorSuggestionAdapter.Suggestion(
                                    record.getUserId(),
                                    record.getUserName()
                            ));
                        }
                    }
                }
                userIdAdapter.setSuggestions(userList);
                userNameAdapter.setSuggestions(userList);
            } catch (Exception e) {
                // Errors while loading suggestions are logged and do not stop the dialog from
                // showing.
                ExceptionLogger.log(e, new StringBuilder("loadVisitorSuggestions error: "), e);
            }
        }
        if (editingRecord != null) {
            if (contentEdit != null) {
                contentEdit.setText(!TextUtils.isEmpty(editingRecord.getManualContent()) ? editingRecord.getManualContent() : "");
                // Puts the cursor at the end of the loaded text.
                contentEdit.setSelection(contentEdit.getText().length());
            }
            if (userIdInput != null) {
                String userId = String.valueOf(editingRecord.getUserId());
                // Passing false to setText keeps AutoCompleteTextView from filtering and dropping
                // down the list for programmatic text.
                userIdInput.setText(userId, false);
                // Id, name and time are locked while editing, because confirmRecord only writes
                // the content into an existing record.
                userIdInput.setFocusable(false);
                userIdInput.setTextColor(this.getColor(R.color.text_gray_light));
            }
            if (userNameInput != null) {
                String userName = !TextUtils.isEmpty(editingRecord.getUserName()) ? editingRecord.getUserName() : "";
                userNameInput.setText(userName, false);
                userNameInput.setFocusable(false);
                userNameInput.setTextColor(this.getColor(R.color.text_gray_light));
            }
            if (timeItem != null) {
                final String timeValueStr = !TextUtils.isEmpty(editingRecord.getStartTimeString()) ? editingRecord.getStartTimeString() : "";
                timeItem.setRightText(timeValueStr);
                // selectedTimeMillis is not reset for an edit; confirmRecord does not read it in
                // that case.
                timeItem.setClickable(false);
                timeItem.setRightTextColor(this.getColor(R.color.text_gray_light));
            }
        } else {
            // 新建记录：填充用户信息
            if (contentEdit != null) {
                contentEdit.setText("");
            }
            if (userIdInput != null) {
                // 从LoginSession恢复上次的userId
                LoginSession session = LoginSession.getInstance();
                String lastUserId = "";
                try {
                    // The last visitor entered for a new record is restored. Any failure reading
                    // the preferences leaves the field empty.
                    lastUserId = session.plainPrefs.getString("LastCaseRecordUserId", "");
                } catch (Throwable ignored) {
                }
                userIdInput.setText(lastUserId, false);
                // Both flags are restored because setFocusable(false) in the edit branch also
                // clears focusable-in-touch-mode.
                userIdInput.setFocusableInTouchMode(true);
                userIdInput.setFocusable(true);
                userIdInput.setTextColor(this.getColor(R.color.text_black));
            }
            if (userNameInput != null) {
                // 从LoginSession恢复上次的userName
                LoginSession session = LoginSession.getInstance();
                String lastUserName = "";
                try {
                    lastUserName = session.plainPrefs.getString("LastCaseRecordUserName", "");
                } catch (Throwable ignored) {
                }
                userNameInput.setText(lastUserName, false);
                userNameInput.setFocusableInTouchMode(true);
                userNameInput.setFocusable(true);
                userNameInput.setTextColor(this.getColor(R.color.text_black));
            }
            if (timeItem != null) {
                // 默认使用当前时间并格式化为"yyyy-MM-dd HH:mm"
                final Calendar calendar = Calendar.getInstance();
                // The default time is now truncated to the minute, matching the minute-precision
                // text shown beside it.
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                final String currentTimeStr = String.format(Locale.getDefault(),
                        "%d-%02d-%02d %02d:%02d",
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE));
                timeItem.setRightText(currentTimeStr);
                selectedTimeMillis = calendar.getTimeInMillis();
                timeItem.setClickable(true);
                timeItem.setRightTextColor(this.getColor(R.color.text_black));
            }
        }
        addRecordDialog.show();
    }

    /**
     * The record dialog's OK: the visitor's id (digits), name and time are required; a new record
     * is stored for that visitor, an edited one keeps them and takes the new text. The visitor is
     * remembered for the next new record, and the list reloads.
     */
    public final void confirmRecord() {
        String content = contentEdit.getText().toString().trim();
        String userId = userIdInput.getText().toString().trim();
        String userName = userNameInput.getText().toString().trim();
        // The id must be non-empty and contain only digits; a blank name is rejected next.
        if (TextUtils.isEmpty(userId) || !StringHelper.isDigitsOnly(userId)) {
            ToastUtils.show(getString(R.string.expert_call_record_add_dialog_user_id_toast));
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.show(getString(R.string.expert_call_record_add_dialog_user_name_toast));
            return;
        }
        // A time is required only when adding; edits keep their original start time.
        if (editingRecord == null && selectedTimeMillis <= 0) {
            ToastUtils.show(getString(R.string.expert_call_record_add_dialog_time_toast));
            return;
        }
        // An edit mutates the record object held in the list, so its new text shows before the
        // store write finishes.
        final CallRecord2 record = editingRecord != null ? editingRecord : new CallRecord2();
        record.setManualContent(content);
        if (editingRecord == null) {
            try {
                // Digit-only text can still be too long for a long (20 digits, for example), so a
                // parse failure is caught and reported the same way.
                record.setUserId(Long.parseLong(userId));
            } catch (NumberFormatException e) {
                ToastUtils.show(getString(R.string.expert_call_record_add_dialog_user_id_toast));
                return;
            }
            record.setUserName(userName);
            record.setExpertId(LoginSession.getInstance().getUserIdInt());
            // Stored times are in seconds.
            record.setStartTime(selectedTimeMillis / 1000);
            record.setCreatedAt(System.currentTimeMillis() / 1000);
            // Only new records update the remembered visitor that showAddRecordDialog uses to
            // prefill the next new record.
            LoginSession.getInstance().plainPrefs.edit().putString("LastCaseRecordUserId", userId)
                    .putString("LastCaseRecordUserName", userName).apply();
        }
        // Captured before editingRecord is cleared below; the background task reads this flag,
        // since editingRecord is already null when the task runs.
        final boolean isNew = editingRecord == null;
        RecordStoreBase.execute(() -> {
            if (isNew) {
                ExpertCallRecordManager.insertRecordSync(record);
            } else {
                ExpertCallRecordManager.updateRecordSync(record);
            }
            // The reload is posted to the UI thread after the write, so the refreshed list
            // includes it.
            runOnUiThread(this::getFirstData);
        });
        editingRecord = null;
        addRecordDialog.dismiss();
    }

    /** A requested SOAP report is linked to the selected records, which are then reloaded. */
    public final void linkSoapReport(Long reportId) {
        // Each selected record takes the id and is unselected in memory; each store update is
        // queued as a separate task.
        for (CallRecord2 record : getSelectedRecords()) {
            record.setSoapReportId(reportId);
            record.setSelected(false);
            RecordStoreBase.execute(() -> ExpertCallRecordManager.updateRecordSync(record));
        }
        // Everything was just unselected, so select-all is reset directly rather than recomputed.
        selectAllChecked = false;
        updateSelectAllIcon();
        getFirstData();
    }

    /**
     * A fetched SOAP report (asked for under the expert id idPrefix) is stored under its local id
     * (the server's id less that prefix), and the rows that show it take its state.
     */
    public final void saveSoapReport(String idPrefix, SoapReportResponse response) {
        if (response == null || response.getData() == null) {
            return;
        }
        SoapReportResponse.ReportResult result = response.getData();
        String serverId = result.getReportId();
        SoapReportResponse.ReportResult.SoapReport fetched = result.getSoapReport();
        if (TextUtils.isEmpty(serverId) || fetched == null) {
            return;
        }
        // Recovers the local id by stripping the expert-id prefix added in onClick; for example,
        // prefix "57" and server id "5712" give local id 12. An id without that prefix is used
        // whole.
        String localId = serverId.startsWith(idPrefix) ? serverId.substring(idPrefix.length()) : serverId;
        if (!StringHelper.isDigitsOnly(localId) || TextUtils.isEmpty(localId)) {
            return;
        }
        final SoapReport report = new SoapReport();
        report.setId(Long.parseLong(localId));
        // A missing or non-numeric user id is stored as 0.
        report.setUserId(StringHelper.isDigitsOnly(fetched.getUserId()) && !TextUtils.isEmpty(fetched.getUserId()) ? Long.parseLong(fetched.getUserId()) : 0L);
        report.setStatus(result.getStatusCode());
        report.setSourceCallIds(fetched.getSourceCallIds() == null ? "" : fetched.getSourceCallIds());
        report.setSummary(fetched.getSummary());
        report.setSubjective(fetched.getSubjective());
        report.setObjective(fetched.getObjective());
        report.setAssessment(fetched.getAssessment());
        report.setPlan(fetched.getPlan());
        report.setCreatedAt(fetched.getCreatedAt());
        report.setUpdatedAt(fetched.getUpdatedAt());
        // The fetched report is stored under the local id in the background; the row update below
        // does not wait for it.
        RecordStoreBase.execute(() -> SoapReportManager.insertReport(report));
        if (viewModel == null || adapter2 == null) {
            return;
        }
        // Adapter positions are shifted by one when a header layout is attached, so list index i
        // maps to adapter row i + 1.
        int offset = adapter2.hasHeaderLayout() ? 1 : 0;
        for (int i = 0; i < viewModel.callRecords.size(); i++) {
            CallRecord2 record = viewModel.callRecords.get(i);
            // Rows match when their stored SOAP report id, written as a decimal string, equals the
            // server id unchanged, not the stripped local id.
            if (String.valueOf(record.getSoapReportId()).equals(serverId)) {
                record.setReportStatus(result.getStatusCode());
                // Only status code 1 marks the row as reported.
                record.setIsReported(result.getStatusCode() == 1);
                adapter2.notifyItemChanged(i + offset);
            }
        }
    }

    /**
     * Fills both inputs from one picked visitor; a null suggestion changes nothing.
     */
    public final void fillFromSuggestion(VisitorSuggestionAdapter.Suggestion userInfo) {
        if (userInfo != null) {
            if (userIdInput != null) {
                // false suppresses refiltering, and the cursor is moved to the end of the id.
                userIdInput.setText(String.valueOf(userInfo.userId), false);
                userIdInput.setSelection(userIdInput.getText().length());
                // 选择后收起下拉，避免自动弹出
                userIdInput.dismissDropDown();
            }
            if (userNameInput != null) {
                userNameInput.setText(userInfo.userName, false);
                // 选择后收起下拉，避免自动弹出
                userNameInput.dismissDropDown();
            }
        }
    }

    /**
     * 获取选中的记录列表
     */
    public final ArrayList<CallRecord2> getSelectedRecords() {
        // A fresh list is returned on each call, in callRecords order. It is empty rather than
        // null when there is no ViewModel or list.
        ArrayList<CallRecord2> selectedList = new ArrayList<>();

        if (viewModel == null) {
            return selectedList;
        }
        // Get all records from ViewModel
        ArrayList<CallRecord2> allRecords = viewModel.callRecords;
        if (allRecords == null) {
            return selectedList;
        }
        for (final CallRecord2 record : allRecords) {
            if (record.isSelected()) {
                selectedList.add(record);
            }
        }
        return selectedList;
    }

    /**
     * 全选/取消全选记录（按已选中记录或第一条记录的用户ID区分）
     */
    public final void selectAllRecords(boolean select) {
        if (viewModel != null) {
            final ArrayList<CallRecord2> allRecords = viewModel.callRecords;
            if (allRecords != null && !allRecords.isEmpty()) {
                // Selecting is limited to one visitor's records. For example, with users 7, 9, 7
                // and nothing selected, the target is 7 from the first row, so rows one and three
                // are selected and row two is cleared. If row two were already selected, only row
                // two would stay selected.
                if (select) {
                    // 找到当前已选中记录的用户ID，如果没有则使用第一条记录的用户ID
                    long targetUserId = 0;
                    for (CallRecord2 record : allRecords) {
                        if (record != null && record.isSelected() && record.getUserId() > 0) {
                            targetUserId = record.getUserId();
                            break;
                        }
                    }

                    // 如果没有选中的记录，使用第一条记录的用户ID
                    if (targetUserId <= 0) {
                        final CallRecord2 firstRecord = allRecords.get(0);
                        if (firstRecord != null) {
                            targetUserId = firstRecord.getUserId();
                        }
                    }

                    // 只选择相同用户ID的记录
                    for (CallRecord2 record : allRecords) {
                        if (record != null) {
                            boolean shouldSelect = targetUserId == record.getUserId();
                            record.setSelected(shouldSelect);
                        }
                    }
                } else {
                    // 取消所有记录的选择
                    for (CallRecord2 record : allRecords) {
                        record.setSelected(false);
                    }
                }
            }
        }

        // 批量更新：通知所有条目刷新
        ExpertCallRecordAdapter currentAdapter = this.adapter2;
        if (currentAdapter != null) {
            final int itemCount = currentAdapter.getItemCount();
            if (itemCount > 0) {
                // 一次性通知第一条到最后一条的变化
                currentAdapter.notifyItemRangeChanged(0, itemCount);
            }
        }
    }

    /**
     * 更新全选图标显示
     */
    public final void updateSelectAllIcon() {
        // Switches the icon-font glyph and its colour between the checked and unchecked states.
        if (this.selectAllChecked) {
            // 全选状态
            this.selectAllView.setText(R.string.icons_font_checkbox_pressed);
            this.selectAllView.setTextColor(App.instance.getResources().getColor(R.color.main_color, this.getTheme()));
        } else {
            // 未全选状态
            this.selectAllView.setText(R.string.icons_font_checkbox_normal);
            this.selectAllView.setTextColor(App.instance.getResources().getColor(R.color.checkbox_color_normal, this.getTheme()));
        }
    }

    /**
     * 刷新全选状态（根据列表中所有记录是否都已选中来决定）
     * 按第一条已选中记录的用户ID区分
     */
    public final void refreshSelectAllState() {
        // 如果 viewModel 或 selectAllView 为 null（视图未创建），则直接返回
        if (viewModel == null || selectAllView == null) {
            return;
        }

        final ArrayList<CallRecord2> allRecords = viewModel.callRecords;
        if (allRecords == null || allRecords.isEmpty()) {
            this.selectAllChecked = false;
            updateSelectAllIcon();
            return;
        }

        // 找到第一条已选中的记录的用户ID
        long firstSelectedUserId = 0;
        // Only the first selected record's user counts; records of other users do not affect the
        // result. For example, with user 7 selected, user 9 unselected and user 7 unselected, the
        // result is false because of the third row.
        for (CallRecord2 record : allRecords) {
            if (record != null && record.isSelected() && record.getUserId() > 0) {
                firstSelectedUserId = record.getUserId();
                break;
            }
        }

        // 如果没有选中的记录，全选状态为 false
        if (firstSelectedUserId <= 0) {
            this.selectAllChecked = false;
            updateSelectAllIcon();
            return;
        }

        // 检查是否所有相同用户ID的记录都已选中
        boolean allSelected = true;
        for (CallRecord2 record : allRecords) {
            if (record == null) {
                continue;
            }
            if (firstSelectedUserId == record.getUserId() && !record.isSelected()) {
                allSelected = false;
                break;
            }
        }

        this.selectAllChecked = allSelected;
        updateSelectAllIcon();
    }

    /**
     * 更新列表数据，并拉取尚未获取的督导报告和SOAP报告
     */
    @Override
    public final void updateListViewData(List list) {

        if (list != null && !list.isEmpty()) {
            // The base method takes the rows first, so the select-all check and the report fetches
            // work on the new list.
            super.updateListViewData(list);
            refreshSelectAllState();
            fetchSupervisionReports(list);
            fetchSoapReports(list);
        } else {
            // An empty or null result shows the empty-search view, and no report fetches are
            // started.
            showEmptyView(R.mipmap.ic_search_empty, R.string.search_empty_tip_1, R.string.search_empty_tip_2);
        }
    }

    /**
     * Requests each supervision report whose record has status 0 and a report id above 0.
     */
    public final void fetchSupervisionReports(List records) {
        if (records == null || records.isEmpty() || viewModel == null) {
            return;
        }

        // A HashSet collects the records, so records equal under CallRecord2's equals are
        // requested only once.
        HashSet<CallRecord2> list = new HashSet<>();
        for (Object item : records) {
            if (item instanceof CallRecord2) {
                CallRecord2 record = (CallRecord2) item;
                if (record.getSupervisionStatus() == 0 && record.getSupervisionReportId() > 0) {
                    list.add(record);
                }
            }
        }

        // One request goes out per record. Each runs on the IO scheduler, delivers on the UI
        // thread, and is held in the ViewModel's disposables.
        for (CallRecord2 record : list) {
            CallRecordViewModel model = viewModel;
            String expertId = String.valueOf(record.getExpertId());
            String reportId = String.valueOf(record.getSupervisionReportId());
            TreeMap<String, Object> params = RequestParams.of("report_id", reportId);
            Flowable observable = GeiliApi.wrapFlowable(GeiliApi.apiService.getSupervisionReport(
                            "https://api.service.example/cgibinv5/get_supervision_report", params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // The callback is given the record's expert id, the same prefix onClick put in front
            // of the local report id.
            PairedCallback onSuccess = new PairedCallback(model, expertId);
            // A failure posts the Throwable's message. A null message is later dropped by the
            // messageLiveData observer.
            Disposable subscriber = observable.subscribe(onSuccess, error -> model.messageLiveData.postValue(((Throwable) error).getMessage()));
            model.disposables.add(subscriber);
        }
    }

    /**
     * Requests each SOAP report whose record has status 0 and a SOAP report id above 0. Once
     * saveSoapReport sets a row's status from the answer, a later reload requests it again only if
     * that status is 0.
     */
    public final void fetchSoapReports(List records) {
        if (records == null || records.isEmpty() || viewModel == null) {
            return;
        }

        HashSet<CallRecord2> list = new HashSet<>();
        for (Object item : records) {
            if (item instanceof CallRecord2) {
                CallRecord2 record = (CallRecord2) item;
                // Same de-duplication and filtering as fetchSupervisionReports, using the SOAP
                // status and id.
                if (record.getReportStatus() == 0 && record.getSoapReportId() > 0) {
                    list.add(record);
                }
            }
        }

        for (CallRecord2 record : list) {
            CallRecordViewModel model = viewModel;
            String expertId = String.valueOf(record.getExpertId());
            String reportId = String.valueOf(record.getSoapReportId());
            TreeMap<String, Object> params = RequestParams.of("report_id", reportId);
            Flowable observable = GeiliApi.wrapFlowable(GeiliApi.apiService.getSoapReport(
                            "https://api.service.example/cgibinv5/get_soap_report", params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // The answer goes to errorLiveData with the expert id it was asked under.
            Disposable subscriber = observable.subscribe(result -> model.errorLiveData.postValue(new Object[]{expertId, result}),
                    error -> model.messageLiveData.postValue(((Throwable) error).getMessage()));
            // The subscription is tied to the ViewModel, so it is not cut off by a configuration
            // change of this activity.
            model.disposables.add(subscriber);
        }
    }
}
