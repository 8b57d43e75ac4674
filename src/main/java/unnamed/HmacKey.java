/*
 * Pairs HMAC parameters with the output prefix that tags a key's outputs. The nested builder
 * checks that parameters and key material are both set and that the material's length equals
 * keySizeBytes. It also checks that an ID requirement is given exactly when the variant is not
 * NO_PREFIX. From the variant and ID it derives the prefix and creates the key. The key material
 * is used only for the length check and is not passed to the key.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public final class HmacKey extends KeyBase {
    public final HmacParams parameters;
    public final ByteData outputPrefix;

    public static final class HmacKeyBuilder {
        public HmacParams parameters;
        public SecretBytesHolder keyMaterial;
        public Integer idRequirement;

        public final HmacKey build() throws GeneralSecurityException {
            HmacParams hmacParameters = this.parameters;
            if (hmacParameters == null || this.keyMaterial == null) {
                SecurityErrors.fail("Cannot build without parameters and/or key material");
                return null;
            }
            // The key material's byte length must equal the size the parameters declare, for
            // example 32 bytes when keySizeBytes is 32.
            if (hmacParameters.keySizeBytes != ((ByteData) this.keyMaterial.value).bytes.length) {
                SecurityErrors.fail("Key size mismatch");
                return null;
            }
            HmacParams.Variant variant = this.parameters.variant;
            // Variants other than NO_PREFIX embed the ID in the prefix, so they require one.
            if (variant != HmacParams.Variant.NO_PREFIX && this.idRequirement == null) {
                SecurityErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
                return null;
            }
            // NO_PREFIX has nowhere to put an ID, so supplying one is rejected.
            if (variant == HmacParams.Variant.NO_PREFIX && this.idRequirement != null) {
                SecurityErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
                return null;
            }
            ByteData prefix;
            if (variant == HmacParams.Variant.NO_PREFIX) {
                // NO_PREFIX outputs carry no tag, so the prefix is empty.
                prefix = ByteData.of(new byte[0]);
            } else if (variant == HmacParams.Variant.LEGACY || variant == HmacParams.Variant.CRUNCHY) {
                // Five bytes: marker 0, then the ID in ByteBuffer's default big-endian order; ID
                // 0x01020304 gives 00 01 02 03 04. LEGACY and CRUNCHY share this format.
                prefix = ByteData.of(ByteBuffer.allocate(5).put((byte) 0).putInt(this.idRequirement.intValue()).array());
            } else if (variant == HmacParams.Variant.TINK) {
                // Same five-byte layout with marker 1; ID 0x01020304 gives 01 01 02 03 04.
                prefix = ByteData.of(ByteBuffer.allocate(5).put((byte) 1).putInt(this.idRequirement.intValue()).array());
            } else {
                StringResourceSetter.throwWithValue(this.parameters.variant, "Unknown HmacParameters.Variant: ");
                return null;
            }
            return new HmacKey(this.parameters, prefix);
        }
    }

    public HmacKey(HmacParams hmacParameters, ByteData byteData) {
        this.parameters = hmacParameters;
        this.outputPrefix = byteData;
    }

    @Override
    public final ByteData getOutputPrefix() {
        return this.outputPrefix;
    }

    @Override
    public final KeyParameters getParameters() {
        return this.parameters;
    }
}
