/*
 * Hands the stored entities, as a Collection, to the DAO's insertAdapter.insertAndReturnIdsList on
 * the SqlDatabase given to invoke, and returns its result.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class InsertAllCallback implements Function1 {
    public final List entities;
    public final InsertingDao dao;

    public InsertAllCallback(InsertingDao dao2, List dataParam) {
        dao = dao2;
        entities = dataParam;
    }

    @Override
    public final Object invoke(Object p0) {
        SqlDatabase arg0 = (SqlDatabase) p0;
        // getClass() makes a null connection fail with NullPointerException before any insert.
        arg0.getClass();
        return dao.insertAdapter.insertAndReturnIdsList(arg0, (Collection) entities);
    }
}
