/*
 * Drives a FloatingButtonHelper countdown through its Handler. Each run either reposts itself one
 * second later or restores totalMillis and stops counting.
 */
package unnamed;

import android.os.Handler;

// Counts down one second per tick and resets the timer when it runs out
public final class CountdownTicker implements Runnable {
    public final FloatingButtonHelper owner;
    public CountdownTicker(FloatingButtonHelper owner) { this.owner = owner; }
    @Override
    public void run() {
        FloatingButtonHelper fb = owner;
        Handler h = fb.handler;
        // Clearing pending posts first keeps a single tick chain alive even if run was posted
        // twice.
        h.removeCallbacks(this);
        long newTime = fb.remainingMillis - 1000L;
        fb.remainingMillis = newTime;
        if (newTime <= 0) {
            fb.remainingMillis = fb.totalMillis;
            owner.setCounting(false);
        } else {
            // Integer division drops the remainder, so 3500 ms left becomes 2500 and is shown as 2
            // seconds.
            fb.countdownText.setText(TimeFormatter.formatSeconds(newTime / 1000));
            h.postDelayed(this, 1000L);
        }
    }
}
