/*
 * Holds one cryptographic object. The only constructor takes a Cipher, so signature, mac and
 * credential are always null and only cipher can carry a value.
 */
package unnamed;

import android.security.identity.IdentityCredential;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class CryptoObjectHolder {

        public final Signature signature = null;

        public final Cipher cipher;

        public final Mac mac;

        public final IdentityCredential credential;

        public CryptoObjectHolder(Cipher cryptoObject) {
            this.cipher = cryptoObject;
            this.mac = null;
            this.credential = null;
        }
    }
