/*
 * Bottom-sheet dialog that shows one expert's profile and stats, with actions that depend on
 * whether the current user is the anchor. onCreate inflates the layout and looks up the views, so
 * bindExpert must run after the dialog has been created (for example after show()). bindExpert
 * fills every field and chooses which buttons are visible. onClick then sends button taps to the
 * anchor or audience listener set by the caller, or opens the full profile, and dismisses the
 * dialog.
 */
package com.peltavan.android.full.user.live.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.live.db.DataLivePreferences;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAnchorActivity;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAudienceActivity;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.DataFormatUtil;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import unnamed.ActivityStack;
import unnamed.AppRouter;
import unnamed.ExpertInfo;
import unnamed.StringHelper;

/**
 * <p>描述：- 直播.专家.详情弹出框</p>
 */
public class LiveExpertDetailDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept for string formatting, resources and the icon font's assets.
     */
    private Context context;
    private RoundedImageView portraitImage;
    private TextView nameText;
    private TextView sexText;
    private TextView liveVideoIcon;
    private TextView idAgeText;
    private TextView locationIcon;
    private TextView locationText;
    private TextView summaryText;
    private TextView longNumText;
    private TextView addOrderText;
    private TextView addOrderHeightText;
    private TextView xinJiaBiText;
    private TextView xinJiaBiHeightText;
    private TextView serviceNumText;
    private TextView avgHouseMoneyText;
    private TextView detailRateText;
    private TextView callHoursText;
    private TextView freeAnswerText;
    private TextView geAnBiText;
    private TextView creditText;
    private TextView articleNumText;
    private TextView fansText;
    private TextView blackButton;
    private TextView kickOutButton;
    private TextView followButton;
    private TextView linkMicButton;
    private ImageView expertImage;
    private LinearLayout liveVideoLayout;

    /**
     * The last expert passed to bindExpert; it stays null until then, and while it is null onClick
     * ignores taps.
     */
    private BaseExpertFriendEntity expert;
    /**
     * Both listeners are optional; a tap whose listener is unset still dismisses the dialog.
     */
    private OnAnchorDialogClickListener anchorClickListener;
    private OnAudienceDialogClickListener audienceClickListener;

    /**
     * ActionSheetDialogStyle supplies the dialog theme; the views are not available until onCreate
     * runs.
     */
    public LiveExpertDetailDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    /**
     * Looks up every view in the inflated layout, so it must run after setContentView.
     */
    private void initViews() {
        portraitImage = findViewById(R.id.iv_portrait);
        nameText = findViewById(R.id.tv_name);
        sexText = findViewById(R.id.iv_sex);
        liveVideoIcon = findViewById(R.id.iv_live_video);
        idAgeText = findViewById(R.id.tv_id_age);
        locationIcon = findViewById(R.id.iv_location);
        locationText = findViewById(R.id.tv_location);
        summaryText = findViewById(R.id.tv_expert_detail_summary);
        longNumText = findViewById(R.id.tv_expert_long_num);
        addOrderText = findViewById(R.id.tv_expert_add_order);
        addOrderHeightText = findViewById(R.id.tv_add_order_height);
        xinJiaBiText = findViewById(R.id.tv_expert_xin_jia_bi);
        xinJiaBiHeightText = findViewById(R.id.tv_xin_jia_bi_height);
        serviceNumText = findViewById(R.id.tv_expert_service_num);
        avgHouseMoneyText = findViewById(R.id.tv_expert_avg_house_money);
        detailRateText = findViewById(R.id.tv_expert_detail_rate);
        callHoursText = findViewById(R.id.tv_expert_call_hours);
        freeAnswerText = findViewById(R.id.tv_expert_free_answer);
        geAnBiText = findViewById(R.id.tv_expert_detail_ge_an_bi);
        creditText = findViewById(R.id.tv_expert_detail_credit);
        articleNumText = findViewById(R.id.tv_expert_detail_article_num);
        fansText = findViewById(R.id.tv_expert_detail_fans);
        blackButton = findViewById(R.id.bt_black);
        kickOutButton = findViewById(R.id.bt_kick_out);
        linkMicButton = findViewById(R.id.bt_link_mic);
        followButton = findViewById(R.id.bt_follow);
        liveVideoLayout = findViewById(R.id.ll_live_video);
        expertImage = findViewById(R.id.iv_expert);

        // The icon font is loaded from assets; the sex, location and live-video TextViews display
        // glyphs from this font instead of images.
        Typeface fontFace = Typeface.createFromAsset(context.getAssets(), App.getContext().getString(R.string.icon_font_path));
        sexText.setTypeface(fontFace);
        locationIcon.setTypeface(fontFace);
        liveVideoIcon.setTypeface(fontFace);
        followButton.setOnClickListener(this);
        blackButton.setOnClickListener(this);
        kickOutButton.setOnClickListener(this);
        linkMicButton.setOnClickListener(this);
        // The detail button is looked up only to attach the listener; its visibility is never
        // changed, so it shows in both anchor and audience modes.
        findViewById(R.id.bt_detail).setOnClickListener(this);
    }

    public void setAnchorClickListener(OnAnchorDialogClickListener clickListener) {
        this.anchorClickListener = clickListener;
    }

    public void setAudienceClickListener(OnAudienceDialogClickListener clickListener) {
        this.audienceClickListener = clickListener;
    }

    /**
     * Fills the views from the expert and applies the anchor or audience layout. A null expert is
     * ignored, and the previous content and bound expert stay in place.
     */
    public void bindExpert(BaseExpertFriendEntity expert) {
        if (expert == null) {
            return;
        }
        this.expert = expert;
        // Sets type 2 on the caller's entity itself; onClick copies this type into the ExpertInfo
        // it opens.
        this.expert.setType(2);
        ImageLoaderUtils.displayImageWithFallback(portraitImage, expert.getFaceJpgUrl(), R.mipmap.default_user_icon);
        if (!TextUtils.isEmpty(expert.getNickname())) {
            nameText.setText(expert.getNickname());
        } else {
            nameText.setText(App.getContext().getString(R.string.unknown));
        }
        // Sex code 0 shows the sex_0 glyph in pink and 1 shows the sex_1 glyph in blue; any other
        // value hides the icon but keeps its space.
        switch (expert.getSex()) {
            case 0:
                sexText.setText(R.string.icon_font_sex_0);
                sexText.setTextColor(App.getContext().getColor(R.color.pink));
                sexText.setVisibility(View.VISIBLE);
                break;
            case 1:
                sexText.setText(R.string.icon_font_sex_1);
                sexText.setTextColor(App.getContext().getColor(R.color.blue));
                sexText.setVisibility(View.VISIBLE);
                break;
            default:
                sexText.setVisibility(View.INVISIBLE);
                break;
        }
        //ID、年龄
        String idAgeString = "";
        // The ID/age line is filled only when an expert ID exists; otherwise it is blanked, even
        // if an age is set.
        if (!TextUtils.isEmpty(expert.getExpertId())) {
            idAgeString = context.getString(R.string.expert_detail_id_age, expert.getExpertId(), expert.getAge());
        }
        idAgeText.setText(idAgeString);
        String locationString = "";
        // City takes precedence over province. With neither, the text is empty and the pin icon is
        // made invisible, though it still takes up space.
        if (!TextUtils.isEmpty(expert.getCity())) {
            locationString = expert.getCity();
        } else if (!TextUtils.isEmpty(expert.getProvince())) {
            locationString = expert.getProvince();
        }
        if (!TextUtils.isEmpty(locationString)) {
            locationIcon.setVisibility(View.VISIBLE);
        } else {
            locationIcon.setVisibility(View.INVISIBLE);
        }
        locationText.setText(locationString);
        // An empty summary is removed from the layout with GONE, unlike the sex and location
        // icons, which keep their space.
        if (!TextUtils.isEmpty(expert.getSummary())) {
            summaryText.setText(expert.getSummary());
            summaryText.setVisibility(View.VISIBLE);
        } else {
            summaryText.setVisibility(View.GONE);
        }
        longNumText.setText(StringHelper.formatCount(expert.getLongNum()));
        // The percentage unit from resources is stripped before parsing, and text that
        // StringHelper.isNumeric rejects counts as 0. For example, "40" plus the unit gives 40,
        // which passes 35 but not 45, so the plain height label shows; 50 shows the better label;
        // 0 hides the label.
        String addOrder = expert.getAddOrder().replace(context.getString(R.string.company_percentage), "");
        double add = 0;
        if (StringHelper.isNumeric(addOrder)) {
            add = Double.parseDouble(addOrder);
        }
        if (add > 45) {
            addOrderHeightText.setText(R.string.expert_add_order_height_better);
            addOrderHeightText.setVisibility(View.VISIBLE);
        } else if (add > 35) {
            addOrderHeightText.setText(R.string.expert_add_order_height);
            addOrderHeightText.setVisibility(View.VISIBLE);
        } else {
            addOrderHeightText.setVisibility(View.GONE);
        }

        // The formatter receives the stripped string, not the parsed number.
        addOrderText.setText(DataFormatUtil.formatDecimal(addOrder, 0));
        // Same steps as the add-order rate, with thresholds 3.5 and 2.5 and the same two labels:
        // 3.0 shows the plain label, 4.0 the better one, and 2.5 or less hides it.
        String xinjiaBi = expert.getXinjiaBi().replace(context.getString(R.string.company_percentage), "");
        float xjb = 0f;
        if (StringHelper.isNumeric(xinjiaBi)) {
            xjb = Float.parseFloat(xinjiaBi);
        }
        if (xjb > 3.5f) {
            xinJiaBiHeightText.setText(R.string.expert_add_order_height_better);
            xinJiaBiHeightText.setVisibility(View.VISIBLE);
        } else if (xjb > 2.5f) {
            xinJiaBiHeightText.setText(R.string.expert_add_order_height);
            xinJiaBiHeightText.setVisibility(View.VISIBLE);
        } else {
            xinJiaBiHeightText.setVisibility(View.GONE);
        }

        xinJiaBiText.setText(DataFormatUtil.formatDecimal(xinjiaBi, 1));
        serviceNumText.setText(StringHelper.formatCount(expert.getServiceNum()));
        avgHouseMoneyText.setText(expert.getAvgHouseMoney());
        detailRateText.setText(context.getString(R.string.company_element_cn, expert.getRate()));
        callHoursText.setText(String.valueOf(expert.getCallHours()));
        freeAnswerText.setText(StringHelper.formatCount(expert.getFreeAnswer()));
        // StringHelper.applyTextAppearance receives the raw value, the percentage unit and
        // PercentageStyle, and its result is set as the text.
        geAnBiText.setText(StringHelper.applyTextAppearance(context, expert.getGeanBi(), context.getString(R.string.company_percentage), R.style.PercentageStyle));
        creditText.setText(StringHelper.formatCount(expert.getCredit()));
        articleNumText.setText(StringHelper.formatCount(expert.getArticleNum()));
        fansText.setText(StringHelper.formatCount(expert.getFans()));
        // The label reflects the follow state at bind time; onClick never updates it, because the
        // dialog is dismissed after the follow tap.
        if (expert.isFollowed()) {
            this.followButton.setText(R.string.live_user_detail_bt_follow_cancel);
        } else {
            this.followButton.setText(R.string.live_user_detail_bt_follow);
        }

        // Anchors get the black-list, kick-out and link-mic actions and never the follow button;
        // audiences get only the follow button.
        if (DataLivePreferences.getInstance().isAnchor()) {// 主播
            followButton.setVisibility(View.GONE);
            liveVideoLayout.setVisibility(View.GONE);
            expertImage.setVisibility(View.VISIBLE);
            blackButton.setVisibility(View.VISIBLE);
            kickOutButton.setVisibility(View.VISIBLE);
            linkMicButton.setVisibility(View.VISIBLE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            // For the audience, the live-video row replaces the expert image only when the
            // expert's ID equals the current live room ID compared as strings; for example, room
            // 1024 matches ID "1024".
            if (String.valueOf(DataLivePreferences.getInstance().getLiveRoomId()).equals(expert.getExpertId())) {
                liveVideoLayout.setVisibility(View.VISIBLE);
                expertImage.setVisibility(View.GONE);
            } else {
                liveVideoLayout.setVisibility(View.GONE);
                expertImage.setVisibility(View.VISIBLE);
            }
            blackButton.setVisibility(View.GONE);
            kickOutButton.setVisibility(View.GONE);
            linkMicButton.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until an expert is bound. Each handled button dismisses the dialog after
     * acting; any other view falls to default and the dialog stays open.
     */
    @Override
    public void onClick(View view) {
        if (expert == null) {
            return;
        }
        switch (view.getId()) {
            // Both live room activities are finished before the full profile opens; the profile
            // carries the expert ID and the type set in bindExpert.
            case R.id.bt_detail:
                ActivityStack.finishActivity(LiveRoomAnchorActivity.class);
                ActivityStack.finishActivity(LiveRoomAudienceActivity.class);
                ExpertInfo user = new ExpertInfo(expert.getExpertId());
                user.setType(expert.getType());
                AppRouter.openUserDetail(user);
                dismiss();
                break;
            // Anchor-only action: the listener receives the bound entity, and the dialog closes
            // whether or not a listener is set.
            case R.id.bt_black:
                if (anchorClickListener != null) {
                    anchorClickListener.OnBlackClick(expert);
                }
                dismiss();
                break;
            case R.id.bt_kick_out:
                if (anchorClickListener != null) {
                    anchorClickListener.OnKickOutClick(expert);
                }
                dismiss();
                break;
            case R.id.bt_link_mic:
                if (anchorClickListener != null) {
                    anchorClickListener.OnLinkMicClick(expert);
                }
                dismiss();
                break;
            // Reachable only in audience mode, because the follow button is hidden for anchors.
            case R.id.bt_follow:
                if (audienceClickListener != null) {
                    audienceClickListener.OnFollowClick(expert);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * requestWindowFeature must come before setContentView or Android rejects it, and initViews
     * must come after setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉系统的标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.live_expert_detail_dialog);
        initViews();

        // Zero decor padding, a transparent background, bottom gravity, full width and wrapped
        // height make the dialog sit as a sheet along the bottom edge.
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundResource(R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Touching outside the dialog or pressing back dismisses it.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    /**
     * Callbacks for the three anchor-only buttons; each receives the bound entity, which
     * bindExpert has already marked with type 2.
     */
    public interface OnAnchorDialogClickListener {
        // - 拉黑
        void OnBlackClick(BaseExpertFriendEntity entity);

        // - 踢出房间
        void OnKickOutClick(BaseExpertFriendEntity entity);

        // - 连麦
        void OnLinkMicClick(BaseExpertFriendEntity entity);
    }

    /**
     * Callback for the follow button, which is visible only in audience mode.
     */
    public interface OnAudienceDialogClickListener {
        // - 关注
        void OnFollowClick(BaseExpertFriendEntity entity);
    }
}
