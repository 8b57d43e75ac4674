/*
 * Declares one generic transform from a TwoWayMapping dataset to a TransformedSpec.
 */
package unnamed;

public interface Transformer<T> {
  <V extends ArrayLike> TransformedSpec<V> transform(TwoWayMapping<T, V> dataset);
}
