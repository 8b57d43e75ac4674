/*
 * SQL connection wrapper over a SupportSQLiteDatabase that classifies each statement before
 * creating it. prepare uppercases the trimmed SQL, skips leading comments and reads the first
 * three letters of the first keyword. From those it returns a transaction, journal-mode, query or
 * plain statement object.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

public final class SQLiteConnectionWrapper implements SqlDatabase {
    public final SupportSQLiteDatabase database;

    public SQLiteConnectionWrapper(SupportSQLiteDatabase database) {
        this.database = Objects.requireNonNull(database);
    }

    @Override
    public void close() throws IOException {
        database.close();
    }

    @Override
    public boolean inTransaction() {
        return database.inTransaction();
    }

    @Override
    public SqlStatement prepare(String sql) {
        Objects.requireNonNull(sql);
        final SupportSQLiteDatabase db = this.database;
        // Preparing on a closed database throws through throwError instead of returning a
        // statement.
        if (!db.isOpen()) {
            // throwError always throws
            SqliteErrors.throwError(21, "connection is closed");
            throw null;
        }

        String trimmed = StringUtils.trim(sql).toString().toUpperCase(Locale.ROOT);
        int length = trimmed.length();
        String firstWord;
        int firstWordStart = -1;
        // skip leading whitespace, "--" line comments and "/* */" block comments
        for (int i = 0; i < length - 2; i++) {
            // The scan stops at length - 2, so SQL shorter than three characters, such as "AB",
            // never sets firstWordStart and becomes a plain statement.
            char c = trimmed.charAt(i);
            if (c > ' ') {
                if (c == '-' && trimmed.charAt(i + 1) == '-') {
                    int nextNewLine = StringUtils.indexOfChar(trimmed, '\n', i + 2, 4);
                    if (nextNewLine < 0) {
                        break;
                    }
                    i = nextNewLine;
                } else if (c == '/' && trimmed.charAt(i + 1) == '*') {
                    int nextEnd = StringUtils.indexOfChar(trimmed, '*', i + 2, 4);
                    while (nextEnd >= 0 && nextEnd + 1 < length - 2 && trimmed.charAt(nextEnd + 1) != '/') {
                        nextEnd = StringUtils.indexOfChar(trimmed, '*', nextEnd + 1, 4);
                    }
                    if (nextEnd < 0) {
                        break;
                    }
                    i = nextEnd + 1;
                } else {
                    firstWordStart = i;
                    break;
                }
            }
        }

        if (firstWordStart >= 0 && firstWordStart <= trimmed.length()) {
            int end = firstWordStart + 3;
            end = Math.min(end, trimmed.length());
            // Only three characters are compared: "SELECT" yields "SEL", "BEGIN" yields "BEG" and
            // "COMMIT" yields "COM".
            firstWord = trimmed.substring(firstWordStart, end);
        } else {
            firstWord = null;
        }
        if (firstWord == null) {
            return new SqlStatements.PlainStatement(db, sql);
        }

        TransactionType type;
        switch (firstWord) {
            case "BEG":
                // For example, "begin immediate;" uppercases to "BEGIN IMMEDIATE;", matches "BEG"
                // and contains IMMEDIATE, giving BEGIN_IMMEDIATE; a bare BEGIN becomes
                // BEGIN_DEFERRED.
                type = StringUtils.contains(trimmed, "EXCLUSIVE", false) ? TransactionType.BEGIN_EXCLUSIVE :
                        StringUtils.contains(trimmed, "IMMEDIATE", false) ? TransactionType.BEGIN_IMMEDIATE :
                                TransactionType.BEGIN_DEFERRED;
                break;
            case "END":
            case "COM":
                type = TransactionType.END;
                break;
            case "ROL":
                // "ROLLBACK TO sp" contains " TO ", so it is not treated as a transaction rollback
                // and falls through to a plain statement.
                if (!StringUtils.contains(trimmed, " TO ", false)) {
                    type = TransactionType.ROLLBACK;
                } else {
                    type = null;
                }
                break;
            default:
                type = null;
                break;
        }
        if (type != null) {
            return new SqlStatements.TransactionStatement(db, sql, type);
        }

        StatementMarkers.EmptyMarkerImpl emptyMarkerImpl = null;
        if (firstWord.equals("PRA")) {
            String jMode = trimmed.toLowerCase(Locale.ROOT);
            jMode = StringUtils.replace(jMode, "journal_mode", "");
            if (StringUtils.contains(trimmed, "JOURNAL_MODE", false) && StringUtils.contains(jMode, "=", false)) {
                emptyMarkerImpl = StatementMarkers.EmptyMarkerImpl.INSTANCE;
            }
        }
        if (emptyMarkerImpl != null) {
            return new SqlStatements.JournalModeStatement(db, sql, new SqlStatements.QueryStatement(db, sql));
        }

        return firstWord.equals("PRA") || firstWord.equals("SEL") || firstWord.equals("WIT") ?
                new SqlStatements.QueryStatement(db, sql) :
                new SqlStatements.PlainStatement(db, sql);
    }
}
