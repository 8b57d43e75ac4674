/*
 * Builds four static entries when the class is first loaded. keyTemplate and keysetDeriver share
 * the byte form of the XChaCha20Poly1305 key type URL, converted once here, while keyManager and
 * primitiveWrapper are built from classes instead.
 */
package unnamed;

public final class XChaCha20Poly1305Keys {
    public static final PrimitiveEntry keyManager;
    public static final KeyFormatEntry keyTemplate;
    public static final TypedClassHolder primitiveWrapper;
    public static final KeyTemplateEntry keysetDeriver;

    static {
        ByteData typeUrl = KeyTemplateRegistry.toBytes("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        keyManager = new PrimitiveEntry(OutputPrefixTypes.class);
        keyTemplate = new KeyFormatEntry(typeUrl);
        primitiveWrapper = new TypedClassHolder(XChaChaKey.class);
        KeyTypeAdapter adapter = new KeyTypeAdapter(5);
        keysetDeriver = new KeyTemplateEntry(typeUrl, adapter);
    }
}
