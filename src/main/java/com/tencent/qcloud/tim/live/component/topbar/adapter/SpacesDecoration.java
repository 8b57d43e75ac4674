/*
 * Adds a fixed gap between RecyclerView items, converting the gap from dp to pixels once in the
 * constructor.
 */
package com.tencent.qcloud.tim.live.component.topbar.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距：space 为 dp，orientation 0 竖排、1 横排。
 */
public class SpacesDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int orientation;

    public SpacesDecoration(Context context, int spaceDp, int orientation) {
        // Rounded to the nearest pixel; for example, 8 dp at density 2.75 gives 22 px.
        this.space = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // The first item gets no offset, so the gap appears only between items.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        // Any orientation other than 1 is treated as vertical and gets a top gap.
        if (orientation == 1) {
            outRect.left = space;
        } else {
            outRect.top = space;
        }
    }
}
