package unnamed;

/**
 * Fixed-size placeable that does nothing when placed.
 */
public final class FillerNode extends Placeable {
    public FillerNode(int width, int height) {
        // Packs the width into the high 32 bits and the height into the low 32 bits. For example,
        // width 3 and height 5 give 0x0000000300000005.
        setPosition(((long) height) & 4294967295L | (((long) width) << 32));
    }

    @Override
    public final void placeAtWithLayer(long position, float f, Function1<? super GraphicsLayerScope, Unit> layerBlock) {
    }

    @Override
    public final int getPriority(AlignmentLine measurable) {
        return Integer.MIN_VALUE;
    }
}
