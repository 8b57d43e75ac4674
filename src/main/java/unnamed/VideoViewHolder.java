/*
 * Preview page holder that plays one video item inside the page's own layout. The constructor
 * builds a player view with a texture surface and a controller overlay, and adds both to the item
 * root. onAttached creates the MediaPlayer and its listeners. The play button's first tap sets the
 * data source, and the prepared listener starts playback. Completion and errors return the page to
 * its cover state through resetView, and onDetached releases the player. While playing, the
 * controller fades in and hides after 3 seconds through tasks on handler.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltavan.android.full.user.R;

public final class VideoViewHolder extends BaseHolder {

    public final ImageView playButton;

    public final VideoPlayerView player;

    public final VideoControllerView controller;

    public final ProgressBar progressBar;

    /**
     * Carries only HideControllerTask posts, so removeCallbacksAndMessages(null) can clear it
     * wholesale.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * True from the first play tap until resetView. It decides whether a play tap sets the source
     * or toggles pause and resume.
     */
    public boolean started = false;

    public VideoViewHolder(@NonNull View itemView) {
        super(itemView);
        playButton = itemView.findViewById(R.id.iv_play_video);
        progressBar = itemView.findViewById(R.id.progress);
        Context context = itemView.getContext();
        VideoPlayerView playerView = new VideoPlayerView(context);
        playerView.displayMode = 0;
        VideoTextureView textureView = new VideoTextureView(playerView.getContext());
        textureView.videoWidth = 0;
        textureView.videoHeight = 0;
        textureView.videoRotation = 0;
        playerView.textureView = textureView;
        // The texture view spans the width, wraps its height and sits centered inside the player.
        FrameLayout.LayoutParams textureParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textureParams.gravity = Gravity.CENTER;
        playerView.textureView.setLayoutParams(textureParams);
        playerView.addView(playerView.textureView);
        player = playerView;
        Context controllerContext = itemView.getContext();
        VideoControllerView controllerView = new VideoControllerView(controllerContext);
        controllerView.setBackgroundResource(R.drawable.ps_video_controller_bg);
        FrameLayout.LayoutParams controllerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps the controller 48 dp above the bottom and 15 dp in from each side.
        controllerParams.bottomMargin = DensityUtils.dpToPx(controllerContext, 48.0F);
        controllerParams.leftMargin = DensityUtils.dpToPx(controllerContext, 15.0F);
        controllerParams.rightMargin = DensityUtils.dpToPx(controllerContext, 15.0F);
        controllerParams.gravity = Gravity.BOTTOM;
        controllerView.setLayoutParams(controllerParams);
        controller = controllerView;
        // The item layout root must be a ViewGroup, or this cast throws.
        ViewGroup root = (ViewGroup) itemView;
        // A view can have only one parent, and addView throws if the child is still attached
        // elsewhere.
        ViewParent parent = player.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(player);
        }
        // Index 0 places the player behind the children already in the layout. The controller is
        // added last, so it draws above everything.
        root.addView(player, 0);
        root.addView(controller);
    }

    @Override
    public void bindData(MediaItem data, int position) {
        super.bindData(data, position);
        if (controller != null) {
            // Starts fully transparent, because showControllerAutoHide fades it in only when its
            // alpha is exactly 0.
            controller.setAlpha(0f);
            controller.setDataSource(data);
            controller.setIMediaPlayer(player);
            controller.setOnPlayStateListener(playStateListener);
            controller.setOnSeekBarChangeListener(seekBarListener);
        }
        // Sizes the player for the screen before any playback starts.
        adjustDisplaySize(data);
        // With previewZoomEffect on, the play button starts hidden.
        playButton.setVisibility(config.previewZoomEffect ? View.GONE : View.VISIBLE);
        playButton.setOnClickListener(v -> {
            String path = data.getPath();
            String title = data.fileName;
            VideoControllerView controllerView = controller;
            ImageView playButtonView = playButton;
            VideoPlayerView playerView = player;
            // 如果没有播放
            if (!started) {
                // On the first tap the spinner shows and the source is set. Playback begins in the
                // prepared listener set in onAttached; a source that fails resets the view at once.
                progressBar.setVisibility(View.VISIBLE);
                playButtonView.setVisibility(View.GONE);
                setTitleText(title);
                started = true;
                playerView.setDataSource(itemView.getContext(), path);
            } else {
                // Pausing stops the progress loop, shows the play button again and restores the
                // position title.
                if (playerView.isPlaying()) {
                    playerView.pause();
                    if (controllerView != null) {
                        controllerView.stopProgress(false);
                    }
                    playButtonView.setVisibility(View.VISIBLE);
                    setTitleText(null);
                } else {
                    // Resuming restarts the controller's progress loop and shows the pause icon,
                    // as onPrepared does.
                    playerView.resume();
                    if (controllerView != null) {
                        controllerView.progressHandler.post(controllerView.progressRunnable);
                        controllerView.playPauseButton.setImageResource(R.drawable.ps_ic_action_pause);
                    }
                    playButtonView.setVisibility(View.GONE);
                    setTitleText(title);
                }
            }
            // Runs after every tap, but takes effect only if the video is now playing and the
            // controller is hidden. A pause tap or a first tap that is still preparing leaves the
            // controller as it is.
            showControllerAutoHide();
        });
        itemView.setOnClickListener(v -> {
            // While playing, a tap on the item first reveals a hidden controller. Otherwise the
            // tap is forwarded as a preview tap.
            if (controller != null && player.isPlaying() && controller.getAlpha() == 0f) {
                showControllerAutoHide();
            } else if (eventListener != null) {
                eventListener.onPreviewTap();
            }
        });
    }

    @Override
    public void loadCover(MediaItem data, int width, int height) {
        if (config.imageEngine != null) {
            String path = data.getPath();
            // Width and height of -1 together mean a load at the image's own size; any other pair,
            // including a single -1, goes to the sized load. Without an image engine nothing is
            // loaded.
            if (width == -1 && height == -1) {
                config.imageEngine.loadImage(itemView.getContext(), path, coverImageView);
            } else {
                config.imageEngine.loadImageWithSize(itemView.getContext(), coverImageView, path, width, height);
            }
        }
    }

    @Override
    public void initTapListener() {
        OnViewTapListener listener = new OnViewTapListener() {
            @Override
            public void onViewTap() {
                if (eventListener != null) {
                    eventListener.onPreviewTap();
                }
            }
        };

        // Taps on the cover go straight to the preview listener.
        coverImageView.setOnViewTapListener(listener);
    }

    @Override
    public void initLongClickListener(MediaItem data) {
        View.OnLongClickListener listener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (eventListener != null) {
                    eventListener.onPreviewLongClick();
                }
                // Returning false leaves the long click unconsumed after the listener has been
                // notified.
                return false;
            }
        };
        coverImageView.setOnLongClickListener(listener);
    }

    @Override
    public void onDetached() {
        // Releasing on detach frees the MediaPlayer, and onAttached builds a new one when the page
        // comes back.
        release();
    }

    @Override
    public void adjustDisplaySize(MediaItem data) {
        super.adjustDisplaySize(data);
        // The player is resized only on portrait screens without the zoom effect. A 1080 by 2340
        // screen takes this path, while 2340 by 1080 keeps the base sizing.
        if (config.previewZoomEffect || screenWidth >= screenHeight) {
            return;
        }
        ViewGroup.LayoutParams params = player.getLayoutParams();
        int width = screenWidth;
        int height = displayHeight;
        // The player gets the screen width and displayHeight and is centered in whatever way its
        // parent's LayoutParams type allows. An unrecognized type is left untouched.
        if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams para = ((FrameLayout.LayoutParams) params);
            para.width = width;
            para.height = height;
            para.gravity = Gravity.CENTER;
        } else if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams para = ((RelativeLayout.LayoutParams) params);
            para.width = width;
            para.height = height;
            para.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams para = ((LinearLayout.LayoutParams) params);
            para.width = width;
            para.height = height;
            para.gravity = Gravity.CENTER;
        } else if (params instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams para = ((ConstraintLayout.LayoutParams) params);
            para.width = width;
            para.height = height;
            para.i = 0;
            para.l = 0;
        }
    }

    @Override
    public void release() {
        final VideoPlayerView player = this.player;
        // Listeners are cleared before the MediaPlayer is released, so none of them fire against
        // the released player.
        player.setOnInfoListener(null);
        player.setOnErrorListener(null);
        player.setOnPreparedListener(null);
        player.setOnCompletionListener(null);
        player.setOnVideoSizeChangedListener(null);
        if (player.mediaPlayer != null) {
            player.mediaPlayer.release();
            // Nulling the field makes onAttached create a fresh MediaPlayer next time.
            player.mediaPlayer = null;
        }
        player.textureView.setSurfaceTextureListener(null);
        if (controller != null) {
            controller.setOnPlayStateListener(null);
            controller.setOnSeekBarChangeListener(null);
        }
        // Drops any pending hide task before the view is reset.
        handler.removeCallbacksAndMessages(null);
        resetView();
    }

    @Override
    public void onAttached() {
        // Reuses a live MediaPlayer; after release the field is null and a new one is made.
        if (player.mediaPlayer == null) {
            player.mediaPlayer = new MediaPlayer();
        }
        final VideoPlayerView player = this.player;
        // The player view itself receives the texture's surface callbacks.
        player.textureView.setSurfaceTextureListener(player);
        player.setOnVideoSizeChangedListener(new VideoSizeListener());
        player.setOnInfoListener(new VideoInfoListener());
        if (controller != null) {
            controller.setOnPlayStateListener(playStateListener);
            controller.setOnSeekBarChangeListener(seekBarListener);
        }

        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer player) {
                // Playback starts before showControllerAutoHide, because that method only acts
                // while isPlaying is true.
                player.start();
                coverImageView.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                showControllerAutoHide();
                if (controller != null) {
                    controller.progressHandler.post(controller.progressRunnable);
                    controller.playPauseButton.setImageResource(R.drawable.ps_ic_action_pause);
                }
            }
        });

        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer player) {
                // Stopping and resetting the player and then calling resetView clears started, so
                // the next play tap sets the source again from scratch.
                player.stop();
                player.reset();
                resetView();
            }
        });

        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public void onError() {
                // On error the page returns to its cover state and started is cleared, so the next
                // tap tries setDataSource again.
                resetView();
            }
        });
    }

    public final VideoController.PlayStateListener playStateListener = new VideoController.PlayStateListener() {
        @Override
        public void onPlayStateChanged(boolean isPlaying) {
            // Keeps the center play button hidden while playing and visible while paused.
            playButton.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        }
    };

    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Dragging cancels the pending hide, so the controller stays up for the whole seek.
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // On release the hide is rescheduled only when the controller is fully shown and the
            // video is longer than 3000 ms, so a controller that is still fading gets no new
            // timer.
            if (controller != null && controller.getAlpha() == 1f) {
                handler.removeCallbacksAndMessages(null);
                if (player.getDuration() > 3000) {
                    handler.postDelayed(new HideControllerTask(VideoViewHolder.this), 3000);
                }
            }
        }
    };

    public void showControllerAutoHide() {
        // Acts only when playing and the controller's alpha is exactly 0, so a controller that is
        // shown or still fading is left alone. It fades in over 300 ms and drops any earlier hide
        // task.
        if (controller != null && player.isPlaying() && controller.getAlpha() == 0f) {
            controller.animate()
                    .alpha(1f)
                    .setDuration(300).start();
            // 3秒后隐藏
            handler.removeCallbacksAndMessages(null);
            // Only videos longer than 3000 ms get a hide task, so a 2500 ms clip keeps its
            // controller visible.
            if (player.getDuration() > 3000) {
                handler.postDelayed(new HideControllerTask(this), 3000);
            }
        }
    }

    public void setTitleText(String title) {
        if (eventListener != null) {
            // A null or empty title shows the one-based position over the total, so
            // currentPosition 2 of 10 gives 3/10. Without an event listener the title is left
            // untouched.
            if (TextUtils.isEmpty(title)) {
                eventListener.owner.titleBar.setTitle((eventListener.owner.currentPosition + 1) + "/" + eventListener.owner.totalCount);
            } else {
                eventListener.owner.titleBar.setTitle(title);
            }
        }
    }

    /**
     * Returns the page to its pre-play state. The controller fades out over 80 ms with its
     * progress stopped, and started is cleared so the next tap loads the source again.
     */
    public void resetView() {
        setTitleText(null);
        coverImageView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (controller != null) {
            controller.animate().alpha(0f).setDuration(80).start();
        }
        if (controller != null) {
            controller.stopProgress(true);
        }
        started = false;
    }
}
