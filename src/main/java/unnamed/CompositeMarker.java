/*
 * Marker interface that adds no members to MessageContract.
 */
package unnamed;

public interface CompositeMarker extends MessageContract {
}
