package com.peltavan.android.full.user;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start command (tools/start.sh) plays steps as a finger does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = {PhoneRecorder.class, PhonePreview.class, PhonePreview.Session.class, PhoneMediaReader.class})
public class StartCommandTest {

    @Test
    public void aStepReachesNoViewOnAPagerPageThatIsNotShowing() throws Exception {
        // the home tab's good reviews are a ViewPager: 咨询师1's shows, 咨询师2's lies beside it
        File steps = File.createTempFile("steps", ".txt");
        Files.write(steps.toPath(), Arrays.asList("tap 同意", "swipe mViewPager", "swipe mViewPager", "tap 立即体验", "wait 1500",
                "tap 第一次咨询就轻松了很多。"), StandardCharsets.UTF_8);
        System.setProperty("steps", steps.getPath());
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            new StartCommand().play();
        } finally {
            System.setOut(console);
            System.clearProperty("steps");
        }
        String played = out.toString("UTF-8");
        assertTrue(played, played.contains("\"咨询师1\" \"¥100 2026-12-01\" \"很耐心，帮我理清了思路。\" \"心理测试\""));
        assertTrue(played, played.contains("! no view '第一次咨询就轻松了很多。' on screen"));
    }
}
