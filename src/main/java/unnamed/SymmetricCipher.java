package unnamed;

import java.security.GeneralSecurityException;

/**
 * Interface for encrypt and decrypt with a symmetric key.
 */
public interface SymmetricCipher {
  /**
   * Encrypts a plaintext with the given symmetric key.
   *
   * @param plaintext plaintext to be encrypted
   * @param key symmetric key
   * @return ciphertext
   * @throws GeneralSecurityException thrown if plaintext can't be encrypted
   */
  byte[] encrypt(byte[] plaintext, byte[] key) throws GeneralSecurityException;

  /**
   * Decrypts a ciphertext with the given symmetric key.
   *
   * @param ciphertext ciphertext to be decrypted
   * @param key symmetric key
   * @return plaintext
   * @throws GeneralSecurityException thrown if ciphertext can't be decrypted
   */
  byte[] decrypt(byte[] ciphertext, byte[] key) throws GeneralSecurityException;
}
