/*
 * Validated settings for the line separator and the indentation unit, plus a newlines flag. The
 * constructor accepts only carriage returns and line feeds in newline and only spaces and tabs in
 * indent. EMPTY holds neither and has the flag off.
 */
package unnamed;

public final class LineFormat {
    public static final LineFormat EMPTY = new LineFormat("", "", false);
    public final String indent;
    public final boolean newlines;
    public final String newline;

    static {
        new LineFormat("\n", "  ", true);
    }

    public LineFormat(String newline, String indent, boolean newlines) {
        // matches must cover the whole string, so a newline of \r\n passes but \n followed by a
        // tab fails; the same whole-string rule applies to the indent check.
        if (!newline.matches("[\r\n]*")) {
            ErrorLog3.throwIllegalArgument("Only combinations of \\n and \\r are allowed in newline.");
            throw null;
        }
        if (!indent.matches("[ \t]*")) {
            ErrorLog3.throwIllegalArgument("Only combinations of spaces and tabs are allowed in indent.");
            throw null;
        }
        this.newline = newline;
        this.indent = indent;
        this.newlines = newlines;
    }
}
