// Stand-in for SQLCipher for Android's SupportOpenHelperFactory (net.zetetic:sqlcipher-android, not
// served): it opens the database through the platform's SQLite, so the file is not encrypted; the key
// is taken and not used.
package net.zetetic.database.sqlcipher;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final FrameworkSQLiteOpenHelperFactory platform = new FrameworkSQLiteOpenHelperFactory();

    public SupportOpenHelperFactory(byte[] password) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return platform.create(configuration);
    }
}
