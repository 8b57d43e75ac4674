/*
 * Generic contract pairing a continuation-taking transform with a one-value map.
 */
package unnamed;

public interface Emitter2<E> {
   Object transform(ContinuationRef continuation, Object value);

   Object map(E value);
}
