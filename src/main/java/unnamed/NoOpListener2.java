/*
 * Implements ResultListener4 without adding any members of its own.
 */
package unnamed;

public final class NoOpListener2 implements ResultListener4 {
}
