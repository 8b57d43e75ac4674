/*
 * Runs in two passes chosen by step, re-posting itself on the layout's F0 handler between them.
 * Pass 0 reacts to H0 and I0: it resets I0, cuts short T0, or, when H0 is Loading with C0 and D0
 * present, sets LoadFinish and schedules pass 1. Pass 1 takes a delay from C0.f, replays synthetic
 * touches when n or m0 is set, then posts a task that picks a G0 animator and finishes through one
 * end listener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshStateRunnable implements Runnable {
    public final boolean autoLoad;
    public final boolean animate;
    /**
     * Starts at 0 and is raised once, just before the self-repost, so the second run enters pass
     * 1.
     */
    public int step;
    public final SmartRefreshLayout layout;
    public final int delayMillis;

    public RefreshStateRunnable(SmartRefreshLayout layout, int delayMillis, boolean autoLoad, boolean animate) {
        this.layout = layout;
        this.delayMillis = delayMillis;
        this.autoLoad = autoLoad;
        this.animate = animate;
        this.step = 0;
    }

    @Override
    public void run() {
        Handler handler = this.layout.F0;
        if (this.step == 0) {
            // H0 None with I0 Loading only resets I0, then falls through to the autoLoad tail.
            if (layout.H0 == RefreshState.None && layout.I0 == RefreshState.Loading) {
                layout.I0 = RefreshState.None;
            } else {
                ValueAnimator animator = this.layout.T0;
                if (animator != null
                        && (this.layout.H0.d
                        || this.layout.H0 == RefreshState.LoadReleased)
                        && this.layout.H0.b) {
                    animator.setDuration(0L);
                    this.layout.T0.cancel();
                    this.layout.T0 = null;
                    // The result of G0.a(0) picks the next state: null gives None, anything else
                    // gives PullUpCanceled.
                    if (this.layout.G0.a(0) == null) {
                        this.layout.D(RefreshState.None);
                    } else {
                        this.layout.D(RefreshState.PullUpCanceled);
                    }
                } else if (this.layout.H0 == RefreshState.Loading
                        && this.layout.C0 != null
                        && this.layout.D0 != null) {
                    // Incrementing first makes the reposted run take pass 1; returning here skips
                    // the tail, because pass 1's end listener calls a(true) instead.
                    this.step += 1;
                    handler.postDelayed(this, this.delayMillis);
                    this.layout.D(RefreshState.LoadFinish);
                    return;
                }
            }

            if (this.autoLoad) {
                this.layout.a(true);
            }
            return;
        }
        int delayMillis = this.layout.C0.f(this.layout, this.animate);
        if (delayMillis >= Integer.MAX_VALUE) {
            return;
        }

        int offset = 0;
        if (this.autoLoad
                && this.layout.H
                && this.layout.b < 0
                && this.layout.D0.a()) {
            // With b = -300 and s0 = 120, offset is max(-300, -120) = -120 and targetOffset is
            // -180; b = -80 gives targetOffset 0. If any condition fails, offset stays 0 and
            // targetOffset equals b.
            offset = Math.max(this.layout.b, -this.layout.s0);
        }
        final int targetOffset = this.layout.b - offset;

        if (this.layout.n || this.layout.m0) {

            final long time = System.currentTimeMillis();

            if (this.layout.n) {
                this.layout.i = this.layout.k;
                this.layout.d = this.layout.b - targetOffset;
                this.layout.n = false;
                float scrollOffset = this.layout.G ? targetOffset : 0;
                // Actions 0, 2 and 1 are MotionEvent DOWN, MOVE and UP, all stamped with one time;
                // the down sits 2 * a further along y than the move.
                MotionEvent down = MotionEvent.obtain(time, time, 0, this.layout.j, this.layout.k + scrollOffset + (float) (this.layout.a * 2), 0);
                SmartRefreshLayout.t(layout, down);
                MotionEvent move = MotionEvent.obtain(time, time, 2, this.layout.j, this.layout.k + scrollOffset, 0);
                SmartRefreshLayout.u(layout, move);
            }

            if (this.layout.m0) {
                this.layout.l0 = 0;
                MotionEvent up = MotionEvent.obtain(time, time, 1, this.layout.j, this.layout.k, 0);
                SmartRefreshLayout.v(layout, up);
                this.layout.m0 = false;
                this.layout.d = 0;
            }
        }

        // The delay is the local from C0.f, which shadows the delayMillis field, and applies only
        // when b < 0; otherwise the task runs with 0.
        handler.postDelayed(new Runnable() {
            public void run() {
                SmartRefreshLayout target = layout;
                ScrollUpdateListener updater;
                if (target.N && targetOffset < 0) {
                    updater = target.D0.e(target.b);
                    if (updater != null) {
                        updater.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
                    }
                } else {
                    updater = null;
                }

                AnimatorListenerAdapter endListener = new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        // A direct call with null, or a nonzero-duration animation, runs the body;
                        // a zero-duration end is ignored.
                        if (animation == null
                                || animation.getDuration() != 0L) {
                            layout.M0 = false;
                            if (autoLoad) {
                                layout.a(true);
                            }

                            if (layout.H0 == RefreshState.LoadFinish) {
                                layout.D(RefreshState.None);
                            }
                        }

                    }
                };

                SmartRefreshLayout.g kernel = target.G0;

                Animator animator;
                // b > 0 animates to 0. With b < 0 and no updater: if autoLoad and H hold, it
                // animates to -s0 when b is beyond it (b = -300, s0 = 120 gives a(-120)) or else
                // sets None; otherwise it animates to 0. b = 0, or an updater, stops T0 and resets
                // through G0.b and G0.d.
                if (target.b > 0) {
                    animator = kernel.a(0);
                } else if (updater == null && target.b != 0) {
                    if (autoLoad && target.H) {
                        int footerOffset = -target.s0;
                        if (target.b < footerOffset) {
                            animator = kernel.a(footerOffset);
                        } else {
                            target.D(RefreshState.None);
                            animator = null;
                        }
                    } else {
                        animator = kernel.a(0);
                    }
                } else {
                    ValueAnimator reboundAnimator = target.T0;
                    if (reboundAnimator != null) {
                        reboundAnimator.setDuration(0L);
                        target.T0.cancel();
                        target.T0 = null;
                    }

                    target.G0.b(0, false);
                    target.G0.d(RefreshState.None);
                    animator = null;
                }

                // With no animator the listener runs at once with null, so its body always
                // executes on that path.
                if (animator != null) {
                    animator.addListener(endListener);
                } else {
                    endListener.onAnimationEnd(null);
                }

            }
        }, this.layout.b < 0 ? (long) delayMillis : 0L);
    }
}
