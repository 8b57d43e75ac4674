/*
 * A three-argument function type producing R through apply.
 */
package unnamed;

public interface Function3<T, U, V, R> extends FunctionBase<R> {
    R apply(T t, U u, V v);
}
