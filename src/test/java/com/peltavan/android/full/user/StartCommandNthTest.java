package com.peltavan.android.full.user;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A step's #N: the Nth shown view of its text or id, else none. */
@RunWith(RobolectricTestRunner.class)
public class StartCommandNthTest {

    @Test
    public void aStepsNthIsTheNthShownViewOfItsTextOrIdElseNone() throws Exception {
        // the home tab's three psychological tests, each with 赞 and a title (tv_title)
        String played = StartCommandTest.play("tap 赞#4", "tap tv_title#2");
        assertTrue(played, played.contains("! no view '赞#4' on screen"));
        assertTrue(played, played.contains("/pages/home/test.html?id=t2"));
    }
}
