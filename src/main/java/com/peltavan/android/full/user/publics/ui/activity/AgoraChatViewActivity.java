/*
 * Runs the screen for an outgoing or incoming voice or video call. Two static entry points save
 * the call data in the DataAgoraPreferences singleton and launch the activity, which reads
 * everything back from that singleton rather than from the intent. On resume it checks permissions
 * and calls requestCall. For an outgoing call (call style 1) this creates the call, fetches a
 * token and joins the channel at once; for an incoming call (style 2) it only fetches the token
 * and enables the answer button, so joining waits for the user's tap. Channel callbacks from the
 * base class move the screen to the connected layout, which sets call state 2; requestCall,
 * bringCallToFront and initView then treat the call as live. Audio and camera actions go through
 * the CallService instance, each guarded against it being null, and a proximity wake lock darkens
 * the screen during voice calls.
 */
package com.peltavan.android.full.user.publics.ui.activity;

import unnamed.ActivityLifecycleHelper;
import unnamed.ActivityNavigator;
import unnamed.AppRouter;
import unnamed.DensityUtil;
import unnamed.StatusBarUtil;
import unnamed.StringHelper;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import com.peltavan.android.full.user.mine.interfaces.NormalUserDetailContract;
import com.peltavan.android.full.user.mine.presenter.NormalUserDetailPresenter;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.db.DataAgoraPreferences;
import com.peltavan.android.full.user.publics.entity.AgroaCallIdEntity;
import com.peltavan.android.full.user.publics.entity.CommonTokenEntity;
import com.peltavan.android.full.user.publics.interfaces.AgroaCallContract;
import com.peltavan.android.full.user.publics.presenter.AgroaCallPresenter;
import com.peltavan.android.full.user.publics.runnable.CheckOnlineRunnable;
import com.peltavan.android.full.user.publics.service.CallService;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.peltavan.android.full.user.publics.util.AgoraManager;
import com.peltavan.android.full.user.publics.util.DateUtils;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.publics.util.RongManager;
import com.peltavan.android.full.user.publics.util.SoundUtil;
import com.peltavan.android.full.user.publics.util.ToastUtil;

import java.util.Arrays;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * Acts as the view for two presenters: AgroaCallPresenter, held as mPresenter, handles call
 * creation, token, push, status and online requests, while NormalUserDetailPresenter, kept in
 * mOtherPresenter, fetches the other party's profile.
 */
public class AgoraChatViewActivity extends BaseActivity<AgroaCallPresenter>
        implements SensorEventListener, NormalUserDetailContract.View, AgroaCallContract.View {

    /**
     * The fully qualified class name serves as the log tag and also names the proximity wake lock
     * created in initPowerManager.
     */
    private static final String TAG = "com.peltavan.android.full.user.publics.ui.activity.AgoraChatViewActivity";

    /**
     * The selected state of muteButton and handsFreeButton is the screen's record of mute and
     * speaker; onClick flips it and passes it on to CallService.
     */
    private LinearLayout muteButton;
    private LinearLayout handsFreeButton;

    /**
     * Created in initData and posted on mHandler again each time onOnlineStatus reports the other
     * party offline; stopCheckOnline stops it and sets the field to null.
     */
    private CheckOnlineRunnable checkOnlineRunnable;
    /**
     * proximitySensor is null on devices without a proximity sensor, and also when initData
     * returned early for call state 3. In both cases onResume and onPause skip listener
     * registration, so onSensorChanged only runs after initPowerManager has created wakeLock.
     */
    Sensor proximitySensor;
    SensorManager sensorManager;
    PowerManager powerManager;
    PowerManager.WakeLock wakeLock;
    private FrameLayout localVideoContainer;
    private RelativeLayout remoteVideoContainer;
    /**
     * Renderer for the other party's video, created by setupRemoteVideo and dropped by
     * onAgoraUserOffline, which is why removal checks it for null.
     */
    private SurfaceView remoteVideoView;
    private RoundedImageView portraitImage;

    private TextView nameText;
    private TextView tipText;
    private TextView timeText;

    private TextView endIcon;
    private TextView answerIcon;
    private TextView muteIcon;
    private TextView handsFreeIcon;

    /**
     * Its text doubles as the video or voice mode flag that the switch branch of onClick reads.
     */
    private TextView switchToVoiceIcon;
    private TextView switchCameraIcon;
    private TextView switchToVoiceText;

    private LinearLayout switchToVoiceButton;
    private LinearLayout endButton;
    private LinearLayout switchCameraButton;
    /**
     * Shown only for incoming calls, disabled in initView until onCommonTokenSuccess stores a
     * token, and hidden once the call is connected.
     */
    private LinearLayout answerButton;
    private TextView zoomOutButton;
    private TextView endText;
    /**
     * Renderer for the camera preview, created by setupLocalVideo and detached by removeLocalVideo
     * before the screen closes or is minimised.
     */
    private SurfaceView localVideoView;

    /**
     * Loaded in initData, then applied by initView to the zoom-out button and to each icon
     * TextView.
     */
    private Typeface iconTypeface;

    /**
     * Set when onRequestPermissionsResult has already called requestCall, so the onResume that
     * follows the permission dialog skips a second check and request; onResume clears it again.
     */
    private boolean permissionResultHandled;

    @Override
    public void registerMainReceiver() {
        super.registerMainReceiver();
    }

    /**
     * Does nothing unless the call state is 1 or 2. When the state is 2 but CallService has no
     * instance, it flags the call for restoring and starts the service before the activity is
     * reordered to the front.
     */
    public static void bringCallToFront() {
        if (DataAgoraPreferences.getInstance().getCallState() != 1
                && DataAgoraPreferences.getInstance().getCallState() != 2) {
            return;
        }
        if (DataAgoraPreferences.getInstance().getCallState() == 2
                && CallService.getInstance() == null) {
            DataAgoraPreferences.getInstance().setNeedRestoreCall(true);
            CallService.start(App.getContext());
        }
        ActivityNavigator.bringToFront(AgoraChatViewActivity.class);
    }

    /**
     * 私聊页面邀请
     *
     * @param receiveId  接受人ID
     * @param name       接受人名字
     * @param faceImage  接受人头像
     * @param orderId    当前的聊天ID
     * @param mediaType  通话类型
     */
    public static void startCallWithUser(String receiveId, String name, String faceImage, String orderId, int mediaType) {
        // An empty receiver id ends here silently, before the login check and before any sound
        // plays or state is saved.
        if (TextUtils.isEmpty(receiveId)) {
            return;
        }
        if (!DataUserPreferences.getInstance().isLogin()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }
        // Calling one's own id shows a toast instead of starting a call.
        if (receiveId.equals(DataUserPreferences.getInstance().getCurrentUserId())) {
            ToastUtil.showShortRes(R.string.call_me_toast);
            return;
        }
        // Stops any voice message playback so it does not overlap the call sound.
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stopPlay();
        }
        // A call already in state 2 keeps that state, so the reopened screen shows the connected
        // layout and requestCall returns early; any other state becomes 1.
        if (DataAgoraPreferences.getInstance().getCallState() != 2) {
            DataAgoraPreferences.getInstance().setCallState(1);
        }
        SoundUtil.getInstance().playLowPrioritySound(1);
        Intent contentIntent = new Intent(App.getContext(), AgoraChatViewActivity.class);
        // NEW_TASK is required because the intent starts from the application context;
        // REORDER_TO_FRONT moves an existing instance of this activity to the front instead of
        // stacking a second one.
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent carries no extras, so the receiver, order id, name, face image and media type
        // must be saved before it is sent; the activity reads them from DataAgoraPreferences.
        DataAgoraPreferences.getInstance().saveOrderCall(receiveId, orderId, name, faceImage, mediaType);
        // Request code 2 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, the same one
        // startCallWithChannel uses. If the intent was cancelled, the exception is only printed.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                App.getContext(),
                2,
                contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * 越界页面邀请
     *
     * @param userId    被邀请人ID
     * @param srCallId  srCallId
     * @param callStyle 呼叫类型 1、主动呼叫 2、被动呼叫
     * @param mediaType 通话类型
     */
    public static void startCallWithChannel(String userId, String srCallId, int mediaType, int callStyle) {
        LogUtils.debug(TAG, "onStartCallInActivity");
        // Call state 3 ends the engine call and returns before the login check, sound and saving,
        // so no screen is opened.
        if (DataAgoraPreferences.getInstance().getCallState() == 3) {
            LogUtils.debug(TAG, "onStartCallInActivity SJYAgoraStateEnd");
            LogUtils.debug(TAG, "AgoraManager endCall");
            AgoraManager.getInstance().endCall();
            return;
        }
        LogUtils.debug(TAG, "onStartCallInActivity");
        if (!DataUserPreferences.getInstance().isLogin()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stopPlay();
        }
        if (DataAgoraPreferences.getInstance().getCallState() != 2) {
            DataAgoraPreferences.getInstance().setCallState(1);
        }
        // Unlike startCallWithUser, there is no empty-id or self-call check here, and the ring
        // plays instead of the low-priority sound.
        SoundUtil.getInstance().playRing();
        Intent contentIntent = new Intent(App.getContext(), AgoraChatViewActivity.class);
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Saves the other party's id, call id, media type and call style for the activity to read;
        // call style 2 makes the screen show the answer and refuse controls.
        DataAgoraPreferences.getInstance().saveAcrossCall(userId, srCallId, mediaType, callStyle);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                App.getContext(),
                2,
                contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Same guard as in startCallWithChannel: a call in state 3 ends the engine call and skips
        // the font, online runnable, wake lock and profile setup below.
        if (DataAgoraPreferences.getInstance().getCallState() == 3) {
            LogUtils.debug(TAG, "SJYAgoraStateEnd");
            AgoraManager.getInstance().endCall();
            return;
        }
        LogUtils.debug("UI线程", "initData");
        iconTypeface = Typeface.createFromAsset(mContext.getAssets(), App.getAppResources().getString(R.string.icon_font_path));
        // Posted on mHandler by onOnlineStatus while the other party is offline.
        checkOnlineRunnable = new CheckOnlineRunnable();
        initPowerManager();
        // 如果是被动呼叫，需要通过对方ID获取当前的对象
        if (DataAgoraPreferences.getInstance().getCallStyle() == 2) {
            // Cached name and face are used only when both are non-empty; otherwise the details
            // are fetched, and updateView fills them in later.
            BaseExpertFriendEntity expertFriendEntity = FriendInfoDataBaseManagerAbstract.getInstance().queryByExpertId(DataAgoraPreferences.getInstance().getAcrossId());
            if (expertFriendEntity != null && !TextUtils.isEmpty(expertFriendEntity.getNickname())
                    && !TextUtils.isEmpty(expertFriendEntity.getAvatar())) {
                DataAgoraPreferences.getInstance().setName(expertFriendEntity.getNickname());
                DataAgoraPreferences.getInstance().setFaceImage(expertFriendEntity.getAvatar());
            } else {
                // The cast relies on the NormalUserDetailPresenter added in initPresenter being
                // the first entry of mOtherPresenter; if that entry is null, no lookup starts and
                // the name and face stay as saved.
                NormalUserDetailPresenter baseFriendPresenter = (NormalUserDetailPresenter) mOtherPresenter.get(0);
                if (baseFriendPresenter != null) {
                    baseFriendPresenter.start();
                }
            }
        }
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setup(mContext, true);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        LogUtils.debug("UI线程", "initPresenter");
        // mPresenter must exist before requestCall, onJoinChannelSuccess and onUpdateToken run, or
        // those methods silently skip their requests.
        mPresenter = new AgroaCallPresenter(mContext, this);
        addOtherPresenter(new NormalUserDetailPresenter(mContext, this));
    }

    @Override
    public void initView() {
        // These window flags let the call screen appear over the lock screen and turn the display
        // on, for example when an incoming call starts the activity on a locked device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        LogUtils.debug("UI线程", "initView");
        setContentView(R.layout.agroa_chat_view_activity);
        portraitImage = (RoundedImageView) findViewById(R.id.iv_portrait);
        nameText = (TextView) findViewById(R.id.tv_name);
        tipText = (TextView) findViewById(R.id.tv_tip);
        timeText = (TextView) findViewById(R.id.tv_time);
        zoomOutButton = (TextView) findViewById(R.id.bt_zoo_out);
        endButton = (LinearLayout) findViewById(R.id.bt_end);
        endIcon = (TextView) findViewById(R.id.iv_end);
        endText = (TextView) findViewById(R.id.tv_end);
        answerButton = (LinearLayout) findViewById(R.id.bt_answer);
        answerIcon = (TextView) findViewById(R.id.iv_answer);
        muteButton = (LinearLayout) findViewById(R.id.bt_mute);
        muteIcon = (TextView) findViewById(R.id.iv_mute);
        handsFreeButton = (LinearLayout) findViewById(R.id.bt_hans_free);
        handsFreeIcon = (TextView) findViewById(R.id.iv_hans_free);
        localVideoContainer = (FrameLayout) findViewById(R.id.local_video_view_container);
        remoteVideoContainer = (RelativeLayout) findViewById(R.id.remote_video_view_container);
        switchToVoiceButton = (LinearLayout) findViewById(R.id.bt_switch_to_voice);
        switchToVoiceIcon = (TextView) findViewById(R.id.iv_switch_to_voice);
        switchCameraButton = (LinearLayout) findViewById(R.id.bt_switch_camera);
        switchCameraIcon = (TextView) findViewById(R.id.iv_switch_camera);
        switchToVoiceText = (TextView) findViewById(R.id.tv_switch_to_voice);

        // For video calls (media type 2) the portrait is resized and moved to the top-right
        // corner, and the name and tip are placed to its left.
        if (DataAgoraPreferences.getInstance().getMediaType() == 2) {
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.call_portrait_width),
                    (int) getResources().getDimension(R.dimen.call_portrait_width));
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            imageParams.rightMargin = (int) getResources().getDimension(R.dimen.local_preview_margin_top);
            imageParams.topMargin = (int) getResources().getDimension(R.dimen.local_preview_margin_top);
            imageParams.leftMargin = (int) getResources().getDimension(R.dimen.public_margin);
            portraitImage.setLayoutParams(imageParams);

            RelativeLayout.LayoutParams textMinParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textMinParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_portrait);
            textMinParams.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_portrait);
            // The name sits between the zoom-out button and the portrait and is aligned right,
            // toward the portrait.
            textMinParams.addRule(RelativeLayout.RIGHT_OF, R.id.bt_zoo_out);
            textMinParams.topMargin = DensityUtil.dp2px(mContext, 10.0F);
            nameText.setGravity(Gravity.RIGHT);
            nameText.setLayoutParams(textMinParams);

            RelativeLayout.LayoutParams textSecondParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textSecondParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_portrait);
            textSecondParams.addRule(RelativeLayout.BELOW, R.id.tv_name);
            tipText.setLayoutParams(textSecondParams);
            // For an incoming call this outgoing tip is replaced a few lines below by the incoming
            // one.
            tipText.setText(R.string.video_call_out_tip);
        }

        zoomOutButton.setTypeface(iconTypeface);
        endIcon.setTypeface(iconTypeface);
        answerIcon.setTypeface(iconTypeface);
        muteIcon.setTypeface(iconTypeface);
        handsFreeIcon.setTypeface(iconTypeface);
        switchToVoiceIcon.setTypeface(iconTypeface);
        switchCameraIcon.setTypeface(iconTypeface);

        endButton.setOnClickListener(this);
        answerButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        switchToVoiceButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        handsFreeButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);

        // The face image is a relative path appended to a fixed base address; an empty path leaves
        // the portrait as laid out.
        if (!TextUtils.isEmpty(DataAgoraPreferences.getInstance().getFaceImage())) {
            ImageLoaderUtils.displayImage(portraitImage, "https://cdn.example/".concat(DataAgoraPreferences.getInstance().getFaceImage()));
        }
        nameText.setText(DataAgoraPreferences.getInstance().getName());
        // Incoming calls show refuse instead of hang up and show the answer button, disabled until
        // onCommonTokenSuccess has stored a token.
        if (DataAgoraPreferences.getInstance().getCallStyle() == 2) {
            endText.setText(R.string.bt_refuse);
            answerButton.setVisibility(View.VISIBLE);
            answerButton.setEnabled(false);
            if (DataAgoraPreferences.getInstance().getMediaType() == 1) {
                tipText.setText(R.string.voice_call_in_tip);
            } else {
                tipText.setText(R.string.video_call_in_tip);
            }
        }
        // State 2 means the call was connected before this instance was created, for example after
        // zoom-out and bringCallToFront. The mute and speaker icons are redrawn from what
        // CallService reports, if it exists.
        if (DataAgoraPreferences.getInstance().getCallState() == 2) {
            if (CallService.getInstance() != null) {
                updateHandsFreeView(CallService.getInstance().isSpeakerphoneOn());
                updateMuteView(CallService.getInstance().isMuted());
            }
            updateConnectedView();
            // For a connected video call the video views are rebuilt here, because the steps that
            // first created them do not run again.
            if (DataAgoraPreferences.getInstance().getMediaType() == 2) {
                setupLocalVideo();
                setupRemoteVideo();
            }
        }
    }

    /**
     * 初始化硬件设备，传感器
     */
    private void initPowerManager() {
        // Fetches the proximity sensor, which getDefaultSensor returns as null when the device has
        // none, and creates a PROXIMITY_SCREEN_OFF_WAKE_LOCK. That lock turns the screen off while
        // held and an object is near; onSensorChanged acquires and releases it.
        LogUtils.debug("UI线程", "createPower");
        // 获取传感器管理器
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // 获取特定的传感器
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // 获取电源管理器
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // 唤醒锁定的标记为
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug("UI线程", "onResume");
        ActivityLifecycleHelper.getInstance().dismiss();
        // Registered on each resume and removed in onPause, so proximity events arrive only while
        // the screen is in the foreground.
        if (proximitySensor != null) {
            sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        // The permission result has already requested the call for this resume.
        if (permissionResultHandled) {
            permissionResultHandled = false;
            return;
        }
        // Voice calls need only RECORD_AUDIO; video calls need camera, microphone and both storage
        // permissions. With everything granted requestCall runs at once; otherwise request code
        // 195 or 196 ties the answer to the matching branch of onRequestPermissionsResult.
        if (DataAgoraPreferences.getInstance().getMediaType() == 1) {
            if (ActivityCompat.checkSelfPermission(App.getContext(), android.Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                AppRouter.requestPermissionsWithRationale(mContext, Arrays.asList(
                                android.Manifest.permission.RECORD_AUDIO),
                        195);
            } else {
                requestCall();
            }
        } else {
            if (ActivityCompat.checkSelfPermission(App.getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(App.getContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(App.getContext(), android.Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(App.getContext(), android.Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                AppRouter.requestPermissionsWithRationale(mContext, Arrays.asList(
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.CAMERA,
                                android.Manifest.permission.RECORD_AUDIO),
                        196);
            } else {
                requestCall();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (proximitySensor != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permissions are checked again here instead of reading grantResults. If any required one
        // is still missing, a toast explains it and the call is ended through AgoraManager.
        switch (requestCode) {
            case 195: {
                if (ActivityCompat.checkSelfPermission(App.getContext(), android.Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showLongRes(R.string.permission_voice);
                    AgoraManager.getInstance().endCall();
                } else {
                    // The flag is set before requestCall so the onResume that follows the dialog
                    // does not request the call a second time.
                    permissionResultHandled = true;
                    requestCall();
                }
            }
            break;
            case 196: {
                if (ActivityCompat.checkSelfPermission(App.getContext(), android.Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(App.getContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(App.getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(App.getContext(), android.Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showLongRes(R.string.permission_camera_audio_storage);
                    AgoraManager.getInstance().endCall();
                } else {
                    permissionResultHandled = true;
                    requestCall();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        LogUtils.debug("UI线程", "onSensorChanged");
        // Only a reading of exactly 0 in a voice call (media type 1) darkens the screen; a video
        // call or any non-zero reading releases the lock. The isHeld checks keep acquire and
        // release paired, since a wake lock counts references by default.
        if (event.values[0] == 0.0 && 1 == DataAgoraPreferences.getInstance().getMediaType()) {
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } else {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each case handles one control, and every click also reaches super.onClick afterwards.
        switch (v.getId()) {
            // On an incoming call this branch can only run after the token arrived, because the
            // answer button stays disabled until then.
            case R.id.bt_answer: {
                SoundUtil.getInstance().stopRing();
                initEngineAndJoin();
            }
            break;
            case R.id.bt_end: {
                AgoraManager.getInstance().endCall();
            }
            break;
            // Zoom-out only closes the screen: the preview is detached but the call is not ended,
            // so bringCallToFront can reopen it in state 2.
            case R.id.bt_zoo_out: {
                removeLocalVideo();
                finish();
            }
            break;
            // Flips the selection, redraws the icon from it, then applies it to CallService when
            // one exists, so the icon changes even without a service.
            case R.id.bt_hans_free: {
                if (handsFreeButton.isSelected()) {
                    handsFreeButton.setSelected(false);
                } else {
                    handsFreeButton.setSelected(true);
                }
                updateHandsFreeView(handsFreeButton.isSelected());
                if (CallService.getInstance() != null) {
                    CallService.getInstance().setSpeakerphone(handsFreeButton.isSelected());
                }
            }
            break;
            case R.id.bt_mute: {
                if (muteButton.isSelected()) {
                    muteButton.setSelected(false);
                } else {
                    muteButton.setSelected(true);
                }
                updateMuteView(muteButton.isSelected());
                if (CallService.getInstance() != null) {
                    CallService.getInstance().setMute(muteButton.isSelected());
                }
            }
            break;
            case R.id.bt_switch_to_voice: {
                // While the label reads the switch-to-voice string, the call is in video mode.
                // Switching to voice hides the video views, shows hands-free and turns the speaker
                // off if it was on; switching back shows the video views, hides hands-free and
                // turns the speaker on if it was off.
                if (getString(R.string.switch_to_voice).equals(switchToVoiceText.getText().toString())) {
                    handsFreeButton.setVisibility(View.VISIBLE);
                    switchCameraButton.setVisibility(View.GONE);
                    localVideoContainer.setVisibility(View.GONE);
                    remoteVideoContainer.setVisibility(View.GONE);
                    if (CallService.getInstance() != null) {
                        CallService.getInstance().switchToVoice();
                        if (CallService.getInstance().isSpeakerphoneOn()) {
                            if (handsFreeButton.isSelected()) {
                                handsFreeButton.setSelected(false);
                            }
                            updateHandsFreeView(handsFreeButton.isSelected());
                            CallService.getInstance().setSpeakerphone(handsFreeButton.isSelected());
                        }
                    }
                    switchToVoiceText.setText(R.string.switch_to_video);
                } else {
                    handsFreeButton.setVisibility(View.GONE);
                    switchCameraButton.setVisibility(View.VISIBLE);
                    localVideoContainer.setVisibility(View.VISIBLE);
                    remoteVideoContainer.setVisibility(View.VISIBLE);
                    if (CallService.getInstance() != null) {
                        CallService.getInstance().switchToVideo();
                        if (!CallService.getInstance().isSpeakerphoneOn()) {
                            if (!handsFreeButton.isSelected()) {
                                handsFreeButton.setSelected(true);
                            }
                            updateHandsFreeView(handsFreeButton.isSelected());
                            CallService.getInstance().setSpeakerphone(handsFreeButton.isSelected());
                        }
                    }
                    switchToVoiceText.setText(R.string.switch_to_voice);
                }
            }
            break;
            case R.id.bt_switch_camera: {
                if (CallService.getInstance() != null) {
                    CallService.getInstance().switchCamera();
                }
            }
            break;
            default:
                break;
        }
        super.onClick(v);
    }

    /**
     * 设置音频
     *
     * @param isMute 是否设置静音
     */
    private void updateMuteView(boolean isMute) {
        LogUtils.debug("UI线程", "setMuteView");
        // When muted, the icon shows the un-mute glyph on a filled white circle in the
        // remoteBackground color; when unmuted, the mute glyph sits on an outlined circle in
        // white.
        if (isMute) {
            muteIcon.setText(R.string.icons_font_un_mute);
            muteIcon.setBackgroundResource(R.drawable.bg_circle_white);
            muteIcon.setTextColor(getResources().getColor(R.color.remoteBackground));
        } else {
            muteIcon.setText(R.string.icons_font_mute);
            muteIcon.setBackgroundResource(R.drawable.bg_call_circle_frame_white);
            muteIcon.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 设置扬声器
     *
     * @param isHans 是否设置免提
     */
    private void updateHandsFreeView(boolean isHans) {
        LogUtils.debug("UI线程", "setHansFreeView");
        // Uses the same filled or outlined styling as updateMuteView, but the glyph never changes.
        if (isHans) {
            handsFreeIcon.setBackgroundResource(R.drawable.bg_circle_white);
            handsFreeIcon.setTextColor(getResources().getColor(R.color.remoteBackground));
        } else {
            handsFreeIcon.setBackgroundResource(R.drawable.bg_call_circle_frame_white);
            handsFreeIcon.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onStartTimeRunnable() {
        // Makes the time label visible the first time it runs, then rewrites it from the stored
        // session time each time the base class calls this.
        super.onStartTimeRunnable();
        LogUtils.debug("UI线程", "onStartTimeRunnable");
        if (timeText.getVisibility() == View.GONE) {
            timeText.setVisibility(View.VISIBLE);
        }
        timeText.setText(DateUtils.formatDuration(DataAgoraPreferences.getInstance().getSessionTime()));
    }

    /**
     * 设置呼叫
     */
    private void requestCall() {
        LogUtils.debug("UI线程", "createCall");
        // A connected call is never requested again, and without a presenter nothing happens.
        if (DataAgoraPreferences.getInstance().getCallState() == 2) {
            return;
        }
        if (mPresenter == null) {
            return;
        }
        // Outgoing calls (style 1) first create the call, and onAgroaCallSuccess then requests the
        // token. Incoming calls go straight to onUpdateToken, which needs a non-empty stored call
        // id.
        if (DataAgoraPreferences.getInstance().getCallStyle() == 1) {
            mPresenter.startAgroaCall(DataAgoraPreferences.getInstance().getOrderId(),
                    DataAgoraPreferences.getInstance().getAcrossId(),
                    DataAgoraPreferences.getInstance().getMediaType(),
                    1);
        } else {
            onUpdateToken();
        }
    }

    @Override
    public void onJoinChannelSuccess() {
        super.onJoinChannelSuccess();
        LogUtils.debug("UI线程", "onJoinChannelSuccess");
        // For the callee, joining the channel marks the call connected. The caller instead sends a
        // push to the other party and starts the online checks.
        if (DataAgoraPreferences.getInstance().getCallStyle() == 2) {
            showMsg(R.string.voice_call_out_tip_2);
            updateConnectedView();
        } else {
            if (mPresenter != null) {
                mPresenter.sendCallPush(DataAgoraPreferences.getInstance().getAcrossId(),
                        DataAgoraPreferences.getInstance().getMediaType());
                onCheckOnline();
            }
        }
    }

    @Override
    public void onAgoraUserJoined() {
        super.onAgoraUserJoined();
        LogUtils.debug("UI线程", "onAgoraUserJoined");
        // Only the caller reacts here: the other party joining marks the call connected and
        // reports status 1 with the stored call id parsed as an int and the session time.
        if (DataAgoraPreferences.getInstance().getCallStyle() == 1) {
            showMsg(R.string.voice_call_out_tip_2);
            updateConnectedView();
            if (mPresenter != null) {
                mPresenter.updateCallStatus(1,
                        Integer.parseInt(DataAgoraPreferences.getInstance().getCallId()),
                        DataAgoraPreferences.getInstance().getSessionTime());
            }
        }
    }

    @Override
    public void onAgoraUserOffline() {
        super.onAgoraUserOffline();
        LogUtils.debug("UI线程", "onAgoraUserOffline");
        // Only video calls have a remote renderer. It is detached and dropped so that a later
        // setupRemoteVideo creates a fresh one.
        if (DataAgoraPreferences.getInstance().getMediaType() == 2) {
            if (remoteVideoView != null) {
                remoteVideoContainer.removeView(remoteVideoView);
            }
            remoteVideoView = null;
        }
    }

    /**
     * 更新界面连接状态
     */
    private void updateConnectedView() {
        // Sets call state 2, which later makes requestCall return early and makes
        // onCommonTokenSuccess renew the token instead of joining. Video calls get the switch and
        // camera controls and both video containers; voice calls get hands-free instead.
        LogUtils.debug("UI线程", "updateView");
        LogUtils.debug(TAG, "updateView");
        SoundUtil.getInstance().stopSoundPool();
        DataAgoraPreferences.getInstance().setCallState(2);
        if (CallService.getInstance() != null) {
            CallService.getInstance().onCallConnected();
        }
        endText.setText(R.string.bt_hang_up);
        answerButton.setVisibility(View.GONE);
        muteButton.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.GONE);
        if (DataAgoraPreferences.getInstance().getMediaType() == 2) {
            switchToVoiceButton.setVisibility(View.VISIBLE);
            switchCameraButton.setVisibility(View.VISIBLE);
            localVideoContainer.setVisibility(View.VISIBLE);
            remoteVideoContainer.setVisibility(View.VISIBLE);
            handsFreeButton.setVisibility(View.GONE);
        } else {
            handsFreeButton.setVisibility(View.VISIBLE);
            switchToVoiceButton.setVisibility(View.GONE);
            switchCameraButton.setVisibility(View.GONE);
            localVideoContainer.setVisibility(View.GONE);
            remoteVideoContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLeaveChannel() {
        super.onLeaveChannel();
        LogUtils.debug("UI线程", "onLeaveChannel");
        // Leaving the channel closes the screen through back.
        back();
    }

    @Override
    public void back() {
        // Shared close path for onLeaveChannel and onPresenterDestroy: detach the preview, show
        // the closing message, then finish.
        LogUtils.debug("UI线程", "endCall");
        removeLocalVideo();
        showLoading(getString(R.string.voice_close));
        finish();
    }

    @Override
    public void finish() {
        // Both sounds stop on every finish, including zoom-out, so no ring keeps playing after the
        // screen closes.
        LogUtils.debug("UI线程", "finish");
        SoundUtil.getInstance().stopSoundPool();
        SoundUtil.getInstance().stopRing();
        super.finish();
    }

    @Override
    public void onDestroy() {
        // Stops the sounds, cancels online polling, then releases the wake lock before the base
        // class tears down. The null check covers the case where initData returned before creating
        // the lock.
        LogUtils.debug("UI线程", "onDestroy");
        SoundUtil.getInstance().stopSoundPool();
        SoundUtil.getInstance().stopRing();
        stopCheckOnline();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }

    @Override
    public void setupRemoteVideo() {
        LogUtils.debug("UI线程", "setupRemoteVideo");
        super.setupRemoteVideo();
        // The remote uid is the other party's id when StringHelper.isNumeric accepts it, otherwise
        // 0; an id such as 1024 gives uid 1024. The same uid is stored as the view's tag.
        remoteVideoView = RtcEngine.CreateRendererView(getBaseContext());
        remoteVideoContainer.addView(remoteVideoView);
        int uId = 0;
        if (StringHelper.isNumeric(DataAgoraPreferences.getInstance().getAcrossId())) {
            uId = Integer.parseInt(DataAgoraPreferences.getInstance().getAcrossId());
        }
        if (CallService.getInstance() != null) {
            CallService.getInstance().setupRemoteVideo(new VideoCanvas(remoteVideoView, VideoCanvas.RENDER_MODE_HIDDEN, uId));
        }
        remoteVideoView.setTag(uId);
    }

    private void initEngineAndJoin() {
        LogUtils.debug("UI线程", "initEngineAndJoinChannel");
        // Video calls attach the camera preview before joining.
        if (DataAgoraPreferences.getInstance().getMediaType() == 2) {
            setupLocalVideo();
        }
        joinChannel();
    }

    private void setupLocalVideo() {
        LogUtils.debug("UI线程", "setupLocalVideo");
        localVideoView = RtcEngine.CreateRendererView(getBaseContext());
        // setZOrderMediaOverlay puts the preview surface above the remote video surface, so the
        // small local view stays visible; the canvas uses uid 0 for the local user.
        localVideoView.setZOrderMediaOverlay(true);
        localVideoContainer.addView(localVideoView);
        if (CallService.getInstance() != null) {
            CallService.getInstance().setupLocalVideo(new VideoCanvas(localVideoView, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        }
    }

    private void joinChannel() {
        LogUtils.debug("UI线程", "joinChannel");
        // An empty token, or one equal to the literal checked here, is stored as null before
        // CallService joins the channel.
        if (TextUtils.isEmpty(DataAgoraPreferences.getInstance().getToken())
                || TextUtils.equals(DataAgoraPreferences.getInstance().getToken(),
                "#YOUR ACCESS TOKEN#")) {
            DataAgoraPreferences.getInstance().setToken(null);
        }
        if (CallService.getInstance() != null) {
            CallService.getInstance().joinChannel();
        }
    }

    private void removeLocalVideo() {
        LogUtils.debug("UI线程", "removeLocalVideo");
        // Can run more than once: after the first run localVideoView is null and nothing is
        // removed.
        if (localVideoView != null) {
            localVideoContainer.removeView(localVideoView);
        }
        localVideoView = null;
    }

    @Override
    public void onAgroaCallSuccess(AgroaCallIdEntity agroaCallIdEntity) {
        LogUtils.debug("UI线程", "onAgroaCallSuccess");
        // A null response ends the call. The maximum session time is stored only when numeric, so
        // "600" becomes 600 and anything else keeps the earlier value; the returned call id is
        // then saved and used for the token request.
        if (agroaCallIdEntity == null) {
            AgoraManager.getInstance().endCall();
            return;
        }
        if (StringHelper.isNumeric(agroaCallIdEntity.getMaxSessionTime())) {
            DataAgoraPreferences.getInstance().setMaxSessionTime(Integer.parseInt(agroaCallIdEntity.getMaxSessionTime()));
        }
        DataAgoraPreferences.getInstance().setCallId(agroaCallIdEntity.getCallId());
        onUpdateToken();
    }

    @Override
    public void onCommonTokenSuccess(CommonTokenEntity commonTokenEntity) {
        LogUtils.debug("UI线程", "onAgroaCallSuccess");
        // With a connected call the new token only renews the running session. Otherwise it
        // enables answering and, for the caller, joins the channel at once.
        if (commonTokenEntity == null) {
            AgoraManager.getInstance().endCall();
            return;
        }
        DataAgoraPreferences.getInstance().setToken(commonTokenEntity.getToken());
        if (DataAgoraPreferences.getInstance().getCallState() == 2) {
            if (CallService.getInstance() != null) {
                CallService.getInstance().renewToken();
            }
            return;
        }
        answerButton.setEnabled(true);
        if (DataAgoraPreferences.getInstance().getCallStyle() == 1) {
            initEngineAndJoin();
        }
    }

    @Override
    public void onCheckOnline() {
        super.onCheckOnline();
        LogUtils.debug("UI线程", "onAgroaCallSuccess");
        // Asks the presenter whether the other party is online; the result comes back through
        // onOnlineStatus.
        if (mPresenter != null) {
            mPresenter.checkOnline(DataAgoraPreferences.getInstance().getAcrossId());
        }
    }

    @Override
    public void onOnlineStatus(boolean isOnline) {
        LogUtils.debug("UI线程", "isOnlineWith");
        // When online, the invitation goes out through RongManager with the call id, media type
        // and call style. When offline, checkOnlineRunnable is posted on mHandler 5000 ms later,
        // and stopCheckOnline removes it.
        if (isOnline) {
            DataAgoraPreferences.getInstance().setAcrossOnline(true);
            RongManager.getInstance().sendInvitation(DataAgoraPreferences.getInstance().getAcrossId(),
                    DataAgoraPreferences.getInstance().getCallId(),
                    DataAgoraPreferences.getInstance().getMediaType(),
                    DataAgoraPreferences.getInstance().getCallStyle());
        } else {
            DataAgoraPreferences.getInstance().setAcrossOnline(false);
            mHandler.postDelayed(checkOnlineRunnable, 5000L);
        }
    }

    @Override
    public String getTargetUserId() {
        LogUtils.debug("UI线程", "getUserId");
        // The profile lookup for incoming calls and the online check both concern this stored id
        // of the other party.
        return DataAgoraPreferences.getInstance().getAcrossId();
    }

    @Override
    public void updateView(BaseFriendEntity baseFriendEntity) {
        LogUtils.debug("UI线程", "updateView BaseFriendEntity");
        // The avatar is overwritten even with an empty value, while an empty nickname keeps the
        // cached name; the portrait is reloaded only for a non-empty avatar.
        DataAgoraPreferences.getInstance().setFaceImage(baseFriendEntity.getAvatar());
        if (!TextUtils.isEmpty(baseFriendEntity.getNickname())) {
            DataAgoraPreferences.getInstance().setName(baseFriendEntity.getNickname());
        }
        if (!TextUtils.isEmpty(DataAgoraPreferences.getInstance().getFaceImage())) {
            ImageLoaderUtils.displayImage(portraitImage,
                    "https://cdn.example/".concat(DataAgoraPreferences.getInstance().getFaceImage()));
        }
        nameText.setText(DataAgoraPreferences.getInstance().getName());
    }

    @Override
    public void onUpdateToken() {
        super.onUpdateToken();
        LogUtils.debug("UI线程", "updateView onUpdateToken");
        // Nothing is requested while the call id is empty, so for the caller the token waits until
        // onAgroaCallSuccess stores one.
        if (mPresenter != null
                && !TextUtils.isEmpty(DataAgoraPreferences.getInstance().getCallId())) {
            mPresenter.requestToken(DataAgoraPreferences.getInstance().getCallId());
        }
    }

    private void stopCheckOnline() {
        // Without a handler nothing can be pending. The runnable is stopped, unposted and dropped,
        // then every remaining callback and message on mHandler is removed as well.
        if (mHandler == null) {
            return;
        }
        if (checkOnlineRunnable != null) {
            checkOnlineRunnable.stop();
            mHandler.removeCallbacks(checkOnlineRunnable);
            checkOnlineRunnable = null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Accuracy changes are ignored; only the reading handled in onSensorChanged counts.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void setMaxTime() {
        // onAgroaCallSuccess has already stored the call's maximum time.
    }

    @Override
    public void onPresenterDestroy() {
        // Hanging up closes the screen whether or not the server confirmed it.
        back();
    }

    /**
     * The friend-management callbacks do nothing here; this screen uses the user detail presenter
     * only to fill the name and avatar through updateView.
     */
    @Override
    public void deleteFriendSuccess() {
    }

    @Override
    public void addUserFriendSuccess() {
    }

    @Override
    public void blackFriendSuccess() {
    }

    @Override
    public void unBlackFriendSuccess() {
    }

    /**
     * These request lifecycle hooks do nothing on this screen.
     */
    public void onRequestStart() {
    }

    public void onRequestComplete() {
    }

    public void onRequestError() {
    }

    public void onDataEmpty() {
    }

    public void onNetworkUnavailable() {
    }
}
