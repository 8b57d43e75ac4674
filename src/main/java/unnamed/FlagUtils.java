/*
 * Tests whether bit 15 (value 32768, 0x8000) is set in flags.
 */
package unnamed;

public final class FlagUtils {
    public static boolean isBit15Set(int flags) {
        return (32768 & flags) != 0;
    }
}
