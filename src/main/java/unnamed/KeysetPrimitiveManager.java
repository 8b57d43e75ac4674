/*
 * Wraps a PrimitiveSet of SymmetricCipher entries into a single SymmetricCipher. Encryption uses
 * the set's primary entry and puts its identifier bytes in front of the output. Decryption first
 * treats the first five bytes as an identifier and tries every entry registered under it on the
 * rest, then tries the entries registered under the empty identifier on the whole input, returning
 * the first success. The monitor loggers are chosen once, in the constructor.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.logging.Logger;

public final class KeysetPrimitiveManager implements PrimitiveFactory2 {

    /**
     * Records, at info level, entries whose identifier matched but whose decryption failed.
     */
    public static final Logger logger = Logger.getLogger(KeysetPrimitiveManager.class.getName());
    public static final KeysetPrimitiveManager instance = new KeysetPrimitiveManager();

    @Override
    public final Class<SymmetricCipher> getInputClass() {
        return SymmetricCipher.class;
    }

    @Override
    public final Class<SymmetricCipher> getPrimitiveClass() {
        return SymmetricCipher.class;
    }

    @Override
    public final Object createPrimitive(PrimitiveSet keysetHandle) throws GeneralSecurityException {
        return new KeysetPrimitive(keysetHandle);
    }

    public static final class KeysetPrimitive implements SymmetricCipher {

        public final PrimitiveSet<SymmetricCipher> keyset;

        public final MonitoringClient.Logger encryptMonitor;
        public final MonitoringClient.Logger decryptMonitor;

        public KeysetPrimitive(PrimitiveSet keyset) {
            this.keyset = keyset;
            // A set without annotations gets the no-op logger for both directions and skips the
            // monitoring-client lookup.
            if (keyset.annotations.entries.isEmpty()) {
                NoopMonitoringClient.NoopLogger monitor = NoopMonitoringClient.LOGGER;
                this.encryptMonitor = monitor;
                this.decryptMonitor = monitor;
                return;
            }
            // With annotations, the registered monitoring client is read from ListenerHolder,
            // falling back to ListenerHolder.EMPTY when none is registered.
            MonitoringClient monitoringClient = ListenerHolder.INSTANCE.listenerRef.get();
            if (monitoringClient == null) {
                monitoringClient = ListenerHolder.EMPTY;
            }

            NoopMonitoringClient.createLogger(keyset);
            NoopMonitoringClient.NoopLogger consumedMonitor = NoopMonitoringClient.LOGGER;
            monitoringClient.getClass();
            this.encryptMonitor = consumedMonitor;
            this.decryptMonitor = consumedMonitor;
        }

        @Override
        public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
            MonitoringClient.Logger monitor = encryptMonitor;
            PrimitiveSet<SymmetricCipher> currentKeyset = keyset;
            int keySize;
            try {
                PrimitiveSet.Entry<SymmetricCipher> primary = currentKeyset.primary;
                PrimitiveSet.Entry<SymmetricCipher> primary2 = primary;
                byte[] encryptedKeysetId = primary.identifier;
                // Output is a copy of the primary identifier followed by the inner ciphertext. For
                // example, a 5-byte identifier and a 40-byte inner result give 45 bytes, which
                // decrypt splits back at byte 5.
                byte[] ciphertext
                        = ArrayUtil.concatBytes(encryptedKeysetId == null ? null : Arrays.copyOf(encryptedKeysetId, encryptedKeysetId.length),
                        primary2.primitive.encrypt(plaintext, associatedData));
                byte[] array = ciphertext;
                int keyId = primary2.keyId;
                keySize = plaintext.length;
                monitor.getClass();
                return array;
            } catch (GeneralSecurityException exception) {
                monitor.getClass();
                throw exception;
            }
        }

        @Override
        public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
            byte[] decrypted2;
            PrimitiveSet<SymmetricCipher> currentKeyset = keyset;
            MonitoringClient.Logger decryptMonitor = this.decryptMonitor;

            // Only inputs longer than five bytes try the prefix pass; shorter ones go straight to
            // the unprefixed entries. When a matching entry fails, the failure is logged and the
            // next matching entry is tried.
            if (ciphertext.length > 5) {
                byte[] intValue = Arrays.copyOf(ciphertext, 5);
                byte[] direct = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);

                for (PrimitiveSet.Entry<SymmetricCipher> entry : currentKeyset.getPrimitive(intValue)) {
                    try {
                        decrypted2 = entry.primitive.decrypt(direct, associatedData);
                        decryptMonitor.getClass();
                        return decrypted2;
                    } catch (GeneralSecurityException e) {
                        KeysetPrimitiveManager.logger.info("ciphertext prefix matches a key, but cannot decrypt: " + e);
                    }
                }
            }

            // Entries with an empty identifier get the whole input, prefix included, and their
            // failures are ignored without logging.
            for (PrimitiveSet.Entry<SymmetricCipher> entry2 : currentKeyset.getPrimitive(EmptyBytes.EMPTY)) {
                try {
                    decrypted2 = entry2.primitive.decrypt(ciphertext, associatedData);
                    decryptMonitor.getClass();
                    return decrypted2;
                } catch (GeneralSecurityException ignored) {
                }
            }

            decryptMonitor.getClass();
            // Reached only when every candidate failed or none matched.
            ErrorReporter.fail("decryption failed");
            return null;
        }
    }
}
