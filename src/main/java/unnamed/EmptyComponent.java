/*
 * Implements ComponentType without adding any members or behaviour.
 */
package unnamed;

public final class EmptyComponent implements ComponentType {
}
