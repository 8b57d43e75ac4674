package unnamed;

import java.lang.reflect.Array;

/**
 * Stored row-major as bits[y][x]; every accessor takes x first, then y.
 */
public final class BitMatrix {
    public final byte[][] bits;
    public final int width;
    public final int height;

    public BitMatrix(int i, int i2) {
        this.bits = (byte[][]) Array.newInstance((Class<?>) Byte.TYPE, i2, i);
        this.width = i;
        this.height = i2;
    }

    public final byte get(int i, int i2) {
        return this.bits[i2][i];
    }

    public final void set(int i, int i2, int i3) {
        this.bits[i2][i] = (byte) i3;
    }

    public final void setBit(int i, int i2, boolean z) {
        this.bits[i2][i] = z ? (byte) 1 : (byte) 0;
    }

    @Override
    public final String toString() {
        // Capacity covers two characters per cell; newlines add one per row, so the buffer may
        // grow.
        StringBuilder sb = new StringBuilder((this.width * 2 * this.height) + 2);
        int i = this.height;
        for (int i2 = 0; i2 < i; i2++) {
            byte[] bArr = this.bits[i2];
            int i3 = this.width;
            for (int i4 = 0; i4 < i3; i4++) {
                byte b = bArr[i4];
                // A cell holding neither 0 nor 1 prints as blank, so unset cells can be told from
                // zeros.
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
