/*
 * Plays one expert short video in a SuperPlayerView and forwards player gestures, fullscreen
 * changes and control visibility to the hosting ExpertShotVideoDetailActivity, which every
 * forwarding cast assumes is the host. playShotVideo must be called after the view is created; it
 * records the entity and starts playback from its video URL. onPlayProgress enforces a trial
 * cutoff when controls are disabled and, at the end of the video, either reports completion to the
 * activity or restarts playback. Lifecycle callbacks pause, resume and release the player, and
 * keep it alive while it runs in floating mode.
 */
package com.peltavan.android.full.user.shotvideo.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseFragment;
import com.peltavan.android.full.user.shotvideo.entity.BaseShotVideoEntity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;
import com.tencent.superplayer.SuperPlayerDef;
import com.tencent.superplayer.SuperPlayerModel;
import com.tencent.superplayer.SuperPlayerVideoId;
import com.tencent.superplayer.SuperPlayerView;
import com.tencent.superplayer.model.entity.VideoModel;
import com.tencent.superplayer.ui.player.WindowPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 专家短视频播放详情
 */
public class ExpertShotVideoDetailFragment extends BaseFragment implements SuperPlayerView.OnSuperPlayerViewCallback, WindowPlayer.OnWindowPlayerCallback {
    /**
     * Class name used as the log tag for player state messages.
     */
    public static final String TAG = ExpertShotVideoDetailFragment.class.getName();

    private SuperPlayerView playerView;
    /**
     * Set by playShotVideo and read by onLeftSlip, which needs it to be non-null.
     */
    private BaseShotVideoEntity shotVideoEntity;
    /**
     * 是否可以显示控制面板
     */
    private boolean canShowControl = true;

    @Override
    protected void baseInit(View contentView) {
        // Both callbacks are registered here, so gesture and window events reach this fragment
        // only after baseInit runs.
        playerView = contentView.findViewById(R.id.video_play);
        playerView.setPlayerViewCallback(this);
        playerView.setOnWindowPlayerCallback(this);
    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.expert_shot_video_detail_item, viewGroup, false);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClickSmallReturnBtn() {
        handleSmallReturn();
    }

    @Override
    public void onClickFloatCloseBtn() {
        playerView.resetPlayer();
        onBack();
    }

    @Override
    public void onStartFloatWindowPlay() {
        // Sends the user to the home screen in a new task, moving this app to the background while
        // the floating window plays.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    // 全屏\取消全屏播放
    @Override
    public void onStartFullScreenPlay() {
        if (getActivity() != null) {
            ((ExpertShotVideoDetailActivity) getActivity()).onStartFullScreenPlay();
        }
    }

    @Override
    public void onStopFullScreenPlay() {
        if (getActivity() != null) {
            ((ExpertShotVideoDetailActivity) getActivity()).onStopFullScreenPlay();
        }
    }

    @Override
    public void onBack() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showControl() {
        if (getActivity() != null) {
            ((ExpertShotVideoDetailActivity) getActivity()).showControl();
        }
    }

    @Override
    public void hindControl() {
        if (getActivity() != null) {
            ((ExpertShotVideoDetailActivity) getActivity()).hindControl();
        }
    }

    @Override
    public void onDoubleTap() {
        if (getActivity() == null) {
            return ;
        }
        ((ExpertShotVideoDetailActivity) getActivity()).handleDoubleTap();
    }

    /**
     * 手指向左滑动
     */
    @Override
    public void onLeftSlip() {
        // Swipes are ignored when the expert has one video or none; shotVideoEntity must already
        // be set by playShotVideo.
        if (shotVideoEntity.getVideoCount() <= 1L) {
            return ;
        }
        if (getActivity() != null) {
            ((ExpertShotVideoDetailActivity) getActivity()).onLeftSlip();
        }
    }

    /**
     * 手指向下滑动
     */
    @Override
    public void onDownSlip() {
        if (getActivity() == null) {
            return ;
        }
    }

    /**
     * 手指向上滑动
     */
    @Override
    public void onUpSlip() {
        if (getActivity() == null) {
            return ;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause state :" + playerView.getPlayerState());
        // In floating mode the player is left running, so playback continues while the fragment is
        // paused.
        if (playerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            playerView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a playing or paused player is resumed, and a floating one is switched back into the
        // window on return.
        if (playerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING
                || playerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            Log.i(TAG, "onResume state :" + playerView.getPlayerState());
            playerView.onResume();
            if (playerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                playerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }
        // Fullscreen flags are reapplied on resume. On API 19 and above, the status and navigation
        // bars are hidden in sticky immersive mode, which hides them again after a swipe reveals
        // them.
        if (playerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            View view = null;
            if (getActivity() != null) {
                view = getActivity().getWindow().getDecorView();
            }
            if (view == null) {
                return;
            }
            //通过给DecorView 添加 flag，实现全屏显示
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                view.setSystemUiVisibility(View.GONE);
            }else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                view.setSystemUiVisibility(uiOptions);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView state :" + playerView.getPlayerState());

        // The player is released every time, but reset only outside floating mode.
        playerView.release();
        if (playerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            playerView.resetPlayer();
        }
    }

    /**
     * Builds a SuperPlayerModel from a VideoModel. A non-empty videoURL wins, and its
     * multiVideoURLs become multiURLs; otherwise a non-empty fileid is used with its pSign. When
     * both are empty, the model carries only appId.
     */
    private void playVideoModel(VideoModel videoModel) {
        SuperPlayerModel model = new SuperPlayerModel();
        model.appId = videoModel.appid;
        if (!TextUtils.isEmpty(videoModel.videoURL)) {
            model.title = videoModel.title;
            model.url = videoModel.videoURL;
            model.multiURLs = new ArrayList<>();
            List<VideoModel.VideoPlayerURL> multiVideoURLs = videoModel.multiVideoURLs;
            if (multiVideoURLs != null) {
                for (VideoModel.VideoPlayerURL videoURL : multiVideoURLs) {
                    model.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(videoURL.url, videoURL.title));
                }
            }
        } else if (!TextUtils.isEmpty(videoModel.fileid)) {
            SuperPlayerVideoId videoId = new SuperPlayerVideoId();
            model.videoId = videoId;
            videoId.fileId = videoModel.fileid;
            videoId.pSign = videoModel.pSign;
        }
        playerView.playWithModel(model);
    }

    private void handleSmallReturn() {
        // While playing, the small return button shrinks playback into floating mode instead of
        // leaving; in any other state the player is reset and the activity finishes.
        if (playerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
            playerView.switchPlayMode(SuperPlayerDef.PlayerMode.FLOAT);
        } else {
            playerView.resetPlayer();
            onBack();
        }
    }

    // 播放进度回调
    @Override
    public void onPlayProgress(long currentProgress, long duration) {
        // A duration of 0 or below skips both the trial check and the end-of-video check.
        if (duration > 0) {
            // With controls disabled, reaching 180 stops playback and tells the activity the trial
            // ended; the end-of-video check is skipped for that call.
            if (!canShowControl && currentProgress >= 180) {// 3分钟
                playerView.stopPlay();
                if (getActivity() != null) {
                    ((ExpertShotVideoDetailActivity) getActivity()).onTrialTimeout();
                }
                return;
            }

            // Only an exact match of progress and duration counts as the end. A visible tip view
            // hands completion to the activity; otherwise the video restarts.
            if (currentProgress == duration) {
                if (getActivity() != null && ((ExpertShotVideoDetailActivity) getActivity()).getTipView() != null
                                        && ((ExpertShotVideoDetailActivity) getActivity()).getTipView().getVisibility() == View.VISIBLE) {
                    ((ExpertShotVideoDetailActivity) getActivity()).onVideoComplete();
                } else {
                    playerView.onReStart();
                }
            }
        }
    }

    public void playShotVideo(BaseShotVideoEntity shotVideoEntity) {
        this.shotVideoEntity = shotVideoEntity;
        // The entity is stored even when null, but playback starts only when there is an entity
        // and an attached activity.
        if (shotVideoEntity != null && getActivity() != null) {
            VideoModel videoModel = new VideoModel();
            videoModel.title = "";
            videoModel.videoURL = this.shotVideoEntity.getVideoUrl();
            videoModel.appid = 0;// 腾讯视频appId（占位）

            playVideoModel(videoModel);
        }
    }

    /**
     * 设置是否能展示操作控制条
     */
    public void setControlEnabled(boolean canShowControl) {
        // Before baseInit assigns playerView, the call is dropped and canShowControl keeps its
        // previous value, so no trial cutoff applies.
        if (playerView == null) {
            return ;
        }
        this.canShowControl = canShowControl;
        playerView.setCanShowControl(canShowControl);
    }
}
