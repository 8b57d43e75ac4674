/*
 * A ComposeNode callback marked with ApiMarker that adds a single no-argument handleEvent method.
 */
package unnamed;

@ApiMarker
public interface ModeChangeListener extends ComposeNode.Callback {
    void handleEvent();
}
