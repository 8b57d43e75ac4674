/*
 * Places children left to right and wraps onto a new row when the next child, with its horizontal
 * margins, would pass the inner width between the paddings. onMeasure runs this wrap to size the
 * view from the widest row and the summed row heights. onLayout repeats the wrap to fill rows,
 * rowHeights and rowWidths, then places each row below the previous one. The gravity read in the
 * constructor picks left, centered or right alignment per row, and the right case also reverses
 * the row's order. Each child's params are cast to MarginLayoutParams, which the
 * generateLayoutParams overrides create.
 */
package com.peltavan.android.full.user.publics.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.peltavan.android.full.user.R;

public class FlowLayout extends ViewGroup {
    /**
     * Rebuilt on every onLayout: rows holds the visible children of each row, rowHeights the
     * tallest child plus vertical margins and rowWidths the summed widths plus horizontal margins,
     * all at the same index.
     */
    public final ArrayList<List<View>> rows = new ArrayList<>();
    public final ArrayList<Integer> rowHeights = new ArrayList<>();
    public final ArrayList<Integer> rowWidths = new ArrayList<>();
    /**
     * Row being filled during the wrap pass, then reused to hold the row being placed.
     */
    public List<View> currentRow = new ArrayList<>();
    /**
     * -1 and 0 start rows at the left padding, with 0 also centering them; 1 aligns rows to the
     * right in reversed order.
     */
    public final int gravity;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        int gravity = a.getInt(1, -1);
        // Mirror the alignment for right-to-left locales
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            // The check uses the default locale, not this view's layout direction; 0 stays
            // centered either way.
            if (gravity == -1) {
                gravity = 1;
            } else if (gravity == 1) {
                gravity = -1;
            }
        }
        this.gravity = gravity;
        a.recycle();
    }
    @Override
    public final void onLayout (boolean changed,int l, int t, int r, int b){
        // Results of the previous pass are cleared because onLayout can run many times.
        rows.clear();
        rowHeights.clear();
        rowWidths.clear();
        currentRow.clear();
        int width = getWidth();
        int lineHeight = 0;

        int usedWidth = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // The test runs before the child is added, so a child wider than the inner width at
            // the very start closes an empty row of height zero first. Example: inner width 280
            // and two children of 100 use 200; a third of 100 gives 300 > 280 and starts row two.
            if (usedWidth + childWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                // Can't fit the view in the currentRow, start a new row
                rowHeights.add(lineHeight);
                rows.add(currentRow);
                rowWidths.add(usedWidth);
                // The new row's height starts from this child, and the max below keeps it.
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                currentRow = new ArrayList<>();
                usedWidth = 0;
            }
            // New child to the current row
            usedWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);

            currentRow.add(child);
        }
        // Add the last unfinished row
        rowHeights.add(lineHeight);
        rowWidths.add(usedWidth);
        rows.add(currentRow);
        // Layout each row
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        for (int i = 0, rowsCount = rows.size(); i < rowsCount; i++) {
            currentRow = rows.get(i);
            int rowHeight = rowHeights.get(i);
            int rowWidth = rowWidths.get(i);

            // Only -1, 0 and 1 have cases; the switch sets where the row's first child starts.
            switch (gravity) {
                case -1:
                case 0:
                    // Use left alignment
                    childLeft = getPaddingLeft();
                    // Update the child left position based on gravity
                    if (gravity == 0) {
                        // The offset uses the inner width, not the full width. For example, inner
                        // width 300 and row width 200 shift the row by 50 past the left padding.
                        childLeft += (width - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
                    }
                    break;
                case 1:
                    // Example: width 320, padding 10 on each side and row width 200 give a start
                    // of 100.
                    childLeft = width - getPaddingLeft() - rowWidth - getPaddingRight();
                    // The stored row list itself is reversed, so the last added child is placed
                    // leftmost; the list is rebuilt on the next pass.
                    Collections.reverse(currentRow);
                    break;
            }
            // Cycle through each view in the Row
            for (int j = 0; j < currentRow.size(); j++) {
                View child = currentRow.get(j);
                // If the child view is set to Visibility.GONE, don't layout
                if (child.getVisibility() == GONE)
                    continue;
                // Layout it with margins in account
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Each child sits inside its slot offset by its own margins, and the slot advances
                // by width plus both horizontal margins, matching how rowWidth was summed.
                int left = childLeft + lp.leftMargin;
                int top = childTop + lp.topMargin;
                int right = left + child.getMeasuredWidth();
                int bottom = top + child.getMeasuredHeight();
                child.layout(left, top, right, bottom);

                childLeft += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }

            // Rows stack by their recorded height, which already includes vertical margins.
            childTop += rowHeight;
        }
    }
    /**
     * Runs the same wrap as onLayout to find the widest row and the total of row heights;
     * measureChild takes padding into account but not margins, which are added here.
     */
    @Override
    public void onMeasure ( int widthMeasureSpec, int heightMeasureSpec){
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthUsed = 0, maxWidthUsed = 0;
        int heightUsed = 0, lineHeightUsed = 0;

        int width, height;
        // Cycle through the ViewGroup's children
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // If the view is set to VISIBILITY.GONE, treat its width
            // as 0 and its height as whatever the current row height is
            if (child.getVisibility() == GONE) {
                // A GONE last child still closes the final row so its width and height are
                // counted.
                if (i == childCount - 1) {
                    maxWidthUsed = Math.max(widthUsed, maxWidthUsed);
                    heightUsed += lineHeightUsed;
                }

                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // An overflowing child's full width becomes the new row's used width, and the finished
            // row's height is added to the total.
            if (widthUsed + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                maxWidthUsed = Math.max(maxWidthUsed, widthUsed);
                heightUsed += lineHeightUsed;
                // Start a new row with this child
                widthUsed = childWidth;
                lineHeightUsed = childHeight;
            } else {
                widthUsed += childWidth;
                lineHeightUsed = Math.max(lineHeightUsed, childHeight);
            }

            if (i == childCount - 1) {
                maxWidthUsed = Math.max(widthUsed, maxWidthUsed);
                heightUsed += lineHeightUsed;
            }
        }

        // EXACTLY specs are used as given; other modes take the content size plus padding.
        // Example: rows 200 and 150 wide and 40 and 30 tall, with padding 10 on all sides, give
        // 220 by 90.
        width = widthMode == MeasureSpec.EXACTLY ? widthSize : maxWidthUsed + getPaddingLeft() + getPaddingRight();
        height = heightMode == MeasureSpec.EXACTLY ? heightSize : heightUsed + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(width, height);
    }
    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams () {
        return new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
    @Override
    public final ViewGroup.LayoutParams generateLayoutParams (ViewGroup.LayoutParams lp){
        // The given params are typed as plain LayoutParams, so only width and height carry over
        // and margins start at zero.
        return new ViewGroup.MarginLayoutParams(lp);
    }
    @Override
    public final LayoutParams generateLayoutParams (AttributeSet attrs){
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }
}
