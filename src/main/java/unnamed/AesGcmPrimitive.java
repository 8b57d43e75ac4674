/*
 * Encrypts with a fresh random 12-byte nonce and puts that nonce in front of the output. encrypt
 * sizes one buffer for nonce, ciphertext and the 16-byte tag, then lets NonceAesGcm write after
 * the nonce. decrypt splits the same 12 bytes back off and passes the rest.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class AesGcmPrimitive implements SymmetricCipher {
   public final NonceAesGcm cipher;

   public AesGcmPrimitive(byte[] key) throws GeneralSecurityException {
      this.cipher = new NonceAesGcm(key);
   }

   @Override
   public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
      // The buffer is sized for nonce, plaintext and tag; for example, 100 plaintext bytes give a
      // 128-byte result.
      ByteBuffer output = ByteBuffer.allocate(plaintext.length + 12 + 16);
      byte[] nonce = RandomBytes.generate(12);
      output.put(nonce);
      this.cipher.encrypt(output, nonce, plaintext, associatedData);
      return output.array();
   }

   @Override
   public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
      // 28 is the 12-byte nonce plus the 16-byte tag, so any shorter input cannot hold both even
      // with an empty plaintext.
      if (ciphertext.length < 28) {
         ErrorReporter.fail("ciphertext too short");
         return null;
      } else {
         byte[] nonce = Arrays.copyOf(ciphertext, 12);
         // The wrapped view starts after the nonce and shares the caller's array instead of
         // copying it.
         ByteBuffer input = ByteBuffer.wrap(ciphertext, 12, ciphertext.length - 12);
         return this.cipher.decrypt(input, nonce, associatedData);
      }
   }
}
