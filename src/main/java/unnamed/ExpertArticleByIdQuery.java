/*
 * Looks up one expert article row by id on a given SQLite connection. It maps the row to an
 * ExpertArticleEntityRoom, or returns null when no row matches. invoke prepares the statement,
 * binds the stored id and resolves every column index by name. It then steps once and closes the
 * statement before returning.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.peltavan.android.full.user.article.data.ExpertArticleEntityRoom;

import kotlin.jvm.functions.Function1;

public final class ExpertArticleByIdQuery implements Function1 {
    public final long articleId;

    public ExpertArticleByIdQuery(long articleId) {
        this.articleId = articleId;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            SQLiteConnection database = (SQLiteConnection) o;
            // getClass() throws NullPointerException for a null connection before any statement is
            // prepared.
            database.getClass();
            SQLiteStatement statement = database.prepare("SELECT * FROM expert_article WHERE id = ? LIMIT 1");
            ExpertArticleEntityRoom room;
            try {
                statement.bindLong(1, articleId);
                // Each lookup throws if the result lacks that column name, so a renamed or missing
                // column fails here instead of reading the wrong column.
                int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int columnIndexOrThrow1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thumb");
                int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attribute_int");
                int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "case_type");
                int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content");
                int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "input_time");
                // step() moves to the first row. With LIMIT 1 there is at most one row, so a
                // single call is enough.
                if (statement.step()) {
                    long id = statement.getLong(columnIndexOrThrow);
                    String thumb = statement.getText(columnIndexOrThrow1);
                    String title = statement.getText(columnIndexOrThrow2);
                    // These values are stored as 64-bit integers and narrowed to int, so values
                    // outside the int range keep only their low 32 bits; for example, 4294967297
                    // becomes 1.
                    int attributeInt = (int) statement.getLong(columnIndexOrThrow3);
                    int caseType = (int) statement.getLong(columnIndexOrThrow4);
                    String content = statement.getText(columnIndexOrThrow5);
                    String inputTime = statement.getText(columnIndexOrThrow6);
                    room = new ExpertArticleEntityRoom(id, thumb, title, attributeInt, caseType, content, inputTime);
                } else {
                    room = null;
                }
            } finally {
                // This runs on both success and failure, so the statement is released even when a
                // column lookup or a read throws.
                statement.close();
            }
            return room;
        } catch (Throwable undeclared) {
            // Throws the original Throwable unchanged, checked or not. The helper's generic type
            // lets it pass without being declared or wrapped.
            throw rethrowUnchecked(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
