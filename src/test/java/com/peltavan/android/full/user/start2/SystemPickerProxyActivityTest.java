/*
 * Tests SystemPickerProxyActivity, which sits between ImagePickerHelper and the system photo
 * picker. The full-path test has a bare ComponentActivity call the helper and replays the started
 * intent into the proxy. It feeds the proxy a picker result naming a four-byte file, then relays
 * the proxy's result back so the helper's callback gets paths. The other tests check the max-count
 * extra sent to the picker and the cancel path.
 */
package com.peltavan.android.full.user.start2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;

import com.peltavan.android.full.user.publics.ui.activity.SystemPickerProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.ImagePickerHelper;

/** Job 2: the image picker (ImagePickerHelper) goes through SystemPickerProxyActivity, which hands the picked images back as files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SystemPickerProxyActivityTest {

    /**
     * Setup alone already makes the proxy start its picker request, which the tests read from its
     * shadow.
     */
    private static ActivityController<SystemPickerProxyActivity> open(int maxCount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemPickerProxyActivity.class);
        intent.putExtra("max_count", maxCount);
        return Robolectric.buildActivity(SystemPickerProxyActivity.class, intent).setup();
    }

    /**
     * Up to 100 rounds of 20 ms, about 2 seconds. It returns quietly on timeout, so the later
     * asserts fail instead.
     */
    private static void waitFinished(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pickedImageComesBackToTheCallerAsACopiedFile() throws Exception {
        ComponentActivity caller = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        List<List<String>> got = new ArrayList<>();
        // The callback records each list of paths. It returns Unit.INSTANCE because the helper
        // takes a Kotlin function type.
        ImagePickerHelper.open(caller, 1, paths -> {
            got.add(paths);
            return Unit.INSTANCE;
        });
        // The helper started the proxy for a result; that exact intent is replayed so the result
        // can be matched back to it.
        ShadowActivity.IntentForResult toProxy = shadowOf(caller).getNextStartedActivityForResult();
        SystemPickerProxyActivity activity = Robolectric.buildActivity(SystemPickerProxyActivity.class, toProxy.intent).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, request.intent.getAction());

        File picked = new File(activity.getFilesDir(), "photo.png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3, 4});
        // The picker's answer is a file URI to the four bytes just written.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The proxy may take several looper turns to finish, so its result is only read
        // afterwards.
        waitFinished(activity);
        // The proxy's result code and intent are forwarded to the caller, as the system would when
        // the proxy closes.
        shadowOf(caller).receiveResult(toProxy.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());

        File copy = new File(got.get(0).get(0));
        // The callback path is a copy in cache/picked, not the original file.
        assertEquals(new File(activity.getCacheDir(), "picked"), copy.getParentFile());
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void severalImagesAskThePickerForAtMostThatMany() {
        SystemPickerProxyActivity activity = open(3).get();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Defaulting to 0 makes a missing extra fail the check.
        assertEquals(3, picker.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0));
    }

    @Test
    public void cancelledPickerClosesWithoutAResult() {
        SystemPickerProxyActivity activity = open(1).get();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // A cancel carries no data intent at all.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
