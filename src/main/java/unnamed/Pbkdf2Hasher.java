/*
 * Derives a key from a password and salt with PBKDF2 at a fixed 10,000 iterations, using
 * HMAC-SHA256 or HMAC-SHA1.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public abstract class Pbkdf2Hasher {
	private static final int ITERATIONS = 10000;
	private static final String TAG = "PBKDF2";

	/**
	 * Implements PBKDF2 Key Derivation Function.
	 * @return The derived key, or an empty array if derivation fails
	 */
	public static byte[] pbkdf2(char[] password, byte[] salt, int keyLength,boolean useSHA256) {
		try {
			// keyLength is in bits, so 256 yields 32 bytes. PBEKeySpec throws on a null or empty
			// salt or a non-positive length, and those exceptions are not caught here.
			PBEKeySpec pbeKeySpec = new PBEKeySpec(password, salt, ITERATIONS, keyLength);
			SecretKeyFactory pbkdf2 = null;
			if(useSHA256){
				pbkdf2 = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
			}else {
				pbkdf2 = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			}
			return pbkdf2.generateSecret(pbeKeySpec).getEncoded();
		} catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
			HashUtil.logError(TAG,"pbkdf exception : "+e.getMessage());
			// An empty array signals failure, so callers must check the length before using the
			// key.
			return new byte[0];
		}
	}

}
