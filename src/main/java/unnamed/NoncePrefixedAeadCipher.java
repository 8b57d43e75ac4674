/*
 * Encrypts with an AEAD built from the given key, writing a fresh random 24-byte nonce in front of
 * the sealed output, and decrypts by reading that prefix back.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class NoncePrefixedAeadCipher implements SymmetricCipher {
    public final AeadImpl aead;

    public NoncePrefixedAeadCipher(byte[] key) throws GeneralSecurityException {
        this.aead = new AeadImpl(key);
    }

    @Override // unnamed.SymmetricCipher
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        // 24-byte nonce prefix plus 16-byte tag
        ByteBuffer buffer = ByteBuffer.allocate(plaintext.length + 24 + 16);
        byte[] randomBytes = SecureRandoms.randomBytes(24);
        buffer.put(randomBytes);
        // For a 10-byte plaintext the buffer is 50 bytes: the nonce at 0 to 23, then 26 bytes of
        // sealed data.
        this.aead.seal(buffer, randomBytes, plaintext, associatedData);
        return buffer.array();
    }

    @Override // unnamed.SymmetricCipher
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // 40 is the nonce plus the tag, the least a valid output can be; shorter input yields null
        // rather than an exception.
        if (ciphertext.length < 40) {
            Logger.error("ciphertext too short");
            return null;
        }
        byte[] nonce = Arrays.copyOf(ciphertext, 24);
        return this.aead.open(ByteBuffer.wrap(ciphertext, 24, ciphertext.length - 24), nonce, associatedData);
    }
}
