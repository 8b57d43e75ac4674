/*
 * Binds a question-read entity to the insert statement for the question_read table.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.peltavan.android.full.user.question.data.QuestionReadEntityRoom;

public final class QuestionReadInsertAdapter extends EntityInsertAdapter {
    @Override 
    public final void bind(SQLiteStatement statement, Object entity) {
        QuestionReadEntityRoom room = (QuestionReadEntityRoom) entity;
        statement.getClass();
        room.getClass();
        // Indexes are 1-based and follow the column order in createQuery.
        statement.bindLong(1, room.getId());
        statement.bindText(2, room.getUserId());
        statement.bindText(3, room.getQId());
    }

    @Override 
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, and OR IGNORE skips rows that break a constraint.
        return "INSERT OR IGNORE INTO `question_read` (`id`,`user_id`,`q_id`) VALUES (nullif(?, 0),?,?)";
    }
}
