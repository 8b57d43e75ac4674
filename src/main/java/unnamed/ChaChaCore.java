package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public final class ChaChaCore {
    /**
     * Four words made from the 16 bytes below, read little-endian.
     */
    public static final int[] CONSTANT_WORDS;

    static {
        byte[] bArr = {101, 120, 112, 97, 110, 100, 32, 51, 50, 45, 98, 121, 116, 101, 32, 107};
        IntBuffer asIntBuffer = ByteBuffer.wrap(bArr).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        int[] iArr = new int[asIntBuffer.remaining()];
        asIntBuffer.get(iArr);
        CONSTANT_WORDS = iArr;
    }

    /**
     * Mutates four slots of the array in place. Java shifts use only the low five bits, so >>> -16
     * acts as >>> 16, and each pair is a left rotation by 16, 12, 8 and 7.
     */
    public static void quarterRound(int i, int i2, int i3, int i4, int[] iArr) {
        iArr[i] = iArr[i] + iArr[i2];
        iArr[i4] = iArr[i4] ^ iArr[i];
        int i5 = (iArr[i4] << 16) | (iArr[i4] >>> -16);
        iArr[i4] = i5;
        iArr[i3] = iArr[i3] + i5;
        iArr[i2] = iArr[i2] ^ iArr[i3];
        int i6 = (iArr[i2] << 12) | (iArr[i2] >>> -12);
        iArr[i2] = i6;
        iArr[i] = iArr[i] + i6;
        iArr[i4] = iArr[i4] ^ iArr[i];
        int i7 = (iArr[i4] << 8) | (iArr[i4] >>> -8);
        iArr[i4] = i7;
        iArr[i3] = iArr[i3] + i7;
        iArr[i2] = iArr[i2] ^ iArr[i3];
        iArr[i2] = (iArr[i2] << 7) | (iArr[i2] >>> -7);
    }

    public static void permute(int[] iArr) {
        // Each pass runs four column quarter rounds and then four diagonal ones; there are ten
        // passes.
        for (int i = 0; i < 10; i++) {
            quarterRound(0, 4, 8, 12, iArr);
            quarterRound(1, 5, 9, 13, iArr);
            quarterRound(2, 6, 10, 14, iArr);
            quarterRound(3, 7, 11, 15, iArr);
            quarterRound(0, 5, 10, 15, iArr);
            quarterRound(1, 6, 11, 12, iArr);
            quarterRound(2, 7, 8, 13, iArr);
            quarterRound(3, 4, 9, 14, iArr);
        }
    }

    /**
     * Reads little-endian, and bytes past a multiple of four are dropped: 10 bytes give 2 ints.
     */
    public static int[] bytesToIntArray(byte[] bArr) {
        IntBuffer asIntBuffer = ByteBuffer.wrap(bArr).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        int[] iArr = new int[asIntBuffer.remaining()];
        asIntBuffer.get(iArr);
        return iArr;
    }
}
