package unnamed;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

/**
 * Defers one of three actions chosen by kind until it is invoked; target must have the type that
 * kind expects.
 */
public final class LazyInitTask implements Supplier {
    public final int kind;
    public final Object target;

    public LazyInitTask(Object target, int task) {
        super();
        this.kind = task;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((TaskHost) this.target).executor.run();
                // Returns true once the executor's run call has returned.
                return Boolean.TRUE;
            case 1:
                return FrameworkSQLiteOpenHelper.a((FrameworkSQLiteOpenHelper) this.target);
            // Any kind other than 0 or 1 lands here, so target must then be a ViewModelStoreOwner.
            default:
                return androidx.lifecycle.v.c((ViewModelStoreOwner) this.target);
        }
    }
}
