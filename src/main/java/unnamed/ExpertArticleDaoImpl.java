package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.peltavan.android.full.user.article.data.ExpertArticleDao;
import com.peltavan.android.full.user.article.data.ExpertArticleEntityRoom;
import com.peltavan.android.full.user.publics.db.room.AppDatabase_Impl;

import java.util.List;

/**
 * Reads run read-only outside a transaction and writes run in a transaction, through
 * DBUtil.performSuspending.
 */
public final class ExpertArticleDaoImpl implements ExpertArticleDao {
    public final RoomDatabase __db;
    public final ExpertArticleInsertAdapter __insertionAdapterOfExpertArticleEntityRoom;

    public ExpertArticleDaoImpl(AppDatabase_Impl appDatabase_Impl) {
        this.__db = appDatabase_Impl;
        this.__insertionAdapterOfExpertArticleEntityRoom = new ExpertArticleInsertAdapter();
    }

    @Override // com.peltavan.android.full.user.article.data.ExpertArticleDao
    public final Object deleteAll(Continuation<? super Integer> continuation) {
        return DBUtil.performSuspending(this.__db, false, true, new ExpertArticleDeleteAllQuery(0), continuation);
    }

    @Override // com.peltavan.android.full.user.article.data.ExpertArticleDao
    public final Object deleteById(long j, Continuation<? super Integer> continuation) {
        // The id is passed straight to the delete query; the result arrives through the
        // continuation.
        return DBUtil.performSuspending(this.__db, false, true, new ExpertArticleDeleteByIdQuery(j), continuation);
    }

    @Override // com.peltavan.android.full.user.article.data.ExpertArticleDao
    public final Object getAll(Continuation<? super List<ExpertArticleEntityRoom>> continuation) {
        return DBUtil.performSuspending(this.__db, true, false, new ExpertArticleListQuery(0), continuation);
    }

    @Override // com.peltavan.android.full.user.article.data.ExpertArticleDao
    public final Object getById(long j, Continuation<? super ExpertArticleEntityRoom> continuation) {
        return DBUtil.performSuspending(this.__db, true, false, new ExpertArticleByIdQuery(j), continuation);
    }

    @Override // com.peltavan.android.full.user.article.data.ExpertArticleDao
    public final Object insert(ExpertArticleEntityRoom expertArticleEntityRoom, Continuation<? super Long> continuation) {
        // The new row id arrives through the continuation.
        return DBUtil.performSuspending(this.__db, false, true, new ExpertArticleInsertQuery(0, this, expertArticleEntityRoom), continuation);
    }

    @Override // com.peltavan.android.full.user.article.data.ExpertArticleDao
    public final Object insertAll(List<ExpertArticleEntityRoom> list, Continuation<? super List<Long>> continuation) {
        // Returns one row id per entity, in list order.
        return DBUtil.performSuspending(this.__db, false, true, new ExpertArticleInsertAllQuery(0, this, list), continuation);
    }

    @Override // com.peltavan.android.full.user.article.data.ExpertArticleDao
    public final Object updateById(long j, String str, String str2, int i, int i2, String str3, String str4, Continuation<? super Integer> continuation) {
        // Arguments go to the update in this order; swapping two of the four strings or the two
        // ints still compiles but writes the wrong columns.
        return DBUtil.performSuspending(this.__db, false, true, new ExpertArticleUpdate(j, str, str2, i, i2, str3, str4), continuation);
    }
}
