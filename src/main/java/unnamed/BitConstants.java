package unnamed;

public final class BitConstants {
    public static final int zeroValue;
    public static final long packedMask;

    static {
        // Math.min(0, 1023) is always 0, so zeroValue is 0.
        int minValue = Math.min(0, 1023);
        zeroValue = minValue;
        // Low 50 bits set, the value shifted above them
        packedMask = 1125899906842623L | (((long) minValue) << 50);
    }
}
