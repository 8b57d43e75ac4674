/*
 * Drives MainActivity's home tab and question tab against the test server. Each test signs in as
 * 30099 through HomeJobSupport, with the home tab set as the starting tab. It then builds
 * MainActivity, waits with waitFor for lists that load asynchronously, taps views, and checks the
 * next started activity's intent through launched(). The tap helper clears the click guard and
 * idles the main looper, so each tap's work has run before the check. Some checks call fragment or
 * adapter methods directly instead of going through the screen. These are the question-close
 * sheet, a QuestionAdapter laid out before its headers arrive, and the article list's onLoadMore.
 */
package com.peltavan.android.full.user.home;

import static com.peltavan.android.full.user.home.HomeJobSupport.launched;
import static com.peltavan.android.full.user.home.HomeJobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.consultation.entity.ExpertCommentEntity;
import com.peltavan.android.full.user.consultation.ui.activity.ExpertDetailListActivity;
import com.peltavan.android.full.user.article.entity.BaseExpertArticleEntity;
import com.peltavan.android.full.user.home.ui.adapter.HomeGoodCommentAdapter;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.home.ui.fragment.HomeFragment;
import com.peltavan.android.full.user.home.ui.activity.PsychologicaArticleListActivity;
import com.peltavan.android.full.user.home.ui.activity.PsychologicalArticleListActivity;
import com.peltavan.android.full.user.home.ui.activity.PsychologicalTestListActivity;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.ui.activity.QuestionCreateOneActivity;
import com.peltavan.android.full.user.question.ui.activity.SearchQuestionListActivity;
import com.peltavan.android.full.user.question.ui.adapter.QuestionAdapter;
import com.peltavan.android.full.user.question.ui.adapter.QuestionExpertAdapter;
import com.peltavan.android.full.user.question.ui.fragment.QuestionListFragment;
import com.peltavan.android.full.user.question.ui.view.QuestionCloseDialog;
import com.peltavan.android.full.user.wb.ui.activity.WbAllListActivity;
import com.peltavan.android.full.user.wb.ui.activity.WbPublishActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ClickUtils;
import unnamed.DeepLinkData;
import unnamed.ShareDialog;

/** Jobs 1 and 4: the home tab's content from stubs/server and where it leads; the question tab's sorts and search. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsJobTest {
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void logIn() {
        // currentTabIndex is static, so without this reset a tab selected in an earlier test would
        // carry over.
        MainActivity.currentTabIndex = MainActivity.TAB_HOME; // a new process starts on the home tab
        HomeJobSupport.logIn("30099");
    }

    private static void tap(View view) {
        // Each tap clears the guard first, so taps in quick succession are not dropped. Idling
        // afterwards runs the click's posted work before the caller checks anything.
        ClickUtils.clearClickGuard();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The 问答 tab, selected on {@code main}. */
    private static QuestionListFragment questionTabOf(MainActivity main) {
        // Selecting the tab and then idling lets the fragment transaction finish before the
        // fragments are searched. Returns null when no QuestionListFragment is attached.
        main.selectTab(MainActivity.TAB_ANSWER);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuestionListFragment) {
                return (QuestionListFragment) fragment;
            }
        }
        return null;
    }

    private static BaseCommonAdapter listIn(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // Returns null while the RecyclerView with that id is not yet in the tree. The adapter is
        // assumed to be a BaseCommonAdapter.
        return list == null ? null : (BaseCommonAdapter) list.getAdapter();
    }

    @Test
    public void theHomeTabShowsTheServersTestsAndOpensTheListsItLinks() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list is looked up again inside the condition, because it may not exist on the first
        // polls.
        waitFor(() -> listIn(main.getWindow().getDecorView(), R.id.rv_psychological_test) != null
                && listIn(main.getWindow().getDecorView(), R.id.rv_psychological_test).getDataList().size() > 0);
        // the first three of the server's tests
        assertEquals(3, listIn(main.getWindow().getDecorView(), R.id.rv_psychological_test).getDataList().size());
        // every request of the start found its endpoint
        assertNull(ShadowToast.getTextOfLatestToast());

        // the news line opens its page in the app's browser
        tap(main.findViewById(R.id.tv_notify));
        // launched() pops the started-activity queue, so each later tap is checked against its own
        // intent only.
        assertEquals(JsWebActivity.class.getName(), launched().getComponent().getClassName());

        tap(main.findViewById(R.id.bt_psychological_articles));
        assertEquals(PsychologicaArticleListActivity.class.getName(), launched().getComponent().getClassName());
        tap(main.findViewById(R.id.bt_psychological_test));
        assertEquals(PsychologicalTestListActivity.class.getName(), launched().getComponent().getClassName());
        // the entries of the later home (unnamed/HomeFragment.kt): the article list's 查看更多 and the post feed
        tap(main.findViewById(R.id.bt_article_see_more));
        assertEquals(PsychologicalArticleListActivity.class.getName(), launched().getComponent().getClassName());
        tap(main.findViewById(R.id.bt_wb));
        assertEquals(WbAllListActivity.class.getName(), launched().getComponent().getClassName());
        tap(main.findViewById(R.id.bt_publish_wb));
        assertEquals(WbPublishActivity.class.getName(), launched().getComponent().getClassName());
        // the classroom page gets the signed-in user's fields
        tap(main.findViewById(R.id.bt_psychological_classroom));
        DeepLinkData classroom = launched().getParcelableExtra(JsWebActivity.EXTRA_IS_SHARE_DATA);
        // The URL is passed as the assertion message, so a failure shows what was actually built.
        assertTrue(classroom.applinkurl, classroom.applinkurl.contains("study_classroom.html?userid=30099&openid="));
    }

    @Test
    public void theClassroomPageSharesItsLinkWithoutTheUsersFields() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.bt_psychological_classroom));
        JsWebActivity page = Robolectric.buildActivity(JsWebActivity.class, launched()).setup().get();
        // the share panel's link, read before the panel is drawn
        ClickUtils.clearClickGuard();
        page.findViewById(R.id.iv_actionbar_right_2).performClick();
        // The dialog's share content is read before the panel is laid out.
        String shared = ((ShareDialog) ShadowDialog.getLatestDialog()).shareContent.applinkurl;
        // The shared link must equal the plain resource URL, without the user-specific query that
        // the opened page carries.
        assertEquals(page.getString(R.string.url_study_classroom), shared);
    }

    @Test
    public void theHomeTabsGoodCommentsAreTheCounsellorsOwnGoodComments() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.vp_good_reviews);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        assertTrue(pager.getAdapter().getCount() > 0);
        // each is one that its counsellor's page lists under 好评
        for (ExpertCommentEntity shown : ((HomeGoodCommentAdapter) pager.getAdapter()).getComments()) {
            // For each comment shown, this fetches that counsellor's comments through DataCenter
            // and blocks for the first result. It then looks for one with the same user name and
            // content, matching on the two strings joined together.
            assertTrue(shown.getUserName() + " " + shown.getContent(), DataCenter.getInstance().getExpertComment(1, shown.getExpertId(), 1)
                    .blockingFirst().getData().stream().anyMatch(c -> (c.getUserName() + c.getContent()).equals(shown.getUserName() + shown.getContent())));
        }

        // a finger on a card's text that fits touches the card, which opens its counsellor
        View card = pager.getChildAt(0);
        View text = card.findViewById(R.id.tv_content);
        int[] at = new int[2];
        int[] from = new int[2];
        text.getLocationInWindow(at);
        card.getLocationInWindow(from);
        // Finds the centre of tv_content in the card's own coordinates: the text's window position
        // minus the card's, plus half the text's size. For example, text at (40, 300) and 200×60
        // in size, inside a card at (20, 200), gives (120, 130).
        float x = at[0] - from[0] + text.getWidth() / 2f;
        float y = at[1] - from[1] + text.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        // A real DOWN and UP pair 80 ms apart at the same point. Unlike performClick, this goes
        // through the card's touch dispatch.
        card.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        card.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 80, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // peek… leaves the started intent in the queue, so launched() on the next line can still
        // take it.
        waitFor(() -> shadowOf(main.getApplication()).peekNextStartedActivity() != null);
        assertEquals(ExpertDetailListActivity.class.getName(), launched().getComponent().getClassName());
    }

    @Test
    public void theQuestionTabSortsSearchesAndLeadsToAsking() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuestionListFragment tab = questionTabOf(main);
        View root = tab.getView();
        BaseCommonAdapter questions = listIn(root, R.id.public_rv);
        waitFor(() -> questions.getDataList().size() >= 3);
        // newest first (a question another test asked is newer still); "hot" puts the answered question first
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (Object question : questions.getDataList()) {
            ids.add(((BaseQuestionEntity) question).getQuestionId());
        }
        // Newest first: q3 must come before q2, and q2 before q1.
        assertTrue(ids.indexOf("q3") < ids.indexOf("q2") && ids.indexOf("q2") < ids.indexOf("q1"));
        RecyclerView sorts = root.findViewById(R.id.rv_sort_type);
        // Position 1 in the sort row is the "hot" sort, after which q1 must move to the top.
        tap(sorts.getLayoutManager().findViewByPosition(1));
        waitFor(() -> "q1".equals(((BaseQuestionEntity) questions.getDataList().get(0)).getQuestionId()));
        assertEquals("q1", ((BaseQuestionEntity) questions.getDataList().get(0)).getQuestionId());

        // the search bar takes no typing: a tap opens the search screen (job 7)
        EditText search = root.findViewById(R.id.et_search);
        assertFalse(search.isFocusable());
        tap(search);
        assertEquals(SearchQuestionListActivity.class.getName(), launched().getComponent().getClassName());

        // the ask button (提问) of the list's own bar, and of the bar that floats over the list
        for (View bar : new View[]{root.findViewById(R.id.public_rv), root.findViewById(R.id.rl_header_suspension)}) {
            TextView ask = bar.findViewById(R.id.tv_actionbar_right);
            assertEquals(View.VISIBLE, ask.getVisibility());
            tap(ask);
            assertEquals(QuestionCreateOneActivity.class.getName(), launched().getComponent().getClassName());
        }

        // rows laid out before the list's two headers came (the tab posts them): a tap opens the row's own question
        RecyclerView rows = new RecyclerView(main);
        rows.setLayoutManager(new LinearLayoutManager(main));
        QuestionAdapter early = new QuestionAdapter(main, new java.util.ArrayList<BaseQuestionEntity>(questions.getDataList()));
        int[] opened = {-1};
        early.setOnItemClickListener((row, position) -> opened[0] = position);
        rows.setAdapter(early);
        Runnable layOut = () -> {
            // An exact 1080×4000 measure and layout lets the rows be laid out without attaching
            // the list to a window.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 4000);
        };
        layOut.run();
        early.addHeaderView(new View(main));
        early.addHeaderView(new View(main));
        early.notifyDataSetChanged();
        layOut.run();
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(1, opened[0]);

        // 悬赏: no question carries a reward, so the tab shows its empty page (laid below the floating bar)
        tap(sorts.getLayoutManager().findViewByPosition(2));
        waitFor(() -> root.findViewById(R.id.tv_no_data) != null && root.findViewById(R.id.tv_no_data).isShown());
    }

    @Test
    public void closingAQuestionNobodyAnsweredOffersNoneOfTheLastQuestionsAnswerers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuestionListFragment tab = questionTabOf(main);
        // 结束问题 on a question one counsellor answered: the user ticks him, then closes the sheet
        BaseQuestionEntity answered = new BaseQuestionEntity();
        answered.setQuestionId("qa");
        BaseExpertFriendEntity counsellor = new BaseExpertFriendEntity();
        counsellor.setExpertId("90001");
        // The first sheet gets one answerer, who is then ticked through onItemClick. Cancelling
        // closes the sheet without ending the question.
        tab.showExpertFriends(answered, Collections.singletonList(counsellor));
        QuestionCloseDialog sheet = (QuestionCloseDialog) ShadowDialog.getLatestDialog();
        QuestionExpertAdapter answerers = (QuestionExpertAdapter) ((RecyclerView) sheet.findViewById(R.id.rv_answer_person)).getAdapter();
        assertEquals(1, answerers.getDataList().size());
        sheet.onItemClick(null, 0);
        sheet.cancel();
        // 结束问题 on a question nobody answered: no one to choose, no one chosen
        BaseQuestionEntity unanswered = new BaseQuestionEntity();
        unanswered.setQuestionId("qb");
        // The second call reuses the same adapter: its list must now be empty, and the earlier
        // tick must be gone.
        tab.showExpertFriends(unanswered, new java.util.ArrayList<>());
        assertEquals(0, answerers.getDataList().size());
        assertTrue(answerers.getSelected().isEmpty());
    }

    @Test
    public void theHomeArticleListsNextPageFollowsTheFirst() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Finds the HomeFragment among the attached fragments; get() throws if none is attached.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        waitFor(() -> listIn(home.getView(), R.id.public_rv).getDataList().size() > 0);
        BaseCommonAdapter articles = listIn(home.getView(), R.id.public_rv);
        // The first page holds exactly 10 articles.
        assertEquals(10, articles.getDataList().size());

        home.onLoadMore(null);
        waitFor(() -> articles.getDataList().size() > 10);
        // the second page: none of the first page's articles again
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (Object article : articles.getDataList()) {
            // Set.add returns false for an id it has already seen, so any repeat across the two
            // pages fails the check, with that id as the message.
            assertTrue(((BaseExpertArticleEntity) article).getId(), ids.add(((BaseExpertArticleEntity) article).getId()));
        }
    }
}
