/*
 * One-shot listener that inserts contentView as the first child of parentGroup on the first attach
 * or detach event of the view it is registered on, then unregisters itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final ViewGroup parentGroup;
    public final OverlayView contentView;

    public ViewAttachListener(ViewGroup parentGroup, OverlayView contentView) {
        this.parentGroup = parentGroup;
        this.contentView = contentView;
    }

    /**
     * 将内容视图插入到父容器的最前面，然后移除此监听器
     *
     * @param view View
     */
    @Override
    public final void onViewAttachedToWindow(View view) {
        // Index 0 puts the content view before all existing children.
        this.parentGroup.addView(this.contentView, 0);
        // Unregistering here keeps the view from being added again on a later event, so
        // contentView is added at most once per registration.
        view.removeOnAttachStateChangeListener(this);
    }

    /**
     * 同样将内容视图插入到父容器的最前面，然后移除此监听器
     *
     * @param view View
     */
    @Override
    public final void onViewDetachedFromWindow(View view) {
        this.parentGroup.addView(this.contentView, 0);
        view.removeOnAttachStateChangeListener(this);
    }
}
