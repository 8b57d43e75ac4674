/*
 * Builds the question list screen on top of a base list fragment. One copy of the action bar,
 * search box and sort row is handed to setSuspensionView to float over the list. A second copy,
 * plus a small list filled by loadFollowedQuestions, sits as header rows inside the main list. The
 * two sort rows share one adapter and the search boxes copy text to each other, so both copies
 * show the same state. The sort code and keyword reach the presenter through getListType and
 * getKeyword, and results come back through the contract callbacks.
 */
package com.peltavan.android.full.user.question.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.SortTypeEntity;
import com.peltavan.android.full.user.consultation.ui.adapter.SortTypeAdapter;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.base.BaseWithListViewFragment;
import com.peltavan.android.full.user.publics.ui.view.CustomActionbar;
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.interfaces.QuestionListContract;
import com.peltavan.android.full.user.question.presenter.QuestionListPresenter;
import com.peltavan.android.full.user.question.ui.activity.QuestionCreateOneActivity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;
import com.peltavan.android.full.user.question.ui.activity.SearchQuestionListActivity;
import com.peltavan.android.full.user.question.ui.adapter.QuestionAdapter;
import com.peltavan.android.full.user.question.ui.adapter.QuestionMyAdapter;
import com.peltavan.android.full.user.question.ui.view.QuestionCloseDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionBarType;
import unnamed.ActivityNavigator;

import org.jetbrains.annotations.NotNull;

/**
 * The header views are inflated with a null parent and given RelativeLayout params by hand, which
 * is why this lint check is suppressed.
 */
@SuppressLint("InflateParams")
public class QuestionListFragment extends BaseWithListViewFragment<QuestionListPresenter> implements QuestionListContract.View
        , QuestionMyAdapter.OnBtClickListener, QuestionAdapter.OnBtClickListener, TextWatcher {
    private static final String TAG = QuestionListFragment.class.getName();

    /**
     * Static, so the chosen sort type outlives this fragment instance and selectDefaultSortType
     * reapplies it when the screen is rebuilt. Each sort tap overwrites it.
     */
    public static SortTypeEntity selectedSortType;

    /**
     * Despite the prefixes, header* fields belong to the floating copy handed to
     * setSuspensionView, and suspension* fields belong to the copy added as a row inside the list.
     */
    private View listHeaderLayout;
    private View headerSearchLayout;
    private EditText headerSearchEditText;
    private TextView headerClearButton;
    private TextView headerSearchButton;
    private CustomActionbar headerActionbar;
    private View suspensionHeaderLayout;
    private View suspensionSearchLayout;
    private EditText suspensionSearchEditText;
    private TextView suspensionClearButton;
    private TextView suspensionSearchButton;
    private CustomActionbar suspensionActionbar;

    private QuestionMyAdapter myAdapter;
    private QuestionCloseDialog closeDialog;
    private SortTypeAdapter sortAdapter;

    /**
     * Row whose button was last pressed in onBtClick. dismissRefreshing marks it, so it must be
     * set before that callback arrives.
     */
    private BaseQuestionEntity selectedQuestion;

    /**
     * Display order differs from the type codes. From left to right the buttons carry 0, 1, 4, 2
     * and 3, and getListType returns the code of the selected one.
     */
    private List<SortTypeEntity> createSortTypes() {
        List<SortTypeEntity> resultList = new ArrayList<>();
        resultList.add(new SortTypeEntity(0, getString(R.string.question_sort_new)));
        resultList.add(new SortTypeEntity(1, getString(R.string.question_sort_hot)));
        resultList.add(new SortTypeEntity(4, getString(R.string.question_sort_money)));
        resultList.add(new SortTypeEntity(2, getString(R.string.question_sort_in)));
        resultList.add(new SortTypeEntity(3, getString(R.string.question_sort_mine)));
        return resultList;
    }

    /**
     * initHeaderLayout must run first: it creates sortAdapter, which initSuspensionLayout attaches
     * to the second sort row. setActionbarButtons below needs the bars and search layouts that
     * both methods build.
     */
    @Override
    public void initContentView(View rootView) {
        LogUtils.logError(TAG, "initChildView");
        initHeaderLayout();
        initSuspensionLayout();

        listHeaderLayout = LayoutInflater.from(mContext).inflate(R.layout.question_list_header_layout, null);
        RecyclerView myRecyclerView = (RecyclerView) listHeaderLayout.findViewById(R.id.rv_my);
        // Starts with no data. showQuestions fills it later.
        myAdapter = new QuestionMyAdapter(mContext, null);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(mContext);
        layoutManager.canScroll = false;
        myRecyclerView.setLayoutManager(layoutManager);
        myRecyclerView.setAdapter(myAdapter);
        myAdapter.setOnBtClickListener(this);
        myAdapter.setOnItemClickListener(new BaseCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen at the tapped index with the whole list. The cast
                // requires getDataList() to return an ArrayList.
                QuestionDetailListActivity.Companion.start(position, (ArrayList<BaseQuestionEntity>) myAdapter.getDataList());
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listHeaderLayout.setLayoutParams(lp);

        // recyclerView is used only after initRecyclerView, and the button listener is set on the
        // main adapter after that call.
        adapter = new QuestionAdapter(mContext, null);
        initRecyclerView(rootView);
        ((QuestionAdapter) adapter).setOnBtClickListener(this);
        setActionbarButtons(R.string.icons_font_bt_shrink);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Latest state from onScrollStateChanged. onScrolled acts only while it is
            // SCROLL_STATE_DRAGGING, so a fling that continues after the finger lifts, or a scroll
            // started from code, leaves the floating header as it is.
            int scrollState;

            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.logError(TAG, "dy:" + dy);
                // While the user drags, hide the suspended header when scrolling down and show it when scrolling up
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // A dy of 0 counts as scrolling up and shows the header.
                    if (dy > 0) {
                        hideSuspension();
                    }
                    else {
                        showSuspension();
                    }
                }
            }
        });

        // Header rows are added through post, so they are inserted after this method has returned.
        addHeaderViews();
        if (suspensionLayout != null) {
            // Posted so the floating layout has been measured, since getHeight() returns 0 before
            // layout. The status view then starts below it: a floating layout 120 pixels tall
            // gives a topMargin of 120.
            suspensionLayout.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.topMargin = suspensionLayout.getHeight();
                    mMultipleStatusView.setLayoutParams(lp);
                }
            });
        }
    }

    /**
     * Same as the header list's item click but with the main adapter's data, and the same
     * ArrayList cast applies.
     */
    @Override
    public void onChildItemClick(View view, int position) {
        QuestionDetailListActivity.Companion.start(position, (ArrayList<BaseQuestionEntity>) adapter.getDataList());
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * The presenter gets this fragment as its view. Every presenter call in this class checks
     * mPresenter for null first.
     */
    @Override
    public void initPresenter() {
        mPresenter = new QuestionListPresenter(mContext, this);
    }

    /**
     * Both toggle the base class's suspensionLayout, the same container the drag listener shows
     * and hides.
     */
    private void showSuspension() {
        suspensionLayout.setVisibility(View.VISIBLE);
    }

    private void hideSuspension() {
        suspensionLayout.setVisibility(View.GONE);
    }

    /**
     * Reloads through getFirstData, so the tab check there applies here too.
     */
    private void refreshData() {
        getFirstData();
    }

    /**
     * Returns early when the host activity is finishing, so no dialog is shown over it.
     */
    private void showCloseDialog(BaseQuestionEntity questionEntity, List<BaseExpertFriendEntity> expertFriendList) {
        if (mContext.isFinishing()) {
            return;
        }
        // Built once and reused until dismissDialog clears it. Its listener turns the user's
        // answer into answerQuestion: 1 with the chosen expert id on confirm, or 2 with an empty
        // id on cancel.
        if (closeDialog == null) {
            closeDialog = new QuestionCloseDialog(mContext);
            closeDialog.setListener(new QuestionCloseDialog.OnQuestionCloseDialogClickListener() {
                @Override
                public void onConfirm(BaseQuestionEntity questionEntity, String expertFriendId) {
                    if (mPresenter != null) {
                        mPresenter.answerQuestion(questionEntity.getQuestionId(), expertFriendId, 1);
                    }
                }

                @Override
                public void onCancel(BaseQuestionEntity questionEntity) {
                    if (mPresenter != null) {
                        mPresenter.answerQuestion(questionEntity.getQuestionId(), "", 2);
                    }
                }
            });
        }
        // A null entity still leaves the dialog built, but it is not shown.
        if (questionEntity == null) {
            return;
        }
        // Shown first, then filled with the entity and the expert list.
        closeDialog.show();
        closeDialog.updateData(questionEntity, expertFriendList);
    }

    /**
     * Contract callback carrying the experts for one question. It opens the close dialog with
     * them.
     */
    @Override
    public void showExpertFriends(BaseQuestionEntity questionEntity, List<BaseExpertFriendEntity> expertFriendList) {
        showCloseDialog(questionEntity, expertFriendList);
    }

    /**
     * Close button of a header row. It only asks the presenter for experts, and the dialog opens
     * once showExpertFriends is called.
     */
    @Override
    public void onCloseClick(View view, BaseQuestionEntity entity) {
        if (mPresenter != null) {
            mPresenter.loadExpertFriends(entity);
        }
    }

    /**
     * Button of a main list row. Without a login the user is sent to the login screen and nothing
     * is stored. Otherwise the entity is kept for dismissRefreshing and removeQuestion is
     * requested.
     */
    @Override
    public void onBtClick(View view, BaseQuestionEntity entity) {
        if (!DataUserPreferences.getInstance().isLogin()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }

        selectedQuestion = entity;

        if (mPresenter != null) {
            mPresenter.removeQuestion(entity.getQuestionId());
        }
    }

    /**
     * Marks the kept row with hold 1 and redraws the list. It relies on onBtClick having set
     * selectedQuestion first.
     */
    @Override
    public void dismissRefreshing() {
        selectedQuestion.setHold(1);
        adapter.notifyDataSetChanged();
    }

    /**
     * After the base reload, and only when MainActivity.currentTabIndex is 2, it shows the
     * floating header, reloads the followed list and posts the activity's tab runnable. The cast
     * requires the host activity to be a MainActivity.
     */
    @Override
    public void getFirstData() {
        super.getFirstData();
        if (MainActivity.currentTabIndex == 2) {
            suspensionLayout.setVisibility(View.VISIBLE);
            if (mPresenter != null) {
                mPresenter.loadFollowedQuestions();
            }
            if (recyclerView != null && getActivity() != null) {
                recyclerView.post(((MainActivity) getActivity()).getTabRunnable());
            }
        }
    }

    /**
     * Results go to the small header list, not to the main adapter.
     */
    @Override
    public void showQuestions(List<BaseQuestionEntity> list) {
        if (myAdapter != null) {
            myAdapter.update(list);
        }
    }

    private void addHeaderViews() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // The order of these calls sets the row order: the search and sort copy sits above
                // the followed list.
                adapter.addHeaderView(suspensionHeaderLayout);
                adapter.addHeaderView(listHeaderLayout);
            }
        });
    }

    /**
     * Keeps the floating header visible on an empty result, so search and sorting stay reachable.
     */
    @Override
    public void showEmptyView(int id, int textSizeId, int imageId) {
        super.showEmptyView(id, textSizeId, imageId);
        suspensionLayout.setVisibility(View.VISIBLE);
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * After an answer is submitted, the followed list reloads and the dialog is dropped, so the
     * next close tap builds a new one.
     */
    @Override
    public void onSubmitSuccess() {
        if (mPresenter != null) {
            mPresenter.loadFollowedQuestions();
        }
        dismissDialog();
    }

    /**
     * Both bars get the same setup: each hosts its own search layout in the center, the bt_push
     * text, and resId, the icon-font string that onClick swaps between the open and shrink icons.
     */
    private void setActionbarButtons(int resId) {
        // The bars start hidden in question_header_layout, which the test and article lists
        // share for its sort row alone.
        headerActionbar.setVisibility(View.VISIBLE);
        suspensionActionbar.setVisibility(View.VISIBLE);
        headerActionbar.updateActionbar(ActionBarType.ACTIONBAR_TYPE_OF_LEFT_PIC_CENTER_VIEW_RIGHT_TEXT
                , headerSearchLayout, ""
                , getString(R.string.bt_push), ""
                , 0, 0, resId
        );
        suspensionActionbar.updateActionbar(ActionBarType.ACTIONBAR_TYPE_OF_LEFT_PIC_CENTER_VIEW_RIGHT_TEXT
                , suspensionSearchLayout, ""
                , getString(R.string.bt_push), ""
                , 0, 0, resId
        );
    }

    /**
     * Builds the floating copy. Its search layout is not added here: setActionbarButtons later
     * places it inside headerActionbar.
     */
    private void initHeaderLayout() {
        headerSearchLayout = LayoutInflater.from(mContext).inflate(R.layout.search_layout, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerSearchLayout.setLayoutParams(lp);
        headerSearchEditText = (EditText) headerSearchLayout.findViewById(R.id.et_search);
        TextView headerSearchIcon = (TextView) headerSearchLayout.findViewById(R.id.iv_search);
        headerClearButton = (TextView) headerSearchLayout.findViewById(R.id.bt_clear);
        headerSearchButton = (TextView) headerSearchLayout.findViewById(R.id.bt_search);
        headerSearchEditText.setHint(R.string.search_question_hint);
        // The icon font is loaded once per copy, here and again in initSuspensionLayout, for the
        // clear button and the search icon.
        Typeface iconfont = Typeface.createFromAsset(getResources().getAssets(), getResources().getString(R.string.icon_font_path));
        headerClearButton.setTypeface(iconfont);
        headerSearchIcon.setTypeface(iconfont);
        headerSearchEditText.addTextChangedListener(this);
        headerClearButton.setOnClickListener(this);
        headerSearchButton.setOnClickListener(this);
        // 搜索框只是入口 (as unnamed/QuestionListFragment.kt): no typing here, a tap opens the search screen
        headerSearchEditText.setFocusable(false);
        headerSearchEditText.setFocusableInTouchMode(false);
        headerSearchEditText.setLongClickable(false);
        headerSearchEditText.setOnClickListener(this);
        headerSearchLayout.setOnClickListener(this);

        // This view becomes the floating header through setSuspensionView at the end. Only its bar
        // and sort row are wired here.
        View suspensionHeader = LayoutInflater.from(mContext).inflate(R.layout.question_header_layout, null);
        headerActionbar = (CustomActionbar) suspensionHeader.findViewById(R.id.ab);
        headerActionbar.setVisibility(View.VISIBLE);
        headerActionbar.getIvActionbarBackLeft().setOnClickListener(this);
        headerActionbar.getTvActionbarRight().setOnClickListener(this);

        RecyclerView sortRecyclerView = (RecyclerView) suspensionHeader.findViewById(R.id.rv_sort_type);
        List<SortTypeEntity> sortTypeList = createSortTypes();
        sortAdapter = new SortTypeAdapter(mContext, sortTypeList);
        // One column per sort type, so all five types fit in a single row.
        sortRecyclerView.setLayoutManager(new GridLayoutManager(mContext, sortTypeList.size()));
        sortRecyclerView.setAdapter(sortAdapter);
        // Runs before the click listener exists. It restores the static choice or falls back to
        // the first type.
        selectDefaultSortType();
        sortAdapter.setOnItemClickListener(new BaseCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps outside the list, on an empty list or on a null item are ignored.
                if (position >= sortAdapter.getDataList().size()) {
                    return;
                }

                if (sortAdapter.getDataList().isEmpty()) {
                    return;
                }

                SortTypeEntity entity = sortAdapter.getDataList().get(position);

                if (entity == null) {
                    return;
                }

                // The shared adapter marks the choice in both sort rows at once, and the static
                // field keeps it for later instances.
                sortAdapter.setSelectedEntity(entity);
                selectedSortType = entity;
                // Reloads from the first page, and getListType then returns the new code.
                getFirstData();
            }
        });

        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        suspensionHeader.setLayoutParams(lp);
        setSuspensionView(suspensionHeader);
    }

    /**
     * Builds the copy that becomes a header row inside the list, set up like initHeaderLayout. Its
     * bar also registers the right image button, which onClick passes on through its default case.
     */
    private void initSuspensionLayout() {
        suspensionSearchLayout = LayoutInflater.from(mContext).inflate(R.layout.search_layout, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        suspensionSearchLayout.setLayoutParams(lp);
        suspensionSearchEditText = (EditText) suspensionSearchLayout.findViewById(R.id.et_search);
        TextView suspensionSearchIcon = (TextView) suspensionSearchLayout.findViewById(R.id.iv_search);
        suspensionClearButton = (TextView) suspensionSearchLayout.findViewById(R.id.bt_clear);
        suspensionSearchButton = (TextView) suspensionSearchLayout.findViewById(R.id.bt_search);
        suspensionSearchEditText.setHint(R.string.search_question_hint);
        Typeface iconfont = Typeface.createFromAsset(getResources().getAssets(), getResources().getString(R.string.icon_font_path));
        suspensionClearButton.setTypeface(iconfont);
        suspensionSearchIcon.setTypeface(iconfont);
        suspensionSearchEditText.addTextChangedListener(this);
        suspensionClearButton.setOnClickListener(this);
        suspensionSearchButton.setOnClickListener(this);
        suspensionSearchEditText.setFocusable(false);
        suspensionSearchEditText.setFocusableInTouchMode(false);
        suspensionSearchEditText.setLongClickable(false);
        suspensionSearchEditText.setOnClickListener(this);
        suspensionSearchLayout.setOnClickListener(this);

        suspensionHeaderLayout = LayoutInflater.from(mContext).inflate(R.layout.question_header_layout, null);
        suspensionActionbar = (CustomActionbar) suspensionHeaderLayout.findViewById(R.id.ab);
        suspensionActionbar.setVisibility(View.VISIBLE);
        suspensionActionbar.getIvActionbarBackLeft().setOnClickListener(this);
        suspensionActionbar.getIvActionbarRight().setOnClickListener(this);
        // the list's copy of the bar shows 提问 as its right text too (LEFT_PIC_CENTER_VIEW_RIGHT_TEXT)
        suspensionActionbar.getTvActionbarRight().setOnClickListener(this);

        // Shares the sort adapter created in initHeaderLayout
        RecyclerView sortRecyclerView = (RecyclerView) suspensionHeaderLayout.findViewById(R.id.rv_sort_type);
        // The column count is fixed at 5 here, while the floating row uses the list size. The two
        // agree only while createSortTypes returns five types.
        sortRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        sortRecyclerView.setAdapter(sortAdapter);

        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        suspensionHeaderLayout.setLayoutParams(lp);
    }

    /**
     * Reuses the static choice if there is one, otherwise takes item 0, then marks it in the
     * shared adapter. Without an adapter it does nothing.
     */
    public void selectDefaultSortType() {
        if (sortAdapter != null) {
            if (selectedSortType == null) {
                selectedSortType = sortAdapter.getItem(0);
            }

            sortAdapter.setSelectedEntity(selectedSortType);
        }
    }

    /**
     * The floating box is read first, and the in-list box only if the floating one was never
     * built. Before either exists the keyword is empty.
     */
    @Override
    public String getKeyword() {
        if (headerSearchEditText != null) {
            return headerSearchEditText.getText().toString();
        }
        if (suspensionSearchEditText != null) {
            return suspensionSearchEditText.getText().toString();
        }
        return "";
    }

    /**
     * Returns the selected sort code, or 0 when there is no adapter or no selection, the same code
     * the first sort button carries.
     */
    @Override
    public int getListType() {
        if (sortAdapter != null && sortAdapter.getSelectedEntity() != null) {
            return sortAdapter.getSelectedEntity().getType();
        }
        return 0;
    }

    /**
     * Cancels a showing dialog and drops the reference, so showCloseDialog builds a new dialog
     * with a new listener next time.
     */
    private void dismissDialog() {
        if (closeDialog != null) {
            if (closeDialog.isShowing()) {
                closeDialog.cancel();
            }
            closeDialog = null;
        }
    }

    /**
     * One handler serves both copies' bars, buttons and search boxes. Views are told apart by id,
     * which the two copies share, so each case acts on both copies alike.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles the main adapter's simple mode and swaps the bar icon: leaving simple mode
            // shows the open icon, and entering it shows the shrink icon.
            case R.id.bt_back:
                if (((QuestionAdapter) adapter).isSimpleMode()) {
                    ((QuestionAdapter) adapter).setSimpleMode(false);
                    adapter.notifyDataSetChanged();
                    setActionbarButtons(R.string.icons_font_bt_open);
                }
                else {
                    setActionbarButtons(R.string.icons_font_bt_shrink);
                    ((QuestionAdapter) adapter).setSimpleMode(true);
                    adapter.notifyDataSetChanged();
                }
                break;
            // Empties both boxes. afterTextChanged then hides the buttons and reloads.
            case R.id.bt_clear:
                headerSearchEditText.setText("");
                suspensionSearchEditText.setText("");
                break;
            // Reloads with the keyword that getKeyword reads from the boxes.
            case R.id.bt_search:
                refreshData();
                break;
            case R.id.tv_actionbar_right:
                QuestionCreateOneActivity.onStartActivity();
                break;
            // Both edit texts share this id, so a tap on either opens the search screen.
            case R.id.et_search:
                ActivityNavigator.start(SearchQuestionListActivity.class);
                break;
            default:
                // The two search layout containers are matched by reference. Any other view goes
                // to the base class.
                if (v == headerSearchLayout || v == suspensionSearchLayout) {
                    ActivityNavigator.start(SearchQuestionListActivity.class);
                    break;
                }
                super.onClick(v);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logError(TAG, "onDestroy");
        // Both boxes were registered with this watcher during setup, so both are unregistered.
        headerSearchEditText.removeTextChangedListener(this);
        suspensionSearchEditText.removeTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * One watcher serves both boxes, so s is whichever box changed. Empty text hides the clear and
     * search buttons in both copies, reloads and empties the other box. Non-empty text shows the
     * buttons and copies the text only into a box that is still empty. Example: the in-list box
     * set to abc while the floating one is empty copies abc over, and that second change finds
     * both boxes filled and stops.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            headerClearButton.setVisibility(View.GONE);
            headerSearchButton.setVisibility(View.GONE);
            suspensionClearButton.setVisibility(View.GONE);
            suspensionSearchButton.setVisibility(View.GONE);
            refreshData();
            if (!TextUtils.isEmpty(headerSearchEditText.getText().toString())) {
                headerSearchEditText.setText("");
            }
            if (!TextUtils.isEmpty(suspensionSearchEditText.getText().toString())) {
                suspensionSearchEditText.setText("");
            }
        }
        else {
            headerClearButton.setVisibility(View.VISIBLE);
            headerSearchButton.setVisibility(View.VISIBLE);
            suspensionClearButton.setVisibility(View.VISIBLE);
            suspensionSearchButton.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(headerSearchEditText.getText().toString())) {
                headerSearchEditText.setText(s.toString());
            }
            if (TextUtils.isEmpty(suspensionSearchEditText.getText().toString())) {
                suspensionSearchEditText.setText(s.toString());
            }
        }
    }

    /**
     * Each time the fragment is shown, the base class handles the request first and then the main
     * list is redrawn.
     */
    @Override
    public void requestDataOnShowFragment() {
        super.requestDataOnShowFragment();
        LogUtils.logError(TAG, "requestDataOnShowFragment");

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hiding the fragment also closes and drops the close dialog, so it does not stay open once
     * the page is hidden.
     */
    @Override
    public void hiddenFragmentToUser() {
        super.hiddenFragmentToUser();
        dismissDialog();
    }
}
