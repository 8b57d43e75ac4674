/*
 * Hosts a SuperPlayerView for one short video and reacts to its callbacks. The activity hands a
 * VideoModel either straight to playVideo or through pendingVideoModel, which onResume plays once
 * and clears. canShowControl is applied in onCreateView and again in playVideo. It decides between
 * full playback that loops at the end and a trial that onPlayProgress cuts off. The lifecycle
 * methods pause, resume and release the player, except that a player switched to floating mode
 * keeps running outside the page.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;
import com.tencent.superplayer.SuperPlayerDef;
import com.tencent.superplayer.SuperPlayerModel;
import com.tencent.superplayer.SuperPlayerVideoId;
import com.tencent.superplayer.SuperPlayerView;
import com.tencent.superplayer.model.entity.VideoModel;
import com.tencent.superplayer.ui.player.WindowPlayer;

import java.util.ArrayList;

/**
 * One page of ExpertShotVideoDetailActivity's vertical pager: a player with the video's cover over
 * it until playback starts. A model handed in before the page is resumed waits in
 * pendingVideoModel. Without controls the video is a trial that stops after 180 seconds and offers
 * the purchase.
 */
public class ShotVideoFragment extends Fragment implements SuperPlayerView.OnSuperPlayerViewCallback,
        WindowPlayer.OnWindowPlayerCallback {
    public SuperPlayerView playerView;
    public ImageView coverImage;
    public VideoCourse video;
    public VideoModel pendingVideoModel;
    /**
     * Set this before onCreateView or playVideo for it to take effect, since both copy it into the
     * player.
     */
    public boolean canShowControl = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shot_video_fragment, container, false);
        playerView = view.findViewById(R.id.video_play);
        coverImage = view.findViewById(R.id.iv_cover);
        playerView.setPlayerViewCallback(this);
        playerView.setOnWindowPlayerCallback(this);
        playerView.setCanShowControl(canShowControl);
        return view;
    }

    /** Plays the model's URL, or its file id when it has no URL. */
    public void playVideo(VideoModel videoModel) {
        // playVideo needs playerView, so it may only run after onCreateView.
        SuperPlayerModel model = new SuperPlayerModel();
        model.appId = videoModel.appid;
        // A URL wins over a file id; with neither, the model carries only the appId.
        if (!TextUtils.isEmpty(videoModel.videoURL)) {
            model.title = videoModel.title;
            model.url = videoModel.videoURL;
            // In this branch multiURLs is never null, even when the source has no alternative
            // URLs.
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
        playerView.setCanShowControl(canShowControl);
        playerView.playWithModel(model);
    }

    public void onBack() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing after playing stops a later resume from restarting the same video.
        if (pendingVideoModel != null) {
            playVideo(pendingVideoModel);
            pendingVideoModel = null;
        } else if (playerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            playerView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A floating player keeps playing while the page is in the background.
        if (playerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            playerView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released on every view teardown, but it is reset only when not floating.
        playerView.release();
        if (playerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            playerView.resetPlayer();
        }
    }

    @Override
    public void onPlaying() {
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayProgress(long current, long duration) {
        // This check comes first and returns, so a stopped trial never reaches the loop restart
        // below. current is compared to 180 in the units the player reports.
        if (!canShowControl && current >= 180) {
            playerView.stopPlay();
            if (getActivity() instanceof ExpertShotVideoDetailActivity) {
                ((ExpertShotVideoDetailActivity) getActivity()).showBuyDialog();
            }
            return;
        }
        // Reaching the full duration restarts playback, which loops the video; a zero duration is
        // skipped.
        if (duration > 0 && current == duration) {
            playerView.onReStart();
        }
    }

    @Override
    public void onClickSmallReturnBtn() {
        // The small back button turns a playing video into a floating window instead of leaving
        // the page.
        if (playerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
            playerView.switchPlayMode(SuperPlayerDef.PlayerMode.FLOAT);
            return;
        }
        playerView.resetPlayer();
        onBack();
    }

    @Override
    public void onClickFloatCloseBtn() {
        playerView.resetPlayer();
        onBack();
    }

    @Override
    public void onStartFloatWindowPlay() {
        // Sending the home intent puts the app in the background so the floating window plays over
        // other apps.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    /**
     * Left empty because the interfaces require these callbacks and this page takes no action on
     * them.
     */
    @Override
    public void onStartFullScreenPlay() {
    }

    @Override
    public void onStopFullScreenPlay() {
    }

    @Override
    public void onDoubleTap() {
    }

    @Override
    public void onLeftSlip() {
    }

    @Override
    public void onDownSlip() {
    }

    @Override
    public void onUpSlip() {
    }

    @Override
    public void hindControl() {
    }

    @Override
    public void showControl() {
    }

    @Override
    public void onShowCacheListClick() {
    }
}
