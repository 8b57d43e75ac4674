/*
 * Renders a list of friend entries inside OwnExpertFensListActivity and relies on that activity
 * for loading. First-page and next-page requests go to the activity after the base class's own
 * handling runs. A row tap resolves the entry's user id to an expert, using the local friend table
 * when it has a match and the presenter otherwise. showFan, part of the view contract, opens the
 * detail page for a given expert.
 */
package com.peltavan.android.full.user.mine.ui.fragment;

import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import com.peltavan.android.full.user.mine.interfaces.OwnExpertFensListContract;
import com.peltavan.android.full.user.mine.presenter.OwnExpertFensListPresenter;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertFensListActivity;
import com.peltavan.android.full.user.mine.ui.adapter.OwnExpertFensAdapter;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewFragment;
import unnamed.AppRouter;
import com.peltavan.android.full.user.publics.util.LogUtils;

import java.util.List;

public class OwnExpertFensSubFragment extends BaseWithListViewFragment<OwnExpertFensListPresenter> implements OwnExpertFensListContract.View {
    private final String TAG = OwnExpertFensSubFragment.class.getName();

    @Override
    public void showFan(BaseExpertFriendEntity fan) {
        if (fan == null) {
            return;
        }
        AppRouter.getInstance().openFriendDetail(fan);
    }

    @Override
    public int getFanCount() {
        // Always 0; this fragment keeps no count of its own.
        return 0;
    }

    @Override
    public void getFirstData() {
        // Base handling runs first, then the host activity performs the first-page load; the cast
        // requires that host.
        super.getFirstData();
        ((OwnExpertFensListActivity) mContext).getFirstData();
    }

    @Override
    public void initPresenter() {
        mPresenter = new OwnExpertFensListPresenter(mContext, this, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logError(TAG, "onDestroy");
    }

    @Override
    public void reloadData() {
        // Likewise, the base reload runs first and then the activity fetches the next page.
        super.reloadData();
        ((OwnExpertFensListActivity) mContext).getNextData();
    }

    @Override
    public void updateListViewData(List entityList) {
        // Null or empty data shows the placeholder with an empty second line and skips the base
        // update.
        if (null == entityList || entityList.size() == 0) {
            showEmptyView(R.mipmap.ic_no_data, R.string.fens_empty_tip_1, R.string.empty);
            return;
        }
        super.updateListViewData(entityList);
    }

    @Override
    public void initContentView(View rootView) {
        LogUtils.logError(TAG, "initChildView");
        // No button listener is attached to this adapter; taps are handled only in
        // onChildItemClick.
        adapter = new OwnExpertFensAdapter(mContext, null);
        initRecyclerView(rootView);
        recyclerView.setPadding(0, (int) App.getAppResources().getDimension(R.dimen.interval_item_height), 0, 0);
        setResumeRefresh(true);
    }

    @Override
    public void onChildItemClick(View view, int index) {
        if (null == adapter) {
            return;
        }

        if (null != mPresenter) {
            // The row is read as a BaseFriendEntity, and its user id serves as the expert id for
            // the lookup.
            BaseFriendEntity fan = (BaseFriendEntity) adapter.getItem(index);
            if (null == fan) {
                return;
            }

            // A cached expert opens directly; otherwise the presenter loads one by the same id.
            BaseExpertFriendEntity expert = FriendInfoDataBaseManagerAbstract.getInstance().queryByExpertId(fan.getUserId());
            if (expert != null) {
                AppRouter.getInstance().openFriendDetail(expert);
                return;
            }

            if (null != mPresenter) {
                mPresenter.loadExpertInfo(fan.getUserId());
            }
        }
    }

}
