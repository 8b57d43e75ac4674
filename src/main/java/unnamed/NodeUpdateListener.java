/*
 * Adds to ScreenStateProvider one method receiving an androidx.compose.ui.node.o instance.
 */
package unnamed;

public interface NodeUpdateListener extends ScreenStateProvider {
    void applyToNode(androidx.compose.ui.node.o node);
}
