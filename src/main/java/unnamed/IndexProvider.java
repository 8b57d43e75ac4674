/*
 * Contract mapping a value of type V to an int through indexOf.
 */
package unnamed;

public interface IndexProvider<V> {
    int indexOf(V value);
}
