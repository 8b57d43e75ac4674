/*
 * Ignores the first argument and returns the value field of the second, a ValueEntry.
 */
package unnamed;

public final class SecondArgFieldReader implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ValueEntry) obj2).value;
    }
}
