/*
 * Lays children out in rows from the start edge, starting a new row when the next child would pass
 * the end padding edge, unless singleLine is set. onMeasure runs this flow with left and right
 * margins to size the view. onLayout repeats it with start and end margins, mirrors positions for
 * right-to-left, tags each child with its row and sets rowCount. The setters only assign fields
 * and do not request a new layout.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.peltavan.android.full.user.R;

public class FlowLayout2 extends ViewGroup {
    public int lineSpacing;
    public int itemSpacing;
    public boolean singleLine;
    /**
     * Number of rows from the latest onLayout: 0 with no children, otherwise at least 1, even when
     * every child is gone.
     */
    public int rowCount;

    public boolean isSingleLine() {
        return this.singleLine;
    }

    public int getItemSpacing() {
        return this.itemSpacing;
    }

    public int getLineSpacing() {
        return this.lineSpacing;
    }

    public int getRowCount() {
        return this.rowCount;
    }

    @Override // android.view.ViewGroup
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() == 0) {
            this.rowCount = 0;
            return;
        }
        this.rowCount = 1;
        // 1 is View.LAYOUT_DIRECTION_RTL; swapping the paddings lets the loop work in
        // start-relative coordinates throughout.
        boolean isRtl = getLayoutDirection() == 1;
        int paddingStart = isRtl ? getPaddingRight() : getPaddingLeft();
        int paddingEnd = isRtl ? getPaddingLeft() : getPaddingRight();
        // bottom edge of the last laid out child
        int childBottom = getPaddingTop();
        int childTop = childBottom;
        int childStart = paddingStart;
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            // Gone children take no space and are tagged with row -1 so readers of
            // the tag can skip them.
            if (childAt.getVisibility() == View.GONE) {
                childAt.setTag(R.id.row_index_key, -1);
            } else {
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                int marginStart = layoutParams instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) layoutParams).getMarginStart() : 0;
                int marginEnd = layoutParams instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) layoutParams).getMarginEnd() : 0;
                int childEnd = childStart + marginStart + childAt.getMeasuredWidth();
                int maxRight = right - left;
                // Example: width 100, no padding or margins, itemSpacing 10, children 40 wide. The
                // first child spans 0..40 and the second 50..90. The third would end at 140, so it
                // wraps to a new row at 0..40.
                if (!this.singleLine && childEnd > maxRight - paddingEnd) {
                    childEnd = childAt.getMeasuredWidth() + (paddingStart + marginStart);
                    // The new row starts lineSpacing below the bottom of the previous laid out
                    // child, so its top follows that child's height.
                    childTop = childBottom + this.lineSpacing;
                    this.rowCount++;
                    childStart = paddingStart;
                }
                // Row tags are 0-based, so children in the first row get 0.
                childAt.setTag(R.id.row_index_key, Integer.valueOf(this.rowCount - 1));
                childBottom = childAt.getMeasuredHeight() + childTop;
                if (isRtl) {
                    // Mirrors the start-relative span across the width: with width 100, a child
                    // spanning 0..40 from the start is placed at 60..100.
                    childAt.layout(maxRight - childEnd, childTop, maxRight - childStart - marginStart, childBottom);
                } else {
                    childAt.layout(childStart + marginStart, childTop, childEnd, childBottom);
                }
                childStart += childAt.getMeasuredWidth() + marginStart + marginEnd + this.itemSpacing;
            }
        }
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
        int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST and 1073741824 is EXACTLY. For an UNSPECIFIED
        // width the limit becomes Integer.MAX_VALUE, so children never wrap.
        if (mode != Integer.MIN_VALUE && mode != 1073741824) {
            size = Integer.MAX_VALUE;
        }
        int childLeft = getPaddingLeft();
        int childBottom = getPaddingTop();
        int childTop = childBottom;
        int maxRight = size - getPaddingRight();
        int maxChildRight = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() != View.GONE) {
                measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                int leftMargin = layoutParams instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin : 0;
                int rightMargin = layoutParams instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin : 0;
                if (childLeft + leftMargin + childAt.getMeasuredWidth() > maxRight && !isSingleLine()) {
                    childLeft = getPaddingLeft();
                    childTop = childBottom + this.lineSpacing;
                }
                int childRight = childLeft + leftMargin + childAt.getMeasuredWidth();
                childBottom = childAt.getMeasuredHeight() + childTop;
                // maxChildRight holds the furthest child end without its right margin; only the
                // last child's right margin is added.
                if (childRight > maxChildRight) {
                    maxChildRight = childRight;
                }
                childLeft = childAt.getMeasuredWidth() + leftMargin + rightMargin + this.itemSpacing + childLeft;
                if (index == getChildCount() - 1) {
                    maxChildRight += rightMargin;
                }
            }
        }
        int measuredWidth = getPaddingRight() + maxChildRight;
        int measuredHeight = getPaddingBottom() + childBottom;
        // EXACTLY keeps the spec size, AT_MOST takes the content size capped by the spec, and
        // UNSPECIFIED takes the content size; the height follows the same rules.
        if (mode != Integer.MIN_VALUE) {
            if (mode != 1073741824) {
                size = measuredWidth;
            }
        } else {
            size = Math.min(measuredWidth, size);
        }
        if (mode2 != Integer.MIN_VALUE) {
            if (mode2 != 1073741824) {
                size2 = measuredHeight;
            }
        } else {
            size2 = Math.min(measuredHeight, size2);
        }
        setMeasuredDimension(size, size2);
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    protected FlowLayout2() {
        super(null);
    }

    public FlowLayout2(Context context) {
        this(context, null);
    }

    public FlowLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
