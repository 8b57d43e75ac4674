/*
 * Adds no members of its own to ScreenStateProvider.
 */
package unnamed;

public interface ListItemMarker extends ScreenStateProvider {
}
