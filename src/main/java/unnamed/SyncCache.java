/*
 * Exposes one process-wide raw HashMap and one static lock object.
 */
package unnamed;

import java.util.HashMap;

public final class SyncCache {

    public static final Object lock = new Object();

    public static final HashMap cache = new HashMap();
}
