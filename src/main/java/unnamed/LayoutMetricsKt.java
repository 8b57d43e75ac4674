package unnamed;

/**
 * Packs two measured values into a single long: the first one in the high 32 bits,
 * the second one in the low 32 bits.
 */
public final class LayoutMetricsKt {

  /**
   * Ten "H" characters, used as sample text for the default measurement.
   */
  public static final String defaultValue = StringExtensions.repeat("H", 10);

  public static long packDefaultMetric(StateRef instance, Density density, LayoutOptions.Box padding) {
    return packLongMetric(instance, density, padding, defaultValue, /* flags */ 1);
  }

  public static final long packLongMetric(
      StateRef instance,
      Density density,
      LayoutOptions.Box padding,
      String text,
      int flags) {
    // The result carries a high and a low part, and each part is encoded to 32 bits.
    PackedMetric packed = MetricsCalculator.compute(text, instance, Padding.of(0, 0, 0, 0, 15), density, padding, flags, 64);
    // Masking to the unsigned range keeps a negative low value from sign-extending over the high
    // half.
    long high_unsigned = (long) MetricCodec.encode(packed.value.getHigh()) & 0xffffffffL;
    long low_unsigned = (long) MetricCodec.encode(packed.getLow()) & 0xffffffffL;

    return (high_unsigned << 32) | low_unsigned;
  }
}
