/*
 * Runs the settings screen, which reads and writes preferences through the shared PrefsCache
 * preferences. initView binds every row and sets each switch from its stored key, and the login
 * state and a developer or listener role decide which rows are shown and clickable. All clicks go
 * to onClick, which dispatches on the view id. Boolean rows flip their stored flag and redraw from
 * it, while the other rows open pages or dialogs or start background work. Each RxJava
 * subscription goes into the disposables set, which onDestroy disposes. onResume refreshes the
 * user profile and the permission red dot each time the screen returns to the front.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.biometric.BiometricManager;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.service.MainService;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;
import com.peltavan.android.full.user.publics.ui.view.CommonItemView;
import com.tencent.qcloud.tim.push.TIMPushManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActionBarType;
import unnamed.ActivityCallback;
import unnamed.ActivityNavigator;
import unnamed.ActivityResultConsumer;
import unnamed.ActivityStack;
import unnamed.CacheClearRunnable;
import unnamed.CacheDirDeleteCallable;
import unnamed.ComposeDialog;
import unnamed.DeepLinkData;
import unnamed.DialogFactory;
import unnamed.EmptyConsumer;
import unnamed.ExecutorHolder;
import unnamed.GeiliApi;
import unnamed.HarassSuccessConsumer;
import unnamed.LoginSession;
import unnamed.PermissionChecker;
import unnamed.PrefsCache;
import unnamed.PrefsUtil;
import unnamed.SettingErrorConsumer;
import unnamed.UploadLogCallback;
import unnamed.UserInfo;

public class SettingActivity extends BaseActivity {

    public static final int UNSET_VALUE = 0;

    /**
     * The switch rows below are kept as fields because onClick redraws them after changing their
     * stored values.
     */
    public CommonItemView msgSoundItem;
    public CommonItemView msgShockItem;
    public CommonItemView speechToTextItem;
    public CommonItemView hobbySwitchItem;
    public CommonItemView faceLockItem;
    public CommonItemView notifyWbItem;
    public CommonItemView notifyItem;
    public CommonItemView dataBackupCaseItem;
    public CommonItemView keepAliveItem;
    public CommonItemView harassItem;// 骚扰

    /**
     * Read by the harass row and by isHarassEnabled. While it is null, clicking the harass row
     * does nothing.
     */
    public UserInfo currentUser;

    public LinearLayout otherPushTokenLayout; // 远程推送ID

    public TextView fontSizeView1;
    public TextView fontSizeView2;
    public TextView fontSizeView3;
    public TextView fontSizeView4;
    public TextView fontSizeView5;
    /**
     * Indexed by the stored font-size setting, so positions 0 to 5 match the six size choices from
     * smallest row id to largest.
     */
    public TextView[] fontSizeViews;

    /**
     * Collects every RxJava subscription started here so that onDestroy can cancel them together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final void initView() {
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty("initView");
        setContentView(R.layout.setting_activity);
        String title = getString(R.string.setting_title);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, title, "", 0);

        msgSoundItem = (CommonItemView) findViewById(R.id.bt_msg_sound);
        msgShockItem = (CommonItemView) findViewById(R.id.bt_msg_shock);
        speechToTextItem = (CommonItemView) findViewById(R.id.bt_speech_to_text);
        CommonItemView clearMsgItem = (CommonItemView) findViewById(R.id.bt_msg_clear);
        CommonItemView clearCacheItem = (CommonItemView) findViewById(R.id.bt_cache_clear);
        CommonItemView permissionSettingItem = (CommonItemView) findViewById(R.id.bt_permission_setting);
        TextView versionItem = (TextView) findViewById(R.id.tv_version);
        faceLockItem = (CommonItemView) findViewById(R.id.bt_face_lock);
        LinearLayout pushTokenLayout = (LinearLayout) findViewById(R.id.bt_t_push_token);
        otherPushTokenLayout = (LinearLayout) findViewById(R.id.bt_t_other_push_token); // 远程推送ID
        TextView otherPushTokenView = (TextView) findViewById(R.id.tv_t_other_push_token);

        // Both push-ID rows send clicks to onClick, whose branch for them does nothing. The remote
        // ID text is filled in asynchronously by RegistrationIdCallback.
        pushTokenLayout.setOnClickListener(this);
        otherPushTokenLayout.setOnClickListener(this);
        // 获取远程推送ID
        TIMPushManager.getInstance().getRegistrationID(new RegistrationIdCallback(otherPushTokenView));

        // A long press on the version text is the only way shown to reveal the remote push ID row.
        versionItem.setOnLongClickListener(
                v -> {
                    otherPushTokenLayout.setVisibility(View.VISIBLE);
                    return true;
                }
        );

        hobbySwitchItem = (CommonItemView) findViewById(R.id.bt_hobby_switch);
        notifyWbItem = (CommonItemView) findViewById(R.id.bt_notify_wb_switch);
        notifyItem = (CommonItemView) findViewById(R.id.bt_notify);
        CommonItemView uploadLogItem = (CommonItemView) findViewById(R.id.bt_upload_log);
        uploadLogItem.setOnClickListener(this);
        CommonItemView chatBackupItem = (CommonItemView) findViewById(R.id.bt_data_backup_chat);
        chatBackupItem.setOnClickListener(this);
        dataBackupCaseItem = (CommonItemView) findViewById(R.id.bt_data_backup_case);
        dataBackupCaseItem.setOnClickListener(this);

        fontSizeView1 = (TextView) findViewById(R.id.tv_fon_size_1);
        fontSizeView2 = (TextView) findViewById(R.id.tv_fon_size_2);
        fontSizeView3 = (TextView) findViewById(R.id.tv_fon_size_3);
        fontSizeView4 = (TextView) findViewById(R.id.tv_fon_size_4);
        fontSizeView5 = (TextView) findViewById(R.id.tv_fon_size_5);
        TextView fontSizeView6 = (TextView) findViewById(R.id.tv_fon_size_6);
        // The array holds six entries. The sixth view is only a local, so it is reachable only
        // through this array.
        fontSizeViews = new TextView[6];
        fontSizeViews[0] = fontSizeView1;
        fontSizeViews[1] = fontSizeView2;
        fontSizeViews[2] = fontSizeView3;
        fontSizeViews[3] = fontSizeView4;
        fontSizeViews[4] = fontSizeView5;
        fontSizeViews[5] = fontSizeView6;
        for (TextView fontSizeView : fontSizeViews) {
            fontSizeView.setOnClickListener(this);
        }
        // An out-of-range stored index falls back to the third entry. For example, a stored 7 or
        // -1 selects fontSizeViews[2].
        int fontSizeIndex = PrefsCache.getInstance().getFontSize();
        if (fontSizeIndex >= 0 && fontSizeIndex < fontSizeViews.length) {
            fontSizeViews[fontSizeIndex].setSelected(true);
        } else {
            fontSizeViews[2].setSelected(true);
        }

        keepAliveItem = (CommonItemView) findViewById(R.id.bt_keep_alive_floating);

        // When logged out, these rows are hidden and get no click listener, so their onClick
        // branches cannot fire.
        if (!LoginSession.getInstance().isLoggedIn()) {
            msgSoundItem.setVisibility(View.GONE);
            msgShockItem.setVisibility(View.GONE);
            speechToTextItem.setVisibility(View.GONE);
            clearMsgItem.setVisibility(View.GONE);
            clearCacheItem.setVisibility(View.GONE);
            faceLockItem.setVisibility(View.GONE);
            notifyItem.setVisibility(View.GONE);
            keepAliveItem.setVisibility(View.GONE);
        } else {
            msgSoundItem.setOnClickListener(this);
            msgShockItem.setOnClickListener(this);
            speechToTextItem.setOnClickListener(this);
            clearMsgItem.setOnClickListener(this);
            clearCacheItem.setOnClickListener(this);
            faceLockItem.setOnClickListener(this);
            notifyItem.setOnClickListener(this);
            faceLockItem.setVisibility(View.VISIBLE);
            keepAliveItem.setVisibility(View.VISIBLE);
            keepAliveItem.setOnClickListener(this);
            // The keep-alive default is written only once, guarded by the
            // IsKeepAliveFloatingInited flag. After that, the user's own choice is never
            // overwritten.
            SharedPreferences initedPreferences = PrefsCache.getInstance().prefs;
            boolean isInited = false;
            try {
                isInited = initedPreferences.getBoolean("IsKeepAliveFloatingInited", false);
            } catch (Throwable ignored) {
            }
            if (!isInited) {
                boolean isOpened;
                // A user with the special role or the listener role starts with keep-alive on.
                // Everyone else starts with it off.
                if (PrefsCache.hasSpecialRole() || LoginSession.getInstance().isListener()) {
                    // 开发者或泌聆师，默认打开
                    isOpened = true;
                } else {
                    isOpened = false;
                }
                PrefsCache.getInstance().prefs.edit().putBoolean("IsKeepAliveFloating", isOpened).apply();
                PrefsUtil.putBooleanPreference(PrefsCache.getInstance().prefs, "IsKeepAliveFloatingInited", true);
            }
            // Reads are wrapped in try/catch so that a bad stored value falls back to the default
            // given to getBoolean instead of crashing the screen.
            SharedPreferences keepAlivePreferences = PrefsCache.getInstance().prefs;
            boolean keepAliveFloating = false;
            try {
                keepAliveFloating = keepAlivePreferences.getBoolean("IsKeepAliveFloating", false);
            } catch (Throwable ignored) {
            }
            keepAliveItem.setSwitchChecked(keepAliveFloating);
            // Sound, vibration and speech-to-text default to on when their key has never been
            // written.
            SharedPreferences soundPreferences = PrefsCache.getInstance().prefs;
            boolean notifySoundOpen = true;
            try {
                notifySoundOpen = soundPreferences.getBoolean("IsOpenNotifySound", true);
            } catch (Throwable ignored) {
            }
            msgSoundItem.setSwitchChecked(notifySoundOpen);
            SharedPreferences shockPreferences = PrefsCache.getInstance().prefs;
            boolean notifyShockOpen = true;
            try {
                notifyShockOpen = shockPreferences.getBoolean("IsOpenNotifyShock", true);
            } catch (Throwable ignored) {
            }
            msgShockItem.setSwitchChecked(notifyShockOpen);
            SharedPreferences speechPreferences = PrefsCache.getInstance().prefs;
            boolean speechToTextOpen = true;
            try {
                speechToTextOpen = speechPreferences.getBoolean("IsOpenSpeechToText", true);
            } catch (Throwable ignored) {
            }
            speechToTextItem.setSwitchChecked(speechToTextOpen);
            faceLockItem.setSwitchChecked(PrefsCache.getInstance().isBiometricEnabled());
        }
        permissionSettingItem.setOnClickListener(this);
        hobbySwitchItem.setOnClickListener(this);
        // The version shown comes from this literal string, not from package metadata.
        versionItem.setText(getString(R.string.about_version_tx, "8.3.60"));
        // The preference switch is on only when TAILORED_DEALS equals exactly 1.
        hobbySwitchItem.setSwitchChecked(PrefsCache.getInstance().getTailoredDeals() == 1);
        notifyWbItem.setOnClickListener(this);
        // Unlike the rows above, this switch is set up whether or not the user is logged in.
        SharedPreferences notifyWbPreferences = PrefsCache.getInstance().prefs;
        boolean notifyWbOpen = true;
        try {
            notifyWbOpen = notifyWbPreferences.getBoolean("IsOpenNotifyWB", true);
        } catch (Throwable ignored) {
        }
        notifyWbItem.setSwitchChecked(notifyWbOpen);
        harassItem = (CommonItemView) findViewById(R.id.bt_harass);
        boolean isDev = PrefsCache.hasSpecialRole();
        boolean isListener = LoginSession.getInstance().isListener();
        // The harass switch starts unchecked here. Its real state is computed only on click,
        // through isHarassEnabled and currentUser.
        if (LoginSession.getInstance().isLoggedIn() && (isDev || isListener)) {
            harassItem.setVisibility(View.VISIBLE);
            harassItem.setOnClickListener(this);
            harassItem.setSwitchChecked(false);
        } else {
            harassItem.setVisibility(View.GONE);
        }
        // Case backup uses the same rule as the harass row: the user must be logged in and be a
        // developer or a listener.
        boolean showBackup = LoginSession.getInstance().isLoggedIn() && (isDev || isListener);
        if (showBackup) {
            dataBackupCaseItem.setVisibility(View.VISIBLE);
        } else {
            dataBackupCaseItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch matches one row id. Ids that are not listed go to the base class's onClick.
        final int id = v.getId();
        if (id == R.id.bt_notify) {
            // Opens the notification settings page in the web activity. It is not shared, and it
            // does not finish on its own.
            DeepLinkData deepLinkData = new DeepLinkData();
            deepLinkData.applinkurl = getString(R.string.url_setting_notify);
            deepLinkData.pagetitle = getString(R.string.setting_notify);
            deepLinkData.isShare = false;
            deepLinkData.isDirectFinish = false;
            JsWebActivity.startWeb(deepLinkData, 1, true);
        } else if (id == R.id.bt_msg_sound) {
            // Toggle pattern: read the old flag (default true), store its negation, then read it
            // back so the switch shows what was stored. For example, a missing key reads as true,
            // so false is written and the switch turns off.
            SharedPreferences preferences = PrefsCache.getInstance().prefs;
            boolean oldValue = true;
            try {
                oldValue = preferences.getBoolean("IsOpenNotifySound", true);
            } catch (Throwable ignored) {
            }
            PrefsUtil.putBooleanPreference(PrefsCache.getInstance().prefs, "IsOpenNotifySound", !oldValue);
            SharedPreferences newPreferences = PrefsCache.getInstance().prefs;
            boolean newValue = true;
            try {
                newValue = newPreferences.getBoolean("IsOpenNotifySound", true);
            } catch (Throwable ignored) {
            }
            msgSoundItem.setSwitchChecked(newValue);
        } else if (id == R.id.bt_msg_shock) {
            SharedPreferences preferences = PrefsCache.getInstance().prefs;
            boolean oldValue = true;
            try {
                oldValue = preferences.getBoolean("IsOpenNotifyShock", true);
            } catch (Throwable ignored) {
            }
            PrefsUtil.putBooleanPreference(PrefsCache.getInstance().prefs, "IsOpenNotifyShock", !oldValue);
            SharedPreferences newPreferences = PrefsCache.getInstance().prefs;
            boolean newValue = true;
            try {
                newValue = newPreferences.getBoolean("IsOpenNotifyShock", true);
            } catch (Throwable ignored) {
            }
            msgShockItem.setSwitchChecked(newValue);
        } else if (id == R.id.bt_speech_to_text) {
            SharedPreferences preferences = PrefsCache.getInstance().prefs;
            boolean oldValue = true;
            try {
                oldValue = preferences.getBoolean("IsOpenSpeechToText", true);
            } catch (Throwable ignored) {
            }
            PrefsUtil.putBooleanPreference(PrefsCache.getInstance().prefs, "IsOpenSpeechToText", !oldValue);
            SharedPreferences newPreferences = PrefsCache.getInstance().prefs;
            boolean newValue = true;
            try {
                newValue = newPreferences.getBoolean("IsOpenSpeechToText", true);
            } catch (Throwable ignored) {
            }
            speechToTextItem.setSwitchChecked(newValue);
        } else if (id == R.id.bt_msg_clear) {
            // The listener is named cancelListener, but its onBtOkClick performs the clear.
            final ComposeDialog composeDialog = DialogFactory.create(mContext, mContext);
            composeDialog.setTitleText(getString(R.string.clear_msg_dialog_tips));
            composeDialog.cancelListener = new ComposeDialog.DialogClickListener() {
                @Override
                public void onBtOkClick(View view) {
                    showLoading(getString(R.string.clear_ing));

                    List<ConversationInfo> conversationInfoList = ConversationManagerKit.getInstance().getAllList();
                    // The loop walks from the last conversation to the first, so indices not yet
                    // visited stay valid if a deletion shifts later entries down.
                    for (int i = conversationInfoList.size() - 1; i >= 0; i--) {
                        ConversationManagerKit.getInstance().deleteConversation(i, conversationInfoList.get(i));
                    }

                    // The loading view is dismissed right after the loop returns, so it covers
                    // only the calls made on this thread.
                    dismissLoading();
                    showMsg(R.string.clear_success);
                }

                @Override
                public void onBtCancelClick(View view) {
                }
            };
            composeDialog.show();
        } else if (id == R.id.bt_cache_clear) {
            final ComposeDialog composeDialog = DialogFactory.create(mContext, mContext);
            composeDialog.setTitleText(getString(R.string.clear_cache_dialog_tips));
            composeDialog.cancelListener = new ComposeDialog.DialogClickListener() {
                @Override
                public void onBtOkClick(View view) {
                    showLoading(getString(R.string.clear_ing));
                    // 清理缓存
                    Glide.get(App.instance).clearMemory();
                    // Glide's memory cache is cleared on the main thread, while CacheClearRunnable
                    // runs on the shared executor pool.
                    ExecutorHolder.executor.execute(new CacheClearRunnable());

                    ImagePipelineFactory imagePipelineFactory = ImagePipelineFactory.getInstance();
                    ImagePipeline imagePipeline = imagePipelineFactory.getImagePipeline();
                    // Both the decoded and encoded memory caches are emptied completely before
                    // the disk caches are cleared.
                    imagePipeline.clearMemoryCaches();
                    imagePipeline.clearDiskCaches();
                    imagePipeline.clearCaches();

                    // Deleting the cache directory runs on the io scheduler, and its result is
                    // delivered on the main thread. The same ActivityCallback type handles both
                    // success and error.
                    CompositeDisposable disposables = SettingActivity.this.disposables;
                    Observable clearOb = Observable.fromCallable(new CacheDirDeleteCallable())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    Disposable observer = clearOb.subscribe(
                            new ActivityCallback(SettingActivity.this, 3),
                            new ActivityCallback(SettingActivity.this, 3));
                    // The subscription is registered so that closing the screen cancels a delete
                    // still in progress.
                    disposables.add(observer);
                }

                @Override
                public void onBtCancelClick(View view) {
                }
            };
            composeDialog.show();
        } else if (id == R.id.bt_permission_setting) {
            ActivityNavigator.start(PermissionSettingActivity.class);
        } else if (id == R.id.bt_hobby_switch) {
            // Only a stored 0 becomes 1. Any other value, such as 1 or 2, becomes 0, and the
            // switch is then redrawn from the stored value.
            PrefsCache.getInstance().prefs.edit().putInt(
                    "TAILORED_DEALS"
                    , (PrefsCache.getInstance().getTailoredDeals() == 0) ? 1 : 0).apply();
            hobbySwitchItem.setSwitchChecked(PrefsCache.getInstance().getTailoredDeals() == 1);
            // MainActivity is told the new value only if the user is logged in and an instance
            // exists on the activity stack.
            if (LoginSession.getInstance().isLoggedIn() && ActivityStack.findActivity(MainActivity.class) != null) {
                MainActivity mainActivity = (MainActivity) ActivityStack.findActivity(MainActivity.class);
                mainActivity.updatePushType(PrefsCache.getInstance().getTailoredDeals());
            }
        } else if (id == R.id.bt_notify_wb_switch) {
            SharedPreferences preferences = PrefsCache.getInstance().prefs;
            boolean oldValue = true;
            try {
                oldValue = preferences.getBoolean("IsOpenNotifyWB", true);
            } catch (Throwable ignored) {
            }
            PrefsUtil.putBooleanPreference(PrefsCache.getInstance().prefs, "IsOpenNotifyWB", !oldValue);
            SharedPreferences newPreferences = PrefsCache.getInstance().prefs;
            boolean newValue = true;
            try {
                newValue = newPreferences.getBoolean("IsOpenNotifyWB", true);
            } catch (Throwable ignored) {
            }
            notifyWbItem.setSwitchChecked(newValue);
        } else if (id == R.id.bt_t_push_token || id == R.id.bt_t_other_push_token) {
            // 推送ID项点击不做处理
        } else if (id == R.id.bt_face_lock) {
            // Turning the lock off needs no checks. Turning it on must pass either the permission
            // path or the capability check below.
            if (PrefsCache.getInstance().isBiometricEnabled()) {
                // close biometric
                PrefsUtil.putBooleanPreference(PrefsCache.getInstance().prefs, "IsUseBiometric", false);
            } else {
                // open biometric
                boolean isP28 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
                // On API 28 and above, if the system says a rationale should be shown, a dialog
                // explains the request first. Confirming it asks for USE_BIOMETRIC with request
                // code 8.
                if (isP28 && ActivityCompat.shouldShowRequestPermissionRationale(mContext, "android.permission.USE_BIOMETRIC")) {
                    final ComposeDialog composeDialog = DialogFactory.create(mContext, mContext);
                    composeDialog.setTitleText(getString(R.string.question_use_biometric_dialog_tips));
                    composeDialog.cancelListener = new ComposeDialog.DialogClickListener() {
                        @Override
                        public void onBtOkClick(View view) {
                            // The activity is fetched through the static helper because this runs
                            // inside an anonymous listener.
                            ActivityCompat.requestPermissions(getContextActivity(SettingActivity.this), new String[]{"android.permission.USE_BIOMETRIC"}, 8);
                        }

                        @Override
                        public void onBtCancelClick(View view) {

                        }
                    };
                    composeDialog.show();
                } else {
                    // check biometric status
                    int biometricStatus = BiometricManager.from(this).canAuthenticate(15);
                    // canAuthenticate(15) asks about strong biometrics. Only 0 (success) stores
                    // the flag as on, and each other known code shows its own message. A code
                    // outside these cases does nothing.
                    switch (biometricStatus){
                        // 15 is the library's code for a required security update.
                        case 15:{
                            showMsg(R.string.face_lock_toast_6);
                            break;
                        }
                        // 12 means the device has no biometric hardware.
                        case 12:{
                            showMsg(R.string.face_lock_toast_1);
                            break;
                        }
                        // 1 means the hardware is currently unavailable.
                        case 1:{
                            showMsg(R.string.face_lock_toast_2);
                            break;
                        }
                        // 11 means no biometric is enrolled.
                        case 11:{
                            showMsg(R.string.face_lock_toast_3);
                            break;
                        }
                        // -1 means the status is unknown.
                        case -1:{
                            showMsg(R.string.face_lock_toast_8);
                            break;
                        }
                        case 0:{
                            PrefsUtil.putBooleanPreference(PrefsCache.getInstance().prefs, "IsUseBiometric", true);
                            break;
                        }
                        // -2 means the request is not supported on this device.
                        case -2:{
                            showMsg(R.string.face_lock_toast_7);
                            break;
                        }
                    }
                }
            }
            // The switch is redrawn from the stored flag, so it stays off unless the enable path
            // above actually wrote true.
            faceLockItem.setSwitchChecked(PrefsCache.getInstance().isBiometricEnabled());
        } else if (id == R.id.tv_fon_size_1) {
            // Each size row passes its position in fontSizeViews. setFontSizeIndex then recreates
            // the screen.
            setFontSizeIndex(0);
        } else if (id == R.id.tv_fon_size_2) {
            setFontSizeIndex(1);
        } else if (id == R.id.tv_fon_size_3) {
            setFontSizeIndex(2);
        } else if (id == R.id.tv_fon_size_4) {
            setFontSizeIndex(3);
        } else if (id == R.id.tv_fon_size_5) {
            setFontSizeIndex(4);
        } else if (id == R.id.tv_fon_size_6) {
            setFontSizeIndex(5);
        } else if (id == R.id.bt_keep_alive_floating) {
            // Keep-alive defaults to false, unlike the other toggles. The switch is set from the
            // negated old value, not re-read from storage.
            SharedPreferences preferences = PrefsCache.getInstance().prefs;
            boolean oldValue = false;
            try {
                oldValue = preferences.getBoolean("IsKeepAliveFloating", false);
            } catch (Throwable ignored) {
            }
            PrefsUtil.putBooleanPreference(PrefsCache.getInstance().prefs, "IsKeepAliveFloating", !oldValue);
            keepAliveItem.setSwitchChecked(!oldValue);
            // Only the turn-off direction touches the service, stopping keep-alive if a
            // MainService instance exists. Turning it on does not start anything here.
            if (oldValue) {
                MainService mainService = MainService.instance;
                if (mainService != null) {
                    mainService.stopKeepAlive();
                }
            }
        } else if (id == R.id.bt_upload_log) {
            // 点击上传日志
            File logFile = new File(new File(App.instance.getCacheDir(), "logs"), "GeiLiLog.txt");
            // A missing or zero-length log file ends the branch before any loading view is shown.
            if (!logFile.exists() || logFile.length() == 0) {
                showMsg("日志文件不存在或为空");
                return;
            }

            String filePath = logFile.getAbsolutePath();
            showLoading("上传中...");

            // 初始化OSS客户端
            GeiliApi.getInstance().initOssClients();

            // 生成文件名：用户名_时间(年月日时分秒)
            String userId = LoginSession.getInstance().getUserId();
            // The OSS clients are initialised before the upload call. The name has the form
            // userId_yyyyMMddHHmmss.log, using the device's locale, and "guest" replaces an empty
            // user id.
            String fileName = (TextUtils.isEmpty(userId) ? "guest" : userId) + "_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".log";

            // 上传文件
            GeiliApi.getInstance().uploadFile(new UploadLogCallback(this), filePath, fileName);
        } else if (id == R.id.bt_data_backup_chat) {
            // Chat backup and case backup open the same BackupActivity, told apart by the
            // extra_backup_type value of 1 or 2.
            Intent intent = new Intent(this, BackupActivity.class);
            intent.putExtra("extra_backup_type", 1);
            startActivity(intent);
        } else if (id == R.id.bt_data_backup_case) {
            Intent intent = new Intent(this, BackupActivity.class);
            intent.putExtra("extra_backup_type", 2);
            startActivity(intent);
        } else if (id == R.id.bt_harass) {
            // Nothing happens until currentUser has been set.
            if (currentUser != null) {
                boolean harassIsOpen = isHarassEnabled();
                // The flag sent is the opposite of the current state: "0" when harass is currently
                // on, "1" when it is off.
                String flags = harassIsOpen ? "0" : "1";
                boolean isListener = currentUser != null ? !TextUtils.isEmpty(currentUser.getSpecialty()) : false;
                // The switch flips before the request finishes. The error consumer receives the
                // previous state, and the success consumer receives the new flag and whether the
                // user has a specialty.
                harassItem.setSwitchChecked(!harassIsOpen);
                Flowable ob = GeiliApi.getInstance()
                        .updateQingsuOneInfo("isharass", flags)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

                Disposable subscriber = ob.subscribe(
                        new HarassSuccessConsumer(this, flags, isListener),
                        new SettingErrorConsumer(this, harassIsOpen)
                );
                disposables.add(subscriber);
            }
        } else {
            super.onClick(v);
        }

    }

    /**
     * A user with a non-empty specialty reads the harass flag from their own record. Any other
     * user reads it from their listener object.
     */
    public final boolean isHarassEnabled() {
        if (currentUser != null) {
            boolean isListener = currentUser != null ? !TextUtils.isEmpty(currentUser.getSpecialty()) : false;
            if (isListener) {
                return currentUser.isIsharass();
            } else {
                if (currentUser.getListener() != null) {
                    return currentUser.getListener().isHarass();
                }
            }
        }
        // A null user, or a user with no specialty and no listener object, counts as harass being
        // off.
        return false;
    }

    /**
     * 字体大小
     */
    public final void setFontSizeIndex(int index) {
        // Every size row is deselected first, so at most one stays selected. An out-of-range index
        // leaves none selected.
        for (TextView v : fontSizeViews) {
            v.setSelected(false);
        }
        if (index >= 0 && index < fontSizeViews.length) {
            fontSizeViews[index].setSelected(true);
        }

        // The new index is stored even when it is out of range. commit writes it synchronously,
        // and the static cache is updated before recreate() rebuilds the screen and initView runs
        // again.
        PrefsCache.getInstance().prefs.edit().putInt("FONT_SIZE", index).commit();
        PrefsCache.fontSizeCache = index;

        recreate();
    }

    /**
     * Deletion is depth first, and a directory is deleted only after all its children are. The
     * first failure stops the walk and returns false, so later siblings are left in place.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            // file.list() returns null if the directory cannot be read, so children is not
            // guaranteed to be non-null here.
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // This also handles plain files. For example, a directory holding one file deletes the
        // file first and then the now-empty directory.
        if (file.delete()) {
            return true;
        }

        return false;
    }

    /**
     * Gives anonymous listeners the activity context held in mContext.
     */
    public static Activity getContextActivity(SettingActivity activity) {
        return activity.mContext;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing here cancels every pending request and cache job, so their callbacks do not
        // reach a destroyed activity. A disposed CompositeDisposable also disposes anything added
        // to it later.
        disposables.dispose();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The profile is fetched on each resume while logged in. The result goes to
        // ActivityResultConsumer, and errors go to EmptyConsumer.
        if (LoginSession.getInstance().isLoggedIn()) {
            Flowable ob = GeiliApi.getInstance()
                    .getMyInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            Disposable subscriber = ob.subscribe(
                    new ActivityResultConsumer(this, 4),
                    new EmptyConsumer()
            );
            disposables.add(subscriber);
        }

        // Developers are counted as listeners when the permission list is built.
        boolean isListener = PrefsCache.hasSpecialRole() || LoginSession.getInstance().isListener();

        PermissionChecker.getInstance().buildPermissionList(isListener);

        // The list is rebuilt on each resume, so the red dot follows changes made in the
        // permission screen. It shows while at least one check fails.
        if (PermissionChecker.getInstance().countFailed() > 0) {
            View mPermissionSetRedPoint = findViewById(R.id.mPermissionSetRedPoint);
            mPermissionSetRedPoint.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.mPermissionSetRedPoint).setVisibility(View.GONE);
        }
    }
}
