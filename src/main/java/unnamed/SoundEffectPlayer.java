/*
 * Singleton that plays notification effects from a fixed resource table. Most indices go through
 * one shared SoundPool: loadAndPlay bumps loadGeneration, loads the sample and records the
 * request. onLoadComplete then hands it to a single-thread executor, where playLoaded plays it
 * only if no later load, stop or release has changed the generation. Index 6 instead loops on a
 * MediaPlayer in communication mode after a 300 ms delay, cancelled through playGeneration. While
 * TRTCAVCallImpl reports isInRoom, every index except 5 is dropped.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.tencent.liteav.model.TRTCAVCallImpl;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public final class SoundEffectPlayer implements SoundPool.OnLoadCompleteListener {
    /**
     * The field is volatile so the unsynchronized first check in getInstance never sees a partly
     * built instance.
     */
    public static volatile SoundEffectPlayer instance;
    /**
     * This executor is static and outlives release; it is never shut down by this class.
     */
    public static final ExecutorService soundExecutor = Executors.newSingleThreadExecutor(task -> new Thread(task, "SoundEffectPlayer"));
    /**
     * Used only by the index 6 path; playDelayed replaces it on each start and release frees it.
     */
    public MediaPlayer mediaPlayer;

    // 使用 volatile 保证多线程可见性
    public volatile SoundPool soundPool;
    /**
     * The only sample ID onLoadComplete will act on. A value of 0 means none, and stopAllStreams
     * and release reset it to 0 so late load callbacks are ignored.
     */
    public volatile int loadingSoundId = 0;
    // 上一次加载到 SoundPool 的样本 ID，加载新样本前卸载
    private volatile int lastSampleId = 0;
    /**
     * The loadGeneration value at the latest load. onLoadComplete copies it, and playLoaded
     * compares it with the live counter.
     */
    public volatile int requestGeneration = 0;
    public volatile int requestFlags = 0;  // 保存播放标志
    public volatile int requestSoundIndex = -1;  // 保存音效索引

    // 代际标识，每次切换音效时递增，异步回调检查代际是否匹配
    public volatile int loadGeneration = 0;

    /**
     * Counter for the MediaPlayer path. playSound, stopSound and release bump it, and a pending
     * playDelayed plays only if its captured value still matches.
     */
    public volatile int playGeneration = 0;

    // 使用并发集合保证线程安全
    public final Set<Integer> activeStreams = ConcurrentHashMap.newKeySet();

    /**
     * Only a muted voice-call stream is changed, and it is raised to three quarters of its
     * maximum, at least 1. With a maximum of 7, integer division gives 7*3/4 = 5; with a maximum
     * of 1 it gives 0, which is lifted to 1.
     */
    public static void ensureAudibleVolume() {
        AudioManager am = (AudioManager) App.instance.getSystemService(Context.AUDIO_SERVICE);
        if (am != null && am.getStreamVolume(AudioManager.STREAM_VOICE_CALL) == 0) {
            am.setStreamVolume(AudioManager.STREAM_VOICE_CALL, Math.max(am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL) * 3 / 4, 1), 0);
        }
    }

    // 音效资源数组
    public final int[] soundResources = {
            R.raw.notice_voice,
            R.raw.voip_outgoing_ring,
            R.raw.live_notice_voice,
            R.raw.neworder,
            R.raw.call,
            R.raw.count_down,
            R.raw.call_out,
    };

    // 双重校验锁单例模式
    public static SoundEffectPlayer getInstance() {
        // The first check avoids locking once the instance exists, and the second check inside the
        // lock stops two threads from both constructing one.
        if (instance == null) {
            synchronized (SoundEffectPlayer.class) {
                if (instance == null) {
                    instance = new SoundEffectPlayer();
                }
            }
        }
        return instance;
    }

    public void playSound(int soundIndex) {
        // This check runs before any vibration, so while in a room even index 0 neither vibrates
        // nor sounds.
        if (TRTCAVCallImpl.sharedInstance().isInRoom() && soundIndex != 5) {
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty("正在通话");
            return;
        }

        // 震动
        if (soundIndex == 0) {
            // Only index 0 reads the two notification preferences. Vibration comes first and is
            // not undone if the sound preference is off.
            PrefsCache prefsHelper = PrefsCache.getInstance();
            boolean vibrateEnabled = true;
            try {
                vibrateEnabled = prefsHelper.prefs.getBoolean("IsOpenNotifyShock", true);
            } catch (Throwable e) {
                // 读取失败时使用默认值
            }
            if (vibrateEnabled) {
                Vibrator vibrator = (Vibrator) App.instance.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(500);
                }
            }
        }

        // 播放声音
        if (soundIndex == 0) {
            PrefsCache prefsHelper2 = PrefsCache.getInstance();
            boolean soundEnabled = true;
            try {
                soundEnabled = prefsHelper2.prefs.getBoolean("IsOpenNotifySound", true);
            } catch (Throwable e) {
                // 读取失败时使用默认值
            }
            if (!soundEnabled) {
                return;
            }
        }
        // Example: index 3 goes to loadAndPlay with flags 0 and plays once. Only index 6 continues
        // to the MediaPlayer path below.
        if (soundIndex != 6) {
            loadAndPlay(soundIndex, 0);
            return;
        }
        int resId = soundResources[soundIndex];
        // Pool streams are stopped first so no pool effect keeps playing under the looping sound.
        stopAllStreams();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        try {
            AudioManager audioManager = (AudioManager) App.instance.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Communication mode with the speakerphone off is set before the delay. stopSound
                // restores normal mode unless a call is active.
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);
            }
            // 代际自增，防止在 postDelayed 等待期间外部调用 stopSound() 后仍执行播放
            final int currentPlayGeneration = ++playGeneration;
            // The task is posted to the main looper, so playDelayed and all its MediaPlayer calls
            // run on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> playDelayed(currentPlayGeneration, resId), 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * flags becomes the loop count for SoundPool.play: 0 plays once, 1 plays twice, and -1 loops
     * until stopped.
     */
    public void loadAndPlay(int soundIndex, int flags) {
        if (TRTCAVCallImpl.sharedInstance().isInRoom() && soundIndex != 5) {
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty("正在通话");
            return;
        }
        stopAllStreams(); // 加载新音效前，先停止所有音效流

        // 代际自增：异步回调据此校验代际是否匹配
        final int currentGeneration = ++loadGeneration;

        try {
            if (soundPool == null) {  // 只在SoundPool未初始化时创建
                // The pool is built lazily with media usage and up to 16 streams, and this object
                // receives its load callbacks.
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();

                // 创建新的 SoundPool 实例
                soundPool = new SoundPool.Builder()
                        .setMaxStreams(16)
                        .setAudioAttributes(audioAttributes)
                        .build();
                soundPool.setOnLoadCompleteListener(this);
            }

            // 局部变量保存引用，避免异步回调时引用被置空
            final SoundPool targetPool = soundPool;
            // A release running on another thread can null soundPool after it is created, in which
            // case this request is dropped.
            if (targetPool == null) {
                return;
            }

            // Only one sample stays loaded: the previous one is unloaded before each new load.
            if (lastSampleId != 0) {
                targetPool.unload(lastSampleId);
            }
            // load returns a sample ID at once, but the sample cannot play until onLoadComplete
            // reports it.
            final int loadedSoundId = targetPool.load(App.instance, soundResources[soundIndex], 1);
            lastSampleId = loadedSoundId;
            // These writes tell onLoadComplete which sample to accept and which generation and
            // flags to play it with.
            loadingSoundId = loadedSoundId;
            requestGeneration = currentGeneration;
            requestFlags = flags;
            requestSoundIndex = soundIndex;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After release, the next loadAndPlay builds a fresh pool, and playDelayed builds a new
     * MediaPlayer.
     */
    public void release() {
        // 释放时也自增代际，使所有异步回调失效
        loadGeneration++;
        playGeneration++;
        loadingSoundId = 0;
        // Sample IDs belong to the old pool, so lastSampleId is cleared and the next load does not
        // unload an ID in the new pool.
        lastSampleId = 0;

        activeStreams.clear();  // 并发安全的清空

        // 先置空引用，防止异步回调访问过程中的新状态
        final SoundPool pool = soundPool;
        soundPool = null;

        if (pool != null) {
            pool.autoPause();
            pool.release();
        }
        // 释放MediaPlayer资源
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void stopAllStreams() {
        // 停止播放时自增代际，使所有异步回调失效
        loadGeneration++;
        loadingSoundId = 0;  // 清空待加载ID

        try {
            final SoundPool pool = soundPool;
            if (pool != null) {
                // Only streams recorded by playLoaded are stopped here; MediaPlayer playback is
                // left to stopSound.
                for (int streamId : activeStreams) {
                    pool.stop(streamId);
                }
            }
            activeStreams.clear();  // 清空流记录
        } catch (Exception e) {
            e.printStackTrace();
            activeStreams.clear();  // 即使异常也要清空记录
        }
    }

    public void stopSound() {
        // Bumping the counter first cancels a playDelayed still waiting out its 300 ms, even when
        // nothing is playing yet.
        playGeneration++;

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty("stopSound");
            mediaPlayer.stop();
        }
        // Audio mode stays as it is while TRTCAVCallImpl reports isOnCalling, so an active call
        // keeps its routing.
        if (!TRTCAVCallImpl.sharedInstance().isOnCalling()) {
            AudioManager audioManager = (AudioManager) App.instance.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        }
    }

    /** Stops the vibration that an incoming notice or call started. */
    public void stopVibrate() {
        // This cancels any vibration on the device's Vibrator, not only the 500 ms one started in
        // playSound.
        Vibrator vibrator = (Vibrator) App.instance.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    @Override
    public void onLoadComplete(SoundPool sp, int sampleId, int status) {
        // 忽略非当前加载音效的回调
        if (sampleId == 0 || sampleId != loadingSoundId) {
            return;
        }

        // 额外安全检查：如果 SoundPool 已被释放或替换，忽略回调
        final SoundPool currentPool = soundPool;
        if (currentPool == null || currentPool != sp) {
            return;
        }

        // 捕获必要数据后提交到串行执行器，子线程按提交顺序执行
        final int currentGeneration = requestGeneration;
        final int flags = requestFlags;
        final int soundIndex = requestSoundIndex;

        // The snapshot is taken on the callback thread, and playLoaded checks the generation and
        // pool again on the executor, since a stop or release may come in between.
        soundExecutor.execute(() -> playLoaded(currentGeneration, currentPool, sampleId, flags));
    }

    /** Plays a loaded effect (flags is its loop count), unless a newer request or a stop came first. */
    void playLoaded(int generation, SoundPool pool, int sampleId, int flags) {
        // Example: a load at generation 4 followed by stopAllStreams, which bumps the counter to
        // 5, fails this check because 4 != 5, so nothing plays.
        if (generation != loadGeneration || pool != soundPool) {
            return;
        }
        // Both volumes are 1, priority is 1 and the rate is normal. A stream ID of 0 means play
        // failed, so it is not recorded.
        int streamId = pool.play(sampleId, 1f, 1f, 1, flags, 1f);
        if (streamId != 0) {
            activeStreams.add(streamId);
        }
    }

    /** Plays a sound on the voice-call path, unless stopSound or release came during the delay. */
    void playDelayed(int generation, int resId) {
        if (generation != playGeneration) {
            return;
        }
        try {
            ensureAudibleVolume();
            // Each delayed start gets its own player, and any earlier one is released first.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            AssetFileDescriptor afd = App.instance.getResources().openRawResourceFd(resId);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The descriptor may be closed once setDataSource returns.
            afd.close();
            mediaPlayer.setLooping(true);
            // prepare blocks the main thread until the player is ready, and looping keeps it
            // playing until stopSound or release.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
