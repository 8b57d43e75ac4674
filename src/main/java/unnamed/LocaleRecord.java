/*
 * Immutable pair tying a ConfigWrapper.ConfigBuilder key to the DispatchListener stored with it.
 */
package unnamed;

public final class LocaleRecord {
    public final ConfigWrapper.ConfigBuilder key;
    public final DispatchListener listener;

    public LocaleRecord(ConfigWrapper.ConfigBuilder key, DispatchListener listener) {
        this.key = key;
        this.listener = listener;
    }
}
