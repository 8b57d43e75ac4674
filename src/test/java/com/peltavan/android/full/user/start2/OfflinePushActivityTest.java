package com.peltavan.android.full.user.start2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peltavan.android.full.user.main.ui.activity.WelcomeActivity;
import com.peltavan.android.full.user.publics.ui.activity.V2TIMOfflinePushMsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: an offline push opens the app's start screen with the push's data. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePushActivityTest {

    @Test
    public void offlinePushHandsItsDataToTheStartScreen() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), V2TIMOfflinePushMsgActivity.class)
                .putExtra("ext", "{\"entity\":{\"sender\":\"1001\"}}");
        V2TIMOfflinePushMsgActivity activity = Robolectric.buildActivity(V2TIMOfflinePushMsgActivity.class, push).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"entity\":{\"sender\":\"1001\"}}", next.getStringExtra("ext"));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }
}
