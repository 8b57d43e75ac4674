/*
 * Handles the outcome of an IM SDK login for one user. On success it reloads conversations, sets
 * the user's push registration ID, logs into the live module, starts the chat-room quit and join
 * tasks, and posts page and login events to the shared event channel. On failure it retries once
 * for code 6013 after reinitialising push, and once for code 70001 after fetching a new token from
 * the user-info request. Any other failure posts a login event so the app goes on without IM.
 * Retry counters live in the LoginSession passed to each new callback, so they carry across
 * retries.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Flowable;

import android.content.Intent;
import android.text.TextUtils;

import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.asy.JoinChatRoomAsyTask;
import com.peltavan.android.full.user.publics.asy.QuitChatRoomAsyTask;
import com.peltavan.android.full.user.publics.base.App;
import com.tencent.qcloud.tim.push.TIMPushManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public final class ImLoginCallback implements IUIKitCallBack {

	public final UserInfo userInfo;
	public final LoginSession loginState;

	public ImLoginCallback(LoginSession loginState, UserInfo userInfo) {
		this.loginState = loginState;
		this.userInfo = userInfo;
	}

	@Override
	public final void onSuccess(Object data) {
		LoginSession current = LoginSession.instance;
		ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
		TextUtils.isEmpty("imLogin Success!");
		// Existing conversation data is destroyed before loading it again for the signed-in user.
		ConversationManagerKit.getInstance().destroyConversation();
		ConversationManagerKit.getInstance().loadConversation(null, true);

		// Push setup continues in SetRegistrationCallback, which registers push only after the
		// registration ID is accepted.
		TIMPushManager.getInstance().setRegistrationID(userInfo.getUserId(),
				new SetRegistrationCallback());
		TUIKitImpl.loginTUIKitLive(TUIKitConfigs.getConfigs().getGeneralConfig().getSDKAppId(),
				userInfo.getUserId(), userInfo.getTxtoken());

		// Each task gets its own new cached pool; quit is submitted before join, but the two may
		// run at the same time.
		new QuitChatRoomAsyTask().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
		new JoinChatRoomAsyTask().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
		App.instance.sendBroadcast(new Intent("ACTION_PUSH_TPUSH_TOKEN"));

		kotlinx.coroutines.flow.MutableSharedFlow<Object> bus = FlowLaunchersKt.eventChannel;
		MainEvent pageEvent = new MainEvent(MainActivity.currentTabIndex);
		// tryEmit does not suspend; it returns false when the shared flow cannot take the event at
		// that moment.
		bus.tryEmit(pageEvent);
		bus.tryEmit(new LoginEvent());

		VipCountdown.fetchRemoteInfo();

		AppRouter.getInstance().openOfflineMessage();
	}

	@Override
	public final void onError(String module, int code, String desc) {
		final UserInfo info = userInfo;
		final LoginSession state = loginState;
		LoginSession current = LoginSession.instance;
		String message = "imLogin errorCode = " + code + ", errorInfo = " + desc;
		ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
		TextUtils.isEmpty(message);

		// Example: the first 6013 finds retryCount 0, raises it to 1 and logs in again; a second
		// 6013 fails this test and falls through to the last branch.
		if (code == 6013 && state.retryCount < 1) {
			TextUtils.isEmpty(("" + (state.retryCount + 1)) + "");
			state.retryCount++;
			App.instance.initPush();
			TUIKit.login(info.getUserId(), info.getTxtoken(), new ImLoginCallback(state, info));
			return;
		}
		// 70001 uses retryDelay as its own once-only counter, separate from the 6013 counter.
		if (code == 70001 && state.retryDelay < 1) {
			TextUtils.isEmpty("imLogin 70001 UserSig过期，换签重试");
			state.retryDelay++;
			GeiliApi.getInstance();
			// The user-info request runs on the io scheduler, and its result is handled on the
			// main thread.
			Flowable call = GeiliApi.getMyInfo()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread());
			// A fresh signature from the user's info signs in again; without one the app goes on.
			call.subscribe(answer -> {
				info.setTxtoken(((UserInfo) answer).getTxtoken());
				TUIKit.login(info.getUserId(), info.getTxtoken(), new ImLoginCallback(state, info));
			}, error -> FlowLaunchersKt.eventChannel.tryEmit(new LoginEvent()));
			return;
		}
		TextUtils.isEmpty("imLogin failed, code=" + code + ", 保持登录状态，IM功能暂不可用，放行进入首页");
		// Any other code, or a repeated one, still posts a LoginEvent, so the login flow goes on
		// with IM unavailable.
		FlowLaunchersKt.eventChannel.tryEmit(new LoginEvent());
	}
}
