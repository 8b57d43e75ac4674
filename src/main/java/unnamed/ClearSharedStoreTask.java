package unnamed;

import com.peltavan.android.full.user.publics.db.room.AppDatabase;
import com.peltavan.android.full.user.publics.db.room.RoomProvider;

/** Empties the listener store (the listener table) at logout; nothing to do without a database. */
public final class ClearSharedStoreTask implements Runnable {
    @Override
    public void run() {
        AppDatabase database = RoomProvider.getOrNull();
        if (database != null) {
            database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM listener");
        }
    }
}
