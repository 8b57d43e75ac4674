/*
 * Extends ChaChaEngine with the XChaCha20 construction. The first four nonce words are combined
 * with the key and permuted to derive a subkey. The final state holds the constants, that subkey,
 * the counter and the last two nonce words.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.util.Arrays;

public final class XChaCha20Engine extends ChaChaEngine
{
    

    public XChaCha20Engine(byte[] key, int rounds) throws InvalidKeyException{
    super(key,rounds);
    }
    @Override
    public final int getNonceSize()
    {
        return 24;
    }

    @Override
    public final int[] createInitialState(int initialCounter, int[] nonce)
    {
        if (nonce.length != 6)
        {
            // The nonce arrives as six 32-bit words, so 6 × 32 = 192 bits.
            throw new IllegalArgumentException(String.format("XChaCha20 uses 192-bit nonces, but got a %d-bit nonce", Integer.valueOf(nonce.length * 32)));
        }
        int[] x=new int[16];
        {
            final int[] key = (int[])this.key;
            int[] chachaInput = new int[16];
            System.arraycopy(ChaChaCore.constants, 0, chachaInput, 0, ChaChaCore.constants.length);
            System.arraycopy(key, 0, chachaInput, ChaChaCore.constants.length, 8);
            chachaInput[12] = nonce[0];
            chachaInput[13] = nonce[1];
            chachaInput[14] = nonce[2];
            chachaInput[15] = nonce[3];
            ChaChaCore.permute(chachaInput);
            // After the permutation, words 0–3 and 12–15 form the subkey. Moving words 12–15 into
            // slots 4–7 lets a copy of the first eight words capture exactly those.
            chachaInput[4] = chachaInput[12];
            chachaInput[5] = chachaInput[13];
            chachaInput[6] = chachaInput[14];
            chachaInput[7] = chachaInput[15];
            int[] chachaInitialState = Arrays.copyOf(chachaInput, 8);
            System.arraycopy(ChaChaCore.constants, 0, x, 0, ChaChaCore.constants.length);
            System.arraycopy(chachaInitialState, 0, x, ChaChaCore.constants.length, 8);
        }
        x[12] = initialCounter;
        // Word 13 is zeroed, and the last two nonce words fill words 14–15.
        x[13] = 0;
        x[14] = nonce[4];
        x[15] = nonce[5];
        return x;
    }
}
