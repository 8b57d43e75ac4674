/*
 * Binds each ExpertProductEntity in an expert's product list to a row: name, optional description,
 * tag label, service days, enabled state, price, and a minutes suffix after the price. conner sets
 * every field on each call. When values are empty it falls back to default text, or hides the
 * description.
 */
package com.peltavan.android.full.user.mine.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import unnamed.StringHelper;

import java.util.List;

public class OwnExpertProductAdapter extends BaseCommonAdapter<ExpertProductEntity> {

    public OwnExpertProductAdapter(Activity context, List<ExpertProductEntity> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.own_expert_product_item;
    }

    @Override
    public void conner(ViewHolder holder, ExpertProductEntity product, int position) {
        TextView tvProductName = (TextView) holder.getView(R.id.tv_product_name);
        TextView tvProductDescription = (TextView) holder.getView(R.id.tv_product_description);
        TextView tvTag = (TextView) holder.getView(R.id.tv_tag);
        TextView tvServiceDays = (TextView) holder.getView(R.id.tv_service_days);
        TextView tvIsEnable = (TextView) holder.getView(R.id.tv_is_enable);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        TextView tvMin = (TextView) holder.getView(R.id.tv_min);

        if (!TextUtils.isEmpty(product.getProductName())) {
            tvProductName.setText(product.getProductName());
        } else {
            tvProductName.setText(R.string.tx_default);
        }

        if (!TextUtils.isEmpty(product.getDescription())) {
            tvProductDescription.setText(product.getDescription());
            tvProductDescription.setVisibility(View.VISIBLE);
        } else {
            // An empty description removes the line from the layout.
            tvProductDescription.setVisibility(View.GONE);
        }

        // A tag value of 1 picks the tag_1 label; any other value, including 0, picks tag_0.
        if (product.getTag() == 1) {
            tvTag.setText(R.string.mine_expert_product_tag_1);
        } else {
            tvTag.setText(R.string.mine_expert_product_tag_0);
        }

        // The service day count from getServiceDays() is formatted into the service_days string.
        tvServiceDays.setText(mContext.getString(R.string.mine_expert_product_service_days, product.getServiceDays()));

        // Enabled (1) shows the state in deep gray and the price in red. Any other value swaps the
        // colors, so the state turns red and the price light gray.
        if (product.getEnabled() == 1) {
            tvIsEnable.setText(R.string.mine_expert_product_able);
            tvIsEnable.setTextColor(mContext.getResources().getColor(R.color.text_gray_deep));
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            tvIsEnable.setText(R.string.mine_expert_product_unable);
            tvIsEnable.setTextColor(mContext.getResources().getColor(R.color.red));
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.text_gray_light));
        }

        // The price and the unit-only text are passed to StringHelper.applyTextAppearance with
        // CurrentBalanceStyle, in the same way as the order rows.
        String priceTx = mContext.getString(R.string.company_element, product.getPrice());
        String elementTx = mContext.getString(R.string.company_element_only);
        tvPrice.setText(StringHelper.applyTextAppearance(mContext, priceTx, elementTx, R.style.CurrentBalanceStyle));

        // A slash followed by company_minute filled with getMins(), shown after the price.
        String minTx = "/" + mContext.getString(R.string.company_minute, product.getMins());
        tvMin.setText(minTx);
    }
}
