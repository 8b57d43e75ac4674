/*
 * Lists expert articles and drives per-article management from the list. A row click stores the
 * entity and its position, then opens a manager dialog whose onUndercarriage and onGrounding
 * entries depend on the article status. Delete, onUndercarriage and onGrounding each set
 * actionType and open one shared confirm dialog, and its OK button calls the presenter method that
 * actionType selects. Presenter callbacks then patch the adapter at the stored position. Both
 * dialogs are built on first use, reused afterwards, and released in onDestroy.
 */
package com.peltavan.android.full.user.article.ui.fragment;

import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.article.entity.BaseExpertArticleEntity;
import com.peltavan.android.full.user.article.interfaces.ExpertArticleListContract;
import com.peltavan.android.full.user.article.presenter.ExpertArticleListPresenter;
import com.peltavan.android.full.user.article.ui.activity.ExpertArticleManagerListActivity;
import com.peltavan.android.full.user.article.ui.activity.ExpertPublishArticleOneActivity;
import com.peltavan.android.full.user.article.ui.adapter.ExpertArticleListAdapter;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewFragment;
import com.peltavan.android.full.user.publics.ui.view.DialogConfirm;
import com.peltavan.android.full.user.shotvideo.ui.view.ExpertArticleManagerDialog;

import java.util.List;

/**
 * 专家文章列表
 */
public class ExpertArticleListFragment extends BaseWithListViewFragment<ExpertArticleListPresenter> implements ExpertArticleListContract.View {
    //操作类型
    private int actionType = 0;
    //操作确认框
    private DialogConfirm dialogConfirm;
    //文章管理对话框
    private ExpertArticleManagerDialog managerDialog;

    //选择的文章
    private BaseExpertArticleEntity selectedEntity;
    //选择的文章位置
    private int selectedPosition;

    @Override
    public void initPresenter() {
        mPresenter = new ExpertArticleListPresenter(mContext, this);
    }

    /**
     * 显示确认对话框
     */
    private void showConfirmDialog(String msg) {
        // Built only on first use, after which the same listener is reused. The listener reads
        // actionType and selectedEntity at click time, so both must be set before this method is
        // called.
        if (dialogConfirm == null) {
            DialogConfirm.Builder builder = new DialogConfirm.Builder(mContext);
            builder.setOnBtClickListener(new DialogConfirm.OnBtClickListener() {
                @Override
                public void onBtOkClick(View v) {
                    // An actionType of 0 (its start value) or any other unmatched value makes OK
                    // do nothing. Value 1 deletes and also passes isLocal, 2 calls collectArticle,
                    // and 3 calls likeArticle.
                    switch (actionType) {
                        //删除
                        case 1:
                            mPresenter.deleteArticle(selectedEntity.getId(), selectedEntity.isLocal());
                            break;
                        //下架
                        case 2:
                            mPresenter.collectArticle(selectedEntity.getId());
                            break;
                        //上架
                        case 3:
                            mPresenter.likeArticle(selectedEntity.getId());
                            break;
                    }
                }

                @Override
                public void onBtCancelClick(View v) {
                }
            });
            dialogConfirm = builder.create();
        }
        dialogConfirm.show();
        // The message is set on every showing because one dialog serves all three actions, each
        // with its own text.
        dialogConfirm.setContentText(msg);
    }

    /**
     * 显示管理对话框
     */
    private void showManagerDialog() {
        // Built once and reused, so the listener is attached only a single time.
        if (managerDialog == null) {
            managerDialog = new ExpertArticleManagerDialog(mContext);
            managerDialog.setOnManagerClickListener(new ExpertArticleManagerDialog.OnManagerClickListener() {
                @Override
                public void onDelete() {
                    actionType = 1;
                    showConfirmDialog(getString(R.string.delete_article_dialog_tips));
                }

                @Override
                public void onEdit() {
                    // Editing skips the confirm dialog and hands the stored entity straight to the
                    // publish screen.
                    ExpertPublishArticleOneActivity.start(selectedEntity);
                }

                @Override
                public void onUndercarriage() {
                    actionType = 2;
                    showConfirmDialog(getString(R.string.off_article_dialog_tips));
                }

                @Override
                public void onGrounding() {
                    actionType = 3;
                    showConfirmDialog(getString(R.string.grounding_article_dialog_tips));
                }
            });
        }
        managerDialog.show();
        //设置上下架区域
        if (selectedEntity != null & selectedEntity.getStatus() == 2) {
            // Both areas are set here, so no state from an earlier showing remains.
            managerDialog.setUndercarriageVisibility(View.VISIBLE);
            managerDialog.setGroundingVisibility(View.GONE);
        } else if (selectedEntity != null & selectedEntity.getStatus() == 5) {
            managerDialog.setGroundingVisibility(View.VISIBLE);
            managerDialog.setUndercarriageVisibility(View.GONE);
        } else {
            managerDialog.setUndercarriageVisibility(View.GONE);
            managerDialog.setGroundingVisibility(View.GONE);
        }
    }

    @Override
    public void onArticleLiked(String msg) {
    }

    @Override
    public void onArticleCollected(String msg) {
        showMsg(R.string.expert_shot_video_off_success);
        // The stored entity is changed in place to status -1 and put back at the same position.
        // Its row then binds with the status -1 label, and the next manager dialog for it hides
        // both shelf entries.
        selectedEntity.setStatus(-1);
        adapter.remove(selectedPosition);
        adapter.add(selectedEntity, selectedPosition);
        adapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void onArticleDeleted(String msg) {
        showMsg(R.string.expert_shot_video_delete_success);
        // The row at the stored position is removed, but selectedEntity still refers to the
        // removed entity until the next row click.
        adapter.remove(selectedPosition);
        adapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void onChildItemClick(View view, int position) {
        BaseExpertArticleEntity item = (BaseExpertArticleEntity) adapter.getItem(position);
        // A null item returns before anything is stored, so no dialog opens and the previous
        // selection stays as it was.
        if (item == null) {
            return;
        }
        selectedPosition = position;
        selectedEntity = item;
        //显示操作框
        showManagerDialog();
    }

    @Override
    public void initContentView(View view) {
        adapter = new ExpertArticleListAdapter(mContext, null);
        initRecyclerView(view);
        // The top padding of interval_item_height leaves a gap above the first row.
        recyclerView.setPadding(0, (int) App.getAppResources().getDimension(R.dimen.interval_item_height), 0, 0);
        setResumeRefresh(true);
        //设置加载更多
        if (getListType() == 1) {
            setLoadMoreEnabled(false);
        } else {
            setLoadMoreEnabled(true);
        }
    }

    @Override
    public int getListType() {
        // The cast requires the fragment to be hosted by ExpertArticleManagerListActivity. Any
        // other host throws ClassCastException here.
        ExpertArticleManagerListActivity activity = (ExpertArticleManagerListActivity) mContext;
        return activity.getListType();
    }

    @Override
    public void updateListViewData(List data) {
        //判空: an empty list still goes on to super, which ends the pull as for any answer
        if (data == null || data.size() == 0) {
            // A null or empty list shows the empty view with its icon and two tip strings.
            showEmptyView(R.mipmap.ic_no_data, R.string.my_expert_article_empty_tip_1, R.string.my_expert_article_empty_tip_2);
        }
        super.updateListViewData(data);
    }

    /**
     * 页面销毁时销毁弹窗
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dialogs are dismissed after super.onDestroy, so neither one stays on screen once the
        // fragment is destroyed.
        dismissDialog();
    }

    /**
     * 释放弹窗
     */
    private void dismissDialog() {
        // Cancel runs only when a dialog is showing. Both fields are always cleared, so any later
        // use would build fresh dialogs.
        if (dialogConfirm != null) {
            if (dialogConfirm.isShowing()) {
                dialogConfirm.cancel();
            }
            dialogConfirm = null;
        }
        if (managerDialog != null) {
            if (managerDialog.isShowing()) {
                managerDialog.cancel();
            }
            managerDialog = null;
        }
    }
}
