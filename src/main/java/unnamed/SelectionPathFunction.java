/*
 * Builds the selection outline for a character range of a text layout and appends it to a shared
 * path sink. It converts the offsets, checks them against the text, asks the root layout for the
 * path, and applies the root's top offset. The result is then wrapped, shifted down by the
 * layout's yOffset, and added to the sink.
 */
package unnamed;

import android.graphics.Path;

public final class SelectionPathFunction implements Function1 {
    public final PathHolder pathSink;
    public final int start;
    public final int end;

    public SelectionPathFunction(PathHolder pathSink, int start, int end) {

        this.pathSink = pathSink;
        this.start = start;
        this.end = end;
    }

    @Override
    public Object invoke(Object o) {

        TextLayout layout = (TextLayout) o;
        LayoutState layoutInput = layout.layoutState;

        // The range is checked only after conversion, against the layout input's text.
        int convertedStart = layout.convertOffset(start);
        int convertedEnd = layout.convertOffset(end);

        CharSequence textSource = layoutInput.text;
        // For example, with text of length 10, a converted range of 3..12 fails, as does 5..4.
        if (convertedStart < 0 || convertedStart > convertedEnd || convertedEnd > textSource.length()) {

            PreconditionsKt.throwIllegalArgument(
                    "start("
                            + convertedStart
                            + ") or end("
                            + convertedEnd
                            + ") is out of range ["
                            + 0
                            + ".."
                            + textSource.length()
                            + "], or start > end!"
            );
        }

        Path selectionPath = new Path();
        RootLayout rootLayout = layoutInput.rootLayout;
        rootLayout.layout.getSelectionPath(convertedStart, convertedEnd, selectionPath);
        // Despite its name, this value is the root layout's topOffset, used as a vertical shift.
        int lineCount = rootLayout.topOffset;
        if (lineCount != 0 && !selectionPath.isEmpty()) {
            // only offset non-empty paths
            selectionPath.offset(0f, lineCount);
        }

        PathHolder pathHolder = new PathHolder(selectionPath);
        // x and y packed into one long: 0 in the high bits, the layout's y offset in the low bits
        long offset = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(layout.yOffset) & 0xffffffffL;
        pathHolder.translate(offset);
        // Each call adds to the sink rather than replacing its contents, so repeated calls build
        // up one combined path.
        PathOps.addPath(this.pathSink, pathHolder);

        return Unit.INSTANCE;
    }
}
