package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Supplies request parameters; defaultConfig is built once when the interface is initialised.
 */
public interface ConfigProvider {
    Map<String, String> getParams();
    ConfigValues defaultConfig = createDefaultConfig();

    /**
     * Wraps the shared default entries map in a ConfigValues.
     */
    static ConfigValues createDefaultConfig() {
        Object defaults = ConfigValues.Defaults.ENTRIES;
        Map<String, List<ConfigEntry>> entries = ConfigValues.Defaults.ENTRIES;
        return new ConfigValues(entries);
    }
}
