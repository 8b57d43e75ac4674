/*
 * Inflates the offline layout into this view and passes a click on its close button to whatever
 * callback was last set.
 */
package com.tencent.qcloud.tim.live.liveroom.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.peltavan.android.full.user.R;

/**
 * 主播已下播时盖在画面上的提示，带关闭按钮。
 */
public class LiveAnchorOfflineView extends FrameLayout {

    public interface AnchorOfflineCallback {
        void onClose();
    }

    private AnchorOfflineCallback mCallback;

    public LiveAnchorOfflineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.live_layout_anchor_offline, this, true);
        findViewById(R.id.bt_offline_close).setOnClickListener(v -> {
            // The callback is read at click time, so one set after construction still gets later
            // clicks, and with none set the click does nothing.
            if (mCallback != null) {
                mCallback.onClose();
            }
        });
    }

    public void setAnchorOfflineCallback(AnchorOfflineCallback callback) {
        mCallback = callback;
    }
}
