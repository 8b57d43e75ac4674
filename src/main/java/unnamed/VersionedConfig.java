/*
 * A protobuf-lite message with three fields: version (number 1, an int), params (number 2, a
 * ParamsMessage) and keyValue (number 3, bytes). One default instance is built at class load. The
 * static setters and clearVersion change the fields of a given message. The runtime calls m for
 * the field layout, new instances, builders, the default instance or the parser.
 */
package unnamed;

public final class VersionedConfig extends GeneratedMessageLite<VersionedConfig, VersionedConfig.Builder> implements MessageLiteOrBuilder {
    private static final VersionedConfig DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int PARAMS_FIELD_NUMBER = 2;
    /**
     * Built lazily in m and shared; it is volatile so that a parser set under the lock is seen by
     * threads reading without it.
     */
    private static volatile Parser<VersionedConfig> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private ParamsMessage params_;
    private ByteString keyValue_ = ByteString.b;
    private int version_;

    /**
     * Builder for this message, started from the default instance.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<VersionedConfig, VersionedConfig.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(VersionedConfig.defaultInstance());
        }

        @Override
        public final GeneratedMessageLite e() {
            return a;
        }

        @Override
        public final GeneratedMessageLite U() {
            return h();
        }
    }

    public static VersionedConfig defaultInstance() {
        return VersionedConfig.DEFAULT_INSTANCE;
    }

    public static void setParams(VersionedConfig config, ParamsMessage params) {
        // getClass on each argument throws NullPointerException for null, so neither a null
        // message nor null params gets stored.
        config.getClass();
        params.getClass();
        config.params_ = params;
    }

    public static void setKeyValue(VersionedConfig config, ByteString.f keyValue) {
        config.getClass();
        config.keyValue_ = keyValue;
    }

    public static VersionedConfig getDefaultInstance() {
        return VersionedConfig.DEFAULT_INSTANCE;
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    /**
     * Never null: unset params read as ParamsMessage's default instance.
     */
    public final ParamsMessage getParams() {
        ParamsMessage params = this.params_;
        return params == null ? ParamsMessage.getDefaultInstance() : params;
    }

    public final int getVersion() {
        return this.version_;
    }

    public static VersionedConfig.Builder newBuilder() {
        VersionedConfig defaultConfig = VersionedConfig.DEFAULT_INSTANCE;
        return (VersionedConfig.Builder)defaultConfig.l();
    }

    /**
     * Parses against the default instance; malformed bytes raise InvalidProtocolBufferException.
     */
    public static VersionedConfig parseFrom(ByteString byteString0, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.v(VersionedConfig.DEFAULT_INSTANCE, byteString0, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite.Builder d() {
        return this.t();
    }

    @Override
    public final GeneratedMessageLite e() {
        return this.o();
    }

    @Override
    public final Object m(GeneratedMessageLite.MethodToInvoke method) {
        Parser messageParser0;
        // The request is chosen by MethodToInvoke order. Case 0 returns 1 (the message counts as
        // initialized) and case 1 returns null. Case 2 lists version_, params_ and keyValue_ in
        // field order, 3 gives a new message, 4 a new builder, 5 the default instance and 6 the
        // shared parser. Any other value goes to UnexpectedCase.fail.
        switch(method.ordinal()) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                return new RawMessageInfo(VersionedConfig.DEFAULT_INSTANCE, "", new Object[]{"version_", "params_", "keyValue_"});
            }
            case 3: {
                return new VersionedConfig();
            }
            case 4: {
                return new VersionedConfig.Builder();
            }
            case 5: {
                return VersionedConfig.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked creation: PARSER is read once outside the lock and again inside
                // it, so concurrent first calls share one parser.
                Parser messageParser1 = VersionedConfig.PARSER;
                if(messageParser1 == null) {
                    synchronized(VersionedConfig.class) {
                        messageParser0 = VersionedConfig.PARSER;
                        if(messageParser0 == null) {
                            Parser messageParser2 = new GeneratedMessageLite.b<>();
                            VersionedConfig.PARSER = messageParser2;
                            return messageParser2;
                        }
                    }
                    return messageParser0;
                }
                return messageParser1;
            }
        }
        UnexpectedCase.fail();
        return null;
    }

    static {
        // The default instance exists before it is registered with the class and before any call
        // to defaultInstance.
        DEFAULT_INSTANCE = new VersionedConfig();
        GeneratedMessageLite.x(VersionedConfig.class, VersionedConfig.DEFAULT_INSTANCE);
    }

    public static void clearVersion(VersionedConfig config) {
        // Resets version to 0, the value an unset int field reads as.
        config.version_ = 0;
    }
}
