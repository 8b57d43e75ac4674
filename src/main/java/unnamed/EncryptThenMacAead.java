/*
 * Encrypts with a cipher and then authenticates with a MAC, producing the ciphertext followed by a
 * tag of tagLength bytes. The MAC covers the associated data, the ciphertext and the associated
 * data's length in bits. decrypt checks the MAC before decrypting.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class EncryptThenMacAead implements SymmetricCipher {
    public final CipherPrimitive cipher;
    public final MacPrimitive mac;
    public final int tagLength;

    public EncryptThenMacAead(CipherPrimitive cipher, MacPrimitive mac, int tagLength) {
        this.cipher = cipher;
        this.mac = mac;
        this.tagLength = tagLength;
    }

    @Override 
    public final byte[] encrypt(byte[] plaintext, byte[] aad) throws GeneralSecurityException {
        byte[] encrypted = cipher.encrypt(plaintext);
        if (aad == null) {
            aad = new byte[0];
        }
        // The length field is 8 big-endian bytes counting bits, so 16 bytes of aad gives 128; the
        // long multiply avoids int overflow.
        byte[] macInput = ArrayUtil.concatBytes(aad, encrypted, Arrays.copyOf(ByteBuffer.allocate(8).putLong(aad.length * 8L).array(), 8));
        return ArrayUtil.concatBytes(encrypted, mac.computeMac(macInput));
    }

    @Override 
    public final byte[] decrypt(byte[] ciphertext, byte[] aad) throws GeneralSecurityException {
        int length = ciphertext.length;
        int tagLen = this.tagLength;
        // For example, 100 bytes with a 32-byte tag split into 68 bytes of ciphertext and the
        // final 32 bytes as the tag.
        if (length >= tagLen) {
            byte[] encrypted = Arrays.copyOfRange(ciphertext, 0, ciphertext.length - tagLen);
            byte[] tag = Arrays.copyOfRange(ciphertext, ciphertext.length - tagLen, ciphertext.length);
            if (aad == null) {
                aad = new byte[0];
            }
            byte[] macInput = ArrayUtil.concatBytes(aad, encrypted, Arrays.copyOf(ByteBuffer.allocate(8).putLong(aad.length * 8L).array(), 8));
            mac.verifyMac(tag, macInput);
            return cipher.decrypt(encrypted);
        }
        CryptoChecks.fail("ciphertext too short");
        return null;
    }
}
