package com.peltavan.android.full.user.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.text.AnnotatedString;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.mine.entity.OrderEntity;
import com.peltavan.android.full.user.mine.ui.activity.EditInfoActivity;
import com.peltavan.android.full.user.mine.ui.activity.EditRateActivity;
import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordDetailActivity;
import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordListActivity;
import com.peltavan.android.full.user.mine.ui.activity.ListenerUserInfoEditActivity;
import com.peltavan.android.full.user.mine.ui.activity.MineServiceActivity;
import com.peltavan.android.full.user.mine.ui.activity.MyOrderListActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertOrderListActivity;
import com.peltavan.android.full.user.mine.ui.activity.UserNotesActivity;
import com.peltavan.android.full.user.publics.base.BaseRefreshListFragment;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.jvm.functions.Function1;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppRouter;
import unnamed.ComposeDialog;
import unnamed.ExpertOrderFragment;
import unnamed.ExpertOrderListFragment;
import unnamed.GeiliApi;
import unnamed.LoginSession;
import unnamed.PrefsCache;
import unnamed.QuestionItem;
import unnamed.UserInfo;

/** docs/mine2.md, jobs 4, 5 and 6: the rate (EditRateActivity), the listener's profile, the counsellor's call records and orders (and the buyer's, docs/mine.md job 4); a note on a user (UserNotesActivity). */
@RunWith(RobolectricTestRunner.class)
public class ServicePagesJobTest {

    @Rule
    public TestServer server = new TestServer();

    @Before
    public void signInTheSeededListener() {
        signInListener();
    }

    /** The seeded listener 110002 signed in, past the privacy consent (QualificationImagesJobTest too). */
    static void signInListener() {
        signIn("110002");
    }

    /** A seeded account signed in, past the privacy consent (CounsellorImagesJobTest: the counsellor 10001). */
    static void signIn(String userId) {
        PrefsCache.instance = null;
        LoginSession.instance = null;
        ReflectionHelpers.setStaticField(DataUserPreferences.class, "instance", null); // DataCenter's requests name the user from it
        RuntimeEnvironment.getApplication().getSharedPreferences("com.preferences.dbs.user", Context.MODE_PRIVATE).edit()
                .putBoolean("IsLogin", true).putString("CurrentUserId", userId).commit();
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", true).commit();
        AppRouter.lastCallTime = 0;
    }

    @Test
    public void aNewRateWithinTheRangeIsSavedAndHandedBack() throws InterruptedException {
        // the listener's service page (the mine tab's 个人中心) offers 修改收费 once their record is in
        MineServiceActivity service = Robolectric.buildActivity(MineServiceActivity.class).setup().get();
        waitFor(() -> service.getExpertInfo() != null);
        View edit = service.findViewById(R.id.bt_edit_rate);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        Intent intent = shadowOf(service).getNextStartedActivityForResult().intent;
        // the editor opens on the rate that 当前收费 reads, the profile's
        assertEquals("1.00", intent.getStringExtra(EditRateActivity.OLD_STR_KEY));
        EditRateActivity page = Robolectric.buildActivity(EditRateActivity.class, intent).setup().get();
        View save = page.findViewById(R.id.tv_actionbar_right);
        // the old rate unchanged: nothing to save
        assertFalse(save.isEnabled());

        // out of the listener's range (0.50 - 5.00): the server refuses, the page stays
        type(page, "9.00");
        assertTrue(save.isEnabled());
        save.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("5.00"));
        assertFalse(page.isFinishing());

        type(page, "2.00");
        AppRouter.lastCallTime = 0;
        page.findViewById(R.id.tv_actionbar_right).performClick();
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("2.00", shadowOf(page).getResultIntent().getStringExtra("LISTENER_RATE"));
        UserInfo answer = (UserInfo) unnamed.GeiliApi.getMyInfo().blockingFirst();
        UserInfo me = answer.getData() != null ? answer.getData() : answer;
        assertEquals("2.00", me.getListener().getRate());
    }

    @Test
    public void theCounsellorsRateEditorOpensOnHerCurrentRate() throws InterruptedException {
        signIn("10001"); // 咨询师6000, whose profile is her card
        MineServiceActivity service = Robolectric.buildActivity(MineServiceActivity.class).setup().get();
        waitFor(() -> service.getExpertInfo() != null);
        assertEquals("当前收费：180 元/分钟", service.getRateText().getText().toString());
        service.findViewById(R.id.bt_edit_rate).performClick();
        Intent intent = shadowOf(service).getNextStartedActivityForResult().intent;
        assertEquals("180", intent.getStringExtra(EditRateActivity.OLD_STR_KEY));
    }

    @Test
    public void theListenersNicknameSummaryAndCitySwitchAreKeptOnTheirProfile() throws InterruptedException {
        org.robolectric.android.controller.ActivityController<ListenerUserInfoEditActivity> controller =
                Robolectric.buildActivity(ListenerUserInfoEditActivity.class).setup();
        ListenerUserInfoEditActivity page = controller.get();
        waitFor(() -> page.userInfo != null);
        assertEquals("倾听者7000", page.nicknameItem.rightText.getText().toString()); // her name before any edit
        page.findViewById(R.id.bt_nickname).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        EditInfoActivity nickname = Robolectric.buildActivity(EditInfoActivity.class, asked.intent).setup().get();
        nickname.et.setText("小林");
        nickname.findViewById(R.id.tv_actionbar_right).performClick();
        shadowOf(page).receiveResult(asked.intent, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        AppRouter.lastCallTime = 0;
        page.findViewById(R.id.bt_summary).performClick();
        EditInfoActivity summary = Robolectric.buildActivity(EditInfoActivity.class, shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        summary.et.setText("夜里也在，慢慢说");
        summary.findViewById(R.id.tv_actionbar_right).performClick();
        waitFor(summary::isFinishing);
        AppRouter.lastCallTime = 0;
        page.findViewById(R.id.bt_show_city).performClick();
        // the switch's request has reached the server before the page reads its profile again
        waitFor(() -> {
            UserInfo answer = (UserInfo) unnamed.GeiliApi.getMyInfo().blockingFirst();
            UserInfo me = answer.getData() != null ? answer.getData() : answer;
            return me.getListener().getShowloc() == 0;
        });

        // the page reads its profile again on its next resume: the three edits stand
        page.userInfo = null;
        controller.pause().resume();
        waitFor(() -> page.userInfo != null && "小林".equals(page.userInfo.getListener().getNickname()));
        assertEquals("夜里也在，慢慢说", page.userInfo.getListener().getSummary());
        assertEquals(0, page.userInfo.getListener().getShowloc());
        assertFalse(page.cityVisible);
        // the mine tab (as her 个人中心 and 预览主页) reads the new nickname too
        TextView name = MineJobsTest.mineTab().findViewById(R.id.tv_name);
        waitFor(() -> "小林".equals(name.getText().toString()));
    }

    @Test
    public void theSpecialtyPageShowsTheSignedInCounsellorsSpecialties() throws Exception {
        signIn("20006"); // 咨询师6: 职场 成长
        ListenerUserInfoEditActivity page = Robolectric.buildActivity(ListenerUserInfoEditActivity.class).setup().get();
        page.findViewById(R.id.bt_specialty_listener).performClick();
        // as the page's script reads it: the app's bridge names the user, the server answers
        assertTrue(MineJobsTest.reportPage().contains("<p>职场、成长</p>"));
    }

    @Test
    public void aPurchaseIsAnOrderOfTheBuyerAndOfTheCounsellorWhoAcceptsIt() throws InterruptedException {
        // 用户3000 (130008) buys 咨询师6000's (10001's) two products and 咨询师6's 文字咨询
        signIn("130008");
        java.util.List<ExpertProductEntity> hers = DataCenter.getInstance().getExpertProduct("10001").blockingFirst().getData();
        for (ExpertProductEntity product : new ExpertProductEntity[] {hers.get(0), hers.get(1),
                DataCenter.getInstance().getExpertProduct("20006").blockingFirst().getData().get(0)}) {
            assertEquals(1, DataCenter.getInstance().buyExpertProduct(product.getId(), "").blockingFirst().getCode());
        }
        // the list that opens after buying from 咨询师6000 (her id as targetId): the two orders with her
        Intent bought = new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class).putExtra("targetId", "10001");
        ExpertOrderListFragment mine = Robolectric.buildActivity(MyOrderListActivity.class, bought).setup().get().tabFragments.get(0);
        waitFor(() -> mine.adapter.getDataList() != null && mine.adapter.getDataList().size() == 2);
        assertEquals("咨询师6000 文字咨询", ((QuestionItem) mine.adapter.getDataList().get(0)).getExpertName() + " "
                + ((QuestionItem) mine.adapter.getDataList().get(0)).getTitle());

        // 咨询师6000's 我的订单 → 待确认: the two placed with her, named by their buyer
        signIn("10001");
        OwnExpertOrderListActivity orders = waitingOrders(2);
        ExpertOrderFragment waiting = orders.orderList1;
        OrderEntity first = (OrderEntity) waiting.adapter.getDataList().get(0);
        assertEquals("用户3000 文字咨询", first.getExpertName() + " " + first.getProductName());
        // 接受, confirmed: 进行中, pulled down, holds it
        waiting.onOkClick(null, first);
        ((ComposeDialog) ShadowDialog.getLatestDialog()).handleOkClick(null);
        orders.viewPager.setCurrentItem(2);
        ExpertOrderFragment inProgress = orders.orderList2;
        for (int i = 0; i < 20 && inProgress.adapter.getDataList().size() != 1; i++) {
            inProgress.getFirstData();
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            Thread.sleep(250);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, inProgress.adapter.getDataList().size());
        assertEquals(first.getId(), ((OrderEntity) inProgress.adapter.getDataList().get(0)).getId());
    }

    @Test
    public void aRefusedOrderGivesTheBuyerBackItsPriceAndARefundItsAmount() throws InterruptedException {
        // 用户3000 (130008, 1000 元) buys 咨询师6000's 文字咨询 (¥180) and 语音咨询 50分钟 (¥360): 460.00 left
        signIn("130008");
        for (ExpertProductEntity product : DataCenter.getInstance().getExpertProduct("10001").blockingFirst().getData().subList(0, 2)) {
            assertEquals(1, DataCenter.getInstance().buyExpertProduct(product.getId(), "").blockingFirst().getCode());
        }
        assertEquals("460.00", wallet());
        // 咨询师6000's 我的订单 → 待确认: 同意 the ¥360 one, 拒绝 the ¥180 one (each confirmed): its price back
        signIn("10001");
        OwnExpertOrderListActivity orders = waitingOrders(2);
        ExpertOrderFragment waiting = orders.orderList1;
        OrderEntity text = (OrderEntity) waiting.adapter.getDataList().get(0), voice = (OrderEntity) waiting.adapter.getDataList().get(1);
        waiting.onOkClick(null, voice);
        ((ComposeDialog) ShadowDialog.getLatestDialog()).handleOkClick(null);
        waiting.onCancelClick(null, text);
        ((ComposeDialog) ShadowDialog.getLatestDialog()).handleOkClick(null);
        waitFor(() -> "640.00".equals(wallet()));
        // 退款 of 100, then of 58.37, on the ¥360 one, each in its sheet: each amount back, and the 退款 tab pulled down
        // shows the order still 进行中 with both refunded
        for (String amount : new String[] {"100", "58.37"}) {
            waiting.onRefundClick(null, voice);
            android.app.Dialog sheet = ShadowDialog.getLatestDialog();
            ((TextView) sheet.findViewById(R.id.et_amount)).setText(amount);
            sheet.findViewById(R.id.bt_ok).performClick();
            waitFor(() -> (amount.equals("100") ? "740.00" : "798.37").equals(wallet()));
        }
        orders.viewPager.setCurrentItem(7);
        orders.orderList7.getFirstData();
        ArrayList<View> refunded = new ArrayList<>();
        waitFor(() -> {
            refunded.clear();
            orders.orderList7.getView().findViewsWithText(refunded, "已退款 158.37 / 360 元", View.FIND_VIEWS_WITH_TEXT);
            orders.orderList7.getView().findViewsWithText(refunded, "进行中", View.FIND_VIEWS_WITH_TEXT);
            return refunded.size() == 2;
        });
        // her mine tab's 收入余额: 120.50 and the two prices, less the refused one's and the refunds
        TextView balance = MineJobsTest.mineTab().findViewById(R.id.tv_current_balance);
        waitFor(() -> "322.13".equals(balance.getText().toString()));
    }

    @Test
    public void aRefundOfALonePointIsRefusedInItsSheet() throws InterruptedException {
        signIn("130008");
        buyHerTextConsultation();
        signIn("10001");
        OwnExpertOrderListActivity orders = waitingOrders(1);
        orders.orderList1.onRefundClick(null, (OrderEntity) orders.orderList1.adapter.getDataList().get(0));
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.et_amount)).setText(".");
        sheet.findViewById(R.id.bt_ok).performClick();
        assertEquals(orders.getString(R.string.mine_expert_order_refund_dialog_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
    }

    @Test
    public void addedDaysLengthenTheOrdersTime() throws InterruptedException {
        // 用户3000 (130008) buys 咨询师6000's 文字咨询 (7 days); 咨询师6000 accepts it
        signIn("130008");
        buyHerTextConsultation();
        signIn("10001");
        OwnExpertOrderListActivity orders = waitingOrders(1);
        OrderEntity order = (OrderEntity) orders.orderList1.adapter.getDataList().get(0);
        orders.orderList1.onOkClick(null, order);
        ((ComposeDialog) ShadowDialog.getLatestDialog()).handleOkClick(null);
        // 进行中's 加时: 25 minutes and 2 days in its sheet; the row's end date moves on by 2 days
        orders.viewPager.setCurrentItem(2);
        orders.orderList2.onInjuryTimeClick(null, order);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.et_minute)).setText("25");
        ((TextView) sheet.findViewById(R.id.et_service_days)).setText("2");
        sheet.findViewById(R.id.bt_ok).performClick();
        String end = java.time.LocalDate.parse(order.getEndTime().substring(0, 10)).plusDays(2) + order.getEndTime().substring(10);
        ArrayList<View> moved = new ArrayList<>();
        waitFor(() -> {
            orders.orderList2.getFirstData();
            orders.orderList2.getView().findViewsWithText(moved, order.getStartTime() + " " + end, View.FIND_VIEWS_WITH_TEXT);
            return !moved.isEmpty();
        });
    }

    @Test
    public void aFailedOrderListEndsItsPullOnItsLoadFailPageWhoseTapListsTheOrders() throws InterruptedException {
        // 用户3000 (130008) buys 咨询师6000's (10001's) 文字咨询: one order waiting, on her 待确认 and on the counsellor's
        signIn("130008");
        buyHerTextConsultation();
        MyOrderListActivity mine = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        mine.viewPager.setCurrentItem(1);
        waitFor(() -> mine.tabFragments.get(1).adapter.getDataList().size() == 1);
        pullOfflineThenTapTheLoadFailPage(mine.tabFragments.get(1), 1);
        signIn("10001");
        pullOfflineThenTapTheLoadFailPage(waitingOrders(1).orderList1, 1);
    }

    /** A pull with the server gone ends on the list's load-fail page; the server back, a tap on that page lists its count orders again. */
    static void pullOfflineThenTapTheLoadFailPage(BaseRefreshListFragment list, int count) throws InterruptedException {
        String live = System.getProperty("app.server");
        System.setProperty("app.server", "http://127.0.0.1:1");
        // an answer still on its way ends a pull before it asks, so the pull starts again until one asks and fails
        waitFor(() -> {
            View failed = list.getView().findViewById(R.id.ll_load_error);
            if (failed == null || !failed.isShown()) list.refreshLayout.autoRefresh();
            return failed != null && failed.isShown() && list.refreshLayout.getState() == RefreshState.None;
        });
        System.setProperty("app.server", live);
        list.getView().findViewById(R.id.ll_load_error).performClick();
        waitFor(() -> list.adapter.getDataList().size() == count && !list.getView().findViewById(R.id.ll_load_error).isShown());
    }

    @Test
    public void theCounsellorsEmptyTabPullsAgainAfterAFailedLoadAndThePullEndsOnItsEmptyPage() throws InterruptedException {
        // 咨询师6000 (10001), with no orders: her 我的订单's 全部 failed with the server gone, then retried with it back: empty
        signIn("10001");
        OwnExpertOrderListActivity orders = Robolectric.buildActivity(OwnExpertOrderListActivity.class).setup().get();
        waitFor(() -> orders.pendingTabPosition < 0);
        ExpertOrderFragment all = orders.orderList0;
        pullOfflineThenTapTheLoadFailPage(all, 0);
        // a pull on its empty page refreshes, its empty answer ends the pull, and 暂无订单 stays
        ArrayList<RefreshState> states = new ArrayList<>();
        all.refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
                states.add(newState);
            }
        });
        assertTrue(all.refreshLayout.autoRefresh());
        waitFor(() -> states.contains(RefreshState.Refreshing) && all.refreshLayout.getState() == RefreshState.None);
        ArrayList<View> empty = new ArrayList<>();
        all.getView().findViewsWithText(empty, all.getString(R.string.my_expert_order_empty_tip_1), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(empty.get(0).isShown());
    }

    @Test
    public void aSwipeToTheWaitingTabListsItsOrders() throws InterruptedException {
        signIn("130008");
        buyHerTextConsultation();
        // 咨询师6000's 我的订单, on 全部 once it is listed, swiped to 待确认: the order waiting
        signIn("10001");
        OwnExpertOrderListActivity orders = Robolectric.buildActivity(OwnExpertOrderListActivity.class).setup().get();
        waitFor(() -> orders.pendingTabPosition < 0);
        orders.viewPager.setCurrentItem(1);
        waitFor(() -> orders.orderList1.adapter.getDataList().size() == 1);
    }

    /** The signed-in user buys 咨询师6000's (10001's) 文字咨询 (¥180). */
    private static void buyHerTextConsultation() {
        String product = DataCenter.getInstance().getExpertProduct("10001").blockingFirst().getData().get(0).getId();
        assertEquals(1, DataCenter.getInstance().buyExpertProduct(product, "").blockingFirst().getCode());
    }

    /** The signed-in counsellor's 我的订单 opened on 待确认, pulled down until it lists count orders. */
    static OwnExpertOrderListActivity waitingOrders(int count) throws InterruptedException {
        OwnExpertOrderListActivity orders = Robolectric.buildActivity(OwnExpertOrderListActivity.class).setup().get();
        orders.viewPager.setCurrentItem(1);
        orders.orderList1.getFirstData();
        waitFor(() -> orders.orderList1.adapter.getDataList().size() == count);
        return orders;
    }

    /** 用户3000's (130008's) wallet, as the user's record reads it. */
    private static String wallet() {
        return ((UserInfo) GeiliApi.getUserInfo("130008").blockingFirst()).getData().getMoney();
    }

    @Test
    public void aNoteAddedInItsDialogIsListed() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserNotesActivity.class).putExtra("extra_data_user_id", "110003");
        UserNotesActivity page = Robolectric.buildActivity(UserNotesActivity.class, intent).setup().get();
        click(page.getWindow().getDecorView(), page.getString(R.string.user_notes_add));
        // Compose's dialog (a ComponentDialog) is up once composed: type the note and 保存
        waitFor(() -> nodes(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream()
                .anyMatch(node -> texts(node).contains(page.getString(R.string.save))));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (SemanticsNode node : nodes(dialog)) {
            AccessibilityAction<Function1<AnnotatedString, Boolean>> set = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getSetText(), () -> null);
            if (set != null) {
                set.getAction().invoke(new AnnotatedString("周三复诊", new ArrayList<>(), new ArrayList<>()));
            }
        }
        ShadowLooper.idleMainLooper();
        click(dialog, page.getString(R.string.save));
        waitFor(() -> page.getViewModel().notes.getValue() != null && page.getViewModel().notes.getValue().size() == 1);
        assertEquals("周三复诊", page.getViewModel().notes.getValue().get(0).getContent());
    }

    /** Clicks the Compose node that shows this text. */
    static void click(View root, String text) {
        for (SemanticsNode node : nodes(root)) {
            AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>> click = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
            if (click != null && texts(node).contains(text)) {
                click.getAction().invoke();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static String texts(SemanticsNode node) {
        return String.valueOf(node.getConfig().getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText(), () -> null));
    }

    /** The call records with their 添加 sheet open. */
    private static ExpertCallRecordListActivity addRecordSheet() {
        ExpertCallRecordListActivity list = Robolectric.buildActivity(ExpertCallRecordListActivity.class).setup().get();
        list.findViewById(R.id.tv_actionbar_right).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return list;
    }

    @Test
    public void aCallRecordAddedByHandIsListedAndOpens() throws InterruptedException {
        ExpertCallRecordListActivity list = addRecordSheet();
        list.userNameInput.setText("小周");
        list.contentEdit.setText("第一次倾听，情绪平稳");
        // no visitor id: the sheet's 确定 refuses it
        list.addRecordDialog.customView.findViewById(R.id.btn_sure).performClick();
        assertEquals(list.getString(R.string.expert_call_record_add_dialog_user_id_toast), ShadowToast.getTextOfLatestToast());

        list.findViewById(R.id.tv_actionbar_right).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.userIdInput.setText("110003");
        list.userNameInput.setText("小周");
        list.contentEdit.setText("第一次倾听，情绪平稳");
        // the time picker opens on the sheet's time, and 完成 keeps that day
        String time = list.timeItem.getTvRightText().getText().toString();
        list.timeItem.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tx_finish).performClick();
        assertEquals(time, list.timeItem.getTvRightText().getText().toString());
        list.addRecordDialog.customView.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> list.simpleAdapter.getItemCount() == 1);
        // the row is on screen (the list's footer leaves it room)
        View root = list.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertEquals(1, list.recyclerView.getChildCount());

        list.onListItemClicked(0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExpertCallRecordDetailActivity.class.getName(), opened.getComponent().getClassName());
        ExpertCallRecordDetailActivity detail = Robolectric.buildActivity(ExpertCallRecordDetailActivity.class, opened).setup().get();
        assertEquals("第一次倾听，情绪平稳", detail.manualContentText.getText().toString());
    }

    @Test
    public void aRecordTimeOnTheThirtyFirstKeepsItsDayThroughThePicker() {
        ExpertCallRecordListActivity list = addRecordSheet();
        // a time picked before, on the 31st: the picker opens on it again and 完成 keeps it
        list.timeItem.setRightText("2024-01-31 10:00");
        list.timeItem.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tx_finish).performClick();
        assertEquals("2024-01-31 10:00", list.timeItem.getTvRightText().getText().toString());
    }

    @Test
    public void aVisitorIdTooLongForANumberIsRefused() {
        ExpertCallRecordListActivity list = addRecordSheet();
        list.userIdInput.setText("12345678901234567890");
        list.userNameInput.setText("小周");
        list.addRecordDialog.customView.findViewById(R.id.btn_sure).performClick();
        assertEquals(list.getString(R.string.expert_call_record_add_dialog_user_id_toast), ShadowToast.getTextOfLatestToast());
    }

    /** Types into the page's Compose text field, as a person's keyboard does. */
    @SuppressWarnings("unchecked")
    private static void type(Activity page, String text) {
        for (SemanticsNode node : nodes(page.getWindow().getDecorView())) {
            AccessibilityAction<Function1<AnnotatedString, Boolean>> set =
                    node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getSetText(), () -> null);
            if (set != null) {
                set.getAction().invoke(new AnnotatedString(text, new ArrayList<>(), new ArrayList<>()));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no text field");
    }

    private static java.util.List<SemanticsNode> nodes(View view) {
        java.util.List<SemanticsNode> found = new ArrayList<>();
        if (view instanceof RootForTest) {
            found.addAll(SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), true));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(nodes(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }
}
