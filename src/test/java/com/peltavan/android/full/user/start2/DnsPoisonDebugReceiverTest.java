package com.peltavan.android.full.user.start2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.peltavan.android.full.user.publics.debug.DnsPoisonDebugReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DebugFlags;

/** The debug receiver of job 9 (out of the build with publics/debug, docs/start2.md). */
@RunWith(RobolectricTestRunner.class)
public class DnsPoisonDebugReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearFlags() {
        DebugFlags.poisonedHosts.clear();
        DebugFlags.dohDisabled = false;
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
