package unnamed;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The login screens' requests: the SMS code, the login by phone and code, and the login with a
 * WeChat or QQ account. A login the server accepts is handed to LoginSession, whose IM login
 * posts the LoginEvent that takes the screens on; a refused one comes back as a message.
 */
public class LoginViewModel extends BaseViewModel {
    /** True once the server has sent a code; false when it refused. */
    public final MutableLiveData<Boolean> codeSendResult = new MutableLiveData<>();
    /** The server's message when a WeChat login was refused. */
    public final MutableLiveData<String> weixinLoginResult = new MutableLiveData<>();
    /** The server's message when a QQ login was refused. */
    public final MutableLiveData<String> qqLoginResult = new MutableLiveData<>();
    /** The server's message when a WeChat authorisation could not be used. */
    public final MutableLiveData<String> weixinAuthResult = new MutableLiveData<>();
    /** The message to show when a login by phone was refused. */
    public final MutableLiveData<String> languageResult = new MutableLiveData<>();

    public LoginViewModel(Application application) {
        super(application);
    }

    /** Logs in with the phone number and the SMS code the server sent to it. */
    public void login(String phone, String code) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            return;
        }
        long time = System.currentTimeMillis();
        TreeMap<String, Object> params = MapSupport.signedMap(time);
        params.put("mobile", phone);
        params.put("code", code);
        String pwd = StringHelper.randomNumericString();
        params.put("pwd", pwd);
        params.put("md5check", HashUtil.md5(pwd + "<sign-salt>"));
        String url = FlavorUtil.isExpert() ? "https://api.mindcare.example/cgibinv5/zjlogin"
                : "https://api.mindcare.example/cgibinv5/login";
        send(GeiliApi.wrapFlowable(GeiliApi.apiService.login(url, params)), languageResult);
    }

    /** Logs in with a WeChat (type 3) or QQ (type 1) account that the sign-in SDK returned. */
    public void thirdPartyLogin(int type, String openId, String avatar, String nickname, String unionId) {
        long time = System.currentTimeMillis();
        TreeMap<String, Object> params = MapSupport.signedMap(time);
        params.put("openid", openId);
        if (!TextUtils.isEmpty(unionId)) {
            params.put("unionid", unionId);
        }
        if (!TextUtils.isEmpty(avatar)) {
            params.put("faceurl", avatar);
        }
        params.put("nickname", nickname);
        String code = StringHelper.randomNumericString();
        params.put("code", code);
        params.put("md5check", HashUtil.md5(code + openId + "<sign-salt>" + time));
        String path = type == 1 ? "qqlogin" : FlavorUtil.isExpert() ? "zjweixinlogin" : "weixinlogin";
        send(GeiliApi.wrapFlowable(GeiliApi.apiService.login("https://api.mindcare.example/cgibinv5/" + path, params)),
                type == 1 ? qqLoginResult : weixinLoginResult);
    }

    private void send(io.reactivex.Flowable<Object> request, MutableLiveData<String> refused) {
        Disposable disposable = request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> LoginSession.getInstance().onLogin(((UserInfo) answer).getData()),
                        error -> refused.setValue(error.getMessage()));
        disposables.add(disposable);
    }
}
