/*
 * Hosts one audience-side live-room fragment inside a FrameLayout. The two-argument constructor
 * inflates the audience layout and creates the fragment. initWithRoomId adds the fragment to the
 * inflated live_audience_container through the caller's FragmentManager. Each remaining public
 * method hands its event straight to the fragment and skips the call when the fragment is null.
 */
package com.tencent.qcloud.tim.live.liveroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peltavan.android.full.user.R;
import com.tencent.qcloud.tim.live.liveroom.ui.LiveRoomAudienceFragment;

public class TUILiveRoomAudienceLayout extends FrameLayout {
    private static final String                TAG = "LiveAudienceLayout";
    /**
     * Set only in the two-argument constructor. Otherwise it stays null, and each forwarder then
     * drops its event.
     */
    private              LiveRoomAudienceFragment mLiveRoomAudienceFragment;
    private FragmentManager mFragmentManager;

    /**
     * Leaves the view empty and the fragment null, so initWithRoomId has nothing to add.
     */
    public TUILiveRoomAudienceLayout(Context context) {
        super(context);
    }

    public TUILiveRoomAudienceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.live_layout_live_room_audience, this);
        mLiveRoomAudienceFragment = new LiveRoomAudienceFragment();
    }

    /**
     * Call this after the view is inflated from XML. The add is committed asynchronously, so
     * events forwarded right after this returns reach a fragment that may not be attached yet.
     */
    public void initWithRoomId(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.add(R.id.live_audience_container, mLiveRoomAudienceFragment, "tuikit-live-audience-fragment");
        ft.commit();
    }

    public void onRoomDestroy(String userId) {
        if (mLiveRoomAudienceFragment != null) {
            mLiveRoomAudienceFragment.onRoomDestroy(userId);
        }
    }

    public void onKickoutJoinAnchor() {
        if (mLiveRoomAudienceFragment != null) {
            mLiveRoomAudienceFragment.onKickoutJoinAnchor();
        }
    }

    public void onAnchorEnter(String userId) {
        if (mLiveRoomAudienceFragment != null) {
            mLiveRoomAudienceFragment.onAnchorEnter(userId);
        }
    }

    public void onAnchorExit(String userId) {
        if (mLiveRoomAudienceFragment != null) {
            mLiveRoomAudienceFragment.onAnchorExit(userId);
        }
    }

    public void onAudienceEnter(String userId) {
        if (mLiveRoomAudienceFragment != null) {
            mLiveRoomAudienceFragment.onAudienceEnter(userId);
        }
    }

    public void onAudienceExit(String userId) {
        if (mLiveRoomAudienceFragment != null) {
            mLiveRoomAudienceFragment.onAudienceExit(userId);
        }
    }

    public void onRecvRoomTextMsg(String userId, String result) {
        if (mLiveRoomAudienceFragment != null) {
            mLiveRoomAudienceFragment.onRecvRoomTextMsg(userId, result);
        }
    }

    /**
     * The parameter order here is userId, cmd, result, and it is passed through unchanged.
     */
    public void onRecvRoomCustomMsg(String userId, String cmd, String result) {
        if (mLiveRoomAudienceFragment != null) {
            mLiveRoomAudienceFragment.onRecvRoomCustomMsg(userId, cmd, result);
        }
    }

    /**
     * Takes an int count, which is handed on as is.
     */
    public void onUpdateMsgRedPoint(int dotNum) {
        if (mLiveRoomAudienceFragment != null) {
            mLiveRoomAudienceFragment.onUpdateMsgRedPoint(dotNum);
        }
    }

    /**
     * A back press reaches the fragment only when the fragment exists and has no effect otherwise.
     */
    public void onBackPressed() {
        if (mLiveRoomAudienceFragment != null) {
            mLiveRoomAudienceFragment.onBackPressed();
        }
    }

    public void onInitLiveData() {
        if (mLiveRoomAudienceFragment != null) {
            mLiveRoomAudienceFragment.onInitLiveData();
        }
    }

    public void onLiveLinkMicStartTimeRunnable() {
        if (mLiveRoomAudienceFragment != null) {
            mLiveRoomAudienceFragment.onLiveLinkMicStartTimeRunnable();
        }
    }
}
