/*
 * Describes the AES-GCM key type to the key manager it extends. It gives the type name and reports
 * symmetric key material. It checks stored keys by version and byte length, parses serialized keys
 * and hands out AesGcmKeyFactory to create new ones. newKeyData is the shared helper that turns a
 * size and an output prefix into a format entry, and the factory's keyFormats uses it.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class AesGcmKeyManager extends KeyTypeManager {

  public AesGcmKeyManager(
          Class sKeyClass, PrimitiveFactory[] cPrimitiveClass) {
    super(sKeyClass, cPrimitiveClass);
  }

  @Override
  public TinkFipsUtil.AlgorithmFipsCompatibility getFipsStatus() {
    return TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO;
  }

  @Override
  public String getKeyType() {
    return "type.googleapis.com/google.crypto.tink.AesGcmKey";
  }

  @Override
  public void validateKey(MessageLite keyData) throws GeneralSecurityException {
    VersionedKeyValue key = (VersionedKeyValue) keyData;
    Validators.validateVersion(key.getVersion());
    // The size checked is the stored key's byte length, so a key made from a 16-byte format is
    // validated as 16.
    Validators.validateAesKeySize(key.getKeyValue().size());
  }

  @Override
  public KeyTypeManager.KeyFactory<AesGcmKeyFormat, VersionedKeyValue> keyFactory() {
    // Each call returns a new factory bound to AesGcmKeyFormat.
    return new AesGcmKeyFactory(AesGcmKeyFormat.class);
  }

  @Override
  public KeyData.KeyMaterialType getKeyMaterialType() {
    return KeyData.KeyMaterialType.SYMMETRIC;
  }

  @Override
  public MessageLite parseKey(ByteString byteString)
      throws InvalidProtocolBufferException {
    return VersionedKeyValue.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
  }

  public static KeyTypeManager.KeyFactory.KeyFormat<AesGcmKeyFormat> newKeyData(
      int keySize, KeyTemplate.OutputPrefixType outputPrefixType) {
    GeneratedMessageLite.Builder builder = AesGcmKeyFormat.newBuilder();
    builder.copyOnWrite();
    // The builder is used as in createKey: copyOnWrite comes before the size is written into its
    // instance.
    AesGcmKeyFormat.setKeySize((AesGcmKeyFormat) builder.instance, keySize);
    AesGcmKeyFormat format = (AesGcmKeyFormat) builder.build();
    return new KeyTypeManager.KeyFactory.KeyFormat<>(format, outputPrefixType);
  }

}
