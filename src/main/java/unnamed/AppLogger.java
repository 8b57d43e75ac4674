/*
 * Exposes a DefaultLogger through the PushLogger interface as a lazily created, process-wide
 * singleton, and passes every logging and setting call straight to it. init configures it once.
 * Debug mode follows the app's FLAG_DEBUGGABLE bit. Logs go to the given path or, when that is
 * null, to a pushSdk folder named by package under MzSystemUtils.getDocumentsPath.
 */
package unnamed;

import android.content.Context;

import com.meizu.cloud.pushsdk.util.MzSystemUtils;

public final class AppLogger implements PushLogger {
    public static volatile AppLogger instance;
    public DefaultLogger delegate;
    public boolean initialized;

    /**
     * Double-checked lazy creation; instance is volatile, so it is published only once fully
     * built.
     */
    public static AppLogger getInstance() {
        if (instance == null) {
            synchronized (AppLogger.class) {
                if (instance == null) {
                    DefaultLogger delegate = new DefaultLogger();

                    // The int overload is used because the no-argument constructor throws.
                    AppLogger appLogger = new AppLogger(0);
                    appLogger.delegate = delegate;
                    appLogger.initialized = false;
                    instance = appLogger;
                }
            }
        }
        return instance;
    }

    public final void init(Context context, String pushSdkFilePath) {
        // Only the first call configures the delegate; later calls return at once, even with a
        // different path.
        if (initialized) {
            return;
        }
        initialized = true;
        boolean isDebug = (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        setDebugMode(isDebug);
        setFilePath(pushSdkFilePath == null
                ? MzSystemUtils.getDocumentsPath(context) + "/pushSdk/" + context.getPackageName()
                : pushSdkFilePath);
    }

    @Override
    public final void flush(boolean sync) {
        // The sync argument is not passed on; the delegate always gets false.
        delegate.flush(false);
    }

    @Override
    public final void logDebug(String tag, String message) {
        delegate.logDebug(tag, message);
    }

    @Override
    public final void logInfo(String tag, String message) {
        delegate.logInfo(tag, message);
    }

    @Override
    public final void logWarn(String tag, String message) {
        delegate.logWarn(tag, message);
    }

    @Override
    public final void setFilePath(String path) {
        delegate.setFilePath(path);
    }

    @Override
    public final void logError(String tag, String message) {
        delegate.logError(tag, message);
    }

    @Override
    public final void logException(String tag, String message, Throwable tr) {
        delegate.logException(tag, message, tr);
    }

    @Override
    public final void setDebugMode(boolean debug) {
        delegate.setDebugMode(debug);
    }

    public AppLogger() {
        // throw null raises a NullPointerException, so no instance can come from this constructor;
        // getInstance uses the int overload.
        throw null;
    }

    public AppLogger(int unused) {
    }
}
