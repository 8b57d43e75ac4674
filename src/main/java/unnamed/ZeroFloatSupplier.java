/*
 * l33 supplier that returns 0.0f on every call.
 */
package unnamed;

public final class ZeroFloatSupplier implements l33 {
    @Override // unnamed.l33
    public final float invoke() {
        return 0.0f;
    }
}
