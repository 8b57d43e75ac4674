/*
 * A property read from a receiver of type T, also callable as a one-argument function from T to V.
 */
package unnamed;

public interface PropertyRef<T, V> extends Property<V>, Function1<T, V> {
    interface PropertyGetter<T, V> extends Property.Getter<V>, Function1<T, V> {
    }
    Object getDelegate(T instance);
    PropertyGetter<T,V> getGetter();
    V get(T instance);
}
