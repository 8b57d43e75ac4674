/*
 * Implements the speech-to-text DAO on a Room database. Each method hands a block and the caller's
 * continuation to Room's DBUtil.performSuspending, so it completes as a suspending call. Reads
 * pass read-only true and no transaction; writes pass read-only false inside a transaction. The
 * per-query work is in the block classes.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.peltavan.android.full.user.main.data.UserSpeechToTextDao;
import com.peltavan.android.full.user.main.data.UserSpeechToTextEntityRoom;
import com.peltavan.android.full.user.publics.db.room.AppDatabase_Impl;

import java.util.List;

public final class UserSpeechToTextDaoImpl implements UserSpeechToTextDao {
    public final RoomDatabase __db;
    /**
     * One converter is created per DAO instance.
     */
    public final UserSpeechToTextConverter converter = new UserSpeechToTextConverter();

    public UserSpeechToTextDaoImpl(AppDatabase_Impl __db) {
        this.__db = __db;
    }

    @Override
    public final Object insert(final UserSpeechToTextEntityRoom item, CoroutineContinuation<? super Long> c) {
        // The block gets this DAO and the item; the continuation receives a Long result.
        return DBUtil.performSuspending(__db, false, true, new InsertBlock(this, item), c);
    }

    @Override
    public final Object insertAll(final List<UserSpeechToTextEntityRoom> items, CoroutineContinuation<? super List<Long>> c) {
        // Same write path as insert, but for a list; the continuation receives a List of Longs.
        return DBUtil.performSuspending(__db, false, true, new InsertAllBlock(2, this, items), c);
    }

    @Override
    public final Object updateByMsgId(String msgId, String text, CoroutineContinuation<? super Integer> c) {
        // The block takes the text before the message id, the reverse of this method's parameter
        // order.
        return DBUtil.performSuspending(__db, false, true, new UpdateByMsgIdBlock(2, text, msgId), c);
    }

    @Override
    public final Object getByMsgId(String msgId, CoroutineContinuation<? super UserSpeechToTextEntityRoom> c) {
        // Read-only and outside a transaction, like getAll.
        return DBUtil.performSuspending(__db, true, false, new GetByMsgIdBlock(msgId, 3), c);
    }

    @Override
    public final Object getAll(CoroutineContinuation<? super List<UserSpeechToTextEntityRoom>> c) {
        return DBUtil.performSuspending(__db, true, false, new GetAllBlock(3), c);
    }

    @Override
    public final Object deleteByMsgId(String msgId, CoroutineContinuation<? super Integer> c) {
        // Write path in a transaction; the continuation receives an Integer count.
        return DBUtil.performSuspending(__db, false, true, new DeleteByMsgIdBlock(msgId, 2), c);
    }

    @Override
    public final Object deleteAll(CoroutineContinuation<? super Integer> c) {
        return DBUtil.performSuspending(__db, false, true, new DeleteAllBlock(3), c);
    }
}
