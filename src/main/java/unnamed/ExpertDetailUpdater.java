/*
 * Pushes one expert entity into a ListenerDetailFragment when run, filling its header, status,
 * statistics, tag, photo, video and feed areas and then reloading its tabs. Nothing changes when
 * the expert is null. If the expert has no profile details, only the action controls, the online
 * state and the location line are applied before it stops. The expert is stored on the fragment
 * first because the video and feed steps read it back from there. Each fragment view is
 * null-checked before use, so an unbound view is simply skipped.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies an expert entity's data to a {@link ListenerDetailFragment}'s views and adapters.
 */
public final class ExpertDetailUpdater implements Runnable {
    public final BaseFriendEntity expert;
    public final ListenerDetailFragment view;
    public final Activity activityContext;

    /**
     * The activity is kept only as a Context, for reading colors, strings and text appearances
     * while the views are filled.
     */
    public ExpertDetailUpdater(BaseFriendEntity expert, ListenerDetailFragment view, FragmentActivity activityContext) {
        this.expert = expert;
        this.view = view;
        this.activityContext = activityContext;
    }

    @Override
    public final void run() {
        BaseFriendEntity expert = this.expert;
        ListenerDetailFragment view = this.view;
        Context activityContext = this.activityContext;
        // A null expert returns before anything is touched, so the action controls keep whatever
        // enabled state they had.
        if (expert == null) return;
        // Stored before any view is filled because the video and feed sections near the end read
        // the expert back through view.expert rather than the local.
        view.expert = expert;
        if (view.privateChatText != null) view.privateChatText.setEnabled(true);
        if (view.callLayout != null) view.callLayout.setEnabled(true);
        if (view.messageLayout != null) view.messageLayout.setEnabled(true);
        if (view.followLayout != null) view.followLayout.setEnabled(true);
        if (view.shareButton != null) view.shareButton.setEnabled(true);
        // The online flag returned here is reused twice: it hides the empty-order call layout when
        // online, and it decides later whether hasVideos receives the price text.
        boolean isOnline = view.updateServiceState(expert);
        if (view.orderEmptyCallLayout != null)
            view.orderEmptyCallLayout.setVisibility(isOnline ? View.GONE : View.VISIBLE);

        // 设置地址
        int showLoc = 1;
        // The location line is chosen in three steps: the name when showLoc is not 0 and the name
        // is non-empty, otherwise the nickname, otherwise an empty string. For example, showLoc 0
        // with nickname "Y" gives "Y".
        String address;
        ExpertProfile expertProfile = expert.getDetails();
        if (expertProfile != null) {
            // Without profile details showLoc stays 1, so the name is preferred.
            showLoc = expertProfile.getShowloc();
        }
        if (showLoc == 0 || TextUtils.isEmpty(expert.getName())) {
            if (TextUtils.isEmpty(expert.getNickname())) {
                address = "";
            } else {
                address = expert.getNickname();
            }
        } else {
            address = expert.getName();
        }
        // INVISIBLE rather than GONE keeps the icon's space in the layout when there is no
        // address.
        if (view.locationIcon != null)
            view.locationIcon.setVisibility(TextUtils.isEmpty(address) ? View.INVISIBLE : View.VISIBLE);
        if (view.locationText != null)
            view.locationText.setText(address);

        // Every step below reads the profile, so a missing profile stops here with only the
        // location applied.
        expertProfile = expert.getDetails();
        if (expertProfile == null) {
            return;
        }
        // 设置 age、id 和 学校信息
        String id = expert.getUserId();
        // The id and sex are merged through expert_detail_id_tip. For example, id "123" with sex 1
        // formats "123" with the sex-1 string. A sex other than 0 or 1 leaves sex empty, so idSex
        // stays the bare id.
        String idSex = TextUtils.isEmpty(id) ? "" : id;
        String sex = "";
        if (expertProfile.getSex() == 0) {
            sex = view.getString(R.string.my_friend_sex_0);
        } else if (expertProfile.getSex() == 1) {
            sex = view.getString(R.string.my_friend_sex_1);
        }
        if (!TextUtils.isEmpty(sex)) {
            idSex = TextUtils.isEmpty(idSex) ? sex : view.getString(R.string.expert_detail_id_tip, idSex, sex);
        }
        String ageValue = expert.getAge(); // 年龄
        ageValue = UserInfoErrorHandler.joinPrefix(ageValue, "岁");
        // The age is appended through the same format resource unless idSex is empty, in which
        // case the age text alone is used.
        String idSexAge = TextUtils.isEmpty(idSex) ? ageValue : view.getString(R.string.expert_detail_id_tip, idSex, ageValue);
        ContactInfo schoolInfo = expertProfile.getEducationVerify();
        // The education badge is shown only when the school info has a non-empty name. Its tag
        // text is hidden when the description is empty, and its click listener is built with that
        // school info.
        if (view.eduBadgeView != null) {
            if (schoolInfo != null && !TextUtils.isEmpty(schoolInfo.getName())) {
                view.eduBadgeView.setVisibility(View.VISIBLE);
                if (view.eduDisplayText != null)
                    view.eduDisplayText.setText(schoolInfo.getName());
                // 学校标签
                if (TextUtils.isEmpty(schoolInfo.getDescription())) {
                    if (view.eduSchoolTagText != null) view.eduSchoolTagText.setVisibility(View.GONE);
                } else {
                    if (view.eduSchoolTagText != null)
                        view.eduSchoolTagText.setVisibility(View.VISIBLE);
                    if (view.eduSchoolTagText != null)
                        view.eduSchoolTagText.setText(schoolInfo.getDescription());
                }
                view.eduBadgeView.setOnClickListener(new ExpertLinkClickListener(view, schoolInfo));
            } else {
                view.eduBadgeView.setVisibility(View.GONE);
            }
        }
        // The id, sex and age parts are recolored inside the combined text with
        // SpanHighlighter.highlight. An empty combined text clears the view instead.
        if (!TextUtils.isEmpty(idSexAge)) {
            if (view.hasWbs != null) {
                int theme = activityContext.getColor(R.color.text_gray_deep);
                SpannableString spannerText = SpannableString.valueOf(idSexAge);
                SpanHighlighter.highlight(theme, spannerText, id, sex, ageValue);
                view.hasWbs.setText(spannerText);
            }
        } else {
            if (view.hasWbs != null)
                view.hasWbs.setText("");
        }

        // 设置头像
        int screenWidth = ScreenUtil2.getScreenWidth();
        // The photo height is 7/9 of the screen width using integer division. For example, a width
        // of 1080 gives 7560 / 9 = 840.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 7 / 9);
        if (view.photoView != null)
            view.photoView.setLayoutParams(lp);
        // The photo layout is hidden first and shown again only when the avatar URL is the
        // fallback. A profile image URL keeps it hidden.
        if (view.photoLayout != null)
            view.photoLayout.setVisibility(View.GONE);
        // When both URLs are empty, an empty string is still passed to loadImage.
        String avatarUrl = "";
        if (!TextUtils.isEmpty(expertProfile.getXingXiangJpgUrl()))
            avatarUrl = expertProfile.getXingXiangJpgUrl();
        else if (!TextUtils.isEmpty(expert.getAvatarUrl())) {
            avatarUrl = expert.getAvatarUrl();
            if (view.photoLayout != null) view.photoLayout.setVisibility(View.VISIBLE);
        }
        ImageLoadUtils.loadImage(view.photoView, avatarUrl);
        // 设置 距离
        view.setLocation(expert.getLocation());
        // 设置 昵称
        if (view.nameText != null) {
            // The name falls back in order: the remark, then the profile nickname, then the
            // unknown string resource.
            String nickName = "";
            if (!TextUtils.isEmpty(expert.getRemark())) {
                nickName = expert.getRemark();
            } else if (!TextUtils.isEmpty(expertProfile.getNickname())) {
                nickName = expertProfile.getNickname();
            } else {
                Resources res = App.instance.getResources();
                nickName = res.getString(R.string.unknown);
            }
            view.nameText.setText(nickName);
        }
        // 设置 状态
        if (expert.getStatus() == 2) { // 忙碌
            if (view.statusIcon != null)
                view.statusIcon.setImageResource(R.mipmap.ic_status_call);
            if (view.statusText != null)
                StringResourceSetter.setResourceText(App.instance, R.string.user_state_call_ing, view.statusText);
            // 正在通话
            if (view.callLayout != null)
                view.callLayout.setVisibility(View.GONE);
            if (view.callingText != null)
                view.callingText.setVisibility(View.VISIBLE);
        } else {
            if (view.callLayout != null)
                view.callLayout.setVisibility(View.VISIBLE);
            if (view.callingText != null)
                view.callingText.setVisibility(View.GONE);

            // Any positive rest time takes precedence over the online and offline cases. For
            // example, status 1 with 300 seconds remaining shows the rest icon and text.
            int remainSecond = expertProfile.getRestRemainingSeconds();
            if (remainSecond > 0) { // 休息中
                if (view.statusIcon != null)
                    view.statusIcon.setImageResource(AppRouter.getInstance().getRestStatusIcon(expertProfile.getResttimename()));
                if (view.statusText != null) {
                    // The rest text combines the rest period name with the remaining seconds
                    // formatted by TimeFormatter.
                    view.statusText.setText(view.getString(R.string.rest_time_tx_tip, expertProfile.getResttimename(), TimeFormatter.format(expertProfile.getRestRemainingSeconds())));
                }
            } else if (expert.getStatus() == 1) { // 在线
                if (view.statusIcon != null)
                    view.statusIcon.setImageResource(R.mipmap.ic_status_ing);
                if (view.statusText != null)
                    StringResourceSetter.setResourceText(App.instance, R.string.user_state_login, view.statusText);
            } else { // 离线
                if (view.statusIcon != null)
                    view.statusIcon.setImageResource(R.mipmap.ic_status_offline);
                if (view.statusText != null) {
                    // The offline text comes from the expert's own status text when one is
                    // present, otherwise from the logout string resource.
                    if (!TextUtils.isEmpty(expert.getStatusText()))
                        view.statusText.setText(expert.getStatusText());
                    else
                        view.statusText.setText(App.instance.getResources().getString(R.string.user_state_logout));
                }
            }
        }

        // 个性签名
        if (!TextUtils.isEmpty(expertProfile.getSummary())) {
            // The summary is wrapped in the expert_detail_summary format, and only the summary
            // part is highlighted in the theme color.
            if (view.summaryText != null) {
                int theme = activityContext.getColor(R.color.text_gray_deep);
                String fullText = view.getString(R.string.expert_detail_summary, expertProfile.getSummary());
                SpannableString spanne = SpanHighlighter.buildHighlighted(theme, fullText, expertProfile.getSummary());
                view.summaryText.setText(spanne);
            }
            if (view.summaryText != null)
                view.summaryText.setVisibility(View.VISIBLE);
        } else {
            if (view.summaryText != null)
                view.summaryText.setVisibility(View.GONE);
        }

        // The month, average and total hour figures are each converted to a string and passed
        // through NumberParser.format with 0 as its first argument.
        if (view.dismissMoreDialogs != null)
            view.dismissMoreDialogs.setText(NumberParser.format(0, String.valueOf(expertProfile.getMonthHours()))); // 本月接听
        if (view.avgMinText != null)
            view.avgMinText.setText(NumberParser.format(0, String.valueOf(expertProfile.getAvgmin()))); // 平均时长
        if (view.allHoursText != null)
            view.allHoursText.setText(NumberParser.format(0, String.valueOf(expertProfile.getAllHours()))); // 总时长

        if (view.serviceNumText != null)
            view.serviceNumText.setText(NumberFormatter.formatCount(expertProfile.getServiceNum())); // 服务人数

        // An empty discount rate is shown as "0" combined with the percentage string. Otherwise
        // the raw rate is styled together with that string.
        if (TextUtils.isEmpty(expertProfile.getDiscountRate())) {
            if (view.discountRateText != null)
                view.discountRateText.setText(SpanHighlighter.buildStyled(FontLoader4.format("0", view.getString(R.string.company_percentage)), view.getString(R.string.company_percentage)));
        } else {
            if (view.discountRateText != null)
                view.discountRateText.setText(SpanHighlighter.buildStyled(expertProfile.getDiscountRate(), view.getString(R.string.company_percentage)));
        }
        if (view.freeAnswerText != null)
            view.freeAnswerText.setText(NumberFormatter.formatCount(expertProfile.getFreeAnswer())); // 免费解答次数
        if (view.longNumText != null)
            view.longNumText.setText(NumberFormatter.formatCount(expertProfile.getLongNum()));
        if (view.fansText != null)
            view.fansText.setText(NumberFormatter.formatCount(expertProfile.getFans())); // 粉丝人数
        if (view.companyMarkText != null)
            view.companyMarkText.setText(NumberFormatter.applyTextAppearance(activityContext, view.getString(R.string.company_mark, expertProfile.getAvgsCore()), view.getString(R.string.company_mark_only), R.style.CurrentBalanceStyle)); // 平均评分
        // A non-numeric average score gives a rating of 0.0 instead of being parsed.
        view.setRating(
                NumberFormatter.isNumeric(expertProfile.getAvgsCore()) ? NumberParser.parseDouble(expertProfile.getAvgsCore()) : 0.0);

        // The profile specialties are used when present, otherwise the expert's tag list. When
        // both are null or empty, the specialty area is hidden.
        List<NameNumberEntry> specialties = expertProfile.getSpecialtyList();
        if (specialties == null || specialties.isEmpty()) {
            specialties = expert.getTagList();
        }
        if (specialties == null || specialties.isEmpty()) { // 没有数据，则隐藏标签控件
            if (view.specialtyLayout != null) view.specialtyLayout.setVisibility(View.GONE);
        } else {
            if (view.specialtyLayout != null) view.specialtyLayout.setVisibility(View.VISIBLE);
            if (view.tagsLayout != null) view.tagsLayout.setVisibility(View.VISIBLE);
            if (view.tagAdapterFirst != null)
                view.tagAdapterFirst.updateData(specialties);
        }
        // Without skill statistics the certified-training tip text is left unchanged.
        SkillData.SkillStatistics skillStatistics = expertProfile.getSkillStatistics();
        if (skillStatistics != null) {
            if (view.certifiedTrainingTipText != null)
                view.certifiedTrainingTipText.setText(view.getString(R.string.expert_detail_certified_training_tip,
                        skillStatistics.getTotalHours(), skillStatistics.getCertificateCount(), skillStatistics.getSupervisionHours()));
        }
        // At most the first 8 skills are shown. A longer list is passed as a subList view of the
        // profile list, while a shorter one is copied. For example, 10 skills pass items 0 to 7.
        List<IdNamePair> skills = expertProfile.getSkillList();
        if (skills == null || skills.isEmpty()) {
            if (view.certifiedTrainingLayout != null)
                view.certifiedTrainingLayout.setVisibility(View.GONE);
        }else {
            if (view.certifiedTrainingLayout != null)
                view.certifiedTrainingLayout.setVisibility(View.VISIBLE);
            if (expertProfile.getSkillList().size() > 8) {
                skills = expertProfile.getSkillList().subList(0, 8);
            } else {
                skills = new ArrayList<>(expertProfile.getSkillList());
            }
            if (view.tagAdapterThird != null)
                view.tagAdapterThird.updateData(skills);
        }
        // The external platform line appears only for a positive duration and combines that
        // duration with the external service count.
        int externalServiceDuration = expertProfile.getExternalConsultationDuration();
        if (externalServiceDuration > 0) {
            if (view.externalPlatText != null)
                view.externalPlatText.setVisibility(View.VISIBLE);
            if (view.externalPlatText != null)
                view.externalPlatText.setText(view.getString(R.string.expert_detail_external_plat_tip,
                        expertProfile.getExternalConsultationDuration(), expertProfile.getExternalServiceCount()));
        } else {
            if (view.externalPlatText != null)
                view.externalPlatText.setVisibility(View.GONE);
        }
        if (view.goodEvalText != null)
            view.goodEvalText.setText(view.getString(R.string.expert_detail_good_evaluate, NumberFormatter.formatCount(expertProfile.getGoodnums())));
        if (view.middleEvalText != null)
            view.middleEvalText.setText(view.getString(R.string.expert_detail_middle_evaluate, NumberFormatter.formatCount(expertProfile.getMiddelNums())));
        if (view.badEvalText != null)
            view.badEvalText.setText(view.getString(R.string.expert_detail_bad_evaluate, NumberFormatter.formatCount(expertProfile.getBadNums())));

        // When the detail text is empty, the empty placeholder is shown only if detailLayout is
        // already GONE. Otherwise the placeholder keeps its current state.
        if (view.detailText != null) {
            if (!TextUtils.isEmpty(expertProfile.getDetails())) {
                if (view.detailText != null) view.detailText.setText(expertProfile.getDetails());
                if (view.detailText != null) view.detailText.setVisibility(View.VISIBLE);
                if (view.detailEmptyView != null)
                    view.detailEmptyView.setVisibility(View.GONE);
            } else {
                if (view.detailLayout != null && view.detailLayout.getVisibility() == View.GONE) {
                    if (view.detailEmptyView != null)
                        view.detailEmptyView.setVisibility(View.VISIBLE);
                }
                if (view.detailText != null) view.detailText.setVisibility(View.GONE);
            }
        }

        // The price texts are built once and shared by hasVideos, which is set only when offline,
        // and by the price view inside the empty-order view.
        String htmlText = activityContext.getString(R.string.company_element, expertProfile.getRate());
        String noHtmlText = activityContext.getString(R.string.company_element_only);
        if (!isOnline) {
            if (view.hasVideos != null)
                view.hasVideos.setText(NumberFormatter.applyTextAppearance(activityContext, htmlText, noHtmlText, R.style.CurrentBalanceStyle));
        }
        if (view.rateText != null)
            view.rateText.setText(expertProfile.getRate());

        // The price view is looked up by id inside the empty-order view and is skipped if that
        // view does not contain it.
        if (view.orderEmptyView != null) {
            TextView price = view.orderEmptyView.findViewById(R.id.tv_price);
            if (price != null)
                price.setText(NumberFormatter.applyTextAppearance(activityContext, htmlText, noHtmlText, R.style.CurrentBalanceStyle));
        }

        // The level badge is shown only for an authenticated profile with a level from 1 to 10. In
        // every other case its width is set to 0 and it is hidden, so it takes no space. The cast
        // requires the icon to sit in a RelativeLayout.
        if (view.levelIcon != null) {
            RelativeLayout.LayoutParams levelLayoutParams = (RelativeLayout.LayoutParams) view.levelIcon.getLayoutParams();
            if (expertProfile.isAuth()) {
                int level = expertProfile.getLevel();
                if (level >= 1 && level < 11) {
                    levelLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    view.levelIcon.setVisibility(View.VISIBLE);
                    BadgeUtils.setBadgeLevel(view.levelIcon, expertProfile.getLevel());
                } else {
                    levelLayoutParams.width = 0;
                    view.levelIcon.setVisibility(View.GONE);
                }
            } else {
                levelLayoutParams.width = 0;
                view.levelIcon.setVisibility(View.GONE);
            }
            view.levelIcon.setLayoutParams(levelLayoutParams);
        }
        if (view.zhengshuIcon != null)
            view.zhengshuIcon.setVisibility(expertProfile.isZhengshu() ? View.VISIBLE : View.GONE);

        // Null or empty photos, or a missing photo adapter, set photoEmptyView to INVISIBLE.
        // Otherwise at most 9 photos go to the adapter and photoEmptyView becomes VISIBLE.
        List<String> photos = expert.getPhotos();
        if (photos == null || photos.isEmpty() || view.tagAdapterSecond == null) {
            if (view.photoEmptyView != null) view.photoEmptyView.setVisibility(View.INVISIBLE);
        } else {
            if (photos.size() > 9) {
                photos = photos.subList(0, 9);
            } else {
                photos = new ArrayList<>(photos);
            }
            if (view.tagAdapterSecond != null)
                view.tagAdapterSecond.updateData(photos);
            if (view.photoEmptyView != null) view.photoEmptyView.setVisibility(View.VISIBLE);
        }
        // 视频
        if (view.expert != null) {
            // A null video list leaves the video section untouched. Otherwise addVideoSection runs
            // first, then the adapter's hasVideos flag follows whether the list is empty, and the
            // short-video adapter receives a non-empty list.
            List<VideoCourse> videos = view.expert.getVideos();
            if (videos != null) {
                view.addVideoSection();
                if (view.adapter != null) {
                    if (videos.isEmpty()) { // 删除视频section
                        view.adapter.hasVideos = false;
                        view.adapter.notifySectionsChanged();
                    } else { // 添加视频section
                        view.adapter.hasVideos = true;
                        view.adapter.notifySectionsChanged();
                        if (view.shotVideoAdapter != null) {
                            if (view.shotVideoMoreIcon != null)
                                view.shotVideoMoreIcon.setVisibility(View.VISIBLE);
                            if (view.shotVideoMoreButton != null)
                                view.shotVideoMoreButton.setVisibility(View.VISIBLE);
                            if (view.shotVideoAdapter != null)
                                view.shotVideoAdapter.update(videos);
                        }
                    }
                }
            }
        }

        // 广场动态
        if (view.expert != null) {
            // A non-empty feed list turns on hasWbs and wbsVisible and hands the adapter a copy of
            // the list, notifying the sections after each change. An empty list only turns hasWbs
            // off.
            List<WbInfo> list = view.expert.getWbList();
            if (list != null) {
                if (view.adapter != null) {
                    if (list.isEmpty()) { //  删除section
                        view.adapter.hasWbs = false;
                        view.adapter.notifySectionsChanged();
                    } else { // 添加 section
                        view.adapter.hasWbs = true;
                        view.adapter.notifySectionsChanged();
                        view.adapter.wbsVisible = true;
                        view.adapter.notifySectionsChanged();
                        view.adapter.wbsList = new ArrayList<>(list);
                        view.adapter.notifySectionsChanged();
                    }
                }
            }
        }
        // The sections are refreshed once more after both the video and feed flags have been
        // applied.
        view.refreshSections();

        // The notify option is requested for this expert's user id, and the result goes to a
        // callback bound to the fragment.
        AppRouter.getInstance().getC2CNotifyOption(expert.getUserId(), new ReceiveOptCallback3(view));
        // tabSwitching is true only while reloadTabs runs. Afterwards the current tab is reset to
        // 0 and tabSelectedByUser is set to true.
        view.tabSwitching = true;
        view.reloadTabs();
        view.tabSwitching = false;
        view.currentTab = 0;
        view.tabSelectedByUser = true;
    }
}
