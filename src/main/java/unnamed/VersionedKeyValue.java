/*
 * Lite protobuf message with an int version as field 1 and a byte-string value as field 3. One
 * default instance, created in the static block, backs parsing, builders and the field layout. The
 * dynamic-method switch answers base-class requests by ordinal, and static helpers write the
 * fields directly.
 */
package unnamed;

public final class VersionedKeyValue extends GeneratedMessageLite<VersionedKeyValue, VersionedKeyValue.Builder>
        implements ProtoMessageOrBuilder {
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static volatile MessageParser<VersionedKeyValue> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    /**
     * A fresh message starts with the empty byte string rather than null.
     */
    private ByteString keyValue_ = ByteString.EMPTY;

    public static void clearVersion(VersionedKeyValue versionedKeyValue) {
        versionedKeyValue.version_ = 0;
    }

    public static void setKeyValue(VersionedKeyValue versionedKeyValue, ByteString.f value) {
        // getClass here serves only to throw NullPointerException when the message is null.
        versionedKeyValue.getClass();
        versionedKeyValue.keyValue_ = value;
    }

    static {
        // The default instance must be created and registered before parseFrom, newBuilder or the
        // method switch use it.
        VersionedKeyValue versionedKeyValue = new VersionedKeyValue();
        DEFAULT_INSTANCE = versionedKeyValue;
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue.class, versionedKeyValue);
    }

    /**
     * Parses with the given extension registry through the default instance and throws
     * InvalidProtocolException on malformed bytes.
     */
    public static VersionedKeyValue parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getVersion() {
        return this.version_;
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<VersionedKeyValue, Builder> implements ProtoMessageOrBuilder {
        public Builder() {
            super(VersionedKeyValue.getDefaultInstance());
        }

        @Override
        public final GeneratedMessageLite U() {
            return h();
        }

        @Override
        public final GeneratedMessageLite e() {
            return a;
        }
    }

    public static VersionedKeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final GeneratedMessageLite.Builder d() {
        return t();
    }

    @Override
    public final GeneratedMessageLite e() {
        return o();
    }

    @Override
    public final Object m(GeneratedMessageLite.MethodToInvoke method) {
        // Each ordinal answers one base-class request: a fixed byte, null, the field layout naming
        // version_ and keyValue_, a new message, a new builder, the default instance, or the
        // shared parser.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new VersionedKeyValue();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once the parser exists,
                // and the second read inside the lock stops two threads from each creating one.
                MessageParser<VersionedKeyValue> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (VersionedKeyValue.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedMessageLite.b<>();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                // Any other ordinal goes to the unsupported-operation helper.
                ThrowHelper.unsupported();
                return null;
        }
    }
}
