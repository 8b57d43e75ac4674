/*
 * Splits text into chunks one node height tall for accessibility navigation: following returns a
 * range from an offset to the end of the line one node height lower, and preceding returns a range
 * from the line one node height higher up to an offset. Both take that height from the node's
 * bounds and the lines from layoutResult, and both return null for empty text, an offset with no
 * text in their direction, or an IllegalStateException while reading the bounds. Reading
 * layoutResult while null throws through NullChecks.throwUninitialized, so node and layoutResult
 * must be set first.
 */
package unnamed;

public final class TextOffsetMapper extends TextSegmentIterator {

    public TextLayoutData layoutResult;
    public AccessibilityNode node;
    public static final TextDirection rtlDirection = TextDirection.Rtl;
    public static final TextDirection ltrDirection = TextDirection.Ltr;
    public static TextOffsetMapper cachedInstance;

    @Override 
    public final int[] following(int i) {
        int nodeHeight;
        if (getText().length() <= 0 || i >= getText().length()) {
            return null;
        }
        try {
            AccessibilityNode node = this.node;
            if (node != null) {
                Holder bounds = node.getBounds();
                // Node height rounded to an int; e.g. top 10.4 and bottom 110.9 give 101.
                nodeHeight = Math.round(bounds.bottom - bounds.top);
            } else {
                NullChecks.throwUninitialized("node");
                throw null;
            }
        } catch (IllegalStateException e) {
            return null;
        }
        // Negative offsets are clamped to 0.
        int offset = i <= 0 ? 0 : i;
        TextLayoutData layout = this.layoutResult;
        if (layout != null) {
            int line = layout.paragraphs.getLineForOffset(offset);
            TextLayoutData layout2 = this.layoutResult;
            int endLine = 0;
            if (layout2 != null) {
                float lineTop = layout2.paragraphs.getLineTop(line) + nodeHeight;
                TextLayoutData layout3 = this.layoutResult;
                if (layout3 != null) {
                    ParagraphLayout paragraphs = layout3.paragraphs;
                    // Once the target reaches the top of the last line the chunk runs to the end
                    // of the text: endLine becomes lineCount, so endLine - 1 is the last line.
                    if (lineTop >= paragraphs.getLineTop(paragraphs.lineCount - 1)) {
                        TextLayoutData layout4 = this.layoutResult;
                        if (layout4 != null) {
                            endLine = layout4.paragraphs.lineCount;
                        } else {
                            NullChecks.throwUninitialized("layoutResult");
                            throw null;
                        }
                    } else {
                        TextLayoutData layout5 = this.layoutResult;
                        if (layout5 != null) {
                            endLine = layout5.paragraphs.getLineForVerticalPosition(lineTop);
                        } else {
                            NullChecks.throwUninitialized("layoutResult");
                            throw null;
                        }
                    }
                    return getRange(offset, findOffsetInDirection(endLine - 1, ltrDirection) + 1);
                }
            } else {
                NullChecks.throwUninitialized("layoutResult");
                throw null;
            }
        } else {
            NullChecks.throwUninitialized("layoutResult");
            throw null;
        }
        NullChecks.throwUninitialized("layoutResult");
        throw null;
    }

    @Override 
    public final int[] preceding(int i) {
        int nodeHeight;
        // There is no earlier text at offset 0 or in empty text.
        if (getText().length() <= 0 || i <= 0) {
            return null;
        }
        try {
            AccessibilityNode node = this.node;
            if (node != null) {
                Holder bounds = node.getBounds();
                nodeHeight = Math.round(bounds.bottom - bounds.top);
            } else {
                NullChecks.throwUninitialized("node");
                throw null;
            }
        } catch (IllegalStateException e) {
            return null;
        }
        // The offset is clamped to the text length.
        int length = getText().length();
        if (length > i) {
            length = i;
        }
        TextLayoutData layout = this.layoutResult;
        if (layout != null) {
            int line = layout.paragraphs.getLineForOffset(length);
            TextLayoutData layout2 = this.layoutResult;
            if (layout2 != null) {
                float lineTop = layout2.paragraphs.getLineTop(line) - nodeHeight;
                int startLine = 0;
                if (lineTop > 0.0f) {
                    TextLayoutData layout3 = this.layoutResult;
                    if (layout3 != null) {
                        startLine = layout3.paragraphs.getLineForVerticalPosition(lineTop);
                    } else {
                        NullChecks.throwUninitialized("layoutResult");
                        throw null;
                    }
                }
                return getRange(findOffsetInDirection((length != getText().length() || startLine >= line) ? startLine : startLine + 1, rtlDirection), length);
            }
            NullChecks.throwUninitialized("layoutResult");
            throw null;
        }
        NullChecks.throwUninitialized("layoutResult");
        throw null;
    }

    // Returns the line's start when its paragraph runs against the given direction, else its last offset.
    public final int findOffsetInDirection(int line, TextDirection direction) {
        // Every step re-reads layoutResult and throws through NullChecks.throwUninitialized if it
        // is null.
        TextLayoutData layout = this.layoutResult;
        if (layout != null) {
            int lineStart = layout.getLineStart(line);
            TextLayoutData layout2 = this.layoutResult;
            if (layout2 != null) {
                TextDirection paragraphDirection = layout2.getParagraphDirection(lineStart);
                TextLayoutData layout3 = this.layoutResult;
                if (direction == paragraphDirection) {
                    if (layout3 != null) {
                        // getLineEnd(line, false) - 1 is the last offset inside the line, which
                        // following turns into an end one past it.
                        return layout3.paragraphs.getLineEnd(line, false) - 1;
                    }
                    NullChecks.throwUninitialized("layoutResult");
                    throw null;
                }
                if (layout3 != null) {
                    return layout3.getLineStart(line);
                }
                NullChecks.throwUninitialized("layoutResult");
                throw null;
            }
            NullChecks.throwUninitialized("layoutResult");
            throw null;
        }
        NullChecks.throwUninitialized("layoutResult");
        throw null;
    }
}
