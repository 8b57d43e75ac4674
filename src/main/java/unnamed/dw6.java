/*
 * Holds a shared t75 built with 0, plus a factory that builds a fresh t75 with null on each call.
 */
package unnamed;

public final class dw6 {

    public static final t75<Object> a = new t75<>(0);

    public static final <E> t75<E> a() {
        return new t75<>(null);
    }
}
