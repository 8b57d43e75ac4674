/*
 * Click listener that forwards any click to the layout's delete listener and does nothing when
 * none is set. The clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.view.SwipeRevealLayout;

import java.util.Objects;

public final class SwipeRevealClickListener implements View.OnClickListener {
    public final SwipeRevealLayout layout;

    public SwipeRevealClickListener(SwipeRevealLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {

        SwipeRevealLayout swipeLayout = layout;
        Objects.toString(swipeLayout.deleteClickListener);
        // The field is read once into a local, so the null check and the call use the same
        // listener.
        SwipeRevealLayout.OnDeleteClickListener listener = swipeLayout.deleteClickListener;
        if (listener != null) {
            listener.onDeleteClick();
        }
    }
}
