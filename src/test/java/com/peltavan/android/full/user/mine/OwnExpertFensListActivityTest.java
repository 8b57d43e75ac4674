package com.peltavan.android.full.user.mine;

import static org.junit.Assert.assertNotNull;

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

import unnamed.OwnExpertFensFragment;

/** Issue 9, job 5: the counsellor's fans list shows the fans of the first tab from the server. */
@RunWith(RobolectricTestRunner.class)
public class OwnExpertFensListActivityTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void firstTabListsTheFans() throws InterruptedException {
        OwnExpertFensListActivity activity = Robolectric.buildActivity(OwnExpertFensListActivity.class).setup().get();
        OwnExpertFensFragment tab = null;
        // the list is fetched on an io thread: wait for its answer in real time
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof OwnExpertFensFragment && !((OwnExpertFensFragment) fragment).getFensList().isEmpty()) {
                    tab = (OwnExpertFensFragment) fragment;
                }
            }
            if (tab != null) {
                break;
            }
        }
        assertNotNull(tab);
    }
}
