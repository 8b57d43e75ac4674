/*
 * Returns its input unchanged as a DoubleFunc, and adds a helper that throws
 * IllegalArgumentException with a message built from six parts.
 */
package unnamed;

public final class IdentityDoubleFunc implements DoubleFunc {

    @Override
    public double evaluate(final double value) {
        return value;
    }

    public static void throwIllegalArgument(final String method, final Object oID, final Object code,
                                             final Object oName, final Object length, final Object error) {
        // The parts are joined with no separators, and a null part appears as the text "null".
        throw new IllegalArgumentException(method + oID + code + oName + length + error);
    }
}
