/*
 * Binds expert search results to a list whose rows use one of two layouts, registered for item
 * types 2 and 3, and `convert` picks its branch from each item's searchUserType. Type 3 rows show
 * a styled per-minute price, four stats and a row of tags sized to fit a cached width. Type 2 rows
 * show rate badges, four fixed tag slots and an optional live animation. Both branches derive a
 * status from onlineStatus, restRemainingSeconds and restEndTime, and rest outranks idle or
 * offline. The adapter listens to its own call button: each bind stores the item as the button's
 * tag, and `onClick` reads it back, checks login, then opens a detail dialog.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.util.DataFormatUtil;
import com.peltavan.android.full.user.consultation.ui.activity.SearchExpertListActivity;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.ui.view.FlowLayout;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class ExpertListAdapter extends BaseMultiItemQuickAdapter<ExpertInfo, BaseViewHolder> implements View.OnClickListener {
    /**
     * Host whose listenerListActivity `onClick` casts to SearchExpertListActivity; while this is
     * null, a call click by a logged-in user does nothing.
     */
    public ExpertListHost mListener;
    /**
     * Pixel budget for the type 3 tag row. Zero or less means not yet computed: the first type 3
     * bind that has tags fills it from the screen width, and later rows reuse it. A positive value
     * set before binding is used as is.
     */
    public int maxTagsWidth;
    /**
     * Icon font applied to the location icon views, so the icon glyph text they hold renders as an
     * icon.
     */
    public final Typeface typeface;
    public final StringBuilder stringBuilder;

    /**
     * The given list becomes the adapter's data. Layouts are registered only for types 2 and 3,
     * and `convert` has branches only for those values.
     */
    public ExpertListAdapter(ArrayList arrayList) {
        super(arrayList);
        // Loaded once per adapter instead of on every bind.
        typeface = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, App.instance.getAssets());
        stringBuilder = new StringBuilder();
        addItemType(2, R.layout.expert_item);
        addItemType(3, R.layout.listener_item);
    }

    /**
     * Shows the summary, or the specialty text when the summary is empty. When both are empty, the
     * view's text and visibility are left as they were, so callers hide it first; `convert` sets
     * it to GONE before calling.
     */
    public static void bindSummaryOrSpecialty(TextView textView, ExpertInfo expertInfo) {
        if (!TextUtils.isEmpty(expertInfo.getSummary())) {
            textView.setText(expertInfo.getSummary());
            textView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(expertInfo.getSpecialty())) {
            textView.setText(expertInfo.getSpecialty());
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, ExpertInfo expertInfo) {
        // 日志内容只做判空，不输出
        String message = "convert:" + expertInfo.getSearchUserType();
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty(message);
        // Branch on searchUserType: 3 fills the listener layout, 2 fills the expert layout, and
        // any other value binds nothing.
        int viewType = expertInfo.getSearchUserType();
        if (viewType == 3) {
            ImageView imageView = baseViewHolder.getView(R.id.iv_portrait);

            TextView textView = baseViewHolder.getView(R.id.tv_name);
            ImageView levelIconTextView = baseViewHolder.getView(R.id.iv_level_badge);
            TextView locationIconTextView = baseViewHolder.getView(R.id.iv_location);
            TextView locationTextView = baseViewHolder.getView(R.id.tv_location);
            TextView ageTextView = baseViewHolder.getView(R.id.tv_age);
            View statusImageView = baseViewHolder.getView(R.id.iv_status);
            TextView statusTextView = baseViewHolder.getView(R.id.tv_status);

            TextView summaryTextView = baseViewHolder.getView(R.id.tv_summary);
            TextView addOrderTextView = baseViewHolder.getView(R.id.tv_price);
            TextView callTextView = baseViewHolder.getView(R.id.bt_call);

            TextView monthHours = baseViewHolder.getView(R.id.tv_monthly_sales);
            TextView allHours = baseViewHolder.getView(R.id.tv_per_capita);
            TextView serviceNum = baseViewHolder.getView(R.id.tv_number_of_people_served);
            TextView avgMin = baseViewHolder.getView(R.id.tv_capita_minutes);

            FlowLayout flowLayout = baseViewHolder.getView(R.id.fl_tag);

            //头像
            ImageLoadUtils.loadUserAvatar(imageView, expertInfo.getFaceJpgUrl());
            //昵称
            if (!TextUtils.isEmpty(expertInfo.getNickname())) {
                textView.setText(expertInfo.getNickname());
            } else {
                textView.setText(R.string.unknown);
            }
            //地址
            String cityName = expertInfo.getProvince();
            if (TextUtils.isEmpty(cityName)) {
                cityName = expertInfo.getCity();
            }
            if (!TextUtils.isEmpty(cityName)) {
                locationIconTextView.setVisibility(View.VISIBLE);
                locationTextView.setVisibility(View.VISIBLE);
                locationTextView.setText(cityName);
            } else {
                locationIconTextView.setVisibility(View.GONE);
                locationTextView.setVisibility(View.GONE);
            }

            //年龄
            if (expertInfo.getAge() > 0) {
                ageTextView.setVisibility(View.VISIBLE);
                ageTextView.setText(App.instance.getResources().getString(R.string.company_age, expertInfo.getAge()));
            } else {
                ageTextView.setVisibility(View.GONE);
            }
            //等级
            ImageView levelIcon = levelIconTextView;
            BadgeUtils.setLevelBadge(levelIcon, expertInfo.getLevel());

            //在线状态 0 离线 1 空闲中 2 接听中 3 直播中
            boolean isOnline = false;
            // Status 2 means the expert is in a call: the button shows the same in-call text,
            // turns white on blue, is disabled and is widened to 65dp.
            if (expertInfo.getOnlineStatus() == 2) {
                statusImageView.setBackgroundResource(R.mipmap.ic_status_call);
                statusTextView.setText(R.string.user_state_call_ing);

                callTextView.setText(App.instance.getResources().getString(R.string.user_state_call_ing));
                callTextView.setTextColor(getContext().getResources().getColor(R.color.text_white, getContext().getTheme()));
                callTextView.setBackgroundResource(R.drawable.bg_blue_r_100);
                callTextView.setEnabled(false);
                // Rows are recycled, so both branches reset the button's text, color, background,
                // enabled state and width. Otherwise a row last bound to a busy expert would keep
                // a disabled button.
                ViewGroup.LayoutParams layoutParams = callTextView.getLayoutParams();
                if (layoutParams != null) {
                    int dp = ScreenUtil.dip2px(65);
                    // The width is written back only when it differs, which avoids a layout pass
                    // on rows that already have it.
                    if (layoutParams.width != dp) {
                        layoutParams.width = dp;
                        callTextView.setLayoutParams(layoutParams);
                    }
                }
            } else {
                long remainingTime = expertInfo.getRestRemainingSeconds();

                // 剩余秒数不大于0且有restEndTime时，改用restEndTime计算
                long currentTimestamp = System.currentTimeMillis() / 1000;
                if (remainingTime <= 0 && expertInfo.getRestEndTime() > 0) {
                    remainingTime = expertInfo.getRestEndTime() - currentTimestamp;
                }

                // A rest period wins over status 1 or 0 and still counts as online for the colors.
                // The icon is looked up by the rest name.
                if (remainingTime > 0) {
                    AppRouter appRouter = AppRouter.getInstance();
                    String restName = expertInfo.getRestName();
                    int resId = appRouter.getRestStatusIcon(restName);
                    statusImageView.setBackgroundResource(resId);

                    String restTitleName = expertInfo.getRestName();
                    String timeFormatTx = TimeFormatter.formatDuration(remainingTime);
                    statusTextView.setText(getContext().getString(R.string.rest_time_tx_tip, restTitleName, timeFormatTx));
                    isOnline = true;
                } else {
                    // In this branch only status 1 counts as idle. Every other value, 3 included,
                    // gets the offline icon, with the last login text when present or the
                    // logged-out string otherwise.
                    if (expertInfo.getOnlineStatus() == 1) {
                        statusImageView.setBackgroundResource(R.mipmap.ic_status_ing);
                        statusTextView.setText(R.string.user_state_login);
                        isOnline = true;
                    } else {
                        statusImageView.setBackgroundResource(R.mipmap.ic_status_offline);
                        if (!TextUtils.isEmpty(expertInfo.getLoginTime())) {
                            statusTextView.setText(expertInfo.getLoginTime());
                        } else {
                            statusTextView.setText(R.string.user_state_logout);
                        }
                    }
                }

                // Every status other than 2 gets an enabled call button 62dp wide, whether the
                // expert is resting, idle or offline.
                callTextView.setText(App.instance.getResources().getString(R.string.my_order_bt_call));
                callTextView.setTextColor(getContext().getResources().getColor(R.color.bt_tv_color, getContext().getTheme()));
                callTextView.setBackgroundResource(R.drawable.bt_main_submit_r_100);
                callTextView.setEnabled(true);
                ViewGroup.LayoutParams layoutParams = callTextView.getLayoutParams();
                if (layoutParams != null) {
                    int dp = ScreenUtil.dip2px(62);
                    if (layoutParams.width != dp) {
                        layoutParams.width = dp;
                        callTextView.setLayoutParams(layoutParams);
                    }
                }
            }

            int textDeep = getContext().getResources().getColor(R.color.text_gray_deep, getContext().getTheme());
            int textLight = getContext().getResources().getColor(R.color.text_gray_light, getContext().getTheme());
            // The age text stays light gray in both cases; only location, status and icon turn
            // deep when online.
            if (isOnline) {
                locationTextView.setTextColor(textDeep);
                ageTextView.setTextColor(textLight);
                statusTextView.setTextColor(textDeep);
                locationIconTextView.setTextColor(textDeep);
            } else {
                locationTextView.setTextColor(textLight);
                ageTextView.setTextColor(textLight);
                statusTextView.setTextColor(textLight);
                locationIconTextView.setTextColor(textLight);
            }

            // Numbers are turned into strings and passed to DataFormatUtil. Month hours and
            // average minutes use 0 as the last argument, and all hours uses 2.
            String expertMonthHours = DataFormatUtil.formatDecimal(String.valueOf(expertInfo.getMonthHours()), 0);

            monthHours.setText(expertMonthHours);
            String expertAllHours = DataFormatUtil.formatDecimal(String.valueOf(expertInfo.getAllHours()), 2);
            allHours.setText(expertAllHours);

            String personServiced = StringHelper.formatCount(expertInfo.getServiceNum());
            serviceNum.setText(personServiced);

            String expertAvgMin = DataFormatUtil.formatDecimal(String.valueOf(expertInfo.getAvgMin()), 0);
            avgMin.setText(expertAvgMin);


            // The price is built from three spans: the currency sign in red at 10dp, the amount in
            // red, bold, at 18dp, and the unit in gray at 12dp. The true flag makes the sizes dip
            // units. Example: addOrder "3" gives "¥3/分钟". A null addOrder leaves only "¥/分钟".
            String addOrder = expertInfo.getAddOrder();

            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            int priceColor = getContext().getResources().getColor(R.color.red, getContext().getTheme());
            int grayColor = getContext().getResources().getColor(R.color.text_gray_light, getContext().getTheme());

            // Each start is read before its append, so each span covers only the piece just added.
            int start = spannableString.length();
            spannableString.append("¥");
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), start, spannableString.length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(priceColor), start, spannableString.length(), 0);
            start = spannableString.length();
            spannableString.append(addOrder == null ? "" : addOrder);
            spannableString.setSpan(new AbsoluteSizeSpan(18, true), start, spannableString.length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(priceColor), start, spannableString.length(), 0);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, spannableString.length(), 0);

            start = spannableString.length();
            spannableString.append("/分钟");
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), start, spannableString.length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(grayColor), start, spannableString.length(), 0);

            addOrderTextView.setText(spannableString);

            // The recycled flow layout is emptied, and both it and the summary are hidden. Each is
            // shown again only if tags fit or a text fallback applies.
            flowLayout.removeAllViews();
            flowLayout.setVisibility(View.GONE);
            summaryTextView.setVisibility(View.GONE);
            List<NameNumberEntry> specialtyList = expertInfo.getSpecialtyList();
            if (specialtyList != null && !specialtyList.isEmpty()) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                int marginHorizontal = ScreenUtil.dip2px(4);
                int maxWidth = maxTagsWidth;
                // Computed only once and cached: screen width minus 215dp, but at least 60dp.
                // Example at density 3 on a 1080px screen: 1080 - 645 = 435px, which beats the
                // 180px floor, so 435 is stored.
                if (maxWidth <= 0) {
                    int wrapWidth = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dip2px(215);
                    maxWidth = Math.max(ScreenUtil.dip2px(60), wrapWidth);
                    maxTagsWidth = maxWidth;
                }

                // An UNSPECIFIED spec lets each tag measure its natural width without a parent
                // limit.
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                int accumulatedWidth = 0;
                // At most the first four entries are tried; null entries still use up one of the
                // four.
                int loopCount = Math.min(specialtyList.size(), 4);
                for (int i = 0; i < loopCount; i++) {
                    NameNumberEntry specialty = specialtyList.get(i);
                    if (specialty == null) {
                        continue;
                    }

                    // The count decides the tag color: 100 or more is red, 50 or more is blue, and
                    // anything else is black. A count that is not numeric counts as 0.
                    double num;
                    if (StringHelper.isDigitsOnly(specialty.getNum()) || StringHelper.isNumeric(specialty.getNum())) {
                        num = Double.parseDouble(specialty.getNum());
                    } else {
                        num = 0d;
                    }
                    // Not attached yet (false), so a tag is added only after it is known to fit.
                    View childView = inflater.inflate(R.layout.listener_tag_item, flowLayout, false);
                    TextView tagTextView = (TextView) childView;
                    tagTextView.setText(specialty.getName());
                    if (num >= 100) {
                        tagTextView.setTextColor(getContext().getResources().getColor(R.color.red, getContext().getTheme()));
                        tagTextView.setBackgroundResource(R.drawable.bg_red_frame_r_2);
                    } else if (num >= 50) {
                        tagTextView.setTextColor(getContext().getResources().getColor(R.color.text_blue, getContext().getTheme()));
                        tagTextView.setBackgroundResource(R.drawable.bg_blue_frame_r_2);
                    } else {
                        tagTextView.setTextColor(getContext().getResources().getColor(R.color.text_black, getContext().getTheme()));
                        tagTextView.setBackgroundResource(R.drawable.bg_black_frame_r_2);
                    }

                    childView.measure(spec, spec);
                    // Each tag costs its measured width plus 4dp. Example with a 435px budget and
                    // tags of 120px + 12px: 132, 264 and 396 fit, and the fourth would reach 528,
                    // so the loop stops.
                    int childWidth = childView.getMeasuredWidth() + marginHorizontal;
                    // The first tag is always added even if it alone exceeds the budget. After
                    // that, the first tag that does not fit ends the loop, and later, shorter tags
                    // are not tried.
                    if (accumulatedWidth + childWidth > maxWidth) {
                        if (flowLayout.getChildCount() > 0) {
                            break;
                        }
                        // 至少保留第一个标签
                    }

                    flowLayout.addView(childView);
                    accumulatedWidth += childWidth;
                }

                // When no tag was added, for example because every tried entry was null, the
                // summary or specialty text is shown instead.
                if (flowLayout.getChildCount() > 0) {
                    flowLayout.setVisibility(View.VISIBLE);
                } else {
                    bindSummaryOrSpecialty(summaryTextView, expertInfo);
                }
            } else {
                bindSummaryOrSpecialty(summaryTextView, expertInfo);
            }

            // The item rides on the button as its tag, and `onClick` reads it back; the adapter
            // handles the click itself.
            callTextView.setTag(expertInfo);
            callTextView.setOnClickListener(this);

            locationIconTextView.setTypeface(typeface);
        } else if (viewType == 2) {
            ImageView imageView = baseViewHolder.getView(R.id.iv_portrait);

            TextView textView = baseViewHolder.getView(R.id.tv_name);
            ImageView levelIconTextView = baseViewHolder.getView(R.id.iv_level_badge);
            BadgeUtils.setLevelBadge(levelIconTextView, expertInfo.getLevel());
            TextView locationIconTextView = baseViewHolder.getView(R.id.iv_location);
            TextView locationTextView = baseViewHolder.getView(R.id.tv_location_age);
            View statusImageView = baseViewHolder.getView(R.id.iv_status);
            TextView statusTextView = baseViewHolder.getView(R.id.tv_status);
            TextView longNumTextView = baseViewHolder.getView(R.id.tv_expert_long_num);
            TextView addOrderTextView = baseViewHolder.getView(R.id.tv_expert_add_order);
            View addOrderHeightTextView = baseViewHolder.getView(R.id.tv_add_order_height);
            TextView serviceNumTextView = baseViewHolder.getView(R.id.tv_expert_service_num);
            TextView avgHouseMoneyTextView = baseViewHolder.getView(R.id.tv_expert_avg_house_money);
            TextView xinJiaBiTextView = baseViewHolder.getView(R.id.tv_expert_xin_jia_bi);
            View xinJiaBiHeightTextView = baseViewHolder.getView(R.id.tv_xin_jia_bi_height);
            TextView callHoursTextView = baseViewHolder.getView(R.id.tv_expert_call_hours);
            TextView freeAnswerTextView = baseViewHolder.getView(R.id.tv_expert_free_answer);
            TextView tagTextView1 = baseViewHolder.getView(R.id.tv_tag_1);
            TextView tagTextView2 = baseViewHolder.getView(R.id.tv_tag_2);
            TextView tagTextView3 = baseViewHolder.getView(R.id.tv_tag_3);
            TextView tagTextView4 = baseViewHolder.getView(R.id.tv_tag_4);

            LinearLayout liveVideoLinearLayout = baseViewHolder.getView(R.id.ll_live_video);
            ImageView liveAniImageView = baseViewHolder.getView(R.id.ic_live_ani);
            TextView summaryTextView = baseViewHolder.getView(R.id.tv_summary);


            //头像
            ImageLoadUtils.loadImageWithPlaceholders(imageView, expertInfo.getFaceJpgUrl(), DensityUtil.dpToPx(getContext(), 5), R.mipmap.icon_pc_default, R.mipmap.icon_pc_default);
            //昵称
            if (!TextUtils.isEmpty(expertInfo.getNickname())) {
                textView.setText(expertInfo.getNickname());
            } else {
                textView.setText(R.string.unknown);
            }
            //地址、年龄
            String formattedString;
            // City and age are joined with two spaces, and the location glyph is shown only when a
            // city exists. Unlike type 3, the age text is always present here, even when it is 0.
            if (!TextUtils.isEmpty(expertInfo.getCity())) {
                // 将 城市 和 年龄 拼接起来
                formattedString = expertInfo.getCity() + "  " + App.instance.getResources().getString(R.string.company_age, expertInfo.getAge());
                locationIconTextView.setText(R.string.icon_font_location);
            } else {
                formattedString = App.instance.getResources().getString(R.string.company_age, expertInfo.getAge());
                locationIconTextView.setText("");
            }
            locationTextView.setText(formattedString);


            // Stops any animation left over from a recycled row and hides the live container; the
            // status logic below shows it again only for status 3.
            Drawable drawable = liveAniImageView.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.stop();
            }
            liveVideoLinearLayout.setVisibility(View.GONE);
            //在线状态 0 离线 1 空闲中 2 接听中 3 直播中
            if (expertInfo.getOnlineStatus() == 2) {
                statusImageView.setBackgroundResource(R.mipmap.ic_status_call);
                statusTextView.setText(R.string.user_state_call_ing);
            } else {
                // 当status!=2（接听中）时，检查专家休息状态
                long remainingTime = expertInfo.getRestRemainingSeconds();
                long currentTimestamp = System.currentTimeMillis() / 1000;

                // 如果restRemainingTime<=0且restEndTime>0，则使用endTime计算
                if (remainingTime <= 0 && expertInfo.getRestEndTime() > 0) {
                    remainingTime = expertInfo.getRestEndTime() - currentTimestamp;
                }

                if (remainingTime > 0) {
                    // remainingTime > 0，说明处于休息状态
                    AppRouter appRouter = AppRouter.getInstance();
                    String restName = expertInfo.getRestName();
                    int resId = appRouter.getRestStatusIcon(restName);
                    statusImageView.setBackgroundResource(resId);
                    statusTextView.setText(getContext().getString(R.string.rest_time_tx_tip, expertInfo.getRestName(), TimeFormatter.formatDuration(remainingTime)));
                } else {
                    if (expertInfo.getOnlineStatus() == 3) {
                        liveVideoLinearLayout.setVisibility(View.VISIBLE);
                        statusImageView.setBackgroundResource(R.mipmap.ic_status_ing);
                        statusTextView.setText(R.string.user_state_login);
                    } else if (expertInfo.getOnlineStatus() == 1) {
                        statusImageView.setBackgroundResource(R.mipmap.ic_status_ing);
                        statusTextView.setText(R.string.user_state_login);
                    } else {
                        statusImageView.setBackgroundResource(R.mipmap.ic_status_offline);
                        if (!TextUtils.isEmpty(expertInfo.getLoginTime())) {
                            statusTextView.setText(expertInfo.getLoginTime());
                        } else {
                            statusTextView.setText(R.string.user_state_logout);
                        }
                    }
                }
            }

            // 计算最大宽度
            int maxWidth = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dip2px(200);
            // 获取TextView的字符数
            int textLength = statusTextView.getText().length();
            // 计算单个字符的宽度
            int charWidth = ScreenUtil.dip2px(10);
            // 设置TextView的最大宽度
            textView.setMaxWidth(maxWidth - (charWidth * textLength));

            locationIconTextView.setTypeface(typeface);

            // The animation is started only while the live container is visible. The cast assumes
            // ani_live inflates to an AnimationDrawable.
            if (liveVideoLinearLayout.getVisibility() == View.VISIBLE) {
                Drawable drawable1 = liveAniImageView.getDrawable();
                if (!(drawable1 instanceof AnimationDrawable) || !((AnimationDrawable) drawable1).isRunning()) {
                    liveAniImageView.setImageResource(R.drawable.ani_live);
                    AnimationDrawable animationDrawable = (AnimationDrawable) liveAniImageView.getDrawable();
                    animationDrawable.start();
                }
            }

            longNumTextView.setText(String.valueOf(expertInfo.getLongNum()));

            // The unit text from company_percentage is removed before parsing; text that is not
            // numeric counts as 0. Above 45 shows the red badge, above 35 the blue one, and
            // otherwise the badge is hidden. Example: "40" becomes 40, which shows blue.
            String addOrderRate = expertInfo.getAddOrderRate();
            if (!TextUtils.isEmpty(addOrderRate)) {
                // 去掉百分比单位文本
                addOrderRate = addOrderRate.replace(getContext().getString(R.string.company_percentage), "");
            }
            double addOrderVal;
            if (StringHelper.isNumeric(addOrderRate)) {
                addOrderVal = Double.parseDouble(addOrderRate);
            } else {
                addOrderVal = 0d;
            }
            if (addOrderVal > 45) {
                addOrderHeightTextView.setBackgroundResource(R.mipmap.bg_red_2);
                addOrderHeightTextView.setVisibility(View.VISIBLE);
            } else if (addOrderVal > 35) {
                addOrderHeightTextView.setBackgroundResource(R.mipmap.bg_blue_2);
                addOrderHeightTextView.setVisibility(View.VISIBLE);
            } else {
                addOrderHeightTextView.setVisibility(View.GONE);
            }
            // The formatter receives the string with the unit removed, with 0 as its last
            // argument.
            addOrderTextView.setText(DataFormatUtil.formatDecimal(addOrderRate, 0));

            // applyTextAppearance styles the count substring inside the formatted sentence with
            // ListenerTxStyle.
            serviceNumTextView.setText(StringHelper.applyTextAppearance(getContext(), getContext().getString(R.string.expert_service_num_count, expertInfo.getServiceNum()), String.valueOf(expertInfo.getServiceNum()), R.style.ListenerTxStyle));

            String avgHouseMoney = expertInfo.getAvgHouseMoney();

            // The styled target is the company_element_only text inside the formatted amount, not
            // the amount itself.
            String company = getContext().getString(R.string.company_element, avgHouseMoney);
            String target = getContext().getString(R.string.company_element_only);
            avgHouseMoneyTextView.setText(StringHelper.applyTextAppearance(getContext(), company, target, R.style.CurrentBalanceStyle));

            // Parsed the same way as the add-order rate, with thresholds of 3.5 (red) and 2.5
            // (blue); it is formatted with 1 as the last argument.
            String xinJiaBi = expertInfo.getXinJiaBi();
            if (!TextUtils.isEmpty(xinJiaBi)) {
                // 去掉百分比单位文本
                String searchString = getContext().getString(R.string.company_percentage);
                xinJiaBi = xinJiaBi.replace(searchString, "");
            }
            float xinJiaBiVal;
            if (!StringHelper.isNumeric(xinJiaBi)) {
                xinJiaBiVal = 0.0f;
            } else {
                xinJiaBiVal = Float.parseFloat(xinJiaBi);
            }

            if (xinJiaBiVal > 3.5) {
                xinJiaBiHeightTextView.setBackgroundResource(R.mipmap.bg_red_2);
                xinJiaBiHeightTextView.setVisibility(View.VISIBLE);
            } else if (xinJiaBiVal > 2.5) {
                xinJiaBiHeightTextView.setBackgroundResource(R.mipmap.bg_blue_2);
                xinJiaBiHeightTextView.setVisibility(View.VISIBLE);
            } else {
                xinJiaBiHeightTextView.setVisibility(View.GONE);
            }
            xinJiaBiTextView.setText(DataFormatUtil.formatDecimal(xinJiaBi, 1));

            callHoursTextView.setText(String.valueOf(expertInfo.getCallHours()));

            freeAnswerTextView.setText(StringHelper.applyTextAppearance(getContext(), getContext().getString(R.string.expert_free_answer_count, expertInfo.getFreeAnswer()), String.valueOf(expertInfo.getFreeAnswer()), R.style.ListenerTxStyle));

            // All four slots start INVISIBLE, so they keep their space, unlike the GONE flow
            // layout in the other branch.
            TextView[] tagTextViews = new TextView[]{tagTextView1, tagTextView2, tagTextView3, tagTextView4};
            for (TextView tagTextView : tagTextViews) {
                tagTextView.setVisibility(View.INVISIBLE);
            }
            summaryTextView.setVisibility(View.GONE);
            double num;
            // The summary is shown only when the specialty list is null or empty, and there is no
            // specialty fallback here. A non-empty list made of null entries shows neither tags
            // nor the summary.
            if (expertInfo.getSpecialtyList() == null || expertInfo.getSpecialtyList().isEmpty()) {
                if (!TextUtils.isEmpty(expertInfo.getSummary())) {
                    summaryTextView.setVisibility(View.VISIBLE);
                    summaryTextView.setText(expertInfo.getSummary());
                }
            } else {
                // List index maps directly to a slot, so a null entry leaves its slot invisible.
                // Entries from index 4 on fill nothing, and the loop breaks at index 4 unless that
                // entry is null.
                for (int i = 0; i < expertInfo.getSpecialtyList().size(); i++) {
                    NameNumberEntry specialty = expertInfo.getSpecialtyList().get(i);
                    if (specialty == null) {
                        continue;
                    }
                    // Same color thresholds as the listener tags: 100 or more is red, 50 or more
                    // is blue, and anything else is black.
                    if (StringHelper.isDigitsOnly(specialty.getNum()) || StringHelper.isNumeric(specialty.getNum())) {
                        num = Double.parseDouble(specialty.getNum());
                    } else {
                        num = 0d;
                    }

                    if (i == 0) {
                        tagTextView1.setVisibility(View.VISIBLE);
                        tagTextView1.setText(specialty.getName());
                        if (num >= 100) {
                            tagTextView1.setTextColor(getContext().getResources().getColor(R.color.red, getContext().getTheme()));
                            tagTextView1.setBackgroundResource(R.drawable.bg_red_frame_r_2);
                        } else if (num >= 50) {
                            tagTextView1.setTextColor(getContext().getResources().getColor(R.color.text_blue, getContext().getTheme()));
                            tagTextView1.setBackgroundResource(R.drawable.bg_blue_frame_r_2);
                        } else {
                            tagTextView1.setTextColor(getContext().getResources().getColor(R.color.text_black, getContext().getTheme()));
                            tagTextView1.setBackgroundResource(R.drawable.bg_black_frame_r_2);
                        }
                    } else if (i == 1) {
                        tagTextView2.setVisibility(View.VISIBLE);
                        tagTextView2.setText(specialty.getName());
                        if (num >= 100) {
                            tagTextView2.setTextColor(getContext().getResources().getColor(R.color.red, getContext().getTheme()));
                            tagTextView2.setBackgroundResource(R.drawable.bg_red_frame_r_2);
                        } else if (num >= 50) {
                            tagTextView2.setTextColor(getContext().getResources().getColor(R.color.text_blue, getContext().getTheme()));
                            tagTextView2.setBackgroundResource(R.drawable.bg_blue_frame_r_2);
                        } else {
                            tagTextView2.setTextColor(getContext().getResources().getColor(R.color.text_black, getContext().getTheme()));
                            tagTextView2.setBackgroundResource(R.drawable.bg_black_frame_r_2);
                        }
                    } else if (i == 2) {
                        tagTextView3.setVisibility(View.VISIBLE);
                        tagTextView3.setText(specialty.getName());
                        if (num >= 100) {
                            tagTextView3.setTextColor(getContext().getResources().getColor(R.color.red, getContext().getTheme()));
                            tagTextView3.setBackgroundResource(R.drawable.bg_red_frame_r_2);
                        } else if (num >= 50) {
                            tagTextView3.setTextColor(getContext().getResources().getColor(R.color.text_blue, getContext().getTheme()));
                            tagTextView3.setBackgroundResource(R.drawable.bg_blue_frame_r_2);
                        } else {
                            tagTextView3.setTextColor(getContext().getResources().getColor(R.color.text_black, getContext().getTheme()));
                            tagTextView3.setBackgroundResource(R.drawable.bg_black_frame_r_2);
                        }

                    } else if (i == 3) {
                        tagTextView4.setVisibility(View.VISIBLE);
                        tagTextView4.setText(specialty.getName());
                        if (num >= 100) {
                            tagTextView4.setTextColor(getContext().getResources().getColor(R.color.red, getContext().getTheme()));
                            tagTextView4.setBackgroundResource(R.drawable.bg_red_frame_r_2);
                        } else if (num >= 50) {
                            tagTextView4.setTextColor(getContext().getResources().getColor(R.color.text_blue, getContext().getTheme()));
                            tagTextView4.setBackgroundResource(R.drawable.bg_blue_frame_r_2);
                        } else {
                            tagTextView4.setTextColor(getContext().getResources().getColor(R.color.text_black, getContext().getTheme()));
                            tagTextView4.setBackgroundResource(R.drawable.bg_black_frame_r_2);
                        }
                    }

                    if (i == 4) {
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final void onClick(View v) {
        Object tag = v.getTag();
        // Clicks from a view whose tag is not an ExpertInfo are ignored.
        if (!(tag instanceof ExpertInfo)) {
            // 日志内容只做判空，不输出
            String message = "View tag is not BaseExpertFriendEntity: " + tag;
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty(message);
            return;
        }
        ExpertInfo expertInfo = (ExpertInfo) tag;
        //判断是否登录
        if (!LoginSession.getInstance().isLoggedIn()) {
            // 没登录 -> 跳登录
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }


        // Only the call button opens the dialog. The host's activity must be a
        // SearchExpertListActivity, or the cast throws.
        if (v.getId() == R.id.bt_call) {
            if (mListener != null) {
                SearchExpertListActivity.showDetailDialog((SearchExpertListActivity) mListener.listenerListActivity, expertInfo);

            }
        }
    }
}
