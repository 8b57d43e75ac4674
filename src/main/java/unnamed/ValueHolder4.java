/*
 * Abstract generic base with type parameter T that declares no members.
 */
package unnamed;

public abstract class ValueHolder4<T> {
}
