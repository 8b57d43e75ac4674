/*
 * Sizes a corner as a fraction of a rectangle's shorter side, and treats two instances as equal
 * when their fractions are equal.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class PercentCornerSize implements RectMeasurer {
    public final float percent;

    public PercentCornerSize(float percent) {
        this.percent = percent;
    }

    @Override // unnamed.RectMeasurer
    public final float measure(RectF bounds) {
        // A 200 by 100 rectangle with percent 0.5 gives 50.
        return Math.min(bounds.width(), bounds.height()) * this.percent;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PercentCornerSize)) {
            return false;
        }
        // Floats are compared exactly, so 0.1f and 0.10000001f count as different sizes.
        return this.percent == ((PercentCornerSize) o).percent;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.percent)});
    }

    @Override
    public final String toString() {
        // The int cast truncates, so a percent of 0.125 prints as 12.
        return StringConcat.appendIntAndString(new StringBuilder(), (int) (this.percent * 100.0f), "%");
    }
}
