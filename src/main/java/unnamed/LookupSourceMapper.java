package unnamed;

public final class LookupSourceMapper implements Function2 {

    public final AlignmentSpec.Vertical source;

    public LookupSourceMapper(AlignmentSpec.Vertical vertical) {
        this.source = vertical;
    }

    /**
     * Only the low 32 bits of the packed input are read, so the other half never affects the
     * result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        MeasureInput input = (MeasureInput) obj;
        LayoutDirectionHolder measureResult = (LayoutDirectionHolder) obj2;
        long packed = input.packedValue;
        // aligns the height (low 32 bits) and packs the result as the y part
        return new MeasureResult2(this.source.align(0, (int) (packed & 4294967295L)) & 4294967295L);
    }
}
