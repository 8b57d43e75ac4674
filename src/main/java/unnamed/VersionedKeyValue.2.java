package unnamed;

public final class VersionedKeyValue extends ye3<VersionedKeyValue, VersionedKeyValue.Builder> implements m15 {
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    private static volatile tq5<VersionedKeyValue> PARSER = null;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 1;
    private cm0 keyValue_ = cm0.b;
    private int version_;

    static {
        VersionedKeyValue versionedKeyValue = new VersionedKeyValue();
        DEFAULT_INSTANCE = versionedKeyValue;
        ye3.x(VersionedKeyValue.class, versionedKeyValue);
    }

    public static void clearVersion(VersionedKeyValue versionedKeyValue) {
        versionedKeyValue.version_ = 0;
    }

    public static void setKeyValue(VersionedKeyValue versionedKeyValue, cm0.f fVar) {
        versionedKeyValue.getClass();
        versionedKeyValue.keyValue_ = fVar;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.l();
    }

    public static VersionedKeyValue parseFrom(cm0 byteString, lz2 extensionRegistry) throws f34 {
        return ye3.v(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static VersionedKeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final cm0 getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final ye3.a d() {
        return t();
    }

    @Override
    public final ye3 e() {
        return o();
    }

    @Override
    public final Object m(ye3.f method) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fieldNames = {"version_", "keyValue_"};
                VersionedKeyValue defaultInstance = DEFAULT_INSTANCE;
                return new cg6(defaultInstance, "", fieldNames);
            case 3:
                return new VersionedKeyValue();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                tq5<VersionedKeyValue> parser = PARSER;
                if (parser == null) {
                    tq5 newParser;
                    synchronized (VersionedKeyValue.class) {
                        newParser = PARSER;
                        if (newParser == null) {
                            newParser = new ye3.b<>();
                            PARSER = newParser;
                        }
                    }
                    return newParser;
                }
                return parser;
            default:
                unnamed.d.a();
                return null;
        }
    }

    public static final class Builder extends ye3.a<VersionedKeyValue, VersionedKeyValue.Builder> implements m15 {
        public Builder() {
            super(VersionedKeyValue.getDefaultInstance());
        }

        @Override
        public final ye3 U() {
            return h();
        }

        @Override
        public final ye3 e() {
            return a;
        }
    }
}
