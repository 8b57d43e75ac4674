/*
 * Contract for a file cache keyed by CacheKey: save through a writer, look up, clear.
 */
package unnamed;

import java.io.File;

public interface FileStore {

    void save(CacheKey key, CacheWriter writer);

    File getFile(CacheKey key);

    void clear();

    interface Listener {

    }
}
