package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps a full-screen page's content above the soft keyboard: when the visible part of the window
 * shrinks, the content's height shrinks with it, and grows back when the keyboard hides.
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /** Told of the keyboard's height when it changes, if set. */
    public ViewTreeObserver.OnGlobalLayoutListener listener;
    public Activity activity;
    public boolean enabled;
    public View childView;
    public FrameLayout.LayoutParams layoutParams;
    private int usableHeight;

    /**
     * Sets a listener on the activity's content, the first child of its content frame (after the
     * activity's base layout is set), as WbDetailActivity does.
     */
    public static void attach(Activity activity) {
        KeyboardLayoutListener listener = new KeyboardLayoutListener();
        listener.activity = activity;
        listener.enabled = true;
        listener.childView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        listener.layoutParams = (FrameLayout.LayoutParams) listener.childView.getLayoutParams();
        listener.childView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    public final void onGlobalLayout() {
        if (!enabled || childView == null || layoutParams == null) {
            return;
        }
        Rect visible = new Rect();
        childView.getWindowVisibleDisplayFrame(visible);
        int height = visible.bottom;
        if (height == usableHeight) {
            return;
        }
        int full = childView.getRootView().getHeight();
        // A keyboard takes more than a quarter of the screen; smaller changes are bars.
        layoutParams.height = full - height > full / 4 ? height : FrameLayout.LayoutParams.MATCH_PARENT;
        childView.requestLayout();
        usableHeight = height;
        if (listener != null) {
            listener.onGlobalLayout();
        }
    }
}
