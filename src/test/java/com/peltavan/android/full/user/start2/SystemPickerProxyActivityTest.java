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

/** Job 2: SystemPickerProxyActivity hands the picked images back to its caller as files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SystemPickerProxyActivityTest {

    private static ActivityController<SystemPickerProxyActivity> open(int maxCount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemPickerProxyActivity.class);
        intent.putExtra("max_count", maxCount);
        return Robolectric.buildActivity(SystemPickerProxyActivity.class, intent).setup();
    }

    private static void waitFinished(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pickedImageComesBackAsACopiedFile() throws Exception {
        SystemPickerProxyActivity activity = open(1).get();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, request.intent.getAction());

        File picked = new File(activity.getFilesDir(), "photo.png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitFinished(activity);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<String> paths = shadowOf(activity).getResultIntent().getStringArrayListExtra(SystemPickerProxyActivity.EXTRA_PATHS);
        assertEquals(1, paths.size());
        File copy = new File(paths.get(0));
        assertEquals(new File(activity.getCacheDir(), "picked"), copy.getParentFile());
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void severalImagesAskThePickerForAtMostThatMany() {
        SystemPickerProxyActivity activity = open(3).get();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(3, picker.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0));
    }

    @Test
    public void cancelledPickerClosesWithoutAResult() {
        SystemPickerProxyActivity activity = open(1).get();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
