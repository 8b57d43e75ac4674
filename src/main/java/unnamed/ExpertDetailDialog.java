/*
 * Bottom-sheet dialog that shows an expert's profile in a live room and routes its buttons to
 * callbacks. onCreate inflates the layout, caches the views in fields, applies the icon font, and
 * places the window at the bottom at full width. bindExpert must come after that, because it fills
 * those fields with text, tags and the right set of buttons. onClick ignores every click until an
 * expert is bound. Otherwise it hands the bound expert to the anchor or follow callback when one
 * is set, and it dismisses the dialog after any handled button.
 */
package unnamed;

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

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAnchorActivity;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAudienceActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.util.DataFormatUtil;
import com.tencent.qcloud.tim.live.liveroom.ui.LiveRoomAnchorFragment;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExpertDetailDialog extends Dialog implements View.OnClickListener
{
    /**
     * Kept for string resources and assets; the Dialog's own getContext is used only for the color
     * theme.
     */
    public final Context context;
    /**
     * Set by bindExpert; while it is null, every click is ignored.
     */
    public ExpertInfo expert;
    public ImageView portraitImage;
    public TextView nameView;
    public TextView sexView;
    public TextView idAgeView;
    public TextView locationIcon;
    public TextView locationView;
    public TextView summaryView;
    public TextView longNumView;
    public TextView addOrderView;
    public TextView addOrderHeightView;
    public TextView xinJiaBiView;
    public TextView xinJiaBiHeightView;
    public TextView serviceNumView;
    public TextView avgHouseMoneyView;
    public TextView rateView;
    public TextView callHoursView;
    public TextView freeAnswerView;
    public TextView geAnBiView;
    public TextView creditView;
    public TextView articleNumView;
    public TextView fansView;
    public TextView blackButton;
    public TextView kickOutButton;
    public TextView linkMicButton;
    public TextView followButton;
    public LinearLayout liveVideoLayout;
    public ImageView expertAvatar;

    /**
     * anchorCallback receives the black, kick-out and link-mic clicks, and followCallback receives
     * the follow click. Either may be null, in which case the click only dismisses the dialog.
     */
    public LiveRoomAnchorFragment anchorCallback;
    public FollowListener followCallback;


    public ExpertDetailDialog(Context context)
    {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty("onCreate");
        // Must come before setContentView, because the platform rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏Title
        setContentView(R.layout.live_expert_detail_dialog);

        portraitImage = (ImageView) findViewById(R.id.iv_portrait);
        nameView = (TextView) findViewById(R.id.tv_name);
        sexView = (TextView) findViewById(R.id.iv_sex);

        // Needs only the icon font, so it is not kept in a field.
        TextView liveVideoText = (TextView) findViewById(R.id.iv_live_video);
        idAgeView = (TextView) findViewById(R.id.tv_id_age);
        locationIcon = (TextView) findViewById(R.id.iv_location);
        locationView = (TextView) findViewById(R.id.tv_location);

        summaryView = (TextView) findViewById(R.id.tv_expert_detail_summary);
        longNumView = (TextView) findViewById(R.id.tv_expert_long_num);
        addOrderView = (TextView) findViewById(R.id.tv_expert_add_order);
        addOrderHeightView = (TextView) findViewById(R.id.tv_add_order_height);
        xinJiaBiView = (TextView) findViewById(R.id.tv_expert_xin_jia_bi);
        xinJiaBiHeightView = (TextView) findViewById(R.id.tv_xin_jia_bi_height);
        serviceNumView = (TextView) findViewById(R.id.tv_expert_service_num);
        avgHouseMoneyView = (TextView) findViewById(R.id.tv_expert_avg_house_money);
        rateView = (TextView) findViewById(R.id.tv_expert_detail_rate);
        callHoursView = (TextView) findViewById(R.id.tv_expert_call_hours);
        freeAnswerView = (TextView) findViewById(R.id.tv_expert_free_answer);
        geAnBiView = (TextView) findViewById(R.id.tv_expert_detail_ge_an_bi);
        creditView = (TextView) findViewById(R.id.tv_expert_detail_credit);
        articleNumView = (TextView) findViewById(R.id.tv_expert_detail_article_num);
        fansView = (TextView) findViewById(R.id.tv_expert_detail_fans);

        blackButton = (TextView) findViewById(R.id.bt_black);
        kickOutButton = (TextView) findViewById(R.id.bt_kick_out);
        linkMicButton = (TextView) findViewById(R.id.bt_link_mic);
        followButton = (TextView) findViewById(R.id.bt_follow);
        liveVideoLayout = (LinearLayout) findViewById(R.id.ll_live_video);
        expertAvatar = (ImageView) findViewById(R.id.iv_expert);

        // One typeface loaded from the icon font path is shared by the three glyph views, so
        // sexView can show glyph strings such as the sex icons set in bindExpert.
        Typeface typeface = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, context.getAssets());
        sexView.setTypeface(typeface);
        locationIcon.setTypeface(typeface);
        liveVideoText.setTypeface(typeface);
        followButton.setOnClickListener(this);
        blackButton.setOnClickListener(this);
        kickOutButton.setOnClickListener(this);
        linkMicButton.setOnClickListener(this);
        // The detail button is looked up only to attach the listener.
        findViewById(R.id.bt_detail).setOnClickListener(this);

        Window window = getWindow();
        // getWindow can return null; in that case all placement and sizing below is skipped.
        if (window != null) {
            // Zero padding and a transparent background let the layout's own background reach the
            // window edges.
            View decorView = WindowHelper.setDecorViewPadding(window, 0, 0, 0, 0);
            decorView.setBackgroundResource(R.color.transparent);

            // Anchored to the bottom, it spans the full width, and its height follows the content.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }

        // Tapping outside or pressing back dismisses the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    public final void onClick(View view)
    {
        // Without a bound expert the dialog stays open whatever is tapped.
        if (null != expert) {
            int id = view.getId();
            if (id == R.id.bt_black) {
                if (null != anchorCallback) {
                    anchorCallback.OnBlackClick(expert);
                }
                dismiss();

            } else if (id == R.id.bt_kick_out) {
                if (null != anchorCallback) {
                    anchorCallback.OnKickOutClick(expert);
                }
                dismiss();

            } else if (id == R.id.bt_link_mic) {
                if (null != anchorCallback) {
                    anchorCallback.OnLinkMicClick(expert);
                }
                dismiss();

            } else if (id == R.id.bt_detail) {
                // Both live room activities are finished before routing to the expert's user
                // detail page, and the dialog is then dismissed.
                ActivityStack activityStack = ActivityStack.instance;
                activityStack.finishActivity(LiveRoomAnchorActivity.class);
                activityStack.finishActivity(LiveRoomAudienceActivity.class);
                AppRouter.getInstance().openUserDetail(expert);
                dismiss();

            } else if (id == R.id.bt_follow) {
                if (null != followCallback) {
                    followCallback.OnFollowClick(expert);
                }
                dismiss();
            }
        }
    }

    /**
     * Must run after onCreate, since every view field is null until then. Calling it again rebinds
     * the views to the new expert.
     */
    public final void bindExpert(ExpertInfo expert)
    {
        this.expert = expert;
        // Changes the caller's object, which is the same object later handed to the callbacks.
        expert.setType(2);
        ImageLoadUtils.loadUserAvatar(portraitImage, expert.getFaceJpgUrl());

        String nickname = expert.getNickname();
        // An empty or null nickname shows the unknown-name string.
        if (!TextUtils.isEmpty(nickname)) {
            nameView.setText(nickname);
        } else {
            nameView.setText(R.string.unknown);
        }

        // Sex 1 shows the first glyph in blue and 0 the second in pink. Any other value hides the
        // view with INVISIBLE, which keeps its space in the layout.
        int sex = expert.getSex();
        int actualVisibility;
        switch (sex) {
            case 1:
                sexView.setText(R.string.icon_font_sex_1);
                sexView.setTextColor(App.instance.getResources().getColor(R.color.blue, getContext().getTheme()));
                actualVisibility = View.VISIBLE;
                break;
            case 0:
                sexView.setText(R.string.icon_font_sex_0);
                sexView.setTextColor(App.instance.getResources().getColor(R.color.pink, getContext().getTheme()));
                actualVisibility = View.VISIBLE;
                break;
            default:
                actualVisibility = View.INVISIBLE;
                break;
        }
        sexView.setVisibility(actualVisibility);

        String indentifyNumber = "";
        // The id and age line appears only when the expert id is non-empty. With an empty id the
        // line is blank even if an age is set.
        if (!TextUtils.isEmpty(expert.getExpertId())) {
            indentifyNumber = context.getString(R.string.expert_detail_id_age, expert.getExpertId(), expert.getAge());
        }
        idAgeView.setText(indentifyNumber);

        String address = "";
        // City wins over province. When neither is set, the icon is hidden but keeps its space,
        // and the text becomes empty.
        if (!TextUtils.isEmpty(expert.getCity())) {
            address = expert.getCity();
        } else if (!TextUtils.isEmpty(expert.getProvince())) {
            address = expert.getProvince();
        }
        if (!TextUtils.isEmpty(address)) {
            locationIcon.setVisibility(View.VISIBLE);
        } else {
            locationIcon.setVisibility(View.INVISIBLE);
        }
        locationView.setText(address);

        // An empty summary is removed with GONE, so it takes no space.
        if (!TextUtils.isEmpty(expert.getSummary())) {
            summaryView.setText(expert.getSummary());
            summaryView.setVisibility(View.VISIBLE);
        } else {
            summaryView.setVisibility(View.GONE);
        }
        longNumView.setText(StringHelper.formatCount(expert.getLongNum()));
        // The percentage suffix from resources is stripped before parsing, and text that is not
        // numeric counts as 0.
        String addOrder = expert.getAddOrder().replace(context.getString(R.string.company_percentage), "");
        double addOrderValue = StringHelper.isNumeric(addOrder) ? Double.parseDouble(addOrder) : 0;
        // Example: "40" parses to 40, which is not over 45 but is over 35, so the blue tag shows.
        // "50" shows the red tag. "35" or non-numeric text hides the tag.
        if (addOrderValue > 45) {
            addOrderHeightView.setText(R.string.expert_add_order_height_better);
            addOrderHeightView.setBackgroundResource(R.mipmap.bg_red);
            addOrderHeightView.setVisibility(View.VISIBLE);
        } else if (addOrderValue > 35) {
            addOrderHeightView.setText(R.string.expert_add_order_height);
            addOrderHeightView.setBackgroundResource(R.mipmap.bg_blue);
            addOrderHeightView.setVisibility(View.VISIBLE);
        } else {
            addOrderHeightView.setVisibility(View.GONE);
        }
        // Shows the stripped text formatted with no decimal places.
        addOrderView.setText(DataFormatUtil.formatDecimal(addOrder, 0));

        String xinJiaBi = expert.getXinJiaBi().replace(context.getString(R.string.company_percentage), "");
        // Same tagging with thresholds 3.5 and 2.5, parsed as a float and widened. For example,
        // 3.0 shows the blue tag, 4 shows the red tag, and 2.5 shows none.
        double xinJiaBiValue = StringHelper.isNumeric(xinJiaBi) ? Float.parseFloat(xinJiaBi) : 0;
        if (xinJiaBiValue > 3.5) {
            xinJiaBiHeightView.setText(R.string.expert_add_order_height_better);
            xinJiaBiHeightView.setBackgroundResource(R.mipmap.bg_red);
            xinJiaBiHeightView.setVisibility(View.VISIBLE);
        } else if (xinJiaBiValue > 2.5) {
            xinJiaBiHeightView.setText(R.string.expert_add_order_height);
            xinJiaBiHeightView.setBackgroundResource(R.mipmap.bg_blue);
            xinJiaBiHeightView.setVisibility(View.VISIBLE);
        } else {
            xinJiaBiHeightView.setVisibility(View.GONE);
        }
        // Shows the stripped text with one decimal place.
        xinJiaBiView.setText(DataFormatUtil.formatDecimal(xinJiaBi, 1));

        serviceNumView.setText(StringHelper.formatCount(expert.getServiceNum()));
        avgHouseMoneyView.setText(expert.getAvgHouseMoney());
        // The rate is inserted into a formatted string resource.
        rateView.setText(context.getString(R.string.company_element_cn, expert.getRate()));
        callHoursView.setText(String.valueOf(expert.getCallHours()));
        freeAnswerView.setText(StringHelper.formatCount(expert.getFreeAnswer()));
        // The value, the percentage suffix and PercentageStyle are passed together to build the
        // styled text.
        geAnBiView.setText(StringHelper.applyTextAppearance(context, expert.getGeAnBi(), context.getString(R.string.company_percentage), R.style.PercentageStyle));
        creditView.setText(StringHelper.formatCount(expert.getCredit()));
        articleNumView.setText(StringHelper.formatCount(expert.getArticleNum()));
        fansView.setText(StringHelper.formatCount(expert.getFans()));
        // The button label reflects whether the expert is already followed.
        if (expert.isFollowed()) {
            followButton.setText(R.string.live_user_detail_bt_follow_cancel);
        } else {
            followButton.setText(R.string.live_user_detail_bt_follow);
        }

        // The anchor gets the black, kick-out and link-mic buttons and the level badge, and loses
        // the follow button and the live video row. All other users get the follow button and no
        // management buttons.
        boolean isAnchor = LiveLinkMicManager.getInstance().isAnchor();
        View followButtonView = followButton;
        if (isAnchor) {
            followButtonView.setVisibility(View.GONE);
            liveVideoLayout.setVisibility(View.GONE);
            ImageView avatarView = expertAvatar;
            int level = expert.getLevel();
            BadgeUtils.setLevelBadge(avatarView, level);
            blackButton.setVisibility(View.VISIBLE);
            kickOutButton.setVisibility(View.VISIBLE);
            linkMicButton.setVisibility(View.VISIBLE);
            return;
        }

        followButtonView.setVisibility(View.VISIBLE);
        // Compares the link-mic manager's user id, turned into a string, with the expert id. For
        // example, user 42 matches expert id "42": the live video row shows and the avatar is
        // hidden. Otherwise the row is hidden and the avatar gets the level badge.
        boolean isSelf = String.valueOf(LiveLinkMicManager.getInstance().getUserId()).equals(expert.getExpertId());
        if (isSelf) {
            liveVideoLayout.setVisibility(View.VISIBLE);
            expertAvatar.setVisibility(View.GONE);
        } else {
            liveVideoLayout.setVisibility(View.GONE);
            ImageView avatar = expertAvatar;
            int level = expert.getLevel();
            BadgeUtils.setLevelBadge(avatar, level);
        }

        blackButton.setVisibility(View.GONE);
        kickOutButton.setVisibility(View.GONE);
        linkMicButton.setVisibility(View.GONE);
    }

    /**
     * Called by onClick for the follow button, with the bound expert.
     */
    public interface FollowListener
    {
        void OnFollowClick(Expert expert);
    }

    /**
     * The black, link-mic and kick-out actions meant for the anchor side.
     */
    public interface ExpertActionListener
    {
        void OnBlackClick(Expert expert);

        void OnLinkMicClick(Expert expert);

        void OnKickOutClick(Expert expert);
    }
}
