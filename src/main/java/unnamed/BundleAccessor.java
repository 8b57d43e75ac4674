/*
 * Gives access to a string-keyed extras map: typed reads, tagging, bulk puts and reading the whole
 * map.
 */
package unnamed;

import java.util.Map;

public interface BundleAccessor {
    <E> E getExtraValue(String key);

    void attachTag(Object value, String key);

    void putExtras(Map<String, ? extends Object> extras);

    Map<String, Object> getExtras();
}
