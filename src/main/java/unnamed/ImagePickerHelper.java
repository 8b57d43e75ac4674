/*
 * open registers a result callback on the host's ActivityResultRegistry under a fresh key, then
 * launches the picker with the limit in the "max_count" extra. The callback unregisters itself on
 * its result and reads the path list from the returned intent. It calls back only when that list
 * is non-empty, so a cancelled or empty pick calls nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.peltavan.android.full.user.publics.ui.activity.SystemPickerProxyActivity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Lets the user pick pictures through the app's picker proxy (SystemPickerProxyActivity), which
 * copies them into the app's cache, and hands their file paths to a callback, at most the given
 * number of them.
 */
public final class ImagePickerHelper {
    /**
     * Numbers each registration key, e.g. image_picker_1 then image_picker_2, so calls don't share
     * a key.
     */
    private static final AtomicInteger KEYS = new AtomicInteger();

    private ImagePickerHelper() {
    }

    public static void open(Activity activity, int maxCount, Function1<List<String>, Unit> callback) {
        if (!(activity instanceof ComponentActivity) || maxCount <= 0) {
            return;
        }
        ComponentActivity host = (ComponentActivity) activity;
        // A one-slot array lets the callback reach the launcher, which register returns only after
        // the callback is built.
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = host.getActivityResultRegistry().register("image_picker_" + KEYS.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    List<String> paths = result.getData() == null ? null
                            : result.getData().getStringArrayListExtra(SystemPickerProxyActivity.EXTRA_PATHS);
                    if (paths != null && !paths.isEmpty()) {
                        callback.invoke(paths);
                    }
                });
        launcher[0].launch(new Intent(activity, SystemPickerProxyActivity.class).putExtra("max_count", maxCount));
    }
}
