/*
 * Runs the ChaCha block permutation on a 16-word int state, and supplies its four constant words
 * and a helper that turns bytes into little-endian 32-bit words. All methods are static and work
 * on plain int arrays.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public final class ChaChaCore {
    public static final int[] CONSTANT_WORDS;

    static {
        // The sixteen constant bytes become four little-endian words.
        byte[] bArr = {101, 120, 112, 97, 110, 100, 32, 51, 50, 45, 98, 121, 116, 101, 32, 107};
        IntBuffer asIntBuffer = ByteBuffer.wrap(bArr).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        int[] iArr = new int[asIntBuffer.remaining()];
        asIntBuffer.get(iArr);
        CONSTANT_WORDS = iArr;
    }

    public static void quarterRound(int a, int b, int c, int d, int[] state) {
        state[a] = state[a] + state[b];
        state[d] = state[d] ^ state[a];
        // Java masks an int shift count to its low five bits, so >>> -16 shifts by 16, and each
        // such pair is a left rotation; the amounts are 16, 12, 8 and 7.
        int rotated16 = (state[d] << 16) | (state[d] >>> -16);
        state[d] = rotated16;
        state[c] = state[c] + rotated16;
        state[b] = state[b] ^ state[c];
        int rotated12 = (state[b] << 12) | (state[b] >>> -12);
        state[b] = rotated12;
        state[a] = state[a] + rotated12;
        state[d] = state[d] ^ state[a];
        int rotated8 = (state[d] << 8) | (state[d] >>> -8);
        state[d] = rotated8;
        state[c] = state[c] + rotated8;
        state[b] = state[b] ^ state[c];
        state[b] = (state[b] << 7) | (state[b] >>> -7);
    }

    public static void permute(int[] state) {
        // Ten passes of four column rounds and then four diagonal rounds make twenty rounds,
        // applied in place with no feed-forward of the input.
        for (int i = 0; i < 10; i++) {
            quarterRound(0, 4, 8, 12, state);
            quarterRound(1, 5, 9, 13, state);
            quarterRound(2, 6, 10, 14, state);
            quarterRound(3, 7, 11, 15, state);
            quarterRound(0, 5, 10, 15, state);
            quarterRound(1, 6, 11, 12, state);
            quarterRound(2, 7, 8, 13, state);
            quarterRound(3, 4, 9, 14, state);
        }
    }

    public static int[] bytesToIntArray(byte[] bytes) {
        IntBuffer intBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        // Bytes beyond the last multiple of four are dropped: 10 bytes give 2 words.
        int[] words = new int[intBuffer.remaining()];
        intBuffer.get(words);
        return words;
    }
}
