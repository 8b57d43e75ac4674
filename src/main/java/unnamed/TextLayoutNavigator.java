/*
 * Segment iterator that returns whole-line ranges from a text layout result. getWordRangeAt keeps
 * the offset's line when the offset equals that line's Rtl boundary and otherwise moves to the
 * following line. getWordRangeBefore mirrors this, comparing against the Ltr boundary and moving
 * back. layoutResult must be set before any query.
 */
package unnamed;

public final class TextLayoutNavigator extends SegmentIterator {
    public TextLayoutInfo layoutResult;

    @Override
    public final int[] getWordRangeAt(int i) {
        // Empty text, or an offset at or past the end, yields null. A negative offset uses the
        // line of offset 0 without the boundary step.
        if (getText().length() > 0 && i < getText().length()) {
            int line;
            if (i < 0) {
                line = this.layoutResult.paragraphs.lineForOffset(0);
            } else {
                line = this.layoutResult.paragraphs.lineForOffset(i);
                // If offset 4 lies on an LTR line starting at 0, the Rtl boundary is 0, which
                // differs from 4, so the next line is used.
                if (findLineBoundary(line, RTL_DIRECTION) != i) {
                    line++;
                }
            }
            // Stepping past the last line yields null.
            if (line < this.layoutResult.paragraphs.lineCount) {
                return rangeOf(findLineBoundary(line, RTL_DIRECTION), findLineBoundary(line, LTR_DIRECTION) + 1);
            }
        }
        return null;
    }

    @Override
    public final int[] getWordRangeBefore(int i) {
        // Empty text or an offset at or below 0 yields null. An offset beyond the end uses the
        // line of the text length without the boundary step.
        if (getText().length() > 0 && i > 0) {
            int length = getText().length();
            int line;
            if (i > length) {
                line = this.layoutResult.paragraphs.lineForOffset(getText().length());
            } else {
                line = this.layoutResult.paragraphs.lineForOffset(i);
                if (findLineBoundary(line, LTR_DIRECTION) + 1 != i) {
                    line--;
                }
            }
            // Stepping back before the first line yields null.
            if (line >= 0) {
                return rangeOf(findLineBoundary(line, RTL_DIRECTION), findLineBoundary(line, LTR_DIRECTION) + 1);
            }
        }
        return null;
    }

    public static TextLayoutNavigator instance;
    public static final ResolvedDirection RTL_DIRECTION = ResolvedDirection.Rtl;
    public static final ResolvedDirection LTR_DIRECTION = ResolvedDirection.Ltr;

    // Line start when the line's paragraph runs against the given direction, otherwise its last offset.
    public final int findLineBoundary(int i, ResolvedDirection direction) {
        int lineStart = this.layoutResult.lineStart(i);
        ResolvedDirection paragraphDirection = this.layoutResult.paragraphDirection(lineStart);
        if (direction != paragraphDirection) {
            return this.layoutResult.lineStart(i);
        }
        // lineEnd minus 1: with lineEnd 10 the boundary is 9, and callers add 1 back, so the range
        // ends at 10.
        return this.layoutResult.paragraphs.lineEnd(i, false) - 1;
    }
}
