package unnamed;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

/**
 * Each invoke returns whatever FrameworkSQLiteDatabase.p() gives, with no caching here.
 */
public final class FrameworkDatabaseFactory implements mc3 {
    @Override
    public final Object invoke() {
        return FrameworkSQLiteDatabase.p();
    }
}
