/*
 * A horizontal scroll view that drives two page-indicator dots of a home fragment. On each scroll
 * change, if a listener is set, it is cast to FragmentScrollListener and its owner to
 * HomeFragment. At the right end and at the start, the method swaps the dots' widths and colors.
 * ScrollViewListener declares no methods and serves only as the type of the listener field.
 */
package com.peltavan.android.full.user.publics.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import unnamed.DensityUtil;
import unnamed.FragmentScrollListener;
import unnamed.HomeFragment;

public class CustomHorizontalScrollView extends HorizontalScrollView {

    /**
     * While this is null, scroll changes go only to the superclass and the dots are never touched.
     */
    public ScrollViewListener scrollViewListener = null;

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public interface ScrollViewListener {
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            // The listener must be a FragmentScrollListener whose owner is a HomeFragment, or
            // these casts throw ClassCastException.
            HomeFragment fragment = ((HomeFragment) ((FragmentScrollListener) scrollViewListener).owner);
            Context context = fragment.getContext();
            // A fragment without a context cannot convert dp to pixels, so the update is skipped.
            if (context == null) {
                return;
            }
            int scrollX = getScrollX();
            int verticalWidth = getWidth();

            View scrollContainer = fragment.scrollContainer;
            int containerWidth = scrollContainer != null ? scrollContainer.getMeasuredWidth() : 0;
            // scrolled to the right end: highlight the second page dot
            if ((verticalWidth + scrollX) == containerWidth) {
                // At the right end, dot1 shrinks to 4 dp and dot2 widens to 16 dp, and their
                // colors are swapped.
                View pageDot1 = fragment.pageDot1;
                ViewGroup.LayoutParams layoutParams1 = pageDot1 != null ? pageDot1.getLayoutParams() : null;
                // Only LinearLayout params receive the new width.
                if (layoutParams1 instanceof LinearLayout.LayoutParams) {
                    layoutParams1 = (LinearLayout.LayoutParams) layoutParams1;
                } else {
                    layoutParams1 = null;
                }
                if (layoutParams1 != null)
                    layoutParams1.width = DensityUtil.dip2px(context, 4);
                if (fragment.pageDot1 != null)
                    fragment.pageDot1.setLayoutParams(layoutParams1);
                if (fragment.pageDot1 != null)
                    fragment.pageDot1.setBackgroundColor(Color.parseColor("#D6D6D6"));

                View pageDot2 = fragment.pageDot2;
                ViewGroup.LayoutParams layoutParams = pageDot2 != null ? pageDot2.getLayoutParams() : null;
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    layoutParams = (LinearLayout.LayoutParams) layoutParams;
                } else {
                    layoutParams = null;
                }
                if (layoutParams != null)
                    layoutParams.width = DensityUtil.dip2px(context, 16);
                if (fragment.pageDot2 != null)
                    fragment.pageDot2.setLayoutParams(layoutParams);
                if (fragment.pageDot2 != null)
                    fragment.pageDot2.setBackgroundColor(Color.parseColor("#FCCA1E"));
            } else if (scrollX == 0) {
                // scrolled back to the start: highlight the first page dot
                View pageDot1 = fragment.pageDot1;
                // This branch mirrors the right-end one: dot1 widens to 16 dp and dot2 shrinks to
                // 4 dp. Positions strictly between the ends match neither test, so the dots keep
                // the state set at the last end reached.
                ViewGroup.LayoutParams layoutParams1 = pageDot1 != null ? pageDot1.getLayoutParams() : null;
                if (layoutParams1 instanceof LinearLayout.LayoutParams) {
                    layoutParams1 = (LinearLayout.LayoutParams) layoutParams1;
                } else {
                    layoutParams1 = null;
                }
                if (layoutParams1 != null)
                    layoutParams1.width = DensityUtil.dip2px(context, 16);
                if (fragment.pageDot1 != null)
                    fragment.pageDot1.setLayoutParams(layoutParams1);
                if (fragment.pageDot1 != null)
                    fragment.pageDot1.setBackgroundColor(Color.parseColor("#FCCA1E"));

                View pageDot2 = fragment.pageDot2;
                ViewGroup.LayoutParams layoutParams = pageDot2 != null ? pageDot2.getLayoutParams() : null;
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    layoutParams = (LinearLayout.LayoutParams) layoutParams;
                } else {
                    layoutParams = null;
                }
                if (layoutParams != null)
                    layoutParams.width = DensityUtil.dip2px(context, 4);
                if (fragment.pageDot2 != null)
                    fragment.pageDot2.setLayoutParams(layoutParams);
                if (fragment.pageDot2 != null)
                    fragment.pageDot2.setBackgroundColor(Color.parseColor("#D6D6D6"));
            }
        }
    }


}
