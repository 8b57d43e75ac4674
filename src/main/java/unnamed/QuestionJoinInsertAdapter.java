/*
 * Room insert adapter for question_join rows: it supplies the insert statement and binds an
 * entity's id, user id and question id to its three placeholders.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.peltavan.android.full.user.question.data.QuestionJoinEntityRoom;

public final class QuestionJoinInsertAdapter extends EntityInsertAdapter {
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, and OR IGNORE skips a row that breaks a
        // constraint instead of failing.
        return "INSERT OR IGNORE INTO `question_join` (`id`,`user_id`,`q_id`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(SQLiteStatement sqlStatement, Object o) {
        QuestionJoinEntityRoom questionJoinEntityRoom = (QuestionJoinEntityRoom) o;
        // Bind indices 1 to 3 match the column order in the query.
        sqlStatement.bindLong(1, questionJoinEntityRoom.getId());
        sqlStatement.bindText(2, questionJoinEntityRoom.getUserId());
        sqlStatement.bindText(3, questionJoinEntityRoom.getQId());
    }
}
