/*
 * One participant's tile in a call. A full-size video view sits underneath, with a 64 dp
 * placeholder image centred over it and a name label at the bottom centre. setVideoAvailable swaps
 * the video and the placeholder, and the constructor starts with video off.
 */
package com.tencent.liteav.ui.videolayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 通话中一个用户的画面：视频视图，无视频时显示头像和昵称。
 */
public class TRTCVideoLayout extends FrameLayout {
    private final TXCloudVideoView videoView;
    private final ImageView headImg;
    private final TextView userNameTv;
    private boolean videoAvailable;

    public TRTCVideoLayout(Context context) {
        super(context);
        videoView = new TXCloudVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        headImg = new ImageView(context);
        headImg.setBackgroundColor(Color.parseColor("#5B6B82"));
        // 64 dp converted to pixels; at density 3.0 this gives 192 px.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        addView(headImg, new LayoutParams(size, size, Gravity.CENTER));
        userNameTv = new TextView(context);
        userNameTv.setTextColor(Color.WHITE);
        addView(userNameTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        // Starting with video off means a new tile shows the placeholder until a caller reports
        // video.
        setVideoAvailable(false);
    }

    public TXCloudVideoView getVideoView() {
        return videoView;
    }

    public ImageView getHeadImg() {
        return headImg;
    }

    public TextView getUserNameTv() {
        return userNameTv;
    }

    public boolean isVideoAvailable() {
        return videoAvailable;
    }

    /**
     * Only the video view and the head image swap visibility; the name label stays visible in both
     * states.
     */
    public void setVideoAvailable(boolean available) {
        videoAvailable = available;
        videoView.setVisibility(available ? View.VISIBLE : View.GONE);
        headImg.setVisibility(available ? View.GONE : View.VISIBLE);
    }
}
