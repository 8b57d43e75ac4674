package unnamed;

import android.os.HandlerThread;

/**
 * One load-test injection of conversations, run on its own HandlerThread: mode "mock" fills the
 * list in memory, any other mode inserts messages through the IM SDK. The thread quits and the
 * next injection is allowed when it ends, also when it fails.
 */
public final class InjectionState implements Runnable {
    public final String mode;
    public final int count;
    public final int per;
    public final long startedAt;
    public final int baseId;
    public final String uid;
    public final HandlerThread thread;

    public InjectionState(String mode, int count, int per, long startedAt, int baseId, String uid, HandlerThread thread) {
        this.mode = mode;
        this.count = count;
        this.per = per;
        this.startedAt = startedAt;
        this.baseId = baseId;
        this.uid = uid;
        this.thread = thread;
    }

    @Override
    public final void run() {
        try {
            if ("mock".equals(mode)) {
                MockConversationSeeder.buildMockConversations(count, per, startedAt);
            } else {
                MockConversationSeeder.sendMockMessages(uid, count, per, baseId, startedAt);
            }
        } finally {
            MockConversationSeeder.injectionActive.set(false);
            thread.quitSafely();
        }
    }
}
