/*
 * Singleton that keeps login state in one private SharedPreferences file, and mobile, open id and
 * password in the stores LoginSession.prefsFor returns. loginByMobile and loginByOpenId both go
 * through saveUserEntity, which sets the login flag and user id, saves the entity and passes the
 * id to App, then record the login type and open id. logout reverses this: it signs out of TUIKit,
 * blanks App's user id, stops MainService, clears the stores and broadcasts a push-token intent.
 * The getters swallow any Throwable and return their default.
 */
package com.peltavan.android.full.user.main.db;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.service.MainService;
import unnamed.AppRouter;
import unnamed.LoginSession;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class DataUserPreferences {

    private static final String tag = DataUserPreferences.class.getCanonicalName();

    /**
     * volatile lets other threads that pass the unlocked null check see a fully constructed
     * instance.
     */
    protected static volatile DataUserPreferences instance;
    protected String prefsName;
    protected SharedPreferences preferences;
    /**
     * Held only around the read in isLogin. The setters do not take it.
     */
    private static final Object lock = new Object();

    /**
     * Double-checked locking: after the first creation, calls return without locking.
     */
    public static DataUserPreferences getInstance() {
        if (instance == null) {
            synchronized (DataUserPreferences.class) {
                if (instance == null) {
                    instance = new DataUserPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * App.getInstance() must already exist when getInstance is first called, because the
     * preferences file is opened here.
     */
    private DataUserPreferences() {
        prefsName = "com.preferences.dbs.user";
        preferences = App.getInstance().getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
    }

    /**
     * When isQingSu is true, MainService is started before any state is written. The IsLogin flag
     * is set before the user id, and getCurrentUserId returns "" unless that flag is true.
     */
    private void saveUserEntity(UserEntity userEntity) {
        if (userEntity.isQingSu()) {
            AppRouter.getInstance().startMainService();
        }
        //保存登录状态
        setLogin(true);
        //本地保存登录信息
        setCurrentUserId(userEntity.getUserId());
        UserDataBaseManagerAbstract.getInstance().save(userEntity);
        //设置App中的UserId
        App.getInstance().setUserId(userEntity.getUserId());
    }

    public void logout() {
        //TUIKit 登出
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.logError(tag, "TUIKit 登出失败");
            }

            @Override
            public void onSuccess(Object data) {
                LogUtils.logError(tag, "TUIKit 登出成功");
            }
        });
        App.getInstance().setUserId("");
        App.getInstance().stopService(new Intent(App.getInstance(), MainService.class));
        SharedPreferences.Editor editor = App.getInstance().getSharedPreferences(
                prefsName, Context.MODE_PRIVATE).edit();
        // Removes every key in this file, including login flag, user id and login type, and the
        // secure store's mobile, open id and password. commit() writes synchronously, unlike the
        // apply() calls in the setters.
        editor.clear();
        editor.commit();
        // securePrefs may be null, and it is cleared only when present.
        if (LoginSession.getInstance().securePrefs != null) {
            LoginSession.getInstance().securePrefs.edit().clear().commit();
        }
        //发送推送令牌广播
        App.getInstance().sendBroadcast(new Intent("ACTION_PUSH_TPUSH_TOKEN"));
    }

    /**
     * 获取当前手机号
     */
    public String getCurrentMobile() {
        String result = "";
        try {
            result = LoginSession.getInstance().prefsFor("CurrentMobile").getString("CurrentMobile", "");
        } catch (Throwable t) {
        }
        return result;
    }

    /**
     * 获取当前OpenId
     */
    public String getCurrentOpenId() {
        // The default "0" is the value loginByMobile stores, so a missing key reads the same as a
        // mobile login.
        String result = "0";
        try {
            result = LoginSession.getInstance().prefsFor("CurrentOpenId").getString("CurrentOpenId", "0");
        } catch (Throwable t) {
        }
        return result;
    }

    /**
     * 获取当前密码
     */
    public String getCurrentPassword() {
        String result = "";
        try {
            result = LoginSession.getInstance().prefsFor("CurrentPW").getString("CurrentPW", "");
        } catch (Throwable t) {
        }
        return result;
    }

    /**
     * 获取当前用户Id
     */
    public String getCurrentUserId() {
        // A stored id is ignored while IsLogin is false, so callers get "" even if the key
        // remains.
        if (!isLogin()) {
            return "";
        }

        String result = "";
        try {
            result = preferences.getString("CurrentUserId", "");
        } catch (Throwable t) {
        }

        return result;
    }

    /**
     * The logged-in user's id, "" when logged out.
     */
    public String getUserId() {
        return getCurrentUserId();
    }

    /**
     * 获取登录类型
     */
    public int getLoginType() {
        // The default 0 is the type loginByMobile writes.
        int type = 0;
        try {
            type = preferences.getInt("Login_Type", 0);
        } catch (Throwable t) {
        }
        return type;
    }

    /**
     * 判断用户是否登录
     */
    public boolean isLogin() {
        boolean result = false;
        try {
            synchronized (lock) {
                result = preferences.getBoolean("IsLogin", false);
            }
        } catch (Throwable t) {
        }
        return result;
    }

    /**
     * 存入用户是否登录
     */
    public void setLogin(boolean isLogin) {
        preferences
                .edit()
                .putBoolean("IsLogin", isLogin)
                .apply();
    }

    /**
     * 设置当前手机号
     */
    public void setCurrentMobile(String currentMobile) {
        LoginSession.getInstance().prefsFor("CurrentMobile")
                .edit()
                .putString("CurrentMobile", currentMobile)
                .apply();
    }

    /**
     * 设置当前OpenId
     */
    public void setCurrentOpenId(String currentOpenId) {
        LoginSession.getInstance().prefsFor("CurrentOpenId")
                .edit()
                .putString("CurrentOpenId", currentOpenId)
                .apply();
    }

    /**
     * 设置当前用户密码
     */
    public void setCurrentPassword(String currentPassword) {
        LoginSession.getInstance().prefsFor("CurrentPW")
                .edit()
                .putString("CurrentPW", currentPassword)
                .apply();
    }

    /**
     * 设置当前用户Id
     */
    public void setCurrentUserId(String currentUserId) {
        preferences
                .edit()
                .putString("CurrentUserId", currentUserId)
                .apply();
    }

    public void loginByMobile(UserEntity userEntity) {
        //保存用户登录信息
        saveUserEntity(userEntity);
        //保存其他数据
        setCurrentMobile(userEntity.getMobile());
        setLoginType(0);
        setCurrentOpenId("0");
    }

    /**
     * The mobile is not written, so any earlier value in the mobile store remains.
     */
    public void loginByOpenId(UserEntity userEntity, String openId, int loginType) {
        //保存用户登录信息
        saveUserEntity(userEntity);
        //保存其他数据
        setLoginType(loginType);
        setCurrentOpenId(openId);
    }

    public void setLoginType(int loginType) {
        preferences
                .edit()
                .putInt("Login_Type", loginType)
                .apply();
    }
}
