/*
 * Bottom-sheet dialog that shows one user's profile in a live room and routes its action buttons
 * to callers. show() triggers onCreate, which inflates the layout and binds the views. After that,
 * showAnchorInfo or showAudienceInfo stores a BaseExpertFriendEntity, sets which buttons and
 * divider lines are visible, and fills the name, portrait, sex glyph, VIP badge, city and summary
 * lines. onClick sends each button either to OnDialogClickListener with the stored entity or to
 * UserActionListener with the public expert field, or to both, and then dismisses the dialog.
 */
package com.peltavan.android.full.user.live.ui.view;

import unnamed.AppRouter;
import unnamed.ExpertInfo;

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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAnchorActivity;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAudienceActivity;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import unnamed.ActivityStack;

/**
 * Description: 头像点击事件弹出层
 */
public class LiveUserDetailDialog extends Dialog implements View.OnClickListener {

    /**
     * Set by the last show call with a non-null entity and otherwise null. onClick passes it to
     * OnDialogClickListener, and the profile button builds an ExpertInfo from it when expert is
     * null.
     */
    private BaseExpertFriendEntity entity;
    public RoundedImageView portrait;
    public TextView followText;
    public TextView nameText;
    public TextView sexText;
    public ImageView vipImage;
    /**
     * Icon-font TextView next to the city, so it gets the asset typeface in initViews.
     */
    private TextView locationIcon;
    public TextView locationText;
    public TextView timeTypeText;
    public TextView creditText;
    public TextView questionText;
    /**
     * Divider lines that are shown only in anchor mode.
     */
    public View line1;
    public View line2;

    /**
     * Black, kick-out and link-mic are shown only by showAnchorInfo, and followButton only by
     * showAudienceInfo.
     */
    public TextView blackButton;
    public TextView followButton;
    public TextView kickOutButton;
    public TextView linkMicButton;

    /**
     * May be null; every click branch checks it before calling.
     */
    private OnDialogClickListener clickListener;

    /** The user that the audience page shows (it fills the views itself), and its listener. */
    public ExpertInfo expert;
    /**
     * Both listeners may be set together, and then one click fires both, OnDialogClickListener
     * first.
     */
    public UserActionListener userActionListener;

    /**
     * Used to load the asset font and format the summary strings.
     */
    public Context context;

    /**
     * No views are bound yet, because they are looked up in onCreate.
     */
    public LiveUserDetailDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    /**
     * Must run after setContentView in onCreate, because findViewById returns null before the
     * layout is inflated.
     */
    private void initViews() {
        portrait = (RoundedImageView) findViewById(R.id.iv_portrait);
        followText = (TextView) findViewById(R.id.tv_follow);
        nameText = (TextView) findViewById(R.id.tv_name);
        sexText = (TextView) findViewById(R.id.iv_sex);
        vipImage = (ImageView) findViewById(R.id.iv_vip);
        locationIcon = (TextView) findViewById(R.id.iv_location);
        locationText = (TextView) findViewById(R.id.tv_location);
        timeTypeText = (TextView) findViewById(R.id.tv_time_type);
        creditText = (TextView) findViewById(R.id.tv_credit);
        questionText = (TextView) findViewById(R.id.tv_question);

        line1 = findViewById(R.id.v_line_1);
        line2 = findViewById(R.id.v_line_2);

        blackButton = findViewById(R.id.bt_black);
        followButton = findViewById(R.id.bt_follow);
        kickOutButton = findViewById(R.id.bt_kick_out);
        linkMicButton = findViewById(R.id.bt_link_mic);

        // 设置字体
        Typeface fromAsset = Typeface.createFromAsset(context.getAssets(), App.getAppResources().getString(R.string.icon_font_path));
        // sexText and locationIcon show glyph strings such as R.string.icon_font_sex_0, which draw
        // as icons only with this font.
        sexText.setTypeface(fromAsset);
        locationIcon.setTypeface(fromAsset);

        blackButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        kickOutButton.setOnClickListener(this);
        // The profile button has no field and stays visible in both modes.
        findViewById(R.id.bt_detail).setOnClickListener(this);
        linkMicButton.setOnClickListener(this);
    }

    public void setOnDialogClickListener(OnDialogClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    /**
     * Anchor mode. Call it after show(), because the view fields stay null until onCreate runs. A
     * null entity returns early and leaves the previous content and stored entity unchanged.
     */
    public void showAnchorInfo(BaseExpertFriendEntity entity) {
        if (entity == null) {
            return;
        }

        // 底部按钮设置
        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);
        blackButton.setVisibility(View.VISIBLE);
        kickOutButton.setVisibility(View.VISIBLE);
        linkMicButton.setVisibility(View.VISIBLE);
        followText.setVisibility(View.VISIBLE);

        // In this mode the follow state appears as the followText label, not as a button.
        followButton.setVisibility(View.GONE);

        this.entity = entity;

        // 昵称
        String title = entity.getNickname();
        if (!TextUtils.isEmpty(title)) {
            nameText.setText(title);
        } else {
            nameText.setText(R.string.tx_default);
        }

        // 头像
        ImageLoaderUtils.displayImageWithFallback(portrait, entity.getFaceJpgUrl(), R.mipmap.default_user_icon);

        // 性别
        int gender = entity.getSex();
        // 0 gives the pink glyph and 1 the blue one. Any other value sets INVISIBLE, which hides
        // the glyph but keeps its space in the row.
        switch (gender) {
            case 0:
                sexText.setText(R.string.icon_font_sex_0);
                sexText.setTextColor(App.getAppResources().getColor(R.color.pink));
                sexText.setVisibility(View.VISIBLE);
                break;
            case 1:
                sexText.setText(R.string.icon_font_sex_1);
                sexText.setTextColor(App.getAppResources().getColor(R.color.blue));
                sexText.setVisibility(View.VISIBLE);
                break;
            default:
                sexText.setVisibility(View.INVISIBLE);
                break;
        }

        // VIP
        int viewLevel = entity.getVip();
        // Only levels 0 to 3 are handled. Any other value matches no case, so vipImage keeps the
        // visibility and image set by the previous call.
        switch (viewLevel) {
            case 0:
                vipImage.setVisibility(View.GONE);
                break;
            case 1:
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageResource(R.mipmap.ic_vip_1);
                break;
            case 2:
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageResource(R.mipmap.ic_vip_2);
                break;
            case 3:
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageResource(R.mipmap.ic_vip_3);
                break;
        }

        // 地区
        String location = entity.getCity();
        if (!TextUtils.isEmpty(location)) {
            locationText.setText(location);
        } else {
            locationText.setText(R.string.unknown);
        }

        // 时间与类型
        String telMinutes = entity.getTelMinutes();
        String textType = entity.getTextType();
        // With both values present, e.g. telMinutes "30" and a non-empty textType, the combined
        // format gets both as arguments. With only one value its single format is used, and with
        // neither a fixed default string is shown.
        if (!TextUtils.isEmpty(telMinutes) && !TextUtils.isEmpty(textType)) {
            this.timeTypeText.setText(context.getString(R.string.live_user_detail_time_type, telMinutes, textType));
        } else if (!TextUtils.isEmpty(telMinutes)) {
            this.timeTypeText.setText(context.getString(R.string.live_user_detail_time, telMinutes));
        } else if (!TextUtils.isEmpty(textType)) {
            this.timeTypeText.setText(context.getString(R.string.live_user_detail_type, textType));
        } else {
            this.timeTypeText.setText(R.string.live_user_detail_type_default);
        }

        // 积分
        int pointRank = entity.getCredit();
        // The credit int is passed as a format argument, so 0 is shown rather than hidden.
        creditText.setText(context.getString(R.string.live_user_detail_credit, pointRank));

        String details = entity.getDetails();
        // The question line appears only for non-empty details, so a dialog reused for another
        // entity does not keep the old text.
        if (!TextUtils.isEmpty(details)) {
            // 问题
            questionText.setText(details);
            questionText.setVisibility(View.VISIBLE);
        } else {
            // 隐藏问题
            questionText.setVisibility(View.GONE);
        }

        // 是否已经关注
        int accountType = entity.getType();
        // Type 1 reads isFriend and types 2 and 3 read isFollowed. Any other type counts as not
        // followed.
        boolean isFollowed = false;
        switch (accountType) {
            case 1:
                isFollowed = entity.isFriend();
                break;
            case 2:
            case 3:
                isFollowed = entity.isFollowed();
                break;
        }

        if (isFollowed) {
            followText.setText(R.string.live_btn_follow_anchor_ed);
        } else {
            followText.setText(R.string.live_btn_follow_anchor_un);
        }
    }

    /**
     * Audience mode, with the same after-show() precondition and null handling as showAnchorInfo.
     * It hides every anchor-only control and the question line, and reuses timeTypeText for
     * minutes and creditText for the type.
     */
    public void showAudienceInfo(BaseExpertFriendEntity entity) {
        if (entity == null) {
            return;
        }

        // 底部按钮设置
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        blackButton.setVisibility(View.GONE);
        kickOutButton.setVisibility(View.GONE);
        linkMicButton.setVisibility(View.GONE);
        followText.setVisibility(View.INVISIBLE);
        questionText.setVisibility(View.GONE);

        followButton.setVisibility(View.VISIBLE);

        this.entity = entity;

        // 昵称
        String title = entity.getNickname();
        if (!TextUtils.isEmpty(title)) {
            nameText.setText(title);
        } else {
            nameText.setText(R.string.tx_default);
        }

        // 头像
        ImageLoaderUtils.displayImageWithFallback(portrait, entity.getFaceJpgUrl(), R.mipmap.default_user_icon);

        // 性别
        int gender = entity.getSex();
        switch (gender) {
            case 0:
                sexText.setText(R.string.icon_font_sex_0);
                sexText.setTextColor(App.getAppResources().getColor(R.color.pink));
                sexText.setVisibility(View.VISIBLE);
                break;
            case 1:
                sexText.setText(R.string.icon_font_sex_1);
                sexText.setTextColor(App.getAppResources().getColor(R.color.blue));
                sexText.setVisibility(View.VISIBLE);
                break;
            default:
                sexText.setVisibility(View.INVISIBLE);
                break;
        }

        // VIP
        int viewLevel = entity.getVip();
        switch (viewLevel) {
            case 0:
                vipImage.setVisibility(View.GONE);
                break;
            case 1:
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageResource(R.mipmap.ic_vip_1);
                break;
            case 2:
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageResource(R.mipmap.ic_vip_2);
                break;
            case 3:
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageResource(R.mipmap.ic_vip_3);
                break;
        }

        // 地区
        String location = entity.getCity();
        if (!TextUtils.isEmpty(location)) {
            locationText.setText(location);
        } else {
            locationText.setText(R.string.unknown);
        }

        // 时间
        String telMinutes = entity.getTelMinutes();
        if (!TextUtils.isEmpty(telMinutes)) {
            this.timeTypeText.setText(context.getString(R.string.live_user_detail_time, telMinutes));
        } else {
            // Missing minutes still use the time format, with the "unknown" string as the
            // argument, so the line keeps its label.
            this.timeTypeText.setText(context.getString(R.string.live_user_detail_time, context.getString(R.string.unknown)));
        }

        // 类型
        String textType = entity.getTextType();
        if (!TextUtils.isEmpty(textType)) {
            // creditText shows the type here, not a credit value.
            this.creditText.setText(context.getString(R.string.live_user_detail_type, textType));
        } else {
            this.creditText.setText(context.getString(R.string.live_user_detail_type, context.getString(R.string.unknown)));
        }

        // 是否已经关注
        int accountType = entity.getType();
        boolean isFollowed = false;
        switch (accountType) {
            case 1:
                isFollowed = entity.isFriend();
                break;
            case 2:
            case 3:
                isFollowed = entity.isFollowed();
                break;
        }

        // A followed user gets a disabled button with the followed label, so the dialog cannot
        // send a second follow. Otherwise the button is re-enabled, because a reused dialog may
        // have disabled it earlier.
        if (isFollowed) {
            followButton.setText(R.string.live_btn_follow_anchor_ed);
            followButton.setEnabled(false);
        } else {
            followButton.setText(R.string.live_user_detail_bt_follow);
            followButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a show method has stored an entity or expert has been set. Past
        // this point entity can still be null when only expert is set.
        if (entity == null && expert == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.bt_black:
                // 拉黑
                if (clickListener != null) {
                    clickListener.OnBlackClick(entity);
                }
                // The expert listener fires only when the caller has set expert.
                if (userActionListener != null && expert != null) {
                    userActionListener.OnBlackClick(expert);
                }
                // 关闭弹出层
                dismiss();
                break;
            case R.id.bt_detail:
                // 查看主页
                ActivityStack.finishActivity(LiveRoomAnchorActivity.class);
                ActivityStack.finishActivity(LiveRoomAudienceActivity.class);
                ExpertInfo user = expert;
                // Without expert, entity is non-null because of the guard at the top, so its id
                // and type build the ExpertInfo target.
                if (user == null) {
                    user = new ExpertInfo(entity.getExpertId());
                    user.setType(entity.getType());
                }
                AppRouter.openUserDetail(user);
                // 关闭弹出层
                dismiss();
                break;
            case R.id.bt_follow:
                // 关注
                if (clickListener != null) {
                    clickListener.OnFollowClick(entity);
                }
                if (userActionListener != null && expert != null) {
                    userActionListener.OnFollowClick(expert);
                }
                // 关闭弹出层
                dismiss();
                break;
            case R.id.bt_kick_out:
                // 踢人
                if (clickListener != null) {
                    clickListener.OnKickOutClick(entity);
                }
                if (userActionListener != null && expert != null) {
                    userActionListener.OnKickOutClick(expert);
                }
                // 关闭弹出层
                dismiss();
                break;
            case R.id.bt_link_mic:
                // 连麦
                if (clickListener != null) {
                    clickListener.OnLinkMicClick(entity);
                }
                if (userActionListener != null && expert != null) {
                    userActionListener.OnLinkMicClick(expert);
                }
                // 关闭弹出层
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must come before setContentView, because Android rejects feature
        // requests once content is added. initViews must come after it.
        setContentView(R.layout.live_user_detail_dialog);
        initViews();
        //显示在屏幕底部
        Window dialogWindow = getWindow();
        // Removing the decor padding and making the background transparent lets the layout reach
        // the screen edges at the bottom.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.getDecorView().setBackgroundResource(R.color.transparent);
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置宽度为屏幕的宽度
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Full screen width, with the height following the layout.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
        // 点击外部可关闭
        setCanceledOnTouchOutside(true);
        // Back press and outside taps both dismiss the dialog without any listener call.
        setCancelable(true);
    }

    /**
     * 接口：点击事件回调
     */
    public interface OnDialogClickListener {

        /**
         * Each method receives the stored entity, which is null when only expert was set.
         */
        void OnBlackClick(BaseExpertFriendEntity entity);

        void OnFollowClick(BaseExpertFriendEntity entity);

        void OnKickOutClick(BaseExpertFriendEntity entity);

        void OnLinkMicClick(BaseExpertFriendEntity entity);
    }

    /**
     * The same four actions for an ExpertInfo user (the audience page's listener).
     */
    public interface UserActionListener {

        void OnFollowClick(ExpertInfo expert);

        void OnBlackClick(ExpertInfo expert);

        void OnLinkMicClick(ExpertInfo expert);

        void OnKickOutClick(ExpertInfo expert);
    }

}
