/*
 * Sends the debug receivers the broadcasts adb would send and checks their static effects.
 * DnsPoisonDebugReceiver maps hosts to addresses in DebugFlags and toggles DoH;
 * DebugInjectReceiver adds mock conversations to ConversationManagerKit and queues ids in
 * DebugHooks; StressConversationReceiver refuses to inject when signed out. The state lives in
 * static fields and a singleton, so each test clears it before or after it runs.
 */
package com.peltavan.android.full.user.start2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.peltavan.android.full.user.publics.debug.DebugInjectReceiver;
import com.peltavan.android.full.user.publics.debug.DnsPoisonDebugReceiver;
import com.peltavan.android.full.user.publics.debug.StressConversationReceiver;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DebugFlags;
import unnamed.DebugHooks;
import unnamed.LoginSession;
import unnamed.MockConversationSeeder;

/** The debug receivers of job 9 (publics/debug), as adb sends their broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class DnsPoisonDebugReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearFlags() {
        // DebugFlags is static and outlives each test, so entries left here would reach other
        // tests in the same run.
        DebugFlags.poisonedHosts.clear();
        DebugFlags.dohDisabled = false;
    }

    @Test
    public void dnsPoisonInjectsAndClears() {
        DnsPoisonDebugReceiver receiver = new DnsPoisonDebugReceiver();
        Intent poison = new Intent("com.peltavan.debug.DNS_POISON").putExtra("host", "api.service.example").putExtra("ip", "10.0.0.9");
        receiver.onReceive(app, poison);
        // The host extra is the map key and the ip extra its value.
        assertEquals("10.0.0.9", DebugFlags.poisonedHosts.get("api.service.example"));

        // Without an ip nothing changes; another action is ignored.
        receiver.onReceive(app, new Intent("com.peltavan.debug.DNS_POISON").putExtra("host", "a.example"));
        receiver.onReceive(app, new Intent("other").putExtra("host", "b.example").putExtra("ip", "1.1.1.1"));
        // One entry after these two calls shows that neither the broadcast without an ip nor the
        // foreign action added a host.
        assertEquals(1, DebugFlags.poisonedHosts.size());

        receiver.onReceive(app, new Intent("com.peltavan.debug.DNS_POISON").putExtra("doh_disabled", "true"));
        assertTrue(DebugFlags.dohDisabled);
        // The clear extra empties the host map and also resets the DoH flag set just above.
        receiver.onReceive(app, new Intent("com.peltavan.debug.DNS_POISON").putExtra("clear", "1"));
        assertTrue(DebugFlags.poisonedHosts.isEmpty());
        assertFalse(DebugFlags.dohDisabled);
    }

    @Test
    public void injectAndNullifyFollowTheirExtras() {
        ConversationManagerKit kit = ConversationManagerKit.getInstance();
        // The kit's list and the pending ids are emptied first, since the singleton keeps them
        // between tests.
        kit.destroyConversation();
        DebugHooks.pendingNullifyIds.clear();
        String inject = "com.peltavan.android.full.user.debug.INJECT_CONVERSATIONS";
        new DebugInjectReceiver().onReceive(app, new Intent(inject).putExtra("count", 3));
        assertEquals(3, kit.getAllList().size());
        assertEquals("压测用户 1", kit.getAllList().get(0).getTitle());
        // the same broadcast again lists each conversation once
        new DebugInjectReceiver().onReceive(app, new Intent(inject).putExtra("count", 3));
        // A repeat with count 3 still leaves three entries, so injection does not add a
        // conversation twice.
        assertEquals(3, kit.getAllList().size());

        // NULLIFY_NEXT_REFRESH without its id extra does nothing.
        String nullify = "com.peltavan.android.full.user.debug.NULLIFY_NEXT_REFRESH";
        new DebugInjectReceiver().onReceive(app, new Intent(nullify));
        assertTrue(DebugHooks.pendingNullifyIds.isEmpty());
        new DebugInjectReceiver().onReceive(app, new Intent(nullify).putExtra("id", "c2c_20001"));
        // The id extra becomes a key in pendingNullifyIds.
        assertTrue(DebugHooks.pendingNullifyIds.containsKey("c2c_20001"));

        // Signed out, the stress injection is refused and frees its guard.
        LoginSession.instance = null;
        // LoginSession was dropped just above, so this runs without a session; the guard flag must
        // be false afterwards and the three earlier conversations untouched.
        new StressConversationReceiver().onReceive(app, new Intent(inject).putExtra("mode", "mock"));
        assertFalse(MockConversationSeeder.injectionActive.get());
        assertEquals(3, kit.getAllList().size());
        kit.destroyConversation();
        DebugHooks.pendingNullifyIds.clear();
    }
}
