/*
 * CoordinatorLayout behavior that sizes and places a scrolling view below an AppBarLayout, which
 * the subclass's findAppBar picks from the child's dependencies. onMeasureChild gives a
 * match-parent or wrap-content child the available height, adjusted by getChildMeasuredHeight of
 * the bar and by the bar's own height. onLayoutChild puts the child directly under the bar's
 * bottom edge, optionally lifted by maxOffset scaled with getScrollRatio. verticalOffset records
 * the gap left by each layout and is reset to 0 when no bar is found.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

import java.util.ArrayList;

public abstract class HeaderOverlapBehavior extends OffsetBehavior<View> {

    /**
     * Both rects are reused on each layout: this one holds the free area under the bar, resultRect
     * the gravity-placed bounds.
     */
    public final Rect availableRect = new Rect();
    public final Rect resultRect = new Rect();
    /**
     * Distance from the bar's bottom to the child's top before the scroll lift is applied; 0 when
     * no bar was found.
     */
    public int verticalOffset = 0;
    /**
     * Upper bound in pixels for the upward lift in onLayoutChild; 0 disables the lift.
     */
    public int maxOffset = 0;


    public HeaderOverlapBehavior() {
    }

    public HeaderOverlapBehavior(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public abstract AppBarLayout findAppBar(ArrayList dependencies);

    /**
     * Subclasses override this; the default of 1 means a full maxOffset lift whenever one is set.
     */
    public float getScrollRatio(View abl) {
        return 1.0f;
    }

    /**
     * Height added to the space in onMeasureChild. By default it is the bar's own measured height,
     * so outside the SearchBar case the added and subtracted bar heights cancel.
     */
    public int getChildMeasuredHeight(View child) {
        return child.getMeasuredHeight();
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        // Fixed heights return false, which leaves measuring to the parent's default.
        int childLpHeight = child.getLayoutParams().height;

        // 子控件为填满父容器或者自适应时才重新测量
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {

            // 获得伴随的 AppBarLayout
            AppBarLayout abl = findAppBar(parent.getDependencies(child));
            if (abl != null) {
                int spaceH = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                // A zero or unspecified height spec falls back to the parent's current height;
                // otherwise a bar that fits system windows gets the top and bottom insets added
                // back.
                if (spaceH > 0) {

                    // 获得可用高度
                    if (abl.getFitsSystemWindows()) {
                        WindowInsetsCompat insetsCompat = parent.getLastWindowInsets();
                        if (insetsCompat != null) {
                            spaceH += insetsCompat.getSystemWindowInsetTop() + insetsCompat.getSystemWindowInsetBottom();
                        }
                    }
                } else {
                    spaceH = parent.getHeight();
                }

                // 添加 AppBarLayout 可扩展的隐藏部分
                spaceH += getChildMeasuredHeight(abl);

                // 使用 search bar 作为 app bar 的替代是特例
                int appBarHeight = abl.getMeasuredHeight();
                // The SearchBar case keeps the bar height in the space and lifts the child by that
                // height instead of subtracting it.
                if (this instanceof SearchBar.ScrollingViewBehavior) {

                    // 向上偏移真实高度自身完整显示
                    child.setTranslationY(-appBarHeight);
                } else {

                    // 避免空间重复，此处必须重置偏移
                    child.setTranslationY(0);

                    // 减去 AppBarLayout 使子控件填充到和自身一样为底
                    spaceH -= appBarHeight;
                }

                // 流程自定义重测量子控件
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(spaceH, childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
                // Returning true tells the parent the child is measured. Example: a 1000 px parent
                // and a 200 px bar with the default getChildMeasuredHeight give 1000 + 200 - 200 =
                // 1000, measured EXACTLY for match-parent or AT_MOST for wrap-content.
                return true;
            }
        }
        return false;
    }


    // 组件布局
    @Override
    public final void onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Uses the same dependency lookup as measuring, so both passes must find the same bar for
        // size and position to agree.
        AppBarLayout abl = findAppBar(parent.getDependencies(child));
        if (abl != null) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            int availableLeft = parent.getPaddingLeft() + lp.leftMargin;
            int availableTop = abl.getBottom() + lp.topMargin;
            int availableRight = parent.getWidth() - parent.getPaddingRight() - lp.rightMargin;
            int bottom = parent.getHeight();
            // The area runs from the bar's bottom down for one parent height, less bottom padding
            // and the child's margins.
            int availableBottom = abl.getBottom() + bottom - parent.getPaddingBottom() - lp.bottomMargin;

            // 父容器内本身可用的区域
            availableRect.set(availableLeft, availableTop, availableRight, availableBottom);
            // Only the left and right insets are applied, and only when the parent fits system
            // windows and the child does not.
            WindowInsetsCompat insetsCompat = parent.getLastWindowInsets();

            // 将状态栏和导航栏列入考虑
            if (insetsCompat != null && parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
                availableRect.left += insetsCompat.getSystemWindowInsetLeft();
                availableRect.right -= insetsCompat.getSystemWindowInsetRight();
            }

            int gravity = lp.gravity;
            if (gravity == Gravity.NO_GRAVITY) {
                gravity = Gravity.START | Gravity.TOP;    // 默认填充上左
            }

            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();
            // Gravity.apply fits the measured child into availableRect according to gravity and
            // layout direction and writes the bounds into resultRect.
            Gravity.apply(gravity, childW, childH, availableRect, resultRect, layoutDirection);

            int finalOffset = 0;
            // Example: maxOffset 100 and ratio 0.5 lift the child by 50; ratios above 1 or below 0
            // clamp to 100 or 0.
            if (maxOffset != 0) {

                // 获得滚动的比率
                float scrollRatio = getScrollRatio(abl);

                // 根据最大偏移值算得当前偏移
                finalOffset = MathUtil.clamp((int) (scrollRatio * maxOffset), 0, maxOffset);
            }
            child.layout(resultRect.left, resultRect.top - finalOffset, resultRect.right, resultRect.bottom - finalOffset);
            verticalOffset = resultRect.top - abl.getBottom();
        } else {

            // 伴随组件没有则交由默认
            parent.onLayoutChild(layoutDirection, child);
            // Without a bar the parent's default layout is used and no gap is recorded.
            verticalOffset = 0;
        }
    }
}
