/*
 * Supplier whose invoke always returns Boolean.FALSE.
 */
package unnamed;

public final class FalseSupplier implements Supplier {

    @Override
    public final java.lang.Object invoke() {
        StateKey localContentStyle = ThemeHelper.LocalContentStyle;
        return Boolean.FALSE;
    }
}
