package com.peltavan.android.full.user.start2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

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

/** Job 9: the receivers act on the broadcasts the app sends them. */
@RunWith(RobolectricTestRunner.class)
public class PublicReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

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
        receiver.activityRef = new WeakReference<>(Robolectric.buildActivity(WebActivity.class).get());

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
        receiver.activityRef = new WeakReference<>(null);
        BatteryState.level = 33;
        receiver.onReceive(app, battery(10, 100));
        assertEquals(33, BatteryState.level);
    }

    @Test
    public void anrRestartsTheMainScreen() {
        new AnrReceiver().onReceive(app, new Intent("com.peltavan.android.full.user.ANR"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
