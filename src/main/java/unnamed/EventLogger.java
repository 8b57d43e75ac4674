/*
 * Logging contract in which every call takes a SessionState: setup, enable checks by name, events
 * and errors with string attribute maps, plain messages, custom flags and attribute removal.
 */
package unnamed;

import java.util.Map;

public interface EventLogger {
    void clearAttribute(SessionState sessionState, String str);

    void init(SessionState sessionState);

    boolean isEnabled(SessionState sessionState, String str);

    void logError(SessionState sessionState, String str, Throwable throwable, Map<String, String> map);

    void logEvent(SessionState sessionState, String str, Map<String, String> map);

    void logMessage(SessionState sessionState, String str);

    void setCustomFlag(SessionState sessionState, String str, boolean flag);
}
