/*
 * Supplies the UserBlackDao from the AppDatabase that RoomProvider.getOrNull returns. It returns
 * null when there is no database, so callers must handle a null result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import com.peltavan.android.full.user.main.data.UserBlackDao;
import com.peltavan.android.full.user.publics.db.room.AppDatabase;
import com.peltavan.android.full.user.publics.db.room.RoomProvider;

public final class UserBlackDaoProvider implements Function0<UserBlackDao> {
    @Override
    public final UserBlackDao invoke() {
        AppDatabase database = RoomProvider.getOrNull();
        if (database != null) {
            return database.userBlackDao();
        }
        return null;
    }
}
