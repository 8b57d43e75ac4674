/*
 * Binds an expert article entity to Room's insert statement for the expert_article table, where a
 * row with the same key is replaced. Parameter indexes 1 to 7 follow the column order in
 * createQuery, so adding a column means changing both lists together.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.peltavan.android.full.user.article.data.ExpertArticleEntityRoom;

public final class ExpertArticleInsertAdapter extends EntityInsertAdapter {
    @Override // androidx.room.EntityInsertAdapter
    public final void bind(SQLiteStatement statement, Object obj) {
        ExpertArticleEntityRoom entity = (ExpertArticleEntityRoom) obj;
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getThumb());
        statement.bindText(3, entity.getTitle());
        statement.bindLong(4, entity.getAttributeInt());
        statement.bindLong(5, entity.getCaseType());
        statement.bindText(6, entity.getContent());
        statement.bindText(7, entity.getInputTime());
    }

    @Override // androidx.room.EntityInsertAdapter
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, which for an INTEGER PRIMARY KEY column lets SQLite
        // assign the id.
        return "INSERT OR REPLACE INTO `expert_article` (`id`,`thumb`,`title`,`attribute_int`,`case_type`,`content`,`input_time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }
}
