/*
 * Updates one expert_article row, matched by id, with the six column values captured at
 * construction. It runs the statement on the SQLiteConnection it is invoked with and returns how
 * many rows changed.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;

public final class ExpertArticleUpdate implements Function1 {
    public final String thumb;
    public final String title;
    public final int attributeInt;
    public final int caseType;
    public final String content;
    public final String inputTime;
    public final long id;

    public ExpertArticleUpdate(long id, String thumb, String title, int attributeInt, int caseType, String content, String inputTime) {
        this.thumb = thumb;
        this.title = title;
        this.attributeInt = attributeInt;
        this.caseType = caseType;
        this.content = content;
        this.inputTime = inputTime;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = this.thumb;
        String str2 = this.title;
        int i = this.attributeInt;
        int i2 = this.caseType;
        String str3 = this.content;
        String str4 = this.inputTime;
        long j = this.id;
        SQLiteConnection connection = (SQLiteConnection) obj;
        // Placeholders are bound by position: the SET values take 1 to 6 in SQL order and the id
        // takes 7, so reordering the SQL means reordering the binds.
        SQLiteStatement statement = connection.prepare("UPDATE expert_article SET thumb = ?, title = ?, attribute_int = ?, case_type = ?, content = ?, input_time = ? WHERE id = ?");
        try {
            statement.bindText(1, str);
            statement.bindText(2, str2);
            statement.bindLong(3, i);
            statement.bindLong(4, i2);
            statement.bindText(5, str3);
            statement.bindText(6, str4);
            statement.bindLong(7, j);
            statement.step();
            // A result of 0 means no row has this id.
            int totalChangedRows = SQLiteConnectionUtil.getTotalChangedRows(connection);
            return Integer.valueOf(totalChangedRows);
        } finally {
            statement.close();
        }
    }
}
