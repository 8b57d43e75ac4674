package com.peltavan.android.full.user.publics.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each change of its scroll position to one listener, such as the
 * detail screens that move their tab strips with the scroll.
 */
public class ScrollBottomScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public ScrollBottomScrollView(Context context) {
        super(context);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void clearScrollViewListener() {
        scrollViewListener = null;
    }

    /** Stops any fling in progress, so no scroll callback comes after the screen is gone. */
    public void release() {
        scrollViewListener = null;
        fling(0);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(ScrollBottomScrollView view, int x, int y, int oldX, int oldY);
    }
}
