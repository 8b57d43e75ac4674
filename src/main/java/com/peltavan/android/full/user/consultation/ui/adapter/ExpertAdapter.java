/*
 * Binds one expert row of the expert_item layout from a BaseExpertFriendEntity. Each conner call
 * fills the avatar, name, location and age. It picks the status icon, colour and text from the
 * login status. It shows badges for high add-order and XinjiaBi values, then either up to four
 * specialty tags, a summary line, or neither, with top margins set to match. Most branches set
 * visibility, text and margins on both sides, so a row bound again for another item does not keep
 * the previous look. The private chat button carries its item in the view tag. Its clicks reach
 * onClick, which requires a logged-in session before it opens a one-to-one conversation with that
 * expert.
 */
package com.peltavan.android.full.user.consultation.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertSpecialtyEntity;
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.DataFormatUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;

import unnamed.DensityUtil;
import unnamed.ImageLoadUtils;
import unnamed.LoginSession;
import unnamed.StringHelper;

// 专家
public class ExpertAdapter extends BaseCommonAdapter<BaseExpertFriendEntity> implements View.OnClickListener{
    /**
     * Icon font loaded once per adapter from the asset path named by icon_font_path. Glyph strings
     * such as icon_font_location and icon_font_status only draw as icons in views given this
     * typeface.
     */
    private Typeface iconTypeface;
    private StringBuilder textBuilder;
    /**
     * The typeface is read from the activity's assets at construction, so Typeface.createFromAsset
     * throws here if that asset path does not resolve.
     */
    public ExpertAdapter(Activity context, List<BaseExpertFriendEntity> mDatas) {
        super(context, mDatas);
        iconTypeface = Typeface.createFromAsset(context.getAssets(), App.getInstance().getString(R.string.icon_font_path));
        textBuilder =new StringBuilder();
    }
    @Override
    public int getLayoutId() {
        return R.layout.expert_item;
    }

    @Override
    public void conner(final ViewHolder holder, final BaseExpertFriendEntity item, int position) {
        RoundedImageView ivPortrait = ((RoundedImageView) holder.getView(R.id.iv_portrait));
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView ivlocation = (TextView) holder.getView(R.id.iv_location);
        TextView tvLocationAge = (TextView) holder.getView(R.id.tv_location_age);
        TextView ivStatus = (TextView) holder.getView(R.id.iv_status);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        TextView tvExpertLongNum = (TextView) holder.getView(R.id.tv_expert_long_num);
        TextView tvExpertAddOrder = (TextView) holder.getView(R.id.tv_expert_add_order);
        TextView tvAddOrderHeight = (TextView) holder.getView(R.id.tv_add_order_height);
        TextView tvExpertExpertServiceNum = (TextView) holder.getView(R.id.tv_expert_service_num);
        TextView tvExpertAvgHouseMoney = (TextView) holder.getView(R.id.tv_expert_avg_house_money);
        TextView tvExpertExpertXinJiaBi = (TextView) holder.getView(R.id.tv_expert_xin_jia_bi);
        TextView tvXinJiaBiHeight = (TextView) holder.getView(R.id.tv_xin_jia_bi_height);
        TextView tvExpertExpertCallHours = (TextView) holder.getView(R.id.tv_expert_call_hours);
        TextView tvExpertExpertFreeAnswer = (TextView) holder.getView(R.id.tv_expert_free_answer);
        TextView tvTag1 = (TextView) holder.getView(R.id.tv_tag_1);
        TextView tvTag2 = (TextView) holder.getView(R.id.tv_tag_2);
        TextView tvTag3 = (TextView) holder.getView(R.id.tv_tag_3);
        TextView tvTag4 = (TextView) holder.getView(R.id.tv_tag_4);
        TextView btPrivateChat = (TextView) holder.getView(R.id.bt_private_chat);
        LinearLayout llTag = ((LinearLayout) holder.getView(R.id.ll_tag));
        LinearLayout llBottom = (LinearLayout) holder.getView(R.id.ll_bottom);
        LinearLayout llLiveVideo = ((LinearLayout) holder.getView(R.id.ll_live_video));
        ImageView ivLiveAni = ((ImageView) holder.getView(R.id.ic_live_ani));
        TextView tvSummary  = ((TextView) holder.getView(R.id.tv_summary));

        // 专家头像
        ImageLoadUtils.loadImageWithPlaceholders(ivPortrait, item.getFaceJpgUrl(), 0, R.mipmap.icon_pc_default, R.mipmap.icon_pc_default);
        // 专家姓名
        if (!TextUtils.isEmpty(item.getNickname())) {
            // TextUtils.isEmpty treats null and the empty string alike, so either case shows the
            // unknown string instead of a blank name.
            tvName.setText(item.getNickname());
        } else {
            tvName.setText(App.getInstance().getString(R.string.unknown));
        }

        // With a city, the location glyph and a 2dp right margin come before "city" plus two
        // spaces plus the age formatted by company_age. Without one, the glyph is cleared and its
        // margin set to 0 so the age sits flush. Both branches write the margin because the layout
        // params of a rebound view keep their last value.
        if(!TextUtils.isEmpty(item.getCity())) {
            String locaiton = item.getCity();
            ivlocation.setText(R.string.icon_font_location);
            ((RelativeLayout.LayoutParams) ivlocation.getLayoutParams()).rightMargin = DensityUtil.dp2px(mContext,2);
            tvLocationAge.setText(locaiton + "  " + App.getInstance().getString(R.string.company_age,item.getAge()));
        } else {
            ivlocation.setText("");
            ((RelativeLayout.LayoutParams) ivlocation.getLayoutParams()).rightMargin = DensityUtil.dp2px(mContext,0);
            tvLocationAge.setText(App.getInstance().getString(R.string.company_age,item.getAge()));
        }


        // Login status picks the status glyph, its colour and its text. 0 is offline and shows the
        // last login time or the logout string; 1 is online; 2 is in a call, with the calling
        // glyph; 3 is live, showing the live video block. Any other value leaves these views as
        // the last bind set them.
        switch (item.getLoginStatus()){
            case 0:
                llLiveVideo.setVisibility(View.GONE);
                ivStatus.setTextColor(App.getInstance().getColor(R.color.gray_offline));
                ivStatus.setText(R.string.icon_font_status);
                // An offline expert with no login time falls back to the generic logout text.
                if (!TextUtils.isEmpty(item.getLoginTime())) {
                    tvStatus.setText(item.getLoginTime());
                } else {
                    tvStatus.setText(App.getInstance().getString(R.string.user_state_logout));
                }
                break;
            case 1: // 该在线
                llLiveVideo.setVisibility(View.GONE);
                ivStatus.setTextColor(App.getInstance().getColor(R.color.green));
                ivStatus.setText(R.string.icon_font_status);
                tvStatus.setText(App.getInstance().getString(R.string.user_state_login));
                break;
            case 2: // 通话中
                llLiveVideo.setVisibility(View.GONE);
                ivStatus.setTextColor(App.getInstance().getColor(R.color.blue));
                ivStatus.setText(R.string.icon_font_status_calling);
                tvStatus.setText(App.getInstance().getString(R.string.user_state_call_ing));
                break;
            case 3: // 直播中
                llLiveVideo.setVisibility(View.VISIBLE);
                ivStatus.setTextColor(App.getInstance().getColor(R.color.green));
                ivStatus.setText(R.string.icon_font_status);
                tvStatus.setText(App.getInstance().getString(R.string.user_state_login));
                break;
        }
        // 统一字库
        ivStatus.setTypeface(iconTypeface);
        ivlocation.setTypeface(iconTypeface);

        // The animation list is reset and started on every bind, whether or not llLiveVideo is
        // visible. The cast holds only if ani_live inflates to an AnimationDrawable; otherwise it
        // throws ClassCastException.
        ivLiveAni.setImageResource(R.drawable.ani_live);
        AnimationDrawable ad = (AnimationDrawable)ivLiveAni.getDrawable();
        ad.start();

        // 时长
        tvExpertLongNum.setText(String.valueOf(item.getLongNum()));

        // 加单率
        String addOrder = item.getAddOrder().replace(mContext.getString(R.string.company_percentage),"");
        // The unit text from company_percentage is stripped before parsing, so a value of 40
        // followed by that unit parses as 40. Non-numeric text leaves 0, which hides the badge.
        double addOrderNum = 0;
        if(StringHelper.isNumeric(addOrder)) {
            addOrderNum = Double.parseDouble(addOrder);
        }
        // The thresholds are strict. For example, 46 shows the better badge, 40 the normal one,
        // and exactly 45 still only the normal one; 35 or less hides the badge.
        if(addOrderNum > 45) {
            tvAddOrderHeight.setText(R.string.expert_add_order_height_better);
            tvAddOrderHeight.setVisibility(View.VISIBLE);
        } else if(addOrderNum > 35) {
            tvAddOrderHeight.setText(R.string.expert_add_order_height);
            tvAddOrderHeight.setVisibility(View.VISIBLE);
        } else {
            tvAddOrderHeight.setVisibility(View.GONE);
        }
        // The displayed figure comes from the stripped string with 0 decimals, not from
        // addOrderNum, so it is formatted even when the badge logic fell back to 0.
        tvExpertAddOrder.setText(DataFormatUtil.formatDecimal(addOrder, 0));
        // The full service-count sentence and the count as text are both passed to
        // applyTextAppearance with ListenerTxStyle.
        tvExpertExpertServiceNum.setText(StringHelper.applyTextAppearance(mContext,mContext.getString(R.string.expert_service_num_count,item.getServiceNum()),String.valueOf(item.getServiceNum()),R.style.ListenerTxStyle));
        // The price string from company_element and the bare unit from company_element_only go to
        // applyTextAppearance with CurrentBalanceStyle.
        String price = mContext.getString(R.string.company_element,item.getAvgHouseMoney());
        String company = mContext.getString(R.string.company_element_only);
        // 均价
        tvExpertAvgHouseMoney.setText(StringHelper.applyTextAppearance(mContext, price, company, R.style.CurrentBalanceStyle));
        // 新加币
        String xinJiaBi = item.getXinjiaBi().replace(mContext.getString(R.string.company_percentage),"");
        // Same stripping and parsing as the add-order value, but as a float with lower strict
        // thresholds, reusing the add-order badge strings. For example, 3.0 shows the normal badge
        // and 3.6 the better one, while 2.5 or less hides it.
        float xinJiabiNum = 0;
        if(StringHelper.isNumeric(xinJiaBi)) {
            xinJiabiNum = Float.parseFloat(xinJiaBi);
        }
        if(xinJiabiNum > 3.5f) {
            tvXinJiaBiHeight.setText(R.string.expert_add_order_height_better);
            tvXinJiaBiHeight.setVisibility(View.VISIBLE);
        } else if(xinJiabiNum > 2.5f) {
            tvXinJiaBiHeight.setText(R.string.expert_add_order_height);
            tvXinJiaBiHeight.setVisibility(View.VISIBLE);
        } else {
            tvXinJiaBiHeight.setVisibility(View.GONE);
        }

        // Shown with one decimal from the stripped string.
        tvExpertExpertXinJiaBi.setText(DataFormatUtil.formatDecimal(xinJiaBi, 1));
        tvExpertExpertCallHours.setText(String.valueOf(item.getCallHours()));
        tvExpertExpertFreeAnswer.setText(StringHelper.applyTextAppearance(mContext,mContext.getString(R.string.expert_free_answer_count,item.getFreeAnswer()),String.valueOf(item.getFreeAnswer()),R.style.ListenerTxStyle));

        // All four tags start INVISIBLE, keeping their space, and only the slots the loop fills
        // are shown again. This clears tags left by an earlier item that had more specialties.
        tvTag1.setVisibility(View.INVISIBLE);
        tvTag2.setVisibility(View.INVISIBLE);
        tvTag3.setVisibility(View.INVISIBLE);
        tvTag4.setVisibility(View.INVISIBLE);
        // A non-empty specialty list shows the tag row and hides the summary, using the compact 5,
        // 3 and 4 dp top margins. The summary branch uses the same margins; only a row with
        // neither uses the larger 11, 12 and 10 dp.
        if(item.getSpecialties() != null && item.getSpecialties().size() > 0) {
            llTag.setVisibility(View.VISIBLE);
            tvSummary.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams)ivlocation.getLayoutParams()).topMargin = DensityUtil.dp2px(mContext,5);
            ((RelativeLayout.LayoutParams)tvExpertExpertFreeAnswer.getLayoutParams()).topMargin = DensityUtil.dp2px(mContext,3);
            ((RelativeLayout.LayoutParams)llBottom.getLayoutParams()).topMargin = DensityUtil.dp2px(mContext,4);

            // Index i fills tag slot i+1, and the loop breaks at index 4, so at most four tags are
            // shown. A null entry skips its slot and leaves that tag invisible rather than
            // shifting later entries forward.
            for (int i = 0 ; i < item.getSpecialties().size(); i++) {
                ExpertSpecialtyEntity entity = item.getSpecialties().get(i);
                if(entity == null) {
                    continue;
                }

                // A non-numeric num leaves the rate at 0, which gives the black style.
                double rate = 0;
                if(StringHelper.isNumeric(entity.getNum()) || StringHelper.isNumeric(entity.getNum())) {
                    rate = Double.parseDouble(entity.getNum());
                }

                // The rate picks the tag style: 100 or more is red, 50 up to below 100 is blue,
                // lower is black. For example, a rate of 75 draws a blue frame with blue text.
                if(i == 0) {
                    tvTag1.setVisibility(View.VISIBLE);
                    tvTag1.setText(entity.getName());
                    if(rate >= 100) {
                        tvTag1.setTextColor(mContext.getResources().getColor(R.color.red));
                        tvTag1.setBackgroundResource(R.drawable.bg_red_frame_r_2);
                    } else if(rate >= 50) {
                        tvTag1.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                        tvTag1.setBackgroundResource(R.drawable.bg_blue_frame_r_2);
                    } else {
                        tvTag1.setTextColor(mContext.getResources().getColor(R.color.text_black));
                        tvTag1.setBackgroundResource(R.drawable.bg_black_frame_r_2);
                    }
                } else if(i == 1) {
                    tvTag2.setVisibility(View.VISIBLE);
                    tvTag2.setText(entity.getName());
                    if(rate >= 100) {
                        tvTag2.setTextColor(mContext.getResources().getColor(R.color.red));
                        tvTag2.setBackgroundResource(R.drawable.bg_red_frame_r_2);
                    } else if(rate >= 50) {
                        tvTag2.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                        tvTag2.setBackgroundResource(R.drawable.bg_blue_frame_r_2);
                    } else {
                        tvTag2.setTextColor(mContext.getResources().getColor(R.color.text_black));
                        tvTag2.setBackgroundResource(R.drawable.bg_black_frame_r_2);
                    }
                } else if(i == 2) {
                    tvTag3.setVisibility(View.VISIBLE);
                    tvTag3.setText(entity.getName());
                    if(rate >= 100) {
                        tvTag3.setTextColor(mContext.getResources().getColor(R.color.red));
                        tvTag3.setBackgroundResource(R.drawable.bg_red_frame_r_2);
                    } else if(rate >= 50) {
                        tvTag3.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                        tvTag3.setBackgroundResource(R.drawable.bg_blue_frame_r_2);
                    } else {
                        tvTag3.setTextColor(mContext.getResources().getColor(R.color.text_black));
                        tvTag3.setBackgroundResource(R.drawable.bg_black_frame_r_2);
                    }
                } else if(i == 3) {
                    tvTag4.setVisibility(View.VISIBLE);
                    tvTag4.setText(entity.getName());
                    if(rate >= 100) {
                        tvTag4.setTextColor(mContext.getResources().getColor(R.color.red));
                        tvTag4.setBackgroundResource(R.drawable.bg_red_frame_r_2);
                    } else if(rate >= 50) {
                        tvTag4.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                        tvTag4.setBackgroundResource(R.drawable.bg_blue_frame_r_2);
                    } else {
                        tvTag4.setTextColor(mContext.getResources().getColor(R.color.text_black));
                        tvTag4.setBackgroundResource(R.drawable.bg_black_frame_r_2);
                    }
                } else  if(i == 4) {
                    break;
                }
            }
        } else {
            // With no tags but a summary, the summary is shown with the compact margins. llTag is
            // made INVISIBLE rather than GONE, so it keeps its space in the layout.
            if(!TextUtils.isEmpty(item.getSummary())) {
                tvSummary.setVisibility(View.VISIBLE);
                llTag.setVisibility(View.INVISIBLE);
                ((RelativeLayout.LayoutParams)ivlocation.getLayoutParams()).topMargin = DensityUtil.dp2px(mContext,5);
                ((RelativeLayout.LayoutParams)tvExpertExpertFreeAnswer.getLayoutParams()).topMargin = DensityUtil.dp2px(mContext,3);
                ((RelativeLayout.LayoutParams)llBottom.getLayoutParams()).topMargin = DensityUtil.dp2px(mContext,4);
                tvSummary.setText(item.getSummary());
            } else {
                // With neither tags nor summary, both are GONE and the location, free-answer and
                // bottom views get larger top margins to fill the gap.
                tvSummary.setVisibility(View.GONE);
                llTag.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams)ivlocation.getLayoutParams()).topMargin = DensityUtil.dp2px(mContext,11);
                ((RelativeLayout.LayoutParams)tvExpertExpertFreeAnswer.getLayoutParams()).topMargin = DensityUtil.dp2px(mContext,12);
                ((RelativeLayout.LayoutParams)llBottom.getLayoutParams()).topMargin = DensityUtil.dp2px(mContext,10);
            }

        }

        // The item rides in the button's tag so this adapter, the single listener, can tell which
        // expert was tapped. It is rewritten on every bind, so a rebound button points at the
        // current item.
        btPrivateChat.setTag(item);
        btPrivateChat.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The tag holds the entity set in conner. Login is checked before the null check, so a tap
        // while logged out always goes to the login redirect and returns.
        BaseExpertFriendEntity expertFriendEntity = (BaseExpertFriendEntity) view.getTag();
        int id = view.getId();
        if(id == R.id.bt_private_chat){ // 聊天
            if (!LoginSession.getInstance().isLoggedIn()){
                LoginFirstActivity.LoginRedirect.redirectToLogin();
                return;
            }

            if(expertFriendEntity == null) return;

            // The expert id becomes the conversation id and the nickname its title before
            // ConversationActivity is started with this ChatInfo.
            ChatInfo chatInfo = new ChatInfo();
            // 单聊
            chatInfo.setType(1);
            chatInfo.setId(expertFriendEntity.getExpertId());
            chatInfo.setChatName(expertFriendEntity.getNickname());
            ConversationActivity.onStartActivity(chatInfo);
        }
    }
}
