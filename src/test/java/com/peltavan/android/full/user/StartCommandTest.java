package com.peltavan.android.full.user;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start command (tools/start.sh) plays steps as a finger does (one play a class: see play). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = {PhoneRecorder.class, PhonePreview.class, PhonePreview.Session.class, PhoneMediaReader.class})
public class StartCommandTest {

    @Test
    public void aStepReachesNoViewOnAPagerPageThatIsNotShowing() throws Exception {
        // the home tab's good reviews are a ViewPager: 咨询师6000's newest shows, 咨询师6's (as new) lies beside it
        String played = play("tap ¥129 2026-11-16 20:00:00");
        assertTrue(played, played.contains("\"来访者16\" \"¥180 2026-11-16 20:00:00\" \"耐心细致\" \"心理测试\""));
        assertTrue(played, played.contains("! no view '¥129 2026-11-16 20:00:00' on screen"));
    }

    /**
     * Plays the first start (the privacy dialog, the guide, 立即体验) and then the steps; what the start command printed.
     * One play a test class: the app's singletons outlive a play in the same JVM.
     */
    static String play(String... steps) throws Exception {
        File file = File.createTempFile("steps", ".txt");
        List<String> lines = new ArrayList<>(Arrays.asList("tap 同意", "swipe mViewPager", "swipe mViewPager", "tap 立即体验", "wait 1500"));
        lines.addAll(Arrays.asList(steps));
        Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        System.setProperty("steps", file.getPath());
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            new StartCommand().play();
        } finally {
            System.setOut(console);
            System.clearProperty("steps");
        }
        return out.toString("UTF-8");
    }
}
