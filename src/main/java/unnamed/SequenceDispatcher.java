package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a text field's editing context and applies batches of edit commands. applyCommands runs a
 * list through the editor state's command processor, with a finish-composing command first. It
 * then hands the resulting value to onValueChange.
 */
public final class SequenceDispatcher {

    public final EditorState state;
    public final SelectionController controller;
    public final TextFieldValue value;
    public final boolean editable;
    public final boolean singleLine;
    public final FloatHolder floatHolder;
    public final OffsetMapper offsetMapper;
    public final HistoryManager history;
    public final KeyCombiner keyCombiner;
    public final KeyMapping keyMapping;
    public final Function1<TextFieldValue, Unit> onValueChange;
    public final int imeAction;

    public SequenceDispatcher(EditorState editorState, SelectionController selectionController, TextFieldValue textFieldValue, boolean z, boolean z2, FloatHolder floatHolder, OffsetMapper offsetMapper, HistoryManager historyManager, KeyCombiner keyCombiner, Function1 function1, int i) {
        // keyMapping is always EmptyHolder2.EMPTY, whatever the arguments.
        KeyMapping mapping = EmptyHolder2.EMPTY;
        this.state = editorState;
        this.controller = selectionController;
        this.value = textFieldValue;
        this.editable = z;
        this.singleLine = z2;
        this.floatHolder = floatHolder;
        this.offsetMapper = offsetMapper;
        this.history = historyManager;
        this.keyCombiner = keyCombiner;
        this.keyMapping = mapping;
        this.onValueChange = function1;
        this.imeAction = i;
    }

    public final void applyCommands(List<? extends SelectionCommandInterface> list) {
        CommandApplier processor = this.state.processor;
        // The list is copied so inserting at index 0 leaves the caller's list unchanged.
        ArrayList arrayList = new ArrayList(list);
        // Finish any pending composition before the other commands run
        arrayList.add(0, new FinishComposingTextCommand());
        // The processor's result goes straight to onValueChange; this object's value field is not
        // updated.
        TextFieldValue newValue = processor.apply(arrayList);
        this.onValueChange.invoke(newValue);
    }

    public SequenceDispatcher() {
        // Calling this constructor always throws a NullPointerException.
        throw null;
    }
}
