/*
 * Hosts the exam web page in a bridge-enabled WebView and keeps a native overlay in step with the
 * shell activity's state. onViewCreated finds the views, registers the JavaScript bridge and a
 * client that cancels every in-page navigation, then loads the exam URL. onResume starts a
 * once-per-second tick that calls refreshUi, which reads the activity's fields on each pass to
 * pause or resume the WebView and to draw the countdown, peer status, network banner and pause
 * overlay. Any return from background after 3 seconds or more is appended to the activity's
 * switch-out log, which submitExam attaches to the saved and sent submission. suspendExam stops
 * the tick and turns off the page's scripts.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peltavan.android.full.user.publics.network.ServerSetting;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class ExamWebFragment extends androidx.fragment.app.Fragment {

    public DWebView webView;
    public TextView countdownView;
    public TextView peerView;
    public TextView netView;
    public TextView pauseTitleView, pauseReasonView, pauseLeftView, pauseExitView;
    public FrameLayout pauseLayout;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public QuizBridge bridge;
    /**
     * -1 means nothing is frozen; while the activity is paused, refreshUi stores the remaining
     * time here on the first tick so the countdown stands still.
     */
    public long frozenRemainingMs = -1;
    /**
     * The last whole-minute mark (10, 5 or 1) that produced a toast, so each mark warns once
     * instead of on every tick inside that minute.
     */
    public int lastWarnedMinute = -1;
    public boolean resumed;   // 处于 onResume 与 onPause 之间
    public boolean webViewPaused; // 考试暂停时已暂停 WebView 及其定时器，恢复时补回
    /**
     * 0 means no background period is waiting to be checked; onResume clears it after reading, so
     * one pause is counted once.
     */
    public long pausedAtMs;   // onPause 时刻
    public long pageStartedAtMs; // 页面 onPageStarted 时刻
    public Runnable pendingCheck;  // 回前台后的延迟检查，onPause 时取消

    /**
     * Reposts itself every second; onResume removes any queued copy before posting it, and onPause
     * and suspendExam remove it to stop the chain.
     */
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public final void run() {
            refreshUi();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_proctor_exam, container, false);
        return v;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.webview);
        countdownView = view.findViewById(R.id.tv_exam_countdown);
        peerView = view.findViewById(R.id.tv_exam_peer);
        netView = view.findViewById(R.id.tv_exam_net);
        pauseTitleView = view.findViewById(R.id.tv_pause_title);
        pauseReasonView = view.findViewById(R.id.tv_pause_reason);
        pauseLeftView = view.findViewById(R.id.tv_pause_left);
        pauseLayout = view.findViewById(R.id.fl_pause);
        pauseExitView = view.findViewById(R.id.bt_pause_exit);
        // 退出按钮仅在模拟考试中显示
        View btnExit = view.findViewById(R.id.bt_exam_exit);
        if (btnExit != null) {
            // The cast requires the host to be the exam shell activity; both exit buttons route to
            // its back handling.
            ExamShellActivity act = (ExamShellActivity) requireActivity();
            btnExit.setVisibility(act.mockExam ? View.VISIBLE : View.GONE);
            btnExit.setOnClickListener(v -> act.onBackPressed());
        }

        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        bridge = new QuizBridge(this);
        // Registers the bridge without a namespace; refreshUi later sets its paused flag and
        // suspendExam clears its active flag.
        webView.addJavascriptObject(bridge, null);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 记录页面开始加载的时刻
                pageStartedAtMs = SystemClock.elapsedRealtime();
            }
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 页面内不允许跳转，交由 Activity 处理
                ExamShellActivity act = (ExamShellActivity) getActivity();
                if (act != null) act.onNavigationBlocked(null);
                // Returning true cancels every navigation the page starts, after the activity is
                // told; the initial loadUrl call does not come through here.
                return true;
            }
        });

        ExamShellActivity act = (ExamShellActivity) requireActivity();
        view.findViewById(R.id.bt_pause_exit).setOnClickListener(v -> act.onBackPressed());

        String url = act.examUrl;
        // The stored URL goes through ServerSetting.rewrite before loading; a null or empty URL
        // leaves the WebView blank.
        if (url != null && !url.isEmpty()) webView.loadUrl(ServerSetting.rewrite(url));
        // This reference lets the activity reach the fragment, and submitExam redraws through it
        // as well.
        act.examFragment = this;
        refreshUi();
        refreshUi();
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        ExamShellActivity act = (ExamShellActivity) getActivity();
        // The WebView stays paused while the activity reports an exam pause, because refreshUi
        // resumes it once that pause ends.
        if (webView != null && (act == null || !act.isPaused())) webView.onResume();
        // 在后台停留 3 秒以上后回到前台，延迟 1 秒做一次检查
        long bgAt = pausedAtMs;
        pausedAtMs = 0;
        ExamShellActivity net = (ExamShellActivity) getActivity();
        // Switch-outs count only while the exam is live: not after hand-in and not during a pause
        // or suspension. Example: paused at elapsed 100000 and resumed at 105000 gives awayMs
        // 5000, which passes the 3000 threshold.
        if (bgAt > 0 && net != null && webView != null && !net.handedIn && !net.isPaused() && !net.suspended) {
            long awayMs = SystemClock.elapsedRealtime() - bgAt;
            if (awayMs >= 3000) {
                // 切出考试页超过 3 秒：记入切屏记录，随交卷提交
                pendingCheck = () -> {
                    try {
                        net.switchOutLog.put(new JSONObject()
                                .put("at", System.currentTimeMillis() - (SystemClock.elapsedRealtime() - bgAt))
                                .put("ms", awayMs));
                    } catch (JSONException ignored) {
                    }
                    refreshUi();
                };
                handler.postDelayed(pendingCheck, 1000);
            }
        }
        // Removing before posting keeps a single tick chain even if onResume runs twice without an
        // onPause in between.
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);
    }

    @Override
    public final void onPause() {
        handler.removeCallbacks(tickRunnable);
        if (pendingCheck != null) handler.removeCallbacks(pendingCheck);
        resumed = false;
        pausedAtMs = SystemClock.elapsedRealtime();
        // Skipped when refreshUi has already paused the WebView for an exam pause.
        if (webView != null && !webViewPaused) webView.onPause();
        super.onPause();
    }

    @Override
    public final void onDestroyView() {
        // 考试暂停时暂停的全局定时器在页面销毁前恢复
        if (webView != null && webViewPaused) {
            // pauseTimers acts on every WebView in the process, so timers paused for an exam pause
            // are resumed before this view goes away.
            webView.resumeTimers();
            webViewPaused = false;
        }
        super.onDestroyView();
    }


    /** 刷新倒计时、对端状态、断网提示与暂停遮罩 */
    public final void refreshUi() {
        ExamShellActivity act = (ExamShellActivity) getActivity();
        if (act == null) return;
        // 同步暂停状态到 JS 桥
        if (bridge != null) bridge.setPaused(act.isPaused() || act.suspended);

        // 暂停时暂停 WebView 及其定时器；恢复且页面处于前台时再恢复
        if (webView != null) {
            ExamShellActivity webAct = (ExamShellActivity) getActivity();
            boolean pausedNow = webAct != null && (webAct.isPaused() || webAct.suspended);
            // A suspension counts as a pause here too; webViewPaused makes sure the WebView is
            // paused only once for each pause period.
            if (pausedNow) {
                if (!webViewPaused) {
                    webView.onPause();
                    webView.pauseTimers();
                    webViewPaused = true;
                }
            } else if (webViewPaused && resumed) {
                // Resuming waits until the fragment is in the foreground; in the background the
                // WebView stays paused, and the first tick after onResume restores it.
                webView.resumeTimers();
                webView.onResume();
                webViewPaused = false;
            }
        }

        // 模拟考试不显示对端状态
        peerView.setVisibility(act.mockExam ? View.GONE : View.VISIBLE);

        // 已交卷：顶部显示"已交卷"，不显示倒计时
        if (act.handedIn) {
            // After hand-in the countdown text is replaced and the method returns early, hiding
            // the banner and the overlay, so none of the pause logic below runs.
            countdownView.setText("已交卷");
            countdownView.setTextColor(Color.parseColor("#7FD1A0"));

            ProctorSession rec = act.session;
            // With no session, pending is 0 and recAllUploaded is false, so a normal exam shows
            // the final-check text.
            int pending = rec == null ? 0 : rec.countPendingUpload();
            boolean recAllUploaded = rec != null && !rec.hasPendingWork();
            if (act.mockExam) {
                peerView.setText("模拟考试已结束");
            } else if (pending > 0) {
                peerView.setText("录像上传中，剩 " + pending + " 段");
            } else if (recAllUploaded) {
                peerView.setText("录像已全部上传，可以退出");
            } else {
                peerView.setText("录像最终核对中");
            }
            peerView.setTextColor(Color.parseColor(recAllUploaded ? "#7FD1A0" : "#FFB84D"));

            // 已交卷不显示联网提示 / 暂停遮罩
            netView.setVisibility(View.GONE);

            pauseLayout.setVisibility(View.GONE);
            return;
        }

        // Remaining time uses the server-adjusted clock: examEndAtMs minus the sum of the local
        // time and serverTimeOffsetMs.
        long remainingMs = (act.examEndAtMs - (System.currentTimeMillis() + act.serverTimeOffsetMs));
        if (act.isPaused()) {
            // The value freezes on the first paused tick; once the pause ends it resets to -1 and
            // the countdown follows the clock again, with negative results clamped to zero.
            if (frozenRemainingMs < 0) frozenRemainingMs = Math.max(0, remainingMs);
            remainingMs = frozenRemainingMs;
        } else {
            frozenRemainingMs = -1;
        }
        remainingMs = Math.max(0, remainingMs);

        // 倒计时
        long totalSec = remainingMs / 1000;
        long h = totalSec / 3600;
        long m = (totalSec % 3600) / 60;
        long s = totalSec % 60;
        String txt = h > 0
                ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
        countdownView.setText("剩余 " + txt);
        int color = Color.WHITE;
        // At one minute or less the text turns red, at ten minutes or less orange, and otherwise
        // white.
        if (remainingMs <= 60_000L) color = Color.parseColor("#FF6B6B");
        else if (remainingMs <= 10 * 60_000L) color = Color.parseColor("#F5A623");
        countdownView.setTextColor(color);

        // 整分提醒
        long remMin = remainingMs / 60_000;
        // remMin is rounded down, so the 10-minute toast can fire anywhere from 600000 to 659999
        // ms; lastWarnedMinute keeps the later ticks in that minute silent.
        if ((remMin == 10 || remMin == 5 || remMin == 1) && lastWarnedMinute != (int) remMin) {
            lastWarnedMinute = (int) remMin;
            Toast.makeText(getContext(), "考试还剩 " + remMin + " 分钟", Toast.LENGTH_LONG).show();
        }

        // peer state
        if (act.mockExam) {
            peerView.setText("模拟考试");
            peerView.setTextColor(Color.parseColor("#FFD54F"));
        } else {
            peerView.setText(act.peerStatusText);
            // Any peerLevel other than red or yellow, null included, gets the green colour.
            peerView.setTextColor(Color.parseColor(
                    "red".equals(act.peerLevel) ? "#FF8A80" : "yellow".equals(act.peerLevel) ? "#FFD54F" : "#7FD1A0"
            ));
        }

        // 断网提示
        netView.setVisibility(act.networkLost ? View.VISIBLE : View.GONE);
        netView.setText("网络中断，考试已暂停，请等待恢复");

        // 暂停遮罩
        boolean paused = act.isPaused();
        pauseLayout.setVisibility(paused ? View.VISIBLE : View.GONE);
        if (paused) {
            String title;
            // Title order: network timeout first, then active network loss, then a pause reason
            // that starts with the network-loss prefix, then a stopped proctor recording, and last
            // the generic pause title.
            if (act.networkTimedOut) title = "网络中断超过3分钟";
            else if (act.networkLost) title = "网络中断，考试已暂停";
            else {
                String reason = act.pauseReason;
                if (reason != null && reason.startsWith("网络中断")) {
                    title = "网络中断，考试已暂停";
                } else {
                    title = act.proctorRecordingStopped ? "监考手机录制中断，考试已暂停" : "考试已暂停";
                }
            }
            pauseTitleView.setText(title);
            pauseReasonView.setText(act.networkTimedOut
                    ? "网络中断超过3分钟，本场考试已结束并作废。"
                    : act.networkLost
                        ? "网络中断，考试已暂停。请等待网络恢复；监考手机会继续在本机录像。"
                        : act.pauseReason);
            // 暂停剩余秒数：断网超时为 0；断网中按会话的离线时长计算，否则取 Activity 给出的剩余秒数
            int left;
            if (act.networkTimedOut) left = 0;
            else if (act.networkLost) {
                ProctorSession rec = act.session;
                // Example: incidentElapsedMs 60000 gives (180999 - 60000) / 1000 = 120, shown as 2
                // 分 00 秒; once the elapsed time passes 180999 the result clamps to 0 and the line
                // is cleared.
                left = rec == null ? act.pauseSecondsLeft : (int) Math.max(0, (180999L - rec.incidentElapsedMs()) / 1000);
            } else left = act.pauseSecondsLeft;
            if (left > 0) {
                pauseLeftView.setText(String.format(Locale.US, "%d 分 %02d 秒内恢复，超时本场作废", left / 60, left % 60));
            } else {
                pauseLeftView.setText("");
            }
            // The exit button is shown only while the overlay is.
            pauseExitView.setVisibility(View.VISIBLE);
        } else {
            pauseExitView.setVisibility(View.GONE);
        }
    }

    /**
     * 停止倒计时刷新与回前台检查，关闭 JS 桥并停止页面加载。
     */
    public final void suspendExam() {
        // Besides stopping both queued runnables, this clears the bridge's active flag and turns
        // off JavaScript for the page.
        handler.removeCallbacks(tickRunnable);
        if (pendingCheck != null) handler.removeCallbacks(pendingCheck);
        if (bridge != null) bridge.active = false;
        if (webView != null) {
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
        }
    }

    /** 交卷：ok=得分 passed=是否合格。 */
    public final void submitExam(int ok, boolean passed) {
        ExamShellActivity act = (ExamShellActivity) getActivity();
        if (act == null) return;
        // 切屏记录随交卷一并提交
        JSONArray switchOut = act.switchOutLog;
        // 正在提交 / 已结束 / 暂停中不再提交
        if (act.submitting || act.examEnded || act.isPaused() || act.suspended) return;
        // submitting is set before saving so that repeated calls are turned away; the catch below
        // clears it so the user can try again.
        act.submitting = true;
        act.submittedScore = ok;
        act.submittedPassed = passed;
        try {
            JSONObject pendingOutbox = new JSONObject();
            pendingOutbox.put("score", ok);
            pendingOutbox.put("passed", passed);
            // switch_out is added only when at least one switch-out has been logged.
            if (switchOut.length() > 0) pendingOutbox.put("switch_out", switchOut);
            ProctorSession pendingRecorder = act.session;
            if (pendingRecorder != null) {
                // The payload and the ended flag are set together inside session.mutate; with no
                // session nothing is saved, but submission goes on.
                pendingRecorder.mutate(() -> {
                    pendingRecorder.submitPayload = pendingOutbox;
                    pendingRecorder.examEnded = true;
                });
            }
        } catch (Exception e) {
            act.submitting = false;
            act.showToast("交卷状态保存失败，请重试");
            return;
        }
        if (act.examFragment != null) act.examFragment.refreshUi();

        if (act.mockExam) {
            // 模拟考试：提交到服务端
            act.mockSubmitted = true;
            NetworkService network = act.network;
            NetworkService.SendCallback onSubmitCallback = new NetworkService.SendCallback() {
                @Override
                public void onJsonResult(JSONObject result) {
                    act.submitting = false;
                    // The server's score and passed values come first, and the local values are
                    // used when the response lacks them.
                    act.showResult(result.optInt("score", ok), result.optBoolean("passed", passed));
                }

                @Override
                public void onEvent(String event, String message) {
                    act.submitting = false;
                    act.showToast(message == null || message.isEmpty() ? "交卷失败，请重试" : message);
                }
            };
            JSONObject data = new JSONObject();
            try {
                data.put("score", ok);
                // The network body sends passed as 1 or 0, while the saved payload keeps it as a
                // boolean.
                data.put("passed", passed ? 1 : 0);
                if (switchOut.length() > 0) data.put("switch_out", switchOut);
            } catch (JSONException _ex) {
            }
            network.post("submit", data, onSubmitCallback);
        } else {
            act.localSubmitted = true;
            act.pendingAction = 18;
            // Normal exams show the result at once without waiting for any network reply.
            act.showResult(ok, passed);
        }
        // Called in both branches after the submit step above.
        act.onSubmitStarted();
    }
}
