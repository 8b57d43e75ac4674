/*
 * Message type holding an int version (field 1) and a byte-sequence key value (field 3), with a
 * builder. One default instance, created and registered in the static block, is the prototype for
 * builders and parsing. dynamicMethod answers the base class's requests by their ordinal.
 */
package unnamed;

public final class ParamsHolder extends LiteMessage<ParamsHolder, ParamsHolder.Builder> implements LiteMessageOrBuilder {
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;

    private static final ParamsHolder DEFAULT_INSTANCE;
    /**
     * Created lazily in dynamicMethod. It is volatile so the unlocked read there sees a fully
     * published parser.
     */
    private static volatile MessageParser<ParamsHolder> PARSER;
    private int version_;
    private ByteSequence keyValue_;

    static {
        ParamsHolder paramsHolder = new ParamsHolder();
        DEFAULT_INSTANCE = paramsHolder;
        LiteMessage.registerDefaultInstance(ParamsHolder.class, paramsHolder);
    }

    /**
     * A new message starts with version 0 and ByteSequence.EMPTY, which is what the default
     * instance holds.
     */
    public ParamsHolder() {
        keyValue_ = ByteSequence.EMPTY;
    }

    /**
     * Static mutators take the target instance explicitly and write its field directly. This one
     * resets version to 0.
     */
    public static void clearVersion(ParamsHolder instance) {
        instance.version_ = 0;
    }

    /**
     * getClass throws a NullPointerException if instance is null. The value is stored as given.
     */
    public static void setKeyValue(ParamsHolder instance, ByteSequence.ArrayBacked value) {
        instance.getClass();
        instance.keyValue_ = value;
    }

    /**
     * Each builder starts from the shared default instance.
     */
    public static ParamsHolder.Builder newBuilder() {
        return (ParamsHolder.Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Parsing uses the default instance as its prototype, together with the given extension
     * lookup.
     */
    public static ParamsHolder parseFrom(ByteSequence data, ExtensionLookup extensionRegistry) throws InvalidProtocolException {
        return LiteMessage.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ParamsHolder getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ByteSequence getKeyValue() {
        return keyValue_;
    }

    public final int getVersion() {
        return version_;
    }

    @Override
    public final LiteMessage.Builder newBuilderForType() {
        return createBuilder();
    }

    @Override
    public final LiteMessage getDefaultInstanceForType() {
        return getDefaultInstanceInternal();
    }

    @Override
    public final Object dynamicMethod(LiteMessage.MethodToInvoke method) {

        // Ordinal 0 returns byte 1 and 1 returns null. 2 describes the two fields by name, 3 and 4
        // create a fresh message and builder, 5 returns the default instance, and 6 returns the
        // shared parser.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new ParamsHolder();
            case 4:
                return new ParamsHolder.Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser<ParamsHolder> parser = PARSER;
                // Double-checked creation: the unlocked read avoids locking once PARSER is set,
                // and the second read under the class lock keeps two threads from creating
                // separate parsers.
                if (parser == null) {
                    synchronized (ParamsHolder.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteMessage.DefaultParser<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any other ordinal goes to Checks.throwUnsupported. The null below is returned
                // only if that call returns.
                Checks.throwUnsupported();
        }
        return null;
    }

    public static final class Builder extends LiteMessage.Builder<ParamsHolder, ParamsHolder.Builder> implements LiteMessageOrBuilder {
        public Builder() {
            super(ParamsHolder.getDefaultInstance());
        }

        @Override
        public final LiteMessage buildPartial() {
            return buildInternal();
        }

        @Override
        public final LiteMessage getDefaultInstanceForType() {
            return this.instance;
        }
    }
}
