/*
 * Packs a start/end pair into one long (start in the high 32 bits, end in the low 32), clamps such
 * a packed range into [0, size], and maps Android KeyEvents to a key value and a small event-type
 * number.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventUtilsKt {
    public static final long packRange(int start, int end) {
        if (!(start >= 0 && end >= 0)) {
            ArgumentChecks.throwIllegalArgument("start and end cannot be negative. [start: " + start + ", end: " + end + "]");
        }
        // Example: packRange(3, 7) gives 3 << 32 | 7 = 0x0000000300000007. Masking end with
        // 0xffffffffL keeps its sign extension out of the high half.
        long range = ((long) start << 32) | (end & 0xffffffffL);
        int marker = TextRangeDefaults.marker;
        return range;
    }

    public static final long coerceRange(int size, long range) {
        int marker = TextRangeDefaults.marker;
        // Each end is clamped into [0, size]. Example: size 5 and range (-2, 9) become (0, 5). An
        // already-valid range comes back as the same long without repacking.
        int coercedStart = ((int) (range >> 32)) < 0 ? 0 : (int) (range >> 32);
        if (coercedStart > size) {
            coercedStart = size;
        }
        int end = (int) (range & 0xffffffffL);
        int coercedEnd = end < 0 ? 0 : end;
        if (coercedEnd > size) {
            coercedEnd = size;
        }
        return (coercedStart == ((int) (range >> 32)) && coercedEnd == ((int) (range & 0xffffffffL))) ? range : packRange(coercedStart, coercedEnd);
    }

    public static final long toKey(KeyEvent toKey) {
        return KeyCodes.fromKeyCode(toKey.getKeyCode());
    }

    public static final int keyEventType(KeyEvent keyEventType) {
        // KeyEvent.ACTION_DOWN (0) maps to 2, ACTION_UP (1) maps to 1, and any other action maps
        // to 0.
        int action = keyEventType.getAction();
        int eventType = 0;
        if (action != 0) {
            if (action == 1) {
                eventType = 1;
            }
            return eventType;
        }
        return 2;
    }
}
