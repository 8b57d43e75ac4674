/*
 * Process-wide countdown to an expiry time in seconds, held in static volatile fields. Its notion
 * of now is a synced time in seconds, from the server or from the device clock. It is stored in
 * milliseconds and advanced by elapsed realtime, so changes to the device clock do not shift it.
 * start and update set the countdown and save it in the login session. Every change, and each
 * one-minute tick, emits a state event with the active flag, expiry, remaining seconds and source.
 * When a tick sees the countdown end, it fetches fresh info from the server, at most once every
 * five seconds, and that info feeds back into update.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.TreeMap;

public final class VipCountdown {
   /**
    * Expiry in seconds; 0 or less means there is no countdown.
    */
   public static volatile long expireAtSeconds;
   /**
    * Synced time in milliseconds at the moment the countdown was set; remainingSeconds advances
    * from this base.
    */
   public static volatile long remainingMillisAtStart;
   public static volatile long startWallClockMillis;
   /**
    * Elapsed-realtime mark of that moment; when it is 0, the wall-clock mark is used instead.
    */
   public static volatile long startElapsedMillis;
   public static volatile long lastFetchElapsedMillis;
   /**
    * Active flag seen at the last tick or start, used to detect the change from active to ended.
    */
   public static volatile boolean wasVip;
   public static volatile boolean fetching;
   public static final VipCountdown INSTANCE = new VipCountdown();
   /**
    * Source text of the current countdown; start never stores null here.
    */
   public static volatile String countdownSource = "";
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());
   /**
    * Once posted, the runnable posts itself again every 60 seconds on the main looper.
    */
   public static final Runnable tickRunnable = new Runnable() {
      @Override
      public final void run() {
         boolean vip = VipCountdown.isVip();
         VipCountdown.saveState();
         // Only the change from active to ended asks the server, not every tick while inactive.
         if (VipCountdown.wasVip && !vip) {
            VipCountdown.fetchRemoteInfo();
         }

         VipCountdown.wasVip = vip;
         VipCountdown.mainHandler.postDelayed(this, 60000L);
      }
   };

   public static final synchronized void update(long expireAt, long remainingSeconds, String source) {
      // An expiry of 0 clears the countdown; a positive second value still resets the synced time
      // base.
      if (expireAt == 0L) {
         expireAtSeconds = 0L;
         countdownSource = "";
         if (remainingSeconds > 0L) {
            remainingMillisAtStart = remainingSeconds * 1000L;
            startWallClockMillis = System.currentTimeMillis();
            startElapsedMillis = SystemClock.elapsedRealtime();
         }

         LoginSession.getInstance().saveForbidSpeak("", 0L, remainingMillisAtStart, startWallClockMillis);
         wasVip = false;
         saveState();
      } else if (expireAt > expireAtSeconds) {
         long seconds = remainingSeconds;
         if (remainingSeconds <= 0L) {
            seconds = System.currentTimeMillis() / 1000L;
         }

         start(expireAt, seconds, source);
      }
   }

   public static final void fetchRemoteInfo() {
      long now = SystemClock.elapsedRealtime();
      // Throttle remote refreshes to one every five seconds.
      if (now - lastFetchElapsedMillis < 5000L) {
         return;
      }

      // The time is stamped before sending, so several calls within five seconds send only one
      // request, even if that request fails.
      lastFetchElapsedMillis = now;
      TreeMap params = RequestParams.create();
      GeiliApi.getInstance();
      Flowable<ConsultationResponse> request = GeiliApi.wrapFlowable(GeiliApi.apiService.getMyIndexInfo("https://api.app.example/cgibinv5/getmyindexinfo", params));
      Flowable<ConsultationResponse> scheduled = request.doOnNext(VipCountdown::onIndexInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
      // The answer works through doOnNext; a failure is dropped and the countdown stays as it was.
      scheduled.subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
   }

   /**
    * The index info carries the ban's end and the server's clock (both in seconds): they restart
    * the countdown, or clear it when the ban is over.
    */
   static void onIndexInfo(ConsultationResponse response) {
      ConsultationResponse.Data data = response.getData();
      if (data != null) {
         // The server time goes in as the synced time.
         update(data.getForbidSpeakUntil(), data.getServerTime(), data.getForbidSpeakAction());
      }
   }

   public static final long remainingSeconds() {
      long expireAt = expireAtSeconds;
      if (expireAt <= 0L) {
         return 0L;
      }

      long startMillis = remainingMillisAtStart;
      long now;
      if (startMillis <= 0L) {
         now = System.currentTimeMillis();
      } else {
         // Advance the synced time by the time elapsed since it was stored.
         long current;
         long base;
         if (startElapsedMillis > 0L) {
            current = SystemClock.elapsedRealtime();
            base = startElapsedMillis;
         } else {
            current = System.currentTimeMillis();
            base = startWallClockMillis;
         }

         // Example: a synced time of 400 s is stored as 400000 ms; with 60000 ms elapsed since
         // then, now is 460000 ms, so an expiry of 1000 s leaves 540 s.
         now = current - base + startMillis;
      }

      // Integer division drops the sub-second part of now; after expiry the result goes negative.
      return expireAt - now / 1000L;
   }

   public static final String formatRemaining() {
      long seconds = remainingSeconds();
      if (seconds <= 0L) {
         return "";
      }

      // Seconds are cut down to whole minutes. Under 60 s gives the under-one-minute label, under
      // 60 minutes a minute count, and under 1440 minutes hours plus leftover minutes; beyond that
      // it gives days plus leftover hours. Example: 5400 s is 90 minutes, so the text is 1 hour
      // and 30 minutes.
      long minutes = seconds / 60L;
      if (minutes < 1L) {
         return "不足 1 分钟";
      } else if (minutes < 60L) {
         return minutes + " 分钟";
      } else if (minutes < 1440L) {
         long hours = minutes / 60L;
         long restMinutes = minutes % 60L;
         if (restMinutes == 0L) {
            return hours + " 小时";
         } else {
            return hours + " 小时 " + restMinutes + " 分钟";
         }
      } else {
         long days = minutes / 1440L;
         long restHours = minutes % 1440L / 60L;
         if (restHours == 0L) {
            return days + " 天";
         } else {
            return days + " 天 " + restHours + " 小时";
         }
      }
   }

   public static final boolean isVip() {
      return remainingSeconds() > 0L;
   }

   public static void saveState() {
      ForbidSpeakStateChangedEvent event = new ForbidSpeakStateChangedEvent(isVip(), expireAtSeconds, remainingSeconds(), countdownSource);
      FlowLaunchersKt.eventChannel.tryEmit(event);
   }

   public static final synchronized void start(long expireAt, long remainingSeconds, String source) {
      // A synced time of 0 or less leaves the countdown unchanged.
      if (remainingSeconds <= 0L) {
         return;
      }

      expireAtSeconds = expireAt;
      String value;
      if (source == null) {
         value = "";
      } else {
         value = source;
      }

      countdownSource = value;
      remainingMillisAtStart = remainingSeconds * 1000L;
      startWallClockMillis = System.currentTimeMillis();
      // Both clocks are stamped now, so remainingSeconds can use elapsed realtime and fall back to
      // the wall clock.
      startElapsedMillis = SystemClock.elapsedRealtime();
      LoginSession profile = LoginSession.getInstance();
      long expireAtValue = expireAtSeconds;
      profile.saveForbidSpeak(countdownSource, expireAtValue, remainingMillisAtStart, startWallClockMillis);
      // Recorded so the next tick can tell whether the countdown ended in between.
      wasVip = isVip();
      saveState();
   }
}
