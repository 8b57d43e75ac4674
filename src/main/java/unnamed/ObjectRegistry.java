/*
 * A single static, raw-typed ConcurrentHashMap shared across the process.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ObjectRegistry {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();
}
