/*
 * Interface that is a ProducerSource of T and adds no members of its own.
 */
package unnamed;

public interface ValueHolder5<T> extends ProducerSource<T> {}
