/*
 * Configuration reader over a DispatchListener: each query method hands this wrapper to the static
 * ConfigReaders helpers, and option traversal is forwarded to the wrapped listener. ConfigBuilder
 * goes the other way. It walks an existing config's options with a ConfigEntryCopier into mutable
 * settings, and build then turns those settings into a new wrapper.
 */
package unnamed;

import java.util.Set;

public class ConfigWrapper implements ConfigReader {
    public final DispatchListener config;

    public ConfigWrapper(DispatchListener config) {
        this.config = config;
    }

    /**
     * The query methods pass this wrapper, not the raw listener, to ConfigReaders.
     */
    @Override
    public final Set getPriorities(DispatchListener.Key key) {
        return ConfigReaders.getPriorities(this, key);
    }

    @Override
    public final Set listOptions() {
        return ConfigReaders.listOptions(this);
    }

    @Override
    public final boolean contains(DispatchListener.Key key) {
        return ConfigReaders.contains(this, key);
    }

    @Override
    public final DispatchListener.Priority getPriority(DispatchListener.Key key) {
        return ConfigReaders.getPriority(this, key);
    }

    @Override
    public final Object retrieve(DispatchListener.Key key) {
        return ConfigReaders.retrieve(this, key);
    }

    @Override
    public final Object retrieveOrDefault(DispatchListener.Key key, Object defaultValue) {
        return ConfigReaders.retrieveOrDefault(this, key, defaultValue);
    }

    @Override
    public final Object retrieveWithPriority(DispatchListener.Key key, DispatchListener.Priority priority) {
        return ConfigReaders.retrieveWithPriority(this, key, priority);
    }

    @Override
    public final DispatchListener getConfig() {
        return this.config;
    }

    @Override
    public final void visitOptions(ConfigEntryCopier copier) {
        getConfig().visitOptions(copier);
    }

    public static final class ConfigBuilder implements Provider<ConfigWrapper> {
        public final MutableSettings settings = MutableSettings.create();

        /**
         * The copier gets both the target builder and the source config, so the returned builder
         * starts with the options visited on config.
         */
        public static ConfigBuilder create(DispatchListener config) {
            ConfigBuilder builder = new ConfigBuilder();
            config.visitOptions(new ConfigEntryCopier(builder, config));
            return builder;
        }

        @Override
        public final CompositeListener2 provide() {
            throw null;
        }

        public final ConfigWrapper build() {
            // Can be called more than once; each call wraps a new snapshot taken from the
            // builder's settings as they stand at that moment.
            return new ConfigWrapper(SettingsSnapshot.from(settings));
        }
    }
}
