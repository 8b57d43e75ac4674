/*
 * A GridLayoutManager whose scrolling can be switched at runtime through setScrollEnabled. The
 * overridden f() returns false whenever the flag is off and otherwise returns the superclass
 * answer.
 */
package com.peltavan.android.full.user.publics.ui.view.x5webview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class CustomGridLayoutManager extends GridLayoutManager{

    public CustomGridLayoutManager(Context context, int spanCount)
    {
        super(context, spanCount);
    }

    /**
     * Starts true, so the grid behaves like a plain GridLayoutManager until the flag is cleared.
     */
    private boolean scrollEnabled = true;
    public void setScrollEnabled( boolean flag)
    {
        this.scrollEnabled = flag;
    }

    // 开关关闭时禁止滚动
    @Override
    public boolean f() {
        return scrollEnabled && super.f();
    }

    public CustomGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
