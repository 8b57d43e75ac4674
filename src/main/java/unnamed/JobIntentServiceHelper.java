/*
 * Returns the binder of a JobIntentService.e by calling its getBinder.
 */
package unnamed;

import android.os.IBinder;

import androidx.core.app.JobIntentService;

public final class JobIntentServiceHelper {
    public static IBinder getServiceBinder(JobIntentService.e eVar) {
        return eVar.getBinder();
    }
}
