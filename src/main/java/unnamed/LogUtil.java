/*
 * Static logging helpers around Log2. Each checks logger.isLoggable for a fixed level first: 2 for
 * the debug helpers, 5 for warnings and 6 for errors. Formatting therefore happens only when that
 * level is enabled. The tag is either a class's simple name or a given string, messages pass
 * through format, and the variants that take an exception go to Log2.logThrowable.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class LogUtil {
    public static final Log2 logger = Log2.DEFAULT;

    /**
     * Formats msg with obj as its only argument, e.g. ("count %d", 3) logs "count 3", tagged with
     * the class's simple name.
     */
    public static final void logDebug(Class<?> clazz, String msg, Object obj) {
        if (logger.isLoggable(2)) {
            String simpleName = clazz.getSimpleName();
            Object[] formatArgs = new Object[1];
            formatArgs[0] = obj;
            String resolve = format(msg, Arrays.copyOf(formatArgs, formatArgs.length));
            Log2.log(2, simpleName, resolve);
        }
    }

    /**
     * Fills msg's placeholders with num, obj and obj2 in that order; the level is checked again
     * before logging.
     */
    public static final void logDebugFormat(Class cls, String msg, Integer num, Object obj, Object obj2) {
        if (logger.isLoggable(2)) {
            Object[] formatArgs = {num, obj, obj2};
            msg = format(msg, Arrays.copyOf(formatArgs, formatArgs.length));
            if (logger.isLoggable(2)) {
                Log2.log(2, cls.getSimpleName(), msg);
            }
        }
    }

    /**
     * Uses key as the tag as given; num and num2 fill two placeholders in order.
     */
    public static final void logDebugTag(String key, String msg, Integer num, Integer num2) {
        if (logger.isLoggable(2)) {
            Object[] formatArgs = new Object[2];
            formatArgs[0] = num;
            formatArgs[1] = num2;
            String resolve = format(msg, Arrays.copyOf(formatArgs, formatArgs.length));
            Log2.log(2, key, resolve);
        }
    }

    /**
     * msg is logged without formatting, so a % in it prints as is.
     */
    public static final void logError(Class<?> clazz, String msg) {
        if (logger.isLoggable(6)) {
            String simpleName = clazz.getSimpleName();
            Log2.log(6, simpleName, msg);
        }
    }

    /**
     * Behaves like logErrorTagFormat: key is the tag and args fill msg.
     */
    public static final void logErrorFormat(String key, String msg, Object... args) {
        if (logger.isLoggable(6)) {
            String resolve = format(msg, Arrays.copyOf(args, args.length));
            Log2.log(6, key, resolve);
        }
    }

    public static final void logErrorTag(String key, String msg) {
        if (logger.isLoggable(6)) {
            Log2.log(6, key, msg);
        }
    }

    public static final void logErrorTagFormat(String tag, String messageFormat, Object... args) {
        if (logger.isLoggable(6)) {
            String resolve = format(messageFormat, Arrays.copyOf(args, args.length));
            Log2.log(6, tag, resolve);
        }
    }

    /**
     * The message goes unformatted, together with the throwable, to Log2.logThrowable.
     */
    public static final void logErrorThrowable(String key, String msg, Throwable t) {
        if (logger.isLoggable(6)) {
            Log2.logThrowable(6, key, msg, t);
        }
    }

    public static final void logErrorWithException(Class clazz, String msg, IOException t) {
        if (logger.isLoggable(6)) {
            String simpleName = clazz.getSimpleName();
            Log2.logThrowable(6, simpleName, msg, t);
        }
    }

    /**
     * A null Locale means String.format applies no localization. A format that does not match its
     * arguments throws, e.g. "%d" with a String, but only on paths whose level is enabled.
     */
    public static String format(String format, Object... args) {
        return String.format(null, format, Arrays.copyOf(args, args.length));
    }

    /**
     * Also reached from logWarningException, which passes LogSource as the class.
     */
    public static final void logWarning(Class clazz, String msg, Exception e) {
        if (logger.isLoggable(5)) {
            String simpleName = clazz.getSimpleName();
            Log2.logThrowable(5, simpleName, msg, e);
        }
    }

    /**
     * The level is checked here and again inside logWarning. The tag is always LogSource's simple
     * name, never one chosen by the caller.
     */
    public static final void logWarningException(Exception e, String messageFormat, Object... args) {
        if (logger.isLoggable(5)) {
            logWarning(LogSource.class, format(messageFormat, Arrays.copyOf(args, args.length)), e);
        }
    }

    /**
     * Tags with the class's simple name and logs at level 5 without an exception.
     */
    public static final void logWarningFormat(Class<?> clazz, String messageFormat, Object... args) {
        if (logger.isLoggable(5)) {
            String simpleName = clazz.getSimpleName();
            String resolve = format(messageFormat, Arrays.copyOf(args, args.length));
            Log2.log(5, simpleName, resolve);
        }
    }

    /**
     * Same as logWarningFormat, but with a string tag.
     */
    public static final void logWarningTag(String tag, String messageFormat, Object... args) {
        if (logger.isLoggable(5)) {
            String resolve = format(messageFormat, Arrays.copyOf(args, args.length));
            Log2.log(5, tag, resolve);
        }
    }
}
