package com.peltavan.android.full.user.start2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.debug.DnsPoisonDebugReceiver;
import com.peltavan.android.full.user.publics.receiver.AnrReceiver;
import com.peltavan.android.full.user.publics.receiver.CallBackReceiver;
import com.peltavan.android.full.user.publics.ui.activity.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;

import unnamed.BatteryState;
import unnamed.DebugFlags;

/** Job 9: the receivers act on the broadcasts the app sends them. */
@RunWith(RobolectricTestRunner.class)
public class PublicReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearFlags() {
        DebugFlags.poisonedHosts.clear();
        DebugFlags.dohDisabled = false;
    }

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

    @Test
    public void dnsPoisonInjectsAndClears() {
        DnsPoisonDebugReceiver receiver = new DnsPoisonDebugReceiver();
        Intent poison = new Intent("com.peltavan.debug.DNS_POISON").putExtra("host", "api.service.example").putExtra("ip", "10.0.0.9");
        receiver.onReceive(app, poison);
        assertEquals("10.0.0.9", DebugFlags.poisonedHosts.get("api.service.example"));

        // Without an ip nothing changes; another action is ignored.
        receiver.onReceive(app, new Intent("com.peltavan.debug.DNS_POISON").putExtra("host", "a.example"));
        receiver.onReceive(app, new Intent("other").putExtra("host", "b.example").putExtra("ip", "1.1.1.1"));
        assertEquals(1, DebugFlags.poisonedHosts.size());

        receiver.onReceive(app, new Intent("com.peltavan.debug.DNS_POISON").putExtra("doh_disabled", "true"));
        assertTrue(DebugFlags.dohDisabled);
        receiver.onReceive(app, new Intent("com.peltavan.debug.DNS_POISON").putExtra("clear", "1"));
        assertTrue(DebugFlags.poisonedHosts.isEmpty());
        assertFalse(DebugFlags.dohDisabled);
    }
}
