/*
 * Drives a rest-time button on a call screen. It shows the call status or a counting rest
 * duration, and it submits a chosen rest duration through the appointment repository. The
 * constructor binds the button views, sets a click listener, and starts collecting an event flow
 * in the given lifecycle scope. refreshDisplay reads callStatus, restDuration and userName, and
 * while rest time is left it posts refreshTask on the main handler once a second.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peltavan.android.full.user.R;

import java.util.concurrent.ThreadPoolExecutor;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public final class RestTimeController {
    public final Activity activity;
    public CallInfo callInfo;
    public int callStatus;
    public ComposeDialog confirmDialog;
    public final Handler mainHandler;
    public final ShadowLinearLayout restTimeButton;
    public final ImageView restTimeIcon;
    public final TextView restTimeText;
    public final AppointmentRepository viewModel;
    /**
     * Set to true once a submission with a call id and a positive duration starts.
     */
    public boolean submitting;
    public int restDuration;
    public String userName;
    public RefreshTask refreshTask;
    public RestTimeInfo restTimeInfo;

    public RestTimeController(FragmentActivity fragmentActivity, View view, AppointmentRepository appointmentRepository, LifecycleSource lifecycleSource) {
        this.activity = fragmentActivity;
        this.viewModel = appointmentRepository;
        this.restTimeButton = (ShadowLinearLayout) view.findViewById(R.id.mBtRestTime);
        this.restTimeIcon = (ImageView) view.findViewById(R.id.mIvRestTime);
        this.restTimeText = (TextView) view.findViewById(R.id.mTvRestTime);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.refreshTask = new RefreshTask(1);
        this.restTimeButton.setOnClickListener(new RestTimeClickListener(this, 1));
        EventKey eventKey = FlowLaunchersKt.eventChannel;
        // The event flow is collected in the lifecycle scope of lifecycleSource, so collection is
        // tied to that lifecycle.
        RoomWriter.launchCoroutineDefault(StateUtils2.getLifecycleScope(lifecycleSource), null, new CollectFlow(new MappedFlow(new EventCollector(eventKey), new RestTimeCollector(this, null)), null), 3);
    }

    public final void submitRestTime() {
        ThreadPoolExecutor threadPoolExecutor = ExecutorHolder.executor;
        TextUtils.isEmpty("submit");
        CallInfo callInfo = this.callInfo;
        // A missing call, or a call with no id, falls back to an empty id, which the check below
        // rejects.
        String str = callInfo != null ? callInfo.id : null;
        if (str == null) {
            str = "";
        }
        RestTimeInfo restTimeInfo = this.restTimeInfo;
        int i = (restTimeInfo != null && restTimeInfo.duration != null) ? restTimeInfo.duration : 0;
        // A call id and a positive duration are both required; otherwise nothing is sent and
        // submitting keeps its value.
        if (TextUtils.isEmpty(str) || i <= 0) {
            return;
        }
        this.submitting = true;
        AppointmentRepository appointmentRepository = this.viewModel;
        // The request coroutine runs in the repository's scope and only for a logged-in session;
        // submitting is already true either way.
        if (LoginSession.getInstance().isLoggedIn()) {
            RoomWriter.launchCoroutineDefault(Preconditions2.getScope(appointmentRepository), null, new SetRestTimeCoroutine(appointmentRepository, str, i, null), 3);
        }
    }

    public final void refreshDisplay() {
        RefreshTask refreshTask = this.refreshTask;
        // With no refresh task, the display is left as it is.
        if (refreshTask == null) {
            return;
        }
        Handler handler = this.mainHandler;
        // Any pending tick is removed first, so repeated calls never stack several timers.
        handler.removeCallbacks(refreshTask);
        int i = this.callStatus;
        // Status 2 shows the in-call icon and text and posts no tick, whatever restDuration holds.
        if (i == 2) {
            this.restTimeIcon.setImageResource(R.mipmap.ic_status_call);
            this.restTimeText.setText(R.string.user_state_call_ing);
            return;
        }
        if (this.restDuration > 0) {
            RouteTable.getInstance().getClass();
            this.restTimeIcon.setImageResource(RouteTable.getRestStatusIcon(this.userName));
            Object[] objArr = new Object[2];
            objArr[0] = this.userName;
            objArr[1] = TimeFormatter.format(this.restDuration);
            // The tip is formatted with two arguments: the user name and the formatted rest
            // duration.
            this.restTimeText.setText(this.activity.getString(R.string.rest_time_tx_tip, objArr));
            // tick again every second while rest time is left
            handler.postDelayed(refreshTask, 1000L);
            return;
        }
        RouteTable.getInstance().getClass();
        // With no rest time left, the rest icon looked up for a null name and the resting text are
        // shown, and no tick is posted.
        this.restTimeIcon.setImageResource(RouteTable.getRestStatusIcon(null));
        this.restTimeText.setText(R.string.rest_time_tx_ing);
    }
}
