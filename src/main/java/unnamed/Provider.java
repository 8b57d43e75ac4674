/*
 * A generic interface whose provide method returns a CompositeListener2 whatever T is.
 */
package unnamed;

public interface Provider<T> {
    CompositeListener2 provide();
}
