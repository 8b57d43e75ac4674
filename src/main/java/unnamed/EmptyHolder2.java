/*
 * Holds a single anonymous-object sentinel, meaningful only by identity.
 */
package unnamed;

public final class EmptyHolder2 {
    public static final Object EMPTY = new Object() {
    };
}
