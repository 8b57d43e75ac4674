package com.peltavan.android.full.user.start2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.ui.activity.ClipImageActivity;
import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import unnamed.HomeItem;

/** Job 2: PreviewActivity shows the images it is handed; ClipImageActivity crops one and returns it. */
@RunWith(RobolectricTestRunner.class)
public class PreviewAndClipTest {

    private static HomeItem image(int res) {
        HomeItem item = new HomeItem();
        item.setImgRes(res);
        return item;
    }

    @Test
    public void previewShowsTheHandedImagesFromTheChosenOne() {
        ArrayList<HomeItem> images = new ArrayList<>();
        images.add(image(R.mipmap.ic_launcher));
        images.add(image(R.mipmap.ic_download));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putParcelableArrayListExtra("imgList", images).putExtra("index", 1);
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();

        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("2/2", activity.indicator.getText().toString());
        activity.viewPager.setCurrentItem(0);
        assertEquals("1/2", activity.indicator.getText().toString());
    }

    @Test
    public void previewWithoutImagesCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class);
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clipReturnsTheCroppedImage() throws Exception {
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "source.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClipImageActivity.class)
                .setData(Uri.fromFile(source)).putExtra("crop_type", 1);
        ClipImageActivity activity = Robolectric.buildActivity(ClipImageActivity.class, intent).setup().visible().get();
        activity.firstClipLayout.layout(0, 0, 480, 800);

        activity.findViewById(R.id.tv_actionbar_right).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File cropped = new File(shadowOf(activity).getResultIntent().getData().getPath());
        assertTrue(cropped.length() > 0);
        assertTrue(activity.isFinishing());
    }
}
