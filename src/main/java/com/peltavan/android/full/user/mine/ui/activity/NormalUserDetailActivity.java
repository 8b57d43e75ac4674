/*
 * Shows one user's profile header above a list of that user's questions. The user is named by the
 * id that Launcher puts in the intent. initBundleData reads the id, and the page finishes at once
 * without one. The presenter fills the page through updateView, and getFirstData starts it. The
 * header button adds or deletes a friend depending on the last loaded detail. After each
 * successful add or delete, the presenter is started again, which reloads the page.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import com.peltavan.android.full.user.mine.interfaces.NormalUserDetailContract;
import com.peltavan.android.full.user.mine.presenter.NormalUserDetailPresenter;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;
import com.peltavan.android.full.user.question.ui.adapter.QuestionAdapter;

import java.util.ArrayList;

import unnamed.ActionBarType;
import unnamed.ImageLoadUtils;

/**
 * 用户详情: another user's profile (face, name, sex, age, city) above the questions that user
 * asked openly, with the friend action that the profile allows (add, or delete a friend).
 */
public class NormalUserDetailActivity extends BaseWithListViewActivity implements NormalUserDetailContract.View {
    /**
     * Intent key for the id, written by Launcher and read in initBundleData.
     */
    public static final String EXTRA_USER_ID = "USER_ID";
    /**
     * Intent key for the conversation flag. initBundleData reads it and defaults it to false.
     */
    public static final String EXTRA_FROM_CONVERSATION = "FROM_CONVERSATION";
    public static final int defaultIndex = 0;
    public static final int requestCode = 1201;

    public String userId;
    /** Opened from a conversation with this user. */
    public boolean fromConversation;
    /**
     * Last detail that updateView accepted. It stays null until the first successful load, and
     * onClick ignores the friend button while it is null.
     */
    public BaseFriendEntity userInfo;
    public NormalUserDetailPresenter presenter;

    public ImageView portraitView;
    public TextView nameView, infoView, friendButton;

    /**
     * Opens a user's page.
     */
    public static final class Launcher {
        public static void launch(String userId, boolean fromConversation) {
            // An empty id names nobody, so nothing opens.
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            Intent intent = new Intent(App.instance, NormalUserDetailActivity.class);
            intent.putExtra(EXTRA_USER_ID, userId);
            intent.putExtra(EXTRA_FROM_CONVERSATION, fromConversation);
            // The intent is started from App.instance rather than from an activity that is
            // showing. Android requires FLAG_ACTIVITY_NEW_TASK for startActivity from a context
            // that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance.startActivity(intent);
        }
    }

    /**
     * Shortcut for opening the page from anywhere other than a conversation.
     */
    public static void startWithId(String userId) {
        Launcher.launch(userId, false);
    }

    @Override
    public void initBundleData() {
        super.initBundleData();
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        fromConversation = getIntent().getBooleanExtra(EXTRA_FROM_CONVERSATION, false);
        if (TextUtils.isEmpty(userId)) {
            // Without an id the presenter has no one to load, so the page closes instead of
            // showing an empty profile.
            finish();
        }
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        presenter = new NormalUserDetailPresenter(mContext, this);
    }

    @Override
    public void initListViews() {
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, getString(R.string.user_detail_title), "", 0);
        // The profile views live in the list header, so they are looked up in rl_header after it
        // is inflated, not in the activity layout.
        setHeaderLayout(R.layout.normal_user_detail_header);
        portraitView = rl_header.findViewById(R.id.iv_portrait);
        nameView = rl_header.findViewById(R.id.tv_name);
        infoView = rl_header.findViewById(R.id.tv_info);
        friendButton = rl_header.findViewById(R.id.bt_friend);
        // The activity is the listener, and onClick tells the friend button apart from the views
        // that the base class handles.
        friendButton.setOnClickListener(this);
        adapter = new QuestionAdapter(mContext, null);
        bindPrimaryAdapter();
    }

    @Override
    public void getFirstData() {
        super.getFirstData();
        // Guarded because the list base class decides when data is requested, which may not follow
        // initPresenter.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void getNextData() {
        super.getNextData();
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onListItemClicked(int position) {
        // Taps outside the loaded questions are dropped. Example: with 3 questions, position 3 or
        // -1 opens nothing.
        if (adapter == null || position < 0 || position >= adapter.getDataList().size()) {
            return;
        }
        // Passes the tapped index and a copy of all loaded questions, so the detail screen can
        // start at the tapped question.
        QuestionDetailListActivity.Companion.start(position, new ArrayList<>(adapter.getDataList()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_friend) {
            if (userInfo == null) {
                return;
            }
            // Chooses the action from the friendship state that was last loaded, not from the
            // button text.
            if (userInfo.isFriend()) {
                presenter.deleteFriend(userId);
            } else {
                presenter.addFriend(userId);
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void updateView(BaseFriendEntity userDetail) {
        // A failed load only shows a toast. The previous userInfo and views stay as they were, so
        // the button keeps acting on the old state.
        if (userDetail == null) {
            showMsg(R.string.get_user_info_fail_toast);
            return;
        }
        userInfo = userDetail;
        ImageLoadUtils.loadUserAvatar(portraitView, userDetail.getFaceJpgUrl());
        // Falls back to the raw id when the user has no nickname.
        nameView.setText(TextUtils.isEmpty(userDetail.getNickname()) ? userId : userDetail.getNickname());
        // Sex 1 reads as male, and any other value reads as female. Age is added only when
        // positive, and city only when non-empty. Example: sex 1, age 0, city "Xi'an" gives "male
        // · Xi'an".
        StringBuilder info = new StringBuilder(getString(userDetail.getSex() == 1 ? R.string.user_detail_male : R.string.user_detail_female));
        if (userDetail.getAge() > 0) {
            info.append(" · ").append(getString(R.string.user_detail_age, userDetail.getAge()));
        }
        if (!TextUtils.isEmpty(userDetail.getCity())) {
            info.append(" · ").append(userDetail.getCity());
        }
        infoView.setText(info);
        // The button label follows the same isFriend value that onClick uses to choose add or
        // delete.
        friendButton.setText(userDetail.isFriend() ? R.string.user_detail_delete_friend : R.string.user_detail_add_friend);
    }

    @Override
    public void addUserFriendSuccess() {
        // Reloads the profile so that updateView refreshes the friend state and the button label.
        presenter.start();
    }

    @Override
    public void deleteFriendSuccess() {
        presenter.start();
    }

    @Override
    public void blackFriendSuccess() {
        presenter.start();
    }

    @Override
    public void unBlackFriendSuccess() {
        presenter.start();
    }

    /**
     * Gives the presenter the id that this page was opened for.
     */
    @Override
    public String getTargetUserId() {
        return userId;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // The presenter is detached before the activity is torn down, so its callbacks stop
            // reaching this view.
            presenter.detach();
        }
        super.onDestroy();
    }
}
