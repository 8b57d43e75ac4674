/*
 * Logging contract with entry points based on level, tag and parameter map, plus isEnabled to ask
 * whether a tag is switched on.
 */
package unnamed;

import java.util.Map;

public interface Logger {
    /**
     * The third argument is a boolean despite its name.
     */
    void logMessage(LogLevel level, String tag, boolean message);

    void logInfo(String str, String str2);

    boolean isEnabled(String tag);

    void logEventWithParams(String str, String str2, Map map);

    void logErrorWithParams(String str, String str2, Throwable th, Map map);

    void logObject(LogLevel level, Object obj, String tag, boolean message);

    void logThrowable(LogLevel level, String tag, Throwable message, boolean z);

    void logWarning(String str, String str2);

    void logFlagged(String str, String str2, boolean z);

    void logDebug(String str);

    void logTag(String str);
}
