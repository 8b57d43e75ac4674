package com.peltavan.android.full.user.start2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.consultation.ConsultationJobsTest;
import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;
import com.peltavan.android.full.user.publics.ui.activity.ClipImageActivity;
import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import unnamed.GeiliApi;
import unnamed.HomeItem;
import unnamed.UserInfo;

/**
 * Job 2: PreviewActivity shows the images it is handed; ClipImageActivity crops one and returns
 * it, and the profile page uploads the cropped avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewAndClipTest {

    @Rule
    public TestServer server = new TestServer();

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

    @Test
    public void theCroppedAvatarIsUploadedAsTheUsersFace() throws Exception {
        ConsultationJobsTest.signIn("10002");
        GeiliApi.getInstance().initOssClients();
        File cropped = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_1.jpg");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        UserInfoEditActivity page = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();

        // the crop for the avatar (request 119) hands back the cropped file
        page.onActivityResult(119, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cropped)));

        UserInfo me = null;
        for (int i = 0; i < 250 && (me == null || TextUtils.isEmpty(me.getFaceJPG())); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            UserInfo answer = (UserInfo) GeiliApi.getMyInfo().blockingFirst();
            me = answer.getData() != null ? answer.getData() : answer;
        }
        assertFalse(TextUtils.isEmpty(me.getFaceJPG()));
    }
}
