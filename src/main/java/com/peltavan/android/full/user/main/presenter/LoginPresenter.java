/*
 * Drives the login screen: it sends verification codes and logs in by mobile and password, by
 * third-party open id, or by a token, each through a DataCenter request whose BaseSubscriber is
 * kept in rxManage. Both error handlers of every login request go through clearLoginState, which
 * wipes the stored login and calls onLoginFailed. Each success with a view still attached stores
 * the account in DataUserPreferences and then calls startSession. startSession reports success to
 * the view at once, then sets up storage on a pool thread and, after the TUIKit login, IM push,
 * calls, chat rooms and the push token broadcast. autoLogin replays the last stored login type
 * without user input.
 */
package com.peltavan.android.full.user.main.presenter;

import unnamed.NetworkUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.main.db.UserDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.main.interfaces.LoginContract;
import com.peltavan.android.full.user.publics.asy.JoinChatRoomAsyTask;
import com.peltavan.android.full.user.publics.asy.QuitChatRoomAsyTask;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.publics.util.ThreadPoolManager;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.liteav.AVCallManager;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 登录器
 */
public class LoginPresenter extends LoginContract.AbstractPresenter
{
    private final static String TAG = LoginPresenter.class.getName();

    public LoginPresenter(Activity context, LoginContract.View loginView)
    {
        super(context, loginView);
    }

    /**
     * Unlike loginWithPassword, no view or network check runs and no loading text is shown before
     * the request.
     */
    public void requestVerifyCode(String phone)
    {
        doRequestVerifyCode(phone);
    }

    private void doRequestVerifyCode(String phone)
    {
        // A message appears only when the exception carries non-empty text; each handler re-checks
        // view because it may be null when the response arrives.
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view)
        {
            @Override
            protected void handleCommonException(CommonException e)
            {
                if (view == null)
                {
                    return;
                }

                if (!TextUtils.isEmpty(e.getErrorMsg()))
                {
                    view.showMsg(e.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e)
            {
                if (view == null)
                {
                    return;
                }

                if (!TextUtils.isEmpty(e.getErrorMsg()))
                {
                    view.showMsg(e.getErrorMsg());
                }
            }

            @Override
            public void onResult(ResBase value)
            {
                if (view == null)
                {
                    return;
                }

                view.onCodeSent();
            }
        };

        DataCenter.getInstance().sendMobileIdentifyingCode(phone)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);

        // The cast needs BaseSubscriber to implement Disposable; rxManage then holds this
        // subscription with the presenter's others.
        rxManage.add((Disposable) subscriber);
    }

    /**
     * 自动登录
     */
    public void autoLogin()
    {
        // 0: 手机号密码登录
        if (DataUserPreferences.getInstance().getLoginType() == 0)
        {
            // Type 0 re-runs the mobile login with the stored mobile and a null password, so it
            // also goes through loginWithPassword's view and network checks.
            loginWithPassword(DataUserPreferences.getInstance().getCurrentMobile(), null);
        } else
        {
            // Any other type needs the cached account row for the current user id; if none is
            // found, nothing is sent and the view gets no callback.
            UserEntity account = UserDataBaseManagerAbstract.getInstance().findById(DataUserPreferences.getInstance().getCurrentUserId());
            if (account != null)
            {
                // Replays the third-party login with the stored open id, the cached nickname and
                // face, sex 0 and the stored login type, so a stored type of 2 is sent as
                // thirdType 2 and stored again by loginByOpenId.
                loginWithThirdParty(DataUserPreferences.getInstance().getCurrentOpenId(), account.getNickname(),
                        account.getFaceJpg(), 0, DataUserPreferences.getInstance().getLoginType());
            }
        }
    }

    /**
     * 用户名密码登录
     * @param name
     * @param password
     */
    public void loginWithPassword(String name, String password)
    {
        // With no view there is nowhere to show progress or errors, so the login is not attempted.
        if (view == null)
        {
            return;
        }

        // Offline, the error is logged and shown and the method returns before the loading text
        // appears, so nothing is left showing.
        if (!NetworkUtils.isConnected())
        {
            LogUtils.logError(TAG, "没有网络");
            view.showMsg(R.string.login_error_network);
            return;
        }

        view.showLoading(context.getString(R.string.login_ing));

        doPasswordLogin(name, password);
    }

    /**
     * 第三方登录
     * @param openId
     * @param nickname
     * @param face
     * @param sex
     * @param loginType
     */
    public void loginWithThirdParty(String openId, String nickname, String face, int sex, int loginType)
    {
        // Unlike loginWithPassword, this path does no view or network check and shows no loading
        // text before the request.
        doThirdPartyLogin(openId, nickname, face, sex, loginType);
    }

    /**
     * 友盟授权登录
     * @param token
     */
    public void loginWithAuthCode(String token)
    {
        // The token is sent as is; on success the returned password, when non-empty, is stored as
        // well.
        doAuthCodeLogin(token);
    }

    /**
     * Shared failure step of all three logins: clears all push notifications, drops the stored
     * login, then tells the view, so the view sees an already logged-out state.
     */
    private void clearLoginState()
    {
        XGPushManager.cancelAllNotifaction(context);
        DataUserPreferences.getInstance().logout();
        if (view != null)
        {
            view.onLoginFailed();
        }
    }

    /**
     * 用户名密码登录
     * @param name
     * @param password
     */
    private void doPasswordLogin(String name, String password)
    {
        // Both error handlers clear the stored login before the view check, so a failed login logs
        // the user out even when the screen is gone.
        BaseSubscriber<UserEntity> subscriber = new BaseSubscriber<UserEntity>(context, view)
        {
            @Override
            protected void handleCommonException(CommonException e)
            {
                clearLoginState();
                if (view == null)
                {
                    return;
                }

                if (!TextUtils.isEmpty(e.getErrorMsg()))
                {
                    view.showMsg(e.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e)
            {
                clearLoginState();
                if (view == null)
                {
                    return;
                }

                if (!TextUtils.isEmpty(e.getErrorMsg()))
                {
                    view.showMsg(e.getErrorMsg());
                }
            }

            @Override
            public void onResult(UserEntity value)
            {
                if (view == null)
                {
                    return;
                }

                // The account is stored as a mobile login before startSession, so the session
                // setup runs with the new user already saved.
                DataUserPreferences.getInstance().loginByMobile(value.getData());

                startSession(value.getData());
            }
        };

        DataCenter.getInstance().login(name, password)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);

        rxManage.add((Disposable) subscriber);
    }

    /**
     * 第三方登录
     * @param openId
     * @param nickname
     * @param face
     * @param sex
     * @param thirdType
     */
    private void doThirdPartyLogin(final String openId, String nickname, String face, int sex, final int thirdType)
    {
        // openId and thirdType are final because onResult stores them with the account; nickname,
        // face and sex go only into the request.
        BaseSubscriber<UserEntity> subscriber = new BaseSubscriber<UserEntity>(context, view)
        {
            @Override
            protected void handleCommonException(CommonException e)
            {
                clearLoginState();
                if (view == null)
                {
                    return;
                }

                if (!TextUtils.isEmpty(e.getErrorMsg()))
                {
                    view.showMsg(e.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e)
            {
                clearLoginState();

                if (view == null)
                {
                    return;
                }

                if (!TextUtils.isEmpty(e.getErrorMsg()))
                {
                    view.showMsg(e.getErrorMsg());
                }
            }

            @Override
            public void onResult(UserEntity value)
            {
                if (view == null)
                {
                    return;
                }

                DataUserPreferences.getInstance().loginByOpenId(value.getData(), openId, thirdType);

                startSession(value.getData());
            }
        };

        DataCenter.getInstance().loginThirdParty(openId, nickname, face, sex, thirdType)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);

        rxManage.add((Disposable) subscriber);
    }

    private void doAuthCodeLogin(String token)
    {
        BaseSubscriber<UserEntity> subscriber = new BaseSubscriber<UserEntity>(context, view)
        {
            @Override
            protected void handleCommonException(CommonException e)
            {
                clearLoginState();
                if (view == null)
                {
                    return;
                }

                if (!TextUtils.isEmpty(e.getErrorMsg()))
                {
                    view.showMsg(e.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e)
            {
                clearLoginState();
                if (view == null)
                {
                    return;
                }

                if (!TextUtils.isEmpty(e.getErrorMsg()))
                {
                    view.showMsg(e.getErrorMsg());
                }
            }

            @Override
            public void onResult(UserEntity value)
            {
                if (view == null)
                {
                    return;
                }

                // Stored as a mobile login; an empty returned password leads to no
                // setCurrentPassword call.
                DataUserPreferences.getInstance().loginByMobile(value.getData());
                if (!TextUtils.isEmpty(value.getData().getPwd()))
                {
                    DataUserPreferences.getInstance().setCurrentPassword(value.getData().getPwd());
                }

                startSession(value.getData());
            }
        };

        DataCenter.getInstance().umengLogin(token)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);

        rxManage.add((Disposable) subscriber);
    }

    /**
     * Called only from the three login success handlers. Storage init runs on the shared pool and
     * the view hears of success at once, before the IM login finishes; an IM login error is only
     * logged, so the user stays logged in on the app side.
     */
    private void startSession(final UserEntity userEntity)
    {
        ThreadPoolManager.getInstance().execute(new Runnable()
        {
            @Override
            public void run()
            {
                DataCenter.getInstance().initOss();
            }
        });

        if (view != null)
        {
            view.onLoginSuccess();
        }

        // Logs in with the account's user id and TX token; the same pair is reused below for
        // ProfileManager and the live login.
        TUIKit.login(userEntity.getUserId(),userEntity.getTxToken(), new IUIKitCallBack()
        {

            @Override
            public void onError(String module, int errCode, String errMsg)
            {
                LogUtils.logInfo(TAG, "imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
            }

            @Override
            public void onSuccess(Object data)
            {
                // Offline push is enabled with one message sound for both one-to-one and group
                // chats; the URI joins the package name with the numeric id of the raw resource.
                TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
                settings.setEnabled(true);
                settings.setC2cMsgRemindSound(Uri.parse("android.resource://com.peltavan.android.full.user/" + R.raw.msg_tip));
                settings.setGroupMsgRemindSound(Uri.parse("android.resource://com.peltavan.android.full.user/" + R.raw.msg_tip));
                TIMManager.getInstance().setOfflinePushSettings(settings);

                // 加载会话
                ConversationManagerKit.getInstance().loadConversation(null);
                // 初始化
                UserModel userModel = new UserModel();
                userModel.userId = userEntity.getUserId();
                userModel.userSig = userEntity.getTxToken();
                ProfileManager.getInstance().setUserModel(userModel);

                // AVCallManager gets the application context from App, not the login activity.
                AVCallManager.getInstance().init(App.getContext());
                TUIKitImpl.loginTUIKitLive(TUIKitConfigs.getConfigs().getGeneralConfig().getSDKAppId(),userEntity.getUserId(), userEntity.getTxToken());
                // Quitting the chat room runs before joining, both on one single-thread executor,
                // so the join starts only after the quit has finished.
                ExecutorService chatRoomExecutor = Executors.newSingleThreadExecutor();
                new QuitChatRoomAsyTask().executeOnExecutor(chatRoomExecutor);
                new JoinChatRoomAsyTask().executeOnExecutor(chatRoomExecutor);
                // shutdown still lets both queued tasks run but refuses new ones, so the
                // executor's thread ends after the join task.
                chatRoomExecutor.shutdown();
                // The broadcast goes out right after the tasks are queued, without waiting for
                // them to finish.
                App.getContext().sendBroadcast(new Intent("ACTION_PUSH_TPUSH_TOKEN"));
            }
        });
    }
}
