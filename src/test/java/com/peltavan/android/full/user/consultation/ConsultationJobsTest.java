package com.peltavan.android.full.user.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.article.ui.activity.ExpertArticleManagerListActivity;
import com.peltavan.android.full.user.article.ui.activity.ExpertPublishArticleOneActivity;
import com.peltavan.android.full.user.article.ui.activity.ExpertPublishArticleTwoActivity;
import com.peltavan.android.full.user.article.db.ExpertArticleDataBaseManagerAbstract;
import com.peltavan.android.full.user.article.entity.BaseExpertArticleEntity;
import com.peltavan.android.full.user.article.ui.fragment.ExpertArticleListFragment;
import com.peltavan.android.full.user.consultation.ui.activity.ExpertDetailListActivity;
import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;
import com.peltavan.android.full.user.consultation.ui.activity.SearchExpertListActivity;
import com.peltavan.android.full.user.consultation.ui.activity.SearchListenerListActivity;
import com.peltavan.android.full.user.consultation.ui.adapter.ExpertAdapter;
import com.peltavan.android.full.user.consultation.ui.fragment.ExpertDetailFragment;
import com.peltavan.android.full.user.consultation.ui.fragment.ExpertFragment;
import com.peltavan.android.full.user.consultation.ui.fragment.ListenerDetailFragment;
import com.peltavan.android.full.user.consultation.ui.fragment.ListenerFragment;
import com.peltavan.android.full.user.consultation.ui.activity.ListenerDetailListActivity;
import com.peltavan.android.full.user.home.ui.activity.PsychologicaArticleListActivity;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.main.entity.ListenerEntity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.mine.ui.activity.RechargeActivity;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.publics.ui.view.CallSelectDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.liteav.ui.TRTCVideoCallActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.util.ReflectionHelpers;

import unnamed.ArticleEditViewModel;
import unnamed.CallSessionStore;
import unnamed.CaseRecord;
import unnamed.ClickUtils;
import unnamed.ExpertInfo;
import unnamed.LiveLinkMicManager;
import unnamed.LoginSession;
import unnamed.PrefsCache;
import unnamed.SoundEffectPlayer;

/** The counsellors' detail list and the article publishing checks, as their screens run them. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationJobsTest {

    @Rule
    public TestServer server = new TestServer();

    @Before
    public void agreePrivacy() {
        // each test is a fresh process: the singletons read the preferences of this test's app
        PrefsCache.instance = null;
        LoginSession.instance = null;
        ReflectionHelpers.setStaticField(DataUserPreferences.class, "instance", null);
        // no call left open by an earlier test class (the call screen refuses a second one)
        ReflectionHelpers.setStaticField(TRTCAVCallImpl.class, "instance", null);
        ReflectionHelpers.setStaticField(LiveLinkMicManager.class, "instance", null);
        // nor a sound player or call session of an earlier test's app (a released player throws on its next call)
        ReflectionHelpers.setStaticField(SoundEffectPlayer.class, "instance", null);
        ReflectionHelpers.setStaticField(CallSessionStore.class, "instance", null);
        // What the first launch's privacy dialog writes when the user agrees; messages wait on it.
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", true).commit();
    }

    private static Intent launched() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Lets the requests to the server stand-in come back and their answers reach the screen. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static SearchExpertListActivity search(String keyword) throws InterruptedException {
        SearchExpertListActivity activity = Robolectric.buildActivity(SearchExpertListActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText(keyword);
        // The tap guard keeps its last tap across tests: this tap is a user's first.
        ClickUtils.clearClickGuard();
        activity.findViewById(R.id.bt_search).performClick();
        settle();
        return activity;
    }

    private static ViewPager2 pagerIn(View view) {
        if (view instanceof ViewPager2) {
            return (ViewPager2) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager2 pager = pagerIn(group.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    @Test
    public void theConsultationTabListsCounsellorsAndSortsThemByServices() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_consultation).performClick();
        settle();
        ExpertFragment page = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExpertFragment) {
                page = (ExpertFragment) fragment;
            }
        }
        assertNotNull(page);
        RecyclerView list = page.requireView().findViewById(R.id.public_rv);
        assertFalse(((ExpertAdapter) list.getAdapter()).getDataList().isEmpty());
        // 咨询师1's row (after the header's spacer, if any) counts her free answers: her answer on a seeded question
        View first = list.getChildAt(list.getChildAt(0).findViewById(R.id.tv_name) == null ? 1 : 0);
        assertEquals("咨询师1", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("免费解答1次", ((TextView) first.findViewById(R.id.tv_expert_free_answer)).getText().toString());

        // the third sort type of the row above the list: most services first
        RecyclerView sortTypes = page.requireView().findViewById(R.id.rv_sort_type);
        sortTypes.getChildAt(2).performClick();
        settle();
        List<BaseExpertFriendEntity> rows = ((ExpertAdapter) list.getAdapter()).getDataList();
        assertTrue(rows.size() > 1);
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(rows.get(i - 1).getServiceNum() >= rows.get(i).getServiceNum());
        }
    }

    @Test
    public void theListenersPageOpensTheTappedListenersDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_consultation).performClick();
        settle();
        // what the tab row's 倾听师 asks for
        main.showHotlineTab();
        settle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_consultation)).getCurrentItem());
        ListenerFragment page = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ListenerFragment) {
                page = (ListenerFragment) fragment;
            }
        }
        Thread.sleep(600); // a person taps later than the launcher's 500 ms double-tap window
        page.onChildItemClick(null, 2);

        FragmentActivity detail = (FragmentActivity) Robolectric.buildActivity(ListenerDetailListActivity.class, launched()).setup().get();
        settle();
        ViewPager2 pager = pagerIn(detail.getWindow().getDecorView());
        assertEquals(2, pager.getCurrentItem());
        RecyclerView list = page.requireView().findViewById(R.id.public_rv);
        String name = ((ListenerEntity) ((BaseCommonAdapter) list.getAdapter()).getDataList().get(2)).getNickname();
        boolean shown = false;
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            // 晴天 (sex 1): her page's sex mark, which it reads from her freeanswer, is ♂
            shown |= fragment instanceof ListenerDetailFragment && fragment.isResumed()
                    && name.contentEquals(((TextView) fragment.requireView().findViewById(R.id.tv_name)).getText())
                    && "♂".contentEquals(((TextView) fragment.requireView().findViewById(R.id.iv_sex)).getText());
        }
        assertTrue(shown);
    }

    /** 20001 and 20002's detail list, opened on the second as a tap on her row does. */
    private static ActivityController<ExpertDetailListActivity> detailListOnTheSecond() throws InterruptedException {
        ArrayList<ExpertInfo> experts = new ArrayList<>();
        experts.add(new ExpertInfo("20001"));
        experts.add(new ExpertInfo("20002"));
        Thread.sleep(600); // a person taps later than the launcher's 500 ms double-tap window
        ExpertDetailListActivity.Launcher.start(1, experts, false);
        ActivityController<ExpertDetailListActivity> controller = Robolectric.buildActivity(ExpertDetailListActivity.class, launched()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void detailListOpensOnTheChosenCounsellorAndPagesToTheOthers() throws InterruptedException {
        Activity activity = detailListOnTheSecond().get();

        ViewPager2 pager = pagerIn(activity.getWindow().getDecorView());
        assertNotNull(pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void turningThePhoneKeepsTheDetailListOnItsCounsellor() throws InterruptedException {
        ActivityController<ExpertDetailListActivity> controller = detailListOnTheSecond();

        // a rotation makes the screen anew
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = controller.get();
        assertFalse(activity.isFinishing());
        ViewPager2 pager = pagerIn(activity.getWindow().getDecorView());
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /** A signed-in user, as a login leaves it in the app's preferences. */
    public static void signIn(String userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.preferences.dbs.user", Context.MODE_PRIVATE).edit()
                .putBoolean("IsLogin", true).putString("CurrentUserId", userId).commit();
    }

    /** Whether the app started that screen since the last look. */
    private static boolean started(Class<?> screen) {
        Intent next;
        boolean found = false;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // (a chooser, outside the app, names no screen)
            found |= next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName());
        }
        return found;
    }

    /** The detail page of one counsellor, opened as the lists open it, once its answers are in. */
    public static ExpertDetailFragment openDetail(String expertId) throws InterruptedException {
        ArrayList<ExpertInfo> experts = new ArrayList<>();
        experts.add(new ExpertInfo(expertId));
        Thread.sleep(600); // a person taps later than the launcher's 500 ms double-tap window
        ExpertDetailListActivity.Launcher.start(0, experts, false);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(ExpertDetailListActivity.class, launched()).setup().get();
        settle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExpertDetailFragment) {
                return (ExpertDetailFragment) fragment;
            }
        }
        throw new AssertionError("no detail page");
    }

    @Test
    public void buyingAProductWithNoBalanceIsRefusedAndOpensRecharge() throws Exception {
        signIn("130001");
        ExpertDetailFragment page = openDetail("20001");
        // the comment filters count the counsellor's comments (scored 10, 9 and 7)
        View root = page.getView();
        assertEquals("好评(2) 中评(1) 差评(0)", ((TextView) root.findViewById(R.id.bt_good_evaluate)).getText() + " "
                + ((TextView) root.findViewById(R.id.bt_middle_evaluate)).getText() + " " + ((TextView) root.findViewById(R.id.bt_bad_evaluate)).getText());
        assertEquals("8.7分", ((TextView) root.findViewById(R.id.tv_avg_score)).getText().toString()); // 平均评分: their average and its unit
        ExpertProductEntity product = new ExpertProductEntity();
        try (InputStream in = new URL(System.getProperty("app.server") + "/cgibinv5/getexpertproduct?expertid=20001").openStream()) {
            product.setId(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString());
        }

        // what the product dialog's purchase button hands on
        page.onPurchase(product);
        settle();
        assertTrue(started(RechargeActivity.class));
    }

    @Test
    public void choosingAVoiceCallHandsOnToTheCallScreen() throws Exception {
        // the seeded user whose balance pays for calls
        signIn("130008");
        // an online counsellor: the button takes no tap while the counsellor is in a call or live
        ExpertDetailFragment page = openDetail("20006");
        View callNow = page.requireView().findViewById(R.id.bt_call_now);
        assertTrue(callNow.isClickable());
        callNow.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CallSelectDialog);

        dialog.findViewById(R.id.bt_voice_call).performClick();
        // the server opens the call first (agroacall), then the call screen
        settle();
        assertTrue(started(TRTCVideoCallActivity.class));
    }

    @Test
    public void aCallBackWithoutANumberIsRefused() throws Exception {
        signIn("30004");
        ExpertDetailFragment page = openDetail("20006");
        page.requireView().findViewById(R.id.bt_call_now).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_call_back).performClick();
        dialog.findViewById(R.id.bt_call_back_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.call_back_mobile_empty), ShadowToast.getTextOfLatestToast());
    }

    /** Publishes an article as counsellor {@code expertId}, as her manager's 发布 does. */
    private static void publish(String expertId, String title) throws Exception {
        new URL(System.getProperty("app.server") + "/cgibinv5/addarticle?userid=" + expertId + "&title="
                + java.net.URLEncoder.encode(title, "UTF-8") + "&content=x").openStream().close();
    }

    @Test
    public void aCounsellorsPageLoadsHerNextArticlesAtTheEndAndReloadsOnAPull() throws Exception {
        // 咨询师5 (20005) has eleven articles: a page of ten, and one more
        for (int i = 1; i <= 11; i++) {
            publish("20005", "第" + i + "篇");
        }
        ExpertDetailFragment page = openDetail("20005");
        RefreshLayout refresh = page.requireView().findViewById(R.id.refreshLayout);
        RecyclerView articles = page.requireView().findViewById(R.id.rv_article);
        assertEquals(10, ((BaseCommonAdapter) articles.getAdapter()).getDataList().size());

        refresh.autoLoadMore();
        settle();
        assertEquals(11, ((BaseCommonAdapter) articles.getAdapter()).getDataList().size());
        assertEquals(RefreshState.None, refresh.getState());

        // a pull shows the article she published since
        publish("20005", "新写的一篇");
        refresh.autoRefresh();
        settle();
        assertEquals("新写的一篇", ((BaseExpertArticleEntity) ((BaseCommonAdapter) articles.getAdapter()).getDataList().get(0)).getTitle());
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void aCounsellorWithTwoProductsOffersNoSeeMore() throws Exception {
        // her two products are both in the preview of six
        ExpertDetailFragment page = openDetail("20004");
        assertEquals(View.GONE, page.requireView().findViewById(R.id.bt_see_more_order).getVisibility());
    }

    @Test
    public void followingACounsellorAndUnfollowingAgain() throws Exception {
        // her fans as another user reads them on her page
        signIn("30009");
        int fans = Integer.parseInt(((TextView) openDetail("20003").requireView().findViewById(R.id.tv_expert_detail_fans)).getText().toString());
        signIn("30002");
        ExpertDetailFragment page = openDetail("20003");
        TextView follow = page.requireView().findViewById(R.id.bt_zan);
        // the server keeps its follows for the whole run: start from what it says now
        boolean followed = page.getString(R.string.icon_font_zan_selected).contentEquals(follow.getText());

        follow.performClick();
        settle();
        assertEquals(page.getString(followed ? R.string.icon_font_zan : R.string.icon_font_zan_selected), follow.getText().toString());
        signIn("30009");
        assertEquals(String.valueOf(followed ? fans - 1 : fans + 1),
                ((TextView) openDetail("20003").requireView().findViewById(R.id.tv_expert_detail_fans)).getText().toString());
        signIn("30002");
        follow.performClick();
        settle();
        assertEquals(page.getString(followed ? R.string.icon_font_zan_selected : R.string.icon_font_zan), follow.getText().toString());
    }

    @Test
    public void detailListWithNoCounsellorCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpertDetailListActivity.class);
        Activity activity = Robolectric.buildActivity(ExpertDetailListActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void publishingWithoutATitleIsRefused() {
        Activity activity = Robolectric.buildActivity(ExpertPublishArticleOneActivity.class).setup().get();
        activity.findViewById(R.id.tv_actionbar_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.add_article_et_title_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anArticlePublishedInTwoStepsIsInTheCounsellorsList() throws Exception {
        signIn("20002");
        // what step one hands on: a title, a cover on the server, an attribute (1: 原创)
        CaseRecord article = new CaseRecord();
        article.setTitle("失眠时可以试试的三件小事");
        article.setThumb("https://files.example/cover.png");
        article.setAttributeint(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpertPublishArticleTwoActivity.class)
                .putExtra(ExpertPublishArticleTwoActivity.ARTICLE_ENTITY, article);
        ExpertPublishArticleTwoActivity two = Robolectric.buildActivity(ExpertPublishArticleTwoActivity.class, intent).setup().get();
        two.editor.setContent("<p>睡前一小时放下手机。</p>");
        // the editor's 添加媒体 opens the screen's media menu; 选择图片 picks a photo, which goes in and up
        // (through the OSS client that the login sets up)
        DataCenter.getInstance().initOss();
        ((ViewGroup) two.editor.getView()).getChildAt(0).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        File photo = new File(two.getCacheDir(), "sleep.png");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        shadowOf(two).receiveResult(shadowOf(two).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        settle();
        assertTrue(two.editor.getContent().toString(), two.editor.getContent().toString().matches("(?s).*<img src=\"https?://[^\"]*sleep.png\".*"));
        two.findViewById(R.id.iv_actionbar_right).performClick();
        // the menu's 发布
        two.mediaMenu.getContentView().findViewById(R.id.bt_upload).performClick();
        settle();
        assertTrue(started(ExpertArticleManagerListActivity.class));
        // her page counts her articles as it lists them: the eight of home's list and this one
        assertEquals("9", ((TextView) openDetail("20002").requireView().findViewById(R.id.tv_expert_detail_article_num)).getText().toString());
        try (InputStream in = new URL(System.getProperty("app.server") + "/cgibinv5/getexpertarticlelist?type=0&userid=20002").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("失眠时可以试试的三件小事"));
        }
        // home's 心理文章 lists it first, its author line her name as the other rows read theirs
        PsychologicaArticleListActivity.onStartActivity();
        Activity home = Robolectric.buildActivity(PsychologicaArticleListActivity.class, launched()).setup().get();
        settle();
        RecyclerView rows = home.findViewById(R.id.public_rv);
        // (its first child is the header with the tabs)
        assertEquals("咨询师2", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_user_name)).getText().toString());

        // the manager list: 下架 takes it down, and on the 已下架 page its row offers 上架
        ExpertArticleManagerListActivity manager = Robolectric.buildActivity(ExpertArticleManagerListActivity.class).setup().get();
        settle();
        ExpertArticleListFragment list = (ExpertArticleListFragment) manager.getSupportFragmentManager().getFragments().get(0);
        // its row names its attribute (原创), laid out on a phone's screen
        View root = manager.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ArrayList<View> label = new ArrayList<>();
        root.findViewsWithText(label, "原创", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(label.isEmpty());
        // 编辑 opens step one on it (found beside the row's)
        list.onChildItemClick(null, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_edit).performClick();
        Activity one = Robolectric.buildActivity(ExpertPublishArticleOneActivity.class, launched()).setup().get();
        settle();
        one.getWindow().getDecorView().findViewsWithText(label, "原创", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, label.size());
        list.onChildItemClick(null, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_undercarriage).performClick();
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "OK", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        settle();
        manager.setCurrentPosition$user(4); // the 已下架 page is shown
        list.getFirstData();
        settle();
        list.onChildItemClick(null, 0);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.bt_grounding).getVisibility());
    }

    @Test
    public void aNewArticleKeptAsADraftTwiceThenPublishedLeavesNoDraft() throws Exception {
        ExpertArticleDataBaseManagerAbstract drafts = ExpertArticleDataBaseManagerAbstract.getInstance();
        int kept = drafts.getAll().size();
        CaseRecord article = new CaseRecord();
        article.setTitle("周末散步的好处");
        article.setContent("<p>慢慢走。</p>");
        article.setThumb("https://files.example/walk.png");
        article.setAttributeint(1);
        ArticleEditViewModel model = new ArticleEditViewModel();
        model.saveLocal(article);
        model.saveLocal(article);
        assertEquals(kept + 1, drafts.getAll().size());
        signIn("20002");
        model.publish(article);
        settle();
        assertEquals(kept, drafts.getAll().size());
    }

    @Test
    public void theManagerDialogOffersOnlyWhatTheTappedArticleAllows() throws Exception {
        // 咨询师3 (20003) has published one of her articles again and taken another down
        signIn("20003");
        JsonArray own;
        try (InputStream in = new URL(System.getProperty("app.server") + "/cgibinv5/getexpertarticlelist?type=0&userid=20003").openStream()) {
            own = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data");
        }
        new URL(System.getProperty("app.server") + "/cgibinv5/releasearticle?userid=20003&id="
                + own.get(0).getAsJsonObject().get("id").getAsString()).openStream().close();
        new URL(System.getProperty("app.server") + "/cgibinv5/offarticle?userid=20003&id="
                + own.get(1).getAsJsonObject().get("id").getAsString()).openStream().close();
        ExpertArticleManagerListActivity manager = Robolectric.buildActivity(ExpertArticleManagerListActivity.class).setup().get();
        settle();
        ExpertArticleListFragment list = (ExpertArticleListFragment) manager.getSupportFragmentManager().getFragments().get(0);
        manager.setCurrentPosition$user(5); // 全部
        list.getFirstData();
        settle();
        List<?> rows = ((BaseCommonAdapter) ((RecyclerView) list.getView().findViewById(R.id.public_rv)).getAdapter()).getDataList();
        int released = -1;
        int down = -1;
        for (int i = 0; i < rows.size(); i++) {
            int status = ((BaseExpertArticleEntity) rows.get(i)).getStatus();
            released = status == 2 && released < 0 ? i : released;
            down = status == 5 ? i : down;
        }
        // a published article's dialog offers 下架, then the taken-down one's 上架 alone
        list.onChildItemClick(null, released);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.bt_undercarriage).getVisibility());
        list.onChildItemClick(null, down);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.bt_grounding).getVisibility());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.bt_undercarriage).getVisibility());
    }

    @Test
    public void theLocalDraftsOpenWithNoNetwork() throws Exception {
        signIn("10001");
        BaseExpertArticleEntity draft = new BaseExpertArticleEntity();
        draft.setTitle("地铁上写的草稿");
        ExpertArticleDataBaseManagerAbstract.getInstance().save(draft);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // the manager opened on 本地草稿
        ActivityController<ExpertArticleManagerListActivity> controller = Robolectric.buildActivity(ExpertArticleManagerListActivity.class).create();
        controller.get().setCurrentPosition$user(1);
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        ExpertArticleListFragment list = (ExpertArticleListFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        List<?> rows = ((BaseCommonAdapter) ((RecyclerView) list.getView().findViewById(R.id.public_rv)).getAdapter()).getDataList();
        assertEquals(1, rows.size());
        assertEquals("地铁上写的草稿", ((BaseExpertArticleEntity) rows.get(0)).getTitle());
    }

    @Test
    public void aPullOnAnEmptyArticleTabEndsOnItsEmptyPage() throws Exception {
        // 咨询师6000 (10001) has no article waiting for review: her 审核中 page is empty
        signIn("10001");
        ExpertArticleManagerListActivity manager = Robolectric.buildActivity(ExpertArticleManagerListActivity.class).setup().get();
        settle();
        ExpertArticleListFragment list = (ExpertArticleListFragment) manager.getSupportFragmentManager().getFragments().get(0);
        manager.setCurrentPosition$user(2);
        RefreshLayout pull = list.getView().findViewById(R.id.refreshLayout);
        pull.autoRefresh();
        settle();
        assertEquals(RefreshState.None, pull.getState());
        ArrayList<View> empty = new ArrayList<>();
        list.getView().findViewsWithText(empty, manager.getString(R.string.my_expert_article_empty_tip_1), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(empty.get(0).isShown());
    }

    @Test
    public void searchingAKeywordListsTheCounsellorsAndListenersWhoTreatIt() throws Exception {
        SearchExpertListActivity activity = search("焦虑");
        assertTrue(activity.mAdapter.getData().size() > 0);
        // the rows are bound and shown (a row whose view the adapter looks up and lacks is laid out as nothing)
        assertTrue(((ViewGroup) activity.findViewById(R.id.public_rv)).getChildCount() > 0);
        for (ExpertInfo row : activity.mAdapter.getData()) {
            assertTrue((row.getSpecialty() + " " + row.getSummary()).contains("焦虑"));
        }
    }

    @Test
    public void aListenersRowInTheSearchReadsHerPriceAMinute() throws Exception {
        RecyclerView list = search("倾听").findViewById(R.id.public_rv);
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            // each row fills most of the screen: scrolled to, one at a time
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            // her rate, as her page reads it (¥1)
            assertEquals("¥1/分钟", ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_price)).getText().toString());
        }
    }

    @Test
    public void aKeywordOfMoreThanFourCharactersShowsTheAiAnswerAboveItsResults() throws Exception {
        SearchExpertListActivity activity = search("咨询师6000");
        assertEquals("咨询师6000", activity.mAdapter.getData().get(0).getNickname());
        ViewGroup list = activity.findViewById(R.id.public_rv);
        // the answer's header, then her row
        assertEquals(2, list.getChildCount());
        assertSame(activity.mAiAnswerHeader, ((ViewGroup) list.getChildAt(0)).getChildAt(0));
        assertTrue(activity.mAiAnswerTv.getText().toString().contains("咨询师6000"));
    }

    @Test
    public void theListenerSearchOpensWithItsTopicsAndListsTheListenersAKeywordNames() throws Exception {
        SearchListenerListActivity activity = Robolectric.buildActivity(SearchListenerListActivity.class).setup().get();
        settle();
        // the topics menu: tags in the header's TagFlowLayout
        assertTrue(((ViewGroup) activity.findViewById(R.id.fl_menu)).getChildCount() > 0);
        for (String keyword : new String[] {"晴天", "阿木", "zzz"}) {
            ((EditText) activity.findViewById(R.id.et_search)).setText(keyword);
            ClickUtils.clearClickGuard();
            activity.findViewById(R.id.bt_search).performClick();
            settle();
            // 晴天's row is shown; no one matches zzz: the empty state
            assertEquals(keyword.equals("zzz"), activity.findViewById(R.id.multiple_status_view).getVisibility() == View.VISIBLE);
            assertEquals(keyword.equals("zzz") ? 0 : 1, ((ViewGroup) activity.findViewById(R.id.public_rv)).getChildCount());
            if (!keyword.equals("zzz")) {
                // 晴天 is online, 阿木 offline: each row's call button reads 通话
                assertEquals("通话", ((TextView) activity.findViewById(R.id.bt_call)).getText().toString());
                assertEquals(keyword.equals("晴天") ? "在线" : "离线", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
            }
        }
    }

    @Test
    public void aListenerRowOfTheSearchReadsHerLastLoginOnItsStatusLine() throws Exception {
        // 阿木 is neither online nor in a call: her row's status line is the time she last logged in
        SearchExpertListActivity activity = search("阿木");
        assertEquals("2026-12-13 20:00:00", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void searchingWithNoMatchShowsTheEmptyState() throws Exception {
        SearchExpertListActivity activity = search("zzz");
        assertEquals(0, activity.mAdapter.getData().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.multiple_status_view).getVisibility());
    }
}
