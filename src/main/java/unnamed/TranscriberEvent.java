/*
 * Immutable holder that carries one TranscriberMessageModel as an event object and does nothing
 * else.
 */
package unnamed;

import com.tencent.liteav.model.TranscriberMessageModel;

/** 通话中的 AI 转写结果：一句话（或其中间结果）。 */
public final class TranscriberEvent {
    public final TranscriberMessageModel message;

    public TranscriberEvent(TranscriberMessageModel message) {
        this.message = message;
    }
}
