/*
 * Robolectric tests, run against the TestServer rule, that sign in seeded accounts, open the
 * counsellor's and the listener's service pages, and create, edit and take products off sale.
 * Server replies arrive off the main thread, so each check polls a condition while sleeping in
 * real time and advancing the main looper in short slices. centreFromTheMineTab resets the cached
 * user singletons and login preferences before showing the mine tab, so it can switch accounts
 * between steps. The counts used below assume counsellor 20006 starts with two products on sale:
 * adding one makes three, and taking it off sale leaves two.
 */
package com.peltavan.android.full.user.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;
import com.peltavan.android.full.user.consultation.ui.activity.ExpertDetailListActivity;
import com.peltavan.android.full.user.mine.ui.activity.MineServiceActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertCreateProductActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertProductListActivity;
import com.peltavan.android.full.user.publics.network.DataCenter;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppRouter;
import unnamed.ClickUtils;
import unnamed.LoginSession;
import unnamed.PrefsCache;
import unnamed.UserConfigStore;

/** docs/mine2.md, job 5: the counsellor's products: a new product is saved, appears in the list and, on sale, on her page to buy; a nameless one is refused; job 2: her 预览主页. */
@RunWith(RobolectricTestRunner.class)
public class OwnExpertProductJobTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void theCounsellorsCentreLeadsToTheirProductsAndTheListenersToTheirOwnView() throws InterruptedException {
        // the counsellor (usertype 2): 个人中心 opens the service page in the counsellor's view, with 产品管理
        Intent centre = centreFromTheMineTab("10001", "咨询师6000");
        // Both user types land on MineServiceActivity; what tells the two views apart is whether
        // 产品管理 is visible.
        assertEquals(MineServiceActivity.class.getName(), centre.getComponent().getClassName());
        MineServiceActivity service = Robolectric.buildActivity(MineServiceActivity.class, centre).setup().get();
        // her card's 心价比 and 个案比, as the page shows them
        MineServiceActivity counsellor = service;
        // The card's text views are read only once getExpertInfo is set, because before the reply
        // is bound they would still hold their layout text.
        waitFor(() -> counsellor.getExpertInfo() != null);
        assertEquals("3.8", ((TextView) service.findViewById(R.id.tv_expert_xin_jia_bi)).getText().toString());
        assertEquals("22%", ((TextView) service.findViewById(R.id.tv_expert_ge_an_bi)).getText().toString());
        View products = service.findViewById(R.id.bt_commodity_management);
        assertEquals(View.VISIBLE, products.getVisibility());
        // The tap starts an activity; the shadow application records its intent, and
        // getNextStartedActivity pops it.
        products.performClick();
        assertEquals(OwnExpertProductListActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // the listener (usertype 3): the same page in the listener's view, without 产品管理
        centre = centreFromTheMineTab("110002", "倾听者7000");
        assertEquals(MineServiceActivity.class.getName(), centre.getComponent().getClassName());
        service = Robolectric.buildActivity(MineServiceActivity.class, centre).setup().get();
        assertEquals(View.GONE, service.findViewById(R.id.bt_commodity_management).getVisibility());
        // her 平均评分 is her comments' average: she has none yet
        MineServiceActivity listener = service;
        waitFor(() -> listener.getExpertInfo() != null);
        // With no comments the test expects the average shown with two decimals as 0.00, not as an
        // empty field.
        assertEquals("0.00", ((TextView) listener.findViewById(R.id.tv_expert_avg_core)).getText().toString());
        // the README's listener 倾听者小林 (13900139000, 130001) is one as well
        assertEquals(MineServiceActivity.class.getName(), centreFromTheMineTab("130001", "倾听者小林").getComponent().getClassName());
    }

    @Test
    public void theCounsellorsPreviewShowsHerPageAsOthersSeeIt() throws InterruptedException {
        // 咨询师6000's 个人中心 → 预览主页: her detail page, with her name, ID and price
        MineServiceActivity service = Robolectric.buildActivity(MineServiceActivity.class, centreFromTheMineTab("10001", "咨询师6000")).setup().get();
        // The tap on 个人中心 in centreFromTheMineTab set the guard's time, so without this pause the
        // preview tap would fall inside the window and be dropped.
        Thread.sleep(600); // a person taps later than the launcher's 500 ms double-tap window
        service.findViewById(R.id.bt_preview_home).performClick();
        View page = Robolectric.buildActivity(ExpertDetailListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        // tv_name is null-checked before the cast because the detail page's content may not be
        // bound yet when polling starts.
        waitFor(() -> page.findViewById(R.id.tv_name) != null
                && "咨询师6000".equals(((TextView) page.findViewById(R.id.tv_name)).getText().toString()));
        assertTrue(((TextView) page.findViewById(R.id.tv_id_age)).getText().toString().startsWith("ID：10001"));
        assertEquals("180元", ((TextView) page.findViewById(R.id.tv_expert_detail_rate)).getText().toString());
    }

    /** The seeded account signed in, the mine tab shown, its 个人中心 tapped: what it starts. */
    private static Intent centreFromTheMineTab(String userId, String nickname) throws InterruptedException {
        // Clearing these singletons makes each one rebuild from the preferences written below; a
        // cached instance would keep the previous test's user.
        PrefsCache.instance = null;
        LoginSession.instance = null;
        UserConfigStore.instance = null;
        // commit writes synchronously, so the rebuilt stores read the new login and user id
        // straight away.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.preferences.dbs.user", Context.MODE_PRIVATE).edit()
                .putBoolean("IsLogin", true).putString("CurrentUserId", userId).commit();
        // This runs after the reset, so PrefsCache.getInstance() creates a fresh instance and the
        // flag lands in the preferences the app will read.
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", true).commit();
        View tab = MineJobsTest.mineTab();
        TextView name = tab.findViewById(R.id.tv_name);
        // Waiting for this account's nickname shows that its user info has loaded before the tap.
        waitFor(() -> nickname.equals(name.getText().toString()));
        // The empty loop drains every intent started while the tab came up, so the one returned
        // below comes from the tap alone.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start itself opened
        }
        // Both double-tap guards are reset; otherwise a tap from an earlier call within the window
        // would make this one ignored.
        ClickUtils.clearClickGuard();
        AppRouter.lastCallTime = 0;
        tab.findViewById(R.id.tv_into_info).performClick();
        // Idling runs any posted work, so a deferred start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Polls up to 100 rounds: each sleeps 50 ms of real time for io threads, then advances the
     * main looper by 100 ms, giving about 5 s in all before the assertion fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aNewProductAppearsInTheListAndHerPageSellsItWhileOnSale() throws InterruptedException {
        // 咨询师6 (20006) publishes a product, 上架 ticked
        ServicePagesJobTest.signIn("20006");
        OwnExpertCreateProductActivity create = Robolectric.buildActivity(OwnExpertCreateProductActivity.class).setup().get();
        create.nameView.setText("午间小憩 20 分钟");
        create.priceEdit.setText("45.50");
        create.minEdit.setText("20");
        create.serviceDaysEdit.setText("2");
        create.descriptionView.setText("午后放松");
        // For a new product, ticking bt_enable puts it on sale (上架).
        create.findViewById(R.id.bt_enable).performClick();
        save(create);

        OwnExpertProductListActivity list = Robolectric.buildActivity(OwnExpertProductListActivity.class).setup().get();
        // Waits for at least three items: two seeded plus the new one. Unlike waitFor, nothing
        // asserts here if the list never fills.
        for (int i = 0; i < 100 && (list.adapter == null || list.adapter.getItemCount() < 3); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The new product is expected to be appended last in the list.
        ExpertProductEntity last = (ExpertProductEntity) list.adapter.getItem(list.adapter.getItemCount() - 1);
        assertEquals("午间小憩 20 分钟", last.getProductName());

        // her page offers it, and a buyer buys it
        ServicePagesJobTest.signIn("130008");
        java.util.List<ExpertProductEntity> offered = DataCenter.getInstance().getExpertProduct("20006").blockingFirst().getData();
        assertEquals("午间小憩 20 分钟", offered.get(offered.size() - 1).getProductName());
        // A code of 1 is what these tests treat as a successful purchase; the off-sale check below
        // asserts anything else.
        assertEquals(1, DataCenter.getInstance().buyExpertProduct(last.getId(), "").blockingFirst().getCode());

        // taken off sale (its 上架 unticked): her page no longer offers it, and it can't be bought
        ServicePagesJobTest.signIn("20006");
        // Passing the saved entity as the extra opens the page in edit mode with its values;
        // tapping bt_enable again unticks 上架.
        create = Robolectric.buildActivity(OwnExpertCreateProductActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OwnExpertCreateProductActivity.class).putExtra(OwnExpertCreateProductActivity.EXTRA_PRODUCT_CLASS_KEY, last)).setup().get();
        create.findViewById(R.id.bt_enable).performClick();
        save(create);
        ServicePagesJobTest.signIn("130008");
        // Only the two seeded products remain on her page once the new one is off sale.
        assertEquals(2, DataCenter.getInstance().getExpertProduct("20006").blockingFirst().getData().size());
        assertFalse(DataCenter.getInstance().buyExpertProduct(last.getId(), "").blockingFirst().getCode() == 1);
    }

    @Test
    public void aTaggedProductKeepsItsTagWhenEditedAgain() throws InterruptedException {
        // 咨询师6 (20006) publishes a product with the second tag, then opens it again only to put it on sale
        ServicePagesJobTest.signIn("20006");
        OwnExpertCreateProductActivity create = Robolectric.buildActivity(OwnExpertCreateProductActivity.class).setup().get();
        create.nameView.setText("十分钟倾听");
        create.minEdit.setText("12");
        create.serviceDaysEdit.setText("1");
        create.descriptionView.setText("简短倾诉");
        // Tapping the tag view opens tagDialog; btn_tag_1 is the second tag, stored as 1.
        create.tagView.performClick();
        create.tagDialog.findViewById(R.id.btn_tag_1).performClick();
        save(create);
        ExpertProductEntity made = lastProduct(3);
        assertEquals(1, made.getTag());

        create = Robolectric.buildActivity(OwnExpertCreateProductActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OwnExpertCreateProductActivity.class).putExtra(OwnExpertCreateProductActivity.EXTRA_PRODUCT_CLASS_KEY, made)).setup().get();
        // Only 上架 changes on this second save, so the check shows the tag set on the first save
        // survives an edit that never touches it.
        create.findViewById(R.id.bt_enable).performClick();
        save(create);
        ExpertProductEntity edited = lastProduct(3);
        assertEquals(1, edited.getEnabled());
        assertEquals(1, edited.getTag());
    }

    @Test
    public void aProductForPartOfADayIsRefused() {
        ServicePagesJobTest.signIn("20006");
        OwnExpertCreateProductActivity create = Robolectric.buildActivity(OwnExpertCreateProductActivity.class).setup().get();
        create.nameView.setText("半天陪伴");
        create.minEdit.setText("30");
        // A fractional day count; the page is expected to refuse it with the service-days tip and
        // stay open.
        create.serviceDaysEdit.setText("1.5");
        create.descriptionView.setText("半天内有效");

        // tv_actionbar_right is 提交, the same action save taps.
        create.findViewById(R.id.tv_actionbar_right).performClick();
        // Idling runs the posted work so the toast exists before it is read.
        ShadowLooper.idleMainLooper();

        assertEquals(create.getString(R.string.mine_expert_create_product_service_days_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    /** The last product of the signed-in counsellor's list, once it holds at least count. */
    private static ExpertProductEntity lastProduct(int count) throws InterruptedException {
        OwnExpertProductListActivity list = Robolectric.buildActivity(OwnExpertProductListActivity.class).setup().get();
        // lastProduct waits for at least count items, then takes the last, which is where a
        // just-saved product is expected.
        waitFor(() -> list.adapter != null && list.adapter.getItemCount() >= count);
        return (ExpertProductEntity) list.adapter.getItem(list.adapter.getItemCount() - 1);
    }

    /** 提交 tapped on the product's page, until it closes. */
    private static void save(OwnExpertCreateProductActivity create) throws InterruptedException {
        create.findViewById(R.id.tv_actionbar_right).performClick();
        // The page finishes only after a save is accepted; it is polled like waitFor.
        for (int i = 0; i < 100 && !create.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The latest toast is the failure message, so a refused save shows its reason.
        assertTrue(ShadowToast.getTextOfLatestToast(), create.isFinishing());
    }

    @Test
    public void aProductWithoutANameIsRefused() {
        // the screen's messages show once the privacy policy is agreed to
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", true).commit();
        OwnExpertCreateProductActivity create = Robolectric.buildActivity(OwnExpertCreateProductActivity.class).setup().get();
        // Only a price is set, so the blank name is the first field refused, giving the name tip.
        create.priceEdit.setText("80");

        create.findViewById(R.id.tv_actionbar_right).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(create.getString(R.string.mine_expert_create_product_name_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }
}
