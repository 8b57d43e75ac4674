package unnamed;

/**
 * Function that ignores its first argument and returns the value held by its second, a ValueBox.
 */
public final class StateExtractor implements Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ValueBox) obj2).value;
    }
}
