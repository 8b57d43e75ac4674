/*
 * Fills the 16-word ChaCha20 starting block for one counter and nonce. The ChaChaCore constant
 * words come first and the eight key words follow them. Word 12 holds the block counter and words
 * 13 to 15 hold the three nonce words.
 */
package unnamed;

import java.security.InvalidKeyException;

public final class ChaCha20Engine extends ChaChaCipherBase {
    @Override
    public final int[] createInitialState(int counter, int[] nonce) {
        // The nonce length is counted in 32-bit words, so a 2-word nonce is reported as a 64-bit
        // nonce.
        if (nonce.length != 3) {
            String message = String.format("ChaCha20 uses 96-bit nonces, but got a %d-bit nonce",
                    Integer.valueOf(nonce.length * 32));
            throw new IllegalArgumentException(message);
        }
        int[] iArr = new int[16];
        int[] key2 = (int[]) this.key;
        int[] constants = ChaChaCore.CONSTANT_WORDS;
        System.arraycopy(constants, 0, iArr, 0, constants.length);
        System.arraycopy(key2, 0, iArr, constants.length, 8);
        iArr[12] = counter;
        System.arraycopy(nonce, 0, iArr, 13, nonce.length);
        return iArr;
    }

    @Override
    public final int getNonceSize() {
        return 12;
    }

    /**
     * @param keyBytes the key for the algorithm
     * @param initialCounter the initial counter value to use while encrypting or decrypting
     */
    public ChaCha20Engine(byte[] keyBytes, int initialCounter) throws InvalidKeyException {
        super(keyBytes, initialCounter);
    }
}
