package unnamed;

import com.peltavan.android.full.user.publics.db.room.AppDatabase;
import com.peltavan.android.full.user.publics.db.room.RoomProvider;

public final class UserBlackDaoProvider implements Supplier {
    @Override // unnamed.Supplier
    public final Object invoke() {
        // Returns null when the database is not yet available, so callers must handle null.
        AppDatabase database = RoomProvider.getOrNull();
        if (database != null) {
            return database.userBlackDao();
        }
        return null;
    }
}
