/*
 * Holds a delete button (first child) under content (second child) that ViewDragHelper slides left
 * to uncover the button. The button is invisible whenever the content sits at left 0.
 * onFinishInflate picks up the children, and the button width is re-read on layout and size
 * change. DragCallback clamps the drag to that width (80 px while unmeasured) and snaps open or
 * shut on release. A static openedLayout holds the one open instance across all layouts, so
 * opening one closes the previous, and computeScroll advances the settle animation frame by frame.
 */
package com.peltavan.android.full.user.mine.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * 左滑露出删除按钮的 Item 容器。
 * <p>内子布局约定为<strong>两个子 View</strong>：子 View[0] 为删除按钮，子 View[1] 为正文内容。
 * 仅允许水平向左拖动内容层，最大只滑到删除按钮可见宽度。点击删除按钮将触发 {@link OnDeleteClickListener}。
 */
public class SwipeRevealLayout extends FrameLayout {

    /** 删除按钮的点击回调 */
    public interface OnDeleteClickListener {
        void onDeleteClick();
    }

    /**
     * Called from the delete view's click listener set in onAttachedToWindow; null makes taps do
     * nothing.
     */
    public OnDeleteClickListener deleteClickListener;
    /**
     * Pixel distance below which a gesture counts as a tap, and above which horizontal motion is
     * intercepted.
     */
    public final int touchSlop;

    public View deleteView;
    public View contentView;
    public final ViewDragHelper dragHelper;
    /**
     * Stays 0 until measured, so the callbacks fall back to 80.
     */
    public int deleteViewWidth;

    /** 当前已展开的滑动项，保证同一时刻最多展开一项 */
    public static SwipeRevealLayout openedLayout;

    /** 记录触摸起点坐标，用于判定是否为点击事件 */
    public float downX, downY;

    public SwipeRevealLayout(Context context) { this(context, null); }
    public SwipeRevealLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration vc = ViewConfiguration.get(context);
        this.touchSlop = vc.getScaledTouchSlop();
        DragCallback dragCallback = new DragCallback();
        this.dragHelper = ViewDragHelper.create(SwipeRevealLayout.this, dragCallback);
    }

    /** 将展开状态复位为关闭 */
    public final void close() {
        // Only a displaced view is animated; smoothSlideViewTo starts a settle that computeScroll
        // then drives.
        if (null != contentView && contentView.getLeft() != 0) {
            dragHelper.smoothSlideViewTo(contentView, 0, contentView.getTop());
            postInvalidateOnAnimation();
        }
        if (null != this.deleteView) {
            // The button is hidden at once, not when the slide ends.
            this.deleteView.setVisibility(INVISIBLE);
        }
        if (openedLayout == this) openedLayout = null;
    }

    @Override
    public final void computeScroll() {
        // continueSettling(true) moves one step and returns true while more remain, so a new frame
        // is requested until the view rests.
        if (null != dragHelper && dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers a layout that is attached while still slid open.
        if (null != contentView && contentView.getLeft() < 0) openedLayout = this;
        // 为删除按钮设置点击监听
        if (null != this.deleteView) {
            // Set on every attach, replacing any earlier listener.
            this.deleteView.setOnClickListener(v -> {
                if (deleteClickListener != null) {
                    deleteClickListener.onDeleteClick();
                }
            });
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (openedLayout == this) openedLayout = null;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // With fewer than two children both views stay null, so nothing can be captured and close
        // has no effect.
        if (this.getChildCount() >= 2) {
            this.deleteView = this.getChildAt(0);
            this.contentView = this.getChildAt(1);
            this.deleteView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs for every event, before the early return below, so the helper always sees the down
        // event and tracks the pointer.
        boolean helperResult = dragHelper.shouldInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                if (this.contentView != null) {
                    this.contentView.getLeft();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // 只在横向移动超过阈值时才请求父 View 不要拦截事件，并由自身拦截
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return helperResult;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.deleteView != null) {
            this.deleteViewWidth = this.deleteView.getMeasuredWidth();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.deleteView != null) {
            this.deleteViewWidth = this.deleteView.getMeasuredWidth();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Every event reaches the helper, and returning true keeps this view receiving the rest of
        // the gesture.
        dragHelper.processTouchEvent(ev);

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Both axes must stay under slop, e.g. dx 3 and dy 2, to count as a click.
                if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    performClick();
                }
                break;
        }

        return true;
    }

    /** 处理拖拽手势、约束可滑动范围 */
    public final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public final boolean tryCaptureView(View pView, int pId) {
            // Only the content layer can be dragged; the button stays in place.
            return pView == contentView;
        }

        @Override
        public final int clampViewPositionHorizontal(View pView, int pLeft, int pDx) {
            // Example with width 120: pLeft -150 becomes -120 and pLeft 10 becomes 0, so the
            // content never moves right.
            int minLeftBound = -(deleteViewWidth > 0 ? deleteViewWidth : 80);
            return Math.max(minLeftBound, Math.min(0, pLeft));
        }

        @Override
        public final int getViewHorizontalDragRange(View pView) {
            // A nonzero range lets the helper treat horizontal drags as captures.
            return deleteViewWidth > 0 ? deleteViewWidth : 80;
        }

        @Override
        public final void onViewPositionChanged(View pView, int pLeft, int pTop, int pDx, int pDy) {
            if (deleteView != null) deleteView.setVisibility(pLeft < 0 ? VISIBLE : INVISIBLE);
        }

        @Override
        public final void onViewReleased(View pView, float pXVel, float pYVel) {
            int currentLeft = pView.getLeft();
            int deleteWidth = deleteViewWidth > 0 ? deleteViewWidth : 80;
            int threshold = deleteWidth / 2;
            // Example with width 120 (threshold 60): left -70 opens; left -40 with velocity -600
            // px/s opens; left -40 with velocity -200 closes.
            if (currentLeft < -threshold || pXVel < -500) {
                dragHelper.settleCapturedViewAt(-deleteWidth, pView.getTop());
                if (deleteView != null) deleteView.setVisibility(VISIBLE);
                // The previous item is closed before this one registers, so at most one stays
                // open.
                if (openedLayout != null && openedLayout != SwipeRevealLayout.this) openedLayout.close();
                openedLayout = SwipeRevealLayout.this;
            } else {
                dragHelper.settleCapturedViewAt(0, pView.getTop());
                if (deleteView != null) deleteView.setVisibility(INVISIBLE);
                if (openedLayout == SwipeRevealLayout.this) openedLayout = null;
            }
            // Starts frames so that computeScroll carries the settle to its end.
            postInvalidateOnAnimation();
        }
    }

    /** 设置删除按钮点击监听 */
    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }
}
