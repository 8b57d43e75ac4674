/*
 * Marker-tagged layout node entry with no members of its own.
 */
package unnamed;

public final class ExtendedCallbackBase extends LayoutNode.Entry implements NodeMarker {
}
