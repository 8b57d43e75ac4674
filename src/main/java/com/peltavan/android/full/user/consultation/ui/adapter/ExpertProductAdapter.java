/*
 * Binds purchasable product rows of expert_product_item from an ExpertProductEntity, showing the
 * name, a styled price and a per-minute suffix. Taps on the purchase button go to an optional
 * OnPurchaseClickListener. The item travels in the button's tag from conner to onClick, so the
 * listener receives the entity of the tapped row.
 */
package com.peltavan.android.full.user.consultation.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

import java.util.List;

import unnamed.StringHelper;

public class ExpertProductAdapter extends BaseCommonAdapter<ExpertProductEntity> implements View.OnClickListener{
    public ExpertProductAdapter(Activity context, List<ExpertProductEntity> mDatas) {
        super(context, mDatas);
    }
    @Override
    public int getLayoutId() {
        return R.layout.expert_product_item;
    }

    @Override
    public void conner(final ViewHolder holder, final ExpertProductEntity item, int position) {
        TextView tvProductName = ((TextView) holder.getView(R.id.tv_product_name));
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        TextView tvMin = (TextView) holder.getView(R.id.tv_min);
        TextView btPurchase = (TextView) holder.getView(R.id.bt_purchase);

        // Tag and click listener are set on every bind, so a rebound button reports the current
        // item rather than an earlier one.
        btPurchase.setTag(item);
        btPurchase.setOnClickListener(this);

        if(!TextUtils.isEmpty(item.getProductName())) {
            tvProductName.setText(item.getProductName());
        } else {
            tvProductName.setText(R.string.tx_default);
        }

        String price = mContext.getString(R.string.company_element,item.getPrice());
        String txCompany = mContext.getString(R.string.company_element_only);

        // The price string from company_element and the bare unit from company_element_only go to
        // applyTextAppearance with CurrentBalanceStyle.
        tvPrice.setText( StringHelper.applyTextAppearance(mContext, price, txCompany,R.style.CurrentBalanceStyle));
        // The suffix is a slash followed by company_minute filled with getMins, giving a
        // price-per-duration reading next to tvPrice.
        tvMin.setText("/" + mContext.getString(R.string.company_minute, item.getMins()));
    }

    /**
     * onClick reads this field at tap time, so it can be set before or after rows are bound; with
     * none set, a purchase tap does nothing.
     */
    public void setOnPurchaseClickListener(OnPurchaseClickListener onPurchaseClickListener) {
        this.purchaseClickListener = onPurchaseClickListener;
    }

    private OnPurchaseClickListener purchaseClickListener;



    @Override
    public void onClick(View view) {
        ExpertProductEntity item = (ExpertProductEntity) view.getTag();

        // A view without a tagged product is ignored before its id is checked.
        if(item == null) return;

        int id = view.getId();
        if (id == R.id.bt_purchase) {
            if (purchaseClickListener != null) {
                purchaseClickListener.OnPurchase(item);
            }
        }
    }

    /**
     * Callback for a purchase tap, receiving the entity of the row whose button was tapped.
     */
    public interface OnPurchaseClickListener {
        void OnPurchase(ExpertProductEntity item);
    }
}
