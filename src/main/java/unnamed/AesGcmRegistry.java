/*
 * Builds the static registry entries for AES-GCM keys once, at class load. They are a key manager,
 * a primitive factory, and a format entry and a parser entry that share the byte form of the
 * AES-GCM key type URL.
 */
package unnamed;

public final class AesGcmRegistry {

    public static final KeyFormatEntry aesGcmKeyTemplate;

    public static final KeyTemplateEntry aesGcmKeyRegistration;

    public static final TypedClassHolder aesGcmPrimitiveFactory;
    public static final PrimitiveEntry aesGcmKeyManager;

    static {
        ByteData keyTemplate = KeyTemplateRegistry.toBytes("type.googleapis.com/google.crypto.tink.AesGcmKey");
        aesGcmKeyManager = new PrimitiveEntry(AesGcmKeyManager.class);
        aesGcmKeyTemplate = new KeyFormatEntry(keyTemplate);
        aesGcmPrimitiveFactory = new TypedClassHolder(AesGcmPrimitiveFactory.class);
        aesGcmKeyRegistration = new KeyTemplateEntry(keyTemplate, new AesGcmKeyParser());
    }

}
