/*
 * Extends ScopedJob with a config and string parameters, and builds one shared default
 * ConfigValues from the default entries when the interface initializes.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface ConfigProvider extends ScopedJob {
   ScopedJob getConfig();

    Map<String, String> getParams();
    ConfigValues defaultConfig = createDefaultConfig();

    static ConfigValues createDefaultConfig() {
        Object defaults = ConfigValues.Defaults.ENTRIES;
        Map<String, List<ConfigEntry>> entries = ConfigValues.Defaults.ENTRIES;
        return new ConfigValues(entries);
    }
}
