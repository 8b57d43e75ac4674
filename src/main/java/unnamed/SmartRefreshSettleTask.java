/*
 * Runnable that finishes a pull-to-refresh on a SmartRefreshLayout in two runs, using retryCount
 * to tell them apart. The first run settles the current phase. While refreshing, it moves to
 * RefreshFinish and reposts itself after delay. The later run asks the refresh component for its
 * finish duration, sends synthetic touch events to end a gesture in progress, and animates the
 * spinner back to 0.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SmartRefreshSettleTask implements Runnable {
    public final SmartRefreshLayout refreshLayout;
    public final int delay;
    public final Boolean success;
    public final boolean animate;
    public int retryCount;

    public SmartRefreshSettleTask(
            SmartRefreshLayout refreshLayout,
            int delay,
            Boolean success,
            boolean animate) {
        this.refreshLayout = refreshLayout;
        this.delay = delay;
        this.success = success;
        this.animate = animate;
        this.retryCount = 0;
    }

    @Override
    public final void run() {
        int i = this.retryCount;
        SmartRefreshLayout refreshLayout = this.refreshLayout;
        ReboundInterpolator reboundInterpolator = refreshLayout.z;
        SmartRefreshLayout.g kernel = refreshLayout.G0;
        Boolean falseValue = Boolean.FALSE;
        Boolean success = this.success;
        SpinnerUpdateListener updateListener = null;
        // First run: only phase handling and the success callback, with no spinner movement.
        if (i == 0) {
            RefreshPhase state = refreshLayout.H0;
            RefreshPhase none = RefreshPhase.None;
            // When the phase is None and I0 is Refreshing, I0 is reset to None and nothing is
            // animated.
            if (state == none && refreshLayout.I0 == RefreshPhase.Refreshing) {
                refreshLayout.I0 = none;
            } else {
                ValueAnimator reboundAnimator = refreshLayout.T0;
                // A header phase that is dragging or RefreshReleased has its rebound animator
                // stopped and dropped. The phase then becomes None or PullDownCanceled, depending
                // on whether kernel.a(0) returns null.
                if (reboundAnimator != null && state.isHeader && (state.isDragging || state == RefreshPhase.RefreshReleased)) {
                    reboundAnimator.setDuration(0L);
                    refreshLayout.T0.cancel();
                    refreshLayout.T0 = null;
                    if (kernel.a(0) == null) {
                        refreshLayout.D(none);
                    } else {
                        refreshLayout.D(RefreshPhase.PullDownCanceled);
                    }
                } else if (state == RefreshPhase.Refreshing) {
                    // The counter is raised before reposting, so the delayed run takes the second
                    // branch.
                    this.retryCount = i + 1;
                    refreshLayout.F0.postDelayed(this, this.delay);
                    refreshLayout.D(RefreshPhase.RefreshFinish);
                    // Boolean.FALSE is compared by reference, so only that exact instance triggers
                    // a(false); a separately boxed false would not.
                    if (success == falseValue) {
                        refreshLayout.a(false);
                    }
                }
            }
            // This runs after any of the branches above. A null success calls neither a(true) nor
            // a(false).
            if (success == Boolean.TRUE) {
                refreshLayout.a(true);
                return;
            }
            return;
        }
        ui6 refreshComponent = refreshLayout.B0;
        // onFinish is the component's finish duration, or 0 with no component; a value of
        // Integer.MAX_VALUE skips the rest.
        int onFinish = refreshComponent != null ? refreshComponent.f(refreshLayout, this.animate) : 0;
        if (onFinish < Integer.MAX_VALUE) {
            // Synthetic events close an active gesture: a pending drag gets a down then a move
            // event at the last touch point, and a pending touch gets an up event. The related
            // flags and offsets are reset.
            if (refreshLayout.n || refreshLayout.m0) {
                long now = System.currentTimeMillis();
                if (refreshLayout.n) {
                    float touchY = refreshLayout.k;
                    refreshLayout.i = touchY;
                    refreshLayout.d = 0;
                    refreshLayout.n = false;
                    SmartRefreshLayout.q(
                            refreshLayout,
                            MotionEvent.obtain(now, now, 0, refreshLayout.j, touchY + refreshLayout.b - (refreshLayout.a * 2), 0));
                    SmartRefreshLayout.r(
                            refreshLayout,
                            MotionEvent.obtain(now, now, 2, refreshLayout.j, touchY + refreshLayout.b, 0));
                }
                if (refreshLayout.m0) {
                    refreshLayout.l0 = 0;
                    SmartRefreshLayout.s(
                            refreshLayout,
                            MotionEvent.obtain(now, now, 1, refreshLayout.j, refreshLayout.k, 0));
                    refreshLayout.m0 = false;
                    refreshLayout.d = 0;
                }
            }
            // A positive spinner animates back to 0, with an update listener when O is set. A
            // negative spinner animates back without one, and a spinner of 0 jumps straight to
            // None.
            int spinner = refreshLayout.b;
            if (spinner <= 0) {
                if (spinner < 0) {
                    refreshLayout.w(0, onFinish, reboundInterpolator, refreshLayout.f);
                    return;
                } else {
                    kernel.b(0, false);
                    kernel.d(RefreshPhase.None);
                    return;
                }
            }
            ValueAnimator animator = refreshLayout.w(0, onFinish, reboundInterpolator, refreshLayout.f);
            if (refreshLayout.O) {
                updateListener = refreshLayout.D0.e(refreshLayout.b);
            }
            // The listener is attached only when both the animator and the listener exist.
            if (animator == null || updateListener == null) {
                return;
            }
            animator.addUpdateListener(updateListener);
        }
    }
}
