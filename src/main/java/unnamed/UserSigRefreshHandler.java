package unnamed;

import com.tencent.qcloud.tim.uikit.TUIKit;

import io.reactivex.functions.Consumer;

/**
 * ImLoginCallback's answer to an expired usersig (70001): the user's own info carries a fresh
 * usersig, which is stored as the current IM token and used for one more IM login.
 */
public final class UserSigRefreshHandler implements Consumer<UserInfo> {
    public final LoginSession loginState;
    public final UserInfo userInfo;

    public UserSigRefreshHandler(LoginSession loginState, UserInfo userInfo) {
        this.loginState = loginState;
        this.userInfo = userInfo;
    }

    @Override
    public void accept(UserInfo result) {
        UserInfo fresh = result.getData() != null ? result.getData() : result;
        String userSig = fresh.getTxtoken();
        userInfo.setTxtoken(userSig);
        loginState.prefsFor("CurrentTxToken").edit().putString("CurrentTxToken", userSig).apply();
        TUIKit.login(userInfo.getUserId(), userSig, new ImLoginCallback(loginState, userInfo));
    }
}
