/*
 * Applies a requested selection (start, end, fromOriginal) to a text field node and returns
 * whether it changed the value. Offsets not marked fromOriginal go through offsetMapper first. A
 * disabled node, an unchanged range or an out-of-range request leaves the value alone, and an
 * out-of-range request also hides the toolbar and handles.
 */
package unnamed;

public final class TextSelectionHandler implements TriFunction {
    public final TextFieldSemanticsNode node;

    public TextSelectionHandler(TextFieldSemanticsNode node) {
        this.node = node;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        int start = (Integer) o;
        int end = (Integer) o1;
        boolean fromOriginal = (Boolean) o2;
        TextFieldSemanticsNode node = this.node;
        if (!fromOriginal) {
            start = node.offsetMapper.map(start);
        }
        if (!fromOriginal) {
            end = node.offsetMapper.map(end);
        }
        boolean enabled = node.enabled;
        boolean changed = false;
        if (enabled) {
            long selection = node.value.selection;
            // The selection is packed with start in the high 32 bits and end in the low 32. For
            // example, selection (2 << 32) | 5 with request (2, 5) matches, so the method returns
            // false.
            if (start != (int) (selection >> 32) || end != (int) (selection & 0xffffffffL)) {
                int min = Math.min(start, end);
                SelectionHandleState none = SelectionHandleState.None;
                // Both ends must lie within 0 to the text length. Reversed ranges such as (5, 2)
                // pass, since min and max are used.
                if (min >= 0 && Math.max(start, end) <= node.value.annotatedString.text.length()) {
                    // A non-collapsed mapped range enters selection mode; a collapsed or
                    // fromOriginal range hides the toolbar and handles instead.
                    if (!fromOriginal && start != end) {
                        node.selectionManager.enterSelectionMode(true);
                    } else {
                        SelectionManager manager = node.selectionManager;
                        manager.setShowToolbar(false);
                        manager.setHandleState(none);
                    }
                    // Keeps the text and replaces only the selection range.
                    node.state.onValueChange.invoke(new TextFieldValue(node.value.annotatedString, TextRanges.of(start, end), null));
                    changed = true;
                } else {
                    SelectionManager manager = node.selectionManager;
                    manager.setShowToolbar(false);
                    manager.setHandleState(none);
                }
            }
        }
        return changed;
    }
}
