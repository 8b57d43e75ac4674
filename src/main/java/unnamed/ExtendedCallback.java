/*
 * Marker interface that extends BaseCodec and declares no methods of its own.
 */
package unnamed;

public interface ExtendedCallback extends BaseCodec {
}
