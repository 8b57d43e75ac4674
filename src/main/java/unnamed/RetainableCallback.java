/*
 * Extends ComposeNode.Element with one notifyReady callback.
 */
package unnamed;

public interface RetainableCallback extends ComposeNode.Element {
    void notifyReady();
}
