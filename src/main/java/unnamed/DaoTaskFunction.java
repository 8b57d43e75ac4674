/*
 * Function object that runs one of two delete-all operations on a SqlDatabase connection, chosen
 * by the type given at construction. Type 0 delegates to FriendInfoDao_Impl, and every other type
 * deletes all rows of the listener table and returns the changed-row count. Any throwable, checked
 * or not, leaves invoke unchanged through rethrow.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;

import com.peltavan.android.full.user.conversation.data.FriendInfoDao_Impl;

public final class DaoTaskFunction
        implements oc3 {
    public final int type;

    public DaoTaskFunction(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            SqlDatabase _connection = (SqlDatabase) obj;
            switch (this.type) {
                case 0:
                    return FriendInfoDao_Impl.deleteAllRows(_connection);
                default: {
                    // The statement is closed in finally, so it is released even when step or the
                    // row count throws.
                    SqlStatement _stmt = _connection.prepare("DELETE FROM listener");
                    int totalChangedRows;
                    try {
                        _stmt.step();
                        totalChangedRows = SQLiteConnectionUtil.getTotalChangedRows(_connection);
                    } finally {
                        _stmt.close();
                    }
                    return totalChangedRows;
                }
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw is never reached; it only lets invoke compile
            // without a return here.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
