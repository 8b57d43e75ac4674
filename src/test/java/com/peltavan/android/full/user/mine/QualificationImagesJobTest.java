/*
 * Drives the listener's qualification-image pages in Robolectric against the test server rule and
 * checks both the page's lists and what the server stores. Each test signs in the seeded listener,
 * builds an activity, then polls with waitFor until asynchronous loads, uploads or saves land.
 * savedImages reads the stored count back through the profile request, so the page's adapter can
 * be compared with server state. layOut forces a 1080x1920 measure and layout so grid cells exist
 * and can be clicked. While under twenty images, adapter counts include one add cell: an empty
 * album counts 1 and one image counts 2.
 */
package com.peltavan.android.full.user.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.mine.ui.activity.ListenerUserInfoEditActivity;
import com.peltavan.android.full.user.mine.ui.activity.MyQualificationImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.GeiliApi;
import unnamed.HomeItem;
import unnamed.UrlConfig;
import unnamed.RequestParams;
import unnamed.UserInfo;

/** docs/mine2.md, job 2: the listener's qualification images (个人资料): added, deleted, saved; twenty at most. */
@RunWith(RobolectricTestRunner.class)
public class QualificationImagesJobTest {

    @Rule
    public TestServer server = new TestServer();

    @Before
    public void signInTheSeededListener() {
        // Runs before every test, so each test starts signed in as the seeded listener before the
        // upload clients are set up.
        ServicePagesJobTest.signInListener();
        GeiliApi.getInstance().initOssClients();
    }

    @Test
    public void anImageIsAddedThenDeletedAndTheListIsSaved() throws Exception {
        ListenerUserInfoEditActivity page = Robolectric.buildActivity(ListenerUserInfoEditActivity.class).setup().get();
        // Counts read before the profile has loaded would not reflect the album, so the test waits
        // for userInfo first.
        waitFor(() -> page.userInfo != null);
        // an empty album shows only the add cell
        assertEquals(1, page.qualificationAdapter.getItemCount());

        // uploadQualification takes a path, so a real file is created on disk for it.
        File photo = File.createTempFile("qualification", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // the picked photo is uploaded and the album saved with it
        page.uploadQualification(photo.getPath());
        // The upload is asynchronous, and imageUrls grows only once it has finished.
        waitFor(() -> page.imageUrls.size() == 1);
        assertEquals(1, savedImages());
        assertEquals(2, page.qualificationAdapter.getItemCount());

        // its delete button takes it out, and the album is saved without it
        layOut(page);
        // The grid has child views only after layOut; with one image, child 0 is the image cell
        // carrying bt_del, not the add cell.
        RecyclerView grid = page.findViewById(R.id.rv_qualification);
        grid.getChildAt(0).findViewById(R.id.bt_del).performClick();
        // The page's list and the server's saved album change separately, so both are awaited
        // together.
        waitFor(() -> page.imageUrls.isEmpty() && savedImages() == 0);
        assertEquals(1, page.qualificationAdapter.getItemCount());
    }

    @Test
    public void anAddedImageTappedOpensNoPicker() throws Exception {
        ListenerUserInfoEditActivity page = Robolectric.buildActivity(ListenerUserInfoEditActivity.class).setup().get();
        waitFor(() -> page.userInfo != null);
        // the add cell is drawn first, then its cell shows the added image
        layOut(page);
        File photo = File.createTempFile("qualification", ".png");
        page.uploadQualification(photo.getPath());
        waitFor(() -> page.imageUrls.size() == 1);
        // The grid is laid out again so the cell is rebound to show the uploaded image.
        layOut(page);
        RecyclerView grid = page.findViewById(R.id.rv_qualification);
        grid.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        // A pickSource still at 0 after the tap is what this test takes to mean that no picker was
        // opened.
        assertEquals(0, page.pickSource);
    }

    @Test
    public void theCertificateAlbumPageSavesAnAddedImageThenItsDeletion() throws Exception {
        TreeMap<String, Object> params = RequestParams.create();
        params.put("imgs", "");
        // Saving an empty imgs value first empties the server album, so the page opens with the
        // add cell alone whatever was seeded.
        GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.profile-host.example/cgibinv5/setqsimgs", params)).blockingFirst();
        MyQualificationImageActivity page = Robolectric.buildActivity(MyQualificationImageActivity.class).setup().get();
        waitFor(() -> page.qualificationTarget != null);
        // an empty album: the add cell alone
        assertEquals(1, page.adapter.getItemCount());

        File photo = new File(UrlConfig.createCachePath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // addImagePath only adds the image to the page, which is why the count becomes 2 at once
        // while nothing is uploaded yet.
        page.addImagePath(photo.getPath());
        assertEquals(2, page.adapter.getItemCount());
        // 保存: the new image uploaded, the album saved with it
        page.findViewById(R.id.tv_actionbar_right).performClick();
        waitFor(() -> savedImages() == 1);
        // the page shows the album as saved: the uploaded image's address
        waitFor(() -> ((HomeItem) page.adapter.getDataList().get(1)).getImageUrl().startsWith("http"));

        // The deletion is local only. The server still holds one image until the next 保存.
        page.onDelete((HomeItem) page.adapter.getDataList().get(1));
        assertEquals(1, page.adapter.getItemCount());
        page.findViewById(R.id.tv_actionbar_right).performClick();
        waitFor(() -> savedImages() == 0);
    }

    @Test
    public void aFullAlbumOffersNoTwentyFirstImage() throws Exception {
        StringBuilder twenty = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            twenty.append(i > 1 ? "," : "").append("https://files.example/q").append(i).append(".png");
        }
        TreeMap<String, Object> params = RequestParams.create();
        params.put("imgs", twenty.toString());
        GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.profile-host.example/cgibinv5/setqsimgs", params)).blockingFirst();

        ListenerUserInfoEditActivity page = Robolectric.buildActivity(ListenerUserInfoEditActivity.class).setup().get();
        waitFor(() -> page.userInfo != null);
        // twenty images and no add cell; the add button refuses a twenty-first
        assertEquals(20, page.qualificationAdapter.getItemCount());
        // With no add cell to tap, the adapter's add listener is called directly.
        page.qualificationAdapter.onAddClickListener.onClick(page.findViewById(R.id.rv_qualification));
        assertEquals(0, page.pickSource);
        // the certificate album page: twenty and no add cell either
        MyQualificationImageActivity album = Robolectric.buildActivity(MyQualificationImageActivity.class).setup().get();
        // The album page loads asynchronously, so its count is polled rather than read once.
        waitFor(() -> album.adapter.getItemCount() == 20);
        assertEquals("https://files.example/q1.png", ((HomeItem) album.adapter.getDataList().get(0)).getImageUrl());
    }

    /** How many images the server keeps for the listener. */
    private static int savedImages() {
        UserInfo answer = (UserInfo) GeiliApi.getMyInfo().blockingFirst();
        // The profile answer may wrap the user in getData(); when it does not, the answer itself
        // is read.
        UserInfo me = answer.getData() != null ? answer.getData() : answer;
        // A null image list counts as 0 saved images.
        return me.getImgs() == null ? 0 : me.getImgs().size();
    }

    private static void layOut(ListenerUserInfoEditActivity page) {
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 100 rounds, each a 50 ms sleep followed by 100 ms of main-looper
        // time. It stops early once the condition holds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // A condition still false after the last round fails the test here.
        assertTrue(done.getAsBoolean());
    }
}
