/*
 * Exposes a ScreenViewModel to anything that holds a reference to the implementer.
 */
package unnamed;

public interface HasViewModel {
    ScreenViewModel getViewModel();
}
