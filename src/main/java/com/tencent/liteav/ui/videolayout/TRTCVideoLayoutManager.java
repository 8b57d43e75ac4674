/*
 * Keeps one TRTCVideoLayout per user id, in insertion order, and places them. Other users' tiles
 * fill the container at the back, while the own user's tile is a 110 dp wide, 9:16 window at the
 * top end corner. setMySelfUserId must be called before the own tile is allocated, or that tile is
 * laid out full screen like the others.
 */
package com.tencent.liteav.ui.videolayout;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 通话画面的容器：每个用户一个 TRTCVideoLayout，对方全屏，自己的画面作为小窗叠在右上角。
 */
public class TRTCVideoLayoutManager extends FrameLayout {
    private final Map<String, TRTCVideoLayout> layouts = new LinkedHashMap<>();
    private String mySelfUserId = "";

    public TRTCVideoLayoutManager(Context context) {
        super(context);
    }

    public void setMySelfUserId(String userId) {
        mySelfUserId = userId == null ? "" : userId;
    }

    public TRTCVideoLayout findCloudViewView(String userId) {
        return userId == null ? null : layouts.get(userId);
    }

    /**
     * Returns null for a null id and reuses an existing tile, so calling it twice for one user
     * adds no second view.
     */
    public TRTCVideoLayout allocCloudVideoView(String userId) {
        if (userId == null) {
            return null;
        }
        TRTCVideoLayout layout = layouts.get(userId);
        if (layout != null) {
            return layout;
        }
        layout = new TRTCVideoLayout(getContext());
        layouts.put(userId, layout);
        if (userId.equals(mySelfUserId)) {
            int w = (int) (110 * getResources().getDisplayMetrics().density);
            // Height is the width times 16/9 in integer maths; at density 2.0 the width is 220 px
            // and the height 3520 / 9 = 391 px.
            LayoutParams lp = new LayoutParams(w, w * 16 / 9, android.view.Gravity.END | android.view.Gravity.TOP);
            addView(layout, lp);
        } else {
            // Index 0 puts other users' tiles beneath views added earlier, so the own small window
            // stays on top.
            addView(layout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return layout;
    }

    public void recycleCloudView(String userId) {
        TRTCVideoLayout layout = layouts.remove(userId);
        if (layout != null) {
            removeView(layout);
        }
    }
}
