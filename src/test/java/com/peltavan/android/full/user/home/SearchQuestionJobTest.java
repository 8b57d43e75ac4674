package com.peltavan.android.full.user.home;

import static com.peltavan.android.full.user.home.HomeJobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.ui.activity.SearchQuestionListActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import unnamed.ClickUtils;
import unnamed.PrefsCache;

/** Job 7: searching the questions by keyword; the history keeps the latest 12 keywords, each once. */
@RunWith(RobolectricTestRunner.class)
public class SearchQuestionJobTest {
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void logIn() {
        HomeJobSupport.logIn("30099");
    }

    private static void search(SearchQuestionListActivity activity, String keyword) {
        activity.searchInput.setText(keyword);
        ClickUtils.clearClickGuard();
        activity.searchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aKeywordFindsItsQuestionAndEntersTheHistory() throws InterruptedException {
        SearchQuestionListActivity activity = Robolectric.buildActivity(SearchQuestionListActivity.class).setup().get();
        search(activity, "失眠");
        waitFor(() -> activity.searchAdapter.getDataList().size() > 0);
        assertEquals(1, activity.searchAdapter.getDataList().size());
        assertEquals("q1", ((BaseQuestionEntity) activity.searchAdapter.getDataList().get(0)).getQuestionId());
        assertEquals("失眠", PrefsCache.getInstance().getQuestionSearchHistory().get(0));
    }

    @Test
    public void theHistoryKeepsTheLatestTwelveOnce() {
        SearchQuestionListActivity activity = Robolectric.buildActivity(SearchQuestionListActivity.class).setup().get();
        for (int i = 1; i <= 14; i++) {
            search(activity, "词" + i);
        }
        search(activity, "词5");
        assertEquals(12, PrefsCache.getInstance().getQuestionSearchHistory().size());
        assertEquals("词5", PrefsCache.getInstance().getQuestionSearchHistory().get(0));
        assertEquals("词14", PrefsCache.getInstance().getQuestionSearchHistory().get(1));
        assertEquals(12, activity.historyFlowLayout.getChildCount());
    }

    @Test
    public void pagesLoadUntilAnEmptyOneAndANewSearchOrAPullStartsOver() throws Exception {
        // twelve questions with the keyword: ten on the first page, two on the second
        for (int i = 1; i <= 12; i++) {
            String msg = URLEncoder.encode("考试前总是紧张 " + i, StandardCharsets.UTF_8.name());
            HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("app.server")
                    + "/cgibinv5/createquestion?userid=130001&msg=" + msg).openConnection();
            http.setRequestMethod("POST");
            http.getInputStream().close();
        }
        SearchQuestionListActivity activity = Robolectric.buildActivity(SearchQuestionListActivity.class).setup().get();
        search(activity, "考试");
        waitFor(() -> activity.searchAdapter.getDataList().size() == 10);

        // the list pushed up at its end: the second page's rows come in and the footer's load ends
        activity.refreshLayout.autoLoadMore();
        settle(activity, 12);
        assertEquals(2, activity.viewModel.page);

        // pushed up again, the third page is empty: the page stays, the rows stay, the list has no more
        activity.refreshLayout.autoLoadMore();
        waitFor(() -> activity.viewModel.nextPageData.getValue() != null);
        settle(activity, 12);
        assertEquals(2, activity.viewModel.page);
        assertEquals(Boolean.TRUE, activity.viewModel.nextPageData.getValue()[1]);

        // a new search starts the list over: the footer's end goes and its second page loads again
        search(activity, "考试");
        settle(activity, 10);
        activity.refreshLayout.autoLoadMore();
        settle(activity, 12);

        // a pull reloads the first page and its refresh ends
        activity.refreshLayout.autoRefresh();
        settle(activity, 10);
    }

    /** Runs the list's loads and its header's or footer's animation until it rests with the rows. */
    private static void settle(SearchQuestionListActivity activity, int rows) throws InterruptedException {
        for (int i = 0; i < 300 && (activity.searchAdapter.getDataList().size() != rows
                || activity.refreshLayout.getState() != RefreshState.None); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(rows, activity.searchAdapter.getDataList().size());
        assertEquals(RefreshState.None, activity.refreshLayout.getState());
    }
}
