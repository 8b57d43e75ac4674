/*
 * A banner over a 180dp ViewPager that moves to the next page every ROLL_DELAY ms through a
 * self-posting Runnable on the main thread, and wraps to the first page after the last. paused and
 * the one pending post of roll are the shared state: resetPager and window attach remove any
 * pending post before posting again, so only one chain runs. While a touch goes down or moves,
 * nestParent is told not to intercept.
 */
package com.peltavan.android.full.user.publics.ui.view.viewpage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A banner of pages that rolls on to the next one every few seconds and starts over after the
 * last; pause() stops the rolling. While a finger is on it, the enclosing view (setNestParent)
 * leaves the swipe to the banner.
 */
public class RollPagerView extends RelativeLayout {
    private static final long ROLL_DELAY = 4000L;
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewGroup nestParent;
    private boolean paused;
    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            // Stops the chain without posting again.
            if (paused) {
                return;
            }
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps around: with 3 pages, page 2 goes to (2 + 1) % 3 = 0. With no adapter or
                // one page nothing moves, but the run still posts itself again.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, ROLL_DELAY);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        // 180dp in pixels, e.g. 540 at density 3.
        int height = (int) (180 * context.getResources().getDisplayMetrics().density);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        resetPager();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setNestParent(ViewGroup nestParent) {
        this.nestParent = nestParent;
    }

    /** The indicator's padding; the pages carry no indicator, so there is nothing to move. */
    public void setHintPadding(int left, int top, int right, int bottom) {
    }

    /** Back to the first page, rolling again. */
    public void resetPager() {
        paused = false;
        // Drops a pending run so the timer restarts from now instead of a second chain starting.
        handler.removeCallbacks(roll);
        if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
            viewPager.setCurrentItem(0, false);
        }
        handler.postDelayed(roll, ROLL_DELAY);
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(roll);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (nestParent != null) {
            int action = ev.getActionMasked();
            // true on DOWN and MOVE, false on UP and CANCEL, so the parent may intercept again
            // once the finger lifts.
            nestParent.requestDisallowInterceptTouchEvent(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(roll);
        if (!paused) {
            handler.postDelayed(roll, ROLL_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // No roll runs while off the window; onAttachedToWindow posts it again unless paused.
        handler.removeCallbacks(roll);
        super.onDetachedFromWindow();
    }
}
