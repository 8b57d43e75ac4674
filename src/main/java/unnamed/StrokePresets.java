/*
 * Shared stroke style constants: StrokeStyle 1 as SOLID_STYLE and StrokeStyle 2 as DASHED_STYLE.
 */
package unnamed;

public interface StrokePresets {

    final class Presets {
        public static final StrokeStyle SOLID_STYLE = new StrokeStyle(1);

        public static final StrokeStyle DASHED_STYLE = new StrokeStyle(2);
    }
}
