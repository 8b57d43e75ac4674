/*
 * Function that casts its argument to tw5.a and returns Unit without using it; an argument of
 * another type raises a ClassCastException.
 */
package unnamed;

public final class NoOpFunction1 implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        tw5.a placementScope = (tw5.a) obj;
        return Unit.a;
    }
}
