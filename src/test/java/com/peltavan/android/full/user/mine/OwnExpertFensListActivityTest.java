package com.peltavan.android.full.user.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertFensListActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.publics.network.DataCenter;

import unnamed.OwnExpertFensFragment;

/** docs/mine2.md, job 5: the counsellor's fans list shows the fans of the first tab from the server. */
@RunWith(RobolectricTestRunner.class)
public class OwnExpertFensListActivityTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void firstTabListsTheFans() throws Exception {
        // DataCenter's user comes from DataUserPreferences, which an earlier test may hold on its Application
        java.lang.reflect.Field field = DataUserPreferences.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        // a fan: the seeded listener adds the counsellor 10001, who then signs in
        ServicePagesJobTest.signIn("10002");
        DataCenter.getInstance().addUserFriend("10001").blockingFirst();
        ServicePagesJobTest.signIn("10001");
        OwnExpertFensListActivity activity = Robolectric.buildActivity(OwnExpertFensListActivity.class).setup().get();
        OwnExpertFensFragment tab = null;
        // the list is fetched on an io thread: the main looper's tasks run one at a time, so the
        // tab is looked at right after the first page is delivered (a later empty page empties it)
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 5000 && tab == null; i++) {
            if (!looper.isIdle()) {
                looper.runOneTask();
            } else {
                Thread.sleep(5);
                looper.idleFor(10, TimeUnit.MILLISECONDS);
            }
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof OwnExpertFensFragment && !((OwnExpertFensFragment) fragment).getFensList().isEmpty()) {
                    tab = (OwnExpertFensFragment) fragment;
                }
            }
        }
        assertNotNull(tab);
    }
}
