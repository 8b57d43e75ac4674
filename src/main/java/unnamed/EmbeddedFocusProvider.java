/*
 * Supplies the focus rectangle of an embedded view as a RectBounds.
 */
package unnamed;

public interface EmbeddedFocusProvider {
    RectBounds getEmbeddedViewFocusRect();
}
