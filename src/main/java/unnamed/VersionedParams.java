/*
 * Protocol buffer lite message with two fields: an int version (field 1) and a nested params
 * message (field 2). A shared default instance, created when the class loads, is the prototype for
 * builders and parsing and is what getDefaultInstance returns. The lite runtime drives the class
 * through dynamicMethod, which creates instances and builders, describes the field layout and
 * lazily supplies the parser. Fields are set through static helpers that write directly to a given
 * instance.
 */
package unnamed;

public final class VersionedParams extends GeneratedMessageLite<VersionedParams, VersionedParams.Builder> implements MessageLiteOrBuilder {

    private static final VersionedParams DEFAULT_INSTANCE;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private ParamsMessage params_;
    private static volatile Parser<VersionedParams> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    /**
     * Starts from the shared default instance; buildPartial delegates to buildPartialMessage.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<VersionedParams, VersionedParams.Builder> implements MessageLiteOrBuilder {

        public Builder() {
            super(VersionedParams.getDefaultInstance());
        }

        @Override
        public final GeneratedMessageLite buildPartial() {
            return buildPartialMessage();
        }

        @Override
        public final GeneratedMessageLite getDefaultInstanceForType() {
            return defaultInstance;
        }
    }

    static {
        VersionedParams versionedParams = new VersionedParams();
        DEFAULT_INSTANCE = versionedParams;
        // Registration lets the runtime look up the default instance by class.
        GeneratedMessageLite.registerDefaultInstance(VersionedParams.class, versionedParams);
    }


    /**
     * Resets version to 0, the proto default for an int field.
     */
    public static void clearVersion(VersionedParams versionedParams) {
        versionedParams.version_ = 0;
    }


    public static void setParams(VersionedParams versionedParams, ParamsMessage paramsMessage) {
        // getClass throws NullPointerException on null, so a null params message is refused before
        // the field is written.
        paramsMessage.getClass();
        versionedParams.params_ = paramsMessage;
    }


    public static VersionedParams.Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }


    public static VersionedParams parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolException {
        return (VersionedParams) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static VersionedParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ParamsMessage getParams() {
        ParamsMessage paramsMessage = this.params_;
        // An unset params field reads as ParamsMessage's default instance, never null.
        return paramsMessage == null ? ParamsMessage.getDefaultInstance() : paramsMessage;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final GeneratedMessageLite.Builder newBuilderForType() {
        return newBuilderInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return defaultInstanceForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedParams();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field names are listed in field-number order: version_ for 1, params_ for 2.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER means at most one parser is
                // created, even with concurrent callers.
                Parser<VersionedParams> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedParams.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1 (initialized), and the set request stores nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                Unreachable.fail();
                return null;
        }
    }
}
