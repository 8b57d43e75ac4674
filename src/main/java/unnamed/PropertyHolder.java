/*
 * A property reference that can also be written, through a setter taking the receiver and a new
 * value.
 */
package unnamed;

public interface PropertyHolder<T, V> extends PropertyRef<T, V>, MutableRef {
    PropertyHolder.Setter<T, V> getSetter();

    interface Setter<T, V> extends ValueSetter<V>, BinaryFunction<T, V, UnitValue> {
    }
}
