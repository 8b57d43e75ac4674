// Stand-in for the Tencent super player (com.tencent.superplayer): the window player's callbacks.
package com.tencent.superplayer.ui.player;

public class WindowPlayer {

    public interface OnWindowPlayerCallback {
        void onDoubleTap();

        void onLeftSlip();

        void onDownSlip();

        void onUpSlip();

        void hindControl();

        void showControl();

        void onShowCacheListClick();
    }
}
