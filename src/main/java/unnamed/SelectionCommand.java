/*
 * Immutable value command that sets an editor's selection from a start and an end offset, with
 * equality based on both offsets.
 */
package unnamed;

public final class SelectionCommand implements SelectionCommandInterface {
    public final int start;
    public final int end;

    public SelectionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override // unnamed.SelectionCommandInterface
    public final void apply(SelectionEditor editor) {
        // Both ends are clamped into [0, text length] before use; with a text length of 5, start 8
        // becomes 5 and end -2 becomes 0.
        int clampedStart = MathUtils.coerceIn(this.start, 0, editor.text.length());
        int clampedEnd = MathUtils.coerceIn(this.end, 0, editor.text.length());
        // The smaller clamped offset is passed first, so (5, 0) becomes setSelection(0, 5); equal
        // offsets give a collapsed selection.
        if (clampedStart < clampedEnd) {
            editor.setSelection(clampedStart, clampedEnd);
        } else {
            editor.setSelection(clampedEnd, clampedStart);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectionCommand)) {
            return false;
        }
        SelectionCommand selectionCommand = (SelectionCommand) obj;
        return this.start == selectionCommand.start && this.end == selectionCommand.end;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, since equal start and end give equal hashes; for example, (2, 3)
        // hashes to 65.
        return (this.start * 31) + this.end;
    }

    @Override
    public final String toString() {
        return "SetSelectionCommand(start=" + this.start + ", end=" + this.end + ')';
    }
}
