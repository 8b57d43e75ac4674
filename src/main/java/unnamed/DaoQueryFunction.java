/*
 * Wraps one of two Room DAO calls in a function object that runs against the connection passed to
 * invoke. Kind 0 loads through ExpertCallRecordDao_Impl.get, with the target as a String and the
 * argument as a RoomRawQuery. Every other kind inserts the argument entity through the target
 * UserChatRecordDao_Impl.
 */
package unnamed;

import androidx.room.RoomRawQuery;

import com.peltavan.android.full.user.conversation.data.ExpertCallRecordDao_Impl;
import com.peltavan.android.full.user.conversation.data.UserChatRecordDao_Impl;
import com.peltavan.android.full.user.conversation.data.UserChatRecordEntityRoom;

public final class DaoQueryFunction implements oc3 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DaoQueryFunction(int n, Object object, Object object2) {
        this.kind = n;
        this.target = object;
        this.argument = object2;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.kind;
        Object object2 = this.argument;
        Object object3 = this.target;
        // Only 0 is matched, so any other kind, not just 1, takes the insert path.
        switch (n) {
            default: {
                jr6 connection = (jr6)object;
                return UserChatRecordDao_Impl.insertRecord((UserChatRecordDao_Impl)object3, (UserChatRecordEntityRoom)object2, connection);
            }
            case 0: {
                jr6 connection = (jr6)object;
                return ExpertCallRecordDao_Impl.get(
                        (String)object3,
                        (RoomRawQuery) object2,
                        connection);
            }
        }
    }
}
