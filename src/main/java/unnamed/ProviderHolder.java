package unnamed;

/**
 * Holds one process-wide c96 of ValueProvider3, built around NullProviderFactory.INSTANCE.
 */
public final class ProviderHolder {
    public static final c96<ValueProvider3> defaultProvider =
            new c96<>(NullProviderFactory.INSTANCE);
}
