/*
 * Drives the user's mine pages end to end against the test server. It covers the mine tab and
 * MineActivity, nickname and avatar edits, a WeChat recharge, and order tabs with rating, cancel
 * and delete. It also covers call records and their report page, purchases and a counsellor's
 * income, missions, help, settings, friend and question lists, a SOAP report and an agreement
 * signature. Before each test the app's singletons are cleared and privacy consent is stored.
 * Shared helpers do the common steps: logIn runs the app's WeChat login, tap clears click
 * throttles, waitFor polls the main looper, mineTab opens MainActivity on its mine tab, and
 * reportPage reads the web page a report button opened.
 */
package com.peltavan.android.full.user.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.main.db.UserDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.mine.ui.activity.AgreementSignActivity;
import com.peltavan.android.full.user.mine.ui.activity.EditInfoActivity;
import com.peltavan.android.full.user.mine.ui.activity.SignatureFullScreenActivity;
import com.peltavan.android.full.user.mine.ui.activity.MineActivity;
import com.peltavan.android.full.user.mine.ui.activity.MineConsumerActivity;
import com.peltavan.android.full.user.mine.ui.activity.MineServiceActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertFensListActivity;
import com.peltavan.android.full.user.mine.entity.OrderEntity;
import com.peltavan.android.full.user.mine.ui.activity.EvaluateActivity;
import com.peltavan.android.full.user.mine.ui.activity.HelpAction;
import com.peltavan.android.full.user.mine.ui.activity.HelpNotesActivity;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import com.peltavan.android.full.user.mine.entity.MissionEntity;
import com.peltavan.android.full.user.mine.ui.activity.EditNicknameOrMobileActivity;
import com.peltavan.android.full.user.mine.presenter.UserInfoEditAbstractPresenter;
import com.peltavan.android.full.user.mine.ui.activity.MyExpertFriendListActivity;
import com.peltavan.android.full.user.mine.ui.activity.MyFriendListActivity;
import com.peltavan.android.full.user.consultation.entity.ExpertCommentEntity;
import com.peltavan.android.full.user.consultation.ui.activity.ExpertDetailListActivity;
import com.peltavan.android.full.user.mine.ui.activity.MyMissionListActivity;
import com.peltavan.android.full.user.mine.ui.activity.MyQuestionListActivity;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.entity.QuestionCreateEntity;
import com.peltavan.android.full.user.mine.ui.activity.NormalUserDetailActivity;
import com.peltavan.android.full.user.mine.ui.activity.SettingActivity;
import com.peltavan.android.full.user.mine.ui.activity.SoapReportDetailActivity;
import com.peltavan.android.full.user.mine.ui.activity.MyOrderListActivity;
import com.peltavan.android.full.user.mine.ui.activity.PresetAvatarActivity;
import com.peltavan.android.full.user.mine.ui.activity.ProfileSetupActivity;
import com.peltavan.android.full.user.mine.ui.activity.RechargeActivity;
import com.peltavan.android.full.user.mine.ui.activity.UserCallRecordListActivity;
import com.peltavan.android.full.user.conversation.data.UserCallRecordRepository;
import com.peltavan.android.full.user.wxapi.WXPayEntryActivity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.db.DataPreferences;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AnswerSelectDialog;
import unnamed.AppRouter;
import unnamed.CallRecord;
import unnamed.ComposeDialog;
import unnamed.ExpertOrderFragment;
import unnamed.ExpertOrderListFragment;
import unnamed.GeiliApi;
import unnamed.ClickUtils;
import unnamed.LoginSession;
import unnamed.LoginViewModel;
import unnamed.ExpertInfo;
import unnamed.MineFragment;
import unnamed.MissionViewModel;
import unnamed.PrefsCache;
import unnamed.SoapReport;
import unnamed.SoapReportManager;
import unnamed.UserConfigStore;
import unnamed.UserInfo;
import wendu.dsbridge.DWebView;

/** docs/mine.md: the mine tab after a login, the nickname's edit, the recharge that the payment stand-in leaves unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Rule
    public TestServer server = new TestServer();

    /** Each test is a fresh process (stubs/server keeps its accounts: each test signs in its own): the app's singletons hold the previous test's Application. */
    @Before
    public void freshProcess() throws Exception {
        // These three classes expose their instance fields, which are set to null directly.
        PrefsCache.instance = null;
        LoginSession.instance = null;
        UserConfigStore.instance = null;
        // The other three keep instance private, so reflection clears each one; a missing field
        // throws NoSuchFieldException and fails the setup.
        for (Class<?> type : new Class<?>[]{DataUserPreferences.class, UserDataBaseManagerAbstract.class, DataPreferences.class}) {
            java.lang.reflect.Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // Consent is written on the freshly built PrefsCache, so every test starts with privacy
        // consent given.
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", true).commit();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of idling and 10 ms sleeps, about ten seconds.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Unlike waitFor in the other test classes, this one asserts nothing. It idles once more,
        // and each caller checks its own condition afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        // Both click throttles are reset so that consecutive taps in one test each go through.
        ClickUtils.clearClickGuard();
        AppRouter.lastCallTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's own WeChat login (the sign-in SDK's answer handed to the server), as LoginActivity runs it. */
    private static void logIn(String nickname) throws InterruptedException {
        // The openid is built from the nickname, so different nicknames sign in as different
        // third-party ids.
        new LoginViewModel(RuntimeEnvironment.getApplication()).thirdPartyLogin(3, "openid-" + nickname, "", nickname, null);
        waitFor(() -> LoginSession.getInstance().isLoggedIn());
        assertTrue(LoginSession.getInstance().isLoggedIn());
    }

    @Test
    public void theMineTabShowsTheSignedInUserAndOpensItsEntries() throws InterruptedException {
        logIn("小兰");
        View tab = mineTab();
        TextView name = tab.findViewById(R.id.tv_name);
        // The tab fills in the name after its own load, so the text is polled.
        waitFor(() -> "小兰".equals(name.getText().toString()));
        assertEquals("小兰", name.getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.mTvEnergyUser).getVisibility());

        // Drains the queue of started activities so that the next read is the one the tap started;
        // the loop's work is all in its condition.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start itself opened
        }
        tap(tab.findViewById(R.id.tv_into_info));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MineConsumerActivity.class.getName(), next.getComponent().getClassName());
        // the menu's order entry (the sixth)
        RecyclerView menu = tab.findViewById(R.id.rv_mine_user_menu);
        // findViewHolderForAdapterPosition returns a holder only for rows that are laid out;
        // position 5 is the sixth entry.
        tap(menu.findViewHolderForAdapterPosition(5).itemView);
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyOrderListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mineActivityShowsTheSignedInUserAndItsEntriesByTheirWords() throws InterruptedException {
        logIn("小青");
        MineActivity page = Robolectric.buildActivity(MineActivity.class).setup().get();
        TextView name = page.findViewById(R.id.tv_name);
        waitFor(() -> "小青".equals(name.getText().toString()));
        assertEquals("小青", name.getText().toString());
        // entries the code gives no text show the app's word for them, not their id names
        assertEquals("返回", ((TextView) page.findViewById(R.id.bt_back_2)).getText().toString());
        assertEquals("产品管理", ((TextView) page.findViewById(R.id.bt_commodity_management)).getText().toString());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start itself opened
        }
        tap(page.findViewById(R.id.ll_fans));
        assertEquals(OwnExpertFensListActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** MainActivity on its mine tab: the tab's view. */
    static View mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // selectTab switches to the mine tab, and the idle lets the fragment transaction run so
        // the fragment has a view.
        main.selectTab(MainActivity.TAB_MINE);
        shadowOf(Looper.getMainLooper()).idle();
        View tab = null;
        // The last MineFragment found wins. If none is attached, null is returned and callers fail
        // on findViewById.
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                tab = fragment.getView();
            }
        }
        return tab;
    }

    @Test
    public void theMineTabLoggedOutSendsItsEntriesToTheLogin() {
        View tab = mineTab();
        assertEquals("登录", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start itself opened
        }
        // A recharge tap without a session opens the first login page.
        tap(tab.findViewById(R.id.bt_recharge));
        assertEquals(LoginFirstActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyNicknameCannotBeSavedAndANewOneIsKept() throws InterruptedException {
        logIn("小红");
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class,
                new Intent().putExtra("page_type", "nickname")).setup().get();
        EditText field = edit.findViewById(R.id.et);
        View save = edit.findViewById(R.id.tv_actionbar_right);
        field.setText("");
        // An empty nickname disables save, so no request can be sent.
        assertFalse(save.isEnabled());

        field.setText("小明");
        assertTrue(save.isEnabled());
        tap(save);
        waitFor(edit::isFinishing);
        assertTrue(edit.isFinishing());
        // Once the page finishes, the stored profile for the signed-in id holds the new nickname.
        assertEquals("小明", UserConfigStore.getUserInfo(LoginSession.getInstance().getUserId()).getNickname());
        // EditNicknameOrMobileActivity opens on the new nickname
        EditNicknameOrMobileActivity again = Robolectric.buildActivity(EditNicknameOrMobileActivity.class,
                new Intent().putExtra("page_type", "nickname")).setup().get();
        // A second edit page reads the stored nickname into its field.
        assertEquals("小明", ((EditText) again.findViewById(R.id.et)).getText().toString());
    }

    @Test
    public void theEditPagesPresenterSavesANicknameToTheProfile() throws InterruptedException {
        logIn("小紫");
        EditNicknameOrMobileActivity page = Robolectric.buildActivity(EditNicknameOrMobileActivity.class,
                new Intent().putExtra("page_type", "nickname")).setup().get();
        // The page is passed as both constructor arguments. saveNickname sends the change without
        // the page's button, and the server's profile is read back until it shows the new name.
        new UserInfoEditAbstractPresenter(page, page).saveNickname("小葵");
        waitFor(() -> "小葵".equals(DataCenter.getInstance().getMyInfo().blockingFirst().getData().getInfo().getNickname()));
        assertEquals("小葵", DataCenter.getInstance().getMyInfo().blockingFirst().getData().getInfo().getNickname());
    }

    @Test
    public void aNewUserSetsAvatarAndNicknameAfterTheLogin() throws Exception {
        // LoginFirstActivity is opened before the login so the test can see which pages it starts
        // afterwards.
        LoginFirstActivity first = Robolectric.buildActivity(LoginFirstActivity.class).setup().get();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start itself opened
        }
        logIn("小橙");
        waitFor(first::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProfileSetupActivity.class.getName(), next.getComponent().getClassName());
        // A new account gets ProfileSetupActivity started first and MainActivity second.
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        ProfileSetupActivity setup = Robolectric.buildActivity(ProfileSetupActivity.class, next).setup().get();
        tap(setup.findViewById(R.id.iv_avatar));
        // The avatar tap shows a dialog; the first child of its content holds the options, and
        // child 1 is the preset entry.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        tap(sheet.getChildAt(1)); // the preset avatars
        Intent preset = shadowOf(setup).getNextStartedActivityForResult().intent;
        assertEquals(PresetAvatarActivity.class.getName(), preset.getComponent().getClassName());
        // Hands back the picked preset path as the preset page's result.
        shadowOf(setup).receiveResult(preset, Activity.RESULT_OK, new Intent().putExtra("extra_face_path", "preset/default_2.png"));
        ((EditText) setup.findViewById(R.id.et_nickname)).setText("小橙子");
        tap(setup.findViewById(R.id.bt_done));
        waitFor(setup::isFinishing);
        UserInfo user = UserConfigStore.getUserInfo(LoginSession.getInstance().getUserId());
        // endsWith allows for any prefix the app puts before the preset path.
        assertTrue(user.getFaceJPG().endsWith("preset/default_2.png"));
        assertEquals("小橙子", user.getNickname());
    }

    /** WeChat on the phone, which the app's WeChat pay and share ask for. */
    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        // A package record is enough for the app's check that WeChat is installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    @Test
    public void aWeChatRechargeRunsToThePaymentStandInAndEndsUnpaid() throws Exception {
        logIn("小青");
        installWeChat();

        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView amounts = recharge.findViewById(R.id.rv_money);
        // More than one amount means the amount list has loaded.
        waitFor(() -> ((BaseCommonAdapter<?>) amounts.getAdapter()).getDataList().size() > 1);
        // Selects the amount at position 1 without passing a view.
        recharge.onItemClick(null, 1); // the amount's row, as its tap calls it
        tap(recharge.findViewById(R.id.bt_wx));
        tap(recharge.findViewById(R.id.bt_recharge));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The recharge ends by starting WXPayEntryActivity, and its intent is then used to open
        // that page.
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        // With nothing paid, the page shows the cancel message and finishes.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pay_cancel_success), ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
    }

    @Test
    public void theOrderTabsListTheUsersOwnOrdersAnOrderInProgressIsRatedAndAWaitingOneCancelled() throws Exception {
        // a new account placed no order: 暂无订单
        logIn("小紫");
        // Index 0 of tabFragments is the all-orders tab.
        View none = Robolectric.buildActivity(MyOrderListActivity.class).setup().get().tabFragments.get(0).getView();
        // tv_no_data exists only once the empty page has been inflated.
        waitFor(() -> none.findViewById(R.id.tv_no_data) != null);
        assertEquals("暂无订单", ((TextView) none.findViewById(R.id.tv_no_data)).getText().toString());

        // 用户8000 (13800138000), seeded with her orders with 咨询师1 (docs/mine.md, job 4)
        ServicePagesJobTest.signIn(DataCenter.getInstance().umengLogin("token-13800138000").blockingFirst().getData().getUserId());
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        RecyclerView all = orders.tabFragments.get(0).recyclerView;
        waitFor(() -> all.getAdapter().getItemCount() == 4);
        // each order's minutes are its product's (文字咨询 is messages: no minutes)
        StringBuilder minutes = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // Rows are created and bound by hand, because only laid-out rows have views; each
            // row's title and minute text are joined together.
            RecyclerView.ViewHolder row = all.getAdapter().createViewHolder(all, all.getAdapter().getItemViewType(i));
            all.getAdapter().bindViewHolder(row, i);
            minutes.append(((TextView) row.itemView.findViewById(R.id.tv_title)).getText()).append(' ')
                    .append(((TextView) row.itemView.findViewById(R.id.tv_minute)).getText()).append("; ");
        }
        // Text consultation carries no minutes, so its row reads 共 0分钟.
        assertEquals("倾听 30 分钟 共 30分钟; 文字咨询 共 0分钟; 语音咨询 60 分钟 共 60分钟; 视频咨询 共 50分钟; ", minutes.toString());
        // Tab 2 lists orders in progress; the later steps use tab 1 for waiting, tab 3 for
        // finished and tab 4 for cancelled orders.
        orders.viewPager.setCurrentItem(2);
        RecyclerView inProgress = orders.tabFragments.get(2).recyclerView;
        waitFor(() -> inProgress.getAdapter() != null && inProgress.getAdapter().getItemCount() == 1);
        assertEquals(1, inProgress.getAdapter().getItemCount());

        RecyclerView.ViewHolder row = inProgress.getAdapter().createViewHolder(inProgress, inProgress.getAdapter().getItemViewType(0));
        inProgress.getAdapter().bindViewHolder(row, 0);
        // The order in progress has no minutes left.
        assertEquals("剩余 0分钟", ((TextView) row.itemView.findViewById(R.id.tv_time)).getText().toString());
        tap(row.itemView.findViewById(R.id.bt_evaluate));
        Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), rate.getComponent().getClassName());
        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, rate).setup().get();
        ((android.widget.RatingBar) evaluate.findViewById(R.id.star_bar)).setRating(4);
        ((EditText) evaluate.findViewById(R.id.et_evaluate)).setText("很有帮助");
        tap(evaluate.findViewById(R.id.bt_grade));
        waitFor(evaluate::isFinishing); // it closes once the server took the rating (a refusal's message keeps it open)
        assertTrue(evaluate.isFinishing());
        // showMsg(int) right before finish(): the toast still shows
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.commit_success), ShadowToast.getTextOfLatestToast());
        // the rating (4 stars: 8 of 10) is the order's counsellor's comment: 咨询师1's list shows it first, a 中评 more,
        // and 平均评分 is the average of her comments (10, 9, 7 and 8)
        ExpertCommentEntity said = DataCenter.getInstance().getExpertComment(1, "20001", 0).blockingFirst().getData().get(0);
        assertEquals("用户8000 很有帮助 8", said.getUserName() + " " + said.getContent() + " " + said.getScore());
        BaseExpertFriendEntity expert = DataCenter.getInstance().getExpertInfo("20001").blockingFirst().getExpertFriend();
        // The average is (10 + 9 + 7 + 8) / 4 = 34 / 4 = 8.5, and the new 8 makes two mid ratings.
        assertEquals("2 8.5", expert.getMiddleNums() + " " + expert.getAvgScore());

        // 取消订单 on the waiting order, confirmed: 已取消 lists it beside the one cancelled before
        orders.viewPager.setCurrentItem(1);
        RecyclerView waiting = orders.tabFragments.get(1).recyclerView;
        waitFor(() -> waiting.getAdapter() != null && waiting.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder order = waiting.getAdapter().createViewHolder(waiting, waiting.getAdapter().getItemViewType(0));
        waiting.getAdapter().bindViewHolder(order, 0);
        tap(order.itemView.findViewById(R.id.bt_cancel));
        ((ComposeDialog) ShadowDialog.getLatestDialog()).handleOkClick(null);
        // Tab 4 shows the order just cancelled plus one seeded as cancelled, so the count is 2.
        orders.viewPager.setCurrentItem(4);
        RecyclerView cancelled = orders.tabFragments.get(4).recyclerView;
        waitFor(() -> cancelled.getAdapter() != null && cancelled.getAdapter().getItemCount() == 2);
        assertEquals(2, cancelled.getAdapter().getItemCount());
    }

    @Test
    public void anEvaluatedFinishedOrderOffersDeleteInPlaceOfEvaluateAndOnceDeletedItsTabReadsItsEmptyPageOverAnEmptiedList() throws Exception {
        // 13800138000, whose orders hold a finished one
        ServicePagesJobTest.signIn(DataCenter.getInstance().umengLogin("token-13800138000").blockingFirst().getData().getUserId());
        ActivityController<MyOrderListActivity> orders = Robolectric.buildActivity(MyOrderListActivity.class).setup();
        // Tab 3 is the finished tab; this account has one order there.
        orders.get().viewPager.setCurrentItem(3);
        RecyclerView finished = orders.get().tabFragments.get(3).recyclerView;
        waitFor(() -> finished.getAdapter() != null && finished.getAdapter().getItemCount() == 1);
        tap(orderRow(finished).findViewById(R.id.bt_evaluate));
        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((android.widget.RatingBar) evaluate.findViewById(R.id.star_bar)).setRating(3);
        ((EditText) evaluate.findViewById(R.id.et_evaluate)).setText("有帮助，不过时间有点赶");
        tap(evaluate.findViewById(R.id.bt_grade));
        waitFor(evaluate::isFinishing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.commit_success), ShadowToast.getTextOfLatestToast());

        // back on 已完成, which asks again as it shows: the order carries its evaluation, its row offers 删除
        orders.pause().resume();
        // The row is rebound on each poll, because a holder bound earlier keeps the state from
        // before the rating.
        waitFor(() -> orderRow(finished).findViewById(R.id.bt_delete).getVisibility() == View.VISIBLE);
        View row = orderRow(finished);
        assertEquals(View.VISIBLE, row.findViewById(R.id.bt_delete).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.bt_evaluate).getVisibility());

        // 删除 → 确定 on the tab's only order: its empty page (暂无订单), shown over the list, is drawn opaque
        tap(row.findViewById(R.id.bt_delete));
        ((ComposeDialog) ShadowDialog.getLatestDialog()).handleOkClick(null);
        View tab = orders.get().tabFragments.get(3).getView();
        waitFor(() -> tab.findViewById(R.id.tv_no_data) != null && tab.findViewById(R.id.tv_no_data).isShown());
        View page = tab.findViewById(R.id.tv_no_data);
        // Walks up from the empty text to the first ancestor with a background, stopping at
        // multiple_status_view.
        while (page.getBackground() == null && page.getId() != R.id.multiple_status_view) {
            page = (View) page.getParent();
        }
        assertTrue("the empty page lets the list under it show through",
                page.getBackground() != null && page.getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE);
        // and the list under it is emptied: the deleted order's row is gone, not only covered
        assertEquals(0, finished.getAdapter().getItemCount());
    }

    @Test
    public void afterAFailedLoadAnEmptyOrderTabPullsAgainAndItsPullEndsOnItsEmptyPage() throws Exception {
        // a new account: 我的订单 → 全部 reads 暂无订单
        logIn("小粉");
        ExpertOrderListFragment all = Robolectric.buildActivity(MyOrderListActivity.class).setup().get().tabFragments.get(0);
        View tab = all.getView();
        waitFor(() -> tab.findViewById(R.id.tv_no_data) != null && tab.findViewById(R.id.tv_no_data).isShown());
        // with the server gone a pull ends on the load-fail page; the server back, a tap on it reads 暂无订单 again
        ServicePagesJobTest.pullOfflineThenTapTheLoadFailPage(all, 0);
        waitFor(() -> tab.findViewById(R.id.tv_no_data).isShown());
        // a pull on that page asks the server again, and its empty answer ends the pull there
        int asked = all.viewModel.requestId;
        all.refreshLayout.autoRefresh();
        // The wait ends only when the new request has been made and the refresh layout is back to
        // None.
        waitFor(() -> all.viewModel.requestId > asked && all.refreshLayout.getState() == RefreshState.None);
        assertEquals("the pull asked the server", asked + 1, all.viewModel.requestId);
        assertEquals(RefreshState.None, all.refreshLayout.getState());
        assertTrue(tab.findViewById(R.id.tv_no_data).isShown());
    }

    /** The first row of an order list, as the list binds it. */
    private static View orderRow(RecyclerView list) {
        // Binding a freshly created holder reads the adapter's current data, so each call reflects
        // the latest list.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        return row.itemView;
    }

    @Test
    public void aCallRecordIsReportedOnAndDeletedAfterTheConfirm() throws Exception {
        logIn("小蓝");
        UserCallRecordRepository store = UserCallRecordRepository.getDefault();
        // Records from earlier tests are soft-deleted so the page starts empty.
        for (CallRecord old : store.getAllBlocking()) {
            store.softDeleteBlocking(old.getCallId());
        }
        UserCallRecordListActivity empty = Robolectric.buildActivity(UserCallRecordListActivity.class).setup().get();
        tap(empty.findViewById(R.id.mBtGenerateReport));
        waitFor(() -> "暂无咨询记录，无法生成报告".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂无咨询记录，无法生成报告", ShadowToast.getTextOfLatestToast());
        tap(empty.findViewById(R.id.mBtViewReport));
        // The report page for an empty history says 暂无报告.
        assertTrue(reportPage().contains("暂无报告"));

        // what a call that both sides recorded leaves (RecordsJobTest)
        CallRecord call = new CallRecord();
        call.setCallId("call-job5");
        call.setOtherPartyId(20006);
        call.setOtherPartyName("咨询师6");
        call.setExpertName("咨询师6");
        // The call started 600 s ago and lasted 300 s.
        call.setStartTime(System.currentTimeMillis() / 1000 - 600);
        call.setDuration(300);
        store.upsertBlocking(call);
        UserCallRecordListActivity records = Robolectric.buildActivity(UserCallRecordListActivity.class).setup().get();
        waitFor(() -> records.simpleAdapter.getData().size() == 1);
        tap(records.findViewById(R.id.mBtGenerateReport));
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("报告已生成"));
        // 300 s / 60 gives 5 minutes over 1 call.
        assertEquals("报告已生成：1 次咨询，共 5 分钟", ShadowToast.getTextOfLatestToast());
        tap(records.findViewById(R.id.mBtViewReport));
        assertTrue(reportPage().contains("咨询次数：1 次</p><p>咨询时长：共 5 分钟"));

        RecyclerView list = records.recyclerView;
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        tap(row.itemView.findViewById(R.id.mBtDelete));
        ((ComposeDialog) ShadowDialog.getLatestDialog()).cancel(); // 取消: the record stays
        assertEquals(1, records.simpleAdapter.getData().size());
        tap(row.itemView.findViewById(R.id.mBtDelete));
        ((ComposeDialog) ShadowDialog.getLatestDialog()).handleOkClick(null);
        waitFor(() -> store.getAllBlocking().isEmpty());
        assertTrue(records.simpleAdapter.getData().isEmpty());
        // The record stays in the store with deletion status 1. It is a soft delete, which
        // getAllBlocking leaves out.
        assertEquals(1, store.getByCallIdBlocking("call-job5").getDeletionStatus());
    }

    /** The page 查看报告 opened, as its script reads the report: the app's bridge names the user, the server answers. */
    static String reportPage() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips started activities until the web page's intent comes up; any others are dropped.
        while (!JsWebActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        DWebView web = Robolectric.buildActivity(JsWebActivity.class, next).setup().get().findViewById(R.id.webview);
        // The bridge's loginParameters answer holds a JSON string under data, so it is parsed
        // twice to reach userid.
        JSONObject login = new JSONObject(new JSONObject(web.call("loginParameters", "{}")).getString("data"));
        // The URL the page loaded is fetched with userid appended, which reads the server's report
        // as the page's script would.
        try (java.io.InputStream in = new java.net.URL(shadowOf(web).getLastLoadedUrl() + "&userid=" + login.getString("userid")).openStream()) {
            // readAllBytes reads the whole body, which is decoded as UTF-8.
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aPurchaseFromTheBalanceIsOnTheBuyersHistoryAndTheCounsellorsIncome() throws Exception {
        // the seeded user with 1000 yuan in the wallet
        ServicePagesJobTest.signIn("130008");
        View tab = mineTab();
        tap(tab.findViewById(R.id.bt_recharge_record)); // 购买记录
        assertTrue(reportPage().contains("<p>暂无记录</p>"));

        // 咨询师6's 文字咨询, bought as the product dialog's 购买 buys it
        String product = DataCenter.getInstance().getExpertProduct("20006").blockingFirst().getData().get(0).getId();
        assertEquals(1, DataCenter.getInstance().buyExpertProduct(product, "").blockingFirst().getCode());
        tap(tab.findViewById(R.id.bt_recharge_record));
        assertTrue(reportPage().contains(" 咨询师6 文字咨询 ¥129</p>"));
        // the mine tab's wallet shows what the purchase left
        TextView balance = mineTab().findViewById(R.id.tv_current_balance);
        // 1000 − 129 = 871, shown with two decimals.
        waitFor(() -> "871.00".equals(balance.getText().toString()));
        assertEquals("871.00", balance.getText().toString());

        // 咨询师6's (20006's) 收入记录 on its service page (docs/mine2.md), read for the user the app's bridge names
        ServicePagesJobTest.signIn("20006");
        MineServiceActivity service = Robolectric.buildActivity(MineServiceActivity.class).setup().get();
        // getExpertInfo stays null until the page's load returns.
        waitFor(() -> service.getExpertInfo() != null);
        // her page reads what others see of her (certified, 好评 2) and the day's income (docs/mine2.md, job 8)
        assertEquals("已认证", ((TextView) service.findViewById(R.id.tv_auth_status)).getText().toString());
        assertEquals("2", ((TextView) service.findViewById(R.id.tv_expert_good_num)).getText().toString());
        // Today's income is the one 129 purchase.
        assertEquals("129.00", ((TextView) service.findViewById(R.id.tv_expert_today_money)).getText().toString());
        tap(service.findViewById(R.id.bt_expert_revenue_records));
        String page = reportPage();
        // The assertion message is the whole page, so a mismatch shows what the page read.
        assertTrue(page, page.contains("购买 文字咨询 · 用户3000（130008）") && page.contains("共 1 笔，合计 129.00 元"));
    }

    @Test
    public void aRefusedOrderIsNotInTheCounsellorsIncome() throws Exception {
        // 用户3000 (130008) buys 咨询师6's 文字咨询 (¥129); 咨询师6 (20006) refuses it: 我的订单 → 待确认, 拒绝, 确定
        ServicePagesJobTest.signIn("130008");
        String product = DataCenter.getInstance().getExpertProduct("20006").blockingFirst().getData().get(0).getId();
        assertEquals(1, DataCenter.getInstance().buyExpertProduct(product, "").blockingFirst().getCode());
        ServicePagesJobTest.signIn("20006");
        ExpertOrderFragment waiting = ServicePagesJobTest.waitingOrders(1).orderList1;
        // onCancelClick on the counsellor's side is the refusal; null is passed for the clicked
        // view.
        waiting.onCancelClick(null, (OrderEntity) waiting.adapter.getDataList().get(0));
        ((ComposeDialog) ShadowDialog.getLatestDialog()).handleOkClick(null);
        // The pending count reaching 0 shows the refusal went through on the server.
        waitFor(() -> ((UserInfo) GeiliApi.getMyInfo().blockingFirst()).getData().getPendingOrderCount() == 0);

        // she keeps nothing of it: 今日收入 0.00 on her 个人中心, and her 收入记录 has no row
        MineServiceActivity service = Robolectric.buildActivity(MineServiceActivity.class).setup().get();
        waitFor(() -> service.getExpertInfo() != null);
        // A refused order adds nothing to today's income.
        assertEquals("0.00", ((TextView) service.findViewById(R.id.tv_expert_today_money)).getText().toString());
        tap(service.findViewById(R.id.bt_expert_revenue_records));
        String page = reportPage();
        assertTrue(page, page.contains("<p>暂无记录</p>"));
    }

    @Test
    public void theUserCentreOpensTheMissionsWhereAShareIsDoneAndTheHelpWhereConsentIsWithdrawn() throws Exception {
        logIn("小白");
        MineConsumerActivity centre = Robolectric.buildActivity(MineConsumerActivity.class).setup().get();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the screen itself opened
        }
        tap(centre.findViewById(R.id.bt_share_to_earn_points));
        Intent missions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyMissionListActivity.class.getName(), missions.getComponent().getClassName());
        // the first mission shared to WeChat: 分享成功, and the server has it done
        installWeChat();
        MyMissionListActivity list = Robolectric.buildActivity(MyMissionListActivity.class, missions).setup().get();
        waitFor(() -> !list.adapter.getDataList().isEmpty());
        // Clicking the first mission shares it; its button text turns to 已完成 once the server
        // records the share.
        list.onListItemClicked(0);
        waitFor(() -> "已完成".equals(((MissionEntity) list.adapter.getDataList().get(0)).getButton()));
        assertEquals("已完成", ((MissionEntity) list.adapter.getDataList().get(0)).getButton());
        tap(centre.findViewById(R.id.bt_help_notes));
        Intent notes = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HelpNotesActivity.class.getName(), notes.getComponent().getClassName());

        HelpNotesActivity help = Robolectric.buildActivity(HelpNotesActivity.class, notes).setup().get();
        // handleHelpItem is called directly with the revoke action.
        help.handleHelpItem(HelpAction.REVOKE_PRIVACY);
        ((ComposeDialog) ShadowDialog.getLatestDialog()).cancel(); // 取消: nothing withdrawn
        // Cancelling leaves consent given.
        assertTrue(PrefsCache.getInstance().isPrivacyAgreed());
        help.handleHelpItem(HelpAction.REVOKE_PRIVACY);
        ((ComposeDialog) ShadowDialog.getLatestDialog()).handleOkClick(null); // 撤回同意
        assertFalse(PrefsCache.getInstance().isPrivacyAgreed());
        // Confirming withdraws consent and also signs the user out.
        assertFalse(LoginSession.getInstance().isLoggedIn());
    }

    @Test
    public void theSettingsKeepTheSoundSwitchAndClearTheCacheOnlyAfterTheConfirm() throws Exception {
        logIn("小灰");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.bt_msg_sound));
        // The switch is saved under IsOpenNotifySound, which defaults to true here, so false
        // proves the tap turned it off.
        assertFalse(PrefsCache.getInstance().prefs.getBoolean("IsOpenNotifySound", true));
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A second page reads the saved value into its switch.
        assertFalse(((com.peltavan.android.full.user.publics.ui.view.CommonItemView) again.findViewById(R.id.bt_msg_sound)).switchChecked);

        // After the reset, a count of 0 means the cancel showed no toast.
        ShadowToast.reset();
        tap(again.findViewById(R.id.bt_cache_clear));
        ((ComposeDialog) ShadowDialog.getLatestDialog()).cancel(); // 取消: nothing cleared
        assertEquals(0, ShadowToast.shownToastCount());
        tap(again.findViewById(R.id.bt_cache_clear));
        ((ComposeDialog) ShadowDialog.getLatestDialog()).handleOkClick(null);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFollowedCounsellorsAreListedAndOneOpens() throws Exception {
        logIn("小蓝");
        // Follows counsellor 20006 straight through the server.
        DataCenter.getInstance().addExpert("20006").blockingFirst();
        MyExpertFriendListActivity followed = Robolectric.buildActivity(MyExpertFriendListActivity.class).setup().get();
        waitFor(() -> !followed.adapter.getDataList().isEmpty());
        assertEquals(1, followed.adapter.getDataList().size());
        assertEquals("20006", ((unnamed.ExpertInfo) followed.adapter.getDataList().get(0)).getExpertId());
        // her row carries her sex (♀) and is as high as its content: two rows fit on the list
        waitFor(() -> followed.recyclerView.getChildCount() > 0);
        View row = followed.recyclerView.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_sex).getVisibility());
        assertEquals("♀", ((TextView) row.findViewById(R.id.iv_sex)).getText().toString());
        // Two row heights must fit within the list's height less its top padding.
        assertTrue(2 * row.getHeight() < followed.recyclerView.getHeight() - followed.recyclerView.getPaddingTop());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the screen itself opened
        }
        followed.onListItemClicked(0);
        assertEquals(ExpertDetailListActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFriendListPagesAndOpensAFriend() throws Exception {
        logIn("小黄");
        // the friends are the users she added: more than a page of them
        for (String id : new String[]{"20001", "20002", "20003", "20004", "20005", "20006", "100007", "100008", "100009", "10001", "110002"}) {
            DataCenter.getInstance().addUserFriend(id).blockingFirst();
        }
        MyFriendListActivity friends = Robolectric.buildActivity(MyFriendListActivity.class).setup().get();
        waitFor(() -> !friends.adapter.getDataList().isEmpty());
        int first = friends.adapter.getDataList().size();
        // getNextData loads the following page, bringing the total to 11.
        friends.getNextData();
        waitFor(() -> friends.adapter.getDataList().size() > first);
        assertEquals(11, friends.adapter.getDataList().size());

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the screen itself opened
        }
        friends.onListItemClicked(0);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NormalUserDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page is given the first friend's user id.
        assertEquals(((BaseFriendEntity) friends.adapter.getDataList().get(0)).getUserId(),
                detail.getStringExtra(NormalUserDetailActivity.EXTRA_USER_ID));
    }

    @Test
    public void myQuestionsListTheUsersOwnAndOneIsDeletedAfterTheConfirm() throws Exception {
        logIn("小橘");
        for (String text : new String[]{"考试前总是睡不着，怎么办？", "和室友相处不好怎么办？"}) {
            QuestionCreateEntity asked = new QuestionCreateEntity();
            asked.setMsg(text);
            DataCenter.getInstance().createQuestion(asked).blockingFirst(); // as the question tab asks it
        }
        MyQuestionListActivity questions = Robolectric.buildActivity(MyQuestionListActivity.class).setup().get();
        waitFor(() -> questions.adapter.getDataList().size() == 2);
        assertEquals(2, questions.adapter.getDataList().size());

        // showItemMenu opens the menu for the row at position 0.
        MyQuestionListActivity.showItemMenu(questions, 0);
        tap(questions.itemMenuDialog.findViewById(R.id.btn_delete_2)); // 删除, then the confirm
        ((ComposeDialog) ShadowDialog.getLatestDialog()).handleOkClick(null);
        waitFor(() -> questions.adapter.getDataList().size() == 1);
        assertEquals(1, questions.adapter.getDataList().size()); // the server took it as the user's own
    }

    @Test
    public void aQuestionWithNoAnswerersOffersNoneOfTheLastQuestionsAnswerers() throws Exception {
        logIn("小紫");
        MyQuestionListActivity questions = Robolectric.buildActivity(MyQuestionListActivity.class).setup().get();
        // 评价 on a question one counsellor answered: the user ticks her, then closes the sheet
        BaseQuestionEntity answered = new BaseQuestionEntity();
        answered.setQuestionId("qa");
        ExpertInfo counsellor = new ExpertInfo();
        counsellor.setExpertId("90001");
        // Pushing a state into stateLiveData opens the answer sheet without a server round trip;
        // the same sheet object is reused below.
        questions.viewModel.stateLiveData.setValue(new MissionViewModel.ListState(answered, Collections.singletonList(counsellor), 0));
        AnswerSelectDialog sheet = questions.optionsDialog;
        assertEquals(1, sheet.adapter.getDataList().size());
        // Ticks the only answerer.
        sheet.onItemClick(null, 0);
        sheet.cancel();
        // 评价 on a question nobody answered: no one to choose, and 确定 names no one
        BaseQuestionEntity unanswered = new BaseQuestionEntity();
        unanswered.setQuestionId("qb");
        questions.viewModel.stateLiveData.setValue(new MissionViewModel.ListState(unanswered, new ArrayList<>(), 1));
        // The sheet's list is replaced, not merged, so the earlier counsellor is gone.
        assertEquals(0, sheet.adapter.getDataList().size());
        // A one-element array lets the anonymous listener record its result.
        String[] chosen = {null};
        sheet.listener = new AnswerSelectDialog.AnswerListener() {
            @Override
            public void onConfirm(BaseQuestionEntity question, String answerNum) {
                chosen[0] = question.getQuestionId() + ":" + answerNum;
            }

            @Override
            public void onDecline(BaseQuestionEntity question) {
            }
        };
        tap(sheet.findViewById(R.id.bt_yes));
        // With nobody ticked, the part after the colon is empty.
        assertEquals("qb:", chosen[0]);
    }

    @Test
    public void aSoapReportShowsItsSectionsAndAnUnknownOneClosesThePage() throws Exception {
        logIn("小绿");
        SoapReport report = new SoapReport();
        report.setUserId(110003);
        report.setStatus(1);
        report.setSummary("共 1 次通话");
        report.setObjective("第一次倾听，情绪平稳");
        report.setCreatedAt(System.currentTimeMillis() / 1000);
        // insertReport returns the local id of the stored report.
        long id = SoapReportManager.insertReport(report);
        // as the records' row opens it: the server's report id is the expert id followed by the local one
        Intent open = new Intent().putExtra("extra_record_id", 1L).putExtra("extra_expert_id", 90001L)
                .putExtra("extra_report_id", Long.parseLong("90001" + id));
        // Concatenating the digits gives the server id; for example, local id 3 gives 900013.
        SoapReportDetailActivity page = Robolectric.buildActivity(SoapReportDetailActivity.class, open).setup().get();
        assertEquals(5, page.adapter3.getData().size()); // summary, subjective, objective, assessment, plan
        assertEquals("ID: 110003", page.tvHeaderId.getText().toString());

        SoapReportDetailActivity unknown = Robolectric.buildActivity(SoapReportDetailActivity.class,
                new Intent(open).putExtra("extra_report_id", Long.parseLong("90001" + (id + 100)))).setup().get();
        assertTrue(unknown.isFinishing());
        assertEquals("报告不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAgreementIsSignedOnTheFullScreenPad() throws Exception {
        logIn("小青");
        AgreementSignActivity sign = Robolectric.buildActivity(AgreementSignActivity.class, new Intent()
                .putExtra("extra_name", "张三").putExtra("extra_card_id", "110101199001011234")).setup().get();
        // agreementInfo is set once the agreement has loaded.
        waitFor(() -> sign.agreementInfo != null);
        sign.checkReadToEnd(); // the page fits on the screen: signing opens
        tap(sign.findViewById(R.id.bt_to_sign));
        tap(sign.findViewById(R.id.fl_sign_pad));
        // The pad is opened for a result.
        Intent padIntent = shadowOf(sign).getNextStartedActivityForResult().intent;
        assertEquals(SignatureFullScreenActivity.class.getName(), padIntent.getComponent().getClassName());

        SignatureFullScreenActivity pad = Robolectric.buildActivity(SignatureFullScreenActivity.class, padIntent).setup().get();
        tap(pad.findViewById(R.id.bt_done)); // nothing drawn: refused
        assertEquals(pad.getString(R.string.agreement_pad_hint_invalid), ShadowToast.getTextOfLatestToast());
        View board = pad.findViewById(R.id.signature_pad);
        for (int stroke = 0; stroke < 2; stroke++) { // two strokes (the pad counts its strokes), longer than 150 dp
            long t = android.os.SystemClock.uptimeMillis();
            // Each stroke goes down at x 10, moves in 20 steps of 14 px to x 290, and lifts at x
            // 290; the two strokes are 40 px apart vertically.
            board.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 20 + stroke * 40, 0));
            for (int i = 1; i <= 20; i++) {
                // The y offset (i % 5) * 6 wiggles between 0 and 24 px, and each step is 16 ms
                // later than the last.
                board.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, 10 + i * 14, 20 + stroke * 40 + (i % 5) * 6, 0));
            }
            board.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 400, android.view.MotionEvent.ACTION_UP, 290, 20 + stroke * 40, 0));
        }
        tap(pad.findViewById(R.id.bt_done));
        assertTrue(pad.isFinishing());

        // RESULT_OK with no data is enough for hasSignature to become true.
        shadowOf(sign).receiveResult(padIntent, Activity.RESULT_OK, null);
        assertTrue(sign.hasSignature);
        tap(sign.findViewById(R.id.bt_confirm)); // uploaded through the OSS stand-in, then the screen answers
        // The page finishes only after the signature upload and the server's answer.
        waitFor(sign::isFinishing);
        assertTrue(sign.isFinishing());
    }
}
