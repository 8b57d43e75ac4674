/*
 * Feeds QR images to the scan screen through the camera.image system property and checks what the
 * screen hands back. Each test encodes text as a QR code with ZXing, writes it to a PNG and points
 * the property at it. It then grants the camera permission and opens the activity. The local
 * waitFor moves the main looper forward in 100 ms steps for up to ten seconds of real time. The
 * property can be changed while the screen runs, and the @After method clears it so the next test
 * does not start with an old image.
 */
package com.peltavan.android.full.user.proctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.proctor.ui.scan.ProctorScanActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** The code scanner reads the camera's frame and hands back the patient number in it. */
@RunWith(RobolectricTestRunner.class)
public class ProctorScanTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearCamera() {
        System.clearProperty("camera.image");
    }

    /** A QR code of text, as the image the stand-in camera sees. */
    private File qrImage(String text) throws Exception {
        // The matrix is 240 by 240 modules. Each set module becomes a black pixel (0x000000) and
        // each unset module a white one (0xFFFFFF).
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The file is created in the rule's folder, so JUnit deletes it when the test ends.
        File file = File.createTempFile("code", ".png", folder.getRoot());
        ImageIO.write(image, "png", file);
        return file;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // The loop ends when the condition holds or after ten seconds. It does not fail on
        // timeout, so each test asserts the condition again afterwards.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // idleFor runs the main-looper tasks due within 100 ms of looper time, and the short
            // real sleep gives background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private ProctorScanActivity scan(String text) throws Exception {
        // The property is set before the activity is built, so even the first frame the screen
        // reads sees this image.
        System.setProperty("camera.image", qrImage(text).getPath());
        // The permission is granted before setup, so the screen can start the camera while it
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(ProctorScanActivity.class).setup().get();
    }

    @Test
    public void patientNumberInTheCodeIsHandedBack() throws Exception {
        ProctorScanActivity activity = scan("https://m.app.example/p/123456/exam");
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The six-digit number in the code's path is what comes back as patientId.
        assertEquals("123456", shadowOf(activity).getResultIntent().getStringExtra("patientId"));
    }

    @Test
    public void codeWithoutANumberIsReportedAndScanningGoesOn() throws Exception {
        // The number in this path has five digits, which the screen does not accept. It shows a
        // hint and goes on scanning instead of finishing.
        ProctorScanActivity activity = scan("https://m.app.example/p/12345/exam");
        TextView hint = activity.findViewById(R.id.tv_scan_hint);
        // the first frame may be read while the screen opens: wait for its report, not for a change
        waitFor(() -> hint.getText().toString().contains("编号"));

        assertTrue(hint.getText().toString().contains("编号"));
        assertFalse(activity.isFinishing());

        // the camera is turned to the right code: the next frames read it
        System.setProperty("camera.image", qrImage("https://m.app.example/p/654321/exam").getPath());
        // The screen then finishes with the new six-digit number, which shows it kept reading
        // frames after the rejected one.
        waitFor(activity::isFinishing);
        assertEquals("654321", shadowOf(activity).getResultIntent().getStringExtra("patientId"));
    }
}
