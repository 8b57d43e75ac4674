/*
 * Turns a serialized AES-GCM key record into a built key object, and separately supplies a flag
 * saying whether a hardware bitmap copy fails on API 34. create checks the type URL and parses the
 * payload. It then requires version 0 and an AES key length, maps the output prefix type to a
 * variant, and assembles parameters, key bytes and the template's id requirement through a
 * builder. get shares no state with create.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class AesGcmKeyParser implements KeyParsers.Function, ValueSupplier {

    /**
     * Builds the message as prefix, value, suffix in that order, so ("id", "bad ", "!") throws
     * "bad id!"; it never returns normally.
     */
    public static void throwIllegalState(Object value, String prefix, Object suffix) {
        String message = new StringBuilder(prefix).append(value).append(suffix).toString();
        throw new IllegalStateException(message);
    }

    @Override
    public CryptoKey create(SerializedKey keyTemplate) throws GeneralSecurityException {
        VersionedKeyValue key;
        int keySize;
        // A mismatched type URL is reported and yields null rather than an exception, so callers
        // must handle a null key.
        if (!keyTemplate.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
            ErrorLog3.report("Wrong type URL in call to AesGcmParameters.parseParameters");
            return null;
        } else {
            try {
                key = VersionedKeyValue.parseFrom(keyTemplate.value, ParseRegistry.getEmptyRegistry());
            } catch (InvalidProtocolException e) {
                SharedUtils.fail("Parsing AesGcmKey failed");
                return null;
            }
            // Only version 0 passes; any other version throws before the key length is examined.
            if (key.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            } else {
                GcmKeyParameters.Variant variant = GcmKeyParameters.Variant.NO_PREFIX;
                keySize = key.getKeyValue().size();
                // Length is in bytes: 16, 24 or 32 pass, so a 20-byte key throws with its size in
                // the message.
                if (keySize != 16 && keySize != 24 && keySize != 32) {
                    throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySize));
                } else {
                    PrefixType prefixType = keyTemplate.outputPrefixType;
                    // Ordinal 1 gives TINK, 2 and 4 give CRUNCHY, 3 keeps the NO_PREFIX default,
                    // and 0 or any other ordinal throws.
                    switch (prefixType.ordinal()) {
                        case 1:
                            variant = GcmKeyParameters.Variant.TINK;
                            break;
                        case 2:
                        case 4:
                            variant = GcmKeyParameters.Variant.CRUNCHY;
                            break;
                        case 3:
                            break;
                        default:
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.label());
                    }
                    GcmKeyParameters parameters = new GcmKeyParameters(keySize, 12, 16, variant);
                    KeyParams.Builder builder = new KeyParams.Builder();
                    builder.keyMaterial = null;
                    builder.idRequirement = null;
                    builder.parameters = parameters;
                    ByteData keyBytes = ByteData.of(key.getKeyValue().toByteArray());
                    KeyMaterialHolder material = new KeyMaterialHolder(keyBytes);
                    builder.keyMaterial = material;
                    // The id requirement is copied from the template as it is, null included.
                    Integer idRequirement = keyTemplate.idRequirement;
                    builder.idRequirement = idRequirement;
                    return builder.build();
                }
            }
        }
    }

    // On API 34, reports whether copying a small bitmap to a hardware bitmap fails.
    @Override
    public Object get() {
        int sdk = Build.VERSION.SDK_INT;
        boolean copyFailed = false;
        if (sdk == 34) {
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            // The 1x1 ALPHA_8 source exists only to probe the copy and is recycled right after it.
            Bitmap copy = bitmap.copy(Bitmap.Config.HARDWARE, false);
            bitmap.recycle();
            if (copy == null) {
                copyFailed = true;
            }
            Log.isLoggable("GainmapWorkaroundCalc", 2);
            if (copy != null) {
                copy.recycle();
            }
        }
        // Autoboxed to Boolean; on any SDK level other than 34 the result is false.
        return copyFailed;
    }
}
