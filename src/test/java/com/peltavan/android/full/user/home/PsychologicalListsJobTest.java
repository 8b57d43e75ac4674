/*
 * Exercises three paged list screens against the TestServer. Each screen opens with a first page
 * of 10 rows, is paged further with getNextData, and has an item tapped so the web page's Intent
 * can be checked. pageToTheEnd relies on each request either growing the list or showing a toast
 * when nothing more comes. ShadowToast is reset before each request, so a stale toast cannot end
 * the loop early. openedPage checks that a tap starts JsWebActivity and returns the DeepLinkData
 * it carries, whose applinkurl is a detail url string from resources followed by the item's id.
 */
package com.peltavan.android.full.user.home;

import static com.peltavan.android.full.user.home.HomeJobSupport.launched;
import static com.peltavan.android.full.user.home.HomeJobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.article.entity.BaseExpertArticleEntity;
import com.peltavan.android.full.user.home.ui.activity.PsychologicaArticleListActivity;
import com.peltavan.android.full.user.home.ui.activity.PsychologicalArticleListActivity;
import com.peltavan.android.full.user.home.ui.activity.PsychologicalTestListActivity;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.CaseRecord;
import unnamed.DeepLinkData;
import unnamed.MissionInfo;

/** Jobs 2 and 3: the psychological articles and tests, paged from stubs/server, open one in the web page. */
@RunWith(RobolectricTestRunner.class)
public class PsychologicalListsJobTest {
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void logIn() {
        HomeJobSupport.logIn("30099");
    }

    /**
     * Reads the adapter's row count live on each call, so a lambda can compare it against a count
     * taken earlier.
     */
    private static int shown(BaseWithListViewActivity activity) {
        return activity.adapter.getDataList().size();
    }

    /** Asks for pages until the list stops growing; the last ask tells that there is no more. */
    private static void pageToTheEnd(BaseWithListViewActivity activity) throws InterruptedException {
        // Ten rounds bound the loop, so a list that kept growing returns after the tenth request
        // instead of hanging the test.
        for (int i = 0; i < 10; i++) {
            int before = shown(activity);
            // Without this reset, the toast from an earlier round would satisfy the wait at once.
            ShadowToast.reset();
            activity.getNextData();
            // Either outcome ends the wait: new rows, or a toast such as the no-more-data message.
            waitFor(() -> shown(activity) > before || ShadowToast.getLatestToast() != null);
            // No growth means the request came back empty. For the 14 tests: setup shows 10, round
            // one grows the list to 14, and round two stays at 14 and returns.
            if (shown(activity) == before) {
                return;
            }
        }
    }

    /** The web page that a tapped item opened. */
    private static DeepLinkData openedPage(BaseWithListViewActivity activity, int position) {
        // The tap itself starts the page, and launched() then yields the Intent that was started.
        activity.onListItemClicked(position);
        Intent intent = launched();
        assertEquals(JsWebActivity.class.getName(), intent.getComponent().getClassName());
        // The page's parcel is read from the share-data extra; callers compare its applinkurl and
        // title.
        return intent.getParcelableExtra(JsWebActivity.EXTRA_IS_SHARE_DATA);
    }

    @Test
    public void theHomeArticleListPagesThroughTheArticlesAndOpensOne() throws InterruptedException {
        // onStartActivity queues the launch Intent that launched() then hands to buildActivity.
        PsychologicaArticleListActivity.onStartActivity();
        PsychologicaArticleListActivity activity = Robolectric.buildActivity(PsychologicaArticleListActivity.class, launched()).setup().get();
        waitFor(() -> shown(activity) > 0);
        // The first request fills exactly one page of 10.
        assertEquals(10, shown(activity));

        pageToTheEnd(activity);
        assertTrue(shown(activity) > 10);
        // The latest toast is the end-of-list one because pageToTheEnd reset toasts before its
        // final request.
        assertEquals(activity.getString(R.string.common_none_more_data), ShadowToast.getTextOfLatestToast());

        BaseExpertArticleEntity first = (BaseExpertArticleEntity) activity.adapter.getDataList().get(0);
        DeepLinkData page = openedPage(activity, 0);
        // The expected url is the article detail prefix from resources followed by the first
        // article's id.
        assertEquals(activity.getString(R.string.url_listener_home_article_detail) + first.getId(), page.applinkurl);
    }

    @Test
    public void theArticleListOfTheViewModelPagesAndOpensOne() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PsychologicalArticleListActivity.class);
        // This screen is built from a plain Intent with no start helper, and it loads its first
        // page during setup.
        PsychologicalArticleListActivity activity = Robolectric.buildActivity(PsychologicalArticleListActivity.class, intent).setup().get();
        waitFor(() -> shown(activity) > 0);
        assertEquals(10, shown(activity));
        activity.getNextData();
        // Only one more page is asked for here, so this checks growth but not an end of list.
        waitFor(() -> shown(activity) > 10);
        assertTrue(shown(activity) > 10);

        CaseRecord first = (CaseRecord) activity.adapter.getDataList().get(0);
        assertEquals(activity.getString(R.string.url_listener_home_article_detail) + first.getId(), openedPage(activity, 0).applinkurl);
    }

    @Test
    public void theTestListPagesThroughTheTestsAndOpensOne() throws InterruptedException {
        PsychologicalTestListActivity.onStartActivity();
        PsychologicalTestListActivity activity = Robolectric.buildActivity(PsychologicalTestListActivity.class, launched()).setup().get();
        waitFor(() -> shown(activity) > 0);
        assertEquals(10, shown(activity));

        // the server keeps 14 tests: a second page of 4, then none
        pageToTheEnd(activity);
        assertEquals(14, shown(activity));
        assertEquals(activity.getString(R.string.common_none_more_data), ShadowToast.getTextOfLatestToast());

        // Position 1 rather than 0 shows the tap opens the tapped row, not simply the first.
        MissionInfo second = (MissionInfo) activity.adapter.getDataList().get(1);
        DeepLinkData page = openedPage(activity, 1);
        assertEquals(activity.getString(R.string.url_listener_psychological_test_detail) + second.getId(), page.applinkurl);
        // The test page also passes the item's title through as the page title.
        assertEquals(second.getTitle(), page.pagetitle);
    }
}
