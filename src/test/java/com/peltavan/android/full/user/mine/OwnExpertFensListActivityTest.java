package com.peltavan.android.full.user.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertFensListActivity;

import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.publics.network.DataCenter;

import unnamed.OwnExpertFensFragment;

/** docs/mine2.md, job 5: the counsellor's fans list shows the fans of the first tab from the server, and each tab its own kind. */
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
        ServicePagesJobTest.signIn("110002");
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

    @Test
    public void eachTabListsItsOwnKindWhateverOrderItIsOpenedIn() throws Exception {
        // 110002 adds 咨询师6000 (10001); 用户3000 (130008) buys her 文字咨询
        ServicePagesJobTest.signIn("110002");
        DataCenter.getInstance().addUserFriend("10001").blockingFirst();
        ServicePagesJobTest.signIn("130008");
        String product = DataCenter.getInstance().getExpertProduct("10001").blockingFirst().getData().get(0).getId();
        DataCenter.getInstance().buyExpertProduct(product, "").blockingFirst();
        // her 我的粉丝: 全部 lists both; 新关注, then 已购买, tapped: each lists its own
        ServicePagesJobTest.signIn("10001");
        OwnExpertFensListActivity activity = Robolectric.buildActivity(OwnExpertFensListActivity.class).setup().get();
        ServicePagesJobTest.waitFor(() -> fans(activity, 0).equals("[110002, 130008]"));
        ServicePagesJobTest.click(activity.getWindow().getDecorView(), "新关注");
        ServicePagesJobTest.waitFor(() -> !fans(activity, 3).equals("[]"));
        ServicePagesJobTest.click(activity.getWindow().getDecorView(), "已购买");
        ServicePagesJobTest.waitFor(() -> !fans(activity, 1).equals("[]"));
        assertEquals("[110002]", fans(activity, 3));
        assertEquals("[130008]", fans(activity, 1));
    }

    /** The user ids that the pager's tab at this index lists. */
    private static String fans(OwnExpertFensListActivity activity, int index) {
        OwnExpertFensFragment tab = (OwnExpertFensFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + index);
        return tab == null ? "[]" : tab.getFensList().stream().map(unnamed.OwnExpertFensFragmentKt::uidOf).collect(Collectors.toList()).toString();
    }
}
