/*
 * Plays the app's short alert sounds through one lazily built SoundPool, and the device ringtone
 * through a MediaPlayer, behind a shared instance. A play request stops the previous alert and
 * loads the chosen resource. Playback then starts in onLoadComplete once loading finishes, through
 * the shared soundId, playingStreamId and priority fields. Alerts are skipped while the stored
 * call state marks a call in progress. The ringtone path is separate: playRing replaces any
 * earlier player and loops until stopRing or release.
 */
package com.peltavan.android.full.user.publics.util;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.db.DataPreferences;
import com.peltavan.android.full.user.publics.db.DataTRTCPreferences;

import java.io.IOException;

/**
 * 声音管理类
 */
public class SoundUtil implements SoundPool.OnLoadCompleteListener {
    private static final String tag = SoundUtil.class.getName();
    /**
     * 声音池
     * 通知提示音
     */
    private SoundPool soundPool;
    /**
     * 播放器实例
     * 通话呼叫音
     */
    private MediaPlayer mediaPlayer;
    /**
     * 声音ID
     */
    private int soundId;
    /**
     * 声音流ID
     */
    private int playingStreamId;
    /**
     * 循环次数
     */
    private int priority = 0;

    /**
     * 声音资源ID
     */
    protected final int soundResIds[] = {R.raw.notice_voice, R.raw.voip_outgoing_ring, R.raw.live_notice_voice};

    /**
     * Created lazily by getInstance and shared by every caller, so the pool and player fields are
     * global to the app.
     */
    private static SoundUtil instance;

    /**
     * 初始化声音池（提示音）
     */
    private void initSoundPool() {
        if (soundPool == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)//设置音乐类型
                        .build();

                // Allows up to 16 concurrent streams on API 21 and later; the older constructor
                // allows one stream per resource in soundResIds, three here.
                soundPool = new SoundPool.Builder()
                        .setMaxStreams(16)//声音池中声音的最大数量
                        .setAudioAttributes(audioAttributes)//音频属性
                        .build();
            } else {
                soundPool = new SoundPool(soundResIds.length, AudioManager.STREAM_MUSIC, 0);
            }
            // Loading is asynchronous, so playback starts in this class's onLoadComplete rather
            // than right after load returns.
            soundPool.setOnLoadCompleteListener(this);
        }
    }

    /**
     * 本类单例
     *
     * @return 单例
     */
    public static SoundUtil getInstance() {
        if (instance == null) {
            synchronized (SoundUtil.class) {
                instance = new SoundUtil();
            }
        }
        return instance;
    }

    /**
     * 播放提示音(可能受到设置影响)
     *
     * @param soundResId 提示音映射ID
     * @param priority   循环次数（-1为无限循环）
     */
    private void playSound(final int soundResId, final int priority) {
        if (DataTRTCPreferences.getInstance().getAgoraCallState() == 2) {
            //正在通话
            LogUtils.logError(tag, "正在通话");
            return;
        }
        // The field is stored before loading because onLoadComplete later passes it to
        // SoundPool.play as the loop count. 0 plays once and -1 repeats until stopped.
        this.priority = priority;
        //先停止上一个声音播放
        stopSoundPool();
        try {
            initSoundPool();
            // stopSoundPool has just cleared soundId whenever a pool existed, so a request
            // normally reloads the resource. The direct-play branch runs only with a non-zero
            // soundId and no active stream.
            if (soundId == 0) {
                // soundResId indexes soundResIds: 0, 1 and 2 pick its three resources in order.
                // Any other index throws inside this try, the exception is printed, and nothing
                // plays.
                soundId = soundPool.load(App.getContext(), soundResIds[soundResId], 1);
            } else {//已经加载好音频，直接播放
                if (playingStreamId == 0) {
                    // The listener is called by hand with zeros, because it plays the soundId
                    // field and ignores its sampleId and status arguments.
                    onLoadComplete(soundPool, 0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放通知提示音
     *
     * @param soundId 提示音映射ID
     */
    public void playNoticeSound(final int soundId) {
        if (DataTRTCPreferences.getInstance().getAgoraCallState() == 2) {
            //正在通话
            LogUtils.logError(tag, "正在通话");
            return;
        }
        // Vibration and the sound setting apply only to id 0; other ids always play unless a call
        // is in progress.
        if (soundId == 0 && DataPreferences.getInstance().isOpenNotifyShock()) {//震动
            Vibrator vibrator = (Vibrator) App.getContext().getSystemService(App.getContext().VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(500);
            }
        }

        if (soundId == 0 && !DataPreferences.getInstance().isOpenNotifySound()) {//是否有声音
            return;
        }

        playSound(soundId, 0);
    }

    /**
     * 无限循环播放提示音
     *
     * @param soundId 提示音映射ID
     */
    public void playLowPrioritySound(final int soundId) {
        // Loops with -1 until stopSoundPool or release ends the stream.
        playSound(soundId, -1);
    }

    /**
     * 播放铃声
     */
    public void playRing() {
        LogUtils.logError(tag, "playRing-begin");
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            // With no default ringtone set, the method returns silently and mediaPlayer stays
            // null.
            Uri uri = RingtoneManager.getActualDefaultRingtoneUri(App.getContext(), RingtoneManager.TYPE_RINGTONE);
            if (uri == null) {
                return;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(App.getContext(), uri);
            mediaPlayer.setLooping(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare is synchronous and blocks the calling thread until the source is ready. An
            // IOException is printed and leaves the player unstarted.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (soundPool != null) {
            // Pause and unload come before release. soundId is zeroed so that a later play reloads
            // into the new pool that initSoundPool will build.
            soundPool.autoPause();
            soundPool.unload(soundId);
            soundId = 0;
            soundPool.release();
            soundPool = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 结束声音播放
     */
    public void stopSoundPool() {
        try {
            if (soundPool != null) {
                // Stopping stream 0 has no effect in SoundPool, so this is harmless when nothing
                // is playing. Resetting both ids lets the next onLoadComplete start a new stream.
                soundPool.stop(playingStreamId);
                soundId = 0;
                playingStreamId = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            soundId = 0;
            playingStreamId = 0;
        }
    }

    /**
     * 停止通话铃声
     */
    public void stopRing() {
        // Only stops the player; the object is freed by the next playRing or by release.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            LogUtils.logError(tag, "stopSound");
            mediaPlayer.stop();
        }
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // The playingStreamId check allows one stream at a time. play returns 0 on failure, which
        // leaves the guard open for the next attempt.
        if (this.soundPool != null && playingStreamId == 0) {
            AudioManager manager = (AudioManager) App.getContext().getSystemService(App.getContext().AUDIO_SERVICE);
            try {
                if (manager != null) {
                    manager.setMicrophoneMute(true);//开启麦克风静音模式
                }
                // 播放声音
                playingStreamId = this.soundPool.play(soundId, 1, 1, 16, priority, 1f);
                // The microphone is muted around the start of playback and unmuted 700 ms later
                // on the main looper, without holding the calling thread.
                if (manager != null) {//等待后关闭静音
                    new Handler(Looper.getMainLooper()).postDelayed(() -> manager.setMicrophoneMute(false), 700);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
