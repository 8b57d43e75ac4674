/*
 * Lazily creates one shared instance of this RecordStoreBase subclass using double-checked
 * locking.
 */
package unnamed;

public final class SharedInstance2 extends RecordStoreBase {
    /**
     * The field is volatile, so a thread that reads a non-null reference also sees the fully
     * constructed object.
     */
    public static volatile SharedInstance2 instance;

    public static SharedInstance2 getInstance() {
        if (instance == null) {
            synchronized (SharedInstance2.class) {
                if (instance == null) {
                    instance = new SharedInstance2();
                }
            }
        }
        return instance;
    }
}
