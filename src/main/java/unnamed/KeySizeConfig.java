/*
 * Protobuf-lite message with two int fields: keySize_ as field 1 and version_ as field 2. The
 * static block builds and registers one default instance. Builders start from that instance,
 * parseFrom uses it as the prototype, and dynamicMethod hands the runtime everything else it asks
 * for. Only keySize_ has a public getter here.
 */
package unnamed;

public final class KeySizeConfig extends GeneratedMessageLite<KeySizeConfig, KeySizeConfig.Builder> implements ConfigOrBuilder {
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    private static final KeySizeConfig DEFAULT_INSTANCE;
    private static volatile Parser<KeySizeConfig> PARSER;
    public static final int VERSION_FIELD_NUMBER = 2;
    private int keySize_;
    private int version_;

    @Override
    public final GeneratedMessageLite.Builder d() {
        return t();
    }

    @Override
    public final GeneratedMessageLite e() {
        return o();
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method) {
        // The runtime picks each operation by the ordinal of GeneratedMessageLite.MethodToInvoke,
        // so these case numbers must follow that enum's order; ordinal 0 answers the memoized
        // is-initialized query with 1.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The names in this array must match the private field names exactly, because the
                // runtime binds fields by these names.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"keySize_", "version_"});
            case 3:
                return new KeySizeConfig();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the parser is created once under the class lock, and the
                // volatile PARSER field makes the finished parser visible to other threads.
                Parser<KeySizeConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (KeySizeConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                Unreachable.fail();
                return null;
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<KeySizeConfig, Builder> implements ConfigOrBuilder {
        public Builder() {
            // Every builder starts from the shared default instance, so unset fields read as 0.
            super(KeySizeConfig.getDefaultInstance());
        }

        @Override
        public final GeneratedMessageLite U() {
            return h();
        }

        @Override
        public final GeneratedMessageLite e() {
            return defaultInstance;
        }
    }

    public static KeySizeConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Writes 64 straight into keySize_ on the instance it is given, without going through a
     * builder.
     */
    public static void setDefaultKeySize(KeySizeConfig instance) {
        KeySizeConfig keySizeConfig = instance;
        keySizeConfig.keySize_ = 64;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Bytes that do not form a valid message raise InvalidProtocolBufferException.
     */
    public static KeySizeConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (KeySizeConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    static {
        // Registering the instance by class lets the runtime find the default instance when it
        // builds or parses this type.
        KeySizeConfig keySizeConfig = new KeySizeConfig();
        DEFAULT_INSTANCE = keySizeConfig;
        GeneratedMessageLite.registerDefaultInstance(KeySizeConfig.class, keySizeConfig);
    }
}
