/*
 * Runs the audience side of a live video room. It joins the room with a REST login and then
 * through the live service, plays the anchor's stream, and shows chat, danmaku, the audience list
 * and the link-mic controls. It also opens the user, expert, product and share dialogs. Room
 * events come in through the public on* methods, and several of them resolve the sender with
 * getUserInfo: a cached ExpertInfo goes straight to getInfoSuccess, while a cache miss starts a
 * request whose result returns through the view-model LiveData observers registered in
 * observeViewModel. State that outlives this screen sits in the LiveLinkMicManager singleton and
 * its preferences, and the delayed runnables on mHandler are all removed in onDestroy.
 */
package com.tencent.qcloud.tim.live.liveroom.ui;

import android.Manifest;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.live.service.LiveService;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAudienceActivity;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.tencent.qcloud.tim.live.component.bottombar.BottomToolBarLayout;
import com.tencent.qcloud.tim.live.component.input.InputTextMsgDialog;
import com.tencent.qcloud.tim.live.component.message.ChatEntity;
import com.tencent.qcloud.tim.live.component.message.ChatLayout;
import com.tencent.qcloud.tim.live.component.message.ChatMessageListAdapter;
import com.tencent.qcloud.tim.live.component.topbar.TopToolBarLayoutAudience;
import com.tencent.qcloud.tim.live.liveroom.model.TRTCLiveRoomCallback;
import com.tencent.qcloud.tim.live.liveroom.ui.widget.LiveAnchorOfflineView;
import com.tencent.qcloud.tim.live.utils.PermissionUtils;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.rtmp.ui.TXCloudVideoView;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import unnamed.ActivityStack;
import unnamed.AddFriendConsumer;
import unnamed.AddFriendErrorConsumer;
import unnamed.GeiliApi;
import unnamed.FlowLaunchersKt;
import unnamed.AppRouter;
import unnamed.BaseFragment;
import com.peltavan.android.full.user.live.runnable.HideDanmuRunnable;
import unnamed.DeleteFriendConsumer;
import unnamed.DeleteFriendErrorConsumer;
import unnamed.DensityUtil;
import unnamed.PrefsUtil;
import unnamed.ExitRoomConsumer;
import unnamed.ExitRoomErrorConsumer;
import unnamed.Expert;
import unnamed.ExpertDetailDialog;
import unnamed.ExpertInfo;
import unnamed.ExpertLiveRoom;
import com.peltavan.android.full.user.live.ui.view.LiveExpertProductDialog;
import com.peltavan.android.full.user.consultation.ui.adapter.ExpertProductAdapter;
import unnamed.HmsLogUtils;
import unnamed.ImageLoadUtils;
import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;
import unnamed.LiveLinkMicManager;
import unnamed.LiveRoomHideTagTask;
import unnamed.LiveRoomViewModel;
import com.peltavan.android.full.user.live.ui.view.LiveUserDetailDialog;
import unnamed.LoginLiveShowConsumer;
import unnamed.LoginLiveShowErrorConsumer;
import unnamed.LoginSession;
import unnamed.MainEvent;
import unnamed.ProductListConsumer;
import unnamed.ProductListErrorConsumer;
import unnamed.PurchaseErrorConsumer;
import unnamed.PurchaseResultConsumer;
import unnamed.RequestParams;
import unnamed.DeepLinkData;
import unnamed.ShareDialog;
import unnamed.StringHelper;
import unnamed.TimeFormatter;
import unnamed.ToastUtils;
import unnamed.UserConfigStore;
import unnamed.UserInfo;
import unnamed.UserInfoCallback;
import unnamed.UserInfoErrorCallback;
import unnamed.UserInfoManager;

/**
 * Acts as the top toolbar's delegate (avatar, follow, audience and share clicks) and the chat
 * list's delegate, and overrides onClick for the two link-mic buttons. initData casts mContext to
 * LiveRoomAudienceActivity, so hosting this fragment in any other activity throws
 * ClassCastException at start-up.
 */
public class LiveRoomAudienceFragment extends BaseFragment implements TopToolBarLayoutAudience.TopToolBarDelegate, ChatMessageListAdapter.ChatMessageListDelegate {

    private static final String TAG = LiveRoomAudienceFragment.class.getName();

    /**
     * The room on screen. It is filled from the saved JSON in initShowFragment or replaced in
     * loginLiveShowSuccess, and setGuanZhu updates its follow state. Most click handlers and
     * requests return early while it is null.
     */
    private ExpertLiveRoom mCurrentEntity;
    /**
     * Snapshot of the logged-in user, taken in initData from the session store.
     */
    private UserInfo userEntity;
    /**
     * Receives the anchor's stream through startPlay in onAnchorEnter. onAnchorExit hides it when
     * the main anchor leaves.
     */
    private TXCloudVideoView mVideoViewAnchor;

    private TopToolBarLayoutAudience mLayoutTopToolBar;
    private BottomToolBarLayout mLayoutBottomToolBar;
    private ChatLayout mLayoutChatMessage;
    private ShareDialog mDialogShared;
    private LiveUserDetailDialog mLiveUserDetailDialog;
    private ExpertDetailDialog mLiveExpertDetailDialog;
    private LiveExpertProductDialog mLiveExpertProductDialog;
    /**
     * Shown when the main anchor leaves, or when the 3 000 ms check in mShowAnchorLeave finds no
     * anchor-entered flag. Its close callback ends the live session.
     */
    private LiveAnchorOfflineView mAnchorOfflineView;

    //弹幕
    private LinearLayout ll_danmaku, ll_link_mic;
    /**
     * ll_link_mic is the link-mic panel. updateLinkMicView toggles it and its children between the
     * pending, active and hidden states.
     */
    private ImageView iv_danmaku_head, iv_link_mic_head;
    /**
     * tv_link_mic_time is refreshed by onLiveLinkMicStartTimeRunnable and reset to "00:00" when
     * the panel is hidden. tv_link_mic switches between the answer and hang-up labels.
     */
    private TextView tv_danmaku_name, tv_danmaku_content, tv_link_mic_time, tv_link_mic;
    /**
     * Visible only while a link-mic request is pending. It is hidden once isLinkMicOn reports an
     * active link.
     */
    private LinearLayout bt_link_mic_reject;

    /**
     * Bound to the main looper, so every runnable posted here touches views on the UI thread. The
     * tag, danmaku and anchor-leave runnables all share it, and removeMessages clears it
     * completely.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private LiveRoomHideTagTask mHideTagRunnable;//根据时间隐藏角标tag
    /**
     * Reposted 20 000 ms after each danmaku. Each new danmaku first removes the pending post, so
     * only the latest one counts.
     */
    private HideDanmuRunnable mHideDanmuRunnable;
    /**
     * Created in initPresenter. Every request started here is added to its disposables, and its
     * LiveData fields carry the results back into this fragment.
     */
    private LiveRoomViewModel mViewModel;
    /**
     * Created in updateBottomFunctionLayout. onUpdateMsgRedPoint ignores calls that arrive before
     * the bottom bar has been built.
     */
    private ImageView btnMsg;

    @Override
    public void baseInit(View rootView) {
        initView(rootView);
    }

    @Override
    public View getChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false to inflate leaves the returned view unattached, which a fragment's content
        // view requires.
        return inflater.inflate(R.layout.live_fragment_live_room_audience, container, false);
    }

    /**
     * Binds every view field and registers the listeners. It reads mContext for the icon font, so
     * it must run after the context is set. The later view methods mostly null-check these fields,
     * which turns them into no-ops before this runs.
     */
    private void initView(View rootView) {
        TextUtils.isEmpty("initView");

        mVideoViewAnchor = (TXCloudVideoView) rootView.findViewById(R.id.video_view_anchor);

        mLayoutTopToolBar = (TopToolBarLayoutAudience) rootView.findViewById(R.id.layout_top_toolbar);
        mLayoutBottomToolBar = (BottomToolBarLayout) rootView.findViewById(R.id.layout_bottom_toolbar);
        mLayoutChatMessage = (ChatLayout) rootView.findViewById(R.id.layout_chat);

        ll_danmaku = rootView.findViewById(R.id.ll_danmaku);
        iv_danmaku_head = rootView.findViewById(R.id.iv_danmaku_head);
        tv_danmaku_name = rootView.findViewById(R.id.tv_danmaku_name);
        tv_danmaku_content = rootView.findViewById(R.id.tv_danmaku_content);
        mAnchorOfflineView = rootView.findViewById(R.id.layout_anchor_offline);
        // Closing the offline view ends the live session through the router, the same as the
        // bottom close button does.
        mAnchorOfflineView.setAnchorOfflineCallback(new LiveAnchorOfflineView.AnchorOfflineCallback() {
            @Override
            public void onClose() {
                AppRouter.getInstance().endLive();
            }
        });
        mLayoutTopToolBar.setTopToolBarDelegate(this);

        ll_link_mic = rootView.findViewById(R.id.ll_link_mic);
        LinearLayout bt_link_mic = rootView.findViewById(R.id.bt_link_mic);
        tv_link_mic_time = rootView.findViewById(R.id.tv_link_mic_time);
        tv_link_mic = rootView.findViewById(R.id.tv_link_mic);
        iv_link_mic_head = rootView.findViewById(R.id.iv_link_mic_head);
        bt_link_mic_reject = rootView.findViewById(R.id.bt_link_mic_reject);
        TextView iv_link_mic = rootView.findViewById(R.id.iv_link_mic);
        TextView iv_link_mic_reject = rootView.findViewById(R.id.iv_link_mic_reject);
        // Loads the icon font from the asset path in a string resource and applies it to both
        // link-mic icon TextViews, so their text renders as glyphs.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), App.instance.getResources().getString(R.string.icon_font_path));
        iv_link_mic.setTypeface(typeface);
        iv_link_mic_reject.setTypeface(typeface);

        // The two link-mic buttons share this fragment as their listener. onClick then dispatches
        // on the view id.
        bt_link_mic_reject.setOnClickListener(this);
        mLayoutChatMessage.setChatMessageListDelegate(this);
        bt_link_mic.setOnClickListener(this);
    }

    /**
     * Called from onAnchorEnter each time the main anchor is matched. Each call replaces the send
     * listener and rebuilds the right-hand buttons, so repeated calls do not stack listeners.
     */
    private void initBottomToolBar() {
        mLayoutBottomToolBar.setVisibility(View.VISIBLE);
        mLayoutBottomToolBar.setOnTextSendListener(new InputTextMsgDialog.OnTextSendDelegate() {
            @Override
            public void onTextSend(String msg, boolean danmuOpen) {
                // The message is echoed locally as coming from "me" before any check or send, so
                // it appears even if the send is later blocked or fails.
                ChatEntity entity = new ChatEntity();
                entity.setSenderName(mContext.getString(R.string.live_message_me));
                entity.setContent(
                        entity.getSenderName().concat("：").concat(msg));
                // Type 1 marks a plain text line, the same type handleTextMsg uses for received
                // text. Audience enter lines use 2 and exit lines use 3.
                entity.setType(1);
                updateIMMessage(entity);
                // Without the live service the message stays local only. It is neither stored nor
                // sent.
                if (LiveService.instance == null) {
                    return;
                }
                // Stored in the service's chat list so updateIMMessageList can replay it when the
                // screen is rebuilt while still in the room.
                LiveService.instance.addChatEntity(entity);
                UserInfo userInfo = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
                // Sending is refused when the session user has a blacklist count of at least 5 and
                // no money. For example, count 5 with amount 0 shows the error and sends nothing,
                // while count 5 with amount 10 sends normally. A null session skips the check.
                if (userInfo != null && userInfo.getBlackListCount() >= 5 && userInfo.getMoneyAmount() <= 0) {
                    showMsg(R.string.live_message_send_error);
                    return;
                }
                LiveService liveService = LiveService.instance;
                TRTCLiveRoomCallback.ActionCallback callback = new TRTCLiveRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        // Only non-zero result codes are reported. A successful send is silent
                        // because the local echo is already shown.
                        if (code != 0) {
                            showMsg(R.string.live_message_send_fail);
                        }
                    }
                };
                // When trtcRoom is null nothing is sent and the callback never runs, so no failure
                // toast appears either.
                if (liveService.trtcRoom != null) {
                    TextUtils.isEmpty("sendRoomTextMsg");
                    liveService.trtcRoom.sendRoomTextMsg(msg, callback);
                }
            }
        });

        updateBottomFunctionLayout();
    }

    /**
     * Builds the four right-hand buttons afresh on each call and hands them to the toolbar in a
     * fixed order: buy, messages, shrink, close.
     */
    private void updateBottomFunctionLayout() {
        ImageView btnLiveProductBuy = new ImageView(mContext);
        btnLiveProductBuy.setImageResource(R.mipmap.ic_live_buy);
        btnLiveProductBuy.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Requests the expert's products. The result is expected back through
                        // listLiveData, which leads to updateProductView and the product dialog.
                        if (mViewModel == null) return;
                        if (mCurrentEntity == null) return;
                        LiveRoomViewModel viewModel = mViewModel;
                        String expertId = mCurrentEntity.getExpertId();
                        // The network work runs on the io scheduler and delivery happens on the
                        // main thread, so the consumers may touch the UI.
                        Flowable<?> request = GeiliApi.getInstance().getExpertProduct(expertId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        Disposable observer = request.subscribe(new ProductListConsumer(viewModel, 4), new ProductListErrorConsumer(viewModel, 2));
                                                // Collecting the disposable in the view model lets
                                                // in-flight requests be disposed together with it
                                                // instead of being held by a button.
                                                viewModel.disposables.add(observer);
                    }
                }
        );
        btnMsg = new ImageView(getContext());
        // Sets the initial icon from the conversation manager's unread total. Later changes arrive
        // through onUpdateMsgRedPoint.
        onUpdateMsgRedPoint(ConversationManagerKit.getInstance().getUnreadTotal());
        btnMsg.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the main screen, finishes the live-room activity and emits a
                        // MainEvent asking for the message tab. This replaces the live screen
                        // rather than stacking the main screen on top of it.
                        MainActivity.onStartActivity();
                        ActivityStack.finishActivity(LiveRoomAudienceActivity.class);
                        FlowLaunchersKt.eventChannel.tryEmit(new MainEvent(MainActivity.TAB_MSG));
                    }
                }
        );
        ImageView btnLiveZooOut = new ImageView(mContext);
        btnLiveZooOut.setImageResource(R.mipmap.ic_live_zoo_out);
        btnLiveZooOut.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only finishes the activity. Unlike the close button, it does not call
                        // endLive.
                        ActivityStack.finishActivity(LiveRoomAudienceActivity.class);
                    }
                }
        );

        ImageView btnClose = new ImageView(mContext);
        btnClose.setImageResource(R.mipmap.ic_live_close);
        btnClose.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppRouter.getInstance().endLive();
                    }
                }
        );
        // The order of this list is the order in which the toolbar lays out the buttons.
        mLayoutBottomToolBar.setRightButtonsLayout(Arrays.asList(btnLiveProductBuy, btnMsg, btnLiveZooOut, btnClose));
    }

    @Override
    public void initData() {
        super.initData();

        userEntity = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
        mHideTagRunnable = new LiveRoomHideTagTask((LiveRoomAudienceActivity)mContext);
        mHideDanmuRunnable = new HideDanmuRunnable((BaseActivity) mContext);
    }

    @Override
    public void initPresenter() {
        // Scoped to this fragment, so the view model and its pending requests live as long as the
        // fragment does.
        mViewModel = new ViewModelProvider(this).get(LiveRoomViewModel.class);
        observeViewModel();
    }

    public void onBackPressed() {
        // Back always exits with isFinishActivity true, so the screen closes once the logout
        // request completes or fails.
        exitRoom(true);
    }

    /**
     * Starts only the REST login for the room. The join at the service level happens afterwards in
     * loginLiveShowSuccess. It does nothing when the room or service is missing, when the manager
     * already reports being in a room, or when the view model is not yet created.
     */
    private void enterRoom() {
        if (mCurrentEntity == null) return;
        if (LiveService.instance == null) return;
        if (LiveLinkMicManager.getInstance().isInRoom()) return;
        if (mViewModel == null) return;
        LiveRoomViewModel viewModel = mViewModel;
        String roomId = mCurrentEntity.getRoomId();
        if (TextUtils.isEmpty(roomId)) return;
        // A single-entry parameter map keyed "roomid". An empty room id has already returned
        // above, so no request goes out without it.
        TreeMap params = RequestParams.of("roomid", roomId);
        Flowable<?> request = GeiliApi.wrapFlowable(GeiliApi.apiService.loginLiveShow("https://api.live-app.example/cgibinv5/loginliveshow", params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The consumers receive the view model so the login result or error can be published
        // through its LiveData instead of reaching this fragment directly.
        Disposable observer = request.subscribe(new LoginLiveShowConsumer(viewModel, 2), new LoginLiveShowErrorConsumer(viewModel, 4));
                viewModel.disposables.add(observer);
    }

    /**
     * Each observer is tied to this fragment's lifecycle, so results arriving after destruction
     * are not delivered. arrayLiveData carries ExpertInfo, action, message and extra at indexes 0
     * to 3; any other element order or type throws ClassCastException in the cast.
     */
    private void observeViewModel() {
        mViewModel.detailLiveData.observe(this, entity -> loginLiveShowSuccess(entity));
        mViewModel.flagLiveData.observe(this, flag -> setGuanZhu(flag));
        mViewModel.arrayLiveData.observe(this, objects -> getInfoSuccess((ExpertInfo) objects[0], (String) objects[1], (String) objects[2], (String) objects[3]));
        mViewModel.expertLiveData.observe(this, expert -> getExpertDetailInfoSuccess(expert));
        mViewModel.listLiveData.observe(this, list -> updateProductView(list));
        mViewModel.messageLiveData.observe(this, message -> showMsg(message));
        // countLiveData carries a string resource id, not a count, and it is shown as a toast.
        mViewModel.countLiveData.observe(this, resId -> showMsg(resId.intValue()));
    }

    /**
     * Public re-entry point that simply calls enterRoom again. The guards there make it a no-op
     * when the fragment is already in a room or the service is absent.
     */
    public void onInitLiveData() {
        enterRoom();
    }

    /**
     * Decides how to show the room when the screen starts. It either rejects bad room data, starts
     * the service, rebuilds the UI from saved state, or performs a fresh login.
     */
    public void initShowFragment() {
        if (!TextUtils.isEmpty(LiveLinkMicManager.getInstance().getRoomInfo())) {
            // The saved JSON comes from loginLiveShowSuccess. If parsing throws, the exception is
            // printed and mCurrentEntity keeps whatever it held before.
            try {
                mCurrentEntity = new Gson().fromJson(LiveLinkMicManager.getInstance().getRoomInfo(), ExpertLiveRoom.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The room id must be all digits because loginLiveShowSuccess later parses it with
        // Integer.parseInt. An id such as "12a" shows the invalid-data toast and ends the live
        // session here.
        if (mCurrentEntity == null || !StringHelper.isDigitsOnly(mCurrentEntity.getRoomId())) {
            showMsg(R.string.invalid_data_toast);
            AppRouter.getInstance().endLive();
            return;
        }
        // When the service is not running it is started, and this call does nothing more. No room
        // join happens in this branch.
        if (LiveService.instance == null) {
            AppRouter.getInstance().startLiveServiceSafely();
        } else {
            // Already in the room, for example when the screen is reopened: the UI is rebuilt from
            // the saved entity without a new login. The steps are treating the expert as an
            // entered anchor, re-running the success path, replaying stored chat, and restoring
            // the link-mic panel if a link is active.
            if (LiveLinkMicManager.getInstance().isInRoom()) {
                onAnchorEnter(mCurrentEntity.getExpertId());
                loginLiveShowSuccess(mCurrentEntity);
                updateIMMessageList();
                if (LiveLinkMicManager.getInstance().isLinkMicOn()) {
                    updateLinkMicView(new ExpertInfo(mCurrentEntity.getExpertId()));
                }
            } else {
                enterRoom();
            }
        }
    }

    /**
     * 用户详情弹窗
     */
    private void openUserDetailDialog(ExpertInfo expert) {
        // Showing a dialog on a finishing or destroyed window throws, so both the fragment's
        // activity and mContext are checked before anything is built.
        if (expert == null) return;
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
            return;
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed() || mContext.isFinishing())
            return;
        // The dialog and its listener are created once and reused. The listener reads mViewModel
        // at click time, not at creation time.
        if (mLiveUserDetailDialog == null) {
            mLiveUserDetailDialog = new LiveUserDetailDialog(mContext);
            mLiveUserDetailDialog.userActionListener =
                    new LiveUserDetailDialog.UserActionListener() {
                        @Override
                        public void OnFollowClick(ExpertInfo expert) {
                            if (mViewModel == null) return;
                            // Type 1 toggles friendship: it deletes the friend when isFriend is
                            // true and adds them otherwise. Types 2 and 3 toggle the follow state
                            // the same way onClickFollow does. Any other type does nothing.
                            switch (expert.getType()) {
                                case 1:
                                    if (expert.isFriend()) {
                                        Flowable<?> request = GeiliApi.getInstance().deleteFriend(expert.getExpertId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                                        Disposable observer = request.subscribe(new DeleteFriendConsumer(expert, 3), new DeleteFriendErrorConsumer(mViewModel, 3));
                                                                                mViewModel.disposables.add(observer);
                                    } else {
                                        Flowable<?> request = GeiliApi.getInstance().addUserFriend(expert.getExpertId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                                        Disposable observer = request.subscribe(new AddFriendConsumer(expert, 2), new AddFriendErrorConsumer(mViewModel, 1));
                                                                                mViewModel.disposables.add(observer);
                                    }
                                    break;
                                case 2:
                                case 3:
                                    if (expert.isFollowed()) {
                                        mViewModel.loadFollowers(expert.getExpertId());
                                    } else {
                                        mViewModel.loadExpert(expert.getExpertId());
                                    }
                                    break;
                            }
                        }

                        // This screen wires no handling for black-list, link-mic or kick-out.
                        // Their buttons are hidden further down.
                        @Override
                        public void OnBlackClick(ExpertInfo expert) {

                        }

                        @Override
                        public void OnLinkMicClick(ExpertInfo expert) {

                        }

                        @Override
                        public void OnKickOutClick(ExpertInfo expert) {

                        }
                    };
        }
        // Shown before it is filled. Because the dialog is reused, every field below is set on
        // each call so no value from a previous user remains.
        mLiveUserDetailDialog.show();
        LiveUserDetailDialog dialog = mLiveUserDetailDialog;
        Context context = dialog.context;
        // The audience view hides the separators and the link-mic, black-list, kick-out and
        // question items, and leaves only the follow button.
        dialog.line1.setVisibility(View.GONE);
        dialog.line2.setVisibility(View.GONE);
        dialog.linkMicButton.setVisibility(View.GONE);
        dialog.blackButton.setVisibility(View.GONE);
        dialog.kickOutButton.setVisibility(View.GONE);
        dialog.followText.setVisibility(View.INVISIBLE);
        dialog.questionText.setVisibility(View.GONE);
        dialog.followButton.setVisibility(View.VISIBLE);
        dialog.expert = expert;
        if (!TextUtils.isEmpty(expert.getNickname())) {
            dialog.nameText.setText(expert.getNickname());
        } else {
            dialog.nameText.setText(R.string.tx_default);
        }
        ImageLoadUtils.loadUserAvatar(dialog.portrait, expert.getFaceUrl());
        int sex = expert.getSex();
        // Sex 0 shows the pink glyph and 1 shows the blue glyph. Any other value hides the field
        // while keeping its space (INVISIBLE).
        if (sex == 0) {
            dialog.sexText.setText(R.string.icon_font_sex_0);
            dialog.sexText.setTextColor(App.instance.getResources()
                    .getColor(R.color.pink, dialog.getContext().getTheme()));
            dialog.sexText.setVisibility(View.VISIBLE);
        } else if (sex == 1) {
            dialog.sexText.setText(R.string.icon_font_sex_1);
            dialog.sexText.setTextColor(App.instance.getResources()
                    .getColor(R.color.blue, dialog.getContext().getTheme()));
            dialog.sexText.setVisibility(View.VISIBLE);
        } else {
            dialog.sexText.setVisibility(View.INVISIBLE);
        }
        int vipLevel = expert.getVip();
        // VIP levels 0 to 3 are handled here. Any other value leaves the image exactly as the
        // previous call set it.
        if (vipLevel == 0) {
            dialog.vipImage.setVisibility(View.GONE);
        } else if (vipLevel == 1) {
            dialog.vipImage.setVisibility(View.VISIBLE);
            dialog.vipImage.setImageResource(R.mipmap.ic_vip_1);
        } else if (vipLevel == 2) {
            dialog.vipImage.setVisibility(View.VISIBLE);
            dialog.vipImage.setImageResource(R.mipmap.ic_vip_2);
        } else if (vipLevel == 3) {
            dialog.vipImage.setVisibility(View.VISIBLE);
            dialog.vipImage.setImageResource(R.mipmap.ic_vip_3);
        }
        if (!TextUtils.isEmpty(expert.getCity())) {
            dialog.locationText.setText(expert.getCity());
        } else {
            dialog.locationText.setText(R.string.unknown);
        }
        // A missing time still uses the same formatted string, with "unknown" filled into its
        // placeholder.
        if (!TextUtils.isEmpty(expert.getTime())) {
            dialog.timeTypeText.setText(context.getString(R.string.live_user_detail_time, expert.getTime()));
        } else {
            dialog.timeTypeText.setText(context.getString(R.string.live_user_detail_time, context.getString(R.string.unknown)));
        }
        if (!TextUtils.isEmpty(expert.getTypeText())) {
            dialog.creditText.setText(expert.getTypeText());
        } else {
            dialog.creditText.setText(context.getString(R.string.live_user_detail_type, context.getString(R.string.unknown)));
        }
        // Type 1 uses isFriend, types 2 and 3 use isFollowed, and any other type counts as not
        // followed. For example, type 2 with isFollowed true shows the followed label on a
        // disabled button, while type 5 always shows an enabled follow button.
        int type = expert.getType();
        boolean followed = type != 1 ? (type != 2 && type != 3 ? false : expert.isFollowed()) : expert.isFriend();
        if (followed) {
            dialog.followButton.setText(R.string.live_btn_follow_anchor_ed);
            dialog.followButton.setEnabled(false);
        } else {
            dialog.followButton.setText(R.string.live_user_detail_bt_follow);
            dialog.followButton.setEnabled(true);
        }
    }

    /**
     * 专家详情弹窗
     */
    private void openExpertDetailDialog(ExpertInfo expert) {
        // Same window guards as the user dialog. The dialog is created once and bindExpert refills
        // it on each call.
        if (expert == null) return;
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
            return;
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed() || mContext.isFinishing())
            return;
        if (mLiveExpertDetailDialog == null) {
            mLiveExpertDetailDialog = new ExpertDetailDialog(mContext);
            mLiveExpertDetailDialog.followCallback =
                    new ExpertDetailDialog.FollowListener() {
                        @Override
                        public void OnFollowClick(Expert expert) {
                            if (mViewModel == null) return;
                            // Toggles the follow state: loadFollowers when already followed,
                            // loadExpert when not. This matches onClickFollow for the room's own
                            // anchor.
                            if (expert.isFollowed()) {
                                mViewModel.loadFollowers(expert.getExpertId());
                            } else {
                                mViewModel.loadExpert(expert.getExpertId());
                            }
                        }
                    };
        }
        mLiveExpertDetailDialog.show();
        mLiveExpertDetailDialog.bindExpert(expert);
    }

    /**
     * 专家商品弹窗
     */
    private void openExpertProductDialog(List<ExpertProductEntity> products) {
        // Same window guards as the other dialogs. The purchase listener below is rebuilt on every
        // call and attached to the reused adapter.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
            return;
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed() || mContext.isFinishing())
            return;
        if (mLiveExpertProductDialog == null) {
            mLiveExpertProductDialog = new LiveExpertProductDialog(mContext);
        }
        mLiveExpertProductDialog.show();
        LiveExpertProductDialog dialog = mLiveExpertProductDialog;
        ExpertProductAdapter.OnPurchaseClickListener listener = new ExpertProductAdapter.OnPurchaseClickListener() {
            @Override
            public void OnPurchase(ExpertProductEntity item) {
                // The dialog is dismissed before the guards, so it closes even if no purchase
                // request is sent. The room id sent comes from LiveLinkMicManager, not from
                // mCurrentEntity.
                mLiveExpertProductDialog.dismiss();
                if (mViewModel == null) return;
                if (mCurrentEntity == null) return;
                LiveRoomViewModel viewModel = mViewModel;
                String productId = item.getId();
                String expertId = mCurrentEntity.getExpertId();
                Flowable<?> request = GeiliApi.getInstance().buyExpertProduct(productId, String.valueOf(LiveLinkMicManager.getInstance().getRoomId()))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                Disposable observer = request.subscribe(new PurchaseResultConsumer(expertId, 2), new PurchaseErrorConsumer(viewModel, expertId, 1));
                                viewModel.disposables.add(observer);
            }
        };
        Context context = dialog.context;
        if (products != null && !products.isEmpty()) {
            dialog.countText.setText(context.getString(R.string.live_expert_product_count, Integer.valueOf(products.size())));
            // Each row is 42 dp and the list shows at most five rows. For example, 3 products set
            // the height to 126 dp, while 8 products are capped at 210 dp and the rest scroll.
            int itemHeight = DensityUtil.dp2px(context, 42.0F);
            int totalHeight = products.size() * itemHeight;
            // 最多显示5条的高度
            int listHeight = products.size() > 5 ? DensityUtil.dp2px(context, 42.0F) * 5 : totalHeight;
            ((LinearLayout.LayoutParams) dialog.productList.getLayoutParams()).height = listHeight;
            ExpertProductAdapter adapter = dialog.adapter;
            adapter.setOnPurchaseClickListener(listener);
            adapter.update(products);
            return;
        }
        // For a null or empty list the count is set to 0 and the adapter is emptied. The list
        // height stays as it was from the last non-empty call.
        dialog.countText.setText(context.getString(R.string.live_expert_product_count, Integer.valueOf(0)));
        dialog.adapter.update(new ArrayList<ExpertProductEntity>());
    }

    /**
     * 分享弹窗
     */
    private void openShareDialog() {
        // Sharing requires a login. A guest is redirected to the login screen and no dialog opens.
        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }
        if (mCurrentEntity == null) return;
        // Reads the session again rather than using the userEntity field, and stops with a toast
        // if there is none.
        UserInfo userEntity = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
        if (userEntity == null) {
            ToastUtils.show(R.string.invalid_user_toast);
            return;
        }
        if (mDialogShared == null) {
            mDialogShared = new ShareDialog(mContext);
        }
        mDialogShared.show();
        String live_share_title_text = getString(R.string.expert_detail_live_share_title, mCurrentEntity.getExpertName());
        String live_share_uri_text = mCurrentEntity.getShareUrl();
        String expertId = mCurrentEntity.getExpertId();
        // Share type 2 with the expert id as extra. The text is the user's own share message, or
        // the default message when that is empty.
        mDialogShared.shareType.setValue(2);
        mDialogShared.extra = expertId;
        DeepLinkData shareData = new DeepLinkData();
        shareData.pagetitle = live_share_title_text;
        shareData.content = !TextUtils.isEmpty(userEntity.getShareMsg()) ? userEntity.getShareMsg() : mDialogShared.context.getString(R.string.share_msg_default);
        shareData.applinkurl = live_share_uri_text;
        mDialogShared.shareContent = shareData;
        // Called last, after the type, extra and content are all set.
        mDialogShared.updateModes();
    }

    /**
     * 登录直播间成功，更新房间信息
     */
    public void loginLiveShowSuccess(ExpertLiveRoom entity) {
        // Stores the room, saves it for later re-entry, refreshes the top bar, and joins at the
        // service level if not yet in the room. Integer.parseInt throws NumberFormatException for
        // a room id outside the int range, such as "2147483648".
        if (mLayoutTopToolBar == null) return;
        if (entity == null) return;
        if (LiveService.instance == null) return;
        mCurrentEntity = entity;
        mLayoutTopToolBar.addAudienceListUser(mCurrentEntity.getUserList());
        LiveLinkMicManager.getInstance().saveRoomInfo(Integer.parseInt(mCurrentEntity.getRoomId()), new Gson().toJson(mCurrentEntity));
        mLayoutTopToolBar.updateView(mCurrentEntity);
        // The first line user, if any, fills the top bar's link-mic slot. Otherwise the slot is
        // cleared.
        if (mCurrentEntity.getLineUser() != null && mCurrentEntity.getLineUser().size() > 0) {
            mLayoutTopToolBar.updateLinkMicView(mCurrentEntity.getLineUser().get(0));
        } else {
            mLayoutTopToolBar.updateLinkMicView(null);
        }
        // The top-bar tag is hidden 15 000 ms after each successful login.
        mHandler.postDelayed(mHideTagRunnable, 15 * 1000);
        if (!LiveLinkMicManager.getInstance().isInRoom()) {
            // On success "LiveIsEnterRoom" is stored as true in the manager's preferences. A
            // failed join only leaves that flag unset.
            LiveService.instance.enterRoom(Integer.parseInt(mCurrentEntity.getRoomId()), new TRTCLiveRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    if (code == 0) {
                        PrefsUtil.putBoolean(LiveLinkMicManager.getInstance().prefs, "LiveIsEnterRoom", true);
                    }
                }
            });

            // After 3 000 ms mShowAnchorLeave checks whether the anchor has entered. onAnchorEnter
            // cancels this post when the anchor arrives first.
            mHandler.postDelayed(mShowAnchorLeave, 3 * 1000);
        }
    }

    /**
     * 更新连麦布局
     */
    private void updateLinkMicView(ExpertInfo anchorEntity) {
        // A non-null argument shows the panel with the room expert's avatar, taken from
        // mCurrentEntity rather than the argument. It shows hang-up and the timer when linked, and
        // answer and reject while pending. Null hides the panel and resets the timer text, the
        // saved link time, the stored anchor id and the link flag.
        if (ll_link_mic == null) return;
        if (anchorEntity != null) {
            ll_link_mic.setVisibility(View.VISIBLE);
            if (mCurrentEntity != null) {
                ImageLoadUtils.loadUserAvatar(iv_link_mic_head, mCurrentEntity.getExpertJpgUrl());
            }
            if (LiveLinkMicManager.getInstance().isLinkMicOn()) {
                tv_link_mic.setText(R.string.bt_hang_up);
                bt_link_mic_reject.setVisibility(View.GONE);
                tv_link_mic_time.setVisibility(View.VISIBLE);
            } else {
                bt_link_mic_reject.setVisibility(View.VISIBLE);
                tv_link_mic_time.setVisibility(View.GONE);
                tv_link_mic.setText(R.string.bt_answer);
            }
        } else {
            tv_link_mic_time.setText("00:00");
            ll_link_mic.setVisibility(View.GONE);
            LiveLinkMicManager.getInstance().setAnchorId("");
            LiveLinkMicManager.getInstance().prefs.edit().putInt("LiveLinkMicTime", 0).apply();
            LiveLinkMicManager.getInstance().setLinkMic(false);
        }
    }

    /**
     * 退出直播间
     */
    public void exitRoom(boolean isFinishActivity) {
        // Clears the top bar and stops any link-mic first. Inside a room it leaves the service
        // room and starts the REST logout, whose consumers receive isFinishActivity. Closing the
        // screen is then left to them, and the return prevents a second endLive here.
        mLayoutTopToolBar.clearData();
        stopLinkMic(); //停止观众上麦
        if (LiveLinkMicManager.getInstance().isInRoom()) {
            LiveService liveService = LiveService.instance;
            if (liveService != null && liveService.trtcRoom != null) {
                TextUtils.isEmpty("exitRoom");
                liveService.trtcRoom.exitRoom(null);//离开互动直播房间
            }
            if (mViewModel != null) {
                if (mCurrentEntity != null) {
                    String roomId = mCurrentEntity.getRoomId();
                    if (!TextUtils.isEmpty(roomId)) {
                        LiveRoomViewModel viewModel = mViewModel;
                        Flowable<?> request = GeiliApi.getInstance().logoutLiveShow(roomId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        Disposable observer = request.subscribe(new ExitRoomConsumer(viewModel, roomId, isFinishActivity),
                                new ExitRoomErrorConsumer(viewModel, roomId, isFinishActivity));
                                                viewModel.disposables.add(observer);
                        return;
                    }
                }
            }
            // Reached in a room without a view model, entity or room id. In that case no logout
            // request is sent and the screen is ended directly when asked.
            if (isFinishActivity) {
                AppRouter.getInstance().endLive();
            }
        } else {
            if (isFinishActivity) {
                AppRouter.getInstance().endLive();
            }
        }
    }

    /**
     * 开始连麦推流
     */
    private void joinPusher() {
        // Publishing happens in two steps: the camera preview starts first, and only a zero
        // preview code leads to startPublish. A failed preview only stops the chain, with no toast
        // and no reset.
        if (LiveService.instance == null) {
            return;
        }
        LiveService.instance.startCameraPreview(null, new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    LiveService liveService = LiveService.instance;
                    TRTCLiveRoomCallback.ActionCallback publishCallback = new TRTCLiveRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            // On a successful publish the link flag is set, the link timer
                            // restarted, the panel shown as active, and the current user stored as
                            // the link anchor. The user is then resolved with the anchor-enter
                            // action, which puts them into the top bar's link-mic slot.
                            if (code == 0 && mCurrentEntity != null) { //连麦成功
                                LiveLinkMicManager.getInstance().setLinkMic(true);
                                LiveService service = LiveService.instance;
                                Handler handler = service.mainHandler;
                                // Removing before posting keeps a single timer chain running even
                                // if publishing succeeds more than once.
                                handler.removeCallbacks(service.linkMicTimeRunnable);
                                handler.postDelayed(service.linkMicTimeRunnable, 1000L);
                                updateLinkMicView(new ExpertInfo(mCurrentEntity.getExpertId()));
                                LiveLinkMicManager.getInstance().setAnchorId(LoginSession.getInstance().getUserId());
                                getUserInfo(LoginSession.getInstance().getUserId(), "ACTION_LIVE_ANCHOR_ENTER", "", "");
                            } else {//连麦失败
                                // Any failure, or a null entity after publishing, resets the
                                // link-mic UI and stops publishing, and the service's message is
                                // shown.
                                stopLinkMic();
                                showMsg(getString(R.string.live_fail_link_mic, msg));
                            }
                        }
                    };
                    if (liveService.trtcRoom != null) {
                        TextUtils.isEmpty("startPublish");
                        liveService.trtcRoom.startPublish("", publishCallback);
                    }
                }
            }
        });
    }

    /**
     * 停止观众连麦：移除连麦VIEW，停止计时Runnable，停止推流
     */
    private void stopLinkMic() {
        // The link-mic UI is reset even when the service is gone. Stopping the timer and
        // publishing needs the service.
        if (mLayoutTopToolBar == null) {
            return;
        }
        updateLinkMicView(null);
        mLayoutTopToolBar.updateLinkMicView(null);
        LiveService liveService = LiveService.instance;
        if (liveService == null) {
            return;
        }
        liveService.mainHandler.removeCallbacks(liveService.linkMicTimeRunnable);
        LiveService.instance.stopPublish();
    }

    /**
     * 发起连麦请求
     */
    private void startLinkMic() {
        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        PermissionUtils.checkAndRequestMorePermissions(mContext, permissions, 0);
        if (LiveService.instance == null) return;
        if (mCurrentEntity == null) return;
        // The panel switches to the pending state (answer and reject) before the anchor replies,
        // because the link flag is still false at this point.
        updateLinkMicView(new ExpertInfo(mCurrentEntity.getExpertId())); //先更新UI为请求连麦
        LiveService liveService = LiveService.instance;
        String requestText = getString(R.string.live_request_link_mic_anchor, LoginSession.getInstance().getUserId());
        TRTCLiveRoomCallback.ActionCallback callback = new TRTCLiveRoomCallback.ActionCallback() {

            @Override
            public void onCallback(int code, String msg) {
                // Code 0 goes on to publishing. -1 is shown as a cancelled request, -2 as a
                // timeout, and any other code with the service's message. Every failure resets
                // through stopLinkMic.
                if (code == 0) {
                    joinPusher();
                } else {
                    if (code == -1) {
                        showMsg(R.string.live_cancel_request_link_mic);
                    } else if (code == -2) {
                        showMsg(R.string.live_request_time_out);
                    } else {
                        showMsg(getString(R.string.live_error_request_link_mic, msg));
                    }
                    stopLinkMic();
                }
            }
        };
        if (liveService.trtcRoom != null) {
            TextUtils.isEmpty("requestJoinAnchor");
            liveService.trtcRoom.requestJoinAnchor(requestText, 60, callback);
        }
    }

    /**
     * 主播进入直播间
     *
     * @param anchorId 用户id
     */
    public void onAnchorEnter(String anchorId) {
        // An id equal to the room's expert means the main anchor: the anchor-entered flag is
        // saved, the stream and all panels are shown, the offline check is cancelled, and the
        // bottom bar is built. Any other id is treated as a link-mic guest, whose info is fetched
        // for the top bar.
        if (mVideoViewAnchor == null || mLayoutTopToolBar == null || TextUtils.isEmpty(anchorId)) {
            return;
        }
        if (mCurrentEntity != null && anchorId.equals(mCurrentEntity.getExpertId())) {
            PrefsUtil.putBoolean(LiveLinkMicManager.getInstance().prefs, "LiveIsAnchorEnter", true);
            mVideoViewAnchor.setVisibility(View.VISIBLE);
            mLayoutTopToolBar.setTopNumberVisibility(View.VISIBLE);
            mLayoutBottomToolBar.setVisibility(View.VISIBLE);
            mLayoutChatMessage.setVisibility(View.VISIBLE);

            mAnchorOfflineView.setVisibility(View.GONE);
            mHandler.removeCallbacks(mShowAnchorLeave);
            if (LiveService.instance != null)
                LiveService.instance.startPlay(anchorId, mVideoViewAnchor, new TRTCLiveRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                    }
                });
            initBottomToolBar();
            mLayoutTopToolBar.setHasFollowed(mCurrentEntity.isFollowed());
        } else {
            LiveLinkMicManager.getInstance().setAnchorId(anchorId);
            getUserInfo(anchorId, "ACTION_LIVE_ANCHOR_ENTER", "", "");
        }
    }

    /**
     * 主播退出直播间
     *
     * @param anchorId 用户id
     */
    public void onAnchorExit(String anchorId) {
        // If the main anchor leaves, the fragment exits the room without closing the screen and
        // shows the offline view with the panels hidden. Any other id only stops that user's
        // stream and clears both link-mic displays.
        if (mVideoViewAnchor == null || mLayoutTopToolBar == null) {
            return;
        }
        if (!TextUtils.isEmpty(anchorId) && mCurrentEntity != null && anchorId.equals(mCurrentEntity.getExpertId())) {
            exitRoom(false);
            mVideoViewAnchor.setVisibility(View.GONE);
            LiveService.instance.stopPlay(anchorId);
            mAnchorOfflineView.setVisibility(View.VISIBLE);
            mLayoutBottomToolBar.setVisibility(View.GONE);
            mLayoutChatMessage.setVisibility(View.GONE);
            mLayoutTopToolBar.setTopNumberVisibility(View.GONE);
            ll_link_mic.setVisibility(View.GONE);
        } else {
            LiveService.instance.stopPlay(anchorId);
            mLayoutTopToolBar.updateLinkMicView(null);
            updateLinkMicView(null);
        }
    }

    /**
     * The joining user is resolved and then added to the audience list and announced in chat by
     * getInfoSuccess.
     */
    public void onAudienceEnter(String userId) {
        getUserInfo(userId, "ACTION_LIVE_AUDIENCE_ENTER", "", "");
    }

    /**
     * The leaving user is announced in chat and removed from the audience list once resolved.
     */
    public void onAudienceExit(String userId) {
        getUserInfo(userId, "ACTION_LIVE_AUDIENCE_EXIT", "", "");
    }

    /**
     * 接收房间信令消息
     *
     * @param userId 用户id
     * @param message     消息文本
     */
    public void onRecvRoomCustomMsg(String cmd, String userId, String message) {
        // cmd travels as the extra argument. getInfoSuccess parses it with Integer.valueOf, which
        // throws NumberFormatException for a non-numeric command.
        getUserInfo(userId, "ACTION_LIVE_RECV_ROOM_CUSTOM_MSG", message, cmd);
    }

    /**
     * 显示弹幕
     */
    public void onRecvRoomDanmuCustomMsg(String senderName, String faceUrl, String content, String amount) {
        // The text is content, then amount, then a fixed suffix, with the amount styled as
        // LiveMoneyStyle. A null content or amount throws in concat.
        if(ll_danmaku == null) return;
        ll_danmaku.setBackgroundResource(R.mipmap.live_barrage);
        ll_danmaku.setVisibility(View.VISIBLE);
        tv_danmaku_content.setText(StringHelper.applyTextAppearance(mContext, content.concat(amount).concat(getString(R.string.company_element_en_only)), amount, R.style.LiveMoneyStyle));
        if (!TextUtils.isEmpty(senderName)) {
            tv_danmaku_name.setText(senderName);
            tv_danmaku_name.setVisibility(View.VISIBLE);
        } else {
            tv_danmaku_name.setVisibility(View.GONE);
        }

        ImageLoadUtils.loadUserAvatar(iv_danmaku_head, faceUrl);
        Animation mAnimationRight = AnimationUtils.loadAnimation(App.instance, R.anim.right_in);
        ll_danmaku.setAnimation(mAnimationRight);
        ll_danmaku.startAnimation(mAnimationRight);
        // Each danmaku cancels any pending hide and posts its own hide 20 000 ms later.
        mHandler.removeCallbacks(mHideDanmuRunnable);
        mHandler.postDelayed(mHideDanmuRunnable, 20 * 1000);
    }

    /**
     * 接收房间上麦信令消息
     */
    public void onKickoutJoinAnchor() {
        // A kick-out from link-mic is handled exactly like hanging up locally.
        stopLinkMic(); //停止观众上麦
    }

    /**
     * 接收房间文本消息
     *
     * @param userId 用户id
     * @param message     消息文本
     */
    public void onRecvRoomTextMsg(String userId, String message) {
        getUserInfo(userId, "ACTION_LIVE_RECV_ROOM_TEXT_MSG", message, "");
    }

    /**
     * 房间销毁
     *
     * @param userId 用户id
     */
    public void onRoomDestroy(String userId) {
        // Room destruction is treated as the main anchor leaving, using the stored expert id.
        if (mCurrentEntity == null) {
            return;
        }
        onAnchorExit(mCurrentEntity.getExpertId());
    }

    /**
     * 观众连麦时长
     */
    public void onLiveLinkMicStartTimeRunnable() {
        // Reads the elapsed link time from the manager's preferences. A failed read falls back to
        // 0, and an empty formatted string leaves the old text in place.
        if (tv_link_mic_time != null) {
            int durationCount = 0;
            try {
                durationCount = LiveLinkMicManager.getInstance().prefs.getInt("LiveLinkMicTime", 0);
            } catch (Throwable e) {
            }
            String timeString = TimeFormatter.formatDuration(durationCount);
            if (!TextUtils.isEmpty(timeString)) {
                tv_link_mic_time.setText(timeString);
            }
        }
    }

    public void onUpdateMsgRedPoint(long iUnreadCount) {
        if(btnMsg == null) return;
        // Any positive unread count shows the red-point icon. Zero or a negative count shows the
        // plain icon.
        if (iUnreadCount > 0) {
            btnMsg.setImageResource(R.mipmap.ic_live_msg_red_point);
        } else {
            btnMsg.setImageResource(R.mipmap.ic_live_msg);
        }
    }

    // TopToolBarDelegate
    @Override
    public void onClickAnchorAvatar() {
        // Tapping the anchor's avatar loads the anchor's profile through the view model.
        if (mViewModel == null) {
            return;
        }
        if (mCurrentEntity == null) return;
        mViewModel.loadProfile(mCurrentEntity.getExpertId());
    }

    @Override
    public void onClickFollow() {
        if (mViewModel == null) {
            return;
        }
        if (mCurrentEntity == null) return;
        // Toggles the follow state from the entity's cached flag. setGuanZhu updates that flag
        // when the result comes back.
        if (mCurrentEntity.isFollowed()) {
            mViewModel.loadFollowers(mCurrentEntity.getExpertId());
        } else {
            mViewModel.loadExpert(mCurrentEntity.getExpertId());
        }
    }

    @Override
    public void onClickAudience(Expert uId) {
        if (uId == null) {
            return;
        }
        // An all-digit id below 100000 opens the personal profile, and any other id opens the user
        // detail dialog. For example, "12345" loads the profile and "123456" opens the dialog. An
        // all-digit id too long for a long makes parseLong throw.
        if (StringHelper.isDigitsOnly(uId.getExpertId()) && Long.parseLong(uId.getExpertId()) < 100000) { //个人资料
            mViewModel.loadProfile(uId.getExpertId());
        } else {  //用户详情
            getUserInfo(uId.getExpertId(), "OPEN_USER_DETAIL_DIALOG", "", "");
        }
    }

    @Override
    public void onClickShare() {
        openShareDialog();
    }

    @Override
    public void onDestroy() {
        // Dialogs are cancelled and all handler posts removed after the base class's own teardown.
        super.onDestroy();
        dismissDialog();
        removeMessages();
    }

    /**
     * Each reused dialog is cancelled if showing and then dropped, so a later open builds a fresh
     * one.
     */
    private void dismissDialog() {
        if (null != mLiveUserDetailDialog) {
            if (mLiveUserDetailDialog.isShowing()) {
                mLiveUserDetailDialog.cancel();
            }
            mLiveUserDetailDialog = null;
        }
        if (null != mLiveExpertDetailDialog) {
            if (mLiveExpertDetailDialog.isShowing()) {
                mLiveExpertDetailDialog.cancel();
            }
            mLiveExpertDetailDialog = null;
        }
        if (null != mLiveExpertProductDialog) {
            if (mLiveExpertProductDialog.isShowing()) {
                mLiveExpertProductDialog.cancel();
            }
            mLiveExpertProductDialog = null;
        }
        if (null != mDialogShared) {
            if (mDialogShared.isShowing()) {
                mDialogShared.cancel();
            }
            mDialogShared = null;
        }
    }

    private void removeAudienceListLayout(ExpertInfo userInfo) {
        if (mLayoutTopToolBar == null) return;
        // Called when an audience member leaves, after their exit line has been added to chat.
        mLayoutTopToolBar.removeAudienceUser(userInfo);
    }

    public void onHideTag() {
        if (mLayoutTopToolBar == null) return;
        // Runs from mHideTagRunnable 15 000 ms after login.
        mLayoutTopToolBar.onHideTag();
    }

    public void onHideDanmu() {
        // Clears the danmaku content and background but leaves the container's visibility as it
        // was.
        if(ll_danmaku != null) {
            ll_danmaku.setBackgroundResource(R.color.transparent);
            tv_danmaku_content.setText("");
            tv_danmaku_name.setText("");
            iv_danmaku_head.setImageResource(R.color.transparent);
        }
    }

    public void setGuanZhu(boolean flag) {
        if (mLayoutTopToolBar == null) return;
        // Updates the toolbar and the cached follow state together, setting 1 for followed and 0
        // for not, so the next onClickFollow picks the right request.
        mLayoutTopToolBar.setHasFollowed(flag);
        if (mCurrentEntity != null) {
            if (flag) {
                mCurrentEntity.setFollowState(1);
            } else {
                mCurrentEntity.setFollowState(0);
            }
        }
    }

    /**
     * Central dispatcher for resolved users. Both the cached path in getUserInfo and the
     * arrayLiveData observer end here, keyed by the action string.
     */
    public void getInfoSuccess(ExpertInfo user, String action, String message, String extra) {
        if (mLayoutTopToolBar == null) return;
        switch (action) {
            case "OPEN_USER_DETAIL_DIALOG":
                openUserDetailDialog(user);
                break;
            case "ACTION_LIVE_RECV_ROOM_CUSTOM_MSG":
                // Commands 8 and 10 end the live session only when the message equals the current
                // user's id. Command 11 starts a link-mic request, and every other command is
                // ignored.
                switch (Integer.valueOf(extra)) {
                    case 8:
                    case 10:
                        if (message.equals(LoginSession.getInstance().getUserId())) {
                            showMsg(R.string.live_kick_out_live);
                            AppRouter.getInstance().endLive();
                        }
                        break;
                    case 11:
                        startLinkMic();
                        break;
                }
                break;
            case "ACTION_LIVE_RECV_ROOM_TEXT_MSG":
                handleTextMsg(user, message);
                break;
            case "ACTION_LIVE_ANCHOR_ENTER":
                // Places the resolved user in the top bar's link-mic slot. This covers both a
                // link-mic guest and the current user after a successful publish.
                mLayoutTopToolBar.updateLinkMicView(user);
                break;
            case "ACTION_LIVE_AUDIENCE_ENTER":
                mLayoutTopToolBar.addAudienceListUser(user);

                ChatEntity entity = new ChatEntity();
                // The chat line uses the nickname when there is one, otherwise the raw id.
                String  senderName = user.getExpertId();
                if (!TextUtils.isEmpty(user.getNickname())) {
                    senderName = user.getNickname();
                }
                entity.setContent(getString(R.string.live_user_join_live, senderName));
                entity.setSenderName(senderName);
                entity.setGrpSendId(user.getExpertId());
                entity.setType(2);
                updateIMMessage(entity);
                break;
            case "ACTION_LIVE_AUDIENCE_EXIT":
                ChatEntity exitEntity = new ChatEntity();
                String  exitSenderName = user.getExpertId();
                if (!TextUtils.isEmpty(user.getNickname())) {
                    exitSenderName = user.getNickname();
                }
                exitEntity.setContent(getString(R.string.live_user_quit_live, exitSenderName));
                exitEntity.setSenderName(exitSenderName);
                exitEntity.setGrpSendId(user.getExpertId());
                exitEntity.setType(3);
                updateIMMessage(exitEntity);
                removeAudienceListLayout(user);
                // If the leaving user is the current link-mic guest, the top bar's link-mic slot
                // is cleared as well.
                if (!TextUtils.isEmpty(LiveLinkMicManager.getInstance().getAnchorId()) && LiveLinkMicManager.getInstance().getAnchorId().equals(user.getExpertId()))
                    mLayoutTopToolBar.updateLinkMicView(null);
                break;
            default:
                break;
        }
    }

    public void getExpertDetailInfoSuccess(ExpertInfo expert) {
        openExpertDetailDialog(expert);
    }

    /**
     * A cached user is handled synchronously. Otherwise a request is made and its callbacks carry
     * the action, message and extra through the view model. When the view model is absent, the
     * event is dropped.
     */
    private void getUserInfo(String userId, String action, String message, String extra) {
        ExpertInfo userEntity = UserInfoManager.getInstance().getExpertInfo(userId);
        if (userEntity == null) {
            if (mViewModel != null) {
                LiveRoomViewModel viewModel = mViewModel;
                Flowable<?> request = GeiliApi.getInstance().getUserInfo(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                Disposable observer = request.subscribe(new UserInfoCallback(viewModel, action, message, extra),
                        new UserInfoErrorCallback(viewModel, userId, action, message, extra));
                                viewModel.disposables.add(observer);
            }
        } else {
            getInfoSuccess(userEntity, action, message, extra);
        }
    }

    public void updateProductView(List<ExpertProductEntity> list) {
        openExpertProductDialog(list);
    }

    @Override
    public void onClick(View v){
        // The reject button cancels the pending join request and sends the rejection text as the
        // message.
        if (v.getId() == R.id.bt_link_mic_reject) {
            LiveService liveService = LiveService.instance;
            if (liveService == null) return;
            String rejectText = getString(R.string.live_reject_request_link_mic);
            if (liveService.trtcRoom != null) {
                TextUtils.isEmpty("cancelRequestJoinAnchor");
                liveService.trtcRoom.cancelRequestJoinAnchor(rejectText, null);//“观众取消连麦”IM消息
            }
        } else if (v.getId() == R.id.bt_link_mic) {
            if (LiveService.instance == null) return;
            // If a link is active this hangs up. Otherwise it sends custom command 12 with the
            // current user's id, and the callback ignores the result.
            if (LiveLinkMicManager.getInstance().isLinkMicOn()) {
                stopLinkMic();
            } else {
                //请求连麦
                LiveService liveService = LiveService.instance;
                String cmd = String.valueOf(12);
                String userId = LoginSession.getInstance().getUserId();
                TRTCLiveRoomCallback.ActionCallback callback = new TRTCLiveRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {

                    }
                };
                if (liveService.trtcRoom != null) {
                    TextUtils.isEmpty("sendRoomCustomMsg2UserId");
                    liveService.trtcRoom.sendRoomCustomMsg2UserId(cmd, userId, "", callback);
                }
            }
        } else {
            super.onClick(v);
        }
    }


    ////////////////////////////////////// 消息收发相关 //////////////////////////////////////////


    private void handleTextMsg(ExpertInfo op, String message) {
        // The sender name falls back to the id when the nickname is empty, and the line is shown
        // as "name：message".
        ChatEntity entity = new ChatEntity();
        entity.setGrpSendId(op.getExpertId());

        if (TextUtils.isEmpty(op.getNickname())) {
            entity.setSenderName(op.getExpertId());
        } else {
            entity.setSenderName(op.getNickname());
        }

        entity.setContent(
                entity.getSenderName().concat("：").concat(message));
        entity.setType(1);
        updateIMMessage(entity);
    }

    private void handleDanmuMsg(ExpertInfo op, String message) {
    }

    private void updateIMMessage(ChatEntity entity) {
        // Messages that arrive before initView has bound the chat layout are dropped.
        if (mLayoutChatMessage == null) {
            return;
        }
        mLayoutChatMessage.addMessageToList(entity);
    }

    private void updateIMMessageList() {
        // Replays every chat entry the service has stored, which restores the chat when the screen
        // is rebuilt while still in the room.
        if (mLayoutChatMessage != null && LiveService.instance != null) {
            mLayoutChatMessage.addMessageToList(LiveService.instance.chatEntities);
        }
    }

    /////////////////////////////// 倒计时 //////////////////////
    private Runnable mShowAnchorLeave = new Runnable() {
        @Override
        public void run() {
            // Runs 3 000 ms after the service join. Without the anchor-entered flag it shows the
            // offline view and hides the viewer count, bottom bar and chat; with the flag set it
            // does the reverse. A failed preference read counts as not entered.
            if (mAnchorOfflineView != null) {
                boolean anchorEntered = false;
                try {
                    anchorEntered = LiveLinkMicManager.getInstance().prefs.getBoolean("LiveIsAnchorEnter", false);
                } catch (Throwable e) {
                }
                mAnchorOfflineView.setVisibility(anchorEntered ? View.GONE : View.VISIBLE);
                boolean numberVisible = false;
                try {
                    numberVisible = LiveLinkMicManager.getInstance().prefs.getBoolean("LiveIsAnchorEnter", false);
                } catch (Throwable e) {
                }
                mLayoutTopToolBar.setTopNumberVisibility(numberVisible ? View.VISIBLE : View.GONE);
                boolean bottomVisible = false;
                try {
                    bottomVisible = LiveLinkMicManager.getInstance().prefs.getBoolean("LiveIsAnchorEnter", false);
                } catch (Throwable e) {
                }
                mLayoutBottomToolBar.setVisibility(bottomVisible ? View.VISIBLE : View.GONE);
                boolean chatVisible = false;
                try {
                    chatVisible = LiveLinkMicManager.getInstance().prefs.getBoolean("LiveIsAnchorEnter", false);
                } catch (Throwable e) {
                }
                mLayoutChatMessage.setVisibility(chatVisible ? View.VISIBLE : View.GONE);
            }
        }
    };

    /**
     * Releases each runnable's activity reference before removing its posts, then nulls the
     * fields. The final call clears anything else still queued on the handler.
     */
    private void removeMessages() {
        if (mHandler != null) {
            if (mHideTagRunnable != null) {
                mHideTagRunnable.activityRef.clear();
                mHandler.removeCallbacks(mHideTagRunnable);
                mHideTagRunnable = null;
            }
            if (mHideDanmuRunnable != null) {
                mHideDanmuRunnable.release();
                mHandler.removeCallbacks(mHideDanmuRunnable);
                mHideDanmuRunnable = null;
            }

            if (mShowAnchorLeave != null) {
                mHandler.removeCallbacks(mShowAnchorLeave);
                mShowAnchorLeave = null;
            }

            mHandler.removeCallbacksAndMessages(null);//移除所有消息
        }
    }
}
