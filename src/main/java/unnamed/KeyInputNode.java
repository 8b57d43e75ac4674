/*
 * Extends ScreenStateProvider with an interaction source and an enabled check that takes an int.
 */
package unnamed;

public interface KeyInputNode extends ScreenStateProvider {
    InteractionHandle getInteractionSource();

    boolean isKeyEnabled(int i);
}
