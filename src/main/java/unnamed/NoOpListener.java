/*
 * Implements SelectionCommandInterface without adding or overriding any members.
 */
package unnamed;

public final class NoOpListener implements SelectionCommandInterface {
}
