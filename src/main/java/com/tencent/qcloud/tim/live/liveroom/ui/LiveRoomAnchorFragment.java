/*
 * Anchor's screen in a live room, driven by LiveService, a presenter and an activity-scoped view
 * model. It either starts the service or resumes a room the service still runs. From camera
 * preview it asks the server to create a live show, then logs into and creates the TRTC room and
 * starts publishing. Audience events arrive as method calls; their names are fetched through
 * presenter.loadInfo and appear in the top bar and in a plain-text chat. Link-mic is a handshake
 * of custom messages (request 12, accept 11, then the audience's own join request), tracked by
 * linkMicUserId in the view model. Ending asks for confirmation, tells the server, then stops the
 * service and finishes the activity.
 */
package com.tencent.qcloud.tim.live.liveroom.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.live.entity.BaseLiveRoomEntity;
import com.peltavan.android.full.user.live.interfaces.LiveRoomAnchorContract;
import com.peltavan.android.full.user.live.presenter.LiveRoomAnchorPresenter;
import com.peltavan.android.full.user.live.service.LiveService;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.BaseFragment;
import com.tencent.qcloud.tim.live.component.topbar.TopToolBarLayoutAnchor;
import com.tencent.qcloud.tim.live.liveroom.model.TRTCLiveRoom;
import com.tencent.qcloud.tim.live.scenes.net.HeartbeatManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import unnamed.Expert;
import unnamed.ExpertDetailDialog;
import unnamed.ExpertInfo;
import unnamed.LiveLinkMicManager;
import unnamed.LiveRoomAnchorViewModel;
import unnamed.LoginSession;
import unnamed.UserConfigStore;

/**
 * 主播端直播间：预览、开播（计时）、观众列表、处理连麦请求、结束直播。
 */
public class LiveRoomAnchorFragment extends BaseFragment<LiveRoomAnchorPresenter> implements
        LiveRoomAnchorContract.View, LiveRoomPreviewLayout.PreviewCallback,
        TopToolBarLayoutAnchor.TopToolBarDelegate, ExpertDetailDialog.ExpertActionListener {

    /** 观众申请连麦、主播同意连麦、主播请观众下麦的自定义消息 */
    public static final String CMD_REQUEST_LINK_MIC = "12";
    /**
     * Sent to a single user with sendRoomCustomMsg2UserId when the anchor accepts; the request
     * code 12 arrives in onRecvRoomCustomMsg.
     */
    public static final String CMD_ACCEPT_LINK_MIC = "11";
    public static final String CMD_KICK_OUT = "10";

    private TXCloudVideoView mVideoViewAnchor;
    private TXCloudVideoView mVideoViewLinkMic;
    private LiveRoomPreviewLayout mLayoutPreview;
    private TopToolBarLayoutAnchor mLayoutTopToolBar;
    private View mLayoutLive;
    private View mLayoutLinkMicRequest;
    private TextView mTextLinkMicRequest;
    private TextView mTextChat;
    private ExpertDetailDialog mExpertDetailDialog;
    /**
     * Scoped to the activity, so linkMicUserId and onlineCount are shared with anything else using
     * the activity's ViewModelProvider.
     */
    private LiveRoomAnchorViewModel mViewModel;

    /**
     * Stays empty until the server creates a room or a running room is resumed; it is passed to
     * every presenter call about the show.
     */
    private String mRoomId = "";
    /**
     * Id of the user whose link-mic request is on screen, or null when none is shown.
     */
    private String mRequestUserId;
    /**
     * True from showLive until closeLiveShowSuccess; it decides whether leaving needs confirmation
     * and stops onInitLiveData from reopening the preview.
     */
    private boolean mLiving;

    @Override
    public void initPresenter() {
        mPresenter = new LiveRoomAnchorPresenter(mContext, this);
    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_live_room_anchor, container, false);
    }

    @Override
    protected void baseInit(View rootView) {
        mVideoViewAnchor = rootView.findViewById(R.id.video_view_anchor);
        mVideoViewLinkMic = rootView.findViewById(R.id.video_view_link_mic);
        mLayoutPreview = rootView.findViewById(R.id.layout_preview);
        mLayoutTopToolBar = rootView.findViewById(R.id.layout_top_toolbar);
        mLayoutLive = rootView.findViewById(R.id.layout_live);
        mLayoutLinkMicRequest = rootView.findViewById(R.id.ll_link_mic_request);
        mTextLinkMicRequest = rootView.findViewById(R.id.tv_link_mic_request);
        mTextChat = rootView.findViewById(R.id.tv_live_chat);
        rootView.findViewById(R.id.bt_link_mic_accept).setOnClickListener(this);
        rootView.findViewById(R.id.bt_link_mic_refuse).setOnClickListener(this);
        rootView.findViewById(R.id.bt_close_live).setOnClickListener(this);
        mLayoutPreview.setPreviewCallback(this);
        mLayoutTopToolBar.setTopToolBarDelegate(this);
        mViewModel = new ViewModelProvider(requireActivity()).get(LiveRoomAnchorViewModel.class);
        // 直播服务先起来，服务就绪后广播 ACTION_INIT_LIVE_DATA，再经 onInitLiveData 打开预览
        if (LiveService.instance == null) {
            ContextCompat.startForegroundService(mContext, new Intent(mContext, LiveService.class));
        } else if (LiveService.instance.isLiveStarted) {
            // back from the float view (the screen was made small): the room goes on in LiveService
            mRoomId = String.valueOf(LiveLinkMicManager.getInstance().getRoomId());
            // Resuming needs no server call, because the room, publishing and duration are still
            // held by LiveService and LiveLinkMicManager.
            showLive();
            // The top bar is rebuilt from the service's online members; the
            // ACTION_LIVE_AUDIENCE_LIST action makes getInfoSuccess add each member without a join
            // line in the chat.
            for (Object userId : LiveService.instance.onlineMembers.keySet()) {
                mPresenter.loadInfo(String.valueOf(userId), "ACTION_LIVE_AUDIENCE_LIST", "", "");
            }
        } else {
            // The service is running but not live, so the preview opens at once instead of waiting
            // for the service to signal it is ready.
            onInitLiveData();
        }
    }

    /** 直播服务就绪：打开摄像头预览 */
    public void onInitLiveData() {
        LiveService service = LiveService.instance;
        // The mLiving check keeps a late ready signal from reopening the preview over a live room.
        if (service == null || mLiving) {
            return;
        }
        service.startCameraPreview(mVideoViewAnchor, (code, msg) -> {
            // A non-zero code means the preview failed, and the message text is shown to the
            // anchor.
            if (code != 0) {
                showMsg(getString(R.string.live_preview_fail, msg));
            }
        });
    }

    @Override
    public void onClose() {
        // Closing from the preview leaves without a server call, since no live show has been
        // created yet.
        endLive();
    }

    /** 预览页点“开始直播”：先向服务端创建直播 */
    @Override
    public void onStartLive(String liveRate, String liveTitle) {
        String userId = LoginSession.getInstance().getUserId();
        // The server's answer arrives in getLiveInfoSuccess.
        mPresenter.getLiveInfo(userId, liveTitle);
    }

    @Override
    public void onSwitchCamera() {
    }

    @Override
    public void onBeautyPanel() {
    }

    /** 服务端已创建直播：建房、推流、开始计时 */
    @Override
    public void getLiveInfoSuccess(BaseLiveRoomEntity roomEntity) {
        LiveService service = LiveService.instance;
        // Nothing is created when the entity or its room id is missing, or when the service has
        // gone.
        if (roomEntity == null || TextUtils.isEmpty(roomEntity.getRoomId()) || service == null) {
            showMsg(R.string.live_create_room_fail);
            return;
        }
        mRoomId = roomEntity.getRoomId();
        // The server's room id becomes the numeric TRTC room id, so it must parse as an int; a
        // value such as "abc" throws a NumberFormatException here.
        int roomId = Integer.parseInt(mRoomId);
        TRTCLiveRoom room = service.trtcRoom;
        // The anchor logs into the TRTC room model as the signed-in user before creating the room.
        room.login(0, LoginSession.getInstance().getUserId(), "", null, null);
        room.createRoom(roomId, roomEntity.getTitle(), (code, msg) -> {
            if (code != 0) {
                showMsg(getString(R.string.live_create_room_fail_reason, msg));
                return;
            }
            // Publishing and the service flags are set only after createRoom succeeds; baseInit
            // reads isLiveStarted later to resume instead of previewing again.
            room.startPublish("", null);
            service.isPublishing = true;
            service.isLiveStarted = true;
            LiveLinkMicManager manager = LiveLinkMicManager.getInstance();
            manager.saveAnchorRoom(roomId);
            manager.setInRoom(true);
            // Setting the duration to 0 makes the shown time, and the seconds sent when the show
            // closes, count from this start.
            manager.setDurationSeconds(0);
            manager.setAnchorId(LoginSession.getInstance().getUserId());
            showLive();
            service.onLiveTimeChanged();
            HeartbeatManager.getInstance().start();
        });
    }

    /** 开播中的界面：主播信息、计时 */
    private void showLive() {
        // Set here for both a fresh start and a resume, so the back key asks for confirmation in
        // both cases.
        mLiving = true;
        mLayoutPreview.setVisibility(View.GONE);
        mLayoutLive.setVisibility(View.VISIBLE);
        mLayoutTopToolBar.setAnchorInfo(UserConfigStore.getUserInfo(LoginSession.getInstance().getUserId()));
        // Shows the current duration at once; onLiveStartTimeRunnable refreshes it afterwards.
        mLayoutTopToolBar.updateTimeView();
    }

    public void onLiveStartTimeRunnable() {
        // The top bar is null until baseInit runs, so a time update that arrives earlier is
        // dropped.
        if (mLayoutTopToolBar != null) {
            mLayoutTopToolBar.updateTimeView();
        }
    }

    public void onLiveLinkMicStartTimeRunnable() {
    }

    public void onUpdateMsgRedPoint(long dotNum) {
    }

    public void onHideDanmu() {
    }

    /** 观众进房：先取其资料（presenter.loadInfo），名字到了再进列表、出进房提示 */
    public void onAudienceEnter(String userId) {
        if (mLayoutTopToolBar != null) {
            // The user is added in getInfoSuccess once the name arrives, together with a join line
            // in the chat.
            mPresenter.loadInfo(userId, "ACTION_LIVE_AUDIENCE_ENTER", "", "");
        }
    }

    public void onAudienceExit(String userId) {
        if (mLayoutTopToolBar == null) {
            return;
        }
        mLayoutTopToolBar.removeAudienceUser(new ExpertInfo(userId));
        // The online count is read back from the top bar after the removal, so the view model
        // matches the list.
        mViewModel.onlineCount.setValue(mLayoutTopToolBar.getOnlineUsers());
        appendChat(getString(R.string.live_user_quit_live, userId));
        // If the leaving user's link-mic request is on screen, the request is dismissed with them.
        if (userId.equals(mRequestUserId)) {
            hideLinkMicRequest();
        }
    }

    /** 连麦观众下麦或离开 */
    public void onAnchorExit(String userId) {
        // Only the current link-mic user is handled; an exit by anyone else is ignored here.
        if (!userId.equals(mViewModel.linkMicUserId.getValue())) {
            return;
        }
        LiveService service = LiveService.instance;
        if (service != null) {
            service.stopPlay(userId);
        }
        mVideoViewLinkMic.setVisibility(View.GONE);
        LiveLinkMicManager.getInstance().setLinkMic(false);
        // Clearing the id lets onRecvRoomCustomMsg show the next link-mic request.
        mViewModel.linkMicUserId.setValue("");
        mPresenter.disconnectLiveShow(mRoomId, userId);
    }

    /** 观众正式发来连麦请求（主播已同意过）：应答并登记连麦 */
    public void onRequestJoinAnchor(String userId) {
        LiveService service = LiveService.instance;
        // Only the user the anchor accepted in onClick is answered; join requests from anyone else
        // get no reply.
        if (service == null || !userId.equals(mViewModel.linkMicUserId.getValue())) {
            return;
        }
        service.trtcRoom.responseJoinAnchor(userId, true, "");
        LiveLinkMicManager.getInstance().setLinkMic(true);
        mVideoViewLinkMic.setVisibility(View.VISIBLE);
        // The remote video plays into the link-mic view made visible just before.
        service.startPlay(userId, mVideoViewLinkMic, null);
        mPresenter.connectLiveShow(mRoomId, userId);
    }

    public void onAudienceRequestJoinAnchorTimeout(String userId) {
        // The accepted user is cleared only if it is this user, but the on-screen request is
        // hidden whoever it belongs to.
        if (userId.equals(mViewModel.linkMicUserId.getValue())) {
            mViewModel.linkMicUserId.setValue("");
        }
        hideLinkMicRequest();
    }

    public void onAudienceCancelRequestJoinAnchor(String userId) {
        // A cancel gets the same cleanup as a timeout, plus a message to the anchor.
        onAudienceRequestJoinAnchorTimeout(userId);
        showMsg(R.string.live_audience_cancel_link_mic);
    }

    public void onRecvRoomTextMsg(String userName, String message) {
        // Name and text are joined with a full-width colon; for example, "Ann" and "hi" become
        // "Ann：hi".
        appendChat(userName + "：" + message);
    }

    public void onRecvRoomDanmuCustomMsg(String avatarUrl, String userName, String nickName, String message) {
        // Danmu lines show the nickname rather than the user name.
        appendChat(nickName + "：" + message);
    }

    /** 观众点“连麦”发来 12：显示请求，主播决定接受或拒绝 */
    public void onRecvRoomCustomMsg(String cmd, String userName, String message) {
        if (CMD_REQUEST_LINK_MIC.equals(cmd)) {
            // While a link-mic user is set, new requests are dropped without a reply, so only one
            // link-mic runs at a time.
            if (!TextUtils.isEmpty(mViewModel.linkMicUserId.getValue())) {
                return;
            }
            // The sender's name is used as the user id: the accept message is later sent to it,
            // and getInfoSuccess compares it with expert ids.
            mRequestUserId = userName;
            // The raw id is shown at first; getInfoSuccess replaces it with the user's name once
            // it loads.
            mTextLinkMicRequest.setText(getString(R.string.live_link_mic_request, userName));
            mLayoutLinkMicRequest.setVisibility(View.VISIBLE);
            mPresenter.loadInfo(userName, "ACTION_LIVE_LINK_MIC_REQUEST", "", "");
        }
    }

    private void hideLinkMicRequest() {
        // Clearing the id makes a later tap on accept do nothing.
        mRequestUserId = null;
        if (mLayoutLinkMicRequest != null) {
            mLayoutLinkMicRequest.setVisibility(View.GONE);
        }
    }

    private void appendChat(String line) {
        if (mTextChat == null) {
            return;
        }
        CharSequence old = mTextChat.getText();
        // The chat is one growing string with each line appended after a newline; for example, "a"
        // followed by "b" becomes "a\nb".
        mTextChat.setText(TextUtils.isEmpty(old) ? line : old + "\n" + line);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        LiveService service = LiveService.instance;
        if (id == R.id.bt_link_mic_accept) {
            // The id is read before hideLinkMicRequest clears it.
            String userId = mRequestUserId;
            hideLinkMicRequest();
            if (service != null && userId != null) {
                // linkMicUserId is set at acceptance, before the audience's join request arrives;
                // onRequestJoinAnchor checks against it, and it blocks further requests.
                mViewModel.linkMicUserId.setValue(userId);
                service.trtcRoom.sendRoomCustomMsg2UserId(CMD_ACCEPT_LINK_MIC, userId, userId, null);
            }
        } else if (id == R.id.bt_link_mic_refuse) {
            hideLinkMicRequest();
        } else if (id == R.id.bt_close_live) {
            // The close button takes the same path as the back key, including the confirmation.
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    /**
     * C, v and H are static forwarders to onClick, closeLiveShowSuccess and onClickAudience for
     * the given fragment; v ignores its Void argument.
     */
    public static void C(LiveRoomAnchorFragment fragment, View view) {
        fragment.onClick(view);
    }

    public static void v(LiveRoomAnchorFragment fragment, Void ignored) {
        fragment.closeLiveShowSuccess();
    }

    public static void H(LiveRoomAnchorFragment fragment, ExpertInfo info) {
        fragment.onClickAudience(info);
    }

    /** 返回键或关闭按钮：开播中先确认再结束 */
    public void onBackPressed() {
        // When not live there is nothing to report to the server, so the screen closes at once.
        if (!mLiving) {
            endLive();
            return;
        }
        // Confirming sends the room id and the duration in seconds to the server; only its
        // success, through closeLiveShowSuccess, ends the screen, and cancelling leaves the show
        // running.
        new AlertDialog.Builder(mContext)
                .setMessage(R.string.live_end_confirm)
                .setPositiveButton(R.string.live_end, (d, w) -> mPresenter.closeLiveShow(mRoomId,
                        String.valueOf(LiveLinkMicManager.getInstance().getDurationSeconds())))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void endLive() {
        // Order of teardown: the link-mic state is reset first, then the service is stopped, then
        // the host activity is finished.
        LiveLinkMicManager.getInstance().reset();
        LiveService.stopLiveService();
        mContext.finish();
    }

    @Override
    public void closeLiveShowSuccess() {
        mLiving = false;
        endLive();
    }

    @Override
    public void onClickAudience(ExpertInfo expertInfo) {
        // The dialog is built once and reused; anchorCallback routes its block, link-mic and
        // kick-out buttons back to this fragment.
        if (mExpertDetailDialog == null) {
            mExpertDetailDialog = new ExpertDetailDialog(mContext);
            mExpertDetailDialog.anchorCallback = this;
        }
        // The dialog is shown only when the details load, in getExpertDetailInfoSuccess.
        mPresenter.loadExpertDetail(expertInfo.getExpertId());
    }

    @Override
    public void getExpertDetailInfoSuccess(BaseExpertFriendEntity entity) {
        if (mExpertDetailDialog != null) {
            mExpertDetailDialog.show();
            // the card binds an ExpertInfo: the loaded entity read over into it (the same JSON fields)
            Gson gson = new Gson();
            mExpertDetailDialog.bindExpert(gson.fromJson(gson.toJson(entity), ExpertInfo.class));
        }
    }

    @Override
    public void getInfoSuccess(BaseExpertFriendEntity anchor, String action, String message, String extra) {
        if (mLayoutTopToolBar == null) {
            return;
        }
        // Falls back to the expert id when the nickname is empty; for example, nickname "" with id
        // "u42" gives "u42".
        String name = TextUtils.isEmpty(anchor.getNickname()) ? anchor.getExpertId() : anchor.getNickname();
        if ("ACTION_LIVE_LINK_MIC_REQUEST".equals(action)) {
            // the request still shown is this user's: name them as the server knows them
            if (anchor.getExpertId().equals(mRequestUserId)) {
                mTextLinkMicRequest.setText(getString(R.string.live_link_mic_request, name));
            }
            // A link-mic request lookup only renames the request and adds no one to the audience
            // list.
            return;
        }
        ExpertInfo audience = new ExpertInfo(anchor.getExpertId());
        audience.setNickname(anchor.getNickname());
        // Audience-list and enter actions both add the user and update the online count.
        mLayoutTopToolBar.addAudienceListUser(audience);
        mViewModel.onlineCount.setValue(mLayoutTopToolBar.getOnlineUsers());
        // the room's list again (the screen reopened over the room LiveService kept) tells no one entering
        if ("ACTION_LIVE_AUDIENCE_ENTER".equals(action)) {
            appendChat(getString(R.string.live_user_join_live, name));
        }
    }

    @Override
    public void OnBlackClick(Expert expert) {
        mPresenter.addBlackFriend(expert.getExpertId());
    }

    /** 与该观众连麦中则请他下麦 */
    @Override
    public void OnLinkMicClick(Expert expert) {
        String userId = expert.getExpertId();
        LiveService service = LiveService.instance;
        // The kick-out from link-mic is sent only for the current link-mic user; for anyone else
        // nothing happens.
        if (service != null && userId.equals(mViewModel.linkMicUserId.getValue())) {
            service.trtcRoom.kickoutJoinAnchor(userId, null);
        }
    }

    @Override
    public void OnKickOutClick(Expert expert) {
        String userId = expert.getExpertId();
        LiveService service = LiveService.instance;
        if (service != null) {
            // The kick message goes to that user alone, and the server is told even when the
            // service has gone.
            service.trtcRoom.sendRoomCustomMsg2UserId(CMD_KICK_OUT, userId, userId, null);
        }
        mPresenter.kickOutUser(mRoomId, userId);
    }

    @Override
    public void connectLiveShowSuccess() {
    }

    @Override
    public void disconnectLiveShowSuccess() {
    }

    @Override
    public void liveShowOutUserSuccess() {
        showMsg(R.string.live_kick_out_success);
    }

    @Override
    public void blackFriendSuccess() {
        showMsg(R.string.live_black_success);
    }

    @Override
    public void unBlackFriendSuccess() {
    }
}
