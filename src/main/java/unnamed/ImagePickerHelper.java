package unnamed;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Lets the user pick pictures from the device's gallery and hands their addresses (content URIs)
 * to a callback, at most the given number of them.
 */
public final class ImagePickerHelper {
    private static final AtomicInteger KEYS = new AtomicInteger();

    private ImagePickerHelper() {
    }

    public static void open(Activity activity, int maxCount, Function1<List<String>, Unit> callback) {
        if (!(activity instanceof ComponentActivity) || maxCount <= 0) {
            return;
        }
        ComponentActivity host = (ComponentActivity) activity;
        ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = host.getActivityResultRegistry().register("image_picker_" + KEYS.incrementAndGet(),
                new ActivityResultContracts.GetMultipleContents(), uris -> {
                    launcher[0].unregister();
                    List<String> paths = new ArrayList<>();
                    if (uris != null) {
                        for (Uri uri : uris) {
                            if (paths.size() < maxCount) {
                                paths.add(uri.toString());
                            }
                        }
                    }
                    if (!paths.isEmpty()) {
                        callback.invoke(paths);
                    }
                });
        launcher[0].launch("image/*");
    }
}
