package unnamed;

/**
 * Maps an element to the message returned by its u() call.
 */
public final class ElementUnwrapper implements ElementMapper {
    @Override
    public final GeneratedMessageLite a(Object obj) {
        return ((GeneratedMessageLite) obj).u();
    }
}
