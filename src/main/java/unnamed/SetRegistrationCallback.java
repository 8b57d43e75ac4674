/*
 * Second step of push setup after IM login, set up as the callback for the registration ID that
 * ImLoginCallback sets. Once the ID is accepted, it registers push for the application with
 * SDK_APP_ID and hands the result to RegisterPushCallback. A failure only builds a message with
 * the error code and description, with no retry, so push registration does not happen.
 */
package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.publics.base.App;
import com.tencent.qcloud.tim.push.TIMPushCallback;
import com.tencent.qcloud.tim.push.TIMPushManager;

import java.util.concurrent.ThreadPoolExecutor;

public final class SetRegistrationCallback extends TIMPushCallback {
	// IM SDKAppID used for push registration.
	private static final int SDK_APP_ID = 0;

	@Override
	public final void onSuccess(Object data) {
		LoginSession current = LoginSession.instance;
		ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
		TextUtils.isEmpty("setRegistrationID onSuccess");
		// Registration is chained here, so it starts only after setRegistrationID succeeds.
		TIMPushManager.getInstance().registerPush(App.instance, SDK_APP_ID,
				null, new RegisterPushCallback());
	}

	@Override
	public final void onError(int code, String desc, Object data) {
		LoginSession current = LoginSession.instance;
		String message = "setRegistrationID errorCode = " + code + ", errorInfo = " + desc;
		ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
		TextUtils.isEmpty(message);
	}
}
