/*
 * Shows the app's permission checklist in three priority sections, plus a phone-specific tutorial
 * for keeping the app running in the background. initView binds every view, builds the three empty
 * list adapters and picks the tutorial images. It must therefore run before onResume, which
 * dereferences those adapters. onResume rebuilds the list from PermissionChecker each time the
 * screen is shown, so coming back from a system settings page refreshes both the lists and the
 * summary header. handlePermissionAction maps an item's action type to a settings page. Some
 * action types also store a confirmation flag in the shared preferences.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.util.RomUtil;
import com.peltavan.android.full.user.publics.ui.view.WrapHeightLinearLayoutManager;
import com.tencent.superplayer.helper.IntentUtils;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActionBarType;
import unnamed.ActionConsumer3;
import unnamed.AppRouter;
import unnamed.ExecutorHolder;
import unnamed.LoginSession;
import unnamed.PermissionChecker;
import unnamed.PermissionImageAdapter;
import unnamed.PermissionItem;
import unnamed.PermissionListAdapter;
import unnamed.PrefsCache;
import unnamed.PrefsUtil;
import unnamed.SettingClickListener;
import unnamed.ToastUtils;
import unnamed.UploadProgressWrapper;

public class PermissionSettingActivity extends BaseActivity {
    public static final int NONE;

    /**
     * The core, important and optional adapters take priority 0, 1 and 2 items respectively. Each
     * starts with an empty list and is refilled in onResume.
     */
    public PermissionListAdapter coreAdapter;
    public PermissionListAdapter importantAdapter;

    public TextView sectionOptional;
    public PermissionListAdapter optionalAdapter;
    public TextView summaryIcon;
    public TextView summaryTitle;
    public TextView summaryProgress;
    public RecyclerView coreList;
    public RecyclerView importantList;
    public RecyclerView optionalList;

    public TextView backgroundTip;
    public RecyclerView imageList;

    public TextView notificationTitle;
    public TextView notificationTip;
    public RecyclerView notificationImages;

    /**
     * Computed once in initView and passed to buildPermissionList on every resume, so a role
     * change only takes effect after the activity is recreated.
     */
    public boolean specialRole;

    static {
        NONE = 0;
    }

    @Override
    public final void initView() {
        // Opening this screen clears the IsShowPermissionPoint flag. apply writes it
        // asynchronously, so a read made right after this may still see the cached value.
        PrefsCache.getInstance().prefs.edit()
                .putBoolean("IsShowPermissionPoint", false)
                .apply();
        setContentView(R.layout.permission_setting_activity);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, getString(R.string.permission_setting_title), "", 0);

        // True if either the cached special role is set or the logged-in user is a listener.
        specialRole = PrefsCache.getInstance().hasSpecialRole() || LoginSession.getInstance().isListener();

        // 权限许可概览
        summaryIcon = findViewById(R.id.tv_summary_icon);
        summaryTitle = findViewById(R.id.tv_summary_title);
        summaryProgress = findViewById(R.id.tv_summary_progress);
        // The summary icon is drawn with an icon font whose asset path comes from a string
        // resource. onResume then sets glyph strings on it. createFromAsset throws if that asset
        // is absent.
        Typeface iconFont = Typeface.createFromAsset(
                getResources().getAssets(),
                getResources().getString(R.string.icon_font_path));
        summaryIcon.setTypeface(iconFont);

        // 核心权限
        coreList = findViewById(R.id.rv_core);
        coreList.setLayoutManager(new WrapHeightLinearLayoutManager(this));
        coreAdapter = new PermissionListAdapter(this, new ArrayList<>());
        coreAdapter.itemListener = new ActionConsumer3(this, 5);
        coreList.setAdapter(coreAdapter);

        // 重要权限
        importantList = findViewById(R.id.rv_important);
        importantList.setLayoutManager(new WrapHeightLinearLayoutManager(this));
        importantAdapter = new PermissionListAdapter(this, new ArrayList<>());
        importantAdapter.itemListener = new ActionConsumer3(this, 5);
        importantList.setAdapter(importantAdapter);

        // 可选权限
        sectionOptional = findViewById(R.id.tv_section_optional);
        optionalList = findViewById(R.id.rv_optional);
        optionalList.setLayoutManager(new WrapHeightLinearLayoutManager(this));
        optionalAdapter = new PermissionListAdapter(this, new ArrayList<>());
        optionalAdapter.itemListener = new ActionConsumer3(this, 5);
        optionalList.setAdapter(optionalAdapter);

        // 后台运行教程
        backgroundTip = findViewById(R.id.mTvBackgroundTip);
        imageList = findViewById(R.id.mRvImg);
        notificationTitle = findViewById(R.id.tv_notification_tutorial_title);
        notificationTip = findViewById(R.id.tv_notification_tutorial_tip);
        notificationImages = findViewById(R.id.rv_notification_tutorial_img);
        findViewById(R.id.tv_background_go_setting).setOnClickListener(new SettingClickListener(this, 1));
        // Both vivo drawables are kept in locals because the vivo branch and the default branch
        // both use them. vivo shows images 1, 2 and 3, while the default branch shows only 1 and
        // 3.
        Integer operationImg = R.drawable.ic_background_operation_vivo_3;
        Integer operationImg1 = R.drawable.ic_background_operation_vivo_1;
        ArrayList<Integer> imgUrlList = new ArrayList<>();
        // The ROM checks run in order and only the first match applies. The Huawei, HarmonyOS or
        // EMUI branch is the only one that also fills and shows the three notification tutorial
        // views.
        if (RomUtil.isHarmony() || RomUtil.isRom("HUAWEI") || RomUtil.isRom("EMUI")) {
            imgUrlList.add(R.drawable.ic_background_operation_huawei_1);
            imgUrlList.add(R.drawable.ic_background_operation_huawei_2);
            imgUrlList.add(R.drawable.ic_background_operation_huawei_3);
            imgUrlList.add(R.drawable.ic_background_operation_huawei_4);
            backgroundTip.setText(R.string.permission_setting_background_operation_tip_huawei);
            notificationTitle.setVisibility(View.VISIBLE);
            notificationTip.setVisibility(View.VISIBLE);
            notificationImages.setVisibility(View.VISIBLE);
            ArrayList<Integer> notificationUrlList = new ArrayList<>();
            notificationUrlList.add(R.drawable.ic_notification_tutorial_huawei_1);
            notificationUrlList.add(R.drawable.ic_notification_tutorial_huawei_2);
            notificationUrlList.add(R.drawable.ic_notification_tutorial_huawei_3);
            setupImageGrid(notificationImages, notificationUrlList);
        } else if (RomUtil.isRom("MIUI")) {
            imgUrlList.add(R.drawable.ic_background_operation_xiao_mi_1);
            imgUrlList.add(R.drawable.ic_background_operation_xiao_mi_2);
            backgroundTip.setText(R.string.permission_setting_background_operation_tip_xiaomi);
        } else if (RomUtil.isRom("OPPO")) {
            imgUrlList.add(R.drawable.ic_background_operation_oppo_1);
            imgUrlList.add(R.drawable.ic_background_operation_oppo_2);
            backgroundTip.setText(R.string.permission_setting_background_operation_tip_oppo);
        } else if (RomUtil.isRom("VIVO")) {
            imgUrlList.add(operationImg1);
            imgUrlList.add(R.drawable.ic_background_operation_vivo_2);
            imgUrlList.add(operationImg);
            backgroundTip.setText(R.string.permission_setting_background_operation_tip_vivo);
        } else {
            imgUrlList.add(operationImg1);
            imgUrlList.add(operationImg);
            backgroundTip.setText(R.string.permission_setting_background_operation_tip_default);
        }
        if (!imgUrlList.isEmpty()) {
            setupImageGrid(imageList, imgUrlList);
        }
    }

    /**
     * Lays the images out as a single row by using the list size as the span count, for example
     * four Huawei images give four columns. The list must not be empty, because a span count of
     * zero makes GridLayoutManager throw.
     */
    public final void setupImageGrid(RecyclerView target, ArrayList<Integer> list) {
        BaseCommonAdapter<Integer> adapter = new PermissionImageAdapter(mContext, list);
        target.setAdapter(adapter);
        adapter.setOnItemClickListener(new UploadProgressWrapper(adapter, 4));
        // The LinearLayoutManager cast on the next line works because GridLayoutManager extends
        // LinearLayoutManager. Prefetch is switched off for this fixed row.
        target.setLayoutManager(new GridLayoutManager(mContext, list.size()));
        ((LinearLayoutManager) target.getLayoutManager()).setItemPrefetchEnabled(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 构建权限列表并按优先级筛选刷新
        PermissionChecker checker = PermissionChecker.getInstance();
        // The list is rebuilt on every resume so that permissions granted in a settings page show
        // up when the user returns.
        ArrayList<PermissionItem> allItems = checker.buildPermissionList(specialRole);

        // Priorities 0, 1 and 2 feed the core, important and optional sections in that order.
        ArrayList<PermissionItem> coreItems = PermissionChecker.filterByPriority(0, allItems);
        ArrayList<PermissionItem> importantItems = PermissionChecker.filterByPriority(1, allItems);
        ArrayList<PermissionItem> optionalItems = PermissionChecker.filterByPriority(2, allItems);

        // The core and important lists are always updated, even with empty lists. Only the
        // optional section is hidden when it has nothing to show.
        coreAdapter.update(coreItems);
        importantAdapter.update(importantItems);

        // When optional is empty its adapter is not updated and keeps its previous rows, but both
        // its header and list are hidden.
        if (optionalItems.isEmpty()) {
            sectionOptional.setVisibility(View.GONE);
            optionalList.setVisibility(View.GONE);
        } else {
            sectionOptional.setVisibility(View.VISIBLE);
            optionalList.setVisibility(View.VISIBLE);
            optionalAdapter.update(optionalItems);
        }

        // 更新概览
        ArrayList<PermissionItem> checkedItems = checker.items;
        int satisfiedCount = getSatisfiedCount(checkedItems);
        int totalCount = checkedItems == null ? 0 : checkedItems.size();
        int failedCount = checker.countFailed();
        summaryProgress.setText(getString(R.string.permission_summary_progress, satisfiedCount, totalCount));
        // With no failures the header shows a green checkbox glyph and the all-passed text. With,
        // say, two failures it shows a deep yellow tip glyph and formats the failed message with
        // 2.
        if (failedCount == 0) {
            summaryIcon.setText(R.string.icons_font_checkbox_pressed);
            summaryIcon.setTextColor(getColor(R.color.green));
            summaryTitle.setText(R.string.permission_summary_all_passed);
        } else {
            summaryIcon.setText(R.string.icons_font_tip);
            summaryIcon.setTextColor(getColor(R.color.yellow_deep));
            summaryTitle.setText(getString(R.string.permission_summary_failed, failedCount));
        }
    }

    /**
     * Counts the items whose isSatisfied returns true, for example two of three. A null list
     * counts as 0.
     */
    private static int getSatisfiedCount(ArrayList<PermissionItem> allItems) {
        int satisfiedCount = 0;
        if (allItems == null) {
            return satisfiedCount;
        }
        for (PermissionItem item : allItems) {
            if (item.isSatisfied()) {
                satisfiedCount++;
            }
        }
        return satisfiedCount;
    }

    /**
     * 根据 actionType 处理权限项点击跳转
     *
     * @param activity       Activity 上下文
     * @param item           被点击的权限项
     */
    public static void handlePermissionAction(PermissionSettingActivity activity, PermissionItem item) {
        AppRouter router;
        // Action types 0 to 8 each open one settings page, and any other value does nothing. Types
        // 4 and 8, and type 7's OPPO call_lockscreen item, also store a confirmation flag.
        switch (item.getActionType()) {
            case 0:
                router = AppRouter.getInstance();
                router.openNotificationSettings();
                break;

            case 1:
                router = AppRouter.getInstance();
                router.openAppInfoPage();
                break;

            case 2:
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    // The package URI is built from the running package name, so the overlay page
                    // opens directly on this app's entry.
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    IntentUtils.safeStartActivity(activity.mContext, intent);
                } catch (Exception e) {
                    // 无法打开设置页时忽略
                }
                break;

            case 3:
                router = AppRouter.getInstance();
                try {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("package:com.peltavan.android.full.user"));
                    // Started for a result with request code 1. If no activity handles the intent,
                    // the exception is caught and the user sees a toast instead.
                    activity.startActivityForResult(intent, 1);
                } catch (Exception e) {
                    String message = e.getMessage();
                    ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                    TextUtils.isEmpty(message);
                    ToastUtils.show("手机中没有该设置界面");
                }
                break;

            case 4:
                router = AppRouter.getInstance();
                router.openAppInfoFromActivity(activity);
                // The autostart flag is stored as soon as the page is opened, whatever the user
                // does there.
                PrefsUtil.putBoolean(PrefsCache.getInstance().prefs, "IsAutostartConfirmed", true);
                break;

            case 5:
                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    IntentUtils.safeStartActivity(activity.mContext, intent);
                } catch (Exception e) {
                    // 无法打开设置页时忽略
                }
                break;

            case 6:
                // The exact alarm settings action only exists from API 31. On older versions this
                // case does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    try {
                        Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        IntentUtils.safeStartActivity(activity.mContext, intent);
                    } catch (Exception e) {
                        // 无法打开设置页时忽略
                    }
                }
                break;

            case 7:
                // Channel settings need API 26 and a channel id. Without either, case 7 does
                // nothing at all, whereas case 8 falls back to the general notification page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && item.getChannelId() != null) {
                    // On OPPO the general notification page opens instead of the channel page, and
                    // only the call_lockscreen item records its confirmation.
                    if (RomUtil.isRom("OPPO")) {
                        // OPPO：打开通知设置页
                        router = AppRouter.getInstance();
                        router.openNotificationSettings();
                        if ("call_lockscreen".equals(item.getKey())) {
                            PrefsUtil.putBoolean(PrefsCache.getInstance().prefs, "IsOppoCallLockscreenConfirmed", true);
                        }
                    } else {
                        // 非 OPPO：跳转到对应渠道设置
                        try {
                            Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                            intent.putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, item.getChannelId());
                            IntentUtils.safeStartActivity(activity.mContext, intent);
                        } catch (Exception e) {
                            // If starting the channel page throws, the general notification
                            // settings open instead.
                            router = AppRouter.getInstance();
                            router.openNotificationSettings();
                        }
                    }
                }
                break;

            case 8:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && item.getChannelId() != null) {
                    try {
                        // 跳转到对应渠道设置
                        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                        intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                        intent.putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, item.getChannelId());
                        IntentUtils.safeStartActivity(activity.mContext, intent);
                    } catch (Exception e) {
                        router = AppRouter.getInstance();
                        router.openNotificationSettings();
                    }
                } else {
                    router = AppRouter.getInstance();
                    router.openNotificationSettings();
                }
                // This flag is stored after whichever page was opened, including the fallback.
                PrefsUtil.putBoolean(PrefsCache.getInstance().prefs, "IsGeneralNotificationConfirmed", true);
                break;

            default:
                break;
        }
    }

}
