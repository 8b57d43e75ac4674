package com.peltavan.android.full.user.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertCommentEntity;
import com.peltavan.android.full.user.consultation.ui.fragment.ConsultationFragment;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAnchorActivity;
import com.tencent.qcloud.tim.live.utils.PermissionUtils;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.peltavan.android.full.user.main.interfaces.MainContract;
import com.peltavan.android.full.user.main.presenter.MainPresenter;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.entity.AppUpdateEntity;
import com.peltavan.android.full.user.publics.service.DownloadService;
import com.peltavan.android.full.user.publics.ui.view.LiquidGlassIndicator;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.AppRouter;
import unnamed.AppointmentReminderManager;
import unnamed.ComposeDialog;
import unnamed.DialogFactory;
import unnamed.GeiliApi;
import unnamed.MapSupport;
import unnamed.PrefsCache;
import unnamed.TabCheckListener;
import unnamed.ToastUtils;

/**
 * The main screen: five tabs (home, consultation, questions, messages, mine) over one content
 * frame. Each tab shows its part's fragment; a fragment whose class is not in this build shows a
 * placeholder that names the tab.
 */
public class MainActivity extends BaseActivity implements MainContract.View {

    public static final String TAG = "MainActivity";
    /** The tab to open, as an int extra of the intent that starts this screen. */
    public static final String EXTRA_POSITION = "position";
    /** The type of the refresh event that asks the visible lists to reload their first page. */
    public static final int REFRESH_EVENT = 1;

    public static final int TAB_HOME = 0;
    public static final int TAB_CONSULTATION = 1;
    public static final int TAB_ANSWER = 2;
    public static final int TAB_MSG = 3;
    public static final int TAB_MINE = 4;

    /** The tab on screen, read by the tabs' fragments to load only when they are shown. */
    public static int currentTabIndex = TAB_HOME;
    /** The page of the consultation tab on screen (0 experts, 1 listeners). */
    public static int consultationPageIndex = 0;
    /** The newest version that the update check found. */
    public static AppUpdateEntity versionInfo;

    private static final String[] TAB_FRAGMENTS = {
            "com.peltavan.android.full.user.home.ui.fragment.HomeFragment",
            "com.peltavan.android.full.user.consultation.ui.fragment.ConsultationFragment",
            "com.peltavan.android.full.user.question.ui.fragment.QuestionListFragment",
            "com.peltavan.android.full.user.conversation.ui.fragment.ConversationListFragment",
            "unnamed.MineFragment",
    };
    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_consultation, R.id.rb_question, R.id.rb_message, R.id.rb_mine};
    private static final int[] TAB_NAMES = {R.string.main_tab_home, R.string.main_tab_consultation,
            R.string.main_tab_question, R.string.main_tab_message, R.string.main_tab_mine};

    public MainPresenter presenter;
    public RadioGroup tabGroup;
    public LiquidGlassIndicator tabIndicator;
    private final Fragment[] tabFragments = new Fragment[TAB_FRAGMENTS.length];
    private int newMessageCount;
    /** The messages tab shows the unread total of the user's conversations (TUIKit's watcher). */
    private final ConversationManagerKit.MessageUnreadWatcher unreadWatcher = this::setNewMessageCount;
    public List<ExpertCommentEntity> goodComments;
    private final Runnable refreshRunnable = () -> {
        if (presenter != null) {
            presenter.refreshNoticeCount();
        }
    };
    /** Set when the messages tab must rebuild its conversation list when next shown. */
    private boolean needRefreshConversation = true;
    /** The ids of the users that the conversation list holds. */
    public final Set<String> conversationTargetIds = new HashSet<>();

    /** Opens the main screen from anywhere, over the activities already open. */
    public static void onStartActivity() {
        Intent intent = new Intent(App.instance, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        App.instance.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        presenter = new MainPresenter(this, this);
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public void initView() {
        setContentView(R.layout.main_activity);
        mActionbar.setVisibility(View.GONE);
        tabGroup = findViewById(R.id.rg_main_tab);
        tabIndicator = findViewById(R.id.tab_indicator);
        tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // as the mine pages' live entries: the anchor's room opens once camera and microphone are allowed
        findViewById(R.id.tv_start_live).setOnClickListener(v -> {
            if (PermissionUtils.checkLivePermission(this, true)) {
                LiveRoomAnchorActivity.onStartActivity();
            }
        });
        findViewById(R.id.tv_live_room_float).setOnClickListener(v -> LiveRoomAnchorActivity.onStartActivity());
        ConversationManagerKit.getInstance().addUnreadWatcher(unreadWatcher);
        selectTab(getIntent().getIntExtra(EXTRA_POSITION, currentTabIndex));
        presenter.checkAppUpdate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An offline push that WelcomeActivity stored waits for the main screen (WelcomeActivity.handleOfflinePush),
        // resumed, so that the screens it opens start from it (ActivityStack's last resumed activity).
        AppRouter.openOfflineMessage();
        // The user's upcoming appointments set their reminders (the manager asks only when logged in).
        AppointmentReminderManager.fetchUpcomingAppointments();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra(EXTRA_POSITION)) {
            selectTab(intent.getIntExtra(EXTRA_POSITION, TAB_HOME));
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                selectTab(i);
                return;
            }
        }
        super.onClick(v);
    }

    /** Shows the fragment of the tab at index, made on first use and kept while the screen lives. */
    public void selectTab(int index) {
        if (index < 0 || index >= TAB_FRAGMENTS.length) {
            index = TAB_HOME;
        }
        currentTabIndex = index;
        ((RadioButton) findViewById(TAB_IDS[index])).setChecked(true);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabFragments.length; i++) {
            // a recreated screen (the font size) gets its tabs back from the fragment manager, not a second copy
            if (tabFragments[i] == null) {
                tabFragments[i] = manager.findFragmentByTag(TAB_FRAGMENTS[i]);
            }
        }
        for (Fragment fragment : tabFragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (tabFragments[index] == null) {
            tabFragments[index] = createTabFragment(index);
            transaction.add(R.id.fl_main_content, tabFragments[index], TAB_FRAGMENTS[index]);
        }
        transaction.show(tabFragments[index]).commitAllowingStateLoss();
        if (tabFragments[index] instanceof ConsultationFragment) {
            // the page that showConsultationTab / showHotlineTab chose
            ((ConsultationFragment) tabFragments[index]).selectCurrentPage();
        }
    }

    private Fragment createTabFragment(int index) {
        try {
            return getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), TAB_FRAGMENTS[index]);
        } catch (Fragment.InstantiationException e) {
            Bundle args = new Bundle();
            args.putInt(EXTRA_POSITION, index);
            Fragment placeholder = new PlaceholderFragment();
            placeholder.setArguments(args);
            return placeholder;
        }
    }

    /** The checked tab grows a little and the others go back to their size. */
    public void animateTabs(int checked) {
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            float scale = i == checked ? 1.1f : 1f;
            tabGroup.getChildAt(i).animate().scaleX(scale).scaleY(scale).setDuration(200L).start();
        }
    }

    /** The unread message count shown on the messages tab. */
    public void setNewMessageCount(int count) {
        newMessageCount = count;
        RadioButton message = findViewById(R.id.rb_message);
        String name = getString(R.string.main_tab_message);
        message.setText(count > 0 ? name + " " + count : name);
    }

    /** The start-live button, offered to counsellors and to users allowed to go live. */
    public void showStartLiveButton(boolean show) {
        findViewById(R.id.tv_start_live).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The float view that leads back to the live room the anchor has left running. */
    public void showLiveRoomFloatView(boolean show) {
        findViewById(R.id.tv_live_room_float).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** After a logout (loggedOut true): the unread count and the live buttons are cleared. */
    public void onLoginStateChanged(boolean loggedOut) {
        if (loggedOut) {
            setNewMessageCount(0);
            showStartLiveButton(false);
            showLiveRoomFloatView(false);
        }
    }

    public void showConsultationTab() {
        consultationPageIndex = 0;
        selectTab(TAB_CONSULTATION);
    }

    /** The talk hotline: the listeners' page of the consultation tab. */
    public void showHotlineTab() {
        consultationPageIndex = 1;
        selectTab(TAB_CONSULTATION);
    }

    /** The good comments the home tab shows, once loaded; null before. */
    public List<ExpertCommentEntity> getGoodComments() {
        return goodComments;
    }

    /** What the home list runs after each load: the unread counts are fetched again. */
    /**
     * The consultation tab's floating view (fl_float_view, above the tabs): the tab shows it on
     * the counsellors' page when it is switched on and on the listeners' page for a listener.
     */
    public void setFloatViewVisible(boolean visible) {
        View floatView = findViewById(R.id.fl_float_view);
        if (floatView != null) {
            floatView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Run by the counsellors' list once its first page is in: the floating view follows the tab's state again. */
    public Runnable getFloatViewRunnable() {
        return floatViewRunnable;
    }

    /** Run by the listeners' list once its first page is in, as getFloatViewRunnable. */
    public Runnable getConsultListRunnable() {
        return floatViewRunnable;
    }

    private final Runnable floatViewRunnable = () -> {
        Fragment consultation = tabFragments[TAB_CONSULTATION];
        if (consultation instanceof ConsultationFragment) {
            ((ConsultationFragment) consultation).updateFloatView();
        }
    };

    public Runnable getRefreshRunnable() {
        return refreshRunnable;
    }

    /** What the question tab runs after loading the followed questions: the counts are fetched again. */
    public Runnable getTabRunnable() {
        return refreshRunnable;
    }

    /** Shows a good comment's text in the home tab's comment view. */
    public void showCommentDetail(View commentView, String content) {
        if (commentView instanceof TextView) {
            ((TextView) commentView).setText(content);
        }
    }

    /**
     * Asks the user to confirm a report of a piece of content (type 2 a post, 3 an article or a
     * reply, 4 a video); on OK the report goes to the server, and a toast tells how it went.
     */
    public void showReportDialog(int type, String id, String content) {
        ComposeDialog dialog = DialogFactory.create(this, this);
        dialog.setTitleAndClearMessage(getString(R.string.report_dialog_title));
        dialog.okListener = view -> {
            TreeMap<String, Object> params = MapSupport.plainMap(System.currentTimeMillis());
            params.put("type", type);
            params.put("id", id);
            params.put("content", content == null ? "" : content);
            presenter.rxManage.add(GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.app.example/cgibinv5/report", params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(answer -> ToastUtils.show(R.string.report_done),
                            error -> ToastUtils.show(((Throwable) error).getMessage())));
        };
        dialog.show();
    }

    public boolean isNeedRefreshConversation() {
        return needRefreshConversation;
    }

    public void setNeedRefreshConversation(boolean needRefreshConversation) {
        this.needRefreshConversation = needRefreshConversation;
    }

    public void addConversationTargetId(String targetId) {
        conversationTargetIds.add(targetId);
    }

    /** Stores the user's choice of tailored pushes, applied by the push services at next login. */
    public void updatePushType(int tailoredDeals) {
        PrefsCache.getInstance().prefs.edit().putInt("TAILORED_DEALS", tailoredDeals).apply();
    }

    @Override
    public void onNoticeUpdated() {
        setNewMessageCount(newMessageCount);
    }

    @Override
    public void onNewVersionFound(AppUpdateEntity update) {
        versionInfo = update;
        // The new version is offered; OK downloads its package (DownloadService reads versionInfo).
        ComposeDialog dialog = DialogFactory.create(this, this);
        dialog.setTitleAndClearMessage(update.getUpgrademsg());
        dialog.okListener = view -> startService(new Intent(this, DownloadService.class));
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ConversationManagerKit.getInstance().removeUnreadWatcher(unreadWatcher);
        if (presenter != null) {
            presenter.detach();
        }
    }

    /** Stands for a tab whose fragment is not in this build: it names the tab. */
    public static class PlaceholderFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setId(R.id.tv_tab_placeholder);
            text.setGravity(Gravity.CENTER);
            text.setText(getString(R.string.main_tab_placeholder, getString(TAB_NAMES[requireArguments().getInt(EXTRA_POSITION)])));
            return text;
        }
    }
}
