/*
 * Gates push logging by a shared level and prefixes tags and messages; it also builds and copies
 * float animation states.
 */
package unnamed;

import com.meizu.cloud.pushinternal.DebugLogger;

public final class PushLogger {

    /**
     * Error output needs level 1, debug 2 and info 3; the default 0 logs nothing.
     */
    public static int logLevel;

    public static AnimState createFloatState(float value, float velocity, int mask) {
        // When mask has the 2 bit set, the given velocity is ignored and 0 is used.
        float initialVelocity = (mask & 2) != 0 ? 0.0F : velocity;
        Float boxedValue = value;
        FloatVector velocityVector = new FloatVector(initialVelocity);
        TypeConverter converter = Converters.FLOAT;
        // Both time fields start at Long.MIN_VALUE and running starts false.
        return new AnimState<>(converter, boxedValue, velocityVector, Long.MIN_VALUE, Long.MIN_VALUE, false);
    }

    /**
     * Puts the calling thread's name in front: thread "main" with "x=%d" and 5 gives "main|x=5". A
     * bad format string throws from String.format.
     */
    public static String formatMessage(String message, Object... args) {
        Thread ct = Thread.currentThread();
        String content = String.format(message, args);
        String threadMessage = "";
        threadMessage += ct.getName() + "|";
        threadMessage += content;

        return threadMessage;
    }

    public static void logDebug(String tag, String info, Object... obj) {
        // The level check comes before formatting, so disabled levels skip String.format.
        if (logLevel >= 2) {
            DebugLogger.d(TextJoiner.concat("PushTracker->", tag), formatMessage(info, obj));
        }
    }

    public static void logError(String tag, String info, Object... obj) {
        if (logLevel >= 1) {
            DebugLogger.e(TextJoiner.concat("PushTracker->", tag), formatMessage(info, obj));
        }
    }

    public static void logInfo(String tag, String info, Object... obj) {
        if (logLevel >= 3) {
            DebugLogger.i(TextJoiner.concat("PushTracker->", tag), formatMessage(info, obj));
        }
    }

    public static AnimState copyWithValue(AnimState state, float value) {
        // Velocity, times and running are copied and only the value changes; a velocity that is
        // not a FloatVector fails the cast.
        float velocity = ((FloatVector) state.velocity).value;
        long frameTime = state.frameTime;
        long finishTime = state.finishTime;
        boolean running = state.running;
        return new AnimState<>(state.converter, Float.valueOf(value), new FloatVector(velocity), frameTime, finishTime, running);
    }

}
