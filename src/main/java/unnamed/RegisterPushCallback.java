package unnamed;

import android.text.TextUtils;

import com.tencent.qcloud.tim.push.TIMPushCallback;

import java.util.concurrent.ThreadPoolExecutor;

public final class RegisterPushCallback extends TIMPushCallback {
	@Override
	public final void onSuccess(Object data) {
		LoginSession current = LoginSession.INSTANCE;
		String message = "registerPush onSuccess:" + data;
		ThreadPoolExecutor logExecutor = AppLog.EXECUTOR;
		TextUtils.isEmpty(message);
	}

	@Override
	public final void onError(int code, String desc, Object data) {
		LoginSession current = LoginSession.INSTANCE;
		String message = Texts.concat(code, "registerPush errorCode = ", ", errorInfo = ", desc);
		ThreadPoolExecutor logExecutor = AppLog.EXECUTOR;
		TextUtils.isEmpty(message);
	}
}
