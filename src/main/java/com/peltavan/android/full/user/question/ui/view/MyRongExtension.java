/*
 * RongExtension that, after every requestLayout, posts a runnable. The runnable measures the view
 * with its current width and height as EXACTLY specs and lays it out again at its current bounds.
 */
package com.peltavan.android.full.user.question.ui.view;

import android.content.Context;

import io.rong.imkit.RongExtension;

public class MyRongExtension extends RongExtension {


    public MyRongExtension(Context context) {
        super(context);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Posting defers the extra pass to a later main-thread turn, after the normal layout
        // request. Each requestLayout queues the same runnable instance again.
        post(relayoutRunnable);
    }

    // 按当前尺寸重新测量并布局
    private final Runnable relayoutRunnable = new Runnable() {
        @Override
        public void run() {
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

}
