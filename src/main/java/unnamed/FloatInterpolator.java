/*
 * Interpolates by packing the fraction and half of the first entry's size into one long and
 * passing it to the second entry's getOffsetInRange.
 */
package unnamed;

public final class FloatInterpolator extends InterpolatorBase {
  public FloatInterpolator(Function2 function) {
    super(function);
  }

  @Override
  public final float interpolate(
      float f, StreamReader cdsEntry, StreamReader cdsEntry2) {
    // The size's low 32 bits are read as an int, then halved as a float.
    float f2 =
        ((float) ((int) (cdsEntry.getSize() & 0xffffffffL)) / 2.0f);
    // The high 32 bits of the result are read back as the returned float.
    return Float.intBitsToFloat(
        (int)
            (cdsEntry2.getOffsetInRange(
                        cdsEntry,
                        ((long) Float.floatToRawIntBits(f2) & 0xffffffffL)
                            | (((long) Float.floatToRawIntBits(f)) << 32))
                    >> 32));
  }
}
