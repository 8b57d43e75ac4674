/*
 * Generates AES-GCM key material. createKey fills a versioned key value with new random bytes, and
 * the format's key size sets how many. validateKeyFormat checks that size, parseKey reads a
 * serialized format, and keyFormats offers four named formats. Those formats come from
 * AesGcmKeyManager.newKeyData, so this factory and the manager share one format type.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This key factory generates new {@code AesGcmKey} keys from the given {@code AesGcmKeyFormat}.
 */
public final class AesGcmKeyFactory extends KeyTypeManager.KeyFactory {

  public AesGcmKeyFactory(Class cClass) {
    super(cClass);
  }

  @Override
  public MessageLite createKey(MessageLite format) throws GeneralSecurityException {
    AesGcmKeyFormat keyFormat = (AesGcmKeyFormat) format;
    GeneratedMessageLite.Builder keyBuilder = VersionedKeyValue.newBuilder();
    // The key length in bytes equals the format's key size, e.g. 16 gives a 16-byte key.
    byte[] randomBytes = Random.randBytes(keyFormat.getKeySize());
    ByteString randomBytesByteString = ByteString.copyFrom(0, randomBytes.length, randomBytes);
    // copyOnWrite is called before each direct write to the builder's instance, so the builder
    // mutates its own copy.
    keyBuilder.copyOnWrite();
    VersionedKeyValue.setKeyValue((VersionedKeyValue) keyBuilder.instance, randomBytesByteString);
    keyBuilder.copyOnWrite();
    VersionedKeyValue.resetVersion((VersionedKeyValue) keyBuilder.instance);
    return (VersionedKeyValue) keyBuilder.build();
  }

  @Override
  public MessageLite parseKey(ByteString byteString)
      throws InvalidProtocolBufferException {
    // The bytes are read as an AesGcmKeyFormat, not as a key; malformed input raises
    // InvalidProtocolBufferException.
    return AesGcmKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
  }

  @Override
  public void validateKeyFormat(MessageLite format) throws GeneralSecurityException {
    Validators.validateAesKeySize(((AesGcmKeyFormat) format).getKeySize());
  }

  @Override
  public Map<String, KeyTypeManager.KeyFactory.KeyFormat<AesGcmKeyFormat>> keyFormats()
      throws GeneralSecurityException {
    Map<String, KeyTypeManager.KeyFactory.KeyFormat<AesGcmKeyFormat>> result = new HashMap<>();
    // Each _RAW entry differs from its partner only in the RAW output prefix; the 128 names use 16
    // bytes and the 256 names 32.
    result.put(
        "AES128_GCM",
        AesGcmKeyManager.newKeyData(
                16,
            KeyTemplate.OutputPrefixType.TINK));
    result.put(
        "AES128_GCM_RAW",
        AesGcmKeyManager.newKeyData(
                16,
            KeyTemplate.OutputPrefixType.RAW));
    result.put(
        "AES256_GCM",
        AesGcmKeyManager.newKeyData(
                32,
            KeyTemplate.OutputPrefixType.TINK));
    result.put(
        "AES256_GCM_RAW",
        AesGcmKeyManager.newKeyData(
                32,
            KeyTemplate.OutputPrefixType.RAW));
    // Callers that try to add or remove formats get UnsupportedOperationException.
    return Collections.unmodifiableMap(result);
  }
}
