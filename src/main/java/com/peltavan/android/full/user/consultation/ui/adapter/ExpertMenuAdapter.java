/*
 * Binds menu rows of expert_menu_item, each showing only the entity's name in tv_menu through the
 * holder's setText helper.
 */
package com.peltavan.android.full.user.consultation.ui.adapter;

import android.content.Context;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertMenuEntity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

import java.util.List;

public class ExpertMenuAdapter extends BaseCommonAdapter<ExpertMenuEntity> {
    /**
     * No-argument constructor passing null for both context and list to the base adapter; being
     * protected, only subclasses and this package can call it.
     */
    protected ExpertMenuAdapter() {
        super(null, null);
    }

    public ExpertMenuAdapter(Context context, List<ExpertMenuEntity> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.expert_menu_item;
    }

    @Override
    public void conner(final ViewHolder holder, final ExpertMenuEntity item, int position) {
        holder.setText(R.id.tv_menu,item.getName());
    }
}
