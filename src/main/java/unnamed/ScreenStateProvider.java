/*
 * Exposes one getter that returns a ComposeNode.ModifierNode as its options.
 */
package unnamed;

public interface ScreenStateProvider {
    ComposeNode.ModifierNode getOptions();
}
