/*
 * Cache contract that can peek at, load or clear entries by CacheKey.
 */
package unnamed;

import java.io.IOException;

public interface CacheStore {

    CacheEntry peek(CacheKey obj);

    void clear();

    CacheEntry load(ConfigHolder4 dG, CacheKey obj) throws IOException;
}
