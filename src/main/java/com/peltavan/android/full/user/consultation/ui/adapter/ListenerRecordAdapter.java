/*
 * Binds call-record rows: portrait, nickname, an optional time, a styled fee line, and an
 * evaluation button. Each button holds its ListenerRecordEntity as its view tag and uses this
 * adapter as its click listener. onClick recovers the entity and hands it to the OnBtClickListener
 * registered through setOnBtClickListener.
 */
package com.peltavan.android.full.user.consultation.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ListenerRecordEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;

import java.util.List;

import unnamed.ImageLoadUtils;
import unnamed.StringHelper;

/**
 * 倾听记录Adapter
 */

public class ListenerRecordAdapter extends BaseCommonAdapter<ListenerRecordEntity>implements View.OnClickListener {

    public ListenerRecordAdapter(Activity mContext, List<ListenerRecordEntity> mList) {
        super(mContext, mList);

    }

    @Override
    public void conner(ViewHolder holder, ListenerRecordEntity item, int position) {
        RoundedImageView ivPortrait = holder.getView(R.id.iv_portrait);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvMin = holder.getView(R.id.tv_min);
        TextView btEvaluationService = holder.getView(R.id.bt_evaluation_service);

        // Portrait loading and any fallback are left to ImageLoadUtils. The default user icon is
        // passed for both image arguments after the 0.
        ImageLoadUtils.loadImageWithPlaceholders(ivPortrait, item.getExpertFaceJpgUrl(), 0, R.mipmap.default_user_icon, R.mipmap.default_user_icon);
        // 昵称
        if(!TextUtils.isEmpty(item.getNickname())) {
            tvName.setText(item.getNickname());
        }else{
            tvName.setText(App.getInstance().getString(R.string.unknown));
        }
        // The time view is GONE when empty, so it takes no space in the row.
        if(!TextUtils.isEmpty(item.getTime())){
            tvTime.setText(item.getTime());
            tvTime.setVisibility(View.VISIBLE);
        }else{
            tvTime.setVisibility(View.GONE);
        }
        // 费用信息
        String minutStr = mContext.getString(R.string.company_element_only);
        String moneyStr = item.getMoney();
        // The duration defaults to "0" when the entity's bill seconds are empty. For example, a
        // null getBillSec still fills the tip with "0".
        String billsecStr = "0";
        if(!TextUtils.isEmpty(item.getBillSec())) {
            billsecStr = item.getBillSec();
        }
        // listener_record_tip is filled with the unit, the money and the duration, in that order.
        // applyTwoTextAppearances then gets the unit paired with CurrentBalanceStyle and the money
        // paired with ListenerRecordTxStyle.
        String min = mContext.getString(R.string.listener_record_tip, minutStr, moneyStr, billsecStr);
        tvMin.setText(StringHelper.applyTwoTextAppearances(mContext, min, minutStr,
                R.style.CurrentBalanceStyle, moneyStr, R.style.ListenerRecordTxStyle));

        // The record rides on the button's tag so the shared onClick knows which row was tapped.
        btEvaluationService.setTag(item);
        btEvaluationService.setOnClickListener(this);
    }


    public interface OnBtClickListener{
        void onEvaluationClick(View view, ListenerRecordEntity itemBean);
    }

    /**
     * 监听
     */
    private OnBtClickListener clickListener;
    /**
     * 设置监听
     */
    public void setOnBtClickListener(OnBtClickListener clickListener) {
        // Only one listener is held, and a later call replaces it.
        this.clickListener = clickListener;
    }


    @Override
    public void onClick(View v) {
        // Views without a tag are ignored. Only bt_evaluation_service reaches onEvaluationClick,
        // and only when a listener is set.
        ListenerRecordEntity itemBean = (ListenerRecordEntity) v.getTag();
        if (itemBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_evaluation_service:
                if (clickListener != null) {
                    clickListener.onEvaluationClick(v, itemBean);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.listener_record_item;
    }
}
