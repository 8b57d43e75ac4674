/*
 * Lets callers add and remove consumers of Configuration change notifications.
 */
package unnamed;

import android.content.res.Configuration;

public interface ConfigurationListenerRegistry {
    void addOnConfigurationChangedListener(Consumer3<Configuration> consumer);

    void removeOnConfigurationChangedListener(Consumer3<Configuration> consumer);
}
