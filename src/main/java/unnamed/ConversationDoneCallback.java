/*
 * Shares its atomics, JSON objects and latch with the code that built it: cancelled, loadError and
 * the latch are the way back to the waiting collector. The count and conversation array are
 * written into imMsgData and the summary.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs once every conversation's messages are collected (or there are none): writes the
 * conversations and the message count into the IM section and the builder's summary, then
 * releases BackupJsonBuilder.collectImMessages.
 */
public final class ConversationDoneCallback implements Runnable {
    public final BackupJsonBuilder builder;
    public final AtomicReference loadError;
    public final AtomicBoolean cancelled;
    public final JSONObject imMsgData;
    public final AtomicInteger messageCount;
    public final JSONArray conversations;
    public final CountDownLatch latch;

    public ConversationDoneCallback(BackupJsonBuilder builder, AtomicReference loadError, AtomicBoolean cancelled, JSONObject imMsgData,
                                    AtomicInteger messageCount, JSONArray conversations, CountDownLatch latch) {
        this.builder = builder;
        this.loadError = loadError;
        this.cancelled = cancelled;
        this.imMsgData = imMsgData;
        this.messageCount = messageCount;
        this.conversations = conversations;
        this.latch = latch;
    }

    @Override
    public final void run() {
        // A cancelled run returns without counting the latch down.
        if (this.cancelled.get()) {
            return;
        }
        try {
            this.imMsgData.put("count", this.messageCount.get());
            this.imMsgData.put("conversations", this.conversations);
            this.builder.summary.put("im_messages", this.messageCount.get());
        } catch (Exception e) {
            // compareAndSet keeps only the first error, so a later failure cannot overwrite an
            // earlier one.
            this.loadError.compareAndSet(null, e);
        }
        // The latch is counted down both after a successful write and after a caught error, so the
        // waiting collector is released either way.
        this.latch.countDown();
    }
}
