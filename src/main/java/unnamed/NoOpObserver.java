/*
 * Adds no members of its own to the FlowEmitter interface it implements.
 */
package unnamed;

public final class NoOpObserver implements FlowEmitter<Object> {
}
