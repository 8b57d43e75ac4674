// Stand-in for the Tencent super player (com.tencent.superplayer): it decodes nothing. It keeps its
// source, state, mode and position (in seconds, counted while playing), takes the duration from the
// platform's metadata reader, and reports all of it to the app's callbacks. A small control bar
// plays, pauses and seeks (a seek bar, and -10s / +10s words).
package com.tencent.superplayer;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.peltavan.android.full.user.publics.network.ServerSetting;
import com.tencent.superplayer.ui.player.WindowPlayer;

import java.util.HashMap;

public class SuperPlayerView extends FrameLayout {

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onPlayProgress(long current, long duration);

        default void onPlayEnd() {
        }

        default void onPlaying() {
        }

        default void onError(int code) {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView sourceText;
    private final TextView playButton;
    private final TextView timeText;
    private final SeekBar seekBar;
    private final LinearLayout controls;
    private OnSuperPlayerViewCallback playerViewCallback;
    private WindowPlayer.OnWindowPlayerCallback windowPlayerCallback;
    private SuperPlayerModel model;
    private String source;
    private SuperPlayerDef.PlayerState state = SuperPlayerDef.PlayerState.INIT;
    private SuperPlayerDef.PlayerMode mode = SuperPlayerDef.PlayerMode.WINDOW;
    private long position;
    private long duration;
    private boolean canShowControl = true;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != SuperPlayerDef.PlayerState.PLAYING) {
                return;
            }
            // In this stub the position is only a counter that this timer raises by one each
            // second while PLAYING, and nothing is decoded. The real player reports progress from
            // its decoder instead.
            position++;
            report();
            if (state == SuperPlayerDef.PlayerState.PLAYING && duration > 0 && position >= duration) {
                setState(SuperPlayerDef.PlayerState.END);
                if (playerViewCallback != null) {
                    playerViewCallback.onPlayEnd();
                }
                return;
            }
            if (state == SuperPlayerDef.PlayerState.PLAYING) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        sourceText = new TextView(context);
        sourceText.setTextColor(Color.WHITE);
        sourceText.setGravity(Gravity.CENTER);
        addView(sourceText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView backButton = new TextView(context);
        backButton.setText("<");
        backButton.setTextColor(Color.WHITE);
        backButton.setPadding(24, 24, 24, 24);
        backButton.setOnClickListener(v -> {
            if (playerViewCallback != null) {
                playerViewCallback.onClickSmallReturnBtn();
            }
        });
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        controls = new LinearLayout(context);
        controls.setGravity(Gravity.CENTER_VERTICAL);
        controls.setBackgroundColor(Color.DKGRAY);
        playButton = new TextView(context);
        playButton.setTextColor(Color.WHITE);
        playButton.setPadding(24, 16, 24, 16);
        playButton.setOnClickListener(v -> {
            if (state == SuperPlayerDef.PlayerState.PLAYING) {
                onPause();
            } else if (state == SuperPlayerDef.PlayerState.END) {
                onReStart();
            } else if (source != null) {
                onResume();
            }
        });
        controls.addView(playButton);
        controls.addView(stepButton(context, "-10s", -10));
        controls.addView(stepButton(context, "+10s", 10));
        timeText = new TextView(context);
        timeText.setTextColor(Color.WHITE);
        controls.addView(timeText);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    seek(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        controls.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        showState();
    }

    /** A word on the bar that moves the position by the given seconds. */
    private TextView stepButton(Context context, String word, int seconds) {
        TextView button = new TextView(context);
        button.setText(word);
        button.setTextColor(Color.WHITE);
        button.setPadding(16, 16, 16, 16);
        button.setOnClickListener(v -> seek(position + seconds));
        return button;
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.playerViewCallback = callback;
    }

    public void setOnWindowPlayerCallback(WindowPlayer.OnWindowPlayerCallback callback) {
        this.windowPlayerCallback = callback;
    }

    public void playWithModel(SuperPlayerModel model) {
        this.model = model;
        if (model == null) {
            return;
        }
        if (!TextUtils.isEmpty(model.url)) {
            source = model.url;
        } else if (model.videoId != null && !TextUtils.isEmpty(model.videoId.fileId)) {
            // A file id is only shown as text here, and readDuration skips it, so its duration
            // stays 0 and the seek bar has no upper limit. The real player asks Tencent's VOD
            // service for the file's play address.
            source = "fileid:" + model.videoId.fileId;
        } else {
            source = null;
            setState(SuperPlayerDef.PlayerState.INIT);
            if (playerViewCallback != null) {
                playerViewCallback.onError(-1);
            }
            return;
        }
        position = 0;
        duration = 0;
        readDuration(source);
        start();
    }

    /** The stand-in has no licence of its own to check: it plays as playWithModel does. */
    public void playWithModelNeedLicence(SuperPlayerModel model) {
        playWithModel(model);
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return state;
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mode;
    }

    public void switchPlayMode(SuperPlayerDef.PlayerMode newMode) {
        if (newMode == mode) {
            return;
        }
        SuperPlayerDef.PlayerMode old = mode;
        mode = newMode;
        if (playerViewCallback == null) {
            return;
        }
        if (newMode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            playerViewCallback.onStartFullScreenPlay();
        } else if (old == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            playerViewCallback.onStopFullScreenPlay();
        }
        if (newMode == SuperPlayerDef.PlayerMode.FLOAT) {
            playerViewCallback.onStartFloatWindowPlay();
        }
    }

    public void onPause() {
        if (state == SuperPlayerDef.PlayerState.PLAYING) {
            handler.removeCallbacks(tick);
            setState(SuperPlayerDef.PlayerState.PAUSE);
        }
    }

    public void onResume() {
        if (state == SuperPlayerDef.PlayerState.PAUSE || state == SuperPlayerDef.PlayerState.INIT && source != null) {
            start();
        }
    }

    /** Plays the source again from its start. */
    public void onReStart() {
        if (source == null) {
            return;
        }
        handler.removeCallbacks(tick);
        position = 0;
        start();
    }

    public void stopPlay() {
        handler.removeCallbacks(tick);
        setState(SuperPlayerDef.PlayerState.END);
    }

    public void release() {
        // In this stub release only drops the pending timer and posts. There is no decoder or
        // surface to free, unlike the real player, whose release frees its underlying player.
        handler.removeCallbacksAndMessages(null);
    }

    public void resetPlayer() {
        handler.removeCallbacksAndMessages(null);
        model = null;
        source = null;
        position = 0;
        duration = 0;
        mode = SuperPlayerDef.PlayerMode.WINDOW;
        setState(SuperPlayerDef.PlayerState.INIT);
    }

    public void setCanShowControl(boolean canShowControl) {
        this.canShowControl = canShowControl;
        controls.setVisibility(canShowControl ? VISIBLE : GONE);
    }

    private void start() {
        setState(SuperPlayerDef.PlayerState.PLAYING);
        if (playerViewCallback != null) {
            playerViewCallback.onPlaying();
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    /** A position picked on the seek bar, clamped to the known duration. */
    private void seek(long seconds) {
        if (source == null) {
            return;
        }
        position = Math.max(0, duration > 0 ? Math.min(seconds, duration) : seconds);
        if (state == SuperPlayerDef.PlayerState.END && position < duration) {
            start();
        }
        report();
    }

    private void report() {
        showState();
        if (playerViewCallback != null) {
            playerViewCallback.onPlayProgress(position, duration);
        }
    }

    /** A local file's duration is read at once; a remote one's on a worker thread. */
    private void readDuration(String url) {
        if (url.startsWith("fileid:")) {
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            duration = durationOf(url);
            return;
        }
        new Thread(() -> {
            long found = durationOf(url);
            handler.post(() -> {
                if (url.equals(source)) {
                    duration = found;
                    showState();
                }
            });
        }).start();
    }

    /** The duration in seconds that the platform's metadata reader gives, 0 when unknown. */
    private static long durationOf(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // like every *.example host the app names, ServerSetting points it at app.server
                retriever.setDataSource(ServerSetting.rewrite(url), new HashMap<>());
            } else {
                retriever.setDataSource(url);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value) / 1000;
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void setState(SuperPlayerDef.PlayerState newState) {
        state = newState;
        showState();
    }

    private void showState() {
        sourceText.setText(source == null ? "" : (model != null && !TextUtils.isEmpty(model.title) ? model.title + "\n" : "") + source);
        playButton.setText(state == SuperPlayerDef.PlayerState.PLAYING ? "暂停" : "播放");
        timeText.setText(position + "/" + duration + "s");
        seekBar.setMax((int) Math.max(duration, position));
        seekBar.setProgress((int) position);
    }
}
