/*
 * Vertical MarginAnimationHelper: the distance is the view's measured height plus its bottom
 * margin, and the animation moves the view along Y by the given offset.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class MarginTranslateAnimator extends MarginAnimationHelper {
    @Override
    public final <V extends View> int applyMargin(V view, ViewGroup.MarginLayoutParams marginLayoutParams) {
        // A height of 120 with a bottom margin of 16 gives 136.
        return view.getMeasuredHeight() + marginLayoutParams.bottomMargin;
    }

    @Override
    public final int getOffset() {
        return 1;
    }

    @Override
    public final ViewPropertyAnimator animateOffset(int i, View view) {
        return view.animate().translationY(i);
    }
}
