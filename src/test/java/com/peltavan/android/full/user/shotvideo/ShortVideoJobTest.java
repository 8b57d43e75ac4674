/*
 * Drives the short-video screens with user 5 signed in: the list's tabs, the detail screen's
 * counts, like, comments, pager edge and purchase, the publish form with its pickers and checks,
 * and the counsellor's own list. Tests act on views, or directly on exposed fields such as
 * commentDialog, buyDialog and numPickDialog. Results are confirmed on views, in toasts, through
 * the next started activity, or by asking the server's getexpertshortvideo endpoint. settle allows
 * about two seconds of real and looper time after each step that talks to the server.
 */
package com.peltavan.android.full.user.shotvideo;

import static com.peltavan.android.full.user.shotvideo.ShotVideoTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.mine.ui.activity.RechargeActivity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertPublishShotVideoActivity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoManagerListActivity;
import com.peltavan.android.full.user.shotvideo.ui.fragment.ExpertShotVideoListFragment;
import com.peltavan.android.full.user.shotvideo.ui.activity.ShotVideoListActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Jobs 1 and 3: the list's paid tab lists the paid videos only; a counsellor's short video shows its counts and takes a like; a paid one is sold
 * from the balance, which does not cover it, so the user is sent to recharge; a picked video with
 * its cover is published into the counsellor's own list, and one without a title or a file is not;
 * a pull on the empty own list ends.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoJobTest {

    @Rule
    public TestServer server = new TestServer();

    @Before
    public void signedIn() {
        signIn("5");
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Builds the detail screen for one video id and settles, so the video has loaded before the
     * test reads currentVideo or the counts.
     */
    private static ExpertShotVideoDetailActivity open(String videoId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpertShotVideoDetailActivity.class)
                .putExtra(ExpertShotVideoDetailActivity.EXTRA_SHOT_VIDEO_ID, videoId);
        ExpertShotVideoDetailActivity activity = Robolectric.buildActivity(ExpertShotVideoDetailActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void theListsPaidTabShowsThePaidVideosOnly() throws Exception {
        ShotVideoListActivity activity = Robolectric.buildActivity(ShotVideoListActivity.class).setup().get();
        settle();
        // all is the count on the default tab, and tab index 2 is the paid tab. The paid count has
        // to be above zero and below all.
        int all = activity.adapter.getItemCount();
        activity.tabLayout.getTabLayout().getTabAt(2).select();
        settle();
        assertTrue(activity.adapter.getItemCount() > 0 && activity.adapter.getItemCount() < all);
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            // Prices are strings, and parseDouble would throw on one that is not a number, so each
            // item's price has to parse and be above zero.
            assertTrue(Double.parseDouble(((unnamed.VideoCourse) activity.adapter.getItem(i)).getPrice()) > 0);
        }
    }

    @Test
    public void aVideoShowsItsCountsAndTakesALike() throws Exception {
        // 101 is the first seeded video: free, by counsellor 20001
        ExpertShotVideoDetailActivity activity = open("101");
        assertEquals("101", activity.currentVideo.getId());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_view_num)).getText().toString());
        TextView likes = activity.findViewById(R.id.tv_good);
        assertEquals("0", likes.getText().toString());
        activity.findViewById(R.id.iv_good).performClick();
        settle();
        // The count goes from 0 to 1, and the model's isZan also turns true.
        assertEquals("1", likes.getText().toString());
        assertTrue(activity.currentVideo.isZan());
        // the comment sheet: an empty comment is refused, a sent one is listed
        activity.findViewById(R.id.iv_comment).performClick();
        settle();
        // Sending with the field empty is refused at once with comment_content_empty, so no settle
        // comes before the check.
        activity.commentDialog.findViewById(R.id.bt_send).performClick();
        assertEquals(activity.getString(R.string.comment_content_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.commentDialog.findViewById(R.id.et_comment)).setText("讲得很好");
        activity.commentDialog.findViewById(R.id.bt_send).performClick();
        settle();
        // After sending, the sheet lists one comment and the page's comment count reads 1.
        assertEquals(1, activity.commentDialog.adapter.getItemCount());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_comment)).getText().toString());
    }

    @Test
    public void aSwipeBackOnTheFirstVideoStaysOnIt() throws Exception {
        ExpertShotVideoDetailActivity activity = open("101");
        // Moving the pager away from the first video is refused: the screen shows
        // common_none_more_video_data and currentVideo stays 101.
        activity.videoPager.setCurrentItem(4);
        settle();
        assertEquals(activity.getString(R.string.common_none_more_video_data), ShadowToast.getTextOfLatestToast());
        assertEquals("101", activity.currentVideo.getId());
    }

    @Test
    public void aPaidVideoLeadsToRechargeWhenTheBalanceIsShort() throws Exception {
        // 103 is seeded at 9.9, and a new user's balance is 0
        ExpertShotVideoDetailActivity activity = open("103");
        // 0 is View.VISIBLE, so the buy icon shows for a paid video.
        assertEquals(0, activity.buyIcon.getVisibility());
        activity.findViewById(R.id.iv_buy).performClick();
        settle();
        assertNotNull(activity.buyDialog);
        // With a balance of 0 against a price of 9.9, the dialog's buy opens RechargeActivity and
        // shows a toast instead of buying.
        activity.buyDialog.findViewById(R.id.bt_buy).performClick();
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("余额不足"));
    }

    @Test
    public void aPickedVideoWithItsCoverIsPublishedIntoTheOwnList() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "talk.mp4");
        // The video file holds only text, and publishing here does not need it to decode.
        Files.write(video.toPath(), "a short talk".getBytes(StandardCharsets.UTF_8));
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ExpertPublishShotVideoActivity activity = Robolectric.buildActivity(ExpertPublishShotVideoActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_title)).setText("情绪管理小技巧");
        // what the system's pickers hand back: the video (121) and a cover from the gallery (116)
        activity.onActivityResult(121, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        activity.onActivityResult(116, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
        // a paid one: its price, a class id from the server and its place in the list (the wheel's 3)
        activity.findViewById(R.id.bt_is_free).performClick();
        ((EditText) activity.findViewById(R.id.et_price)).setText("9.9");
        activity.findViewById(R.id.bt_get_id).performClick();
        settle();
        activity.findViewById(R.id.bt_sort).performClick();
        // confirmListener is called directly with 3, as the wheel would call it, and the video is
        // later stored with orderid 3.
        activity.numPickDialog.confirmListener.onConfirm(3);
        activity.findViewById(R.id.tv_actionbar_right).performClick();
        settle();
        // Two settle rounds give about four seconds for the publish to finish before the server is
        // asked.
        settle();
        String own = ShotVideoTestSupport.ask("/cgibinv5/getexpertshortvideo?page=1&type=0&userid=5");
        assertTrue(own.contains("情绪管理小技巧"));
        assertTrue(own.contains("\"classid\":\"" + activity.etId.getText() + "\""));
        assertTrue(own.contains("\"price\":\"9.9\"") && own.contains("\"orderid\":\"3\""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVideoWithoutATitleOrAFileIsNotPublished() throws Exception {
        ExpertPublishShotVideoActivity activity = Robolectric.buildActivity(ExpertPublishShotVideoActivity.class).setup().get();
        activity.findViewById(R.id.tv_actionbar_right).performClick();
        settle();
        // With no title, the first check refuses with add_shot_video_et_title_tip.
        assertEquals(activity.getString(R.string.add_shot_video_et_title_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_title)).setText("情绪管理小技巧");
        activity.findViewById(R.id.tv_actionbar_right).performClick();
        settle();
        // With a title but no picked video, the refusal changes to add_shot_video_bt_video_tip,
        // and the server's own list for user 5 stays empty.
        assertEquals(activity.getString(R.string.add_shot_video_bt_video_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(ShotVideoTestSupport.ask("/cgibinv5/getexpertshortvideo?page=1&type=0&userid=5").contains("\"data\":[]"));
    }

    @Test
    public void aPullOnTheEmptyOwnListEnds() throws Exception {
        ExpertShotVideoManagerListActivity activity = Robolectric.buildActivity(ExpertShotVideoManagerListActivity.class).setup().get();
        settle();
        // The manager's first fragment is the list, and its empty tip is found by its text.
        ExpertShotVideoListFragment list = (ExpertShotVideoListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertNotNull(ShotVideoTestSupport.word(list.getView(), activity.getString(R.string.my_expert_shot_video_empty_tip_1)));
        RefreshLayout pull = list.getView().findViewById(R.id.refreshLayout);
        // A pull on the empty list has to come back to state None, which shows the refresh ended.
        pull.autoRefresh();
        settle();
        assertEquals(RefreshState.None, pull.getState());
    }
}
