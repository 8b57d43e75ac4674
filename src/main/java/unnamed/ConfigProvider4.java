/*
 * Supplies an AppConfig. The default implementation builds one in its constructor from empty
 * lists, options derived from fresh Settings and a copy of the default tags. getConfig then
 * returns that same instance on every call.
 */
package unnamed;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public interface ConfigProvider4 {
    final class DefaultConfigProvider implements ConfigProvider4 {
        public final AppConfig config;

        public DefaultConfigProvider() {
            HashSet emptySet = new HashSet<>();
            Settings settings = Settings.create();
            ArrayList emptyList = new ArrayList<>();
            TagKey defaults = DefaultsHolder.create();
            // New ArrayLists give the config its own lists rather than these locals.
            ArrayList setCopy = new ArrayList<>(emptySet);
            MutableOptions options = MutableOptions.from(settings);
            ArrayList listCopy = new ArrayList<>(emptyList);
            // Copy the default tags into a new bundle
            ArrayMap tagCopy = new ArrayMap<>();
            ArrayMap tagMap = defaults.tagMap;
            for (String key : (Set<String>) tagMap.keySet()) {
                tagCopy.put(key, tagMap.get(key));
            }
            // Built from the copied map, so putting entries into the config's tags leaves
            // DefaultsHolder's map unchanged.
            TagKey tags = new TagKey(tagCopy);
            this.config = new AppConfig(setCopy, options, -1, false, listCopy, false, tags, null);
        }

        @Override // unnamed.ConfigProvider4
        public final AppConfig getConfig() {
            return this.config;
        }
    }

    AppConfig getConfig();
}
