/*
 * Splits the input's packed long into its high and low 32 bits; for example, (3L << 32) | 5 gives
 * (3, 5).
 */
package unnamed;

public final class PackedSizeToIntSizeConverter implements SingleArgFunction {
    @Override
    public final Object invoke(Object obj) {
        long packedSize = ((MeasureInput) obj).packedSize;
        return new FloatPair((int) (packedSize >> 32), (int) (packedSize & 4294967295L));
    }
}
