/*
 * Answers the b55 callbacks from the session that sessionProvider returns at the time of each
 * call, combined with c27.a over the shared tracker and threshold. With no session, b and c return
 * true, while d and e return false.
 */
package unnamed;

public final class SessionCheckCallback implements b55 {

    public final b27 tracker;

    public final long threshold;

    /**
     * Invoked again on every callback, so each answer follows the current session.
     */
    public final d17 sessionProvider;

    public SessionCheckCallback(d17 sessionProvider, b27 tracker, long threshold) {
        this.sessionProvider = sessionProvider;
        this.tracker = tracker;
        this.threshold = threshold;
    }

    @Override
    public final boolean b(long overdueUs, z07 sampleFlags) {
        // When a session exists, the result is true only if e() holds and c27.a passes, in which
        // case tracker.h() runs before returning.
        t94 session = (t94) sessionProvider.invoke();
        if (session != null) {
            if (session.e()) {
                b27 tracker = this.tracker;
                if (c27.a(tracker, threshold)) {
                    tracker.h();
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final boolean c(long overdueUs) {
        t94 session = (t94) sessionProvider.invoke();
        if (session != null) {
            if (session.e()) {
                b27 tracker = this.tracker;
                if (c27.a(tracker, threshold)) {
                    tracker.h();
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final boolean d(long overdueUs) {
        t94 session = (t94) sessionProvider.invoke();
        if (session != null && session.e()) {
            // Unlike in b and c, h() runs before the check, so it is called even when the result
            // is false.
            tracker.h();
            return c27.a(tracker, threshold);
        }
        return false;
    }

    @Override
    public final boolean e(long overdueUs, z07 sampleFlags, int estimatedSampleCount) {
        t94 session = (t94) sessionProvider.invoke();
        if (session != null && session.e()) {
            // The same as d, except that tracker.b() is called in place of h().
            tracker.b();
            return c27.a(tracker, threshold);
        }
        return false;
    }

    @Override
    public final void a() {
        tracker.i();
    }
}
