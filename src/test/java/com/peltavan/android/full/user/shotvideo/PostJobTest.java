/*
 * Publishes, lists, likes, follows and deletes community posts against the test server, with user
 * 5 signed in before each test. Posts are created either through the screens or directly with ask
 * calls to the server's cgibinv5 endpoints. What a screen did is checked on its views and also by
 * asking the server again. settle runs forty rounds of 50 ms real sleep plus 50 ms of looper time,
 * so answers from background threads can post back before the checks. postPage joins the two
 * halves: it adds a post for a user and builds the WbDetailActivity intent for the id the server
 * returns.
 */
package com.peltavan.android.full.user.shotvideo;

import static com.peltavan.android.full.user.shotvideo.ShotVideoTestSupport.ask;
import static com.peltavan.android.full.user.shotvideo.ShotVideoTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.mine.ui.activity.NormalUserDetailActivity;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.wb.ui.activity.MyWbListActivity;
import com.peltavan.android.full.user.wb.ui.activity.WbAllListActivity;
import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;
import com.peltavan.android.full.user.wb.ui.activity.WbPublishActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import unnamed.CommunityPost;

/** Job 4: posts. A post is published and shows in the feed; an empty one is refused; a post is liked. */
@RunWith(RobolectricTestRunner.class)
public class PostJobTest {

    @Rule
    public TestServer server = new TestServer();

    @Before
    public void signedIn() {
        signIn("5");
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            // The sleep comes before each idle step, so a background answer has time to be posted
            // before the looper runs it.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Posts this user's text and gives what opens the post's page. */
    private static Intent postPage(String userId, String text) throws Exception {
        // The message is URL-encoded as UTF-8, so Chinese text and spaces arrive unchanged in the
        // query string.
        String post = ask("/cgibinv5/addweibo?userid=" + userId + "&msg=" + URLEncoder.encode(text, "UTF-8"));
        // The id is cut out of the raw answer text. It starts six characters after the first
        // "id":" marker (the marker's length) and ends at the next quote, so an answer containing
        // "id":"42" gives 42. Only the first id key is read, so it has to be the new post's.
        String id = post.substring(post.indexOf("\"id\":\"") + 6, post.indexOf("\"", post.indexOf("\"id\":\"") + 6));
        return new Intent(RuntimeEnvironment.getApplication(), WbDetailActivity.class).putExtra("wb_id", id);
    }

    @Test
    public void aPublishedPostShowsInTheFeed() throws Exception {
        WbPublishActivity activity = Robolectric.buildActivity(WbPublishActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("今天心情不错");
        // The action bar's right text acts as the send button on this screen.
        activity.findViewById(R.id.tv_actionbar_right).performClick();
        settle();
        assertTrue(activity.isFinishing());
        // The feed is checked on the server, not on a screen.
        assertTrue(ask("/cgibinv5/getindexweibolist?page=1&userid=5").contains("今天心情不错"));
    }

    @Test
    public void anEmptyPostIsRefused() throws Exception {
        WbPublishActivity activity = Robolectric.buildActivity(WbPublishActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("   ");
        activity.findViewById(R.id.tv_actionbar_right).performClick();
        settle();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.add_question_tip_4), ShadowToast.getTextOfLatestToast());
        assertFalse(ask("/cgibinv5/myweibo?page=1&userid=5").contains("\"userid\":\"5\""));
    }

    @Test
    public void aPostIsLikedAndTheLikeTakenBack() throws Exception {
        String first = ask("/cgibinv5/getindexweibolist?page=1");
        // Takes the first post of the unfiltered feed. Its count has to read 0 at the start, and
        // two clicks then toggle it to 1 and back to 0.
        String id = first.substring(first.indexOf("\"id\":\"") + 6, first.indexOf("\"", first.indexOf("\"id\":\"") + 6));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WbDetailActivity.class).putExtra("wb_id", id);
        WbDetailActivity activity = Robolectric.buildActivity(WbDetailActivity.class, intent).setup().get();
        settle();
        TextView likes = activity.findViewById(R.id.tv_like);
        assertEquals("0", likes.getText().toString());
        activity.findViewById(R.id.iv_like).performClick();
        settle();
        assertEquals("1", likes.getText().toString());
        activity.findViewById(R.id.iv_like).performClick();
        settle();
        assertEquals("0", likes.getText().toString());
    }

    @Test
    public void aCommentOnAPostWithNoCommentListStaysOnThePost() throws Exception {
        WbDetailActivity activity = Robolectric.buildActivity(WbDetailActivity.class, postPage("130001", "晚安")).setup().get();
        settle();
        // the post came with no comment list; the comment sent is handed to the page
        activity.wbInfo.setAllComments(null);
        activity.viewModel.likeStateLive.setValue(new Object[]{"早点休息", null, null});
        assertEquals(1, activity.wbInfo.getAllComments().size());
        assertEquals("早点休息", activity.wbInfo.getAllComments().get(0).getContent());
    }

    @Test
    public void aListenersPostIsTaggedListenerAndSheIsFollowedFromIt() throws Exception {
        // 130001 is the listener 倾听者小林 (usertype 3)
        WbDetailActivity activity = Robolectric.buildActivity(WbDetailActivity.class, postPage("130001", "倾听本身就是一种力量")).setup().get();
        settle();
        // The tag shows my_wb_tag_2 for a poster of usertype 3.
        TextView tag = activity.findViewById(R.id.tv_tag);
        assertTrue(tag.isShown());
        assertEquals(activity.getString(R.string.my_wb_tag_2), tag.getText().toString());
        // + 关注 follows her (addexpert, her usertype 3): 已关注, and she is in the follower's 我的关注
        TextView follow = activity.findViewById(R.id.bt_del);
        follow.performClick();
        settle();
        assertEquals(activity.getString(R.string.my_wb_bt_6), follow.getText().toString());
        assertTrue(ask("/cgibinv5/getexpertfriend?userid=5").contains("倾听者小林"));
    }

    @Test
    public void aPlainUsersPortraitOnHerPostOpensHerUserPage() throws Exception {
        // 用户8000 (13800138000, a plain user: usertype 1), as the server finds her by her phone, posts
        String id = DataCenter.getInstance().umengLogin("token-13800138000").blockingFirst().getData().getUserId();
        Intent intent = postPage(id, "最近开始每天写三件感恩的小事");
        // the post opens over the app's tabs, as from the home tab's 动态
        Robolectric.buildActivity(MainActivity.class).setup();
        WbDetailActivity activity = Robolectric.buildActivity(WbDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        // settle rounds go on until the name view shows the expected text or 30 seconds of real
        // time pass. The assertion after the loop catches the timeout.
        for (long end = System.currentTimeMillis() + 30_000; !"用户8000".contentEquals(name.getText()) && System.currentTimeMillis() < end; ) {
            settle();
        }
        assertEquals("用户8000", name.getText().toString());
        // her portrait: no type and an id of 100000 or more, so the app asks for her record and opens her page by its usertype
        activity.findViewById(R.id.iv_portrait).performClick();
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NormalUserDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra(NormalUserDetailActivity.EXTRA_USER_ID));
    }

    @Test
    public void aLikersAvatarOnAPostOpensHerPage() throws Exception {
        Intent intent = postPage("130001", "今晚的月亮很圆");
        // The like is stored directly on the server before the page opens, so the page loads with
        // exactly one liker.
        ask("/cgibinv5/zanweibo?id=" + intent.getStringExtra("wb_id") + "&userid=5");
        WbDetailActivity activity = Robolectric.buildActivity(WbDetailActivity.class, intent).setup().get();
        settle();
        // the one liker (user 5, a plain user) is shown by her avatar under the post
        activity.findViewById(R.id.dy_portrait).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NormalUserDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra(NormalUserDetailActivity.EXTRA_USER_ID));
    }

    @Test
    public void aUserFollowedFromHerPostIsFollowedWhenThePostOpensAgainUntilUnfollowed() throws Exception {
        // 130008 is the plain user 用户3000 (usertype 1): her post's 关注 adds her as a friend
        Intent intent = postPage("130008", "今天也要好好照顾自己");
        WbDetailActivity activity = Robolectric.buildActivity(WbDetailActivity.class, intent).setup().get();
        settle();
        // Following, then opening a new screen with the same intent, shows that the follow state
        // is read back from the server (my_wb_bt_6). Unfollowing and opening a third screen shows
        // my_wb_bt_5.
        activity.findViewById(R.id.bt_del).performClick();
        settle();
        WbDetailActivity again = Robolectric.buildActivity(WbDetailActivity.class, intent).setup().get();
        settle();
        assertEquals(again.getString(R.string.my_wb_bt_6), ((TextView) again.findViewById(R.id.bt_del)).getText().toString());
        // 取消关注: no longer a friend
        again.findViewById(R.id.bt_del).performClick();
        settle();
        WbDetailActivity third = Robolectric.buildActivity(WbDetailActivity.class, intent).setup().get();
        settle();
        assertEquals(third.getString(R.string.my_wb_bt_5), ((TextView) third.findViewById(R.id.bt_del)).getText().toString());
    }

    @Test
    public void ownPostsShowOnceAfterAReloadAndOneIsDeleted() throws Exception {
        // Switching to user 7 keeps this test's two posts apart from user 5's.
        signIn("7");
        ask("/cgibinv5/addweibo?userid=7&msg=" + URLEncoder.encode("第一条", "UTF-8"));
        ask("/cgibinv5/addweibo?userid=7&msg=" + URLEncoder.encode("第二条", "UTF-8"));
        MyWbListActivity activity = Robolectric.buildActivity(MyWbListActivity.class).setup().get();
        settle();
        assertEquals(2, activity.simpleAdapter.getData().size());
        // a pull: the first page again, not appended to what shows
        activity.getFirstData();
        settle();
        assertEquals(2, activity.simpleAdapter.getData().size());
        // a post with no likes or replies yet still offers the like (the first row's)
        android.view.View like = activity.findViewById(R.id.iv_like);
        assertTrue(like.isShown());
        like.performClick();
        settle();
        // "zannum":1 in the server's list shows that the like was stored.
        assertTrue(ask("/cgibinv5/myweibo?page=1&userid=7").contains("\"zannum\":1"));
        String id = ((CommunityPost) activity.simpleAdapter.getData().get(0)).getId();
        ((unnamed.CommunityFeedAdapter) activity.simpleAdapter).itemListener.onDeleteOwnItem(0, id);
        activity.deleteDialog.handleOkClick(null);
        settle();
        assertEquals(1, activity.simpleAdapter.getData().size());
        // One row stays on screen, and the server no longer lists the deleted id.
        assertFalse(ask("/cgibinv5/myweibo?page=1&userid=7").contains("\"id\":\"" + id + "\""));
    }

    @Test
    public void theFeedShowsASortsPostsOnceEachAcrossPages() throws Exception {
        ask("/cgibinv5/addweibo?userid=5&msg=" + URLEncoder.encode("用户的动态", "UTF-8"));
        WbAllListActivity activity = Robolectric.buildActivity(WbAllListActivity.class).setup().get();
        settle();
        // the tenth sort type: posts by users, not by counsellors
        activity.sortTypeAdapter.getOnItemClickListener().onItemClick(null, 9);
        settle();
        // pushed up at the end of the list: the next page comes and the footer's load ends
        activity.refreshLayout.autoLoadMore();
        settle();
        assertEquals(RefreshState.None, activity.refreshLayout.getState());
        Set<String> ids = new HashSet<>();
        boolean mine = false;
        for (Object row : activity.simpleAdapter.getData()) {
            CommunityPost post = (CommunityPost) row;
            // add returns false for an id already seen, so a post repeated across pages fails the
            // test. The text-prefix check shows that a seeded post this sort leaves out is absent,
            // and mine records that user 5's own post is present.
            assertTrue(ids.add(post.getId()));
            assertFalse(post.msg.startsWith("今天分享一个放松练习"));
            mine |= "用户的动态".equals(post.msg);
        }
        assertTrue(mine);
    }
}
