package com.peltavan.android.full.user.conversation;

import static org.junit.Assert.assertTrue;

import com.peltavan.android.full.user.conversation.ui.activity.InteractionNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LoginSession;

/** Job 4: the interaction notices are the signed-in user's; without a sign-in the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobTest {

    @Test
    public void withoutSignInTheNoticeScreenCloses() {
        // LoginSession is process-wide: a test run earlier in this JVM may have left a sign-in in it.
        LoginSession.getInstance().plainPrefs.edit().putBoolean("IsLogin", false).commit();
        InteractionNoticeActivity activity = Robolectric.buildActivity(InteractionNoticeActivity.class).setup().get();

        assertTrue(activity.isFinishing());
    }
}
