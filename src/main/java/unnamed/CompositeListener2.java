/*
 * Marker subtype of DispatchListener declaring no members of its own.
 */
package unnamed;

public interface CompositeListener2 extends DispatchListener {
}
