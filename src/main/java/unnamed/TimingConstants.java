/*
 * Records System.nanoTime once at class load as a start reference.
 */
package unnamed;

public final class TimingConstants {

    public static final long startNanoTime;

    public static final int zeroValue = 0;

    static {
        startNanoTime = System.nanoTime();
    }
}
