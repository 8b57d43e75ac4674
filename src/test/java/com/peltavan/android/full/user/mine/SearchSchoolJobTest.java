/*
 * Tests the education form's school search and degree save in Robolectric against the test server
 * rule. A search types a name, taps search and polls the main looper until the rows arrive. The
 * page is then laid out to confirm the rows render, and the chosen school is read from the
 * activity's result intent. A second, quicker search must replace the first search's rows. The
 * degree form must refuse to save without a school, and a new instance of the form must show the
 * saved values.
 */
package com.peltavan.android.full.user.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.mine.ui.activity.SearchSchoolActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.peltavan.android.full.user.mine.ui.activity.SetDegreeActivity;

import unnamed.SchoolEntity;

/** docs/mine2.md, job 1: the education fields' school is searched on the server and the chosen one handed back; the degree saved is shown again. */
@RunWith(RobolectricTestRunner.class)
public class SearchSchoolJobTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void aSchoolFoundByItsNameIsHandedBack() throws InterruptedException {
        SearchSchoolActivity activity = Robolectric.buildActivity(SearchSchoolActivity.class).setup().get();
        activity.mSearchEt.setText("北京");
        activity.findViewById(R.id.mBtSearch).performClick();
        // The loop polls for up to 100 rounds and stops early once both search rows are in.
        for (int i = 0; i < 100 && activity.simpleAdapter.getItemCount() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(2, activity.simpleAdapter.getItemCount());
        // the rows are laid out on screen (a row whose layout SelectAdapter can't bind shows nothing)
        android.view.View root = activity.getWindow().getDecorView();
        // getChildCount counts only laid-out row views, so the window is measured and laid out at
        // 1080x1920 first.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertEquals(2, activity.recyclerView.getChildCount());

        // Index 1 is the second row, which this test expects to be 北京师范大学.
        activity.onListItemClicked(1);

        // The chosen school comes back as a parcelable extra under SCHOOL_ENTITY_EXTRA_KEY.
        SchoolEntity.Item chosen = (SchoolEntity.Item) shadowOf(activity).getResultIntent()
                .getParcelableExtra(SearchSchoolActivity.SCHOOL_ENTITY_EXTRA_KEY);
        assertEquals("北京师范大学", chosen.getName());
    }

    @Test
    public void aSecondSearchListsOnlyItsOwnSchools() throws InterruptedException {
        SearchSchoolActivity activity = Robolectric.buildActivity(SearchSchoolActivity.class).setup().get();
        activity.mSearchEt.setText("北京");
        activity.findViewById(R.id.mBtSearch).performClick();
        // searched again before the first answer is in
        activity.mSearchEt.setText("清华");
        // The second search is tapped before the first search's answer has been processed.
        activity.findViewById(R.id.mBtSearch).performClick();
        // The loop runs a fixed 40 rounds instead of stopping on a count. A late first answer
        // could still land after one row is shown, and the fixed wait lets it arrive before the
        // check.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, activity.simpleAdapter.getItemCount());
        assertEquals("清华大学", ((SchoolEntity.Item) activity.viewModel.items.get(0)).getName());
    }

    @Test
    public void aDegreeWithoutASchoolIsRefusedAndASavedOneIsShownAgain() throws InterruptedException {
        // Saving the degree needs a signed-in user, so the shared helper signs in the seeded
        // listener.
        ServicePagesJobTest.signInListener();
        SetDegreeActivity form = Robolectric.buildActivity(SetDegreeActivity.class).setup().get();
        form.majorEdit.setText("应用心理学");
        form.findViewById(R.id.tv_actionbar_right).performClick();
        // The toast may appear only after looper work, so the loop polls until the expected text
        // shows.
        for (int i = 0; i < 100 && !"请选择学校".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());

        form.schoolView.setText("北京大学");
        form.findViewById(R.id.tv_actionbar_right).performClick();
        // The form's finishing is the signal that the save went through.
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // A fresh instance loads the saved degree asynchronously, so the school field is polled
        // until it fills.
        SetDegreeActivity again = Robolectric.buildActivity(SetDegreeActivity.class).setup().get();
        for (int i = 0; i < 100 && !"北京大学".equals(again.schoolView.getText().toString()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("北京大学", again.schoolView.getText().toString());
        assertEquals("应用心理学", again.majorEdit.getText().toString());
    }
}
