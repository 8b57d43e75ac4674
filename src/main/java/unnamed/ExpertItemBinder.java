/*
 * Binds one expert entry into the expert_item row layout of a list adapter. A row shows the
 * avatar, name, level, location and age, and an online or rest status with a live animation. It
 * also shows order and rating figures with optional highlight badges, price text, and up to four
 * specialty tags or a summary instead. The icon typeface, shared builder, suffix, unit string and
 * padding are prepared once in the constructor and reused for every row. Rows are recycled, so
 * each bind first resets views (tags hidden, live block gone, animation stopped) and then fills
 * them from the current item. setRateBadge maps a value to a red, blue or hidden badge using two
 * thresholds.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseListAdapter;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.List;

public final class ExpertItemBinder extends BaseListAdapter {
    /**
     * Tag view ids in display order. The tag loop indexes this array with i, so the cap of 4
     * specialties must match its length.
     */
    public final int[] tagViewIds = {R.id.tv_tag_1, R.id.tv_tag_2, R.id.tv_tag_3, R.id.tv_tag_4};
    public final Typeface elementCurrency;
    /**
     * One builder instance is handed to every DensityUtil.join call, across all binds, instead of
     * a new builder per call.
     */
    public final StringBuilder stringBuilder;
    /**
     * Suffix text from company_percentage. It is stripped from the addOrder and xinJiaBi values
     * before the numeric checks and added back to the order figure for display.
     */
    public final String stringAfterProcess;
    public final String stringMobile;
    public final int padding;

    public ExpertItemBinder(FragmentActivity activity) {
        super(activity, null);
        elementCurrency = FontLoader.getIconTypeface();
        stringBuilder = new StringBuilder();
        // 5 dp converted to pixels, passed to the image loader for the avatar.
        padding = ScreenUtil.dip2px(5);
        stringAfterProcess = activity.getString(R.string.company_percentage);
        stringMobile = activity.getString(R.string.company_element_only);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.expert_item;
    }

    @Override
    public final void conner(ViewHolder viewHolder, Object object, int position) {
        ExpertInfo baseFriendEntity = (ExpertInfo) object;
        ImageView imageViewAvase = viewHolder.getView(R.id.iv_portrait);
        TextView textViewName = viewHolder.getView(R.id.tv_name);
        ImageView levelBadge = viewHolder.getView(R.id.iv_level_badge);
        TextView textViewLocation = viewHolder.getView(R.id.iv_location);
        TextView textViewAddress = viewHolder.getView(R.id.tv_location_age);
        ImageView imageViewStatus = viewHolder.getView(R.id.iv_status);
        TextView textViewStatus = viewHolder.getView(R.id.tv_status);
        TextView textViewGreat = viewHolder.getView(R.id.tv_expert_long_num);
        TextView textViewFine = viewHolder.getView(R.id.tv_expert_add_order);
        ImageView imageViewOrderBg = viewHolder.getView(R.id.tv_add_order_height);
        TextView textViewDisputes = viewHolder.getView(R.id.tv_expert_service_num);
        TextView textViewWrong = viewHolder.getView(R.id.tv_expert_avg_house_money);
        TextView textViewAvgPriceNum = viewHolder.getView(R.id.tv_expert_xin_jia_bi);
        ImageView imageViewAvgPriceNumBg = viewHolder.getView(R.id.tv_xin_jia_bi_height);
        TextView textViewRunCaseNum = viewHolder.getView(R.id.tv_expert_call_hours);
        TextView textViewRunCaseMoney = viewHolder.getView(R.id.tv_expert_free_answer);
        LinearLayout llLive = viewHolder.getView(R.id.ll_live_video);
        ImageView iconLiveAni = viewHolder.getView(R.id.ic_live_ani);
        TextView textViewFineTab = viewHolder.getView(R.id.tv_summary);
        ImageLoadUtils.loadImageWithPlaceholders(imageViewAvase, baseFriendEntity.getFaceJpgUrl(), padding, R.mipmap.icon_pc_default, R.mipmap.icon_pc_default);
        if (!TextUtils.isEmpty(baseFriendEntity.getNickname())) {
            textViewName.setText(baseFriendEntity.getNickname());
        } else {
            StringResourceSetter.setText(App.appContext, R.string.unknown, textViewName);
        }
        BadgeUtils.setLevelBadge(levelBadge, baseFriendEntity.getLevel());
        // With a city, the location icon glyph is shown and the text reads the city, two spaces,
        // then the age string. Without a city the icon text is cleared and only the age is shown.
        if (!TextUtils.isEmpty(baseFriendEntity.getCity())){
            String cityText = DensityUtil.join(stringBuilder, "", baseFriendEntity.getCity());
            textViewLocation.setText(R.string.icon_font_location);
            textViewAddress.setText(DensityUtil.join(stringBuilder, cityText, "  ", App.appContext.getResources().getString(R.string.company_age,baseFriendEntity.getAge())));
        }else {
            textViewLocation.setText("");
            textViewAddress.setText(App.appContext.getResources().getString(R.string.company_age,baseFriendEntity.getAge()));
        }

        // A recycled row may still be animating from an earlier item, so the animation is stopped
        // and the live block hidden. Only the status 3 branch below shows the block again.
        Drawable drawable = iconLiveAni.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable)drawable).stop();
        }
        llLive.setVisibility(View.GONE);

        // Status 2 takes priority over everything else. Otherwise a positive rest time beats
        // statuses 3 and 1, and any other status is shown as offline.
        if (baseFriendEntity.getOnlineStatus() == 2) {
            imageViewStatus.setImageResource(R.mipmap.ic_status_call);
            StringResourceSetter.setText(App.appContext, R.string.user_state_call_ing, textViewStatus);
        } else {
            // When no positive remaining seconds are given but a rest end time is, the remaining
            // time is computed against the current epoch seconds. For example, end 1000 and now
            // 940 give 60 seconds left. An end time already passed gives a value of 0 or less,
            // which falls through to the status checks.
            long remaining = baseFriendEntity.getRestRemainingSeconds();
            if (remaining <= 0 && baseFriendEntity.getRestEndTime() > 0) {
                long now = System.currentTimeMillis() / 1000L;
                remaining = baseFriendEntity.getRestEndTime() - now;
            }
            if (remaining > 0) {
                imageViewStatus.setImageResource(AppRouter.getInstance().getRestStatusIcon(baseFriendEntity.getRestName()));
                textViewStatus.setText(mContext.getString(R.string.rest_time_tx_tip, baseFriendEntity.getRestName(), TimeFormatter.formatDuration(remaining)));
            } else if (baseFriendEntity.getOnlineStatus() == 3) {
                llLive.setVisibility(View.VISIBLE);
                imageViewStatus.setImageResource(R.mipmap.ic_status_ing);
                StringResourceSetter.setText(App.appContext, R.string.user_state_login, textViewStatus);
            } else if (baseFriendEntity.getOnlineStatus() == 1) {
                imageViewStatus.setImageResource(R.mipmap.ic_status_ing);
                StringResourceSetter.setText(App.appContext, R.string.user_state_login, textViewStatus);
            } else {
                imageViewStatus.setImageResource(R.mipmap.ic_status_offline);
                if (!TextUtils.isEmpty(baseFriendEntity.getLoginTime())) {
                    textViewStatus.setText(baseFriendEntity.getLoginTime());
                } else {
                    StringResourceSetter.setText(App.appContext, R.string.user_state_logout, textViewStatus);
                }
            }
        }
        // The icon typeface is applied on every bind, so the location text renders as an icon
        // glyph.
        textViewLocation.setTypeface(elementCurrency);

        if (llLive.getVisibility()==View.VISIBLE){
            Drawable aniDrawable = iconLiveAni.getDrawable();
            if (!(aniDrawable instanceof AnimationDrawable) || !((AnimationDrawable) aniDrawable).isRunning()){
                // Setting the resource makes the drawable the ani_live AnimationDrawable before it
                // is cast and started.
                iconLiveAni.setImageResource(R.drawable.ani_live);
                AnimationDrawable color = (AnimationDrawable) iconLiveAni.getDrawable();
                color.start();
            }
        }

        textViewGreat.setText(String.valueOf(baseFriendEntity.getLongNum()));

        String showPercentageFine = baseFriendEntity.getAddOrder();
        // The suffix is removed before the numeric check. ort stays 0, and the badge hides, unless
        // the stripped text passes isNumeric. For example, "50" plus the suffix strips to 50.0,
        // which is above 45 and shows red; 40 shows blue; 30 hides the badge.
        boolean checkPercentage = StringHelper.isNumeric(TextUtils.isEmpty(showPercentageFine) ? showPercentageFine : showPercentageFine.replace(stringAfterProcess,""));
        double ort = 0d;
        if (checkPercentage){
            ort = DensityUtil.parseDouble(TextUtils.isEmpty(showPercentageFine) ? showPercentageFine : showPercentageFine.replace(stringAfterProcess,""));
        }
        setRateBadge(imageViewOrderBg,ort,45,35);
        // The shown text is the stripped value formatted with 0 decimals, plus the suffix. The
        // suffix is also passed separately to createSizedText.
        textViewFine.setText(SpanHighlighter.createSizedText(DensityUtil.formatDecimal(0, TextUtils.isEmpty(showPercentageFine) ? showPercentageFine : showPercentageFine.replace(stringAfterProcess, "")) + stringAfterProcess,stringAfterProcess));
        textViewDisputes.setText(StringHelper.applyTextAppearance(mContext, mContext.getString(R.string.expert_service_num_count, baseFriendEntity.getServiceNum()),
                String.valueOf(baseFriendEntity.getServiceNum()), R.style.ListenerTxStyle));

        // stringMobile is the part of the formatted price text that gets restyled with
        // CurrentBalanceStyle.
        String originalText = this.mContext.getString(R.string.company_element, baseFriendEntity.getBasePrice());
        textViewWrong.setText(StringHelper.applyTextAppearance(mContext,
                originalText,
                stringMobile,
                R.style.CurrentBalanceStyle));


        String showPercentageXinJiaBi = baseFriendEntity.getXinJiaBi();

        boolean checkPercentageXinJiaBi = StringHelper.isNumeric(TextUtils.isEmpty(showPercentageXinJiaBi) ? showPercentageXinJiaBi : showPercentageXinJiaBi.replace(stringAfterProcess,""));
        double ortAvgPri = 0d;
        if (checkPercentageXinJiaBi){
            ortAvgPri = DensityUtil.parseDouble(TextUtils.isEmpty(showPercentageXinJiaBi) ? showPercentageXinJiaBi : showPercentageXinJiaBi.replace(stringAfterProcess,""));
        }
        // Works like the order badge but with thresholds 3.5 and 2.5. For example, 4.0 shows red,
        // 3.0 shows blue, and 2.5 or less hides the badge.
        setRateBadge(imageViewAvgPriceNumBg,ortAvgPri,3.5,2.5);

        // Formatted with one decimal. Unlike the order figure, no suffix is added back.
        textViewAvgPriceNum.setText(DensityUtil.formatDecimal(1, TextUtils.isEmpty(showPercentageXinJiaBi) ? showPercentageXinJiaBi : showPercentageXinJiaBi.replace(stringAfterProcess, "")));
        textViewRunCaseNum.setText(String.valueOf(baseFriendEntity.getCallHours()));
        textViewRunCaseMoney.setText(StringHelper.applyTextAppearance(mContext, mContext.getString(R.string.expert_free_answer_count, baseFriendEntity.getFreeAnswer()),
                String.valueOf(baseFriendEntity.getFreeAnswer()), R.style.ListenerTxStyle));
        // All four tags are hidden first, so a recycled row never keeps tags from an earlier item.
        for (int id : tagViewIds) {
            TextView textViewFlag = viewHolder.getView(id);
            textViewFlag.setVisibility(View.GONE);
        }
        List<NameNumberEntry> fineTabs = baseFriendEntity.getSpecialtyList();
        if (fineTabs != null && !fineTabs.isEmpty()) {
            textViewFineTab.setVisibility(View.GONE);
            // At most four entries are used. A null entry skips its slot and leaves that view
            // hidden, while later entries still use their own index.
            int size = Math.min(fineTabs.size(), 4);
            for (int i = 0; i < size; i++) {
                NameNumberEntry entry = fineTabs.get(i);
                if (entry == null) {
                    continue;
                }
                double dt = 0d;
                // The tag's number sets its colour: 100 or more is red, 50 up to 100 is blue, and
                // anything else, including a non-numeric value, is black. For example, "75" gives
                // blue.
                if (StringHelper.isDigitsOnly(entry.getNum()) || StringHelper.isNumeric(entry.getNum())){
                    dt = DensityUtil.parseDouble(entry.getNum());
                }
                TextView textViewFlag = viewHolder.getView(tagViewIds[i]);
                textViewFlag.setVisibility(View.VISIBLE);
                textViewFlag.setText(entry.getName());
                if (dt >= 100){
                    textViewFlag.setTextColor(mContext.getResources().getColor(R.color.red, mContext.getTheme()));
                    textViewFlag.setBackgroundResource(R.drawable.bg_red_frame_r_2);
                }else if (dt >=50){
                    textViewFlag.setTextColor(mContext.getResources().getColor(R.color.text_blue, mContext.getTheme()));
                    textViewFlag.setBackgroundResource(R.drawable.bg_blue_frame_r_2);
                }else {
                    textViewFlag.setTextColor(mContext.getResources().getColor(R.color.text_black, mContext.getTheme()));
                    textViewFlag.setBackgroundResource(R.drawable.bg_black_frame_r_2);
                }
            }
        } else if (!TextUtils.isEmpty(baseFriendEntity.getSummary())){
            textViewFineTab.setVisibility(View.VISIBLE);
            textViewFineTab.setText(baseFriendEntity.getSummary());
        }else {
            textViewFineTab.setVisibility(View.GONE);
        }

    }

    /**
     * Both comparisons are strict, so a rate equal to a threshold falls into the lower band. With
     * thresholds 45 and 35, a rate of 45 gives blue and a rate of 35 hides the badge.
     */
    public static void setRateBadge(ImageView badgeView, double rate, double highThreshold, double midThreshold) {
        if (rate > highThreshold) {
            badgeView.setImageResource(R.mipmap.bg_red_2);
            badgeView.setVisibility(View.VISIBLE);
        } else if (rate > midThreshold) {
            badgeView.setImageResource(R.mipmap.bg_blue_2);
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }
}
