/*
 * Lists pay products by name and marks at most one of them as selected. The selection is stored as
 * an entity and compared by id on each bind. Setting a new one redraws every row, so the earlier
 * mark is cleared.
 */
package com.peltavan.android.full.user.question.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.entity.PayProductEntity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

import java.util.List;

public class QuestionRewardMoneyAdapter extends BaseCommonAdapter<PayProductEntity> {
    private PayProductEntity selectedEntity;

    public QuestionRewardMoneyAdapter(Activity activity, List<PayProductEntity> list) {
        super(activity, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.question_reward_money_item;
    }

    /**
     * The mark is the root layout's selected state. Both branches set it because a recycled row
     * may still carry the state of another product.
     */
    @Override
    public void conner(ViewHolder holder, PayProductEntity item, int pos) {
        holder.setText(R.id.tv_money, item.getProductName());
        LinearLayout llRoot = (LinearLayout) holder.getView(R.id.ll_root);

        if (isSelected(item.getId())) {
            llRoot.setSelected(true);
        }
        else {
            llRoot.setSelected(false);
        }
    }

    /**
     * Matches by id, not by reference: a different object with id p1 counts as selected when the
     * stored entity's id is p1. No selection, or an empty id on either side, gives false.
     */
    public boolean isSelected(String productId) {
        return selectedEntity != null && !TextUtils.isEmpty(productId) && !TextUtils.isEmpty(selectedEntity.getId())
                && productId.equals(selectedEntity.getId());
    }

    public void setSelectedEntity(PayProductEntity selectedEntity) {
        this.selectedEntity = selectedEntity;
        notifyDataSetChanged();
    }
}
