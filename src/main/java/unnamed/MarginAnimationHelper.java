/*
 * Abstract contract for subclasses that apply a margin to a view, animate an offset for a
 * position, and report that offset.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public abstract class MarginAnimationHelper {

    public abstract <V extends View> int applyMargin(V view, ViewGroup.MarginLayoutParams params);

    public abstract ViewPropertyAnimator animateOffset(int position, View view);

    public abstract int getOffset();

}
