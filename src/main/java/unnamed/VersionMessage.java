/*
 * A protocol buffer lite message with one int field, version, at field number 1. The shared
 * default instance is registered with the runtime when the class loads. Parsing, building and
 * field access go through dynamicMethod, which answers each runtime request by its ordinal.
 */
package unnamed;

public final class VersionMessage extends GeneratedMessageLite<VersionMessage, VersionMessage.Builder> implements MessageLiteOrBuilder {
    private static final VersionMessage DEFAULT_INSTANCE = new VersionMessage();
    /**
     * The parser is created on first request and then shared. volatile makes that lazy publication
     * visible across threads.
     */
    private static volatile Parser<VersionMessage> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;

    public static final class Builder extends GeneratedMessageLite.Builder<VersionMessage, Builder> implements MessageLiteOrBuilder {

        @Override
        public final GeneratedMessageLite build() {
            return buildPartial();
        }

        @Override
        public final GeneratedMessageLite getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(VersionMessage.class, DEFAULT_INSTANCE);
    }

    public static VersionMessage parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (VersionMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static VersionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method) {
        // Ordinals follow the runtime's MethodToInvoke order: memoized initialised flag, its
        // setter, message info, new instance, new builder, default instance, then parser.
        int iOrdinal = method.ordinal();
        if (iOrdinal == 0) {
            return (byte) 1;
        }
        if (iOrdinal == 1) {
            return null;
        }
        if (iOrdinal == 2) {
            // The message info names the Java field version_ so the runtime can read and write it.
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_"});
        }
        if (iOrdinal == 3) {
            return new VersionMessage();
        }
        if (iOrdinal == 4) {
            return new Builder(DEFAULT_INSTANCE);
        }
        if (iOrdinal == 5) {
            return DEFAULT_INSTANCE;
        }
        if (iOrdinal == 6) {
            // The field is read once outside the lock and again inside it, so only one parser is
            // ever created even when several threads ask at once.
            Parser messageParser = PARSER;
            if (messageParser == null) {
                synchronized (VersionMessage.class) {
                    messageParser = PARSER;
                    if (PARSER == null) {
                        GeneratedMessageLite.DefaultInstanceBasedParser parser = new GeneratedMessageLite.DefaultInstanceBasedParser();
                        PARSER = parser;
                        messageParser = parser;
                    }
                }
            }
            return messageParser;
        }
        // Any other ordinal is reported as unsupported.
        ProtoFailures.unsupported();
        return null;
    }

    @Override
    public final GeneratedMessageLite.Builder newBuilderForType() {
        return createBuilder();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return defaultInstanceForType();
    }
}
