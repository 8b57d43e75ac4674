/*
 * Drives the ID card screen end to end against the test server. Each test signs in a fresh number,
 * opens the screen through the exam start intent, picks photos for one or both sides, fills the
 * fields and presses submit. The helpers need to run in the order open, pick, fill, because pick
 * clicks a side on a screen that is already set up. Uploads answer asynchronously, so each test
 * polls the path fields with waitFor before it goes on. Results are read from the screen's result
 * intent, its finishing flag and the latest toast.
 */
package com.peltavan.android.full.user.proctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.peltavan.android.full.user.proctor.ExamPage.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;
import com.peltavan.android.full.user.proctor.ui.IdCardUploadActivity;

import unnamed.GeiliApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The ID card screen uploads both sides, saves the card (save_idcard) and hands back their URLs with the trimmed fields. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdCardUploadTest {

    @Rule
    public TestServer server = new TestServer();

    /** The screen as the exam page's bridge opens it for a user with no ID card on file. */
    private static IdCardUploadActivity open(String mobile) throws Exception {
        ExamPage.signIn(mobile);
        // GeiliApi uploads need the OSS clients that the login sets up (LoginSession.setLoginData)
        GeiliApi.getInstance().initOssClients();
        // The 1 passed here is the value the first test later reads back as cert_cate_id in the
        // result.
        Intent intent = ExamPage.startExam(1);
        // The start intent has to name the upload screen, which only happens while the user has no
        // card on file; this is why each test signs in with its own number.
        assertEquals(IdCardUploadActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, so its views exist before
        // pick clicks them.
        return Robolectric.buildActivity(IdCardUploadActivity.class, intent).setup().get();
    }

    /** The user taps a side and picks a photo from the gallery, as TakePhotoDialog's result comes back. */
    private static void pick(IdCardUploadActivity screen, boolean front, String name) throws Exception {
        // The photo is a real 16 by 10 JPEG in the screen's cache directory, so the upload gets a
        // decodable image.
        File photo = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        (front ? screen.frontImage : screen.backImage).performClick();
        // The side is clicked first so the screen knows which side the result belongs to. The
        // result then arrives directly through onActivityResult with request code 116 and a file
        // URI.
        screen.onActivityResult(116, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /**
     * Every value has spaces before, after or around it, so the first test can check that the
     * result carries each one trimmed.
     */
    private static void fill(IdCardUploadActivity screen) {
        screen.nameInput.setText("  张三 ");
        screen.idNumInput.setText(" 11010519900307123X");
        screen.expireInput.setText("2030.01.01 ");
    }

    @Test
    public void bothSidesUploadedGiveTheUrlsAndTrimmedFields() throws Exception {
        IdCardUploadActivity screen = open("13800138123");
        pick(screen, true, "front.jpg");
        // Waiting for frontImagePath before picking the back makes sure the front's upload has
        // answered before the back starts.
        waitFor(() -> screen.frontImagePath != null);
        pick(screen, false, "back.jpg");
        waitFor(() -> screen.backImagePath != null);
        fill(screen);

        screen.submitButton.performClick();
        // Submitting saves the card on the server before the screen finishes, so the test polls
        // isFinishing instead of checking right away.
        waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent data = shadowOf(screen).getResultIntent();
        assertFalse(data.getStringExtra("front_path").isEmpty());
        // Two different paths show that each side was uploaded on its own and one URL was not
        // reused for both.
        assertNotEquals(data.getStringExtra("front_path"), data.getStringExtra("back_path"));
        assertEquals("张三", data.getStringExtra("name"));
        assertEquals("11010519900307123X", data.getStringExtra("idNum"));
        assertEquals("2030.01.01", data.getStringExtra("expire"));
        assertEquals(1, data.getIntExtra("cert_cate_id", 0));
        // the card is on file: the exam page's next call goes on to the exam
        assertEquals(ExamShellActivity.class.getName(), ExamPage.startExam(1).getComponent().getClassName());
    }

    @Test
    public void withOneSideMissingTheCallerGetsNothing() throws Exception {
        IdCardUploadActivity screen = open("13800138124");
        pick(screen, true, "front.jpg");
        waitFor(() -> screen.frontImagePath != null);
        assertNotNull(screen.frontImagePath);
        fill(screen);

        // With only the front uploaded, submit is refused at once, so the checks follow the click
        // with no waiting.
        screen.submitButton.performClick();

        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getResultIntent());
        assertEquals("请先上传身份证正反面照片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSideDeletedWhileItUploadsStaysEmpty() throws Exception {
        IdCardUploadActivity screen = open("13800138125");
        pick(screen, true, "front.jpg");
        // Delete is clicked right after the pick, while the front's upload may still be running;
        // the test then shows that its late answer does not fill the side again.
        screen.deleteFrontButton.performClick();
        pick(screen, false, "back.jpg");
        waitFor(() -> screen.backImagePath != null);
        // the front's upload, started first, has answered by now
        long end = System.currentTimeMillis() + 1000;
        // The deadline is measured in real time, not looper time, so the condition holds only
        // after a full second on the clock.
        waitFor(() -> System.currentTimeMillis() > end);
        fill(screen);

        screen.submitButton.performClick();

        // A null frontImagePath shows that the late result was dropped for the deleted side, and
        // submit is refused with the same toast as in the one-side test.
        assertNull(screen.frontImagePath);
        assertFalse(screen.isFinishing());
        assertEquals("请先上传身份证正反面照片", ShadowToast.getTextOfLatestToast());
    }
}
