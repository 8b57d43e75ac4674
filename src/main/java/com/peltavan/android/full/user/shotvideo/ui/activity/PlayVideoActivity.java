/*
 * Plays one video passed in through intent extras, using the SuperPlayerView from the superplayer
 * library. launch packs the URL and file id into an Intent and sends it through a PendingIntent
 * from the application context. initBundleData reads them back and finishes the screen when the
 * URL is empty, and initView turns them into a SuperPlayerModel and starts playback. The lifecycle
 * methods pause, resume and release the player, leaving a float-mode player alone on pause and
 * switching it back to window mode on resume. The player's callbacks finish the activity, send the
 * user home for float play, or restart playback at the end.
 */
package com.peltavan.android.full.user.shotvideo.ui.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.superplayer.SuperPlayerDef;
import com.tencent.superplayer.SuperPlayerModel;
import com.tencent.superplayer.SuperPlayerVideoId;
import com.tencent.superplayer.SuperPlayerView;
import com.tencent.superplayer.model.entity.VideoModel;
import com.tencent.superplayer.ui.player.WindowPlayer;

import java.util.ArrayList;

import unnamed.LoginSession;
import unnamed.NotchHelper;
import unnamed.SystemBarsHelper;

/**
 * 功能：视频播放
 */
public class PlayVideoActivity extends BaseActivity implements SuperPlayerView.OnSuperPlayerViewCallback,
		WindowPlayer.OnWindowPlayerCallback {

	public static final String EXTRA_VIDEO_URL = "VIDEO_URL_" + PlayVideoActivity.class.getName();
	public static final String EXTRA_FILE_ID = "FILE_ID_" + PlayVideoActivity.class.getName();
	public final boolean fullAccess = true;

	public String videoUrl;
	public String fileId;
	public SuperPlayerView playerView;

	/**
	 * An empty or null URL returns without launching, so the activity is only started with
	 * something to play; fileId may be null. The intent is built on App.instance rather than an
	 * Activity, which is why FLAG_ACTIVITY_NEW_TASK is set, and REORDER_TO_FRONT brings an
	 * existing instance forward instead of stacking a new one.
	 */
	public static void launch(String videoUrl, String fileId) {
		if (TextUtils.isEmpty(videoUrl)) {
			return;
		}
		Intent intent = new Intent(App.instance, PlayVideoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra(EXTRA_VIDEO_URL, videoUrl);
		intent.putExtra(EXTRA_FILE_ID, fileId);
		PendingIntent pending;
		// From Android 12 (API 31) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
		// is added there; FLAG_UPDATE_CURRENT writes the new URL and file id into a matching
		// pending intent that already exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			pending = PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
			pending = PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		}
		// send throws CanceledException if the pending intent was cancelled; the exception is
		// caught here and the activity is then not started.
		try {
			pending.send();
		} catch (PendingIntent.CanceledException e) {
			String message = e.getMessage();
			TextUtils.isEmpty(message);
		}
	}

	@Override
	public final boolean getStatusLight() {
		return false;
	}

	@Override
	public final int getStatusColor() {
		return getResources().getColor(R.color.black);
	}

	@Override
	public final void initBundleData() {
		super.initBundleData();
		videoUrl = getIntent().getStringExtra(EXTRA_VIDEO_URL);
		String pathMessage = "path2:" + videoUrl;
		TextUtils.isEmpty(pathMessage);
		fileId = getIntent().getStringExtra(EXTRA_FILE_ID);
		// With no URL there is nothing to play, so the activity finishes and shows a toast;
		// initView checks the same condition before touching the player.
		if(TextUtils.isEmpty(videoUrl)){
			finish();
			showMsg(R.string.invalid_data_toast);
		}
	}

	@Override
	public final void initView() {
		setContentView(R.layout.play_video_activity);
		playerView = findViewById(R.id.video_play);
		// The callbacks are registered before the URL check, so the player reports back even when
		// no model is played.
		playerView.setPlayerViewCallback(this);
		playerView.setOnWindowPlayerCallback(this);
		if (TextUtils.isEmpty(videoUrl)) {
			return;
		}
		// The VideoModel is filled only to be converted into a SuperPlayerModel below; the file id
		// doubles as pSign.
		VideoModel videoModel = new VideoModel();
		videoModel.title = "";
		videoModel.videoURL = videoUrl;
		videoModel.fileid = fileId;
		videoModel.pSign = fileId;
		videoModel.appid = LoginSession.getInstance().getAppId();
		SuperPlayerModel model = new SuperPlayerModel();
		model.appId = videoModel.appid;
		// A non-empty URL takes precedence over the file id. multiURLs is always created, and it
		// is filled only when multiVideoURLs is present.
		if (!TextUtils.isEmpty(videoModel.videoURL)) {
			model.title = videoModel.title;
			model.url = videoModel.videoURL;
			model.multiURLs = new ArrayList<>();
			if (videoModel.multiVideoURLs != null) {
				for (VideoModel.VideoPlayerURL videoURL : videoModel.multiVideoURLs) {
					model.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(videoURL.url, videoURL.title));
				}
			}
		} else if (!TextUtils.isEmpty(videoModel.fileid)) {
			model.videoId = new SuperPlayerVideoId();
			model.videoId.fileId = videoModel.fileid;
			model.videoId.pSign = videoModel.pSign;
		}
		playerView.playWithModelNeedLicence(model);
	}

	@Override
	public final boolean shouldForcePortrait() {
		return false;
	}

	@Override
	public final void onPause() {
		super.onPause();
		String stateMessage = "onPause state :" + playerView.getPlayerState();
		TextUtils.isEmpty(stateMessage);
		// In float mode the player is not paused together with the activity.
		if (playerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
			playerView.onPause();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Only a player that has started, playing or paused, is resumed, and a float-mode player
		// is brought back into the activity's window.
		if (playerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING
				|| playerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
			String stateMessage = "onResume state :" + playerView.getPlayerState();
			TextUtils.isEmpty(stateMessage);
			playerView.onResume();
			if (playerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
				playerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
			}
		}
		// Fullscreen playback hides the title, the action bar and the system bars.
		if (playerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
			//全屏
			try {
				requestWindowFeature(Window.FEATURE_NO_TITLE);
			} catch (AndroidRuntimeException ignored) {
				// The content view is already set; the action bar is hidden below instead.
			}
			if (getSupportActionBar() != null) {
				getSupportActionBar().hide();
			}
			// API 30 and later hide the bars through WindowInsetsController; older releases use
			// the system UI flags, where IMMERSIVE_STICKY lets the bars reappear briefly on a
			// swipe.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				WindowInsetsController controller = getWindow().getInsetsController();
				if (controller != null) {
					controller.hide(WindowInsets.Type.systemBars());
					SystemBarsHelper.setSwipeBarsBehavior(controller);
				}
			} else {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
						View.SYSTEM_UI_FLAG_FULLSCREEN |
						View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
						View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			}
			// On notched screens the window attributes are read, changed by NotchHelper from API
			// 28 on, and written back, since edits to the copy only take effect through
			// setAttributes.
			if (ScreenUtil.hasNotchScreen(this)) {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
					NotchHelper.applyShortEdges(lp);
				}
				getWindow().setAttributes(lp);
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		playerView.release();
		if (playerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
			playerView.resetPlayer();
		}
	}

	@Override
	public final void onStartFullScreenPlay() {

	}

	@Override
	public final void onStopFullScreenPlay() {

	}

	@Override
	public final void onClickFloatCloseBtn() {
		// Closing the floating window stops playback by resetting the player, then closes the
		// screen.
		playerView.resetPlayer();
		finish();
	}

	@Override
	public final void onClickSmallReturnBtn() {
		// Back from the small window while playing moves playback into float mode instead of
		// closing. In any other state the player is reset and the activity finishes.
		if (playerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
			playerView.switchPlayMode(SuperPlayerDef.PlayerMode.FLOAT);
			return;
		}
		playerView.resetPlayer();
		finish();
	}

	@Override
	public final void onStartFloatWindowPlay() {
		// Float play launches the home screen, which moves this activity into the background.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);
	}

	@Override
	public final void onDoubleTap() {
	}

	@Override
	public final void onLeftSlip() {
	}

	@Override
	public final void onDownSlip() {
	}

	@Override
	public final void onUpSlip() {
	}

	@Override
	public final void hindControl() {
	}

	@Override
	public final void showControl() {
	}

	@Override
	public final void onShowCacheListClick() {
	}

	@Override
	public final void onPlayProgress(long playerPosition, long total) {
		// A total of 0, an unknown duration, skips both checks. When the position reaches the
		// total, for example 95 of 95, playback has ended and is restarted.
		if (total > 0) {
			if (!fullAccess && playerPosition >= 180) {
				playerView.stopPlay();
				return;
			}
			if (playerPosition == total) {
				playerView.onReStart();
			}
		}
	}

	@Override
	public final void onPlayEnd() {

	}

	@Override
	public final void onPlaying() {

	}

	@Override
	public final void onError(int errCode) {

	}

}
