/*
 * Describes a paint source by alpha, shader and packed color, with merge and orElse for combining
 * specs. Unspecified is the empty case, with no shader, NaN alpha and the unspecified packed
 * color, and orElse replaces it with the supplied spec.
 */
package unnamed;

public interface ShaderSpec {
    float getAlpha();

    PaintBrush getShader();

    long getPackedColor();

    ShaderSpec merge(ShaderSpec other);

    ShaderSpec orElse(NullaryFunction<? extends ShaderSpec> other);

    public final class Unspecified implements ShaderSpec {
        public static final Unspecified UNSPECIFIED = new Unspecified();

        @Override
        public final ShaderSpec orElse(NullaryFunction other) {
            // Only the shared UNSPECIFIED instance is replaced by the supplier's result; any other
            // instance returns itself without calling the supplier.
            return this != UNSPECIFIED ? this : (ShaderSpec) other.invoke();
        }

        @Override
        public final ShaderSpec merge(ShaderSpec family) {
            return StyleMerger.merge(this, family);
        }

        @Override
        public final long getPackedColor() {
            int marker = ColorMath.MARKER;
            return ColorMath.UNSPECIFIED;
        }

        @Override
        public final PaintBrush getShader() {
            return null;
        }

        @Override
        public final float getAlpha() {
            return Float.NaN;
        }
    }
}
