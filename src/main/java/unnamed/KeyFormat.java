/*
 * Protocol buffer lite message with two fields, params (field 1) and keySize (field 2), built on
 * GeneratedMessageLite. The runtime calls dynamicMethod for the generated-code operations:
 * creating messages, builders, the parser and the field info. The static block registers the
 * shared default instance so it can be found by class, and both newBuilder and Builder start from
 * that instance.
 */
package unnamed;

public final class KeyFormat extends
        GeneratedMessageLite<KeyFormat, KeyFormat.Builder> implements
        KeyFormatOrBuilder {

    public static final int PARAMS_FIELD_NUMBER = 1;
    private KeyParams params_;

    public final KeyParams getParams() {
        // An unset params reads as KeyParams' default instance rather than null.
        return params_ == null ? KeyParams.getDefaultInstance() : params_;
    }

    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    private int keySize_;

    public final int getKeySize() {
        return keySize_;
    }

    /**
     * These static setters write straight into a message's fields, with no check on the value.
     */
    public static void setParams(KeyFormat message, KeyParams value) {
        message.params_ = value;
    }

    public static void setKeySize(KeyFormat message, int value) {
        message.keySize_ = value;
    }

    public static KeyFormat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyFormat defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyFormat.Builder newBuilder() {
        return (KeyFormat.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final GeneratedMessageLite.Builder newBuilderForType() {
        return createBuilderForType();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return defaultInstanceForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method) {
        // Each ordinal returns one item. 0 gives the byte 1, 1 gives null, and 2 gives message
        // info built from the field names. 3 gives a fresh message, 4 a new Builder, 5 the shared
        // default instance and 6 the lazily built parser. Any other ordinal goes to
        // Unreachable.fail.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Field names in the order the message info lists them, params_ then keySize_.
                Object[] objects = new Object[] {
                        "params_",
                        "keySize_",
                };
                String info = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new KeyFormat();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Needs to synchronize on the class so that two separate instances aren't
                // created in
                // a race condition.
                Parser<KeyFormat> parser =
                        PARSER;
                if (parser == null) {
                    synchronized (KeyFormat.class) {
                        parser =
                                PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>();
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

    private static final KeyFormat DEFAULT_INSTANCE;

    static {
        KeyFormat defaultInstance = new KeyFormat();
        DEFAULT_INSTANCE = defaultInstance;
        // Registering at class load ties KeyFormat.class to the instance that getDefaultInstance,
        // defaultInstance and every Builder use.
        GeneratedMessageLite.registerDefaultInstance(KeyFormat.class, defaultInstance);
    }

    /**
     * Created on first request in case 6; volatile so the unlocked read there sees a fully built
     * parser.
     */
    private static volatile Parser<KeyFormat> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    KeyFormat, KeyFormat.Builder> implements
            KeyFormatOrBuilder {
        public Builder() {
            super(KeyFormat.defaultInstance());
        }

        @Override
        public final GeneratedMessageLite buildPartialMessage() {
            return buildPartial();
        }

        @Override
        public final GeneratedMessageLite getDefaultInstanceForType() {
            // defaultInstance is the field inherited from GeneratedMessageLite.Builder, not a
            // call.
            return defaultInstance;
        }
    }

}
