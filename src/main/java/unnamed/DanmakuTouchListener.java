/*
 * Wraps a GestureDetector whose listener reacts to touches on a danmaku view. On a confirmed
 * single tap it clears the shared clickArea, takes the host's currently visible danmakus and, when
 * there are any, runs each through a DanmakuClickMatcher given the tap coordinates and an empty
 * result list. The listener reads danmakuView and clickArea only when events arrive, after the
 * constructor has set both fields.
 */
package unnamed;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class DanmakuTouchListener {
    public final DanmakuSurface danmakuView;
    public final RectF clickArea;
    public final GestureDetector gestureDetector;

    public DanmakuTouchListener(DanmakuSurface danmakuView) {
        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public final boolean onDown(MotionEvent e) {
                DanmakuHost host;
                host = DanmakuTouchListener.this.danmakuView;
                if (host != null) {
                    host.getOnDanmakuClickListener();
                }
                return false;
            }

            @Override
            public final void onLongPress(MotionEvent e) {
                DanmakuTouchListener.this.danmakuView.getOnDanmakuClickListener();
            }

            @Override
            public final boolean onSingleTapConfirmed(MotionEvent e) {
                final DanmakuTouchListener listener = DanmakuTouchListener.this;
                final float clickX = e.getX();
                final float clickY = e.getY();
                // Created fresh on each tap, so matches from an earlier tap never carry over.
                final DanmakuList matchedResult = new DanmakuList(0, 0);

                // clickArea is one object reused across taps, so it is reset before matching
                // begins.
                listener.clickArea.setEmpty();
                final DanmakuHost host = listener.danmakuView;
                DanmakuCollection visibleList = host.getCurrentVisibleDanmakus();

                // A null or empty visible list skips matching and leaves matchedResult empty.
                if (visibleList != null) {
                    // The cast assumes the host returns a DanmakuList; any other DanmakuCollection
                    // throws ClassCastException.
                    DanmakuList visibleResult = (DanmakuList) visibleList;
                    if (!visibleResult.isEmpty()) {
                        // collects the danmakus under the tap point into matchedResult
                        DanmakuClickMatcher callback = new DanmakuClickMatcher(listener, clickX, clickY, matchedResult);
                        visibleResult.forEachSync(callback);
                    }
                }

                if (!matchedResult.isEmpty()) {
                    host.getOnDanmakuClickListener();
                }

                host.getOnDanmakuClickListener();
                return false;
            }
        };
        this.danmakuView = danmakuView;
        this.clickArea = new RectF();
        // Reads danmakuView.getContext(), so a null view throws here even though onDown guards
        // against null.
        this.gestureDetector = new GestureDetector(danmakuView.getContext(), gestureListener);
    }
}
