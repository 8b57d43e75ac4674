/*
 * Receives a SelectionEditor once a selection command produces one.
 */
package unnamed;

public interface SelectionCommandInterface {
    void onResult(SelectionEditor editor);
}
