/*
 * Binds listener rows: portrait, nickname, marital status, city and age, online or call status
 * with a call button, service statistics, price, and then either up to four colored specialty tags
 * or a single summary line. Every call button carries its row's ListenerEntity as its view tag and
 * shares this adapter as its click listener. onClick reads the tag back and passes the entity to
 * the OnBtClickListener set through setOnBtClickListener. The status and location glyph views use
 * an icon font that the constructor loads once and every bind reuses.
 */
package com.peltavan.android.full.user.consultation.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertSpecialtyEntity;
import com.peltavan.android.full.user.main.entity.ListenerEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.DataFormatUtil;

import java.util.List;

import unnamed.DensityUtil;
import unnamed.ImageLoadUtils;
import unnamed.StringHelper;

/**
 * 倾听者Adapter
 */

public class ListenerAdapter extends BaseCommonAdapter<ListenerEntity>implements View.OnClickListener {
    private StringBuilder builder = new StringBuilder();
    /**
     * Icon font shared by all rows. It is created once per adapter so binding never reopens the
     * asset.
     */
    private Typeface typeface;

    public ListenerAdapter(Activity c, List<ListenerEntity> mList) {
        super(c, mList);
        // The font path comes from a string resource read through the App singleton, and the asset
        // manager belongs to the passed activity.
        typeface = Typeface.createFromAsset(c.getAssets(), App.getInstance().getString(R.string.icon_font_path));
    }

    @Override
    public void conner(ViewHolder holder, ListenerEntity itemBean, int position) {
        RoundedImageView ivPortrait = holder.getView(R.id.iv_portrait);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView ivLocation = holder.getView(R.id.iv_location);
        TextView tvLocationAge = holder.getView(R.id.tv_location_age);
        TextView ivStatus = holder.getView(R.id.iv_status);
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvSummary = holder.getView(R.id.tv_summary);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView btCall = holder.getView(R.id.bt_call);
        TextView tvMaritalStatus = holder.getView(R.id.tv_marital_status);
        TextView tvMonthlySales = holder.getView(R.id.tv_monthly_sales);
        TextView tvPerCapita = holder.getView(R.id.tv_per_capita);
        TextView tvNumberOfPeopleServed = holder.getView(R.id.tv_number_of_people_served);
        TextView tvCapitaMinutes = holder.getView(R.id.tv_capita_minutes);
        TextView tvTag1 = holder.getView(R.id.tv_tag_1);
        TextView tvTag2 = holder.getView(R.id.tv_tag_2);
        TextView tvTag3 = holder.getView(R.id.tv_tag_3);
        TextView tvTag4 = holder.getView(R.id.tv_tag_4);
        LinearLayout llTag = holder.getView(R.id.ll_tag);
		LinearLayout llBottom = holder.getView(R.id.ll_bottom);

        // TextUtils.isEmpty counts null as empty, so a null or blank URL shows the default icon.
        if(!TextUtils.isEmpty(itemBean.getFaceUrl())) {
            // 头像
            ImageLoadUtils.loadImage(ivPortrait, itemBean.getFaceUrl());
        }else {
            // 默认图
            ivPortrait.setImageResource(R.mipmap.default_user_icon);
        }
        // 婚姻
        switch (itemBean.getMarriageStatus()){
            // A marriage status other than 0, 1 or 2 matches no case, so the view keeps whatever
            // text and visibility it already had.
            case 0: // 0：未设置
                tvMaritalStatus.setVisibility(View.GONE);
                break;
            case 1: // 1：未婚
                tvMaritalStatus.setText(mContext.getString(R.string.marriage_state_unmarried));
                tvMaritalStatus.setVisibility(View.VISIBLE);
                break;
            case 2: // 2：已婚
                tvMaritalStatus.setText(mContext.getString(R.string.marriage_state_married));
                tvMaritalStatus.setVisibility(View.VISIBLE);
                break;
        }
        if(!TextUtils.isEmpty(itemBean.getNickname())) {
            // 昵称
            tvName.setText(itemBean.getNickname());
        }else{
            tvName.setText(App.getInstance().getString(R.string.unknown));
        }
        // City and age are joined with two spaces. With no city the text starts with those spaces.
        // The location glyph then becomes INVISIBLE rather than GONE, so the text beside it keeps
        // its position.
        String addressAge = "";
        if(!TextUtils.isEmpty(itemBean.getCity())) {
            // 定位
            addressAge = addressAge + itemBean.getCity();
            ivLocation.setVisibility(View.VISIBLE);
        }else{
            ivLocation.setVisibility(View.INVISIBLE);
        }
        // 年龄
        addressAge = addressAge + "  "
                + App.getInstance().getString(R.string.company_age, itemBean.getAge());
        tvLocationAge.setText(addressAge);
        // 在线 通话状态
        switch (itemBean.getLoginStatus()){
            // When offline, the call button stays enabled. A non-empty status string from the
            // entity replaces the default offline label.
            case 0: // 离线
                ivStatus.setTextColor(App.getInstance().getColor(R.color.gray_offline));
                ivStatus.setText(R.string.icon_font_status);
                if(!TextUtils.isEmpty(itemBean.getStatus())) {
                    tvStatus.setText(itemBean.getStatus());
                }else{
                    tvStatus.setText(App.getInstance().getString(R.string.user_state_logout));
                }
                btCall.setText(App.getInstance().getString(R.string.my_order_bt_call));
                btCall.setBackgroundResource(R.drawable.bt_main_submit_r_100);
                btCall.setEnabled(true);
                break;
            case 1: // 在线
                ivStatus.setTextColor(App.getInstance().getColor(R.color.green));
                ivStatus.setText(R.string.icon_font_status);
                tvStatus.setText(App.getInstance().getString(R.string.user_state_login));
                btCall.setText(App.getInstance().getString(R.string.my_order_bt_call));
                btCall.setBackgroundResource(R.drawable.bt_main_submit_r_100);
                btCall.setEnabled(true);
                break;
            // Only the calling state grays out and disables the button, so it takes no clicks. A
            // login status outside 0 to 2 leaves the button and status views as they were.
            case 2: // 通话
                ivStatus.setTextColor(App.getInstance().getColor(R.color.blue));
                ivStatus.setText(R.string.icon_font_status_calling);
                tvStatus.setText(App.getInstance().getString(R.string.user_state_call_ing));
                btCall.setText(App.getInstance().getString(R.string.user_state_call_ing));
                btCall.setBackgroundResource(R.drawable.bg_et_gray_r_100);
                btCall.setEnabled(false);
                break;
        }
        // 月销售额
        String monthlySales = DataFormatUtil.formatDecimal(String.valueOf(itemBean.getMonthHours()), 0);
        mContext.getString(R.string.monthly_sales,monthlySales);
        tvMonthlySales.setText(monthlySales);
        // 人均分钟数
        String perCapita = DataFormatUtil.formatDecimal(String.valueOf(itemBean.getAvgMin()), 0);
        mContext.getString(R.string.per_capita,perCapita);
        tvPerCapita.setText(perCapita);
        // 服务人数
        String numberOfPeopleServed = StringHelper.formatCount(itemBean.getServiceNum());
        mContext.getString(R.string.number_of_people_served,numberOfPeopleServed);
        tvNumberOfPeopleServed.setText(numberOfPeopleServed);
        // 总通话分钟数
        tvCapitaMinutes.setText(DataFormatUtil.formatDecimal(String.valueOf(itemBean.getAllHours()), 0));
        // 价格
        String money = mContext.getString(R.string.company_element, itemBean.getRate());
        String minut = mContext.getString(R.string.company_element_only);
        // StringHelper.applyTextAppearance builds the price text from money, which is
        // company_element filled with the rate, from minut, and from the CurrentBalanceStyle
        // style.
        tvPrice.setText(StringHelper.applyTextAppearance(mContext, money, minut,R.style.CurrentBalanceStyle));

        // 标签
        tvTag1.setVisibility(View.INVISIBLE);
        // All four tag views are hidden first, so a row that showed tags for an earlier item does
        // not keep them when this item has fewer.
        tvTag2.setVisibility(View.INVISIBLE);
        tvTag3.setVisibility(View.INVISIBLE);
        tvTag4.setVisibility(View.INVISIBLE);
        // 设置专家特长
        if(itemBean.getSpecialtyList() != null && itemBean.getSpecialtyList().size() > 0){
            // A non-empty specialty list replaces the summary with the tag row and sets the
            // location and bottom margins to 5dp and 4dp. Every branch below writes both margins,
            // because layout params stay with the view between binds.
            llTag.setVisibility(View.VISIBLE);
            tvSummary.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams)ivLocation.getLayoutParams()).topMargin =
                    DensityUtil.dp2px(mContext, 5);

            ((RelativeLayout.LayoutParams)llBottom.getLayoutParams()).topMargin =
                    DensityUtil.dp2px(mContext, 4);
            // Tags fill slots by list index, not by valid-entry count. A null entry at index 1
            // leaves tvTag2 hidden and the next entry goes to tvTag3. Index 4 breaks the loop, so
            // at most four tags appear.
            for(int i=0; i<itemBean.getSpecialtyList().size(); i++){
                ExpertSpecialtyEntity entity = itemBean.getSpecialtyList().get(i);
                if(entity == null){
                    continue;
                }
				// Same tiers as ExpertSpecialtyAdapter. For example, num "120" gives 120.0 and a
				// red frame, while a non-numeric num stays 0 and gets black.
				double maxNum = 0;
				if(StringHelper.isNumeric(entity.getNum()) || StringHelper.isNumeric(entity.getNum())){
					maxNum = Double.parseDouble(entity.getNum());
				}
                if(i == 0){
                    tvTag1.setVisibility(View.VISIBLE);
                    tvTag1.setText(entity.getName());
					if(maxNum >= 100){
						tvTag1.setTextColor(mContext.getResources().getColor(R.color.red));
						tvTag1.setBackgroundResource(R.drawable.bg_red_frame_r_2);
					}else if(maxNum >= 50){
						tvTag1.setTextColor(mContext.getResources().getColor(R.color.text_blue));
						tvTag1.setBackgroundResource(R.drawable.bg_blue_frame_r_2);
					} else {
						tvTag1.setTextColor(mContext.getResources().getColor(R.color.text_black));
						tvTag1.setBackgroundResource(R.drawable.bg_black_frame_r_2);
					}
                }else if(i == 1){
                    tvTag2.setVisibility(View.VISIBLE);
                    tvTag2.setText(entity.getName());
                    if(maxNum >= 100){
                        tvTag2.setTextColor(mContext.getResources().getColor(R.color.red));
                        tvTag2.setBackgroundResource(R.drawable.bg_red_frame_r_2);
                    }else if(maxNum >= 50){
                        tvTag2.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                        tvTag2.setBackgroundResource(R.drawable.bg_blue_frame_r_2);
                    } else {
                        tvTag2.setTextColor(mContext.getResources().getColor(R.color.text_black));
                        tvTag2.setBackgroundResource(R.drawable.bg_black_frame_r_2);
                    }
                }else if(i == 2){
                    tvTag3.setVisibility(View.VISIBLE);
                    tvTag3.setText(entity.getName());
                    if(maxNum >= 100){
                        tvTag3.setTextColor(mContext.getResources().getColor(R.color.red));
                        tvTag3.setBackgroundResource(R.drawable.bg_red_frame_r_2);
                    }else if(maxNum >= 50){
                        tvTag3.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                        tvTag3.setBackgroundResource(R.drawable.bg_blue_frame_r_2);
                    } else {
                        tvTag3.setTextColor(mContext.getResources().getColor(R.color.text_black));
                        tvTag3.setBackgroundResource(R.drawable.bg_black_frame_r_2);
                    }
                }else if(i == 3){
					tvTag4.setVisibility(View.VISIBLE);
					tvTag4.setText(entity.getName());
					if(maxNum >= 100){
						tvTag4.setTextColor(mContext.getResources().getColor(R.color.red));
						tvTag4.setBackgroundResource(R.drawable.bg_red_frame_r_2);
					}else if(maxNum >= 50){
						tvTag4.setTextColor(mContext.getResources().getColor(R.color.text_blue));
						tvTag4.setBackgroundResource(R.drawable.bg_blue_frame_r_2);
					} else {
						tvTag4.setTextColor(mContext.getResources().getColor(R.color.text_black));
						tvTag4.setBackgroundResource(R.drawable.bg_black_frame_r_2);
					}
				}else if(i == 4){
                    break;
                }
            }
        }else{
            // With no list, no summary and no specialty text, the summary and tag row are both
            // GONE and the margins widen to 11dp and 10dp.
            if(TextUtils.isEmpty(itemBean.getSummary())&&TextUtils.isEmpty(itemBean.getSpecialty())){
                // 个性签名 和 专家特长都 隐藏
                tvSummary.setVisibility(View.GONE);
                llTag.setVisibility(View.GONE);

				((RelativeLayout.LayoutParams)ivLocation.getLayoutParams()).topMargin =
						DensityUtil.dp2px(mContext, 11);

				((RelativeLayout.LayoutParams)llBottom.getLayoutParams()).topMargin =
						DensityUtil.dp2px(mContext, 10);

			}else{
                // The summary takes priority over the specialty string when both are present.
                if(!TextUtils.isEmpty(itemBean.getSummary())) {
                    // 个性签名
                    tvSummary.setText(itemBean.getSummary());
                }else if(!TextUtils.isEmpty(itemBean.getSpecialty())) {
                    tvSummary.setText(itemBean.getSpecialty());
                }

                tvSummary.setVisibility(View.VISIBLE);
                // The tag row is INVISIBLE rather than GONE, so it still takes up space. The
                // margins match the tag branch at 5dp and 4dp.
                llTag.setVisibility(View.INVISIBLE);

				((RelativeLayout.LayoutParams)ivLocation.getLayoutParams()).topMargin =
						DensityUtil.dp2px(mContext, 5);

				((RelativeLayout.LayoutParams)llBottom.getLayoutParams()).topMargin =
						DensityUtil.dp2px(mContext, 4);
            }
        }


        // The entity travels on the button's tag so that the one shared onClick can tell which row
        // was tapped.
        btCall.setTag(itemBean);
        btCall.setOnClickListener(this);
        // Both glyph views are given the icon font on every bind, so the icon_font_status strings
        // set above render in that font.
        ivStatus.setTypeface(typeface);
        ivLocation.setTypeface(typeface);
    }


    /**
     * Receives the tapped call button and that row's entity.
     */
    public interface OnBtClickListener{
        void onCallClick(View view, ListenerEntity itemBean);
    }





    /**
     * 按钮点击监听器
     */
    private OnBtClickListener clickListener;
    /**
     * 设置按钮点击监听器
     */
    public void setOnBtClickListener(OnBtClickListener clickListener) {
        // Only one listener is kept. A later call replaces it, and passing null stops clicks from
        // being forwarded.
        this.clickListener = clickListener;
    }


    @Override
    public void onClick(View v) {
        // The tag was set in conner, and a view without one returns early. Only bt_call is
        // forwarded, and only when a listener has been set.
        ListenerEntity itemBean = (ListenerEntity) v.getTag();
        if (itemBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_call:
                if (clickListener != null) {
                    clickListener.onCallClick(v, itemBean);
                }
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.listener_item;
    }
}
