/*
 * Room insert adapter for the question_my table: it gives the insert statement and binds an
 * entity's id, user_id and q_id to its three placeholders in that order.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.peltavan.android.full.user.question.data.QuestionMyEntityRoom;

public final class QuestionMyInsertAdapter extends EntityInsertAdapter {

    @Override
    public final String createQuery() {
        // OR IGNORE skips rows that break a constraint instead of failing, and nullif stores an id
        // of 0 as NULL.
        return "INSERT OR IGNORE INTO `question_my` (`id`,`user_id`,`q_id`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(SQLiteStatement statement, Object o) {
        QuestionMyEntityRoom entity = (QuestionMyEntityRoom) o;
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getUserId());
        statement.bindText(3, entity.getQId());
    }
}
