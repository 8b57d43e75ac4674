/*
 * Function object behind three interfaces, with separate behaviour for each method. accept starts
 * a countdown from an API response. evaluate applies a piecewise power curve to one channel value.
 * parseKey turns serialized key data into an HMAC key when type is 4 and into an
 * XChaCha20-Poly1305 key for any other type. In parseKey the key stays null unless parsing
 * succeeds. A wrong type URL or a caught parse exception goes to ErrorLog3 or ParseErrors instead,
 * so if those calls return, the result is null.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class ParseFunction
        implements KeyParser, Consumer2, RgbSpace.TransferCurve {
    public final int type;

    public ParseFunction(int i) {
        this.type = i;
    }

    @Override
    public void accept(Object obj) {
        ApiResponse response = (ApiResponse) obj;
        // A null response, missing data or a duration of zero or less starts nothing.
        if (response != null && response.getData() != null && response.getData().getDuration() > 0L) {
            long timestamp = response.getData().getTimestamp();
            String title = response.getData().getTitle();
            CountdownHelper.start(timestamp, response.getData().getDuration(), title);
        }
    }

    // sRGB-style encoding curve; the sign of the input is kept.
    @Override
    public double evaluate(double d) {
        double abs = Math.abs(d);
        double scale;
        // Example: 0.5 takes the power branch, (0.5^(1/2.4) − 0.05213) / 0.94787 ≈ 0.7354, while
        // 0.001 takes the linear branch, 0.001 / 0.07740 ≈ 0.01292.
        if (abs >= 0.0031308049535603718d) {
            abs = Math.pow(abs, 0.4166666666666667d) - 0.05213270142180095d;
            scale = 0.9478672985781991d;
        } else {
            scale = 0.07739938080495357d;
        }
        // copySign restores the input's sign, so −0.5 maps to about −0.7354.
        return Math.copySign(abs / scale, d);
    }

    @Override
    public AbstractItemDecorator parseKey(KeySerializationData serialization) throws GeneralSecurityException {
        AbstractItemDecorator key = null;
        switch (this.type) {
            case 4:
                // Type 4 accepts only the HMAC type URL; any other URL is reported and null is
                // returned.
                if (serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    try {
                        VersionedConfig keyProto = VersionedConfig.parseFrom(serialization.value, lz2.a());
                        // Keys of any version other than 0 are refused with a
                        // GeneralSecurityException.
                        if (keyProto.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // The builder fields are cleared, then filled: key size from the actual
                        // key bytes, tag size and hash from the stored params, and the variant
                        // from the output prefix.
                        HmacParams.Builder paramsBuilder = new HmacParams.Builder();
                        paramsBuilder.keySizeBytes = null;
                        paramsBuilder.tagSizeBytes = null;
                        paramsBuilder.hashType = null;
                        paramsBuilder.variant = HmacParams.Variant.DEFAULT;
                        paramsBuilder.keySizeBytes = keyProto.getKeyValue().size();
                        paramsBuilder.tagSizeBytes = keyProto.getParams().getTagSize();
                        paramsBuilder.hashType = HmacProtoConverter.toHashType(keyProto.getParams().getHash());
                        paramsBuilder.variant = HmacProtoConverter.toVariant(serialization.outputPrefix);
                        HmacParams params = paramsBuilder.build();
                        tn3.a hmacKeyBuilder = new tn3.a();
                        hmacKeyBuilder.b = null;
                        hmacKeyBuilder.c_3 = null;
                        hmacKeyBuilder.a = params;
                        byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                        // The key material is copied into a new ByteSequence before being wrapped
                        // as SecretBytes.
                        hmacKeyBuilder.b = new SecretBytes(ByteSequence.copyFrom(keyBytes));
                        hmacKeyBuilder.c_3 = serialization.idRequirement;
                        key = hmacKeyBuilder.a();
                    } catch (InvalidProtocolException | IllegalArgumentException unused) {
                        ParseErrors.report("Parsing HmacKey failed");
                    }
                } else {
                    ErrorLog3.report("Wrong type URL in call to HmacProtoSerialization.parseKey");
                }
                return key;
            default:
                // Types other than 4 accept only the XChaCha20-Poly1305 type URL; any other URL is
                // reported and null is returned.
                if (serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    try {
                        ParamsHolder keyProto = ParamsHolder.parseFrom(serialization.value, lz2.a());
                        if (keyProto.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        OutputPrefixKind prefixKind = serialization.outputPrefix;
                        // Ordinal mapping: 1 gives tink, 2 and 4 give crunchy, and 3 gives no
                        // prefix. Any other ordinal, 0 included, throws with the prefix's number.
                        int ordinal = prefixKind.ordinal();
                        OutputPrefixTypes.OutputPrefixType outputPrefixType;
                        if (ordinal == 1) {
                            outputPrefixType = OutputPrefixTypes.OutputPrefixType.tink;
                        } else if (ordinal == 2) {
                            outputPrefixType = OutputPrefixTypes.OutputPrefixType.crunchy;
                        } else if (ordinal == 3) {
                            outputPrefixType = OutputPrefixTypes.OutputPrefixType.noPrefix;
                        } else if (ordinal == 4) {
                            outputPrefixType = OutputPrefixTypes.OutputPrefixType.crunchy;
                        } else {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixKind.getNumber());
                        }
                        byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                        key = XChaChaKey.create(outputPrefixType, new SecretBytes(ByteSequence.copyFrom(keyBytes)), serialization.idRequirement);
                    } catch (InvalidProtocolException unused) {
                        ParseErrors.report("Parsing XChaCha20Poly1305Key failed");
                    }
                } else {
                    ErrorLog3.report("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
                }
                return key;
        }
    }
}
