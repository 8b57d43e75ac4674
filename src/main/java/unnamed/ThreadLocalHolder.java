/*
 * Static initialization sets DEFAULT_SLOT to 0 and fills a local array with four ThreadLocal
 * objects.
 */
package unnamed;

public final class ThreadLocalHolder {
    public static final int DEFAULT_SLOT;

    static {
        DEFAULT_SLOT = 0;
        ThreadLocal<Object>[] threadLocalArr = new ThreadLocal[4];
        for (int i = 0; i < 4; i = i + 1) {
            threadLocalArr[i] = new ThreadLocal();
        }
    }
}
