/*
 * Builds, once at class load, four registry entries for the Tink AES-EAX key type. The key-format
 * and template entries share one converted type URL, and the template entry also gets a fresh
 * EaxKeyReader.
 */
package unnamed;

public final class AesEaxKeys {
    public static final PrimitiveEntry aesEaxPrimitive;
    public static final KeyFormatEntry aesEaxKeyFormat;
    public static final TypedClassHolder aesEaxKeyManagerEntry;
    public static final KeyTemplateEntry aesEaxKeyTemplateEntry;

    static {
        TypeUrlBytes typeUrl = KeyTemplateRegistry.toBytes("type.googleapis.com/google.crypto.tink.AesEaxKey");
        aesEaxPrimitive = new PrimitiveEntry(AesEaxPrimitive.class);
        aesEaxKeyFormat = new KeyFormatEntry(typeUrl);
        aesEaxKeyManagerEntry = new TypedClassHolder(EaxKeyData.class);
        EaxKeyReader reader = new EaxKeyReader();
        aesEaxKeyTemplateEntry = new KeyTemplateEntry(typeUrl, reader);
    }
}
