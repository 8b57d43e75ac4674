/*
 * Serves as a Function1 with two modes. Kind 0 empties the question_join table and returns the
 * number of rows changed. Other kinds build a LazyGridIntervalContent from a Measurement.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;

public final class RoomQueryFunction3 implements Function1 {
    public final int kind;

    public RoomQueryFunction3(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        SqlDatabase sqlDatabase;
        switch (this.kind) {
            case 0:
                sqlDatabase = (SqlDatabase) obj;
                sqlDatabase.getClass();
                // The statement is closed in finally, so it is released even when step or the
                // change count throws.
                SqlStatement prepare = sqlDatabase.prepare("DELETE FROM question_join");
                try {
                    prepare.step();
                    return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(sqlDatabase));
                } finally {
                    prepare.close();
                }
            default:
                Measurement measurement = (Measurement) obj;
                Number value = measurement.getValue();
                // The span is the value minus the low 32 bits of packed, so value 10 with low bits
                // 3 gives 7. A null value yields null.
                return value != null ? new LazyGridIntervalContent(0, value.intValue() - (int) (measurement.packed & 4294967295L)) : null;
        }
    }
}
