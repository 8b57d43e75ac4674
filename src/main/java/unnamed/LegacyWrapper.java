/*
 * Adds nothing to BaseWrapper; it only passes its ValueWrapper to the base constructor.
 */
package unnamed;

@Deprecated
public final class LegacyWrapper extends BaseWrapper {
    public LegacyWrapper(ValueWrapper valueWrapper) {
        super(valueWrapper);
    }
}
