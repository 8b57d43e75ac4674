/*
 * Shows one SOAP counselling report as a list with a header card. launch checks the login state
 * and passes the call-record, report and expert ids as extras. initListViews sets up the adapter,
 * turns the report id into the manager's lookup key, loads the report and closes the screen if it
 * is missing. showReportContent then fills the header (user id, date, visit number) and the
 * section items. Two static helpers cover sharing: shareReport opens a share dialog for a link,
 * and finishShare frees bitmaps, saves the image to the gallery and reports the file path.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.CallbackAdapter;
import unnamed.CallRecord2;
import unnamed.DensityUtil;
import unnamed.DeepLinkData;
import unnamed.ExpertCallRecordManager;
import unnamed.LoginSession;
import unnamed.MediaFileUtils;
import unnamed.ScreenshotClickListener;
import unnamed.ActionBarType;
import unnamed.ShareDialog;
import unnamed.SoapReport;
import unnamed.SoapReportAdapter;
import unnamed.SoapReportManager;
import unnamed.StringHelper;

/**
 * SOAP心理咨询报告详情页
 * 显示单份报告的结构化内容(概括/主观/客观/评估/建议)
 */
public class SoapReportDetailActivity extends BaseWithListViewActivity {

    /**
     * Starting from the application context rather than an activity requires
     * FLAG_ACTIVITY_NEW_TASK; REORDER_TO_FRONT brings an already running instance of this screen
     * forward.
     */
    public static void launch(long callRecordId, long reportId, long userId) {
        // A logged-out user is sent to login, and no report screen is started.
        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }
        Intent intent = new Intent(App.instance, SoapReportDetailActivity.class);
        intent.putExtra("extra_record_id", callRecordId);
        intent.putExtra("extra_report_id", reportId);
        intent.putExtra("extra_expert_id", userId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        App.instance.startActivity(intent);
    }

    /**
     * Stays null until the lookup in initListViews finds a report; showReportContent does nothing
     * without it.
     */
    public SoapReport report;
    public long reportId;
    public long recordId;
    public long expertId;
    public ShareDialog shareDialog;

    public View headerView;
    public TextView tvHeaderId;
    public TextView tvDate;
    public TextView tvReportNumber;
    /**
     * The same adapter instance as simpleAdapter, kept with its concrete type so setItems and the
     * public fields can be reached.
     */
    public SoapReportAdapter adapter3;

    @Override
    public final void initListViews() {
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_PIC, "SOAP心理咨询记录", "", R.string.icons_font_wb_share);
        mActionbar.getIvActionbarRight().setOnClickListener(new ScreenshotClickListener(this));
        List<SoapReportAdapter.ReportItem> mDatas3 = new ArrayList<>();
        adapter3 = new SoapReportAdapter(R.layout.item_soap_report_card, mDatas3);
        // -1 means no item is selected; the item listener below deliberately does nothing.
        adapter3.selectedPosition = -1;
        adapter3.stateMap = new HashMap<>();
        adapter3.context = mContext;
        adapter3.itemListener = (view, item, position) -> {
        };
        simpleAdapter = adapter3;
        bindSimpleAdapter();
        // The content is loaded locally in this method, so refresh is ended at once and paging is
        // turned off.
        endRefreshing();
        setLoadMoreEnabled(false);

        // 从Intent中获取传递的参数
        Intent intent = getIntent();
        // Missing extras keep the default 0, which fails the positive-id check below, so the
        // screen finishes with "报告不存在".
        if (intent != null) {
            reportId = intent.getLongExtra("extra_report_id", DEFAULT_VALUE);
            recordId = intent.getLongExtra("extra_record_id", DEFAULT_VALUE);
            expertId = intent.getLongExtra("extra_expert_id", DEFAULT_VALUE);
        }

        // 根据ID获取对应的报告数据
        SoapReportManager manager = SoapReportManager.getInstance();
        // The report id is stored in the manager under the passed id less the expert id's digits
        // that lead it. With expertId 12 and reportId 12345 the key is 345.
        if (reportId > DEFAULT_VALUE && expertId > DEFAULT_VALUE) {
            String toRemove = String.valueOf(expertId);
            long parsedId = DEFAULT_VALUE;
            String reportIdStr = String.valueOf(reportId);
            if (!TextUtils.isEmpty(reportIdStr)) {
                // If the report id does not start with the expert id's digits, the whole id is
                // used as the key. If it consists only of those digits, endId is empty and the key
                // stays 0 whatever the digit check returns, because Long.parseLong throws on an
                // empty string.
                String endId = reportIdStr.startsWith(toRemove) ? reportIdStr.substring(toRemove.length()) : reportIdStr;
                if (StringHelper.isDigitsOnly(endId)) {
                    try {
                        parsedId = Long.parseLong(endId);
                    } catch (Exception ignore) {
                        // 解析失败保持默认值
                    }
                }
            }
            // When parsing fails the lookup is made with key 0.
            report = manager.getReportById(parsedId);
        }

        // Finishing and returning here keeps showReportContent from running without a report.
        if (report == null) {
            android.widget.Toast.makeText(mContext, "报告不存在", android.widget.Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // 显示报告内容
        showReportContent();
    }

    public final void showReportContent() {
        if (report == null) {
            return;
        }
        // The header is inflated with no parent, so it has no layout params until the explicit
        // ones below are set.
        headerView = View.inflate(mContext, R.layout.item_soap_report_header, null);
        tvHeaderId = headerView.findViewById(R.id.tv_id);
        tvDate = headerView.findViewById(R.id.tv_date);
        tvReportNumber = headerView.findViewById(R.id.tv_report_number);
        // 设置 headerView 的布局参数为 RecyclerView 的宽度，高度为 WRAP_CONTENT
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DensityUtil.dp2px(mContext, 14);
        layoutParams.rightMargin = DensityUtil.dp2px(mContext, 14);
        layoutParams.topMargin = DensityUtil.dp2px(mContext, 16);
        layoutParams.bottomMargin = DensityUtil.dp2px(mContext, 5);
        headerView.setLayoutParams(layoutParams);
        // Each call adds another header view, so this method is meant to run once per screen, as
        // it does from initListViews.
        simpleAdapter.addHeaderView(headerView);
        if (report != null) {
            if (tvHeaderId != null) {
                tvHeaderId.setText("ID: " + report.getUserId());
            }
            if (tvDate != null) {
                // updatedAt takes priority over createdAt. Both are in seconds, so 1,500 s becomes
                // 1,500,000 ms for Date; a value of 0 for both shows "--".
                long createdTime = report.getUpdatedAt() > DEFAULT_VALUE ? report.getUpdatedAt() : report.getCreatedAt();
                if (createdTime > DEFAULT_VALUE) {
                    // 格式化日期
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
                    String dateStr = sdf.format(new Date(createdTime * 1000)); // 将秒时间戳转换为毫秒
                    tvDate.setText(dateStr);
                } else {
                    tvDate.setText("--");
                }
            }
            if (tvReportNumber != null) {
                // The visit number stays 1 when the ids are missing, no records exist, or recordId
                // is not among them.
                long notCalculateReport = 1;
                if (recordId > DEFAULT_VALUE && expertId > DEFAULT_VALUE) {
                    // 获取该专家下该用户的所有通话记录，计算是第几次
                    ExpertCallRecordManager manager = ExpertCallRecordManager.getInstance();
                    // Records are matched by expert and by the report's user id, not by the id
                    // passed in the extras.
                    List<CallRecord2> records = manager.getRecordsByExpertAndUser(expertId, report.getUserId());
                    if (records != null && !records.isEmpty()) {
                        // The position after sorting by start time gives the visit number: index 2
                        // shows as the 3rd time.
                        java.util.Collections.sort(records, java.util.Comparator.comparingLong(CallRecord2::getStartTime).thenComparingLong(CallRecord2::getId));
                        // 找到当前recordId在列表中的位置，位置+1就是第几次报告
                        for (int i = 0; i < records.size(); i++) {
                            if (records.get(i).getId() == recordId) {
                                notCalculateReport = i + 1;
                                break;
                            }
                        }
                    }
                }
                tvReportNumber.setText("第" + notCalculateReport + "次");
            }
        }
        List<SoapReportAdapter.ReportItem> items = new ArrayList<>();
        // 概括
        if (!TextUtils.isEmpty(report.getSummary())) {
            items.add(new SoapReportAdapter.ReportItem(SoapReportAdapter.ReportItem.SectionType.SUMMARY, report.getSummary()));
        }
        // 主观
        items.add(new SoapReportAdapter.ReportItem(SoapReportAdapter.ReportItem.SectionType.SUBJECTIVE, report.getSubjective()));
        // 客观
        items.add(new SoapReportAdapter.ReportItem(SoapReportAdapter.ReportItem.SectionType.OBJECTIVE, report.getObjective()));
        // 评估
        items.add(new SoapReportAdapter.ReportItem(SoapReportAdapter.ReportItem.SectionType.ASSESSMENT, report.getAssessment()));
        // 建议
        items.add(new SoapReportAdapter.ReportItem(SoapReportAdapter.ReportItem.SectionType.PLAN, report.getPlan()));

        // setItems replaces the list, which was empty when the adapter was built.
        adapter3.setItems(items);
    }

    @Override
    public final void onListItemClicked(int position) {

    }

    /**
     * Serves as the missing-value marker: ids and timestamps count only when greater than 0.
     */
    public static final int DEFAULT_VALUE = 0;


    /**
     * An empty link means the screenshot step failed, so a message is shown and no dialog opens.
     */
    public static void shareReport(SoapReportDetailActivity activity, String share) {
        if (TextUtils.isEmpty(share)) {
            activity.showMsg(R.string.screenshot_fail);
            return;
        }
        DeepLinkData shareContent = new DeepLinkData();
        shareContent.applinkurl = share;
        // The dialog is created once, on first use, and reused for later shares.
        if (activity.shareDialog == null) {
            activity.shareDialog = new ShareDialog(activity.mContext);
        }
        activity.shareDialog.show();
        // The share data is set after show() on the same dialog instance.
        activity.shareDialog.setShareData(shareContent, 1);
    }

    /**
     * 完成分享，回收资源并回调
     */
    public static void finishShare(SoapReportDetailActivity self, Bitmap background, Bitmap watermark, CallbackAdapter callback, String filePath) {
        // background must not be null, while watermark may be null; each is recycled only if it
        // has not been recycled already.
        if (!background.isRecycled()) {
            background.recycle();
        }
        if (watermark != null && !watermark.isRecycled()) {
            watermark.recycle();
        }
        // The gallery save happens only with a path, but the callback always runs and receives the
        // path even when it is empty or null.
        if (!TextUtils.isEmpty(filePath)) {
            MediaFileUtils.saveImageToGallery(self.mContext, new File(filePath));
        }
        callback.onResult(filePath);
    }

}
