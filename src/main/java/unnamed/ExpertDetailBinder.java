/*
 * Binds one expert record onto an expert detail screen. It sizes and loads the header photo, shows
 * or hides the badges, the status row, the statistics, the specialty and training blocks, the
 * evaluation block, the detail text and the video and article lists. A binder is built with the
 * expert, the view holder and the activity, and all the work happens in run, which reads the
 * expert and writes to the holder. Almost every view is null-checked first, so a holder that lacks
 * a view simply skips that part. After the direct view updates, run calls the holder's section,
 * block-status and tab methods and sends a notify-option request whose callback gets the holder.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable so the whole bind can be posted or run as one unit of work. The three final fields are
 * set once, so each run re-applies the same expert to the same holder and activity.
 */
public final class ExpertDetailBinder implements Runnable {

    /**
     * Used only for colors and string resources while binding. The constructor stores a
     * FragmentActivity here.
     */
    public final Activity activity;

    public final Expert expert;

    /**
     * Target of every write in run. It is also handed to the education click listener and to the
     * notify-option callback.
     */
    public final ExpertDetailHolder holder;

    public ExpertDetailBinder(Expert expert, ExpertDetailHolder holder, FragmentActivity activity) {
        this.expert = expert;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void run() {
        // With no expert, run returns before touching the holder, so the buttons keep whatever
        // enabled state they had and every view keeps its previous content.
        if (expert == null) return;

        // The expert is placed on the holder before any holder method below is called, so it is
        // already there when setGuanZhu and the section methods run.
        holder.expert = expert;

        // The four action buttons are enabled unconditionally once there is an expert to act on.
        // No branch below disables them again.
        if (holder.zanButton != null) {
            holder.zanButton.setEnabled(true);
        }
        if (holder.moreButton != null) {
            holder.moreButton.setEnabled(true);
        }
        if (holder.shareButton != null) {
            holder.shareButton.setEnabled(true);
        }
        if (holder.privateChatButton != null) {
            holder.privateChatButton.setEnabled(true);
        }

        // The photo height is 7/9 of the screen width. The multiply comes first so integer
        // division does not turn 7/9 into 0. For example, a 1080 px wide screen gives 1080 * 7 / 9
        // = 840 px.
        int getPaddingHeight = ScreenUtils.getScreenWidth() * 7 / 9;
        // A fresh params object is built on every run, so any earlier params on the photo are
        // replaced by full width and this height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPaddingHeight);
        if (holder.photoImage != null) {
            holder.photoImage.setLayoutParams(layoutParams);
        }

        // 加载头部图片
        if (!TextUtils.isEmpty(expert.getXingXiangJpgUrl())) {
            // The XingXiang image URL wins over the face URL. The default icon is set only when
            // both are empty. Unlike the fallback, the two loadImage calls are made without a null
            // check on photoImage.
            ImageLoadUtils.loadImage(holder.photoImage, expert.getXingXiangJpgUrl());
        } else if (!TextUtils.isEmpty(expert.getFaceJpgUrl())) {
            ImageLoadUtils.loadImage(holder.photoImage, expert.getFaceJpgUrl());
        } else {
            if (holder.photoImage != null) {
                holder.photoImage.setImageResource(R.mipmap.icon_pc_default);
            }
        }

        // The follow state is pushed to the holder on every bind, so a re-bind after a follow
        // change updates it.
        holder.setGuanZhu(expert.isFollowed());

        //专业领域标签
        if (expert.getTags() != null && !expert.getTags().isEmpty() && holder.specialtyAdapter != null) {
            // The tag list is cut to at most nine entries. A longer list is passed as subList(0,
            // 9), a view backed by the expert's own list. A list of nine or fewer is copied. With
            // 12 tags the adapter gets tags 0 to 8.
            List<String> tempList = null;
            if (expert.getTags().size() > 9) {
                tempList = expert.getTags().subList(0, 9);
            } else {
                tempList = new ArrayList<String>(expert.getTags());
            }
            if (holder.specialtyAdapter != null) holder.specialtyAdapter.updateData(tempList);
            if (holder.specialtyTagLayout != null) holder.specialtyTagLayout.setVisibility(View.VISIBLE);
        } else {
            // With no tags or no adapter, the tag row is made INVISIBLE rather than GONE, so its
            // space stays in the layout.
            if (holder.specialtyTagLayout != null) holder.specialtyTagLayout.setVisibility(View.INVISIBLE);
        }

        // 设置名字
        if (holder.nameText != null) holder.nameText.setText(!TextUtils.isEmpty(expert.getNickname()) ? expert.getNickname() : App.instance.getResources().getString(R.string.unknown));
        // 认证标章
        if (holder.certifiedImage != null) {
            // The cast requires the badge's layout params to be RelativeLayout params. The width
            // is changed on this object and takes effect through the setLayoutParams call after
            // the branches.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.certifiedImage.getLayoutParams();
            if (expert.isAuth()) {
                int level = expert.getLevel();
                // A badge is shown only for an authenticated expert whose level is in 1 to 10
                // inclusive. For example, level 10 shows it, while level 0 or 11 collapses it.
                // Setting width 0 together with GONE leaves no gap either way.
                if (1 <= level && level < 11) {
                    params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    holder.certifiedImage.setVisibility(View.VISIBLE);
                    BadgeUtils.setLevelIcon(holder.certifiedImage, expert.getLevel());
                } else {
                    params.width = 0;
                    holder.certifiedImage.setVisibility(View.GONE);
                }
            } else {
                params.width = 0;
                holder.certifiedImage.setVisibility(View.GONE);
            }
            holder.certifiedImage.setLayoutParams(params);
        }

        // The order-empty section is prepared before the status rows and call button below are
        // filled.
        holder.initOrderEmptySection();

        // 状态
        // 通话中
        if (expert.getStatus() == 2) {
            if (holder.statusImage != null)
                holder.statusImage.setVisibility(View.VISIBLE);

            if (holder.statusText != null) holder.statusText.setVisibility(View.VISIBLE);

            if (holder.liveVideoLayout != null) holder.liveVideoLayout.setVisibility(View.GONE);

            if (holder.liveTopLayout != null) holder.liveTopLayout.setVisibility(View.GONE);

            if (holder.liveAnimImage != null) holder.liveAnimImage.clearAnimation();

            if (holder.statusText != null) TextResUtils.setText(App.instance, R.string.user_state_call_ing, holder.statusText);

            if (holder.statusImage != null) holder.statusImage.setImageResource(R.mipmap.ic_status_call);

            // In this branch and in status 3 the call button is made non-clickable with its own
            // label and background. Only the final else branch makes it clickable again.
            if (holder.callNowButton != null) holder.callNowButton.setClickable(false);

            if (holder.callNowButton != null) holder.callNowButton.setText(R.string.expert_detail_call_ing);

            if (holder.callNowButton != null) holder.callNowButton.setBackgroundResource(R.drawable.bg_blue_r_100);

        }
        // 直播中
        else if (expert.getStatus() == 3) {
            if (holder.statusImage != null)
                holder.statusImage.setVisibility(View.INVISIBLE);

            if (holder.statusText != null) holder.statusText.setVisibility(View.INVISIBLE);

            if (holder.liveVideoLayout != null) holder.liveVideoLayout.setVisibility(View.VISIBLE);

            if (holder.liveTopLayout != null) holder.liveTopLayout.setVisibility(View.VISIBLE);

            // The frame animation currently on the image is stopped before the resource is
            // swapped. The new drawable is then fetched and started. The instanceof checks also
            // cover a null image view or a drawable that is not an AnimationDrawable, in which
            // case nothing is stopped or started.
            Drawable animationDrawable = holder.liveAnimImage != null ? holder.liveAnimImage.getDrawable() : null;
            if (animationDrawable instanceof AnimationDrawable) ((AnimationDrawable) animationDrawable).stop();
            if (holder.liveAnimImage != null)
                holder.liveAnimImage.setImageResource(R.drawable.ani_live);

            animationDrawable = holder.liveAnimImage != null ? holder.liveAnimImage.getDrawable() : null;
            if (animationDrawable instanceof AnimationDrawable) ((AnimationDrawable) animationDrawable).start();

            if (holder.callNowButton != null) holder.callNowButton.setClickable(false);

            if (holder.callNowButton != null)
                holder.callNowButton.setText(R.string.expert_detail_live_ing_bt);

            if (holder.callNowButton != null)
                holder.callNowButton.setBackgroundResource(R.drawable.bg_blue_r_100);

        }
        // 在线、离线、休息
        else {
            // The rest time reported by the server takes priority. The end-time fallback below is
            // used only when that value is zero or negative.
            long reminingSecond = expert.getRestRemainingSeconds();

            // 剩余秒数无效时按休息结束时间计算
            if (reminingSecond <= 0 && expert.getRestEndTime() > 0)
                reminingSecond = expert.getRestEndTime() - System.currentTimeMillis() / 1000;

            // 处于某种特殊的休息状态
            if (reminingSecond > 0) {
                if (holder.statusImage != null)
                    holder.statusImage.setVisibility(View.VISIBLE);

                if (holder.statusText != null) holder.statusText.setVisibility(View.VISIBLE);

                if (holder.liveVideoLayout != null) holder.liveVideoLayout.setVisibility(View.GONE);

                if (holder.liveTopLayout != null) holder.liveTopLayout.setVisibility(View.GONE);

                if (holder.liveAnimImage != null) holder.liveAnimImage.clearAnimation();

                if (holder.statusImage != null)
                    holder.statusImage.setImageResource(AppRouter.getInstance().getRestStatusIcon(expert.getRestName()));

                if (holder.statusText != null) {
                    // The remaining seconds are formatted and placed, together with the rest name,
                    // into the rest tip template.
                    String timeFormat = TimeFormatter.formatDuration(reminingSecond);
                    String tipStr = holder.getString(R.string.rest_time_tx_tip, expert.getRestName(), timeFormat);
                    holder.statusText.setText(tipStr);
                }
            }
            // 在线
            else if (expert.getStatus() == 1) {
                if (holder.statusImage != null)
                    holder.statusImage.setVisibility(View.VISIBLE);

                if (holder.statusText != null) holder.statusText.setVisibility(View.VISIBLE);

                if (holder.liveVideoLayout != null) holder.liveVideoLayout.setVisibility(View.GONE);

                if (holder.liveTopLayout != null) holder.liveTopLayout.setVisibility(View.GONE);

                if (holder.liveAnimImage != null) holder.liveAnimImage.clearAnimation();

                if (holder.statusImage != null)
                    holder.statusImage.setImageResource(R.mipmap.ic_status_ing);

                if (holder.statusText != null) TextResUtils.setText(App.instance, R.string.user_state_login, holder.statusText);
            } else {
                if (holder.statusImage != null)
                    holder.statusImage.setVisibility(View.VISIBLE);

                if (holder.statusText != null) holder.statusText.setVisibility(View.VISIBLE);

                if (holder.liveVideoLayout != null) holder.liveVideoLayout.setVisibility(View.GONE);

                if (holder.liveTopLayout != null) holder.liveTopLayout.setVisibility(View.GONE);

                if (holder.liveAnimImage != null) holder.liveAnimImage.clearAnimation();

                if (holder.statusImage != null)
                    holder.statusImage.setImageResource(R.mipmap.ic_status_offline);

                if (holder.statusText != null) {
                    // For the last branch the last login time is shown when present. If it is
                    // empty, the logged-out string is shown instead.
                    String stateText = !TextUtils.isEmpty(expert.getLoginTime()) ? expert.getLoginTime() : App.instance.getResources().getString(R.string.user_state_logout);
                    holder.statusText.setText(stateText);
                }
            }

            //更新立即通话按钮
            if (holder.callNowButton != null) holder.callNowButton.setClickable(true);

            if (holder.callNowButton != null)
                holder.callNowButton.setText(R.string.expert_detail_bt_call_now);

            if (holder.callNowButton != null)
                holder.callNowButton.setBackgroundResource(R.drawable.bt_main_submit_r_100);

        }

        String expertId = expert.getExpertId();
        String idText;
        // The ID line is built in steps. It starts with the expert ID, or an empty string when the
        // ID is missing.
        if (!TextUtils.isEmpty(expertId)) idText = expertId;
        else idText = "";
        // Only sex values 0 and 1 get a label. Any other value gives an empty string, and the sex
        // step is skipped.
        String mySex = (expert.getSex() == 0) ? holder.getString(R.string.my_friend_sex_0) :
                (expert.getSex() == 1) ? holder.getString(R.string.my_friend_sex_1) : "";
        if (!TextUtils.isEmpty(mySex)) {
            if (!TextUtils.isEmpty(idText)) {
                // When both ID and sex exist they are merged through the expert_detail_id_tip
                // template. When only sex exists, it becomes the whole text.
                idText = holder.getString(R.string.expert_detail_id_tip, idText, mySex);
            } else {
                idText = mySex;
            }
        }
        // The age gets a fixed suffix string appended through joinPrefix. Its result is not
        // checked for emptiness, so whenever idText is non-empty the template is applied again
        // with whatever myAge holds.
        String myAge = UserInfoErrorHandler.joinPrefix(expert.getAge(), "\u5c81");
        if (!TextUtils.isEmpty(idText))
            idText = holder.getString(R.string.expert_detail_id_tip, idText, myAge);
        else
            idText = myAge;
        if (holder.idAgeText != null) {
            // An empty combined text clears the view with "" rather than leaving the last expert's
            // line in place.
            CharSequence string = "";
            if (!TextUtils.isEmpty(idText)) {
                int keyColoe = activity.getColor(R.color.text_gray_deep);
                SpannableString spannable = SpannableString.valueOf(idText);
                string = spannable;
                // The three parts are passed as separate keys to be colored text_gray_deep inside
                // the combined string. The raw expertId is passed, not idText.
                SpanHighlighter.highlightKeys(keyColoe, spannable, expertId, mySex,
                        myAge);
            }
            holder.idAgeText.setText(string);
        }

        ContactInfo edubean = expert.getEducationVerify();
        if (holder.eduBadgeView != null) {
            // The education badge appears only when the verify record exists and has display text.
            // The school tag inside it is shown or hidden on its own.
            if (edubean != null && !TextUtils.isEmpty(edubean.getDisplayText())) {
                holder.eduBadgeView.setVisibility(View.VISIBLE);
                if (holder.eduDisplayText != null)
                    holder.eduDisplayText.setText(edubean.getDisplayText());
                if (!TextUtils.isEmpty(edubean.getSchoolTag())) {
                    if (holder.eduSchoolTagText != null)
                        holder.eduSchoolTagText.setVisibility(View.VISIBLE);
                    if (holder.eduSchoolTagText != null)
                        holder.eduSchoolTagText.setText(edubean.getSchoolTag());
                } else {
                    if (holder.eduSchoolTagText != null) holder.eduSchoolTagText.setVisibility(View.GONE);
                }
                // The click listener is built from the holder and this verify record, so it acts
                // on the record of the current bind.
                holder.eduBadgeView.setOnClickListener(new ActivityDialogClickListener(holder, edubean));

            } else {
                holder.eduBadgeView.setVisibility(View.GONE);
            }
        }

        String text = "";
        // The city is used only when NShowLoc is non-zero and a city is present. Otherwise the
        // province is used. For example, with NShowLoc 0 and both fields filled, the province is
        // shown.
        if (expert.getNShowLoc() != 0 && !TextUtils.isEmpty(expert.getCity())) {
            text = expert.getCity();
        } else if (!TextUtils.isEmpty(expert.getProvince())) {
            text = expert.getProvince();
        }
        if (holder.locationIconText != null)
            holder.locationIconText.setVisibility(!TextUtils.isEmpty(text) ? View.VISIBLE : View.INVISIBLE);
        if (holder.locationText != null) holder.locationText.setText(text);

        // The base price string is shown as returned, with no formatting.
        if (holder.avgHouseMoneyText != null) holder.avgHouseMoneyText.setText(expert.getBasePrice());

        if (!TextUtils.isEmpty(expert.getSummary())) {
            // The summary is placed into the expert_detail_summary template, and the summary part
            // is then colored inside the result.
            if (holder.summaryText != null)
                holder.summaryText.setText(SpanHighlighter.highlight(
                        activity.getColor(R.color.text_gray_deep),
                        holder.getString(R.string.expert_detail_summary,
                                expert.getSummary()), expert.getSummary()));
            if (holder.summaryText != null) holder.summaryText.setVisibility(View.VISIBLE);
        } else {
            if (holder.summaryText != null)
                holder.summaryText.setVisibility(View.GONE);
        }

        // Count fields such as this one go through formatCount, and the same helper is used for
        // the other counts below.
        if (holder.longNumText != null) holder.longNumText.setText(StringHelper.formatCount(expert.getLongNum()));

        String addOrder = expert.getAddOrder();
        // The percentage string from resources is stripped off before the numeric check, so "50"
        // followed by that sign parses as 50. A value that is not numeric counts as 0.
        addOrder = TextReplacer.replace(addOrder,
                activity.getString(R.string.company_percentage), "");
        double dbAddOrder = StringHelper.isNumeric(addOrder) ? DensityUtil.parseDouble(addOrder) : 0; //加单率
        // Above 45 the red marker shows, above 35 the blue one, and otherwise the marker is
        // INVISIBLE. For example, 40 gives blue and 45 exactly also gives blue.
        if (dbAddOrder > 45) {
            if (holder.addOrderIcon != null) holder.addOrderIcon.setImageResource(R.mipmap.bg_red_2);
            if (holder.addOrderIcon != null) holder.addOrderIcon.setVisibility(View.VISIBLE);
        } else if (dbAddOrder > 35) {
            if (holder.addOrderIcon != null) holder.addOrderIcon.setImageResource(R.mipmap.bg_blue_2);
            if (holder.addOrderIcon != null) holder.addOrderIcon.setVisibility(View.VISIBLE);
        } else {
            if (holder.addOrderIcon != null) holder.addOrderIcon.setVisibility(View.INVISIBLE);
        }
        // The text uses the stripped value with zero decimals, adds the percentage string back,
        // and passes that suffix for its own style.
        if (holder.addOrderText != null) holder.addOrderText.setText(SpanHighlighter.styleSuffix(
                TextJoin.concat(DensityUtil.formatDecimal(0, addOrder), holder.getString(R.string.company_percentage)),
                holder.getString(R.string.company_percentage)));

        String xinjiabi = expert.getXinJiaBi();
        xinjiabi = TextReplacer.replace(xinjiabi,
                activity.getString(R.string.company_percentage), "");
        // The value is parsed as a float and widened to double. For example, "3.5" parses exactly
        // and is not above 3.5, so it gets the blue marker. "3.6" gets the red one.
        double dbXinjiabi = StringHelper.isNumeric(xinjiabi) ? Float.parseFloat(xinjiabi) : 0; //信加币
        if (dbXinjiabi > 3.5) {
            if (holder.xinJiaBiIcon != null)
                holder.xinJiaBiIcon.setImageResource(R.mipmap.bg_red_2);
            if (holder.xinJiaBiIcon != null)
                holder.xinJiaBiIcon.setVisibility(View.VISIBLE);
        } else if (dbXinjiabi > 2.5) {
            if (holder.xinJiaBiIcon != null)
                holder.xinJiaBiIcon.setImageResource(R.mipmap.bg_blue_2);
            if (holder.xinJiaBiIcon != null)
                holder.xinJiaBiIcon.setVisibility(View.VISIBLE);
        } else {
            if (holder.xinJiaBiIcon != null)
                holder.xinJiaBiIcon.setVisibility(View.INVISIBLE);
        }
        // This value is shown with one decimal place, unlike the add-order value above, which uses
        // zero.
        if (holder.xinJiaBiText != null)
            holder.xinJiaBiText.setText(DensityUtil.formatDecimal(
                    1, xinjiabi));

        if (holder.serviceNumText != null)
            holder.serviceNumText.setText(StringHelper.formatCount(expert.getServiceNum()));

        if (holder.avgMoneyText != null)
            holder.avgMoneyText.setText(expert.getAvgHouseMoney());

        // The rate is filled into a template here. The price line near the end uses the same rate
        // with a different template.
        if (holder.rateText != null)
            holder.rateText.setText(holder.getString(R.string.company_element_cn, expert.getRate()));

        if (holder.callHoursText != null)
            holder.callHoursText.setText(String.valueOf(expert.getCallHours()));

        if (holder.freeAnswerText != null)
            holder.freeAnswerText.setText(StringHelper.formatCount(expert.getFreeAnswer()));

        // The percentage string given as the key is styled with PercentageStyle within the value
        // text.
        if (holder.geAnBiText != null)
            holder.geAnBiText.setText(StringHelper.applyTextAppearance(activity, expert.getGeAnBi(),
                    activity.getString(R.string.company_percentage),
                    R.style.PercentageStyle));

        if (holder.creditText != null)
            holder.creditText.setText(StringHelper.formatCount(expert.getCredit()));

        if (holder.articleNumText != null)
            holder.articleNumText.setText(StringHelper.formatCount(expert.getArticleNum()));

        if (holder.fansText != null)
            holder.fansText.setText(StringHelper.formatCount(expert.getFans()));

        List<NameNumberEntry> specialtyLists = expert.getSpecialtyList();
        // A structured specialty list takes priority: it fills the tag adapter and hides the plain
        // tip text. When there is no list, the plain specialty string is shown in tipText instead.
        // When neither exists, the whole block is hidden.
        if (specialtyLists != null && !specialtyLists.isEmpty()) {
            if (holder.specialtyTagAdapter != null)
                holder.specialtyTagAdapter.updateData(specialtyLists);

            if (holder.specialtyLayout != null)
                holder.specialtyLayout.setVisibility(View.VISIBLE);

            if (holder.specialtyTagLayout2 != null)
                holder.specialtyTagLayout2.setVisibility(View.VISIBLE);

            if (holder.tipText != null) holder.tipText.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(expert.getSpecialty())) {
            if (holder.tipText != null)
                holder.tipText.setText(expert.getSpecialty());

            if (holder.specialtyLayout != null) holder.specialtyLayout.setVisibility(View.VISIBLE);

            if (holder.specialtyTagLayout2 != null)
                holder.specialtyTagLayout2.setVisibility(View.GONE);

            if (holder.tipText != null) holder.tipText.setVisibility(View.VISIBLE);
        } else {
            if (holder.specialtyLayout != null)
                holder.specialtyLayout.setVisibility(View.GONE);
        }

        Expert.SkillStatistics skillStatistics = expert.getSkillStatistics();
        // With no statistics the training tip keeps its previous text. The three numbers are
        // filled into one template in the order total hours, certificate count, supervision hours.
        if (skillStatistics != null) {
            if (holder.certifiedTipText != null)
                holder.certifiedTipText.setText(holder.getString(R.string.expert_detail_certified_training_tip, skillStatistics.getTotalHours(),
                        skillStatistics.getCertificateCount(), skillStatistics.getSupervisionHours()));
        }
        if (expert.getSkillList() != null && !expert.getSkillList().isEmpty()) {
            if (holder.certifiedTrainingLayout != null)
                holder.certifiedTrainingLayout.setVisibility(View.VISIBLE);
            List<IdNamePair> idNamePairs = null;
            // At most eight skills are passed to the adapter. A longer list is passed as a subList
            // view, while a shorter one is copied, as with the tags above.
            if (expert.getSkillList().size() > 8) {
                idNamePairs = expert.getSkillList().subList(0, 8);
            } else {
                idNamePairs = new ArrayList<IdNamePair>(expert.getSkillList());
            }
            if (holder.certifiedAdapter != null)
                holder.certifiedAdapter.updateData(idNamePairs);
        } else {
            if (holder.certifiedTrainingLayout != null)
                holder.certifiedTrainingLayout.setVisibility(View.GONE);
        }

        int items = expert.getExternalConsultationDuration();
        // The external-platform line shows only when the consultation duration is positive. It
        // carries both the duration and the external service count.
        if (items > 0) {
            if (holder.externalPlatText != null)
                holder.externalPlatText.setVisibility(View.VISIBLE);

            if (holder.externalPlatText != null)
                holder.externalPlatText.setText(holder.getString(R.string.expert_detail_external_plat_tip, expert.getExternalConsultationDuration(),
                        expert.getExternalServiceCount()));
        } else {
            if (holder.externalPlatText != null)
                holder.externalPlatText.setVisibility(View.GONE);
        }

        // The evaluate section is prepared before the score, rating and evaluation buttons below
        // are filled.
        holder.initEvaluateSection();

        // The score is placed into the company_mark template, and the company_mark_only part is
        // styled with CurrentBalanceStyle.
        if (holder.avgScoreText != null)
            holder.avgScoreText.setText(StringHelper.applyTextAppearance(activity,
                    holder.getString(R.string.company_mark, expert.getAvgScore()),
                    holder.getString(R.string.company_mark_only),
                    R.style.CurrentBalanceStyle));

        // A score that is not numeric counts as 0 and so gives no stars.
        double dbScore = StringHelper.isNumeric(expert.getAvgScore()) ? DensityUtil.parseDouble(expert.getAvgScore()) : 0;
        if (holder.ratingBar != null)
            holder.ratingBar.setRating((dbScore >= 10) ? 5f : (dbScore >= 9) ? 4.5f :
                    (dbScore >= 8) ? 4f : (dbScore >= 7) ? 3.5f : (dbScore >= 6) ? 3f
                            : (dbScore >= 5) ? 2.5f :
                            (dbScore >= 4) ? 2f : (dbScore >= 3) ? 1.5f : (dbScore >= 2) ? 1f
                                    : (dbScore >= 1) ? 0.5f : 0f);

        if (holder.goodEvaluateButton != null)
            holder.goodEvaluateButton.setText(holder.getString(R.string.expert_detail_good_evaluate, StringHelper.formatCount(expert.getGoodNums())));

        if (holder.middleEvaluateButton != null)
            holder.middleEvaluateButton.setText(holder.getString(R.string.expert_detail_middle_evaluate, StringHelper.formatCount(expert.getMiddleNum())));

        if (holder.badEvaluateButton != null)
            holder.badEvaluateButton.setText(holder.getString(R.string.expert_detail_bad_evaluate, StringHelper.formatCount(expert.getBadNums())));

        // The detail section is prepared before the detail text and empty layout are set.
        holder.initDetailSection();

        // The empty-detail layout is shown only when there are no details and the roll pager
        // exists and is GONE. When there are no details and the pager is visible or missing, only
        // the detail text is hidden, and the empty layout keeps its current state.
        if (!TextUtils.isEmpty(expert.getDetails())) {
            if (holder.detailText != null)
                holder.detailText.setText(expert.getDetails());

            if (holder.detailText != null) holder.detailText.setVisibility(View.VISIBLE);

            if (holder.detailEmptyLayout != null)
                holder.detailEmptyLayout.setVisibility(View.GONE);

        } else if (holder.rollPagerView != null && holder.rollPagerView.getVisibility() == View.GONE) {
            if (holder.detailEmptyLayout != null)
                holder.detailEmptyLayout.setVisibility(View.VISIBLE);

            if (holder.detailText != null) holder.detailText.setVisibility(View.GONE);
        } else {
            if (holder.detailText != null) holder.detailText.setVisibility(View.GONE);
        }
        // An expert with at least one order gets the call label. Otherwise the button offers to
        // buy the service.
        if (holder.callButton != null) holder.callButton.setText(expert.getOrderNum() > 0 ? R.string.bt_call : R.string.bt_purchase_service);

        String sPrice = activity.getString(R.string.company_element, expert.getRate());
        String key = activity.getString(R.string.company_element_only);
        // The company_element_only string is passed as the key to be styled inside the full price
        // text.
        if (holder.priceText != null) holder.priceText.setText(StringHelper.applyTextAppearance(activity, sPrice, key, R.style.CurrentBalanceStyle));

        List<VideoCourse> videoList = expert.getVideoList();
        // A null video list leaves the whole video area untouched, and initVideoSection is not
        // called. An empty list only turns the article footer off.
        if (videoList != null) {
            holder.initVideoSection();
            if (videoList.isEmpty()) {
                if (holder.detailAdapter != null) {
                    holder.detailAdapter.showArticleFooter = false;
                    holder.detailAdapter.rebuildItems();
                }
            } else {
                // The empty view is hidden and the more button and icon are shown only when the
                // video adapter exists, and the adapter then gets the list.
                if (holder.shotVideoAdapter != null) {
                    if (holder.shotVideoEmptyLayout != null)
                        holder.shotVideoEmptyLayout.setVisibility(View.GONE);
                    if (holder.shotVideoMoreButton != null)
                        holder.shotVideoMoreButton.setVisibility(View.VISIBLE);
                    if (holder.shotVideoMoreIcon != null)
                        holder.shotVideoMoreIcon.setVisibility(View.VISIBLE);
                    if (holder.shotVideoAdapter != null)
                        holder.shotVideoAdapter.update(videoList);
                }
                if (holder.detailAdapter != null) {
                    // Each flag change on the detail adapter is followed by rebuildItems, so the
                    // item list reflects it.
                    holder.detailAdapter.showArticleFooter = true;
                    holder.detailAdapter.rebuildItems();
                }
            }
        }
        List<BaseExpertArticle> articles = expert.getArticles();
        // A null article list leaves the adapter as it was. An empty list turns articles off and
        // installs a new empty list.
        if (articles != null) {
            if (articles.isEmpty()) {
                if (holder.detailAdapter != null) {
                    holder.detailAdapter.showArticles = false;
                    holder.detailAdapter.rebuildItems();
                }
                if (holder.detailAdapter != null) {
                    holder.detailAdapter.articles = new ArrayList<BaseExpertArticle>();
                    holder.detailAdapter.rebuildItems();
                }
            } else {
                // A non-empty list goes to the helper as given, while the adapter gets its own
                // copy. rebuildItems runs after the flag and again after the list.
                if (holder.expertHelper != null) holder.expertHelper.update(articles);
                if (holder.detailAdapter != null) {
                    holder.detailAdapter.showArticles = true;
                    holder.detailAdapter.rebuildItems();
                }
                if (holder.detailAdapter != null) {
                    holder.detailAdapter.articles = new ArrayList<BaseExpertArticle>(articles);
                    holder.detailAdapter.rebuildItems();
                }
            }
        }
        // The block status, the notify-option request and the tab rebuild come after all view
        // updates above.
        holder.refreshBlockStatus();

        // The notify option is fetched for this expert ID. The result goes to a callback built
        // with the holder and 0.
        AppRouter.getInstance().getC2CNotifyOption(expert.getExpertId(), new ReceiveOptCallback(holder, 0));

        holder.rebuildTabs();
    }
}
