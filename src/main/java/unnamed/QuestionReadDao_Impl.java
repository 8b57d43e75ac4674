/*
 * Runs each question_read DAO method through DBUtil.performSuspending on the held database, so
 * results reach callers through the continuation. Reads and deletes give the table name to
 * QuestionTableQueries, which writes the SQL, and inserts go through the one insertion adapter
 * created in the constructor.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.peltavan.android.full.user.question.data.QuestionReadDao;
import com.peltavan.android.full.user.question.data.QuestionReadEntityRoom;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;

/**
 * Room DAO running each operation through the suspending helper.
 */
public final class QuestionReadDao_Impl implements QuestionReadDao {
    /**
     * The database that every performSuspending call here uses; set once in the constructor.
     */
    public final RoomDatabase __db;
    public final QuestionReadInsertAdapter __insertionAdapterOfQuestionReadEntityRoom;

    public QuestionReadDao_Impl(RoomDatabase appDatabase) {
        this.__db = appDatabase;
        this.__insertionAdapterOfQuestionReadEntityRoom = new QuestionReadInsertAdapter();
    }

    /**
     * No type converters are reported: the list is always empty.
     */
    public static List<KClass<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Null for both keys makes QuestionTableQueries.delete omit its WHERE clause, so every row is
     * removed; the result is the changed-row count.
     */
    @Override
    public final Object deleteAll(Continuation<? super Integer> continuation) {
        // Writes pass false, true to the helper: not read-only, inside a transaction.
        return DBUtil.performSuspending(this.__db, false, true, connection -> QuestionTableQueries.delete(connection, "question_read", null, null), continuation);
    }

    @Override
    public final Object insert(QuestionReadEntityRoom questionMyEntityRoom, Continuation<? super Long> continuation) {
        // The continuation receives the id the adapter returns for the new row.
        return DBUtil.performSuspending(this.__db, false, true, connection -> __insertionAdapterOfQuestionReadEntityRoom.insertAndReturnId(connection, questionMyEntityRoom), continuation);
    }

    @Override
    public final Object insertAll(List<QuestionReadEntityRoom> list, Continuation<? super List<Long>> continuation) {
        // The adapter's result is cast to List<Long> to fit the declared type.
        return DBUtil.performSuspending(this.__db, false, true, connection -> (List<Long>) __insertionAdapterOfQuestionReadEntityRoom.insertAndReturnIdsList(connection, list), continuation);
    }

    @Override
    public final Object getAll(Continuation<? super List<QuestionReadEntityRoom>> continuation) {
        // Reads pass true, false: read-only, no transaction.
        return DBUtil.performSuspending(this.__db, true, false, connection -> QuestionTableQueries.all(connection, "question_read", QuestionReadEntityRoom::new), continuation);
    }

    /**
     * id is bound to user_id and content to q_id; when no row matches the result is null.
     */
    @Override
    public final Object getOne(String id, String content, Continuation<? super QuestionReadEntityRoom> continuation) {
        return DBUtil.performSuspending(this.__db, true, false, connection -> QuestionTableQueries.one(connection, "question_read", id, content, QuestionReadEntityRoom::new), continuation);
    }

    /**
     * Deletes by user_id = id and q_id = content; if both are null this empties the table just as
     * deleteAll does.
     */
    @Override
    public final Object delete(String id, String content, Continuation<? super Integer> continuation) {
        return DBUtil.performSuspending(this.__db, false, true, connection -> QuestionTableQueries.delete(connection, "question_read", id, content), continuation);
    }
}
