/*
 * Lists payment amounts and marks one chosen product by setting its row root to selected. The
 * choice is held in selectedProduct and is compared by id each time a row is bound.
 */
package com.peltavan.android.full.user.mine.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.entity.PayProductEntity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

import java.util.List;

public class RewardMoneyAdapter extends BaseCommonAdapter<PayProductEntity> {

    private PayProductEntity selectedProduct;

    public RewardMoneyAdapter(Activity context, List<PayProductEntity> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.reward_money_item;
    }

    @Override
    public void conner(ViewHolder holder, PayProductEntity product, int position) {
        holder.setText(R.id.tv_money, product.getMoney());
        LinearLayout llRoot = (LinearLayout) holder.getView(R.id.ll_root);
        // Rows are reused, so selected is set either way on every bind.
        if (isSelectedId(product.getId())) {
            llRoot.setSelected(true);
        } else {
            llRoot.setSelected(false);
        }
    }

    /**
     * True only when a product is selected and both ids are non-empty and equal; a null selection
     * or an empty id gives false.
     */
    public boolean isSelectedId(String id) {
        if (selectedProduct != null && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(selectedProduct.getId()) && id.equals(selectedProduct.getId())) {
            return true;
        }
        return false;
    }

    public PayProductEntity getSelectedProduct() {
        return selectedProduct;
    }

    /**
     * Redraws every row so the old choice clears and the new one is marked; passing null clears
     * the selection.
     */
    public void setSelectedProduct(PayProductEntity selectedProduct) {
        this.selectedProduct = selectedProduct;
        notifyDataSetChanged();
    }
}
