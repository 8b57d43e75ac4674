/*
 * Supplies the listener DAO on demand. invoke asks RoomProvider for the database and returns its
 * listenerDao, or null when no database is available yet.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import com.peltavan.android.full.user.main.data.ListenerDao;
import com.peltavan.android.full.user.publics.db.room.AppDatabase;
import com.peltavan.android.full.user.publics.db.room.RoomProvider;

public final class ListenerDaoProvider implements Function0<ListenerDao> {
    @Override
    public final ListenerDao invoke() {
        AppDatabase database = RoomProvider.getOrNull();
        if (database != null) {
            return database.listenerDao();
        }
        return null;
    }
}
