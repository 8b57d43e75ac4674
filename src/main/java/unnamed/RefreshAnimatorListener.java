/*
 * When the refresh layout's animation ends, clears T0 and settles the layout's state through D or
 * setViceState.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshAnimatorListener extends AnimatorListenerAdapter {
    public final SmartRefreshLayout refreshLayout;

    public RefreshAnimatorListener(SmartRefreshLayout layout) {
        super();
        this.refreshLayout = layout;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        // Zero-duration animations are ignored; a null animation is still handled.
        if (animation == null || animation.getDuration() != 0) {
            SmartRefreshLayout layout = this.refreshLayout;
            layout.T0 = null;
            // When b is 0 and H0 is not None, not opening and not dragging, D(None) is called and
            // nothing else runs.
            if (layout.b == 0) {
                RefreshStatus currentState = layout.H0;
                if (currentState != RefreshStatus.None && !currentState.opening && !currentState.dragging) {
                    layout.D(RefreshStatus.None);
                    return;
                }
            }
            RefreshStatus currentState = layout.H0;
            // setViceState is called only when H0 differs from I0.
            if (currentState != layout.I0) {
                layout.setViceState(currentState);
            }
        }
    }
}
