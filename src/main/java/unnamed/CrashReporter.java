/*
 * Serves as an uncaught exception handler that records a crash and then ends the process. On a
 * crash it sets a preference flag, starts a report thread, finishes all activities, writes a JSON
 * report to the cache directory only if the same fingerprint was not written in the last minute,
 * and always writes a plain stack trace log. A fingerprint is the MD5 hex of the exception class
 * plus its top frames. saveReport writes the same kind of report on demand, with caller fields
 * merged over the generated ones. It shares appContext with the crash path through the singleton.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONObject;

import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.util.FileUtil;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.publics.util.PathUtil;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    /**
     * Names have minute resolution, so a second log in the same minute reuses the file name and
     * replaces the earlier file, because the stream opens without append.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmm");
    /**
     * Shared instance that saveReport uses, so a context it sets is also seen by the crash path if
     * this object is the installed handler.
     */
    public static final CrashReporter INSTANCE = new CrashReporter();
    public Context appContext;

    // The exception class plus its top three frames identify a crash.
    public static String fingerprint(Throwable ex) {
        StringBuilder builder = new StringBuilder(ex.getClass().getName());
        StackTraceElement[] stackTrace = ex.getStackTrace();
        // A trace with fewer than three frames contributes only the frames it has. An empty trace
        // hashes the class name alone. Class, method and line are joined with no separators.
        int min = Math.min(stackTrace.length, 3);
        for (int i = 0; i < min; i++) {
            builder.append(stackTrace[i].getClassName());
            builder.append(stackTrace[i].getMethodName());
            builder.append(stackTrace[i].getLineNumber());
        }
        return md5(builder.toString());
    }

    /**
     * Every failure is printed and swallowed, so a log write that fails never interrupts the crash
     * path.
     */
    public static void saveLogFile(Throwable ex) {
        try {
            StringBuilder builder = new StringBuilder();
            // Initialises the log directory on demand when nothing has set it yet.
            if (LogUtils.logDirectory == null) {
                PathUtil.init(App.instance);
            }
            String path = builder.append(FileUtil.formatPath(LogUtils.logDirectory)).append(File.separator)
                    .append(DATE_FORMAT.format(new Date())).append(".log").toString();
            new File(path).createNewFile();
            // Autoflush is on, so each println of the stack trace reaches the stream before close.
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(path)), true);
            ex.printStackTrace(writer);
            ex.getLocalizedMessage();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 32 lowercase hex characters. A byte of -1 prints as ff because %x treats Byte values
     * as unsigned. If MD5 or UTF-8 is unavailable, it falls back to the hex of String.hashCode,
     * which is at most 8 characters.
     */
    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            int length = digest.length;
            for (int i = 0; i < length; i++) {
                builder.append(String.format("%02x", Byte.valueOf(digest[i])));
            }
            return builder.toString();
        } catch (Throwable e) {
            return Integer.toHexString(s.hashCode());
        }
    }

    /**
     * Builds a report around a fresh Throwable, so the stack trace is the caller's own, with a
     * null thread. Missing fingerprint or time in extra become "" and 0. Every key in extra is
     * then copied over the report and replaces generated fields of the same name. It returns false
     * on any failure.
     */
    public static boolean saveReport(Context context, JSONObject extra) {
        CrashReporter reporter = CrashReporter.INSTANCE;
        // The context is set once from the first caller; later calls keep it. Without it, the
        // dedup block in uncaughtException throws and no JSON report is written.
        if (reporter.appContext == null) {
            reporter.appContext = context.getApplicationContext();
        }
        try {
            JSONObject report = reporter.buildReport(null, new Throwable(), extra.optString("fingerprint"), extra.optLong("time"));
            Iterator<String> keys = extra.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                report.put(key, extra.get(key));
            }
            return reporter.writeReport(report);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final void uncaughtException(Thread t, Throwable ex) {
        TextUtils.isEmpty("uncaughtException");
        // Sets the crash flag first, before any step that might fail.
        PrefsCache.getInstance().prefs.edit().putBoolean("IsCrash", true).apply();
        ex.printStackTrace();
        // The report thread runs alongside the rest of this method rather than before it.
        new CrashReportThread(this, ex).start();
        try {
            ActivityStack.finishAll();
            try {
                String key = fingerprint(ex);
                // The dedup store maps each fingerprint to the time of its last written report in
                // ms. A missing key reads as 0, so a first crash always passes. The same crash
                // 45000 ms after the last one gives 45000 < 60000 and is skipped.
                SharedPreferences prefs = this.appContext.getSharedPreferences("crash_dedup", Context.MODE_PRIVATE);
                long lastTime = prefs.getLong(key, 0L);
                long now = System.currentTimeMillis();
                // The same crash is recorded at most once a minute.
                if (now - lastTime >= 60000L) {
                    // The time is stored before writing, so repeats are suppressed for a minute
                    // even if the write fails.
                    prefs.edit().putLong(key, now).apply();
                    writeReport(buildReport(t, ex, key, now));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The plain log is written whether or not the dedup check allowed a JSON report.
            saveLogFile(ex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This handler does not pass the exception to any earlier handler; it ends the process
        // itself.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    /**
     * If any put throws, the partly filled report is returned instead of an error. A null thread
     * yields thread "" and isMainThread false, and a null message becomes "".
     */
    public final JSONObject buildReport(Thread thread, Throwable ex, String fingerprint, long time) {
        JSONObject report = new JSONObject();
        try {
            report.put("fingerprint", fingerprint);
            report.put("time", time);
            report.put("exceptionClass", ex.getClass().getName());
            report.put("exceptionMessage", ex.getMessage() == null ? "" : ex.getMessage());
            StringWriter stackWriter = new StringWriter();
            ex.printStackTrace(new PrintWriter(stackWriter));
            report.put("stackTrace", stackWriter.toString());
            String processName = AppRouter.getProcessName(this.appContext);
            report.put("processName", processName);
            // The process counts as main when its name equals the package name.
            report.put("isMainProcess", this.appContext.getPackageName().equals(processName));
            report.put("thread", thread != null ? thread.getName() : "");
            // Compares thread identity with the main looper's thread, not thread names.
            report.put("isMainThread", thread != null && thread == Looper.getMainLooper().getThread());
            // Build fields are fixed literals, not read at runtime.
            JSONObject app = new JSONObject();
            app.put("versionName", "8.3.60");
            app.put("versionCode", 8360);
            app.put("buildTime", "20261029");
            app.put("buildId", "202610291527");
            app.put("flavor", "index");
            app.put("buildType", "release");
            app.put("isDebug", false);
            report.put("app", app);
            JSONObject device = new JSONObject();
            device.put("manufacturer", Build.MANUFACTURER);
            device.put("model", Build.MODEL);
            device.put("brand", Build.BRAND);
            device.put("androidVersion", Build.VERSION.RELEASE);
            device.put("sdkInt", Build.VERSION.SDK_INT);
            device.put("screen", getScreenSize());
            device.put("utdid", PrefsCache.getInstance().getUtDid());
            report.put("device", device);
            JSONObject user = new JSONObject();
            LoginSession session = LoginSession.getInstance();
            user.put("isLogin", session.isLoggedIn());
            user.put("uid", session.getUserId());
            user.put("usertype", session.getUserType());
            report.put("user", user);
            return report;
        } catch (Throwable e) {
            e.printStackTrace();
            return report;
        }
    }

    /**
     * getRealSize includes system bars, giving for example "1080x2400". It returns "" when the
     * window service is missing or any call throws.
     */
    public final String getScreenSize() {
        try {
            WindowManager wm = (WindowManager) this.appContext.getSystemService("window");
            if (wm == null) {
                return "";
            }
            Point size = new Point();
            wm.getDefaultDisplay().getRealSize(size);
            return size.x + "x" + size.y;
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * The file is named crash-<time>-<fingerprint>.json, for example crash-1000-abc.json, inside a
     * folder in the cache directory. It returns false if the folder cannot be created or the write
     * fails. try-with-resources closes the writer on both paths.
     */
    public final boolean writeReport(JSONObject report) {
        try {
            File dir = new File(this.appContext.getCacheDir(), "GeiLiCrashLog");
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            String name = "crash-" + report.optLong("time") + "-" + report.optString("fingerprint") + ".json";
            File file = new File(dir, name);
            try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
                writer.write(report.toString());
                writer.flush();
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
}
