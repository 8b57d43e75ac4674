package unnamed;

/**
 * Runnable that picks one of two actions by its type code: run a task through a serial executor,
 * or remove one item from two collections of its owner.
 */
public final class DispatchRunnable4 implements Runnable {

    public final int type;
    public final Object target;
    public final Object argument;

    public DispatchRunnable4(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                SerialExecutor.Task task = (SerialExecutor.Task) this.target;
                Runnable runnable = (Runnable) this.argument;
                try {
                    runnable.run();
                    return;
                } finally {
                    // scheduleNext runs in finally so the serial queue moves on even if the
                    // wrapped runnable throws.
                    task.scheduleNext();
                }
            default:
                androidx.fragment.app.w owner = (androidx.fragment.app.w) this.target;
                androidx.fragment.app.w.a item = (androidx.fragment.app.w.a) this.argument;
                // The item is removed from both collections so neither keeps it.
                owner.b_3.remove(item);
                owner.c.remove(item);
                return;
        }
    }
}
