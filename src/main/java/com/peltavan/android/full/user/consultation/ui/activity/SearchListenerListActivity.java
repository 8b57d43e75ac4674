/*
 * Lets the user search listeners by typing text or tapping a menu tag, shows the results in a
 * list, and opens a call-back dialog for an entry. The search bar is inflated into the action bar.
 * The tag header is filled when a resume triggers initMenu and the result reaches updateMenuView.
 * Every search trigger goes through refreshFirstData, and getSearchTitle reports the current query
 * text. Results arrive in updateListViewData and are pushed into this screen's own
 * ListenerAdapter. The call-back dialog hands its actions to the MakeCallBackPresenter that
 * initPresenter registers first among the extra presenters.
 */
package com.peltavan.android.full.user.consultation.ui.activity;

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

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertMenuEntity;
import com.peltavan.android.full.user.consultation.entity.ListenerRecordEntity;
import com.peltavan.android.full.user.consultation.interfaces.ListenerListContract;
import com.peltavan.android.full.user.consultation.presenter.ListenerListPresenter;
import com.peltavan.android.full.user.consultation.ui.adapter.ListenerAdapter;
import com.peltavan.android.full.user.main.entity.ListenerEntity;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import com.peltavan.android.full.user.publics.interfaces.MakeCallBackContract;
import com.peltavan.android.full.user.publics.presenter.MakeCallBackPresenter;
import com.peltavan.android.full.user.publics.ui.adapter.TagAdapter;
import com.peltavan.android.full.user.publics.ui.view.CallSelectDialog;
import com.peltavan.android.full.user.publics.ui.view.FlowLayout;
import com.peltavan.android.full.user.publics.ui.view.TagFlowLayout;
import com.peltavan.android.full.user.publics.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionBarType;
import unnamed.AppRouter;
import unnamed.LoginSession;

/**
 * 类描述：搜索聆听者的列表
 */
public class SearchListenerListActivity extends BaseWithListViewActivity<ListenerListPresenter>
        implements TextWatcher, ListenerListContract.View,
        ListenerAdapter.OnBtClickListener, MakeCallBackContract.View {
    private static final String logTag = SearchListenerListActivity.class.getName();

    private EditText searchEdit;
    private TextView searchButton;
    private TextView searchIconView;
    private TextView clearButton;
    /**
     * Built lazily on the first call tap, then reused until dismissDialog nulls it.
     */
    private CallSelectDialog callSelectDialog;
    private TagFlowLayout tagFlowLayout;
    /**
     * Starts empty and is filled only by updateMenuView.
     */
    private TagAdapter tagAdapter;
    private ListenerAdapter listAdapter;

    /**
     * 获取列表数据 FirstData
     */
    private void refreshFirstData() {
        // The tag tap, the search button and an emptied search field all reach the base
        // getFirstData through here.
        getFirstData();
    }

    /**
     * 显示选择通话方式的dialog
     */
    private void showCallBackDialog(ListenerEntity data) {
        // Skips the dialog while the activity is finishing, so nothing is shown on a window being
        // torn down.
        if (mContext.isFinishing())
            return;
        // The click listener is attached only when the dialog is created; later calls reuse both.
        if (null == callSelectDialog) {
            callSelectDialog = new CallSelectDialog(mContext);
            callSelectDialog.setOnDialogClickListener(new CallSelectDialog.OnDialogClickListener() {
                @Override
                public void onCallBack(String publicName, String mobile, String answerId) {
                    //判断是否登录
                    if (!LoginSession.getInstance().isLoggedIn()) {
                        LoginFirstActivity.LoginRedirect.redirectToLogin();
                        return;
                    }
                    if (TextUtils.isEmpty(mobile)) {
                        showMsg(R.string.call_back_mobile_empty);
                        return;
                    }
                    // Index 0 relies on initPresenter having added MakeCallBackPresenter as the
                    // first extra presenter.
                    MakeCallBackPresenter makeCallBackPresenter = (MakeCallBackPresenter) mOtherPresenter.get(0);
                    if (null != makeCallBackPresenter)
                        makeCallBackPresenter.submitCallBack(publicName, mobile, answerId);
                }

                @Override
                public void onMobileConfirm(String mobile) {
                    // Unlike onCallBack, confirming a mobile number does no login check before
                    // calling the presenter.
                    MakeCallBackPresenter makeCallBackPresenter = (MakeCallBackPresenter) mOtherPresenter.get(0);
                    if (null != makeCallBackPresenter)
                        makeCallBackPresenter.updateAnswerTel(mobile);
                }
            });

        }
        // With null data the dialog may already have been created, but it is not shown.
        if (null == data)
            return;
        callSelectDialog.show();
        callSelectDialog.showCallBackOnlyDialog(data.getExpertId(), data.getNickname(), data.getFaceUrl());
    }

    /**
     * 删除dialog
     */
    private void dismissDialog() {
        // After cancelling, the field is nulled so the next call tap builds a fresh dialog and
        // listener.
        if (null != callSelectDialog) {
            if (callSelectDialog.isShowing())
                callSelectDialog.cancel();
            callSelectDialog = null;
        }
    }

    public static void onStartActivity() {
        // No extras are passed, so the screen always opens with an empty query.
        AppRouter.getInstance().startActivityViaPendingIntent(SearchListenerListActivity.class);
    }

    @Override
    public void initListViews() {
        LogUtils.logError(logTag, "initListViews");
        // Inflating with a null parent drops the root's XML layout params, so explicit
        // RelativeLayout params with a left margin are set next.
        View searchBar = LayoutInflater.from(mContext).inflate(R.layout.search_layout, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.public_margin);
        searchBar.setLayoutParams(layoutParams);
        searchEdit = (EditText) searchBar.findViewById(R.id.et_search);
        searchIconView = (TextView) searchBar.findViewById(R.id.iv_search);
        clearButton = (TextView) searchBar.findViewById(R.id.bt_clear);
        searchButton = (TextView) searchBar.findViewById(R.id.bt_search);
        searchEdit.setHint(R.string.search_listener_hint);
        // The icon font is loaded from the asset path held in a string resource and applied to the
        // clear and search-icon glyphs.
        Typeface iconfont = Typeface.createFromAsset(getResources().getAssets(), getResources().getString(R.string.icon_font_path));
        clearButton.setTypeface(iconfont);
        searchIconView.setTypeface(iconfont);
        // The right text is "cancel". The back arrow is hidden on the next line, so tapping the
        // right text, which onClick routes to back(), is the way out.
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_CENTER_VIEW_RIGHT_TEXT, searchBar, getString(R.string.cancel), 0);
        mActionbar.getIvActionbarBackLeft().setVisibility(View.GONE);
        mActionbar.getTvActionbarRight().setOnClickListener(this);


        //顶部搜索
        setHeaderLayout(R.layout.listener_search_header_layout);
        // rl_header is read only after setHeaderLayout, so this lookup must stay below that call.
        tagFlowLayout = rl_header.findViewById(R.id.fl_menu);
        tagAdapter = new TagAdapter<ExpertMenuEntity>(new ArrayList<>()) {

            @Override
            public View getView(FlowLayout parent, int position, ExpertMenuEntity entity) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.expert_menu_item, null);
                TextView tv_menu = view.findViewById(R.id.tv_menu);
                tv_menu.setText(entity.getName());
                return view;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Taps outside the adapter range or on an empty adapter are consumed without
                // searching. Returning true marks every tap as handled.
                if (position >= tagAdapter.getCount()) {
                    return true;
                }
                if (tagAdapter.getCount() <= 0) {
                    return true;
                }
                ExpertMenuEntity data = (ExpertMenuEntity) tagAdapter.getItem(position);
                if (data == null) {
                    return true;
                }
                // setText fires afterTextChanged before refreshFirstData below. If the keyword is
                // empty, that path refreshes as well.
                tagAdapter.setCurrentData(data);
                searchEdit.setText(data.getKeyword());
                refreshFirstData();
                return true;
            }
        });
        // Starts with null data until updateListViewData supplies results.
        listAdapter = new ListenerAdapter(mContext, null);
        listAdapter.setOnBtClickListener(this);
        listAdapter.setOnItemClickListener((itemView, position) -> onListItemClicked(position));
        bindAdapter(listAdapter);
        // The top padding spaces the list below the header.
        int topPadding = (int) App.getAppResources().getDimension(R.dimen.interval_item_height);
        recyclerView.setPadding(0, topPadding, 0, 0);

        // Listeners are attached last, once every view they touch exists.
        searchEdit.addTextChangedListener(this);
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }


    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the cursor at the end, for example after a tag writes its keyword into the field.
        searchEdit.setSelection(searchEdit.getText().length());
        // Typing only reveals the clear and search buttons and does not search. An emptied field
        // hides them and reloads at once.
        if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
            clearButton.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);

            refreshFirstData();
        }
    }


    @Override
    public void updateRecordList(List<ListenerRecordEntity> data) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public String getSearchTitle() {
        // Returns "" before initListViews has created the field.
        if (null != searchEdit)
            return searchEdit.getText().toString();
        else
            return "";
    }

    @Override
    public int getCurrentPage() {
        // Always reports page 0, whatever has been loaded.
        return 0;
    }

    @Override
    public void initPresenter() {
        // super runs first. The call-back presenter is added here as the first extra presenter,
        // which the dialog's get(0) expects.
        super.initPresenter();
        LogUtils.logError(logTag, "initPresenter");
        mPresenter = new ListenerListPresenter(mContext, this);
        addOtherPresenter(new MakeCallBackPresenter(mContext, this));
    }

    @Override
    public void updateMenuView(List<ExpertMenuEntity> list) {
        // Skips the update if the menu arrives before the tag adapter is built.
        if (tagAdapter != null) {
            tagAdapter.updateData(list);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_clear:
                // Clearing goes through afterTextChanged, which hides both buttons and reloads the
                // list.
                searchEdit.setText("");
                break;
            case R.id.tv_actionbar_right:
                back();
                break;
            case R.id.bt_search:
                refreshFirstData();
                break;
            default:
                // Any other id is passed to the base class.
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logError(logTag, "onDestroy");
        // The watcher is removed and the dialog dismissed so neither outlives the activity.
        searchEdit.removeTextChangedListener(this);
        dismissDialog();
    }

    @Override
    public void requestDataOnResume() {
        super.requestDataOnResume();
        LogUtils.logError(logTag, "requestDataOnResume");
        if (null != mPresenter) {
            // The menu tags are requested again on every resume.
            mPresenter.initMenu();
        }
    }

    /** The listener list is this screen's own adapter, which the base class doesn't hold. */
    @Override
    public void updateListViewData(List list) {
        super.updateListViewData(list);
        listAdapter.update(list);
    }

    @Override
    public void onListItemClicked(int position) {
        openDetailList(position);
    }

    public void openDetailList(int position) {
        // Passes the tapped position with the expert ids of all listed entries in adapter order.
        // For example, tapping the third of five rows passes 2 and five ids.
        ArrayList<BaseFriendEntity> list = new ArrayList<>();
        for (int i = 0; i < listAdapter.getDataList().size(); i++) {
            ListenerEntity data = listAdapter.getDataList().get(i);
            list.add(new BaseFriendEntity(data.getExpertId()));
        }
        ListenerDetailListActivity.Launcher.start(position, list);
    }

    @Override
    public void onCallClick(View view, ListenerEntity data) {
        // Every call-button tap goes through showCallBackDialog, which builds the dialog on first
        // use.
        showCallBackDialog(data);
    }
}
