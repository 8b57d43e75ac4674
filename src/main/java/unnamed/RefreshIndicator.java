/*
 * Contract for a header or footer that a SmartRefreshLayout drives through a refresh, from
 * initialization through dragging, release, animation and finish, while also supplying its view,
 * spinner style, colors and stage changes.
 */
package unnamed;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface RefreshIndicator {
    void onReleased(SmartRefreshLayout layout, int height, int maxDragHeight);

    void onInitialized(RefreshController controller, int height, int maxDragHeight);

    void onStartAnimator(RefreshOwner owner, int height, int maxDragHeight);

    boolean isSupportHorizontalDrag();

    int onFinish(RefreshController controller, boolean success);

    void onStateChanged(SmartRefreshLayout layout, RefreshStage oldStage, RefreshStage newStage);

    SpinnerMode getSpinnerStyle();

    View getView();

    void onOffsetChanged(int offset, float percent, int maxOffset);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void setPrimaryColors(int... colors);
}
