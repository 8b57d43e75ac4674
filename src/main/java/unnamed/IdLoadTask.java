/*
 * Loads one entity by id through owner.dao.loadById when called; a null id throws
 * NullPointerException at longValue.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class IdLoadTask implements Callable {
    public final Long id;

    public IdLoadTask(DataRepository owner, Long id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final Object call() throws Exception {
        return this.owner.dao.loadById(this.id.longValue());
    }

    public final DataRepository owner;
}
