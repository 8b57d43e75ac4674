/*
 * Base for a stream cipher keyed by a 32-byte key. Subclasses build a block state from a block
 * counter and nonce and set the nonce size. keyStreamBlock turns a state's first 16 words into 64
 * keystream bytes, and encrypt XORs input into output one block at a time, starting at counter.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public abstract class ChaChaEngine {
    public int counter;
    public final Object state;

    public abstract int[] chachaCore(int blockCounter, int[] nonce);

    public abstract int getNonceSize();

    /**
     * Rejects any key that is not exactly 32 bytes before storing it as an int array in state.
     */
    public ChaChaEngine(byte[] key, int initialCounter) throws InvalidKeyException {
        if (key.length != 32) {
            throw new InvalidKeyException("The key length in bytes must be 32.");
        }
        this.state = ChaChaCore.bytesToIntArray(key);
        this.counter = initialCounter;
    }

    /**
     * This constructor leaves state as a SimpleCache rather than key words, so it does not serve
     * the key-based path.
     */
    public ChaChaEngine() {
        this.counter = 300;
        this.state = new SimpleCache<>();
    }

    public ByteBuffer keyStreamBlock(int blockCounter, byte[] nonce) {
        int[] block = chachaCore(blockCounter, ChaChaCore.bytesToIntArray(nonce));
        // Permutes a copy and adds it word by word to the untouched state; int addition wraps
        // modulo 2^32.
        int[] mixed = (int[]) block.clone();
        ChaChaCore.permute(mixed);
        for (int index = 0; index < block.length; index++) {
            block[index] = block[index] + mixed[index];
        }
        ByteBuffer output = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        output.asIntBuffer().put(block, 0, 16);
        return output;
    }

    public void encrypt(byte[] nonce, ByteBuffer output, ByteBuffer input) throws GeneralSecurityException {
        if (nonce.length != getNonceSize()) {
            throw new GeneralSecurityException("The nonce length (in bytes) must be " + getNonceSize());
        }
        int remaining = input.remaining();
        int fullBlocks = remaining / 64;
        // Runs fullBlocks + 1 times: 150 bytes uses blocks counter and counter+1 for 64 bytes each
        // and counter+2 for the last 22. A length that is a multiple of 64 ends with a zero-length
        // XOR.
        for (int block = 0; block < fullBlocks + 1; block++) {
            ByteBuffer keyStream = keyStreamBlock(this.counter + block, nonce);
            if (block == fullBlocks) {
                ArrayUtil.xorBuffers(output, input, keyStream, remaining % 64);
            } else {
                ArrayUtil.xorBuffers(output, input, keyStream, 64);
            }
        }
    }
}
