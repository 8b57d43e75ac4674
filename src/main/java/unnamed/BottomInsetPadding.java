/*
 * Window-insets listener that sets a view's bottom padding to a fixed base plus the current bottom
 * inset plus an extra amount, leaving left, top and right padding as they are.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class BottomInsetPadding implements OnApplyWindowInsetsListener {
    public final int basePadding;
    public final int extraPadding;

    public BottomInsetPadding(int basePadding, int extraPadding) {
        this.basePadding = basePadding;
        this.extraPadding = extraPadding;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets insetValues = insets.getInsets(647);
        // Example: base 16, bottom inset 48 and extra 8 give bottom padding 72; it is recomputed
        // from the base on each dispatch, so repeated calls never add up.
        int bottomPadding = this.basePadding + insetValues.bottom + this.extraPadding;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomPadding);
        return insets;
    }
}
