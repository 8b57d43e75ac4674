/*
 * A corner size given as a fixed pixel value: measure ignores the bounds and returns that value,
 * and equality, hashing and toString all depend on that single float.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class PixelCornerSize implements RectMeasurer {
    public final float cornerSize;

    public PixelCornerSize(float cornerSize) {
        this.cornerSize = cornerSize;
    }

    @Override
    public final float measure(RectF bounds) {
        return this.cornerSize;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PixelCornerSize)) {
            return false;
        }
        PixelCornerSize pixelCornerSize = (PixelCornerSize) other;
        // Plain float == comparison, so two instances are equal exactly when their sizes compare
        // equal as floats.
        return this.cornerSize == pixelCornerSize.cornerSize;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.cornerSize)});
    }

    @Override
    public final String toString() {
        // Example: a size of 8.0 prints as 8.0px.
        return this.cornerSize + "px";
    }
}
