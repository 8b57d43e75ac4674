/*
 * Exercises the app's broadcast receivers. CallBackReceiver is called directly with battery
 * intents, and the test checks BatteryState's static fields, with the receiver's activity
 * reference either live or cleared. The push tests send RongCloud and JPush broadcasts to the
 * app's own package and idle the main looper. They then read the text of the latest popup as the
 * banner; AnrReceiver is judged by the screen it starts.
 */
package com.peltavan.android.full.user.start2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.receiver.AnrReceiver;
import com.peltavan.android.full.user.publics.receiver.CallBackReceiver;
import com.peltavan.android.full.user.publics.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;

import unnamed.BatteryState;
import unnamed.PrefsCache;

/** Job 9: the receivers act on the broadcasts the app sends them. */
@RunWith(RobolectricTestRunner.class)
public class PublicReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A null argument leaves that extra out, so the receiver falls back to its defaults; the
     * status is always charging.
     */
    private static Intent battery(Integer level, Integer scale) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        if (level != null) {
            intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        }
        if (scale != null) {
            intent.putExtra(BatteryManager.EXTRA_SCALE, scale);
        }
        intent.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        return intent;
    }

    @Test
    public void batteryBroadcastSetsTheLevelInPercent() {
        CallBackReceiver receiver = new CallBackReceiver();
        // The receiver holds its activity only through a weak reference; a built but not set-up
        // WebActivity fills it here.
        receiver.activityRef = new WeakReference<>(Robolectric.buildActivity(WebActivity.class).get());

        // Level 45 on scale 50 gives 45 * 100 / 50 = 90 percent.
        receiver.onReceive(app, battery(45, 50));
        assertEquals(90, BatteryState.level);
        assertEquals(BatteryManager.BATTERY_STATUS_CHARGING, BatteryState.status);

        // Missing extras read as -1 / -1, which is a full battery.
        receiver.onReceive(app, battery(null, null));
        assertEquals(100, BatteryState.level);
    }

    @Test
    public void broadcastAfterTheActivityIsGoneIsDropped() {
        CallBackReceiver receiver = new CallBackReceiver();
        // An empty reference means the activity is gone. The receiver must leave BatteryState
        // alone, so the preset 33 survives a 10-of-100 broadcast.
        receiver.activityRef = new WeakReference<>(null);
        BatteryState.level = 33;
        receiver.onReceive(app, battery(10, 100));
        assertEquals(33, BatteryState.level);
    }

    /** The banner that the open screen shows for a new message, or null. */
    private String pushed(Intent push) {
        // a user who agreed to the privacy terms, on some screen of the app
        PrefsCache.instance = null;
        // commit() writes synchronously, so the flag is stored before the screen below is built.
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", true).commit();
        Robolectric.buildActivity(WebActivity.class).setup();
        // setPackage confines the broadcast to this app's own receivers.
        app.sendBroadcast(push.setPackage(app.getPackageName()));
        // Idling delivers the broadcast and runs any UI work it posted before the popup is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the most recent popup counts; none, or one not showing, means no banner.
        PopupWindow banner = shadowOf(app).getLatestPopupWindow();
        if (banner == null || !banner.isShowing()) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        // Each TextView's text is appended depth-first with a trailing '|': texts A and B give
        // "A|B|".
        collect(banner.getContentView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder into) {
        if (view instanceof android.widget.TextView) {
            into.append(((android.widget.TextView) view).getText()).append('|');
        }
        // The instanceof check runs on every iteration, so a leaf view is never cast to ViewGroup.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            collect(((android.view.ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void pushedMessagesReachTheOpenScreenThroughTheAppsOwnBroadcast() {
        // RongCloud's push: IMPushReceiver hands it on as ACTION_RECEIVE_MESSAGE, CallBackReceiver shows it
        String rong = pushed(new Intent("io.rong.push.intent.MESSAGE_ARRIVED").putExtra("targetId", "20002")
                .putExtra("senderName", "咨询师2").putExtra("pushContent", "明天方便吗").putExtra("objectName", "RC:TxtMsg"));
        // The banner text doubles as the failure message, so a failed check shows what was
        // displayed.
        assertTrue(rong, rong.contains("明天方便吗"));
        // JPush: a question's push, the same way (JReceiver)
        String question = pushed(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.ALERT", "你的提问有了新回答")
                .putExtra("cn.jpush.android.EXTRA", "{\"url\":\"https://www.app.example/app/question?qid=q1\"}"));
        assertTrue(question, question.contains("你的提问有了新回答"));
    }

    @Test
    public void aJPushThatNamesNoQuestionShowsNothing() {
        // The url points at another host instead of a question page, and no banner may appear.
        assertNull(pushed(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.ALERT", "广告").putExtra("cn.jpush.android.EXTRA", "{\"url\":\"https://elsewhere.example/x\"}")));
    }

    @Test
    public void anrRestartsTheMainScreen() {
        // The receiver is called directly; the ANR action is only passed through in the intent.
        new AnrReceiver().onReceive(app, new Intent("com.peltavan.android.full.user.ANR"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
