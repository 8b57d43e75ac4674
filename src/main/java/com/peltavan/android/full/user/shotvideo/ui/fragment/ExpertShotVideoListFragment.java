/*
 * Lists the videos an expert has published and lets the expert act on one: tapping a row records
 * it and its position, then opens a manager dialog with delete, edit and undercarriage options.
 * Delete and undercarriage set pendingAction and open a shared confirm dialog whose OK button
 * calls the matching presenter method with the selected id. The presenter answers through
 * showToast and showTip, which update the row at the recorded position. Page size comes from the
 * hosting ExpertShotVideoManagerListActivity.
 */
package com.peltavan.android.full.user.shotvideo.ui.fragment;

import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewFragment;
import com.peltavan.android.full.user.publics.ui.view.DialogConfirm;
import com.peltavan.android.full.user.shotvideo.entity.BaseShotVideoEntity;
import com.peltavan.android.full.user.shotvideo.interfaces.ExpertShotVideoListContract;
import com.peltavan.android.full.user.shotvideo.presenter.ExpertShotVideoListPresenter;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertPublishShotVideoActivity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoManagerListActivity;
import com.peltavan.android.full.user.shotvideo.ui.adapter.ExpertShotVideoAdapter;
import com.peltavan.android.full.user.shotvideo.ui.view.ExpertShotVideoManagerDialog;

import java.util.List;

/**
 * Description: 专家发布的短视频管理列表
 */
public class ExpertShotVideoListFragment extends BaseWithListViewFragment<ExpertShotVideoListPresenter> implements ExpertShotVideoListContract.View {
    private DialogConfirm deleteConfirmDialog;

    /**
     * Read when OK is pressed: 1 calls collectVideo, 2 calls uncollectVideo, and 0 or any other
     * value does nothing.
     */
    private int pendingAction = 0; // 0 -无动作，1-删除，2-下架

    private ExpertShotVideoManagerDialog managerDialog;

    /**
     * Set together with selectedPosition on each row click; the dialogs and presenter callbacks
     * all act on this pair.
     */
    private BaseShotVideoEntity selectedEntity;

    private int selectedPosition;

    @Override
    public int getPageSize() {
        // Casts mContext, so the fragment must be hosted by ExpertShotVideoManagerListActivity.
        return ((ExpertShotVideoManagerListActivity) mContext).getPageSize();
    }

    @Override
    public void initPresenter() {
        mPresenter = new ExpertShotVideoListPresenter(mContext, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both dialogs are cancelled if showing and then dropped, so the next use builds fresh
        // ones.
        dismissDialog();
    }

    /**
     * 显示确认对话框
     */
    private void showConfirmDialog(String msg) {
        // Built once and reused. The listener reads pendingAction and selectedEntity when OK is
        // pressed, so each reuse acts on the current selection.
        if (deleteConfirmDialog == null) {
            DialogConfirm.Builder builder = new DialogConfirm.Builder(mContext);
            builder.setOnBtClickListener(new DialogConfirm.OnBtClickListener() {

                @Override
                public void onBtCancelClick(View v) {

                }

                @Override
                public void onBtOkClick(View v) {
                    switch (pendingAction) {
                        case 1:
                            mPresenter.collectVideo(selectedEntity.getId());

                            break;
                        case 2:
                            mPresenter.uncollectVideo(selectedEntity.getId());

                            break;
                    }
                }
            });
            deleteConfirmDialog = builder.create();
        }
        deleteConfirmDialog.show();
        // The message is set on every call, after show, so a reused dialog gets the text for the
        // current action.
        deleteConfirmDialog.setMessage(msg);
    }

    private void showManagerDialog() {
        if (managerDialog == null) {
            managerDialog = new ExpertShotVideoManagerDialog(mContext);
            managerDialog.setOnManagerClickListener(new ExpertShotVideoManagerDialog.OnManagerClickListener() {
                @Override
                public void onDelete() {
                    pendingAction = 1;
                    showConfirmDialog(getString(R.string.delete_short_video_dialog_tips));
                }

                @Override
                public void onEdit() {
                    ExpertPublishShotVideoActivity.startForEdit(selectedEntity);
                }

                @Override
                public void onUndercarriage() {
                    pendingAction = 2;
                    showConfirmDialog(getString(R.string.off_short_video_dialog_tips));
                }
            });
        }

        managerDialog.show();
        // Undercarriage is offered only when the selected status is "1"; showTip sets the status
        // to "-1", which hides the option the next time.
        if (selectedEntity != null & "1".equals(selectedEntity.getStatus())) {
            managerDialog.setUndercarriageVisibility(View.VISIBLE);
        } else {
            managerDialog.setUndercarriageVisibility(View.GONE);
        }
    }

    /**
     * 销毁对话框
     */
    private void dismissDialog() {
        if (deleteConfirmDialog != null) {
            if (deleteConfirmDialog.isShowing()) {
                deleteConfirmDialog.cancel();
            }
            deleteConfirmDialog = null;
        }

        if (managerDialog != null) {
            if (managerDialog.isShowing()) {
                managerDialog.cancel();
            }
            managerDialog = null;
        }
    }

    @Override
    public void showToast(String msg) {
        // Serves as the delete result: the row at selectedPosition is removed after the success
        // message.
        showMsg(R.string.expert_shot_video_delete_success);

        adapter.remove(selectedPosition);
        adapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void updateListViewData(List dataList) {
        // A null or empty page ends the pull as any answer does, then shows the empty view.
        if(null == dataList || 0 == dataList.size()) {
            super.updateListViewData(dataList);
            showEmptyView(R.mipmap.ic_no_data, R.string.my_expert_shot_video_empty_tip_1, R.string.my_expert_shot_video_empty_tip_2);
            return ;
        }
        super.updateListViewData(dataList);
    }

    @Override
    public void initContentView(View contentView) {
        // Created with null data; rows arrive later through updateListViewData.
        adapter = new ExpertShotVideoAdapter(mContext, null);
        initRecyclerView(contentView);
        // Top padding of interval_item_height spaces the first row from the top of the list.
        recyclerView.setPadding(0, (int) App.getAppResources().getDimension(R.dimen.interval_item_height), 0, 0);
        setResumeRefresh(true);
    }

    @Override
    public void showTip(String msg) {
        showMsg(R.string.expert_shot_video_off_success);

        // Serves as the undercarriage result: the row is replaced in place by the same entity, now
        // with status "-1", keeping its position.
        selectedEntity.setStatus("-1");
        adapter.remove(selectedPosition);
        adapter.add(selectedEntity, selectedPosition);
        adapter.notifyItemChanged(selectedPosition);
    }

    /**
     * 点击项目
     */
    @Override
    public void onChildItemClick(View childView, int position) {
        BaseShotVideoEntity shotVideoEntity = (BaseShotVideoEntity) adapter.getItem(position);
        // A null item at this position is ignored, and the previous selection is left unchanged.
        if (shotVideoEntity == null) {
            return ;
        }

        selectedEntity = shotVideoEntity;
        selectedPosition = position;

        showManagerDialog();
    }
}
