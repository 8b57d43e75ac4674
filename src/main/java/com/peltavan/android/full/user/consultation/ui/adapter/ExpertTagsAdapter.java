/*
 * Binds each expert tag to the single text view of the expert_tag_item layout.
 */
package com.peltavan.android.full.user.consultation.ui.adapter;

import android.app.Activity;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertTagEntity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

import java.util.List;

/**
 * 专家标签
 */
public class ExpertTagsAdapter extends BaseCommonAdapter<ExpertTagEntity> {


    /**
     * 标签
     */
    public ExpertTagsAdapter(Activity mContext, List<ExpertTagEntity> mList) {
        // The activity and tag list go to the base adapter unchanged.
        super(mContext, mList);
    }

    @Override
    public void conner(ViewHolder holder, ExpertTagEntity item, final int position) {

        // Only the tag string is shown. The position argument is not used.
        holder.setText(R.id.tv_tag,item.getTagStr());
    }

    @Override
    public int getLayoutId() {
        return R.layout.expert_tag_item;
    }

}
