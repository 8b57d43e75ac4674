/*
 * Empty marker interface carrying MarkerAnnotation; it declares no members.
 */
package unnamed;

@MarkerAnnotation
public interface FeatureMarker {
}
