package unnamed;

/**
 * The in-app font setting: size index 2 is the normal size, each step up or down scales text by
 * a tenth.
 */
public final class ScaleRatioHelper {
    private ScaleRatioHelper() {
    }

    public static final class Calculator {
        private Calculator() {
        }

        public static float getScaleRatio(int fontSizeIndex) {
            int index = Math.max(0, Math.min(fontSizeIndex, 6));
            return 1.0f + (index - 2) * 0.1f;
        }
    }
}
