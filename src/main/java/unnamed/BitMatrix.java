/*
 * Holds a width-by-height grid of bytes stored as rows, so each cell is bits[y][x], and prints it
 * as text; get, set and setBit all take x before y.
 */
package unnamed;

import java.lang.reflect.Array;

public final class BitMatrix {
    public final byte[][] bits;
    public final int width;
    public final int height;

    public BitMatrix(int width, int height) {
        // Array.newInstance with Byte.TYPE makes a zero-filled byte[height][width].
        this.bits = (byte[][]) Array.newInstance((Class<?>) Byte.TYPE, height, width);
        this.width = width;
        this.height = height;
    }

    public final byte get(int x, int y) {
        return this.bits[y][x];
    }

    public final void set(int x, int y, int value) {
        // Only the low eight bits are kept, so 257 stores 1 and 255 stores -1.
        this.bits[y][x] = (byte) value;
    }

    public final void setBit(int x, int y, boolean on) {
        this.bits[y][x] = on ? (byte) 1 : (byte) 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder((this.width * 2 * this.height) + 2);
        for (int y = 0; y < this.height; y++) {
            byte[] row = this.bits[y];
            for (int x = 0; x < this.width; x++) {
                byte b = row[x];
                // A 2-by-1 grid holding 1 and 0 prints as " 1 0" followed by a newline; any value
                // other than 0 or 1 prints as two spaces.
                if (b == 0) {
                    sb.append(" 0");
                } else if (b != 1) {
                    sb.append("  ");
                } else {
                    sb.append(" 1");
                }
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
