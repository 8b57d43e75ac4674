/*
 * Receives the result of the push registration started by SetRegistrationCallback and builds a
 * status message: the data on success, the error code and description on failure. Neither outcome
 * changes state or retries.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.qcloud.tim.push.TIMPushCallback;

import java.util.concurrent.ThreadPoolExecutor;

public final class RegisterPushCallback extends TIMPushCallback {
	@Override
	public final void onSuccess(Object data) {
		LoginSession current = LoginSession.instance;
		String message = "registerPush onSuccess:" + data;
		ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
		TextUtils.isEmpty(message);
	}

	@Override
	public final void onError(int code, String desc, Object data) {
		LoginSession current = LoginSession.instance;
		String message = "registerPush errorCode = " + code + ", errorInfo = " + desc;
		ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
		TextUtils.isEmpty(message);
	}
}
