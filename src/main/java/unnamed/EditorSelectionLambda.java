/*
 * Composable body for a text field: it emits one layout node measured by a TextFieldMeasurePolicy
 * built from the captured state, value, style and keyboard settings, then shows selection handles
 * and, in cursor mode, a cursor handle through the SelectionManager. When the composer lets it
 * skip, it jumps to the group's end.
 */
package unnamed;

import androidx.compose.ui.node.e$a;

public final class EditorSelectionLambda implements Function2 {
    public final SelectionManager selectionManager;
    public final TextInputState state;
    public final boolean enabled;
    public final Function1 onValueChange;
    public final TextFieldValue value;
    public final TextFieldStyle style;
    public final KeyboardConfig keyboardConfig;
    public final int flags;

    public EditorSelectionLambda(SelectionManager selectionManager, TextInputState state, boolean enabled, Function1 onValueChange, TextFieldValue value, TextFieldStyle style, KeyboardConfig keyboardConfig, int flags) {
        this.selectionManager = selectionManager;
        this.state = state;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.value = value;
        this.style = style;
        this.keyboardConfig = keyboardConfig;
        this.flags = flags;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            TextInputState state = this.state;
            TextFieldMeasurePolicy measurePolicy = new TextFieldMeasurePolicy(state, this.onValueChange, this.value, this.style, this.keyboardConfig, this.flags);
            long k = composer.getCompositeKeyHash();
            // Folds the 64-bit key hash into an int by XORing its halves; 0x0000000100000002 gives
            // 1 ^ 2 = 3.
            int i = (int) (k ^ (k >>> 32));
            NodeSize m = composer.getCurrentLocals();
            ComposeNode c = NodeKeyResolver.materialize(composer, ComposeNode.Companion.INSTANCE);
            e$a constructor = ComposeNodeKeys.Keys.constructor;
            if (composer.getApplier() != null) {
                composer.startNode();
                // A new node is created while inserting; otherwise the existing node is reused,
                // and the setters below apply to it either way.
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                RxHelpersKt.set(composer, ComposeNodeKeys.Keys.setMeasurePolicy, measurePolicy);
                RxHelpersKt.set(composer, ComposeNodeKeys.Keys.setLocals, m);
                RxHelpersKt.set(composer, ComposeNodeKeys.Keys.setKeyHash, Integer.valueOf(i));
                RxHelpersKt.update(composer, ComposeNodeKeys.Keys.applyKeyHash);
                RxHelpersKt.set(composer, ComposeNodeKeys.Keys.setModifier, c);
                composer.endNode();
                // Selection handles show only when a handle state is set, the layout coordinates
                // exist and are attached, and the field is enabled.
                boolean z = (state.getHandleState() == HandleState.None || state.getLayoutCoordinates() == null || !state.getLayoutCoordinates().isAttached() || !this.enabled) ? false : true;
                SelectionManager selectionManager = this.selectionManager;
                SelectionHandles.showSelectionHandles(selectionManager, z, composer, 0);
                // Each branch opens a replace group with its own key, so the empty branch still
                // has a group of its own.
                if (state.getHandleState() == HandleState.Cursor && this.enabled) {
                    composer.startReplaceGroup(-714666198);
                    SelectionHandles.showCursorHandle(selectionManager, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-714589318);
                    composer.endReplaceGroup();
                }
            } else {
                // A null applier ends here: failApplier is called and, should it return, throw
                // null raises a NullPointerException.
                FloatFormat.failApplier();
                throw null;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
