/*
 * Checks the image preview pager, the crop screen and the path a cropped avatar takes to the
 * server and back. The preview tests hand PreviewActivity a list of HomeItem images with a start
 * index, then read its pager and indicator. The crop test writes a PNG to the cache, opens
 * ClipImageActivity on it and presses the action-bar button. The avatar test signs a user in and
 * hands the profile page a green JPEG as a crop result. It polls the server until the profile has
 * a face, then polls three avatar views until each shows green.
 */
package com.peltavan.android.full.user.start2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.consultation.ConsultationJobsTest;
import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;
import com.peltavan.android.full.user.publics.ui.activity.ClipImageActivity;
import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity;
import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import unnamed.GeiliApi;
import unnamed.HomeItem;
import unnamed.UserInfo;

/**
 * Job 2: PreviewActivity shows the images it is handed; ClipImageActivity crops one and returns
 * it, and the profile page uploads the cropped avatar and shows it, as the page opened again and
 * the user's post do.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewAndClipTest {

    /**
     * JUnit applies this rule around each test; the avatar test reaches the same server through
     * the app.server system property.
     */
    @Rule
    public TestServer server = new TestServer();

    /**
     * Builds a HomeItem that carries only a drawable resource id.
     */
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
        // The indicator reads position plus one over the count: index 1 of 2 gives "2/2", and
        // paging to 0 gives "1/2".
        assertEquals("2/2", activity.indicator.getText().toString());
        activity.viewPager.setCurrentItem(0);
        assertEquals("1/2", activity.indicator.getText().toString());
    }

    @Test
    public void previewWithoutImagesCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class);
        // There is no imgList extra at all, and the activity is expected to finish during setup.
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clipReturnsTheCroppedImage() throws Exception {
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "source.png");
        // The bitmap is never drawn on; only that a non-empty file comes back is checked.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClipImageActivity.class)
                .setData(Uri.fromFile(source)).putExtra("crop_type", 1);
        ClipImageActivity activity = Robolectric.buildActivity(ClipImageActivity.class, intent).setup().visible().get();
        // The clip layout gets explicit 480x800 bounds before the confirm tap.
        activity.firstClipLayout.layout(0, 0, 480, 800);

        activity.findViewById(R.id.tv_actionbar_right).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result's data is a file URI, and its path names the cropped file the activity wrote.
        File cropped = new File(shadowOf(activity).getResultIntent().getData().getPath());
        assertTrue(cropped.length() > 0);
        assertTrue(activity.isFinishing());
    }

    /** The avatar shows the green face the test cropped (not the grey default). */
    private static boolean showsTheFace(ImageView portrait) throws InterruptedException {
        // Up to 250 rounds, 20 ms apart with the main looper idled each round, about 5 seconds in
        // all, before giving up.
        for (int i = 0; i < 250; i++) {
            Drawable shown = portrait.getDrawable();
            if (shown instanceof BitmapDrawable) {
                Bitmap face = ((BitmapDrawable) shown).getBitmap();
                int middle = face.getPixel(face.getWidth() / 2, face.getHeight() / 2);
                // Only the centre pixel is tested. Pure green still has green above 200 and red
                // below 60 after JPEG loss, while any grey has red close to green and fails.
                if (Color.green(middle) > 200 && Color.red(middle) < 60) {
                    return true;
                }
            }
            // The sleep gives background loading time to finish; idling the looper then runs the
            // UI updates it posted.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCroppedAvatarIsUploadedAsTheUsersFace() throws Exception {
        // Signs in as user 110002 and sets up the upload clients before the profile page is built.
        ConsultationJobsTest.signIn("110002");
        GeiliApi.getInstance().initOssClients();
        File cropped = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_1.jpg");
        Bitmap green = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // A solid green image, so showsTheFace can tell it from the default by one pixel.
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            green.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        UserInfoEditActivity page = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();

        // the crop for the avatar (request 119) hands back the cropped file
        page.onActivityResult(119, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cropped)));

        UserInfo me = null;
        // Polls the server's profile up to 250 times until the face field is non-empty. The
        // answer's data is used when present, otherwise the answer itself, so both reply shapes
        // are read.
        for (int i = 0; i < 250 && (me == null || TextUtils.isEmpty(me.getFaceJPG())); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            UserInfo answer = (UserInfo) GeiliApi.getMyInfo().blockingFirst();
            me = answer.getData() != null ? answer.getData() : answer;
        }
        // me is set on every round, so after the loop it is never null; only the face field can
        // still be empty.
        assertFalse(TextUtils.isEmpty(me.getFaceJPG()));
        assertTrue(showsTheFace(page.mIvPortrait));
        // the page opened again shows the saved face, from the URL the app builds of its name
        UserInfoEditActivity again = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        assertTrue(showsTheFace(again.mIvPortrait));
        // and as the author of a post of hers
        String added;
        // The post is created directly on the server for the same user id, without going through
        // the app.
        try (InputStream in = new URL(System.getProperty("app.server") + "/cgibinv5/addweibo?userid=110002&msg=hi").openStream()) {
            added = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Intent post = new Intent(RuntimeEnvironment.getApplication(), WbDetailActivity.class)
                .putExtra("wb_id", added.replaceFirst("(?s).*?\"id\":\"(\\d+)\".*", "$1"));
        // The post's detail page must show the same green face as its author's avatar.
        assertTrue(showsTheFace(Robolectric.buildActivity(WbDetailActivity.class, post).setup().get().avatarView));
    }
}
