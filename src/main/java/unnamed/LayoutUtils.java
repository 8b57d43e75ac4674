/*
 * Holds the savers used to store and restore annotated text and its styles, plus two standalone
 * helpers. One maps a text offset to a layout line, with a choice of side for line boundaries. The
 * other rethrows any throwable as an unchecked exception.
 */
package unnamed;

import android.text.Layout;

public final class LayoutUtils {
    public static final Saver TEXT_SAVER;
    public static final Saver RANGE_LIST_SAVER;
    public static final Saver RANGE_SAVER;
    public static final Saver ANNOTATION_SAVER;
    public static final Saver LINK_SAVER;
    public static final Saver CLICKABLE_SAVER;
    public static final Saver PARAGRAPH_STYLE_SAVER;
    public static final Saver SPAN_STYLE_SAVER;
    public static final Saver LINK_STYLES_SAVER;

    static {
        // Each saver pairs a save function with its matching restore function.
        TextSaveFunction textSave = new TextSaveFunction();
        TextRestoreFunction textRestore = new TextRestoreFunction(2);
        TEXT_SAVER = new Saver<>(textSave, textRestore);
        RangeListSaveFunction rangeListSave = new RangeListSaveFunction(2);
        RangeListRestoreFunction rangeListRestore = new RangeListRestoreFunction();
        RANGE_LIST_SAVER = new Saver<>(rangeListSave, rangeListRestore);
        RangeSaveFunction rangeSave = new RangeSaveFunction(1);
        RangeRestoreFunction rangeRestore = new RangeRestoreFunction();
        RANGE_SAVER = new Saver<>(rangeSave, rangeRestore);
        AnnotationSaveFunction annotationSave = new AnnotationSaveFunction();
        AnnotationRestoreFunction annotationRestore = new AnnotationRestoreFunction(1);
        ANNOTATION_SAVER = new Saver<>(annotationSave, annotationRestore);
        LinkSaveFunction linkSave = new LinkSaveFunction(1);
        LinkRestoreFunction linkRestore = new LinkRestoreFunction();
        LINK_SAVER = new Saver<>(linkSave, linkRestore);
        ClickableSaveFunction clickableSave = new ClickableSaveFunction(3);
        ClickableRestoreFunction clickableRestore = new ClickableRestoreFunction(1);
        CLICKABLE_SAVER = new Saver<>(clickableSave, clickableRestore);
        ParagraphStyleSaveFunction paragraphStyleSave = new ParagraphStyleSaveFunction(1);
        ParagraphStyleRestoreFunction paragraphStyleRestore = new ParagraphStyleRestoreFunction(1);
        PARAGRAPH_STYLE_SAVER = new Saver<>(paragraphStyleSave, paragraphStyleRestore);
        SpanStyleSaveFunction spanStyleSave = new SpanStyleSaveFunction();
        SpanStyleRestoreFunction spanStyleRestore = new SpanStyleRestoreFunction(2);
        SPAN_STYLE_SAVER = new Saver<>(spanStyleSave, spanStyleRestore);
        LinkStylesSaveFunction linkStylesSave = new LinkStylesSaveFunction(1);
        LinkStylesRestoreFunction linkStylesRestore = new LinkStylesRestoreFunction(2);
        LINK_STYLES_SAVER = new Saver<>(linkStylesSave, linkStylesRestore);
    }

    /**
     * Offsets at or below 0 map to the first line, and offsets at or past the text end map to the
     * last line. An offset exactly at a line start maps to the previous line when the flag is
     * true; an offset exactly at a line end maps to the next line when it is false.
     */
    public static final int getLineForBoundary(Layout layout, int i, boolean z) {
        if (i <= 0) {
            return 0;
        }
        if (i >= layout.getText().length()) {
            return layout.getLineCount() - 1;
        }
        int lineForOffset = layout.getLineForOffset(i);
        int lineStart = layout.getLineStart(lineForOffset);
        int lineEnd = layout.getLineEnd(lineForOffset);
        if (lineStart == i || lineEnd == i) {
            if (lineStart == i) {
                if (z) {
                    return lineForOffset - 1;
                }
            } else if (!z) {
                return lineForOffset + 1;
            }
        }
        return lineForOffset;
    }

    /**
     * Never returns normally. Errors and RuntimeExceptions are thrown unchanged, while checked
     * exceptions and null are wrapped in a new RuntimeException.
     */
    public static void propagate(Throwable e) {
        try {
            if (Error.class.isInstance(e)) {
                throw (Throwable) Error.class.cast(e);
            }
            if (!RuntimeException.class.isInstance(e)) {
                throw new RuntimeException(e);
            }
            throw (Throwable) RuntimeException.class.cast(e);
        } catch (Throwable undeclared) {
            // Whatever was thrown above is caught here and thrown on again unchanged, bypassing
            // the checked-exception rules.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
