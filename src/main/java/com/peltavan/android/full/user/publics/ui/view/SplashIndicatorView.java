/*
 * Draws a dot for each page of a ViewPager. setViewPager reads the page count and current page,
 * then listens for page selections and redraws with the new current dot. The count is taken only
 * in setViewPager.
 */
package com.peltavan.android.full.user.publics.ui.view;

import unnamed.DensityUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The dots under the guide pages: one for each page, the current one filled.
 */
public class SplashIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public SplashIndicatorView(Context context) {
        this(context, null);
    }

    public SplashIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        // A pager with no adapter yet gives no dots.
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        // The width depends on the count, so the view is measured again as well as redrawn.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dot = DensityUtil.dp2px(getContext(), 8f);
        // Each dot gets a slot twice its 8dp size. At density 2 with 3 pages, dot is 16px and the
        // width 96px; with no pages the width stays one dot. The height asks for 16dp within the
        // parent's spec.
        setMeasuredDimension(Math.max(dot, count * dot * 2), resolveSize(dot * 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = DensityUtil.dp2px(getContext(), 4f);
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.parseColor("#FF7A8C") : Color.parseColor("#CCCCCC"));
            // Dot i is centred at 4r·i + 2r, the middle of its 4r-wide slot, which matches the
            // measured width.
            canvas.drawCircle(radius * 4 * i + radius * 2, getHeight() / 2f, radius, paint);
        }
    }
}
