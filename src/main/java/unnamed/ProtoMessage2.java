/*
 * Protocol buffer lite message with a single int field, tagSize, numbered 1. A static initializer
 * creates the shared default instance and registers it with GeneratedMessageLite. dynamicMethod
 * answers the runtime's requests by ordinal: initialization state, message info naming the field,
 * new instances and builders, the default instance, and a parser that is created once.
 */
package unnamed;

public final class ProtoMessage2 extends GeneratedMessageLite<ProtoMessage2, ProtoMessage2.Builder> implements MessageLiteOrBuilder {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    public static final int TAG_SIZE_FIELD_NUMBER = 1;
    private static volatile Parser<ProtoMessage2> PARSER;
    private int tagSize_;

    public static final class Builder extends GeneratedMessageLite.Builder<ProtoMessage2, ProtoMessage2.Builder> implements MessageLiteOrBuilder {
        @Override
        public final GeneratedMessageLite build() {
            return h();
        }

        @Override
        public final GeneratedMessageLite getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Builder() {
            super(ProtoMessage2.getDefaultInstanceForBuilder());
        }
    }

    public static void setDefaultTagSize(ProtoMessage2 protoMessage2) {
        // Writes 16 straight into the field on the given instance, without going through a
        // builder.
        protoMessage2.tagSize_ = 16;
    }

    public static ProtoMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoMessage2.Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoMessage2 getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public final int getTagSize() {
        return tagSize_;
    }

    @Override
    public final GeneratedMessageLite.Builder newBuilderForType() {
        return t();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method) {
        // Cases follow the ordinal order of MethodToInvoke, so reordering them changes which
        // request gets which answer.
        switch (method.ordinal()) {
            case 0:
                // Returning 1 reports the message as initialized.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Message info lists the Java field names in field-number order, which here is
                // only tagSize_.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"tagSize_"});
            case 3:
                return new ProtoMessage2();
            case 4:
                return new ProtoMessage2.Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking: the volatile PARSER is read once without a lock, then
                // read again under the class lock, so only one parser is created and published.
                Parser<ProtoMessage2> parser = PARSER;
                if (parser == null) {
                    Parser newParser;
                    synchronized (ProtoMessage2.class) {
                        newParser = PARSER;
                        if (newParser == null) {
                            newParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>();
                            PARSER = newParser;
                        }
                    }
                    return newParser;
                }
                return parser;
            }
            default:
                // Any other ordinal is rejected through Checks.throwUnsupported.
                Checks.throwUnsupported();
                return null;
        }
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return o();
    }

    static {
        // Built during class initialization, so getDefaultInstance and newBuilder never see a null
        // default.
        ProtoMessage2 protoMessage2 = new ProtoMessage2();
        DEFAULT_INSTANCE = protoMessage2;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage2.class, protoMessage2);
    }
}
