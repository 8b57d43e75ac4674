/*
 * Ties a result callback to a lifecycle so that results are handed over only while the owner is
 * started. On ON_START it puts a CallbackEntry for its key into the registry's callbacks map, then
 * delivers any result that arrived while no callback was attached. ON_STOP removes that map entry,
 * and ON_DESTROY calls unregister for the key. The callbacks map, parsedResults and pendingResults
 * all belong to the registry and are shared by every observer.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultObserver implements LifecycleEventObserver {
    public final String key;
    public final ResultContract contract;
    public final ResultCallback callback;
    public final ResultRegistry registry;

    public ActivityResultObserver(ResultRegistry activityResultRegistry, String str, ResultCallback activityResultCallback, ResultContract activityResultContract) {
        this.registry = activityResultRegistry;
        this.key = str;
        this.callback = activityResultCallback;
        this.contract = activityResultContract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        ResultRegistry registry = this.registry;
        Map map = registry.callbacks;
        Lifecycle.Event startEvent = Lifecycle.Event.ON_START;
        String key = this.key;
        // Events other than start, stop and destroy, such as ON_RESUME or ON_PAUSE, fall through
        // and do nothing.
        if (startEvent != event) {
            if (Lifecycle.Event.ON_STOP == event) {
                // Removing only the callback keeps the key registered, so results arriving while
                // stopped are held in the registry until the next start.
                map.remove(key);
                return;
            } else {
                if (Lifecycle.Event.ON_DESTROY == event) {
                    registry.unregister(key);
                    return;
                }
                return;
            }
        }
        Bundle bundle = registry.pendingResults;
        LinkedHashMap linkedHashMap = registry.parsedResults;
        ResultContract contract = this.contract;
        ResultCallback callback = this.callback;
        // The callback is installed before the held results are delivered, so a result that comes
        // in during delivery also finds a receiver.
        map.put(key, new ResultRegistry.CallbackEntry(contract, callback));
        // An already parsed result is removed before the callback runs, so it is handed over once
        // even if the callback re-enters the registry.
        if (linkedHashMap.containsKey(key)) {
            Object obj = linkedHashMap.get(key);
            linkedHashMap.remove(key);
            callback.onActivityResult(obj);
        }
        // A raw record held in the bundle is parsed through the contract on delivery. When both an
        // already parsed result and a raw record wait for the same key, one start delivers both.
        ResultRecord activityResult = (ResultRecord) BundleReader.getParcelable(bundle, key);
        if (activityResult != null) {
            bundle.remove(key);
            callback.onActivityResult(contract.parseResult(activityResult.resultCode, activityResult.data));
        }
    }
}
