/*
 * Runs each question_join DAO method through DBUtil.performSuspending on the held database, so
 * callers get the result through the continuation. Reads and deletes hand the table name to
 * QuestionTableQueries, which builds the SQL, and inserts go through the one insertion adapter
 * made in the constructor.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.peltavan.android.full.user.question.data.QuestionJoinDao;
import com.peltavan.android.full.user.question.data.QuestionJoinEntityRoom;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;

/**
 * Room DAO running each operation through the suspending helper.
 */
public final class QuestionJoinDao_Impl implements QuestionJoinDao {
    /**
     * The database that every performSuspending call here uses; set once in the constructor.
     */
    public final RoomDatabase __db;
    public final QuestionJoinInsertAdapter __insertionAdapterOfQuestionJoinEntityRoom;

    public QuestionJoinDao_Impl(RoomDatabase appDatabase) {
        this.__db = appDatabase;
        this.__insertionAdapterOfQuestionJoinEntityRoom = new QuestionJoinInsertAdapter();
    }

    /**
     * No type converters are reported: the list is always empty.
     */
    public static List<KClass<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Null for both keys makes QuestionTableQueries.delete leave out its WHERE clause, so every
     * row goes; the result is the changed-row count it reads back.
     */
    @Override
    public final Object deleteAll(Continuation<? super Integer> continuation) {
        // Writes pass false, true to the helper: not read-only, inside a transaction.
        return DBUtil.performSuspending(this.__db, false, true, connection -> QuestionTableQueries.delete(connection, "question_join", null, null), continuation);
    }

    @Override
    public final Object insert(QuestionJoinEntityRoom questionMyEntityRoom, Continuation<? super Long> continuation) {
        // The continuation receives the id the adapter returns for the new row.
        return DBUtil.performSuspending(this.__db, false, true, connection -> __insertionAdapterOfQuestionJoinEntityRoom.insertAndReturnId(connection, questionMyEntityRoom), continuation);
    }

    @Override
    public final Object insertAll(List<QuestionJoinEntityRoom> list, Continuation<? super List<Long>> continuation) {
        // The adapter's result is cast to List<Long> to fit the declared type.
        return DBUtil.performSuspending(this.__db, false, true, connection -> (List<Long>) __insertionAdapterOfQuestionJoinEntityRoom.insertAndReturnIdsList(connection, list), continuation);
    }

    @Override
    public final Object getAll(Continuation<? super List<QuestionJoinEntityRoom>> continuation) {
        // Reads pass true, false: read-only, no transaction.
        return DBUtil.performSuspending(this.__db, true, false, connection -> QuestionTableQueries.all(connection, "question_join", QuestionJoinEntityRoom::new), continuation);
    }

    @Override
    public final Object getOne(String id, String content, Continuation<? super QuestionJoinEntityRoom> continuation) {
        // id is bound to user_id and content to q_id; with no matching row the result is null.
        return DBUtil.performSuspending(this.__db, true, false, connection -> QuestionTableQueries.one(connection, "question_join", id, content, QuestionJoinEntityRoom::new), continuation);
    }

    @Override
    public final Object delete(String id, String content, Continuation<? super Integer> continuation) {
        // Deletes by user_id = id and q_id = content; if both are null this empties the table just
        // as deleteAll does.
        return DBUtil.performSuspending(this.__db, false, true, connection -> QuestionTableQueries.delete(connection, "question_join", id, content), continuation);
    }
}
