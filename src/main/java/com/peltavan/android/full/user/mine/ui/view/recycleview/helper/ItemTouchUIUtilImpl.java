/*
 * Draws an item while it is dragged. Each frame it shifts the view by dX/dY. On API 21 and later
 * it also raises the view's elevation to 1 above the highest other visible child, keeping the
 * original elevation in a view tag. clearView puts that elevation back and resets the translation.
 * onSelected and onDrawOver do nothing.
 */
package com.peltavan.android.full.user.mine.ui.view.recycleview.helper;

import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;

class ItemTouchUIUtilImpl implements ItemTouchUIUtil {

    /**
     * Holds no fields, so a single shared instance serves every view.
     */
    static final ItemTouchUIUtil instance = new ItemTouchUIUtilImpl();

    /**
     * Skips the dragged view itself and returns 0 when no other child has positive elevation; if
     * the others sit at 2 and 4, it returns 4.
     */
    private static float findMaxElevation(RecyclerView recyclerView, View itemView) { // 获取其他子项Z轴最大值
        final int childCount = recyclerView.getChildCount();
        float max = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            final float elevation = ViewCompat.getElevation(child);
            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }

    @Override
    public void onSelected(View view) {
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }

    @Override
    public void clearView(View view) { // 重置为原来位置
        // The tag is only ever set on API 21 and later, so restoring is limited to the same
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
            if (tag instanceof Float) {
                ViewCompat.setElevation(view, (Float) tag);
            }
            // Clearing the tag makes the next drag read the view's real elevation again.
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
        }
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) { // 滑动时自定义动画
        // 21版本以上拖动时将该项Z值提升到其他项之上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isCurrentlyActive) {
                Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
                // Only the first active frame saves and raises the elevation; later frames see the
                // tag and skip this step, so the saved value is never overwritten by the raised
                // one.
                if (originalElevation == null) {
                    originalElevation = ViewCompat.getElevation(view);
                    // With other children at 2 and 4, the dragged view gets elevation 5.
                    final float newElevation = 1f + findMaxElevation(recyclerView, view);
                    ViewCompat.setElevation(view, newElevation);
                    view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
                }
            }
        }
        // Translation is applied on every API level, every frame.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }
}
