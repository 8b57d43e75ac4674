/*
 * Wraps one anchor-side live-room fragment in a FrameLayout so a host screen can place it from XML
 * and drive it through plain method calls. The two-argument constructor inflates the anchor layout
 * and creates the fragment. initWithRoomId then attaches that fragment to the inflated container
 * through the caller's FragmentManager. Every other public method passes its event, arguments
 * unchanged, to the fragment and does nothing when no fragment exists.
 */
package com.tencent.qcloud.tim.live.liveroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peltavan.android.full.user.R;
import com.tencent.qcloud.tim.live.liveroom.ui.LiveRoomAnchorFragment;

public class TUILiveRoomAnchorLayout extends FrameLayout {
    /**
     * Created only by the two-argument constructor and null after the one-argument constructor, in
     * which case every forwarding method below becomes a no-op.
     */
    private LiveRoomAnchorFragment mLiveRoomAnchorFragment;
    /**
     * Holds the manager passed to initWithRoomId and stays null until that call.
     */
    private FragmentManager                      mFragmentManager;

    /**
     * Neither inflates the layout nor creates the fragment, so a view built this way has no
     * container and no fragment for initWithRoomId to attach.
     */
    public TUILiveRoomAnchorLayout(Context context) {
        super(context);
    }

    public TUILiveRoomAnchorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation has to happen before initWithRoomId, because the transaction places the
        // fragment into the live_anchor_container view that this layout supplies.
        View.inflate(context, R.layout.live_layout_live_room_archor, this);
        mLiveRoomAnchorFragment = new LiveRoomAnchorFragment();
    }

    /**
     * Call this after the two-argument constructor. commit schedules the add instead of running it
     * at once, so the fragment is not yet attached when this returns. The tag lets the same
     * FragmentManager find the fragment again.
     */
    public void initWithRoomId(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.add(R.id.live_anchor_container, mLiveRoomAnchorFragment, "tuikit-live-anchor-fragment");
        ft.commit();
    }

    public void onInitLiveData() {
        // The fragment is null only after the one-argument constructor, and this guard keeps that
        // case from throwing.
        if (mLiveRoomAnchorFragment == null) {
            return;
        }
        mLiveRoomAnchorFragment.onInitLiveData();
    }

    public void onLiveLinkMicStartTimeRunnable() {
        if (mLiveRoomAnchorFragment == null) {
            return;
        }
        mLiveRoomAnchorFragment.onLiveLinkMicStartTimeRunnable();
    }

    /**
     * Called onBackPress here, but it calls the fragment's onBackPressed behind the same null
     * guard.
     */
    public void onBackPress() {
        if (mLiveRoomAnchorFragment != null) {
            mLiveRoomAnchorFragment.onBackPressed();
        }
    }

    public void onLiveStartTimeRunnable() {
        if (mLiveRoomAnchorFragment == null) {
            return;
        }
        mLiveRoomAnchorFragment.onLiveStartTimeRunnable();
    }

    /**
     * dotNum is a long on this side and is passed through without conversion.
     */
    public void onUpdateMsgRedPoint(long dotNum) {
        if (mLiveRoomAnchorFragment == null) {
            return;
        }
        mLiveRoomAnchorFragment.onUpdateMsgRedPoint(dotNum);
    }

    public void onHideDanmu() {
        if (mLiveRoomAnchorFragment == null) {
            return;
        }
        mLiveRoomAnchorFragment.onHideDanmu();
    }

    public void onRecvRoomTextMsg(String userName, String message) {
        if (mLiveRoomAnchorFragment == null) {
            return;
        }
        mLiveRoomAnchorFragment.onRecvRoomTextMsg(userName, message);
    }

    public void onRecvRoomDanmuCustomMsg(String avatarUrl, String userName, String nickName, String message) {
        if (mLiveRoomAnchorFragment == null) {
            return;
        }
        mLiveRoomAnchorFragment.onRecvRoomDanmuCustomMsg(avatarUrl, userName, nickName, message);
    }

    /**
     * The cmd, userName, message order is handed to the fragment exactly as received.
     */
    public void onRecvRoomCustomMsg(String cmd, String userName, String message) {
        if (mLiveRoomAnchorFragment == null) {
            return;
        }
        mLiveRoomAnchorFragment.onRecvRoomCustomMsg(cmd, userName, message);
    }

    public void onAudienceEnter(String remoteUser) {
        if (mLiveRoomAnchorFragment == null) {
            return;
        }
        mLiveRoomAnchorFragment.onAudienceEnter(remoteUser);
    }

    public void onAudienceExit(String remoteUser) {
        if (mLiveRoomAnchorFragment == null) {
            return;
        }
        mLiveRoomAnchorFragment.onAudienceExit(remoteUser);
    }

    public void onAnchorExit(String remoteUser) {
        if (mLiveRoomAnchorFragment == null) {
            return;
        }
        mLiveRoomAnchorFragment.onAnchorExit(remoteUser);
    }

    public void onAudienceRequestJoinAnchorTimeout(String userId) {
        if (mLiveRoomAnchorFragment == null) {
            return;
        }
        mLiveRoomAnchorFragment.onAudienceRequestJoinAnchorTimeout(userId);
    }

    public void onAudienceCancelRequestJoinAnchor(String userId) {
        if (mLiveRoomAnchorFragment == null) {
            return;
        }
        mLiveRoomAnchorFragment.onAudienceCancelRequestJoinAnchor(userId);
    }

    public void onRequestJoinAnchor(String userId) {
        if (mLiveRoomAnchorFragment == null) {
            return;
        }
        mLiveRoomAnchorFragment.onRequestJoinAnchor(userId);
    }
}
