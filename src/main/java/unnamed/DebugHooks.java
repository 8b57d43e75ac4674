package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Debug hooks of the conversation list, set by DebugInjectReceiver: conversation ids whose next
 * refresh is to come back empty.
 */
public final class DebugHooks {
    public static final Map<String, Boolean> pendingNullifyIds = new ConcurrentHashMap<>();
}
