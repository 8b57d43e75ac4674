/*
 * Takes a semantics receiver of type i37 and sets the b37.c_3 entry on it to e86.c, then returns
 * y48.a.
 */
package unnamed;

public final class ConfigApplier2 implements oc3 {
    @Override
    public final Object invoke(Object obj) {
        i37 clearAndSetSemantics = (i37) obj;
        e86 value = e86.c;
        h64<Object>[] properties = f37.a;
        h37 key = b37.c_3;
        h64<Object> property = f37.a[1];
        clearAndSetSemantics.a(key, value);
        return y48.a;
    }
}
