/*
 * Contract for a view that exposes the danmakus currently visible and the listener used when one
 * is clicked.
 */
package unnamed;

public interface DanmakuHost {
    DanmakuList getCurrentVisibleDanmakus();

    DanmakuClickListener getOnDanmakuClickListener();

    public interface DanmakuClickListener {
    }
}
