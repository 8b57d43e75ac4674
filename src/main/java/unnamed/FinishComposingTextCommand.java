/*
 * Text-editing command that ends the current composition while leaving the text and selection
 * unchanged.
 */
package unnamed;

public final class FinishComposingTextCommand implements SelectionCommandInterface {
    @Override
    public void a(SelectionEditor editor) {
        // Setting both composition bounds to -1 marks that no composing region exists.
        editor.compositionStart = -1;
        editor.compositionEnd = -1;
    }

    @Override
    public boolean equals(Object other) {
        // Instances carry no state, so any two of them are equal.
        return other instanceof FinishComposingTextCommand;
    }

    @Override
    public int hashCode() {
        // The hash is taken from the class so that equal instances, which all instances are, hash
        // the same.
        return ToStringSupport.classOf(FinishComposingTextCommand.class).hashCode();
    }

    @Override
    public String toString() {
        return "FinishComposingTextCommand()";
    }
}
