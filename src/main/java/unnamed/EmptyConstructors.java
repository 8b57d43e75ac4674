/*
 * Stateless class; the int constructor ignores its argument and chains to the no-argument one.
 */
package unnamed;

public final class EmptyConstructors {
    public EmptyConstructors() {
    }

    public EmptyConstructors(int i) {
        this();
    }
}
