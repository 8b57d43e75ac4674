/*
 * Keeps appointment reminders in step between AlarmManager, a private SharedPreferences file and
 * the banner UI. handleCreatedCommand parses an incoming command into a ReminderInfo and passes it
 * to scheduleReminder. That method fills in the nickname and avatar, arms a broadcast alarm for
 * AppointmentReminderReceiver, then records the aid in the known set and its info under
 * info_<aid>. cancelAlarm undoes the alarm and both records; dismissReminder calls it, then clears
 * the notification, the playing ringtone and the banner countdown, and stamps the aid as
 * dismissed. The alarm, pending intent and notification for an aid all use the int taken from the
 * aid's low 31 bits.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import androidx.core.app.NotificationManagerCompat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.os.Build;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.receiver.AppointmentReminderReceiver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

/**
 * 预约提醒管理器。
 * <p>
 * 用 AlarmManager 在预约开始前 5 分钟触发 {@link AppointmentReminderReceiver}；
 * 在 SharedPreferences 中维护已排定提醒的 aid 集合、每个 aid 的提醒信息，
 * 以及用户已 dismiss 的 aid（保留 2 小时）。
 */
public final class AppointmentReminderManager {

    private static final String PREF_NAME = "appointment_reminder";
    private static final String KEY_KNOWN_AIDS = "known_aids";
    /** 用户已 dismiss 的预约 aid 及 dismiss 时刻，以 JSON 保存。 */
    private static final String KEY_DISMISSED_AIDS = "dismissed_aids";

    /** 提醒信息 key 前缀。SharedPreferences 内：info_<aid> 保存 JSON。 */
    private static final String KEY_INFO_PREFIX = "info_";

    /** 正在播放的提醒铃声，按 aid 索引。 */
    public static final HashMap<Long, Ringtone> ringtones = new HashMap<>();

    /**
     * An immutable snapshot of one reminder. To change a field, build a new instance, as
     * scheduleReminder and its avatar callback do.
     */
    public static final class ReminderInfo {
        public final long aid;
        public final String nickname;
        public final String avatar;
        public final long startTime; // unix ms
        public final long uid;

        public ReminderInfo(String nickname, long aid, String avatar, long startTime, long uid) {
            this.aid = aid;
            this.startTime = startTime;
            // A null nickname or avatar is stored as an empty string, so later code tests them
            // with TextUtils.isEmpty and saveInfo writes a string value.
            this.nickname = nickname == null ? "" : nickname;
            this.avatar = avatar == null ? "" : avatar;
            this.uid = uid;
        }
    }

    /** 排定一次预约提醒：先用本地数据补齐昵称/头像，头像仍为空时异步拉取；
     * 闹钟在开始前 5 分钟触发，已不足 5 分钟则在 3 秒后触发。 */
    public static void scheduleReminder(ReminderInfo info) {
        long uid = info.uid;
        String nickname = info.nickname;
        String avatar = info.avatar;

        // 先用本地缓存的 expert 数据补齐 nickname/avatar
        if ((TextUtils.isEmpty(avatar) || TextUtils.isEmpty(nickname)) && uid > 0) {
            try {
                // This is only tried when a uid is known; a null result leaves the info unchanged.
                ExpertInfo local = UserInfoManager.getInstance().getExpertInfo(String.valueOf(uid));
                if (local != null) {
                    if (TextUtils.isEmpty(avatar)) avatar = local.getFaceJpgUrl();
                    if (TextUtils.isEmpty(nickname)) nickname = local.getNickname();
                    // The fields are final, so the enriched values go into a fresh ReminderInfo
                    // that replaces the parameter for the rest of the method.
                    info = new ReminderInfo(nickname, info.aid, avatar, info.startTime, info.uid);
                }
            } catch (Exception e) {
                // A failed local lookup is only logged, and scheduling goes on with the values
                // that were passed in.
                ExceptionLogger.log(e, new StringBuilder("enrich from local db failed: "), e);
            }
        }

        // Held in a local because the lambda below needs an effectively final value.
        long aid = info.aid;
        // 头像仍为空时按 uid 异步拉取
        if (TextUtils.isEmpty(info.avatar) && info.uid > 0) {
            try {
                // The request starts before the aid and start-time checks, so it can finish for a
                // reminder that is never scheduled. In that case the callback finds no saved info,
                // unless an earlier scheduling saved some, and returns.
                GeiliApi.getInstance().getUserInfo(String.valueOf(info.uid))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            // The fetched profile fills the stored reminder's empty avatar and
                            // nickname; a reminder already gone is left alone.
                            UserInfo user = ((UserInfo) result).getData();
                            ReminderInfo saved = getReminderInfo(aid);
                            if (user == null || saved == null) return;
                            String fetchedAvatar = TextUtils.isEmpty(saved.avatar) ? user.getFaceJPG() : saved.avatar;
                            String fetchedName = TextUtils.isEmpty(saved.nickname) ? user.getNickname() : saved.nickname;
                            // Only the stored JSON is updated; the armed alarm and its intent
                            // extras keep the nickname captured when the alarm was scheduled.
                            saveInfo(new ReminderInfo(fetchedName, aid, fetchedAvatar, saved.startTime, saved.uid));
                        }, error -> ExceptionLogger.log((Throwable) error, new StringBuilder("fetchAvatarAsync failed: "), (Throwable) error));
            } catch (Exception e) {
                ExceptionLogger.log(e, new StringBuilder("fetchAvatarAsync failed: "), e);
            }
        }

        long startTime = info.startTime;
        // Read after enrichment, so the intent carries the locally filled nickname when there is
        // one.
        String nickname2 = info.nickname;
        // A non-positive aid cannot key the stored records or the alarm, so nothing is armed or
        // saved.
        if (aid <= 0) {
            // 调试日志
            String logMsg = "schedule skipped, invalid aid=" + aid;
            ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
            TextUtils.isEmpty(logMsg);
            return;
        }
        long now = System.currentTimeMillis();
        // A start time at or before now means the appointment has begun. Nothing is armed, and any
        // earlier alarm for this aid stays as it was.
        if (startTime <= now) {
            String logMsg = "schedule skipped, start<=now, aid=" + aid;
            ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
            TextUtils.isEmpty(logMsg);
            return;
        }
        // 300_000 ms is five minutes. A start at now+10 min gives a trigger at now+5 min. A start
        // at now+2 min puts remindAt in the past, so the alarm fires 3 seconds from now instead.
        long remindAt = startTime - 300_000L;
        long trigger = remindAt > now ? remindAt : (now + 3_000L);

        Context ctx = App.instance;
        // Masking with 0x7FFFFFFF keeps the low 31 bits and gives a non-negative int, used as both
        // request code and notification id. Aid 5 and aid 2^31+5 both map to 5, so they share one
        // alarm.
        int notifyId = (int) (aid & 0x7FFFFFFF);
        Intent scheduleIntent = new Intent(ctx, AppointmentReminderReceiver.class);
        // cancelAlarm builds an intent with the same action and receiver class. Its extras differ,
        // but extras are not part of pending-intent matching.
        scheduleIntent.setAction("com.example.reminder.APPOINTMENT_REMINDER");
        scheduleIntent.putExtra("extra_notify_id", notifyId);
        scheduleIntent.putExtra("extra_nickname", nickname2);
        scheduleIntent.putExtra("extra_aid", aid);
        // Android 12 and later require an explicit mutability flag. FLAG_UPDATE_CURRENT lets
        // rescheduling the same aid replace the extras, and setting an alarm with an equal
        // PendingIntent replaces the earlier alarm.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pi = PendingIntent.getBroadcast(
                ctx, notifyId, scheduleIntent, flags);
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        // Without the alarm service nothing is saved, so the known set and the info stay in step
        // with the armed alarms.
        if (am == null) return;
        try {
            // On Android 12 and later without exact-alarm permission, an inexact alarm is set, and
            // the system may deliver it later than trigger.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && !am.canScheduleExactAlarms()) {
                am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, trigger, pi);
                String logMsg = "exact alarm denied, fallback to inexact, aid=" + aid;
                ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
                TextUtils.isEmpty(logMsg);
            } else {
                am.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP, trigger, pi);
            }
            // 记录已排定的 aid
            HashSet<Long> known = loadKnownAids();
            // add returns false for an aid already in the set, which skips rewriting a set that
            // has not changed.
            if (known.add(aid)) {
                saveKnownAids(known);
            }
            // 保存提醒信息，供 getReminderInfo 读取
            saveInfo(info);
            String logMsg = "schedule ok, aid=" + aid + ", trigger=" + trigger;
            ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
            TextUtils.isEmpty(logMsg);
        } catch (SecurityException e) {
            try {
                am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, trigger, pi);
                HashSet<Long> known = loadKnownAids();
                if (known.add(aid)) saveKnownAids(known);
                saveInfo(info);
                String logMsg = "schedule fallback (inexact) ok, aid=" + aid;
                ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
                TextUtils.isEmpty(logMsg);
            } catch (Exception e2) {
                ExceptionLogger.log(e2, new StringBuilder("schedule reminder failed: "), e2);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("schedule reminder failed: "), e);
        }
    }

    /**
     * Removes the alarm, the pending intent and both stored records for aid.
     */
    public static void cancelAlarm(long aid) {
        if (aid <= 0) return;
        Context ctx = App.instance;
        int notifyId = (int) (aid & 0x7FFFFFFF);
        // No extras are needed here. Pending intents match on action, component and request code,
        // not on extras, so this finds the one scheduleReminder created.
        Intent cancelIntent = new Intent(ctx, AppointmentReminderReceiver.class);
        cancelIntent.setAction("com.example.reminder.APPOINTMENT_REMINDER");
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_NO_CREATE only looks up an existing pending intent and returns null when none
        // matches.
        PendingIntent pi = PendingIntent.getBroadcast(ctx, notifyId, cancelIntent, flags | PendingIntent.FLAG_NO_CREATE);
        // On null the method returns early, so the known set and the saved info for this aid are
        // left untouched.
        if (pi == null) return; // 之前没排过

        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        if (am != null) am.cancel(pi);
        // Cancelling the pending intent itself makes later FLAG_NO_CREATE lookups return null, so
        // a second cancel for the same aid returns early.
        pi.cancel();

        HashSet<Long> known = loadKnownAids();
        if (known.remove(aid)) {
            saveKnownAids(known);
        }
        // With the info gone, getReminderInfo returns null, and a pending avatar callback for this
        // aid does nothing.
        ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit().remove(KEY_INFO_PREFIX + aid).apply();
        String logMsg = "cancel ok, aid=" + aid;
        ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
        TextUtils.isEmpty(logMsg);
    }

    /** 用户 dismiss 预约提醒时调用：取消闹钟和通知、停止铃声，
     * 交给 AppointmentBannerManager 处理，并把 aid 记为已 dismiss。 */
    public static void dismissReminder(long aid) {
        if (aid <= 0) return;
        // 1) 取消闹钟以及通知
        cancelAlarm(aid);
        try {
            // Uses the same masked id as the alarm, with a null tag.
            NotificationManagerCompat.from(App.instance).cancel(null, (int) (0x7fffffffL & aid));
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("dismissReminder cancel notification failed: "), e);
        }

        // 2) 停止当前正在播放的铃声
        Ringtone r;
        // The ringtone is taken out of the map under the map's lock but stopped outside it. Any
        // failure while stopping is ignored.
        synchronized (ringtones) {
            r = ringtones.remove(aid);
        }
        try {
            if (r != null && r.isPlaying()) r.stop();
        } catch (Exception ignore) {
        }

        // 3) 在 AppointmentBannerManager 的 handler 上处理该 aid 的 dismiss
        AppointmentBannerManager mgr = AppointmentBannerManager.instance;
        // This runs later on the banner manager's handler, after dismissReminder has returned, so
        // the countdown map and the banner are changed on that handler's thread.
        mgr.handler.post(() -> {
            // The appointment leaves the countdown, and its banner goes if it is the one shown.
            mgr.expirations.remove(aid);
            AppointmentReminderBanner banner = mgr.bannerRef == null ? null : mgr.bannerRef.get();
            // The banner is hidden only when its tag under the avatar view id is a Long equal to
            // aid.
            if (banner != null && Long.valueOf(aid).equals(banner.getTag(R.id.iv_appointment_banner_avatar))) {
                mgr.hide(mgr.activityRef == null ? null : mgr.activityRef.get());
            }
        });

        // 4) 记为"已 dismiss"，连同 dismiss 时刻一起保存
        if (aid > 0) {
            // Loading also drops entries older than two hours. This aid is then stamped with the
            // current time, replacing any older stamp.
            HashMap<Long, Long> dismissed = loadDismissedAids();
            dismissed.put(aid, System.currentTimeMillis());
            saveDismissedAids(dismissed);
        }
        String logMsg = "dismiss ok, aid=" + aid;
        ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
        TextUtils.isEmpty(logMsg);
    }

    /**
     * Returns a new mutable set, so callers can change it and pass it to saveKnownAids. Entries
     * that do not parse to a positive number are dropped.
     */
    public static HashSet<Long> loadKnownAids() {
        Context ctx = App.instance;
        SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Set<String> raw = sp.getStringSet(KEY_KNOWN_AIDS, null);
        HashSet<Long> result = new HashSet<>();
        if (raw != null) {
            for (String s : raw) {
                long v = parseAid(s);
                if (v > 0) {
                    result.add(v);
                }
            }
        }
        return result;
    }

    public static void saveKnownAids(HashSet<Long> aids) {
        Context ctx = App.instance;
        SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A fresh set is written instead of the one from getStringSet, because SharedPreferences
        // does not allow its returned instance to be modified.
        HashSet<String> raw = new HashSet<>();
        for (Long a : aids) {
            // Null and non-positive aids are skipped, matching what loadKnownAids accepts.
            if (a != null && a > 0) {
                raw.add(String.valueOf(a));
            }
        }
        sp.edit().putStringSet(KEY_KNOWN_AIDS, raw).apply();
    }

    /** 读取用户已 dismiss 过的预约 aid 集合（含 dismiss 时刻）。
     * 无效或超过 2 小时的条目会被丢弃并回写。 */
    public static HashMap<Long, Long> loadDismissedAids() {
        Context ctx = App.instance;
        SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String raw = sp.getString(KEY_DISMISSED_AIDS, null);
        HashMap<Long, Long> result = new HashMap<>();
        if (TextUtils.isEmpty(raw)) return result;
        boolean needsTrim = false;
        try {
            JSONObject root = new JSONObject(raw);
            long nowMs = System.currentTimeMillis();
            Iterator<String> it = root.keys();
            while (it.hasNext()) {
                String k = it.next();
                long aid = parseAid(k);
                // A missing or non-numeric value gives 0, which the check below treats as invalid.
                long dismissedAt = root.optLong(k, 0L);
                if (aid > 0 && dismissedAt > 0
                        && nowMs - dismissedAt <= 2 * 3600_000L) {
                    result.put(aid, dismissedAt);
                } else {
                    // 过期或无效条目丢弃，之后回写把它从持久化里删掉
                    needsTrim = true;
                }
            }
            // The stored JSON is rewritten only when an entry was dropped.
            if (needsTrim) saveDismissedAids(result);
        } catch (Exception e) {
            // On a parse error the stored value is not rewritten, and the method returns the
            // entries read before the error; malformed root JSON gives an empty map.
            ExceptionLogger.log(e, new StringBuilder("loadDismissedAids failed: "), e);
        }
        return result;
    }

    /** 把 dismissed 集合序列化为 JSON 后写入。 */
    public static void saveDismissedAids(HashMap<Long, Long> aids) {
        // Keys become decimal strings and values are the dismiss times, for example {"12":5000}.
        JSONObject root = new JSONObject();
        try {
            for (Map.Entry<Long, Long> e : aids.entrySet()) {
                root.put(String.valueOf(e.getKey()), e.getValue());
            }
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("saveDismissedAids failed: "), e);
            // If building the JSON fails, nothing is written and the previous value stays.
            return;
        }
        Context ctx = App.instance;
        SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The whole map replaces the stored value, so any aid not in the map is removed from
        // storage.
        sp.edit().putString(KEY_DISMISSED_AIDS, root.toString()).apply();
    }



    public static void fetchUpcomingAppointments() {
        // Nothing is requested when no user is logged in.
        if (!LoginSession.getInstance().isLoggedIn()) return;
        TreeMap baseParams = RequestParams.create();
        // Results arrive on the main thread and go to PlaylistSyncConsumer; errors are only
        // logged.
        GeiliApi.wrapFlowable(GeiliApi.apiService.getUpcomingAppointments(
                        "https://api.service.example/cgibinv5/getMyUpcomingAppointments", baseParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlaylistSyncConsumer(), error -> ExceptionLogger.log((Throwable) error, new StringBuilder("fetchUpcomingAppointments failed: "), (Throwable) error));

    }

    /** 从本地 SharedPreferences 读取 aid 对应的提醒信息（不发请求）。
     * 不存在或解析失败返回 null。 */
    public static ReminderInfo getReminderInfo(long aid) {
        // Reads only the stored JSON, so a reminder that was never scheduled, or was already
        // cancelled, gives null.
        if (aid <= 0) return null;
        Context ctx = App.instance;
        SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String raw = sp.getString(KEY_INFO_PREFIX + aid, null);
        if (TextUtils.isEmpty(raw)) return null;
        try {
            JSONObject o = new JSONObject(raw);
            // Missing fields default to 0 or an empty string, so a partial entry still gives a
            // ReminderInfo.
            long startTime = o.optLong("starttime", 0L);
            String nickname = o.optString("nickname", "");
            String avatar = o.optString("avatar", "");
            long uid = o.optLong("uid", 0L);
            return new ReminderInfo(nickname, aid, avatar, startTime, uid);
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("getReminderInfo failed: "), e);
            return null;
        }
    }

    public static void saveInfo(ReminderInfo info) {
        long aid = info.aid;
        // Non-positive aids are ignored, as in getReminderInfo.
        if (aid <= 0) return;
        try {
            JSONObject o = new JSONObject();
            o.put("starttime", info.startTime);
            o.put("nickname", info.nickname);
            o.put("avatar", info.avatar);
            o.put("uid", info.uid);
            Context ctx = App.instance;
            SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // Overwrites any earlier entry for the aid as a whole.
            sp.edit().putString(KEY_INFO_PREFIX + aid, o.toString()).apply();
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("saveInfo failed: "), e);
        }
    }

    /** 解析 JSON 文本中的 msg 字段。解析失败返回 null。 */
    public static String extractMsgField(String extraContent) {
        if (TextUtils.isEmpty(extraContent)) return null;
        try {
            JSONObject o = new JSONObject(extraContent);
            // A missing msg field returns null; a non-string value comes back as its text form.
            return o.optString("msg", null);
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("extractMsgField failed: "), e);
            return null;
        }
    }

    /** 处理“预约已创建”指令：从 JSON 的 msg 字段解析出
     *  <pre>前缀:aid:starttime:uid:nickname</pre>
     * 然后经 {@link #scheduleReminder(ReminderInfo)} 排定提醒。
     *
     * @param payload 含 msg 字段的 JSON 文本
     */
    public static void handleCreatedCommand(String payload) {
        String msg = extractMsgField(payload);
        if (TextUtils.isEmpty(msg)) {
            ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
            TextUtils.isEmpty("handleCreatedCommand: empty msg");
            return;
        }
        // The limit of 5 keeps any colons inside the nickname: "x:12:1700000000:34:a:b" splits
        // into x, 12, 1700000000, 34 and a:b.
        String[] parts = msg.split(":", 5);
        if (parts.length < 5) {
            String logMsg = "handleCreatedCommand: invalid payload=".concat(msg);
            ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
            TextUtils.isEmpty(logMsg);
            return;
        }
        // parts[1] = aid, parts[2] = starttime, parts[3] = uid, parts[4] = nickname
        long aid = parseAid(parts[1]);
        long startTime = parseAid(parts[2]);
        long uid = parseAid(parts[3]);
        String nickname = parts[4];
        // A bad aid or start time stops here; a uid of 0 is allowed.
        if (aid <= 0 || startTime <= 0) return;
        // 秒级时间戳转换为毫秒；已是毫秒级则直接用
        long startTimeMs = startTime > 10_000_000_000L ? startTime : startTime * 1000L;
        // A null avatar becomes an empty string, so scheduleReminder tries to fill it whenever the
        // uid is positive.
        ReminderInfo info = new ReminderInfo(nickname, aid, null, startTimeMs, uid);
        scheduleReminder(info);
    }

    /** 安全 parse aid 文本成 long（非数字返回 0）。 */
    public static long parseAid(String aidStr) {
        if (TextUtils.isEmpty(aidStr)) return 0L;
        try {
            // Surrounding spaces are trimmed. Negative numbers come back unchanged, and callers
            // reject them with their own > 0 checks; overflowing or non-numeric text gives 0.
            return Long.parseLong(aidStr.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
