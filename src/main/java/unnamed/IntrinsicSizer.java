package unnamed;

/**
 * Measurement contract for intrinsic sizes in pixels, given density and, for the measure calls,
 * layout direction.
 */
public interface IntrinsicSizer {
    int measureHeight(Density density, LayoutDirectionHolder layoutDirectionHolder);

    int measureWidth(Density density, LayoutDirectionHolder layoutDirectionHolder);

    int minIntrinsicHeight(Density density);

    int minIntrinsicWidth(Density density);
}
