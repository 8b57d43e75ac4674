/*
 * Binds a list of ExpertTagEntity items into a fixed item layout, filling one text view per tag.
 */
package com.peltavan.android.full.user.live.adapter;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertTagEntity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

/**
 * Description : 直播专家标签适配器
 **/
public class LiveExpertTagsAdapter extends BaseCommonAdapter<ExpertTagEntity> {

    protected LiveExpertTagsAdapter() {
        super(null, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_expert_tag_item;
    }

    @Override
    public void conner(ViewHolder holder, ExpertTagEntity entity, int position) {
        // Shows only the tag text; a null entity would throw here when getTagStr is called.
        holder.setText(R.id.tv_tag, entity.getTagStr());
    }
}
