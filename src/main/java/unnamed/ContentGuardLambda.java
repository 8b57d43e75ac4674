/*
 * Composable body that only calls A when p returns false.
 */
package unnamed;

public final class ContentGuardLambda implements Function2 {
    public final Object content;

    public ContentGuardLambda(ContentOwner owner, Object obj) {
        this.content = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The low bits of the second argument decide what is passed to p.
        int intValue = ((Integer) obj2).intValue();
        if (((Composer) obj).p(intValue & 1, (intValue & 3) != 2)) {
            throw null;
        }
        ((Composer) obj).A();
        return Unit.a;
    }
}
