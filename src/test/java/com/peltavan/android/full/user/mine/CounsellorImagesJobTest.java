/*
 * Signs in counsellor 10001 before each test and drives two pages against the test server. The
 * certification page's save sends nothing until all four image types have a path, and it fails
 * with a toast when one path names no file. The album page's save adds images to, and removes them
 * from, the server's album. Photos are small files written into the app's cache, and results are
 * read back from the server through blocking API calls. waitFor polls by sleeping in real time and
 * idling the main looper, and fails the test if the condition never holds.
 */
package com.peltavan.android.full.user.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertAlbumActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertAuthActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.GeiliApi;
import unnamed.HomeItem;
import unnamed.RequestParams;
import unnamed.UrlConfig;
import unnamed.UserConfigStore;
import unnamed.UserInfo;

/** docs/mine2.md, jobs 2 and 5: the counsellor's 资质认证 (OwnExpertAuthActivity) four photos uploaded and saved; their album (OwnExpertAlbumActivity). */
@RunWith(RobolectricTestRunner.class)
public class CounsellorImagesJobTest {

    @Rule
    public TestServer server = new TestServer();

    @Before
    public void signInTheSeededCounsellor() {
        // The store is cleared so that the next access builds it for this test's Application.
        UserConfigStore.instance = null;
        ServicePagesJobTest.signIn("10001");
        // The uploads both pages run go through clients set up here, after the sign-in.
        GeiliApi.getInstance().initOssClients();
    }

    @Test
    public void theUncertifiedCounsellorSavesTheFourPhotosOnlyWhenAllAreThere() throws Exception {
        // 资质认证: the first commit's service page hides 去认证, so the page opens as an outside intent would
        Intent next = new Intent(RuntimeEnvironment.getApplication(), OwnExpertAuthActivity.class);
        OwnExpertAuthActivity page = Robolectric.buildActivity(OwnExpertAuthActivity.class, next).setup().get();
        // Waits until the page has assigned cropHelper before any image path is set.
        waitFor(() -> page.cropHelper != null);

        // three of the four photos: 保存 keeps the page and sends nothing
        int[] types = {1, 2, 5, 3};
        for (int i = 0; i < 3; i++) {
            // imageType selects which slot setImagePath fills, so it is set before each path.
            page.imageType = types[i];
            page.setImagePath(photo());
        }
        page.findViewById(R.id.tv_actionbar_right).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // With one slot empty the page stays open, and the server still reports no certification
        // images, so nothing was sent.
        assertFalse(page.isFinishing());
        assertEquals(0, authImages());

        page.imageType = 3;
        // Filling type 3 completes the set of four.
        page.setImagePath(photo());
        page.findViewById(R.id.tv_actionbar_right).performClick();
        // Finishing follows a successful upload and save, so it is the signal to read the server.
        waitFor(page::isFinishing);
        assertEquals(page.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        // All four uploads are stored as the counsellor's certification images.
        assertEquals(4, authImages());
    }

    @Test
    public void aPhotoTheCameraNeverWroteEndsTheSaveWithItsMessage() throws Exception {
        Intent next = new Intent(RuntimeEnvironment.getApplication(), OwnExpertAuthActivity.class);
        OwnExpertAuthActivity page = Robolectric.buildActivity(OwnExpertAuthActivity.class, next).setup().get();
        waitFor(() -> page.cropHelper != null);
        // the head photo's file, which the camera was to write, is not there
        for (int type : new int[]{1, 2, 5, 3}) {
            page.imageType = type;
            // Type 1 gets a cache path that no code wrote; the other three types get real files.
            page.setImagePath(type == 1 ? UrlConfig.getBaseDirectory() + "/IMG_unwritten.jpg" : photo());
        }
        page.findViewById(R.id.tv_actionbar_right).performClick();
        // The failed upload ends on this toast, and the page stays open for another try.
        waitFor(() -> "上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
    }

    @Test
    public void anAlbumImageIsAddedSavedShownAgainAndDeleted() throws Exception {
        OwnExpertAlbumActivity album = Robolectric.buildActivity(OwnExpertAlbumActivity.class).setup().get();
        // an empty album: the add cell alone
        waitFor(() -> album.adapter.getItemCount() == 1);
        // addImage puts the local path into the adapter; the action-bar save then uploads it into
        // the album.
        album.addImage(photo());
        album.findViewById(R.id.tv_actionbar_right).performClick();
        // Polls the server's album until the new image is there.
        waitFor(() -> albumImages().size() == 1);

        OwnExpertAlbumActivity again = Robolectric.buildActivity(OwnExpertAlbumActivity.class).setup().get();
        // A fresh page loads from the server: the add cell plus the saved image makes 2.
        waitFor(() -> again.adapter.getItemCount() == 2);
        // Position 0 is the add cell, so the saved image sits at 1.
        HomeItem saved = (HomeItem) again.adapter.getDataList().get(1);
        // An http URL shows that the page read the uploaded address, not the local cache path.
        assertTrue(saved.getImageUrl(), saved.getImageUrl().startsWith("http"));
        // removeImage changes only the adapter; the server's album changes on the next save tap.
        again.removeImage(saved);
        assertEquals(1, again.adapter.getItemCount());
        again.findViewById(R.id.tv_actionbar_right).performClick();
        waitFor(() -> albumImages().isEmpty());
    }

    /** The album the server keeps for the counsellor. */
    private static List<HomeItem> albumImages() {
        // Calls the album endpoint with a freshly created parameter set and blocks for the first
        // answer.
        HomeItem answer = (HomeItem) GeiliApi.wrapFlowable(GeiliApi.apiService.getMyImage(
                "https://api.counsel.example/cgibinv5/getmyimage", RequestParams.create())).blockingFirst();
        // A missing data list reads as an empty album.
        return answer.getData() == null ? new ArrayList<>() : answer.getData();
    }

    /** A picked photo in the app's cache, as the page copies one there. */
    private static String photo() throws Exception {
        String path = UrlConfig.createCachePath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A few bytes make the path a real, non-empty file, unlike the unwritten path in the
            // failure test.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        return path;
    }

    /** How many certification images the server keeps for the counsellor. */
    private static int authImages() {
        UserInfo answer = (UserInfo) GeiliApi.getMyInfo().blockingFirst();
        // The profile may come back wrapped under data or as the answer itself; whichever is
        // present is read.
        UserInfo me = answer.getData() != null ? answer.getData() : answer;
        // A null image list counts as 0.
        return me.getAuthimgs() == null ? 0 : me.getAuthimgs().size();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds, each a 50 ms real sleep followed by 100 ms of main-looper work, so
        // about five seconds before giving up.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // Checking once more after the loop turns a timeout into a failed assertion.
        assertTrue(done.getAsBoolean());
    }
}
