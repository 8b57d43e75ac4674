package unnamed;

import java.security.GeneralSecurityException;

/**
 * Interface for MAC.
 */
public interface MessageAuthenticator {

  /**
   * Computes a MAC for the given data.
   */
  public byte[] authenticate(byte[] data) throws GeneralSecurityException;

  /**
   * Verifies that the given MAC value is a correct tag for the given data.
   */
  public void verify(byte[] mac, byte[] data) throws GeneralSecurityException;
}
