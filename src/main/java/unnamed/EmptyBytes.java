/*
 * Shared zero-length byte array for callers needing an empty buffer.
 */
package unnamed;

public final class EmptyBytes {
    public static final byte[] EMPTY = new byte[0];
}
