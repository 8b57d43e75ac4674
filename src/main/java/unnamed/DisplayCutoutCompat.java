/*
 * Wraps a platform DisplayCutout with value semantics and version-gated accessors. equals and
 * hashCode delegate to the wrapped cutout, so two wrappers around equal cutouts compare equal and
 * hash alike. The nested classes each forward one group of DisplayCutout calls, and a() is the
 * only place here that picks one by SDK level.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;

import java.util.List;

public final class DisplayCutoutCompat {
    public final DisplayCutout a;

    public DisplayCutoutCompat(DisplayCutout a) {
        this.a = a;
    }

    public final InsetsCompat a() {
        // The SDK check keeps getWaterfallInsets, which the platform added in API 30, from running
        // on older versions, where InsetsCompat.NONE is returned.
        if (Build.VERSION.SDK_INT >= 30) {
            return InsetsCompat.from(b.a(a));
        }
        return InsetsCompat.NONE;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class otherClass = o.getClass();
            // Equality uses an exact class match rather than instanceof, then compares the wrapped
            // cutouts.
            if (DisplayCutoutCompat.class == otherClass) {
                DisplayCutoutCompat other = (DisplayCutoutCompat) o;
                return a.equals(other.a);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return a.hashCode();
    }

    @Override
    public final String toString() {
        // Embeds the wrapped cutout's own toString, for example "DisplayCutoutCompat{" + cutout +
        // "}".
        return "DisplayCutoutCompat{" + a + "}";
    }

    // Thin wrappers around DisplayCutout calls, grouped by the API level that added them
    public static final class a {
        public static List<Rect> a(DisplayCutout displayCutout) {
            return displayCutout.getBoundingRects();
        }

        public static int e(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetTop();
        }

        public static int b(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetBottom();
        }

        public static int c(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetLeft();
        }

        public static int d(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetRight();
        }
    }

    public static final class c {
        public static Path a(DisplayCutout displayCutout) {
            return displayCutout.getCutoutPath();
        }
    }

    public static final class b {
        public static Insets a(DisplayCutout displayCutout) {
            return displayCutout.getWaterfallInsets();
        }
    }
}
