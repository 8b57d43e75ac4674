/*
 * Runs one tick of the call timer. It works out the call's elapsed seconds, stores them in the
 * CallSessionStore preferences, shows the formatted time on the floating view, and emits events on
 * the shared event channel. When the count passes the store's maximum, it shows a time-out toast
 * and hangs up. Otherwise, while a call is active, it calls startTimer on the call instance.
 */
package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.tencent.liteav.model.TRTCAVCallImpl;

public final class CallTimerTask implements Runnable {
    @Override 
    public final void run() {
        TextUtils.isEmpty("run");
        CallSessionStore store = CallSessionStore.getInstance();
        store.getClass();
        long enterRoomTime = 0;
        // A failed read leaves the enter time at 0, which selects the increment path below.
        try {
            enterRoomTime = store.prefs.getLong("AgoraEnterRoomTime", 0);
        } catch (Throwable unused) {
        }

        int sessionTime;
        if (enterRoomTime > 0) {
            // Wall-clock time wins when an enter time is known: entering 65,400 ms ago gives 65
            // after integer division.
            sessionTime = (int) ((System.currentTimeMillis() - enterRoomTime) / 1000); 
        } else {
            sessionTime = CallSessionStore.getInstance().getSessionSeconds() + 1;
        }
        CallSessionStore.getInstance().prefs.edit().putInt("AgoraSessionTime", sessionTime).apply();
        
        ActivityLifecycleHelper helper = ActivityLifecycleHelper.getInstance();
        String timeText = TimeFormatter.formatDuration(CallSessionStore.getInstance().getSessionSeconds());
        helper.timeText = timeText;
        FloatingView timeView = helper.timerView;
        if (timeView != null) {
            timeView.setTime(timeText);
        }
        
        // Emits a TickEvent when the count is a multiple of 10, such as 0, 10 or 20.
        if (CallSessionStore.getInstance().getSessionSeconds() % 10 == 0) {
            TickEvent tickEvent = new TickEvent();
            FlowLaunchersKt.eventChannel.tryEmit(tickEvent);
        }
        
        if (CallSessionStore.getInstance().getSessionSeconds() > CallSessionStore.getInstance().getMaxSeconds()) {
            ToastUtils.show(R.string.voice_call_time_out);
            final String str = "endCall " + App.instance.getString(R.string.voice_call_time_out);
            TextUtils.isEmpty(str);
            TRTCAVCallImpl.sharedInstance().hangup();
            return;
        }
        
        // Plays the warning sound only when exactly five seconds remain.
        if (CallSessionStore.getInstance().getMaxSeconds() - CallSessionStore.getInstance().getSessionSeconds() == 5) {
            SoundEffectPlayer.getInstance().playSound(5);
        }
        
        StartTimeEvent startEvent = new StartTimeEvent();
        FlowLaunchersKt.eventChannel.tryEmit(startEvent);
        
        if (TRTCAVCallImpl.sharedInstance().isOnCalling()) {
            TRTCAVCallImpl.sharedInstance().startTimer();
        }
    }
}
