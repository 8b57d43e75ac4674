/*
 * Orientation strategy for a CarouselLayoutManager that places children along the horizontal axis.
 * The parent's edges come from the manager's width, height and top and bottom padding. Children
 * are laid out at given left and right edges starting from the top padding, and masks are clipped,
 * shifted and offset only in x.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class VerticalCarouselStrategy extends CarouselOrientation {
    public final CarouselLayoutManager layoutManager;

    public VerticalCarouselStrategy(CarouselLayoutManager carouselLayoutManager) {
        super(0);
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final void clampMaskToBounds(RectF maskRect, RectF offsetMaskRect, RectF boundsRect) {
        float offset;
        float offset2;
        if (offsetMaskRect.left < boundsRect.left && offsetMaskRect.right > boundsRect.left) {
            offset2 = boundsRect.left - offsetMaskRect.left;
            maskRect.left += offset2;
            offsetMaskRect.left += offset2;
        }
        if (offsetMaskRect.right > boundsRect.right && offsetMaskRect.left < boundsRect.right) {
            offset = offsetMaskRect.right - boundsRect.right;
            maskRect.right = Math.max(maskRect.right - offset, maskRect.left);
            offsetMaskRect.right = Math.max(offsetMaskRect.right - offset, offsetMaskRect.left);
        }
    }

    @Override
    public final RectF createMaskRect(float f, float f2, float f3, float f4) {
        // Insets the mask by f4 on each horizontal side. For example, f=100, f2=300 and f4=20 give
        // left 20, top 0, right 280 and bottom 100.
        return new RectF(f4, 0.0f, f2 - f4, f);
    }

    @Override
    public final int getParentBottom() {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        return carouselLayoutManager.getHeight() - carouselLayoutManager.getPaddingBottom();
    }

    @Override
    public final int getParentLeft() {
        return 0;
    }

    @Override
    public final int getParentRight() {
        return this.layoutManager.getWidth();
    }

    @Override
    public final int getParentStart() {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        // The start is the full width when n() holds, otherwise 0.
        if (carouselLayoutManager.n()) {
            return carouselLayoutManager.getWidth();
        }
        return 0;
    }

    @Override
    public final int getParentTop() {
        return this.layoutManager.getPaddingTop();
    }

    @Override
    public final void layoutChildWithMargins(View view, int i, int i2) {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        int paddingTop = carouselLayoutManager.getPaddingTop();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // i and i2 are the left and right edges. The height spans the decorated measured height
        // plus the vertical margins, starting at the top padding.
        carouselLayoutManager.layoutDecoratedWithMargins(view, i, paddingTop, i2, carouselLayoutManager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin + paddingTop);
    }

    @Override
    public final void moveMaskOutsideBounds(RectF rectF, RectF rectF2, RectF rectF3) {
        // A rect lying wholly left of the bounds has this mask's right edge floored and moved one
        // more unit left, for example 12.4 becomes 11. The left edge is pulled along so the mask
        // never inverts, and the mirror case uses ceil plus one.
        if (rectF2.right <= rectF3.left) {
            rectF.right = (float) Math.floor(rectF.right) - 1.0f;
            rectF.left = Math.min(rectF.left, rectF.right);
        }
        if (rectF2.left >= rectF3.right) {
            rectF.left = (float) Math.ceil(rectF.left) + 1.0f;
            rectF.right = Math.max(rectF.left, rectF.right);
        }
    }

    @Override
    public final void offsetChild(View view, Rect original, float insetOffset, float transformValue) {
        // Shifts the child so its original left plus insetOffset lands on transformValue. For
        // example, left 50, inset 10 and target 100 give a shift of 40.
        view.offsetLeftAndRight((int) ((transformValue - (original.left + insetOffset)) + 0.0f));
    }
}
