/*
 * Shows one expert call record: the record is found from the intent extras, its chat messages fill
 * the list, a header shows the manual note and consultation time, and a footer holds the SOAP
 * report and AI chat buttons and, when there is one, the supervision comment. initListViews picks
 * the record by record ID, then call ID, then supervision report ID, and copies callId and
 * reportId into the ViewModel's sessionId and startTime. getFirstData reads those two fields to
 * choose a loading path and posts its result to resultLiveData. The action bar's right button
 * opens a bottom dialog for the manual note, and saveManualRecord stores the note in the
 * background before posting completionLiveData, which re-runs updateRecordViews. buildRecordJson
 * serializes a record and its chat messages into JSON.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import com.peltavan.android.full.user.publics.ui.view.CommonItemView;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

import com.peltavan.android.full.user.conversation.data.ExpertChatRecordRepository;
import com.peltavan.android.full.user.conversation.data.ExpertSupervisionReportRepository;

import unnamed.RecordStoreBase;
import unnamed.ExpertChatRecord;
import unnamed.ClickUtils;
import unnamed.ExpertSupervisionReport;
import unnamed.ScrollToLastClickListener;
import unnamed.UiUpdateCallback;
import unnamed.LoginSession;
import unnamed.ErrorObserver;
import unnamed.BaseViewModel2;
import unnamed.CallRecord2;
import unnamed.ComposeDialog;
import unnamed.ActionBarType;
import unnamed.TimeFormatter;
import unnamed.DensityUtil;
import unnamed.ExecutorHolder;
import unnamed.LiveEvent;
import unnamed.StringHelper;
import unnamed.DialogFactory;
import unnamed.IconFontLoader;
import unnamed.ExpertCallRecordManager;
import unnamed.ExpertChatAdapter;
import unnamed.ClickActionListener;
import unnamed.ChatRecordItem;

/**
 * 专家端 - 通话记录详情页
 */
public class ExpertCallRecordDetailActivity extends BaseWithListViewActivity {
    /**
     * Set up in initPresenter. Its sessionId and startTime carry the call ID and report ID into
     * getFirstData, items holds the loaded chat rows, and its three LiveData fields carry results,
     * save completion and errors back to this page.
     */
    public BaseViewModel2 viewModel;
    /**
     * The record shown in the header and prefilled in the dialog. It stays null when no extra
     * matched or no lookup found a record, and saveManualRecord then sets it to a freshly built
     * record.
     */
    public CallRecord2 callRecord;

    /** 通话ID（用于预加载聊天记录） */
    public String callId;
    /** 督导报告记录ID（通过ID进入页面时使用） */
    public long reportId;
    /** 督导记录 */
    public ExpertSupervisionReport supervisionRecord;
    /** 手动记录内容布局 */
    public ShadowConstraintLayout manualContentLayout;
    /** 手动记录滚动内容 */
    public NestedScrollView manualContentScroll;
    /** 手动记录内容 */
    public TextView manualContentText;
    /** 问诊时间 */
    public TextView consultTimeText;
    /** 头部视图 */
    public View headerView;
    /** 记录ID（通过ID进入页面时使用） */
    public long recordId;
    /**
     * The long extras default to this value, so an ID that is missing from the intent fails every
     * "> 0" check below. The same value is also used for the zero padding.
     */
    public static final int DEFAULT_INT = 0;
    /** 展开/收起箭头 */
    public TextView manualArrowText;

    /** 内容编辑框 */
    public EditText contentEdit;
    /** 用户ID输入框 */
    public EditText userIdEdit;
    /** 用户名输入框 */
    public EditText userNameEdit;
    /** 问诊时间选择框 */
    public CommonItemView timeItem;
    /** 编辑弹窗 */
    public ComposeDialog editDialog;

    @Override
    public final void initPresenter() {
        // The base set-up runs before the ViewModel exists, so viewModel is still null during it.
        super.initPresenter();
        // 使用Jetpack ViewModel管理数据
        viewModel = new ViewModelProvider(this).get(BaseViewModel2.class);
        // 直接观察ViewModel的LiveData
        viewModel.resultLiveData.observe(this, new UiUpdateCallback(this, 0));
        // A saved manual record shows again in the header.
        viewModel.completionLiveData.observe(this, saved -> updateRecordViews());
        // All three observers are registered with this activity as owner, so they follow its
        // lifecycle.
        viewModel.errorLiveData.observe(this, new ErrorObserver(this, 0));
    }

    /**
     * Loaded in initData and applied to the header's expand/collapse arrow when the header is
     * first built.
     */
    public Typeface iconTypeface;

    @Override
    public final void initData() {
        super.initData();
        // Loads the icon font from the app assets through the path string resource.
        iconTypeface = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, mContext.getAssets());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final void initListViews() {
        // A null intent leaves all three IDs at 0 and callId null, so no record is found and
        // getFirstData posts null.
        Intent intent = getIntent();
        if (null != intent) {
            callId = intent.getStringExtra("extra_call_id");
            // Missing extras come back as 0, which the record-ID and report-ID branches treat as
            // absent.
            reportId = intent.getLongExtra("extra_report_id", DEFAULT_INT);
            recordId = intent.getLongExtra("extra_id", DEFAULT_INT);
            // 优先通过记录ID加载
            if (recordId > 0) {
                // The record ID wins even when a call ID or report ID is also present.
                callRecord = ExpertCallRecordManager.getInstance().getRecordById(recordId);
            } else if (!TextUtils.isEmpty(callId)) {
                callRecord = ExpertCallRecordManager.getRecordByCallId(callId);
            } else if (reportId > 0) {
                // 监督报告跳转：通过supervision_report_id获取通话记录
                List<CallRecord2> records = ExpertCallRecordManager.getInstance()
                        .getRecordsBySupervisionReportId(reportId);
                // Only the first record linked to the report drives the header and dialog, while
                // getFirstData loads the chats of every linked record.
                callRecord = (records != null && !records.isEmpty()) ? records.get(0) : null;
            }

            // 查询督导记录（被督导报告）
            if (reportId > 0 && callRecord != null && callRecord.getExpertId() > DEFAULT_INT) {
                String expectId = String.valueOf(callRecord.getExpertId());
                String strReportId = String.valueOf(reportId);
                // Stays 0 unless the remaining digits parse into a long.
                long rid = DEFAULT_INT;
                if (!TextUtils.isEmpty(strReportId)) {
                    // Takes the report ID's digits less the expert ID's digits that lead them;
                    // whatever remains is parsed as the supervision report key. For
                    // example, expert 12 and report ID 12345 leave "345", giving 345.
                    strReportId = strReportId.startsWith(expectId) ? strReportId.substring(expectId.length()) : strReportId;
                    // Only a digits-only remainder is parsed. If the strip empties the string or
                    // the parse fails, rid stays 0 and the lookup runs with 0.
                    if (StringHelper.isDigitsOnly(strReportId)) {
                        // An empty remainder, or a value too large for a long, throws here and
                        // leaves rid at 0.
                        try {
                            rid = Long.parseLong(strReportId);
                        } catch (Exception e) {
                        }
                    }
                }
                // A blocking query on the thread running initListViews; it may return null, which
                // simply hides the supervision comment below.
                supervisionRecord = ExpertSupervisionReportRepository.getDefault().getByIdBlocking(rid);
            }
        }
        String title = getString(R.string.mine_case_record_detail);
        String actionText = getString(R.string.expert_call_record_manual);
        // The right-hand text of the action bar is the button that opens the manual note dialog.
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT, title, actionText, DEFAULT_INT);
        // 设置右侧按钮布局参数
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mActionbar
                .getTvActionbarRight().getLayoutParams();
        // 设置按钮尺寸
        layoutParams.width = DensityUtil.dpToPx(mContext, 51);// 设置按钮宽度
        layoutParams.height = DensityUtil.dpToPx(mContext, 27);// 设置按钮高度
        layoutParams.rightMargin = DensityUtil.dpToPx(mContext, 12);// 设置12dp右间距
        // The edited parameters only take effect once they are set back on the view.
        mActionbar.getTvActionbarRight().setLayoutParams(layoutParams);
        // With no padding, the whole 51 by 27 dp box is left for the 12sp label.
        mActionbar.getTvActionbarRight().setPadding(DEFAULT_INT, DEFAULT_INT, DEFAULT_INT, DEFAULT_INT);
        mActionbar.getTvActionbarRight().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mActionbar.getTvActionbarRight().setBackgroundResource(R.drawable.bt_main_submit_r_100);
        // Clicks on this button reach onClick, which matches the tv_actionbar_right ID.
        mActionbar.getTvActionbarRight().setOnClickListener(this);

        // Starts with no data; rows arrive through updateListViewData as ChatRecordItem objects.
        ExpertChatAdapter adapter = new ExpertChatAdapter(null);
        // View types 1 and 2 are mapped to the left and right item layouts.
        adapter.addChatItemType(1, R.layout.expert_call_record_detail_item_left);
        adapter.addChatItemType(2, R.layout.expert_call_record_detail_item_right);
        this.simpleAdapter = adapter;
        bindSimpleAdapter();

        // 设置下拉刷新样式
        if (null != refreshLayout) {
            refreshLayout.getLayout().setBackgroundResource(R.color.bar_color);
        }
        // 禁用刷新
        endRefreshing();
        // The chat history is loaded in one pass, so paging and pull-to-refresh are switched off.
        setLoadMoreEnabled(false);
        setResumeRefresh(false);

        // 预设 ViewModel 的数据源（在加载数据之前）
        if (null != viewModel) {
            // These must be set before getFirstData runs. startTime holds the report ID here, not
            // a time.
            viewModel.sessionId = callId;
            viewModel.startTime = reportId;
        }

        // 底部布局
        View footerView = View.inflate(mContext, R.layout.expert_call_record_detail_footer_layout_2, null);
        // Reads callRecord when clicked, so a record created later by saveManualRecord is seen,
        // though a record built there has no SOAP report ID.
        View btSoapReport = footerView.findViewById(R.id.mBtSoapReport);
        // A finished SOAP report of this call opens; otherwise the page says there is none yet.
        btSoapReport.setOnClickListener(v -> {
            if (callRecord != null && callRecord.getSoapReportId() > 0) {
                // Passes the record ID, the SOAP report ID and the expert ID.
                SoapReportDetailActivity.launch(callRecord.getId(), callRecord.getSoapReportId(), callRecord.getExpertId());
            } else {
                showMsg(R.string.expert_call_record_soap_none);
            }
        });
        View btAIChat = footerView.findViewById(R.id.mBtAiChat);
        // Click handling is delegated to ClickActionListener with this page and code 0.
        btAIChat.setOnClickListener(new ClickActionListener(this, 0));
        RelativeLayout.LayoutParams layoutParamsMain = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(layoutParamsMain);
        rl_footer.setBackgroundResource(R.color.bar_color);
        // The footer sits outside the list, in the page's fixed footer area.
        addFooter(footerView);

        // 有督导报告内容时，添加到footer
        if (null != supervisionRecord && !TextUtils.isEmpty(supervisionRecord.getReportContent())) {
            // Shows the footer's supervision comment entry and wires it to
            // ScrollToLastClickListener.
            footerView.findViewById(R.id.mSclSupervisionComment).setVisibility(View.VISIBLE);
            footerView.findViewById(R.id.mSclSupervisionComment).setOnClickListener(new ScrollToLastClickListener(this));
            View commentView = View.inflate(mContext, R.layout.expert_call_record_detail_footer_layout, null);
            TextView tvSupervisionComment = commentView.findViewById(R.id.mTvSupervisionComment);
            tvSupervisionComment.setText(supervisionRecord.getReportContent());
            RelativeLayout.LayoutParams commentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            commentView.setLayoutParams(commentParams);
            // Added as an adapter footer, so the comment follows the last chat row inside the
            // list.
            adapter.addFooterView(commentView);
        }
    }

    /**
     * Chat rows react to no taps.
     */
    @Override
    public final void onListItemClicked(int position) {
    }

    /**
     * 更新病历记录视图
     * 有手动记录时显示内容，无手动记录时隐藏
     */
    public final void updateRecordViews() {
        // Both views are hidden first, so a record without a note or time leaves them hidden, and
        // a repeat call after a save starts from a clean state.
        if (null != manualContentLayout) {
            manualContentLayout.setVisibility(View.GONE);
        }
        if (null != consultTimeText) {
            consultTimeText.setVisibility(View.GONE);
        }
        // The views are also null until updateListViewData has built the header; in that case this
        // only returns.
        if (null == callRecord) {
            return;
        }
        // 有手动记录时显示内容
        if (!TextUtils.isEmpty(callRecord.getManualContent())) {
            if (null != manualContentLayout) {
                manualContentLayout.setVisibility(View.VISIBLE);
            }
            if (null != manualContentText) {
                manualContentText.setText(callRecord.getManualContent());
            }
        }
        // 显示通话时间
        if (callRecord.getStartTime() > 0) {
            if (null != consultTimeText) {
                consultTimeText.setVisibility(View.VISIBLE);
            }
            if (null != consultTimeText) {
                consultTimeText.setText(TimeFormatter.formatDateTime(callRecord.getStartTime() * 1000));
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final void updateListViewData(List data) {
        // Only ExpertChatRecord entries become rows, and anything else is dropped. Null or empty
        // input passes null to the base class.
        List<Object> items = null;
        if (null != data && !data.isEmpty()) {
            items = new ArrayList<>();
            for (Object obj : data) {
                if (obj instanceof ExpertChatRecord) {
                    items.add(new ChatRecordItem((ExpertChatRecord) obj));
                }
            }
        }
        super.updateListViewData(items);
        // The header is built only once. Its placement is decided from the first result and is not
        // moved when later data arrives.
        if (null == headerView) {
            // When there are chat rows, the header is added to the adapter and scrolls with the
            // list. Otherwise it goes into the fixed header area below the title line.
            if (this.simpleAdapter.getItemCount() > 0) {
                headerView = View.inflate(mContext, R.layout.expert_call_record_detail_header_layout, null);
                RelativeLayout.LayoutParams layoutParamsMain = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                headerView.setLayoutParams(layoutParamsMain);
                this.simpleAdapter.addHeaderView(headerView);
            } else {
                setHeaderLayout(R.layout.expert_call_record_detail_header_layout);
                headerView = rl_header;
                RelativeLayout.LayoutParams layoutParamsMain = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParamsMain.addRule(RelativeLayout.BELOW, R.id.v_title_line_2);
                headerView.setLayoutParams(layoutParamsMain);
            }
            // 头部控件初始化
            manualContentLayout = headerView.findViewById(R.id.mSclManualContent);
            manualContentScroll = headerView.findViewById(R.id.mNsvManualContent);
            ImageView ivEdit = headerView.findViewById(R.id.mIvEdit);
            manualContentText = headerView.findViewById(R.id.mTvManualContent);
            consultTimeText = headerView.findViewById(R.id.mTvConsultTime);
            // These header views stay null until this block runs, which is why updateRecordViews
            // and onClick check them for null.
            manualArrowText = headerView.findViewById(R.id.mTvManualArrow);
            // 设置图标字体
            manualArrowText.setTypeface(iconTypeface);
            // Arrow taps are handled by the mTvManualArrow branch of onClick.
            manualArrowText.setOnClickListener(this);
            // 编辑图标着色
            ivEdit.setColorFilter(Color.parseColor("#5E3A1A"));
            // 刷新手动记录内容和问诊时间
            updateRecordViews();
        }
    }

    @Override
    public final void getFirstData() {
        if (null != viewModel) {
            // Earlier rows are dropped, so each load replaces the list rather than adding to it.
            viewModel.items.clear();
            // 获取LiveData引用，避免重复调用
            LiveEvent<List<Object>> liveData = viewModel.resultLiveData;

            // 根据传入的ID类型加载数据，优先使用reportId
            if (viewModel.startTime > 0) {
                // 通过督导报告ID获取通话记录，再获取聊天记录
                try {
                    List<CallRecord2> callRecords = ExpertCallRecordManager.getInstance()
                            .getRecordsBySupervisionReportId(viewModel.startTime);
                    // Call records without a call ID are skipped; if none are left, null is
                    // posted.
                    if (callRecords != null && !callRecords.isEmpty()) {
                        List<String> callIds = new ArrayList<>();
                        for (CallRecord2 record : callRecords) {
                            if (!TextUtils.isEmpty(record.getCallId())) {
                                callIds.add(record.getCallId());
                            }
                        }
                        if (!callIds.isEmpty()) {
                            // One blocking query fetches the chats of every call linked to the
                            // report.
                            List<ExpertChatRecord> chatRecords = ExpertChatRecordRepository.getDefault().getByCallIdsBlocking(callIds);
                            viewModel.items.clear();
                            viewModel.items.addAll(chatRecords);
                            // Posts a copy, so later changes to items do not touch the list
                            // already handed to observers.
                            liveData.postValue(new ArrayList<>(viewModel.items));
                            ExecutorHolder.logDebug("getChatRecordListByReportId: reportId=" + viewModel.startTime + ", callCount=" + callIds.size() + ", chatCount=" + chatRecords.size());
                        } else {
                            liveData.postValue(null);
                        }
                    } else {
                        liveData.postValue(null);
                        ExecutorHolder.logDebug("getChatRecordListByReportId: no call records for reportId=" + viewModel.startTime);
                    }
                } catch (Exception e) {
                    // Any exception is logged and turned into a null result, so the page shows an
                    // empty list instead of failing.
                    ExecutorHolder.logError("getChatRecordListByReportId error: " + e.getMessage(), e);
                    liveData.postValue(null);
                }
            } else if (TextUtils.isEmpty(viewModel.sessionId)) {
                liveData.postValue(null);
            } else {
                // 通过callId获取聊天记录
                try {
                    // A blocking query keyed by the call ID.
                    List<ExpertChatRecord> recordList = ExpertChatRecordRepository.getDefault().getByCallIdBlocking(viewModel.sessionId);
                    if (null != recordList && !recordList.isEmpty()) {
                        viewModel.items.clear();
                        viewModel.items.addAll(recordList);
                        liveData.postValue(new ArrayList<>(viewModel.items));
                        ExecutorHolder.logDebug("getChatRecordList: size=" + recordList.size() + ", callId=" + viewModel.sessionId);
                    } else {
                        // Null is posted both when nothing is found and when the query fails, so
                        // observers cannot tell the two apart.
                        liveData.postValue(null);
                        ExecutorHolder.logDebug("getChatRecordList: no data, callId=" + viewModel.sessionId);
                    }
                } catch (Exception e) {
                    ExecutorHolder.logError("getChatRecordList error: " + e.getMessage(), e);
                    liveData.postValue(null);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Quick repeated taps are dropped before any branch runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_actionbar_right) {
            // 打开手动记录弹窗
            if (!isActivityActive()) {
                return;
            }
            // The dialog and its input fields are built once and reused, and they are refilled
            // below on every opening.
            if(null==editDialog){
                View dialogContent = View.inflate(this.mContext, R.layout.add_ai_case_record_dialog, null);
                // 标题
                TextView title = dialogContent.findViewById(R.id.mTvTitle);
                // 病情描述输入框
                contentEdit = dialogContent.findViewById(R.id.mEt);
                // 患者ID输入框
                userIdEdit = dialogContent.findViewById(R.id.mEtUserId);

                // 患者姓名输入框
                userNameEdit = dialogContent.findViewById(R.id.mEtUserName);
                // 问诊时间选择框，添加【*】红色标识
                timeItem = dialogContent.findViewById(R.id.mBtTime);
                int applyColor = getResources().getColor(R.color.red, getTheme());
                String hintStr = getString(R.string.expert_call_record_add_dialog_time);
                String prefixStr = "*";
                // The time label gets the asterisk prefix colored with the red resource.
                timeItem.setLeftText(StringHelper.applyColorSpan(applyColor, hintStr, prefixStr));

                // 弹窗高度适配
                ConstraintLayout clRoot = dialogContent.findViewById(R.id.mClRoot);
                ViewGroup.LayoutParams params = clRoot.getLayoutParams();
                float alertHeightRatio = 0.95F;
                float percent = alertHeightRatio;
                // The dialog body takes 95% of the screen height; for a 2000 px screen that is
                // 1900 px.
                int height = (int) (ScreenUtil.getScreenHeight(mContext) * percent);
                // A newly inflated root may have no layout parameters, so full width is set
                // together with the height.
                if (null == params) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                } else {
                    params.height = height;
                }
                clRoot.setLayoutParams(params);

                Activity context = this.mContext;
                ComposeDialog dialog = DialogFactory.create(context, context);
                dialog.customView = dialogContent;
                dialog.widthRatio = 1.0F;
                dialog.okEnabled.setValue(Boolean.TRUE);
                // Confirming the dialog saves through saveManualRecord, which also dismisses it.
                dialog.okListener = v1 -> saveManualRecord();
                dialog.gravity = Gravity.BOTTOM;
                dialog.canceledOnTouchOutside = true;
                // The dialog can be dismissed by tapping outside it or pressing back.
                dialog.cancelable = true;
                editDialog = dialog;
            }
            // For an existing record, the note is prefilled and the visitor ID, name and time are
            // locked. Without a record, every field starts empty and stays editable, so a new
            // record can be typed.
            if (null != callRecord) {
                if (null != contentEdit) {
                    contentEdit.setText(!TextUtils.isEmpty(callRecord.getManualContent()) ? callRecord.getManualContent() : "");
                    // 光标放到最后面
                    contentEdit.setSelection(contentEdit.getText().length());
                }
                if (null != userIdEdit) {
                    // A record without a user ID shows "0" here.
                    userIdEdit.setText(String.valueOf(callRecord.getUserId()));
                    // 用户编号不可编辑
                    userIdEdit.setFocusable(false);
                }
                if (null != userNameEdit) {
                    userNameEdit.setText(!TextUtils.isEmpty(callRecord.getUserName()) ? callRecord.getUserName() : "");
                    // 用户姓名不可编辑
                    userNameEdit.setFocusable(false);
                }
                if(null != timeItem){
                    // The start time is in seconds, as in updateRecordViews.
                    timeItem.setRightText(TimeFormatter.formatDateTime(callRecord.getStartTime() * 1000));
                    // 问诊时间不可编辑
                    timeItem.setClickable(false);
                }
            }else{
                if (null != contentEdit) {
                    contentEdit.setText("");
                }
                if (null != userIdEdit) {
                    userIdEdit.setText("");
                    // 用户编号可编辑
                    userIdEdit.setFocusable(true);
                }
                if (null != userNameEdit) {
                    userNameEdit.setText("");
                    // 用户姓名可编辑
                    userNameEdit.setFocusable(true);
                }
                if(null != timeItem){
                    timeItem.setRightText("");
                    // 问诊时间可选择
                    timeItem.setClickable(true);
                }
            }
            editDialog.show();
        }
        else if (id == R.id.mTvManualArrow) {
            if (null == manualContentText || null == manualArrowText || null == manualContentScroll) {
                return;
            }
            // Integer.MAX_VALUE means the note is expanded, so this tap collapses it to five lines
            // and lets the scroll view wrap.
            if(Integer.MAX_VALUE == manualContentText.getMaxLines()){
                manualContentText.setMaxLines(5);
                manualArrowText.setText(R.string.icons_font_down_arrow);
                // down icon
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) manualContentScroll.getLayoutParams();
                layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                manualContentScroll.setLayoutParams(layoutParams);
            }else{
                manualContentText.setMaxLines(Integer.MAX_VALUE);
                manualArrowText.setText(R.string.icons_font_up_arrow);
                // 获取整个屏幕的高度
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // Used for the expanded height cap computed below.
                int screenHeight = displayMetrics.heightPixels;
                // 400dp转换为像素值
                int maxHeightPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, getResources().getDisplayMetrics());
                // 确定scroll view的实际高度
                int layoutHeight = Math.min(screenHeight / 2, maxHeightPixels);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) manualContentScroll.getLayoutParams();
                // The cap applies only while the list is empty, which is when the header sits in
                // the fixed header area.
                if (null != simpleAdapter && simpleAdapter.getItemCount() > 0){
                    // 列表有数据时高度自适应，否则使用限定高度
                    layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                }else{
                    layoutParams.height = layoutHeight;
                }
                manualContentScroll.setLayoutParams(layoutParams);
            }
        }
        else {
            // Other IDs, such as the action bar's back button, go to the base class.
            super.onClick(v);
        }
    }

    /**
     * Saves the dialog's text as the record's manual content (a new record of the typed visitor
     * when the page has none), then closes the dialog; the header shows it once it is stored.
     */
    public final void saveManualRecord() {
        // The note is trimmed, so a note of only spaces counts as empty and is refused.
        String content = contentEdit == null ? "" : contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showMsg(R.string.expert_call_record_add_dialog_content_toast);
            return;
        }
        CallRecord2 record = callRecord;
        if (record == null) {
            String userId = userIdEdit == null ? "" : userIdEdit.getText().toString().trim();
            // A record can only be created for a visitor ID made entirely of digits.
            if (!StringHelper.isDigitsOnly(userId) || TextUtils.isEmpty(userId)) {
                showMsg(R.string.expert_call_record_add_dialog_user_id_toast);
                return;
            }
            record = new CallRecord2();
            record.setUserId(Long.parseLong(userId));
            record.setUserName(userNameEdit == null ? "" : userNameEdit.getText().toString().trim());
            // The expert ID comes from the logged-in session, and both timestamps are in seconds,
            // matching the readers that multiply by 1000.
            record.setExpertId(LoginSession.getInstance().getUserIdInt());
            record.setStartTime(System.currentTimeMillis() / 1000);
            record.setCreatedAt(System.currentTimeMillis() / 1000);
            // Assigned before the save finishes, so the header, the SOAP button and the next
            // dialog opening all use the new record.
            callRecord = record;
        }
        record.setManualContent(content);
        // Final copies for the background lambda; the model copy may be null, in which case
        // nothing is posted.
        final CallRecord2 saved = record;
        final BaseViewModel2 model = viewModel;
        // Runs on the RecordStoreBase executor. A record with a positive ID is updated and any
        // other record is inserted, and then completionLiveData makes the header refresh.
        RecordStoreBase.execute(() -> {
            if (saved.getId() > 0) {
                ExpertCallRecordManager.updateRecordSync(saved);
            } else {
                ExpertCallRecordManager.insertRecordSync(saved);
            }
            if (model != null) {
                model.completionLiveData.postValue(null);
            }
        });
        // Closes the dialog right away, without waiting for the background save.
        editDialog.dismiss();
    }

    /**
     * Static and free of page state. It blocks its calling thread on the chat query and returns
     * "{}" for a null record.
     */
    public static String buildRecordJson(CallRecord2 callRecord) throws Exception {
        if (callRecord == null) {
            return "{}";
        }
        // 如果 expertId 为 0 或不存在，使用用户表中的ID
        long expertId = callRecord.getExpertId();
        // A missing or zero expert ID is replaced with the logged-in user's ID.
        if (expertId <= 0) {
            expertId = LoginSession.getInstance().getUserIdInt();
        }
        long userId = callRecord.getUserId();

        // Formats times in the device's default time zone from stored seconds multiplied by 1000.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        {
            JSONObject root = new JSONObject();
            root.put("expert_id", expertId);
            root.put("user_id", userId);

            {
                // Always holds exactly one entry, describing the given record.
                JSONArray callRecordArray = new JSONArray();

                {
                    JSONObject recordObject = new JSONObject();
                    recordObject.put("call_id", TextUtils.isEmpty(callRecord.getCallId()) ? "" : callRecord.getCallId());
                    // A start or end time that is not positive is written as an empty string.
                    recordObject.put("start_time", callRecord.getStartTime() > 0 ? dateFormat.format(new Date(callRecord.getStartTime() * 1000)) : "");
                    recordObject.put("end_time", callRecord.getEndTime() > 0 ? dateFormat.format(new Date(callRecord.getEndTime() * 1000)) : "");
                    recordObject.put("manual_content", TextUtils.isEmpty(callRecord.getManualContent()) ? "" : callRecord.getManualContent());
                    callRecordArray.put(recordObject);
                }
                root.put("selected_call_records", callRecordArray);
            }

            // chat_records：通过callId获取聊天记录
            {
                JSONArray chatRecordArray = new JSONArray();
                // Without a call ID, the chat array stays empty.
                if (!TextUtils.isEmpty(callRecord.getCallId())) {
                    List<ExpertChatRecord> chatRecords = ExpertChatRecordRepository.getDefault().getByCallIdBlocking(callRecord.getCallId());
                    if (chatRecords != null) {
                        for (ExpertChatRecord chatRecord : chatRecords) {
                            JSONObject chatObject = new JSONObject();
                            // The chat ID is written as a string, while the sender ID and role
                            // keep the types their getters return.
                            chatObject.put("id", String.valueOf(chatRecord.getId()));
                            chatObject.put("call_id", TextUtils.isEmpty(chatRecord.getCallId()) ? "" : chatRecord.getCallId());
                            chatObject.put("sender_id", chatRecord.getSenderId());
                            chatObject.put("sender_role", chatRecord.getSenderRole());
                            chatObject.put("content", TextUtils.isEmpty(chatRecord.getContent()) ? "" : chatRecord.getContent());
                            chatRecordArray.put(chatObject);
                        }
                    }
                }
                root.put("chat_records", chatRecordArray);
            }

            // Key order in the text follows JSONObject's own ordering, not the order of the put
            // calls.
            return root.toString();
        }
    }
}
