/*
 * Turns one conversation's message list into a JSON array under "messages" and adds that object to
 * an output array shared with sibling tasks. It then counts down a shared pending counter, and the
 * task that reaches zero runs the completion callback. A task that finds cancelled set does none
 * of this.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppendMessagesTask implements Runnable {
    public final AtomicBoolean $cancelled;
    public final ConversationDoneCallback $onComplete;
    public final JSONArray $output;
    public final AtomicInteger $pendingCount;
    public final JSONObject $json;
    public final ArrayList $messages;
    public final AtomicInteger $savedCount;

    public AppendMessagesTask(AtomicBoolean atomicBoolean, JSONObject jSONObject, ArrayList arrayList, AtomicInteger atomicInteger, JSONArray jSONArray, AtomicInteger atomicInteger2, ConversationDoneCallback n70Var) {
        this.$cancelled = atomicBoolean;
        this.$json = jSONObject;
        this.$messages = arrayList;
        this.$savedCount = atomicInteger;
        this.$output = jSONArray;
        this.$pendingCount = atomicInteger2;
        this.$onComplete = n70Var;
    }

    @Override
    public final void run() {
        if (!this.$cancelled.get()) {
            try {
                // The list's toString output must be JSON array text, or the parse throws and this
                // conversation is skipped while the counter still goes down.
                this.$json.put("messages", new JSONArray(this.$messages.toString()));
                this.$savedCount.addAndGet(this.$messages.size());
                // Other tasks append to the same output array, so appends are serialized on it.
                synchronized (this.$output) {
                    this.$output.put(this.$json);
                }
            } catch (Exception ignored) {
            }
            // the last finished task triggers the completion callback
            if (this.$pendingCount.decrementAndGet() == 0) {
                this.$onComplete.run();
            }
        }
    }
}
