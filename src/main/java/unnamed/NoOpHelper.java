/*
 * Offers a static method whose body is empty and does nothing.
 */
package unnamed;

public final class NoOpHelper {
    public static void noOp() {
    }
}
