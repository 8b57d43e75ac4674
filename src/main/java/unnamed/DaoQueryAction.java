/*
 * Runs a list operation against one of two DAOs inside the SqlDatabase passed to invoke. Mode 0
 * uses FriendInfoDao_Impl.executeForList and any other mode uses
 * UserCallRecordDao_Impl.executeForList, both given the stored entities.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.FriendInfoDao_Impl;
import com.peltavan.android.full.user.conversation.data.UserCallRecordDao_Impl;

import java.util.List;

public final class DaoQueryAction implements Function1 {
    public final Object dao;
    public final List entities;
    public final int mode;

    public DaoQueryAction(Object dao, List entities, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.entities = entities;
    }

    @Override
    public final Object invoke(Object p0) {
        // dao must be the class the mode expects, or the cast throws ClassCastException.
        switch (mode) {
            case 0:
                return FriendInfoDao_Impl.executeForList((FriendInfoDao_Impl) dao, entities, (SqlDatabase) p0);
            default:
                return UserCallRecordDao_Impl.executeForList((UserCallRecordDao_Impl) dao, entities, (SqlDatabase) p0);
        }
    }
}
