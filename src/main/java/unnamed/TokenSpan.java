/*
 * Holds a token's kind, its start and end offsets, and its text in final fields.
 */
package unnamed;

public final class TokenSpan
{
    public final String text;
    public final int kind;
    public final int start;
    public final int end;

    public TokenSpan(final int kind, final int start, final int end, final String text) {
        this.text = text;
        this.kind = kind;
        this.start = start;
        this.end = end;
    }

    /**
     * Maps n to kind and n2 to start, with end fixed at -1; ("x", 3, 7) gives kind 3, start 7, end
     * -1.
     */
    public TokenSpan(final String s, final int n, final int n2) {
        this(n, n2, -1, s);
    }
}
