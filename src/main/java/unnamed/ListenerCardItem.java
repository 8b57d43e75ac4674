/*
 * Binds ExpertProfile items into list rows: avatar, name, location, age, a busy, resting, online
 * or offline status, call button, service stats, a styled per-minute price and up to four
 * specialty tags, with the summary or specialty text shown when no tag fits. The call button
 * carries its item as a tag and routes clicks back here, and onClick passes them to the
 * ListenerListFragment in callHelper, which holds one reusable VoiceCallDialog. callHelper must be
 * assigned from outside, and the tag width limit is computed on the first row with tags and then
 * cached.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseListAdapter;
import com.peltavan.android.full.user.publics.ui.view.FlowLayout;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.List;

public final class ListenerCardItem extends BaseListAdapter implements View.OnClickListener {

    /**
     * Assigned from outside; while null, call button clicks do nothing.
     */
    public ListenerListFragment callHelper;
    /**
     * 0 until the first row with tags computes it; after that the cached value is reused for every
     * row.
     */
    public int cachedTagMaxWidth;
    /**
     * Loaded once per adapter and applied to the location icon text on every bind.
     */
    public final Typeface typeface;

    public ListenerCardItem(FragmentActivity listenerlistfragment) {
        super(listenerlistfragment, null);
        this.typeface = FontLoader.load();
    }




    /**
     * Prefers the summary, then the specialty; if both are empty the view is not touched, so it
     * keeps the GONE that conner set before calling.
     */
    public static void bindSignature(TextView textView, ExpertProfile expert) {
        String summary = expert.getSummary();
        if (!TextUtils.isEmpty(summary)) {
            textView.setText(summary);
            textView.setVisibility(View.VISIBLE);
        } else {
            String specialty = expert.getSpecialty();
            if (!TextUtils.isEmpty(specialty)) {
                textView.setText(specialty);
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.listener_item;
    }

    @Override
    public void conner(ViewHolder viewHolder, Object item, int pos) {
        // Rows are recycled, so each view below is set on every path, including hiding views a
        // previous item made visible.
        ExpertProfile itemData = (ExpertProfile) item;
        ImageView avatarImage = (ImageView) viewHolder.getView(R.id.iv_portrait);
        TextView nameText = (TextView) viewHolder.getView(R.id.tv_name);
        ImageView levelBadge = (ImageView) viewHolder.getView(R.id.iv_level_badge);
        BadgeUtils.setLevelBadge(levelBadge, itemData.getLevel());
        TextView locationIcon = (TextView) viewHolder.getView(R.id.iv_location);
        TextView locationText = (TextView) viewHolder.getView(R.id.tv_location);
        TextView ageText = (TextView) viewHolder.getView(R.id.tv_age);
        ImageView statusIcon = (ImageView) viewHolder.getView(R.id.iv_status);
        TextView statusText = (TextView) viewHolder.getView(R.id.tv_status);
        TextView summaryText = (TextView) viewHolder.getView(R.id.tv_summary);
        TextView priceText = (TextView) viewHolder.getView(R.id.tv_price);
        TextView callButton = (TextView) viewHolder.getView(R.id.bt_call);
        TextView monthHoursText = (TextView) viewHolder.getView(R.id.tv_monthly_sales);
        TextView avgPerServiceText = (TextView) viewHolder.getView(R.id.tv_per_capita);
        TextView serviceCountText = (TextView) viewHolder.getView(R.id.tv_number_of_people_served);
        TextView allHoursText = (TextView) viewHolder.getView(R.id.tv_capita_minutes);
        FlowLayout tagsFlow = (FlowLayout) viewHolder.getView(R.id.fl_tag);



        String avatarUrl = itemData.getFaceJpgUrl();
        ImageLoadUtils.loadUserAvatar(avatarImage, avatarUrl);
        String nickName = itemData.getNickname();
        if (!TextUtils.isEmpty(nickName)) {
            nameText.setText(nickName);
        } else {
            StringResourceSetter.setText(App.instance, R.string.unknown, nameText);
        }
        // Province is shown in preference to city; the icon and text are hidden together when both
        // are empty.
        String cityName = itemData.getProvince();
        if (TextUtils.isEmpty(cityName)) {
            cityName = itemData.getCity();
        }
        if (!TextUtils.isEmpty(cityName)) {
            locationIcon.setVisibility(View.VISIBLE);
            locationText.setVisibility(View.VISIBLE);
            locationText.setText(cityName);
        } else {
            locationIcon.setVisibility(View.GONE);
            locationText.setVisibility(View.GONE);
        }
        int age = itemData.getAge();
        // Ages of 0 or less hide the age text.
        if (age > 0) {
            ageText.setVisibility(View.VISIBLE);
            ageText.setText(App.instance.getResources().getString(R.string.company_age, age));
        } else {
            ageText.setVisibility(View.GONE);
        }
        int loginStatus = itemData.getLoginstatus();
        boolean callable = false;
        // Status 2 marks the listener as busy: the button shows the in-call text on a blue
        // background, is disabled and made 65dp wide.
        if (loginStatus == 2) {
            statusIcon.setImageResource(R.mipmap.ic_status_call);
            StringResourceSetter.setText(App.instance, R.string.user_state_call_ing, statusText);
            StringResourceSetter.setText(App.instance, R.string.user_state_call_ing, callButton);
            callButton.setTextColor(mContext.getResources().getColor(R.color.text_white, mContext.getTheme()));
            callButton.setBackgroundResource(R.drawable.bg_blue_r_100);
            callButton.setEnabled(false);
            ViewGroup.LayoutParams buttonParams = callButton.getLayoutParams();
            if (buttonParams != null) {
                int targetWidth = ScreenUtil.dip2px(65f);
                // Layout params are only reassigned when the width differs, which avoids a
                // relayout on every bind.
                if (buttonParams.width != targetWidth) {
                    buttonParams.width = targetWidth;
                    callButton.setLayoutParams(buttonParams);
                }
            }
        } else {
            long remaining = itemData.getRestRemainingSeconds();
            // Without a positive remaining count, it is derived from restendtime in epoch seconds;
            // an end time 90 seconds ahead gives remaining 90 and the rest message, while a past
            // end time leaves it non-positive and falls through to the login status.
            if (remaining <= 0 && itemData.getRestendtime() > 0) {
                remaining = itemData.getRestendtime() - System.currentTimeMillis() / 1000;
            }
            // A listener at rest still counts as callable; the icon is chosen by the rest period's
            // name.
            if (remaining > 0) {
                int iconRes = AppRouter.getInstance().getRestStatusIcon(itemData.getResttimename());
                statusIcon.setImageResource(iconRes);
                String formattedTime = TimeFormatter.format(remaining);
                String status = mContext.getString(R.string.rest_time_tx_tip, itemData.getResttimename(), formattedTime);
                statusText.setText(status);
                callable = true;
            } else if (itemData.getLoginstatus() == 1) {
                statusIcon.setImageResource(R.mipmap.ic_status_ing);
                StringResourceSetter.setText(App.instance, R.string.user_state_login, statusText);
                callable = true;
            } else {
                statusIcon.setImageResource(R.mipmap.ic_status_offline);
                String s = itemData.getStatus();
                if (!TextUtils.isEmpty(s)) {
                    statusText.setText(s);
                } else {
                    StringResourceSetter.setText(App.instance, R.string.user_state_logout, statusText);
                }
            }
            // All non-busy states share an enabled call button with the call label, 62dp wide, so
            // offline listeners can be tapped too.
            StringResourceSetter.setText(App.instance, R.string.my_order_bt_call, callButton);
            callButton.setTextColor(mContext.getResources().getColor(R.color.text_black, mContext.getTheme()));
            callButton.setBackgroundResource(R.drawable.bt_main_submit_r_100);
            callButton.setEnabled(true);
            ViewGroup.LayoutParams buttonParams = callButton.getLayoutParams();
            if (buttonParams != null) {
                int targetWidth = ScreenUtil.dip2px(62f);
                if (buttonParams.width != targetWidth) {
                    buttonParams.width = targetWidth;
                    callButton.setLayoutParams(buttonParams);
                }
            }
        }
        int darkColor = mContext.getResources().getColor(R.color.text_gray_deep, mContext.getTheme());
        int lightColor = mContext.getResources().getColor(R.color.text_gray_light, mContext.getTheme());
        // Callable rows use the darker gray for location, status and icon; age stays light in both
        // cases.
        if (callable) {
            locationText.setTextColor(darkColor);
            ageText.setTextColor(lightColor);
            statusText.setTextColor(darkColor);
            locationIcon.setTextColor(darkColor);
        } else {
            locationText.setTextColor(lightColor);
            ageText.setTextColor(lightColor);
            statusText.setTextColor(lightColor);
            locationIcon.setTextColor(lightColor);
        }
        monthHoursText.setText(NumberParser.formatDecimal(0, String.valueOf(itemData.getMonthHours())));
        avgPerServiceText.setText(NumberParser.formatDecimal(2, String.valueOf(itemData.getAvgmin())));
        serviceCountText.setText(StringHelper.formatCount(itemData.getServiceNum()));
        allHoursText.setText(NumberParser.formatDecimal(0, String.valueOf(itemData.getAllHours())));
        String rateText = itemData.getRate();
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        int redColor = mContext.getResources().getColor(R.color.red, mContext.getTheme());
        int grayColor = mContext.getResources().getColor(R.color.text_gray_light, mContext.getTheme());
        // Each span covers from the start recorded before an append to the new length, so it
        // styles only that segment.
        int start = spanStr.length();
        spanStr.append("¥");
        // true makes the sizes dip: 10 for the symbol, 18 and bold for the rate, 12 in gray for
        // the per-minute suffix.
        spanStr.setSpan(new AbsoluteSizeSpan(10, true), start, spanStr.length(), 0);
        spanStr.setSpan(new ForegroundColorSpan(redColor), start, spanStr.length(), 0);
        start = spanStr.length();
        // A null rate adds nothing, leaving only the symbol and suffix.
        spanStr.append(rateText != null ? rateText : "");
        spanStr.setSpan(new AbsoluteSizeSpan(18, true), start, spanStr.length(), 0);
        spanStr.setSpan(new ForegroundColorSpan(redColor), start, spanStr.length(), 0);
        spanStr.setSpan(new StyleSpan(Typeface.BOLD), start, spanStr.length(), 0);
        start = spanStr.length();
        spanStr.append("/分钟");
        spanStr.setSpan(new AbsoluteSizeSpan(12, true), start, spanStr.length(), 0);
        spanStr.setSpan(new ForegroundColorSpan(grayColor), start, spanStr.length(), 0);
        priceText.setText(spanStr);
        // Tags and summary start hidden and are shown again only by the branch that fills them.
        tagsFlow.removeAllViews();
        tagsFlow.setVisibility(View.GONE);
        summaryText.setVisibility(View.GONE);
        List<NameNumberEntry> tagList = itemData.getSpecialtyList();
        if (tagList != null && !tagList.isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            int spacing = ScreenUtil.dip2px(4f);
            int maxTagWidth = cachedTagMaxWidth;
            if (maxTagWidth <= 0) {
                // For example a 1080px screen at density 3 gives 1080 − 645 = 435px, above the
                // 60dp floor of 180px, so 435 is cached.
                int screenWidth = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(215f);
                maxTagWidth = Math.max(ScreenUtil.dip2px(60f), screenWidth);
                cachedTagMaxWidth = maxTagWidth;
            }
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int used = 0;
            // At most the first four entries are considered; null entries are skipped without
            // counting against the width.
            int count = Math.min(tagList.size(), 4);
            for (int idx = 0; idx < count; idx++) {
                NameNumberEntry tagData = tagList.get(idx);
                if (tagData != null) {
                    double numValue = 0;
                    // A num that is neither digits-only nor numeric counts as 0.
                    if (StringHelper.isDigitsOnly(tagData.getNum()) || StringHelper.isNumeric(tagData.getNum())) {
                        numValue = NumberParser.parseDouble(tagData.getNum());
                    }
                    TextView tagView = (TextView) inflater.inflate(R.layout.listener_tag_item, tagsFlow, false);
                    tagView.setText(tagData.getName());
                    // Color tiers: num 120 is red, 75 is blue, 30 or an unparsable value is black.
                    if (numValue >= 100) {
                        tagView.setTextColor(mContext.getResources().getColor(R.color.red, mContext.getTheme()));
                        tagView.setBackgroundResource(R.drawable.bg_red_frame_r_2);
                    } else if (numValue >= 50) {
                        tagView.setTextColor(mContext.getResources().getColor(R.color.text_blue, mContext.getTheme()));
                        tagView.setBackgroundResource(R.drawable.bg_blue_frame_r_2);
                    } else {
                        tagView.setTextColor(mContext.getResources().getColor(R.color.text_black, mContext.getTheme()));
                        tagView.setBackgroundResource(R.drawable.bg_black_frame_r_2);
                    }
                    // UNSPECIFIED specs give the tag's natural width before it is added.
                    tagView.measure(spec, spec);
                    int tagWidth = tagView.getMeasuredWidth() + spacing;
                    used += tagWidth;
                    // Each tag adds its width plus 4dp to the running total; the first overflowing
                    // tag stops the loop, but the first tag is always added even if it alone
                    // exceeds the limit. With limit 435 and 12px spacing, two 200px tags use 424
                    // and fit, and a third 100px tag reaches 536 and stops.
                    if (used > maxTagWidth && tagsFlow.getChildCount() > 0) {
                        break;
                    }
                    tagsFlow.addView(tagView);
                }
            }
            // If every entry was null, no tag was added and the summary is shown instead.
            if (tagsFlow.getChildCount() > 0) {
                tagsFlow.setVisibility(View.VISIBLE);
            } else {
                bindSignature(summaryText, itemData);
            }
        } else {
            bindSignature(summaryText, itemData);
        }
        // The item is stored on the button so onClick can read it back.
        callButton.setTag(itemData);
        callButton.setOnClickListener(this);
        locationIcon.setTypeface(this.typeface);
    }

    @Override
    public void onClick(View view) {
        ExpertProfile expertData = (ExpertProfile) view.getTag();
        // Clicks without an item tag or from any view other than the call button are ignored.
        if (expertData == null || view.getId() != R.id.bt_call) {
            return;
        }
        ListenerListFragment callFragment = callHelper;
        if (callFragment == null) {
            return;
        }
        Activity activity = callFragment.activity;
        // No dialog is shown for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog is created once per fragment and reused for later clicks.
        if (callFragment.loadingDialog == null) {
            callFragment.loadingDialog = new VoiceCallDialog(activity);
        }
        VoiceCallDialog voiceCallDialog = callFragment.loadingDialog;
        if (voiceCallDialog != null) {
            // The dialog gets the level, is shown, then is filled with the listener's id,
            // nickname, avatar, rate, max rate and the isZhengshu flag.
            voiceCallDialog.setTabIndex(expertData.getLevel());
        }
        VoiceCallDialog voiceCallDialog2 = callFragment.loadingDialog;
        if (voiceCallDialog2 != null) {
            voiceCallDialog2.show();
        }
        VoiceCallDialog voiceCallDialog3 = callFragment.loadingDialog;
        if (voiceCallDialog3 != null) {
            voiceCallDialog3.prepareCall(expertData.getUserId(), expertData.getNickname(), expertData.getFaceJpgUrl(), expertData.getRate(), expertData.getMaxrate(), expertData.isZhengshu());
        }
    }
}
