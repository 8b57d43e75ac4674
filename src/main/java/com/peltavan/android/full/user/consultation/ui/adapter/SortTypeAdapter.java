/*
 * Lists sort options and highlights the chosen one. The choice is kept in selectedEntity and
 * matched by type value rather than by object, and each row's root view is marked selected when
 * its type matches.
 */
package com.peltavan.android.full.user.consultation.ui.adapter;

import android.app.Activity;
import android.widget.LinearLayout;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.SortTypeEntity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

import java.util.List;

/**
 * 分类
 */

public class SortTypeAdapter extends BaseCommonAdapter<SortTypeEntity> {

    private SortTypeEntity selectedEntity;

    public SortTypeAdapter(Activity mContext, List<SortTypeEntity> mList) {
        super(mContext, mList);

    }

    @Override
    public void conner(ViewHolder holder, SortTypeEntity item, final int position) {
        holder.setText(R.id.tv_type, item.getTitle());
        LinearLayout llRoot = holder.getView(R.id.ll_root);
        // Selection is set on both paths, so a reused row drops a highlight left over from an
        // earlier item.
        if (isSelected(item.getType())) {
            llRoot.setSelected(true);
        } else {
            llRoot.setSelected(false);
        }
    }

    public SortTypeEntity getSelectedEntity() {
        return selectedEntity;
    }

    public boolean isSelected(int type) {
        // With no selection nothing matches. Entries that share a type value are highlighted
        // together.
        return selectedEntity != null && type == selectedEntity.getType();
    }
    public void setSelectedEntity(SortTypeEntity selectedEntity) {
        this.selectedEntity = selectedEntity;
        // Refreshes every row so the old and new highlights change together. Passing null clears
        // the selection.
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sort_type_item;
    }
}
