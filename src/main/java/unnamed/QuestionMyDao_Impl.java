/*
 * Runs each question_my DAO method through DBUtil.performSuspending on the held database, handing
 * results back through the continuation. Queries and deletes pass the table name to
 * QuestionTableQueries, which builds the SQL, while inserts use the single insertion adapter made
 * in the constructor.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.peltavan.android.full.user.question.data.QuestionMyDao;
import com.peltavan.android.full.user.question.data.QuestionMyEntityRoom;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;

/**
 * Room DAO running each operation through the suspending helper.
 */
public final class QuestionMyDao_Impl implements QuestionMyDao {
    /**
     * The database behind every performSuspending call here; set once in the constructor.
     */
    public final RoomDatabase __db;
    public final QuestionMyInsertAdapter __insertionAdapterOfQuestionMyEntityRoom;

    public QuestionMyDao_Impl(RoomDatabase appDatabase) {
        this.__db = appDatabase;
        this.__insertionAdapterOfQuestionMyEntityRoom = new QuestionMyInsertAdapter();
    }

    /**
     * No type converters are reported: the list is always empty.
     */
    public static List<KClass<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Null for both keys makes QuestionTableQueries.delete drop its WHERE clause and clear the
     * table; the changed-row count is returned.
     */
    @Override
    public final Object deleteAll(Continuation<? super Integer> continuation) {
        // Writes pass false, true to the helper: not read-only, inside a transaction.
        return DBUtil.performSuspending(this.__db, false, true, connection -> QuestionTableQueries.delete(connection, "question_my", null, null), continuation);
    }

    @Override
    public final Object insert(QuestionMyEntityRoom questionMyEntityRoom, Continuation<? super Long> continuation) {
        // The continuation gets the id the adapter returns for the inserted row.
        return DBUtil.performSuspending(this.__db, false, true, connection -> __insertionAdapterOfQuestionMyEntityRoom.insertAndReturnId(connection, questionMyEntityRoom), continuation);
    }

    @Override
    public final Object insertAll(List<QuestionMyEntityRoom> list, Continuation<? super List<Long>> continuation) {
        // The adapter's result is cast to List<Long> to match the declared type.
        return DBUtil.performSuspending(this.__db, false, true, connection -> (List<Long>) __insertionAdapterOfQuestionMyEntityRoom.insertAndReturnIdsList(connection, list), continuation);
    }

    @Override
    public final Object getAll(Continuation<? super List<QuestionMyEntityRoom>> continuation) {
        // Reads pass true, false: read-only, no transaction.
        return DBUtil.performSuspending(this.__db, true, false, connection -> QuestionTableQueries.all(connection, "question_my", QuestionMyEntityRoom::new), continuation);
    }

    /**
     * id is matched against user_id and content against q_id; no matching row gives null.
     */
    @Override
    public final Object getOne(String id, String content, Continuation<? super QuestionMyEntityRoom> continuation) {
        return DBUtil.performSuspending(this.__db, true, false, connection -> QuestionTableQueries.one(connection, "question_my", id, content, QuestionMyEntityRoom::new), continuation);
    }

    /**
     * Removes the row with user_id = id and q_id = content; both null would clear the table like
     * deleteAll.
     */
    @Override
    public final Object delete(String id, String content, Continuation<? super Integer> continuation) {
        return DBUtil.performSuspending(this.__db, false, true, connection -> QuestionTableQueries.delete(connection, "question_my", id, content), continuation);
    }
}
