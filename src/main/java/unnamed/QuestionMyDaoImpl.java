package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.peltavan.android.full.user.publics.db.room.AppDatabase_Impl;
import com.peltavan.android.full.user.question.data.QuestionMyDao;
import com.peltavan.android.full.user.question.data.QuestionMyEntityRoom;

import java.util.List;

/**
 * Room DAO running each operation through the suspending helper.
 */
public final class QuestionMyDaoImpl implements QuestionMyDao {
    public final RoomDatabase __db;
    public final QuestionConverters __converters;

    public QuestionMyDaoImpl(AppDatabase_Impl appDatabase) {
        this.__db = appDatabase;
        this.__converters = new QuestionConverters();
    }

    @Override
    public final Object deleteAll(Continuation<? super Integer> continuation) {
        DeleteAllQuestionsTask task = new DeleteAllQuestionsTask();
        // Writes pass false, true to the helper: not read-only, inside a transaction.
        return DBUtil.performSuspending(this.__db, false, true, task, continuation);
    }

    @Override
    public final Object insert(QuestionMyEntityRoom questionMyEntityRoom, Continuation<? super Long> continuation) {
        DaoInsertTask task = new DaoInsertTask(0, this, questionMyEntityRoom);
        return DBUtil.performSuspending(this.__db, false, true, task, continuation);
    }

    @Override
    public final Object insertAll(List<QuestionMyEntityRoom> list, Continuation<? super List<Long>> continuation) {
        DaoInsertAllTask task = new DaoInsertAllTask(1, this, list);
        return DBUtil.performSuspending(this.__db, false, true, task, continuation);
    }

    @Override
    public final Object getAll(Continuation<? super List<QuestionMyEntityRoom>> continuation) {
        IndexedQueryTask task = new IndexedQueryTask(2);
        // Reads pass true, false: read-only, no transaction.
        return DBUtil.performSuspending(this.__db, true, false, task, continuation);
    }

    @Override
    public final Object getOne(String id, String content, Continuation<? super QuestionMyEntityRoom> continuation) {
        KeyedQueryTask task = new KeyedQueryTask(2, id, content);
        return DBUtil.performSuspending(this.__db, true, false, task, continuation);
    }

    @Override
    public final Object delete(String id, String content, Continuation<? super Integer> continuation) {
        KeyedDeleteTask task = new KeyedDeleteTask(1, id, content);
        return DBUtil.performSuspending(this.__db, false, true, task, continuation);
    }
}
