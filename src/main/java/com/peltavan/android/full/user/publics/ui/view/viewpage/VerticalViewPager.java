/*
 * Pages stack and turn vertically: the transformer cancels the horizontal slide and moves each
 * page up or down instead, and each touch is mapped so that a vertical swipe drives ViewPager's
 * horizontal paging logic.
 */
package com.peltavan.android.full.user.publics.ui.view.viewpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 上下翻页的 ViewPager：页面竖直排布，上下滑动切换（直播间上一间、下一间）。
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private static final class VerticalTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            // Position 1 (next page): an X shift of -width puts it back over the view, a Y shift
            // of +height puts it just below.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        }
    }

    /** 交换触点的横纵坐标，让横向翻页的逻辑处理竖向滑动 */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Scales each axis into the other: in a 1080x1920 view, (0, 1920) becomes (1080, 0), so a
        // swipe up reads as a swipe left, to the next page.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // A second swap restores the original coordinates for the children, which get the event
        // when it is not intercepted.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
