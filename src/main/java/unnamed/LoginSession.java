/*
 * Process-wide singleton that keeps the signed-in user's session in two SharedPreferences files of
 * one name: a plain one and an optional encrypted one that holds only the keys in secureKeys.
 * onLogin stores the user fields, starts dependent services and signs in to the IM kit. logout and
 * logoutWithoutIm unregister push and then run clearLocalData, which wipes both stores and several
 * caches. sessionGeneration ties each cleanup to the login it began under, so a late cleanup
 * leaves a newer login's data alone. Most getters fall back to an empty or zero default when
 * logged out or when a read throws.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.peltavan.android.full.user.main.db.UserDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.publics.service.MainService;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.liteav.AVCallManager;
import com.tencent.qcloud.tim.push.TIMPushManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class LoginSession {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile LoginSession instance;

    public final SharedPreferences plainPrefs;

    public final SharedPreferences securePrefs;

    /**
     * Keeps logouts from overlapping: it is set at the start of both logout methods and cleared on
     * both exits of clearLocalData.
     */
    public volatile boolean loggingOut = false;

    /**
     * Only onLogin writes this field; isLoggedIn reads the stored IsLogin flag instead.
     */
    public volatile boolean loggedIn = false;

    public int retryCount = 0;

    public static final Object loginLock = new Object();

    /**
     * Each onLogin raises it, and each logout captures it. For example, a logout captures 3, a
     * login raises it to 4, and the late cleanup then sees 3 != 4 and returns.
     */
    public static volatile int sessionGeneration = 0;

    public int retryDelay = 0;

    // Keys kept in the secure store when it is available
    public static final HashSet<String> secureKeys = new HashSet<>(
            Arrays.asList("CurrentTxToken", "CurrentMobile", "CurrentPW", "CurrentRongToken", "CurrentOpenId", "CurrentUnionId")
    );

    public static LoginSession getInstance() {
        if (instance == null) {
            synchronized (LoginSession.class) {
                if (instance == null) {
                    instance = new LoginSession();
                }
            }
        }
        return instance;
    }

    /**
     * Local cleanup runs from both IM callbacks, so a failed IM sign-out still clears the data and
     * uninitializes the kit. The generation is read before the asynchronous call so that a login
     * during it is detected.
     */
    public void logout() {
        if (this.loggingOut) {
            TextUtils.isEmpty("clearLoginData 正在执行中，跳过重复调用");
            return;
        }
        this.loggingOut = true;
        ImSessionHelper.reset();
        final int generation = sessionGeneration;
        TIMPushManager.getInstance().unRegisterPush(new PushUnregisterCallback());
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                TextUtils.isEmpty("TUIKit 登出成功");
                LoginSession.this.clearLocalData(generation, true);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                TextUtils.isEmpty("TUIKit 登出失败 module:" + module + " errCode:" + errCode + " errMsg:" + errMsg);
                LoginSession.this.clearLocalData(generation, true);
            }
        });
    }

    /**
     * Variant that skips the IM sign-out, runs the cleanup at once on the caller's thread and
     * leaves the IM kit initialized.
     */
    public void logoutWithoutIm() {
        if (this.loggingOut) {
            TextUtils.isEmpty("clearLoginDataWithoutImLogout 正在执行中，跳过重复调用");
            return;
        }
        this.loggingOut = true;
        ImSessionHelper.reset();
        final int generation = sessionGeneration;
        TIMPushManager.getInstance().unRegisterPush(new PushUnregisterCallbackNoIm());
        clearLocalData(generation, false);
    }

    public void clearLocalData(int generation, boolean uninitIm) {
        // A newer login happened since this logout started, so its data must stay
        if (generation != sessionGeneration) {
            TextUtils.isEmpty("登出清理已过期（新账号已登录），跳过本地清理");
            this.loggingOut = false;
            return;
        }
        if (MainService.running) {
            App.instance.stopService(new Intent(App.instance, MainService.class));
        }
        this.plainPrefs.edit().clear().apply();
        // The encrypted store may be absent; in that case every key lives in plainPrefs.
        if (this.securePrefs != null) {
            this.securePrefs.edit().clear().apply();
        }
        UserConfigStore.getInstance().clear();
        SharedInstance2.getInstance();
        RecordStoreBase.execute(new ClearSharedStoreTask());
        // The countdown fields are zeroed and saved while the VipCountdown class lock is held.
        synchronized (VipCountdown.class) {
            VipCountdown.expireAtSeconds = 0L;
            VipCountdown.countdownSource = "";
            VipCountdown.remainingMillisAtStart = 0L;
            VipCountdown.startWallClockMillis = 0L;
            VipCountdown.startElapsedMillis = 0L;
            // This also resets the stored forbid-speak end time, the action and both sync clock
            // values.
            getInstance().saveForbidSpeak("", 0L, 0L, 0L);
            VipCountdown.wasVip = false;
            VipCountdown.saveState();
        }
        App.instance.sendBroadcast(new Intent("ACTION_PUSH_TPUSH_TOKEN"));
        FlowLaunchersKt.eventChannel.tryEmit(new LogoutEvent());
        if (uninitIm) {
            TUIKit.unInit();
        }
        this.loggingOut = false;
    }

    /**
     * The value comes from whichever store prefsFor picks, and login state is not checked; a
     * missing or unreadable value gives "0", not an empty string.
     */
    public String getOpenId() {
        try {
            return prefsFor("CurrentOpenId").getString("CurrentOpenId", "0");
        } catch (Throwable th) {
            return "0";
        }
    }

    public String getPassword() {
        try {
            return prefsFor("CurrentPW").getString("CurrentPW", "");
        } catch (Throwable th) {
            return "";
        }
    }

    public String getTxToken() {
        if (!isLoggedIn()) {
            return "";
        }
        try {
            return prefsFor("CurrentTxToken").getString("CurrentTxToken", "");
        } catch (Throwable th) {
            return "";
        }
    }

    /** The RongCloud IM token (RongManager.connect), "" when logged out. */
    public String getRongToken() {
        return isLoggedIn() ? prefsFor("CurrentRongToken").getString("CurrentRongToken", "") : "";
    }

    public String getUserId() {
        if (!isLoggedIn()) {
            return "";
        }
        try {
            return this.plainPrefs.getString("CurrentUserId", "");
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * Returns 0 whenever StringHelper.isDigitsOnly rejects the id, such as the empty id returned
     * when logged out.
     */
    public int getUserIdInt() {
        String userId = getUserId();
        if (StringHelper.isDigitsOnly(userId)) {
            return Integer.parseInt(userId);
        }
        return 0;
    }

    public String getUserName() {
        if (!isLoggedIn()) {
            return "";
        }
        try {
            return this.plainPrefs.getString("CurrentUserName", "");
        } catch (Throwable th) {
            return "";
        }
    }

    public int getUserType() {
        if (!isLoggedIn()) {
            return 0;
        }
        try {
            return this.plainPrefs.getInt("CurrentUserType", 0);
        } catch (Throwable th) {
            return 0;
        }
    }

    /**
     * The key is per user. An empty id returns -1 without a read, the same value a missing entry
     * gives.
     */
    public int getLastMineTabView(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return -1;
        }
        try {
            return this.plainPrefs.getInt("LastMineTabView_" + userId, -1);
        } catch (Throwable th) {
            return -1;
        }
    }

    public int getLoginType() {
        try {
            return this.plainPrefs.getInt("Login_Type", 0);
        } catch (Throwable th) {
            return 0;
        }
    }

    /**
     * True for a logged-in user whose stored info maps to the Certified role, or who has a
     * listener record at level 5 or above. It is false when logged out or when no info is stored
     * for the id.
     */
    public boolean hasCertifiedAccess() {
        UserInfo user;
        if (isLoggedIn() && (user = UserConfigStore.getUserInfo(getUserId())) != null) {
            return ConsultTypeMapper.mapConsultType(user) == UserRole.Certified.INSTANCE || (user.getListener() != null && user.getListener().getLevel() >= 5);
        }
        return false;
    }

    /** The IM and player SDK app id of the signed-in user (appsdkid), 0 when logged out. */
    public int getAppId() {
        try {
            return this.plainPrefs.getInt("CurrentAppSdkId", 0);
        } catch (Throwable th) {
            return 0;
        }
    }

    public boolean isListener() {
        try {
            return this.plainPrefs.getBoolean("USER_IS_LISTENER", false);
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * The read happens under loginLock, and this stored flag gates getTxToken, getRongToken,
     * getUserId, getUserName and getUserType.
     */
    public boolean isLoggedIn() {
        try {
            boolean loggedIn;
            synchronized (loginLock) {
                loggedIn = this.plainPrefs.getBoolean("IsLogin", false);
            }
            return loggedIn;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Looser than hasCertifiedAccess: any role whose matchesRole is true qualifies, as does an
     * enabled listener of level 1 or more.
     */
    public boolean isFullyLoggedIn() {
        UserInfo user;
        if (isLoggedIn() && (user = UserConfigStore.getUserInfo(getUserId())) != null) {
            return ConsultTypeMapper.mapConsultType(user).matchesRole() || (user.getListener() != null && user.getListener().isEnabled() && user.getListener().getLevel() >= 1);
        }
        return false;
    }

    /**
     * Both stores use the same file name. When openEncryptedPrefs returns null, no rebalancing
     * runs and prefsFor always returns plainPrefs.
     */
    public LoginSession() {
        Context context = App.instance;
        this.plainPrefs = context.getSharedPreferences("com.preferences.dbs.user", Context.MODE_PRIVATE);
        this.securePrefs = SharedPrefs.openEncryptedPrefs(context, "com.preferences.dbs.user", true);
        if (this.securePrefs != null) {
            rebalanceSecureKeys();
        }
    }

    // Moves secure keys into the secure store and every other key into the plain store
    private void rebalanceSecureKeys() {
        boolean movedToPlain = false;
        try {
            SharedPreferences.Editor secureEditor = this.securePrefs.edit();
            Map<String, ?> plainAll = this.plainPrefs.getAll();
            boolean movedToSecure = false;
            // Secure keys are copied first and removed from plainPrefs only after the secure
            // commit succeeds, so a failed write loses no value. The early return leaves the
            // remaining work for the next construction.
            for (String key : secureKeys) {
                if (plainAll.containsKey(key)) {
                    SharedPrefs.putValue(secureEditor, key, plainAll.get(key));
                    movedToSecure = true;
                }
            }
            if (movedToSecure) {
                if (!secureEditor.commit()) {
                    TextUtils.isEmpty("rebalance: secure commit failed, retry next launch");
                    return;
                }
                SharedPreferences.Editor plainCleaner = this.plainPrefs.edit();
                Iterator<String> it = secureKeys.iterator();
                while (it.hasNext()) {
                    plainCleaner.remove(it.next());
                }
                plainCleaner.commit();
            }
            // The second pass moves each non-secure key found in the encrypted store back to
            // plainPrefs, with the same commit-before-delete order.
            Map<String, ?> secureAll = this.securePrefs.getAll();
            SharedPreferences.Editor plainEditor = this.plainPrefs.edit();
            for (Map.Entry<String, ?> entry : secureAll.entrySet()) {
                if (!secureKeys.contains(entry.getKey())) {
                    SharedPrefs.putValue(plainEditor, entry.getKey(), entry.getValue());
                    movedToPlain = true;
                }
            }
            if (movedToPlain) {
                if (!plainEditor.commit()) {
                    TextUtils.isEmpty("rebalance: plain commit failed, retry next launch");
                    return;
                }
                SharedPreferences.Editor secureCleaner = this.securePrefs.edit();
                // Only keys in the secureAll snapshot are removed, so a key written to the
                // encrypted store after getAll is kept.
                for (String key : secureAll.keySet()) {
                    if (!secureKeys.contains(key)) {
                        secureCleaner.remove(key);
                    }
                }
                secureCleaner.commit();
            }
        } catch (Throwable th) {
            ExecutorHolder.logError("rebalanceSecureKeys error: " + th.getMessage(), th);
        }
    }

    /**
     * For example, prefsFor("CurrentPW") returns securePrefs when it exists, while
     * prefsFor("CurrentUserId") always returns plainPrefs.
     */
    public SharedPreferences prefsFor(String key) {
        return (this.securePrefs == null || !secureKeys.contains(key)) ? this.plainPrefs : this.securePrefs;
    }

    /**
     * The key carries the current user id, so when logged out it ends with an empty id.
     */
    public boolean isAgreementNeedResign() {
        return this.plainPrefs.getBoolean("AgreementNeedResign_" + getUserId(), false);
    }

    public void setAgreementNeedResign(boolean needResign) {
        this.plainPrefs.edit().putBoolean("AgreementNeedResign_" + getUserId(), needResign).apply();
    }

    /**
     * j goes to ForbidSpeakUntil, j2 to ServerWallAtSync and j3 to WallClockAtSync, and a null str
     * is stored as an empty action; clearLocalData calls this with all zeros.
     */
    public void saveForbidSpeak(String str, long j, long j2, long j3) {
        this.plainPrefs.edit().putLong("ForbidSpeakUntil", j).putString("ForbidSpeakAction", str != null ? str : "").putLong("ServerWallAtSync", j2).putLong("WallClockAtSync", j3).apply();
    }

    public void onLogin(UserInfo userInfo) {
        // Raised first, so a logout still in progress treats its cleanup as stale and leaves this
        // login's data untouched.
        sessionGeneration++;
        ImSessionHelper.reset();
        AppRouter router = AppRouter.getInstance();
        // idleStartPending stops repeated logins from queueing more than one starter while the
        // main service has no instance.
        if (!router.idleStartPending && MainService.instance == null) {
            router.idleStartPending = true;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Looper.getMainLooper();
            // Defers the main service start until the main thread is idle
            Looper.myQueue().addIdleHandler(new MainServiceStarter(router, elapsedRealtime));
        }
        // A missing IM token aborts the login: no user field is stored, and logout runs instead.
        if (TextUtils.isEmpty(userInfo.getTxtoken())) {
            TextUtils.isEmpty("当前未获取到腾讯iM的usersig，需要重新登录");
            getInstance().logout();
            ((LoginFirstActivity.LoginRedirect) null).redirectToLogin();
            return;
        }
        CrashReport.setUserId(userInfo.getUserId());
        this.plainPrefs.edit().putBoolean("IsLogin", true).apply();
        this.plainPrefs.edit().putString("CurrentUserId", userInfo.getUserId()).apply();
        this.plainPrefs.edit().putString("CurrentUserName", userInfo.getNickname()).apply();
        this.plainPrefs.edit().putInt("CurrentUserType", userInfo.getUsertype()).apply();
        this.plainPrefs.edit().putInt("CurrentAppSdkId", userInfo.getAppsdkid()).apply();
        // Only the token goes through prefsFor, so it lands in the encrypted store when there is
        // one; the other fields stay plain.
        prefsFor("CurrentTxToken").edit().putString("CurrentTxToken", userInfo.getTxtoken()).apply();
        this.plainPrefs.edit().putBoolean("USER_IS_LISTENER", userInfo.isIsListener()).apply();
        PrefsCache prefsCache = PrefsCache.getInstance();
        boolean keepAliveInited = false;
        try {
            keepAliveInited = prefsCache.prefs.getBoolean("IsKeepAliveFloatingInited", false);
        } catch (Throwable th) {
            // treated as not initialized
        }
        // The keep-alive default is set only until the Inited flag is stored, and a failed read
        // counts as not set. It is true for listeners or user type 2; for example, usertype 2 with
        // isIsListener false gives true.
        if (!keepAliveInited) {
            boolean keepAlive = userInfo.isIsListener() || userInfo.getUsertype() == 2;
            PrefsCache.getInstance().prefs.edit().putBoolean("IsKeepAliveFloating", keepAlive).apply();
            PrefsUtil.putBoolean(PrefsCache.getInstance().prefs, "IsKeepAliveFloatingInited", true);
        }
        UserConfigStore userConfigStore = UserConfigStore.getInstance();
        userConfigStore.save(userInfo);
        // The older screens (the mine tab) read the signed-in user from the user table, which the
        // older login filled (DataUserPreferences.loginByMobile): the same record goes there too.
        UserDataBaseManagerAbstract.getInstance().save(new Gson().fromJson(new Gson().toJson(userInfo), UserEntity.class));
        FlowLaunchersKt.eventChannel.tryEmit(new LogoutEvent());
        TextUtils.isEmpty("setLoginData GenerateTestUserSig.SDKAPPID:" + userInfo.getAppsdkid());
        loggedIn = true;
        ExecutorHolder.instance.executor.execute(new SigTask());
        TextUtils.isEmpty("腾讯iM的usersig:" + userInfo.getTxtoken());
        App.instance.onUserLogin();
        // The storage client that the uploads (covers, pictures) go through, as the older login set up its own.
        GeiliApi.getInstance().initOssClients();
        // and DataCenter's (article covers, answers' pictures and voices go through it), which only the older LoginPresenter built
        DataCenter.getInstance().initOss();
        AVCallManager.getInstance().init();
        // The retry counters restart at 0 for this sign-in attempt, whose callback gets this
        // session and the user.
        this.retryCount = 0;
        this.retryDelay = 0;
        // The IM sign-in runs last, after all local state is stored, with the user id and token as
        // credentials.
        TUIKit.login(userInfo.getUserId(), userInfo.getTxtoken(), new ImLoginCallback(this, userInfo));
    }

}
