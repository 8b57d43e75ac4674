/*
 * Static helpers that build a font-scale-aware density, run one SQL statement and close it on both
 * paths, find line bounds in text, and raise SQLException for an error code.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;

public final class TextSqlUtils {
    public static final ConvertingDensity createDensity(Context context) {
        float f = context.getResources().getConfiguration().fontScale;
        FloatCurve floatCurve = FontScaleTables.forScale(f);
        // A scale without a table entry falls back to a linear curve built from the scale itself.
        if (floatCurve == null) {
            floatCurve = new LinearFloatCurve(f);
        }
        return new ConvertingDensity(context.getResources().getDisplayMetrics().density, f, floatCurve);
    }

    public static final void execute(SqlDatabase sqlDatabase, String str) {
        // These calls throw NullPointerException on a null database or SQL string before anything
        // is prepared.
        sqlDatabase.getClass();
        str.getClass();
        SqlStatement sqlStmt = sqlDatabase.prepare(str);
        try {
            sqlStmt.step();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // The statement is closed with the failure attached, and the original Throwable
                // still propagates.
                Closeables.closeFinally(sqlStmt, th);
            }
        }
        Closeables.closeFinally(sqlStmt, null);
    }

    public static final int indexOfLineEnd(int i, CharSequence charSequence) {
        int length = charSequence.length();
        // Example: for "ab\ncd" starting at 0 this returns 2; with no newline ahead it returns the
        // length.
        while (i < length) {
            if (charSequence.charAt(i) == '\n') {
                return i;
            }
            i++;
        }
        return charSequence.length();
    }

    public static final int indexOfLineStart(int i, CharSequence charSequence) {
        // Example: for "ab\ncd" starting at 4 this returns 3, the index just after the newline;
        // with no newline before, it returns 0.
        while (i > 0) {
            if (charSequence.charAt(i - 1) == '\n') {
                return i;
            }
            i--;
        }
        return 0;
    }

    public static final void throwSqlError(int i, String message) {
        String codeText = "Error code: " + i;
        String msg = codeText + ", message: ".concat(message);
        throw new SQLException(msg);
    }
}
