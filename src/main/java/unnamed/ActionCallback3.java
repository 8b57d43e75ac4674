/*
 * Callback with no arguments and no result, run through onDone.
 */
package unnamed;

public interface ActionCallback3 {
    void onDone();
}
