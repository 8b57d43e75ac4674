/*
 * Protobuf-lite style message holding an int version (field 1), a byte string keyValue (field 2)
 * and a nested SettingsParams (field 3). Static setters change a message in place, and handle
 * answers the runtime's operation requests for instances, builders, the schema and the parser. The
 * default instance is registered in the static block, after its own initializer has already run.
 */
package unnamed;

public final class KeyValueConfig extends GeneratedMessageLite<KeyValueConfig, KeyValueConfig.Builder> implements MessageView {
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 3;
    /**
     * Created lazily in handle under the class lock; volatile makes the double-checked read there
     * safe.
     */
    private static volatile MessageParser<KeyValueConfig> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final KeyValueConfig DEFAULT_INSTANCE = new KeyValueConfig();
    private int version_ = 0;
    private ByteString keyValue_ = ByteString.EMPTY;
    private SettingsParams params_;

    static {
        GeneratedMessageLite.registerDefaultInstance(KeyValueConfig.class, DEFAULT_INSTANCE);
    }

    public static void clearVersion(KeyValueConfig config) {
        config.version_ = 0;
    }

    /**
     * Stores the given byte string directly, with no null check, unlike setParams.
     */
    public static void setKeyValue(KeyValueConfig config, ByteString.Literal keyValue) {
        config.keyValue_ = keyValue;
    }

    public static void setParams(KeyValueConfig config, SettingsParams params) {
        // getClass() serves as a null check: a null params throws NullPointerException before the
        // field changes.
        params.getClass();
        config.params_ = params;
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final SettingsParams getParams() {
        SettingsParams settingsParams = this.params_;
        // An unset params reads as the shared default instance, so callers never get null here.
        return settingsParams == null ? SettingsParams.getDefaultInstance() : settingsParams;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final GeneratedMessageLite.BaseBuilder builder() {
        return newBuilderInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultMessage() {
        return defaultMessage();
    }

    /**
     * Starts from the default instance as its prototype.
     */
    public static final class Builder extends GeneratedMessageLite.BaseBuilder<KeyValueConfig, Builder> implements MessageView {
        public Builder() {
            super(KeyValueConfig.getDefaultInstance());
        }

        @Override
        public final GeneratedMessageLite buildMessage() {
            return buildInternal();
        }

        @Override
        public final GeneratedMessageLite getDefaultMessage() {
            return defaultInstance;
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyValueConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object handle(GeneratedMessageLite.Operation operation) {
        // Ordinals map as follows: 0 returns the byte 1, 1 returns null, 2 the field layout, 3 a
        // fresh empty message, 4 a new Builder, 5 the shared default and 6 the parser; anything
        // else fails through Unreachable.
        int ordinal = operation.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal != 5) {
                                if (ordinal != 6) {
                                    Unreachable.fail();
                                    return null;
                                }
                                // Double-checked locking: the unlocked read is the fast path, and
                                // the second read under the lock stops two threads from each
                                // creating a parser.
                                MessageParser<KeyValueConfig> messageParser = PARSER;
                                if (messageParser == null) {
                                    synchronized (KeyValueConfig.class) {
                                        messageParser = PARSER;
                                        if (messageParser == null) {
                                            messageParser = new GeneratedMessageLite.DefaultParser<>();
                                            PARSER = messageParser;
                                        }
                                    }
                                }
                                return messageParser;
                            }
                            return DEFAULT_INSTANCE;
                        }
                        return new Builder();
                    }
                    return new KeyValueConfig();
                }
                // Field member names are listed in field-number order 1, 2, 3.
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_", "params_"});
            }
            return null;
        }
        return (byte) 1;
    }

    public static KeyValueConfig parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        // Decodes against DEFAULT_INSTANCE; malformed input surfaces as InvalidProtocolException.
        return (KeyValueConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }
}
