/*
 * Function that runs with a jr6 connection, inserts the captured entity list through the DAO's
 * insertAdapter and returns the list of inserted ids.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class InsertIdsFunction implements Function1 {
    public final DatabaseDao database;
    public final List entities;

    public InsertIdsFunction(DatabaseDao database, List list) {
        this.database = database;
        this.entities = list;
    }

    @Override
    public final Object invoke(Object connection) {
        jr6 sqlDatabase = (jr6) connection;
        // Throws NullPointerException for a null connection before the insert starts.
        sqlDatabase.getClass();
        return this.database.insertAdapter.insertAndReturnIdsList(sqlDatabase, (Collection) this.entities);
    }
}
