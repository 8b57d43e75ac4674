/*
 * Slide transition that moves a view left along X by its measured width plus its left margin.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class HorizontalSlideTransition extends SlideTransitionBase {

    @Override
    public final <V extends View> int getSlideDistance(V view, ViewGroup.MarginLayoutParams lp) {
        return view.getMeasuredWidth() + lp.leftMargin;
    }

    @Override
    public final int getSlideEdge() {
        return 2;
    }

    @Override
    public final ViewPropertyAnimator animateSlide(int slideDistance, View view) {
        return view.animate().translationX(-slideDistance);
    }
}
