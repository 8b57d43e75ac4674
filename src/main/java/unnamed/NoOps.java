/*
 * Holds one static method whose empty body makes it a no-op.
 */
package unnamed;

public final class NoOps {
    public static void doNothing() {
    }
}
