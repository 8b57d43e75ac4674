package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * One shared Handler bound to the main looper, so work posted to it runs on the UI thread.
 */
public final class MainThreadHandler {

	public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
