/*
 * Shows expert specialties as list rows, one name per row, with text color and frame chosen from
 * the item's numeric count. The count is parsed only when StringHelper.isNumeric accepts it and
 * otherwise stays zero. The same three tiers are used by ListenerAdapter.
 */
package com.peltavan.android.full.user.consultation.ui.adapter;

import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertSpecialtyEntity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

import unnamed.StringHelper;

/**
 * 专家特长
 */

public class ExpertSpecialtyAdapter extends BaseCommonAdapter<ExpertSpecialtyEntity> {
	@Override
	public int getLayoutId() {
		return R.layout.expert_specialty_item;
	}

	@Override
	public void conner(ViewHolder holder, ExpertSpecialtyEntity item, int position) {
		TextView tvSpecialty = holder.getView(R.id.tv_specialty);
		tvSpecialty.setText(item.getName());
		// maxNum stays 0 when the count is missing or not numeric, so those items always land in
		// the black tier.
		double maxNum = 0;
		if(StringHelper.isNumeric(item.getNum()) || StringHelper.isNumeric(item.getNum())){
			maxNum = Double.parseDouble(item.getNum());
		}
		// Tiers: 100 or more is red, 50 up to 100 is blue, anything lower is black. For example,
		// "75" parses to 75.0 and gets the blue frame.
		if(maxNum >= 100){
			tvSpecialty.setTextColor(mContext.getResources().getColor(R.color.red));
			tvSpecialty.setBackgroundResource(R.drawable.bg_red_frame_r_2);
		}else if(maxNum >= 50){
			tvSpecialty.setTextColor(mContext.getResources().getColor(R.color.text_blue));
			tvSpecialty.setBackgroundResource(R.drawable.bg_blue_frame_r_2);
		} else {
			tvSpecialty.setTextColor(mContext.getResources().getColor(R.color.text_black));
			tvSpecialty.setBackgroundResource(R.drawable.bg_black_frame_r_2);
		}
	}

	/**
	 * Protected, and both base constructor arguments are null.
	 */
	protected ExpertSpecialtyAdapter() {
		super(null, null);
	}
}
