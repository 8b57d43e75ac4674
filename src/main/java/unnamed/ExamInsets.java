package unnamed;

import android.graphics.Insets;

/**
 * An immutable set of left, top, right and bottom insets in pixels that can be
 * converted from and to {@link Insets}.
 */
public final class ExamInsets {

    /**
     * An insets with all values set to {@code 0}.
     */
    public static final ExamInsets EMPTY = new ExamInsets(0, 0, 0, 0);

    /**
     * Values are not range-checked; negative insets are stored as given.
     */
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * Creates a new insets instance
     *
     * @param left    The left component (in pixels)
     * @param top     The top component (in pixels)
     * @param right   The right component (in pixels)
     * @param bottom  The bottom component (in pixels)
     */
    public ExamInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Returns an insets whose components equal to the maximum of the two given insets.
     *
     * @param a The first insets
     * @param b The second insets
     * @return The maximum of the two insets
     */
    public static ExamInsets max(ExamInsets a, ExamInsets b) {
        // Works per component: the max of (10, 0, 5, 0) and (0, 20, 5, 0) is (10, 20, 5, 0).
        return of(Math.max(a.left, b.left),
                Math.max(a.top, b.top),
                Math.max(a.right, b.right),
                Math.max(a.bottom, b.bottom));
    }

    /**
     * Returns an insets whose components equal to the minimum of the two given insets.
     *
     * @param a The first insets
     * @param b The second insets
     * @return The minimum of the two insets
     */
    public static ExamInsets min(ExamInsets a, ExamInsets b) {
        return of(Math.min(a.left, b.left),
                Math.min(a.top, b.top),
                Math.min(a.right, b.right),
                Math.min(a.bottom, b.bottom));
    }

    /**
     * Returns an Insets instance with the appropriate values.
     *
     * @param left   the left inset in pixels
     * @param top    the top inset in pixels
     * @param right  the right inset in pixels
     * @param bottom the bottom inset in pixels
     * @return Insets instance with the appropriate values
     */
    public static ExamInsets of(int left, int top, int right, int bottom) {
        // All-zero input reuses EMPTY. The public constructor can still create other zero
        // instances, so compare with equals, not ==.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new ExamInsets(left, top, right, bottom);
    }

    public static ExamInsets fromInsets(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public final Insets toInsets() {
        // android.graphics.Insets and its of method require API level 29.
        return InsetsApi.of(left, top, right, bottom);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExamInsets insets = (ExamInsets) o;
        // Compares all four components. hashCode uses the same four, so equal insets hash equally.
        return bottom == insets.bottom && left == insets.left && right == insets.right && top == insets.top;
    }

    @Override
    public final int hashCode() {
        // The order left, top, right, bottom matters: (1,0,0,0) hashes to 29791 and (0,1,0,0) to
        // 961.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public final String toString() {
        return "Insets{" +
                "left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                '}';
    }

    public static final class InsetsApi {

        public static Insets of(int left, int top, int right, int bottom) {
            return Insets.of(left, top, right, bottom);
        }

    }

}
