/*
 * Runs a device readiness check before an exam step and enables the step's primary button only on
 * the result. runChecks collects permission, battery, storage, network, headset, multi-window and
 * accessibility readings into CheckItem rows, rebuilds the visible list and stores in
 * allChecksPassed whether every required item is ok. onStepEntered later reads that flag. Checks
 * run on view creation, on each resume once the view exists, and on taps of the refresh and hint
 * views.
 */
package unnamed;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.StatFs;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.peltavan.android.full.user.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 自检 Fragment：对应布局 res/layout/fragment_proctor_selfcheck.xml。
 * 7 项检查：相机+麦克风权限 / 电量 / 可用存储 / 网络连接 / 已连耳机 / 分屏 / 第三方无障碍服务。
 * 任一「必过」项不达标 → 禁止点击「继续」。
 */
public class ProctorSelfCheckFragment extends ProctorStepFragment {

    /**
     * Set in onViewCreated; onResume uses its being non-null to skip checks before the view
     * exists. runChecks writes to it and to summaryView without null checks, so it needs them
     * bound.
     */
    public LinearLayout checkItemsLayout;
    public TextView summaryView;
    /**
     * False until the first runChecks completes, so onStepEntered does nothing before then.
     */
    public boolean allChecksPassed;

    @Override
    public final String getTitle() {
        return getString(R.string.proctor_check_title);
    }

    @Override
    public final boolean isFinalStep() {
        return false;
    }

    @Override
    public final String getPrimaryText() {
        return getString(R.string.proctor_check_next);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_proctor_selfcheck;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkItemsLayout = view.findViewById(R.id.ll_check_items);
        summaryView = view.findViewById(R.id.tv_check_summary);

        // 刷新按钮
        view.findViewById(R.id.tv_check_refresh).setOnClickListener(v -> runChecks());
        // 底部提示：文案、颜色与点击
        String hint = getString(R.string.proctor_check_again);
                setHint(hint);
        // The inherited hint view is read back after setHint and null-checked. When it is absent,
        // only the refresh view reruns the checks.
        TextView hintView = this.hint;
        if (hintView != null) {
            hintView.setTextColor(getResources().getColor(R.color.text_gray_deep));
            hintView.setOnClickListener(v -> runChecks());
        }

        // onResume follows view creation and also runs the checks, so a first display checks
        // twice.
        runChecks();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 回到页面时自动重新检查一次
        if (checkItemsLayout != null) {
            runChecks();
        }
    }

    // ==================== 检查逻辑 ====================

    public final void runChecks() {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        FragmentActivity activity = requireActivity();
        List<CheckItem> items = new ArrayList<>();

        // 1) 相机 + 麦克风权限（必过）
        boolean cam = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        boolean mic = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
        String permDetail;
        if (cam && mic) {
            permDetail = "相机、麦克风均已授权";
        } else if (cam) {
            permDetail = "未授权麦克风";
        } else if (mic) {
            permDetail = "未授权相机";
        } else {
            permDetail = "未授权相机与麦克风";
        }
        // Passes only when both permissions are granted, and the detail names whichever is
        // missing. This is the only item built with both trailing flags true, so it is the only
        // one that can become a clickable row.
        items.add(new CheckItem("相机、麦克风权限", cam && mic, permDetail, true, true));

        // 2) 电量（必过）
        Intent batteryIntent = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Registering a null receiver just returns the current sticky battery broadcast, or null;
        // the -1 values mark readings that are missing.
        int level = -1;
        int batteryPct = -1;
        boolean charging = false;
        if (batteryIntent != null) {
            level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL;
            // Integer percentage: level 37 of scale 50 gives 3700 / 50 = 74. A scale of zero or
            // below gives -1, which fails unless charging. Charging or full status passes at any
            // level.
            batteryPct = scale > 0 ? level * 100 / scale : -1;
            items.add(
                    new CheckItem(
                            "电量",
                            charging || batteryPct >= 50,
                            // "正在充电（" + pct + "%）" or pct + "%（需 ≥50% 或充电）"
                            charging
                                    ? "正在充电（" + batteryPct + "%）"
                                    : batteryPct + "%（需 ≥50% 或充电）",
                            true, false));
        } else {
            // With no battery broadcast the item shows as passed and is not required, so it never
            // blocks.
            items.add(new CheckItem("电量", true, "读取不到电量，按通过处理", false, false));
        }

        // 3) 可用存储（必过）
        String files = activity.getFilesDir().getAbsolutePath();
        StatFs stat = new StatFs(files);
        long freeBytes = stat.getAvailableBytes();
        // The 1073741824-byte threshold is measured on the volume holding the app's files
        // directory.
        boolean storageOk = freeBytes >= 1024L * 1024L * 1024L; // ≥ 1 GB
        // Locale.US keeps a dot as decimal separator; 2147483648 free bytes prints as 2.00 GB.
        String storageDetail = String.format(Locale.US, "%.2f GB（需 ≥1 GB）", freeBytes / 1024.0 / 1024.0 / 1024.0);
        items.add(new CheckItem("可用存储", storageOk, storageDetail, true, false));

        // 4) 网络连接（必过）
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        String netDetail;
        boolean net;
        if (cm != null) {
            Network netHandle = cm.getActiveNetwork();
            // No active network, or no capabilities for it, counts as offline.
            NetworkCapabilities nc = netHandle == null ? null : cm.getNetworkCapabilities(netHandle);
            if (nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                net = true;
                // Any internet-capable transport other than Wi-Fi is reported as mobile.
                netDetail = nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? "已连 Wi-Fi（上行速度稍后测）" : "已连移动网络";
            } else {
                net = false;
                netDetail = "未联网";
            }
        } else {
            net = false;
            netDetail = "未联网";
        }
        items.add(new CheckItem("网络", net, netDetail, true, false));

        // 5) 已连耳机（必过）：有线 / 蓝牙 / USB 耳机
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        StringBuilder headsets = new StringBuilder();
        if (am != null) {
            // Each matching output device appends its label, so two devices of the same kind list
            // it twice; speakers and other output types are ignored.
            for (AudioDeviceInfo d : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                int t = d.getType();
                if (t == AudioDeviceInfo.TYPE_WIRED_HEADSET || t == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                    headsets.append("有线耳机 ");
                } else if (t == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || t == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    headsets.append("蓝牙耳机 ");
                } else if (t == AudioDeviceInfo.TYPE_USB_HEADSET) {
                    headsets.append("USB 耳机 ");
                }
            }
        }
        // Passes only when no headset is connected.
        boolean headsetFree = headsets.length() == 0;
        String headsetDetail = headsetFree ? "未连接耳机" : "已连接：" + headsets + "，请先断开";
        items.add(new CheckItem("耳机", headsetFree, headsetDetail, true, false));

        // 6) 分屏 / 投屏（必过）
        boolean split = activity.isInMultiWindowMode();
        // Passes only outside multi-window mode.
        items.add(
                new CheckItem(
                        "分屏 / 投屏",
                        !split,
                        split ? "请退出分屏后重试" : "未分屏（考试页已禁止截屏录屏）",
                        true, false));

        // 7) 第三方已开的辅助功能服务 = 无障碍（必过）。系统应用的服务放行
        AccessibilityManager aManager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        StringBuilder thirdParty = new StringBuilder();
        if (aManager != null) {
            for (AccessibilityServiceInfo svc : aManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)) {
                // A service without resolve info leaves appInfo null and is counted as
                // third-party; only services whose app carries FLAG_SYSTEM are skipped.
                ApplicationInfo appInfo = svc.getResolveInfo() == null ? null : svc.getResolveInfo().serviceInfo.applicationInfo;
                if (appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue; // 系统服务放行
                }
                thirdParty.append(svc.getId()).append(' ');
            }
        }
        // Passes only when no non-system service is enabled; offending service ids are listed,
        // separated by spaces.
        boolean ally = thirdParty.length() == 0;
        String allyDetail = ally
                ? "未开启（它能读到考试页文字，考试页的防截屏挡不住）"
                : "请先关闭：" + thirdParty;
        items.add(new CheckItem("第三方无障碍服务", ally, allyDetail, true, false));

        // 渲染列表 & 汇总
        checkItemsLayout.removeAllViews();
        // The old rows were removed just before, so repeated runs replace the list instead of
        // appending to it.
        for (CheckItem it : items) {
            checkItemsLayout.addView(buildCheckRow(it));
        }

        // Only required items count, and the scan stops at the first required failure. With no
        // battery data that item is ignored, while a connected headset alone blocks.
        allChecksPassed = true;
        for (CheckItem it : items) {
            if (it.required && !it.ok) {
                allChecksPassed = false;
                break;
            }
        }
        // The primary button follows the gate on every run, so fixing an issue and refreshing can
        // enable it again.
        setPrimaryEnabled(allChecksPassed);
        summaryView.setText(allChecksPassed ? "全部通过，可以继续" : getString(R.string.proctor_check_blocked));
        summaryView.setTextColor(Color.parseColor(allChecksPassed ? "#0AA06E" : "#D9342B"));
    }

    /**
     * The activity is cast to StepCallback, which throws ClassCastException if the host does not
     * implement it. While the gate is false, entering does nothing.
     */
    @Override
    public final void onStepEntered() {
        // 仅在全部必过项通过时通知宿主进入下一步
        if (allChecksPassed) {
            ((StepCallback) requireActivity()).onNextClick();
        }
    }

    /** 渲染一行检查结果；不通过且可设置的项可点击 */
    private View buildCheckRow(CheckItem item) {
        // Each row stacks a header holding the title and verdict, the detail text and a divider.
        LinearLayout row = new LinearLayout(requireContext());
        row.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dpToPx(11);
        lp.bottomMargin = dpToPx(11);
        row.setLayoutParams(lp);

        LinearLayout head = new LinearLayout(requireContext());
        head.setOrientation(LinearLayout.HORIZONTAL);
        head.setGravity(Gravity.CENTER_VERTICAL);

        TextView title = new TextView(requireContext());
        title.setText(item.label);
        title.setTextColor(getResources().getColor(R.color.text_black));
        title.setTextSize(14.5f);
        head.addView(title);

        TextView verdict = new TextView(requireContext());
        verdict.setText(item.ok ? getString(R.string.proctor_ok) : getString(R.string.proctor_fail));
        verdict.setTextColor(Color.parseColor(item.ok ? "#0AA06E" : "#D9342B"));
        verdict.setTextSize(13f);
        // Zero width with weight 1 makes the verdict fill the rest of the header, so END gravity
        // pushes its text to the right edge.
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        verdict.setGravity(Gravity.END);
        verdict.setLayoutParams(lp2);
        head.addView(verdict);
        row.addView(head);

        // The settings hint is appended only to failed rows flagged fixable, the same condition
        // that makes the row clickable below.
        TextView detail = new TextView(requireContext());
        // detail + "，点击本行去设置" (or just the detail)
        detail.setText(item.ok || !item.fixable ? item.detail : item.detail + "，点击本行去设置");
        detail.setTextColor(getResources().getColor(R.color.text_gray_light));
        detail.setTextSize(12f);
        LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dp.topMargin = dpToPx(3);
        detail.setLayoutParams(dp);
        row.addView(detail);

        View divider = new View(requireContext());
        divider.setBackgroundColor(Color.parseColor("#F0F0F0"));
        // Half a dp rounds to zero below density 1, e.g. 0.75 gives 0.375 and then 0, so Math.max
        // keeps the divider at least one pixel tall.
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, dpToPx(0.5f))));
        row.addView(divider);

        if (!item.ok && item.fixable) {
            row.setClickable(true);
            row.setOnClickListener(new RxClickListener());
        }
        return row;
    }

    public final int dpToPx(float dp) {
        // Rounds to the nearest pixel: 11 dp at density 2.75 is 30.25, giving 30.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
