/*
 * Marker interface that adds no members to BaseCodec.
 */
package unnamed;

public interface ListenableMarker extends BaseCodec {
}
