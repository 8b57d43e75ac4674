/*
 * Checks VipCountdown, a static countdown set by update with an end time, the server's current
 * time and a source, which these tests treat as a ban on speaking. Times are in seconds, and the
 * time left is counted from the server's time plus how far the device clock has moved since
 * update, which ShadowSystemClock advances. The @After update with an end of 0 clears the static
 * state for the next test.
 */
package com.peltavan.android.full.user.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.VipCountdown;

/** The ban on speaking: counted against the server's clock, cleared by an end of 0. */
@RunWith(RobolectricTestRunner.class)
public class VipCountdownTest {

    @After
    public void clearBan() {
        VipCountdown.update(0L, 0L, "");
    }

    @Test
    public void banCountsDownFromTheServersClock() {
        // The server's clock is far from this device's: the time left is the server's.
        long serverNow = 1_000_000L;
        // 150 × 60 = 9000 s past the server's now is 150 minutes, 2 h 30 min; 31 minutes on leaves
        // 119, 1 h 59 min, and 120 more pass the end, so isVip turns false and the text is empty.
        VipCountdown.update(serverNow + 150 * 60, serverNow, "mute");
        assertTrue(VipCountdown.isVip());
        assertEquals("2 小时 30 分钟", VipCountdown.formatRemaining());

        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        assertEquals("1 小时 59 分钟", VipCountdown.formatRemaining());

        ShadowSystemClock.advanceBy(Duration.ofMinutes(120));
        assertFalse(VipCountdown.isVip());
        assertEquals("", VipCountdown.formatRemaining());
    }

    @Test
    public void endOfZeroLiftsTheBan() {
        VipCountdown.update(2_000_000L, 1_999_000L, "mute");
        assertTrue(VipCountdown.isVip());
        // An end of 0 clears the countdown whatever server time comes with it, and the source
        // given with it replaces the old one.
        VipCountdown.update(0L, 1_999_000L, "");
        assertFalse(VipCountdown.isVip());
        assertEquals("", VipCountdown.countdownSource);
    }
}
