/*
 * Lazily creates one shared Singleton using double-checked locking.
 */
package unnamed;

public final class Singleton {
    public static Singleton instance;
    public static Singleton getInstance() {
        if (instance == null) {
                synchronized (Singleton.class) {
                    // Rechecked under the lock, since another thread may have created it
                    // meanwhile.
                    if (instance == null) {
                instance = new Singleton();
            }
        }
    }
        return instance;
    }
}
