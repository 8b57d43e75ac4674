/*
 * A ScreenStateProvider that also exposes a no-argument refresh operation.
 */
package unnamed;

public interface Refreshable extends ScreenStateProvider {
    void refresh();
}
