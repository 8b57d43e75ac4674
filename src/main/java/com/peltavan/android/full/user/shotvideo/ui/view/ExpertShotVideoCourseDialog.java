/*
 * Shows a purchase sheet for a video course. It contains the current user's avatar, nickname and
 * member level, plus the course's three prices, thumbnail, title and class count. bindData reads
 * the user from the local user database by the stored user id, fills the views, and keeps the
 * course so the buy button can pass it to OnBuyCourseDialogClickListener. Views are looked up in
 * initViews during onCreate, so bindData must run after the dialog has been created. The close
 * button dismisses the sheet, while buying leaves it open.
 */
package com.peltavan.android.full.user.shotvideo.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.main.db.UserDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import unnamed.StringHelper;
import com.peltavan.android.full.user.shotvideo.entity.BaseShotVideoEntity;

/**
 * 视频课程购买弹框
 */

public class ExpertShotVideoCourseDialog extends Dialog implements View.OnClickListener{
    private Context context;
    /**
     * Optional; without it the buy button does nothing.
     */
    private OnBuyCourseDialogClickListener listener;
    private TextView closeButton;
    private TextView priceView;
    private TextView titleView;
    private TextView courseCountView;
    private TextView userNameView;
    private TextView userLevelView;
    private TextView buyPriceView;
    private TextView discountPriceView;
    private RoundedImageView thumbView;
    private RoundedImageView portraitView;
    /**
     * The last non-null course given to bindData; it stays null until then, and onBuy receives
     * whatever is held here.
     */
    private BaseShotVideoEntity course;

    public ExpertShotVideoCourseDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    private void initViews() {
        closeButton = findViewById(R.id.bt_close);
        priceView = findViewById(R.id.tv_price);
        titleView = findViewById(R.id.tv_course_title);
        courseCountView = findViewById(R.id.tv_course_count);
        userNameView = findViewById(R.id.tv_user_name);
        userLevelView = findViewById(R.id.tv_user_lever);
        buyPriceView = findViewById(R.id.tv_buy_price);
        discountPriceView = findViewById(R.id.tv_discount_price);
        thumbView = findViewById(R.id.iv_thumb);
        portraitView = findViewById(R.id.iv_portrait);

        Typeface iconFont = Typeface.createFromAsset(context.getAssets(), App.getAppResources().getString(R.string.icon_font_path));
        closeButton.setTypeface(iconFont);
        closeButton.setOnClickListener(this);

        findViewById(R.id.bt_buy).setOnClickListener(this);
    }

    public void setOnBuyCourseDialogClickListener(OnBuyCourseDialogClickListener listener) {
        this.listener = listener;
    }

    public void bindData(BaseShotVideoEntity course) {
        //用户基础信息
        UserEntity userEntity = UserDataBaseManagerAbstract.getInstance().findById(DataUserPreferences.getInstance().getUserId());
        // With no matching user record, the avatar, name and level keep whatever the layout or an
        // earlier bind set, and the course part still runs.
        if (userEntity != null) {
            //头像
            ImageLoaderUtils.displayImageWithFallback(portraitView, userEntity.getFaceJpg(), R.mipmap.default_user_icon);
            //昵称
            if (!TextUtils.isEmpty(userEntity.getNickname())) {
                userNameView.setText(userEntity.getNickname());
            } else {
                // A null or empty nickname shows the unknown placeholder.
                userNameView.setText(context.getString(R.string.unknown));
            }
            //等级
            switch (userEntity.getVip()) {
                case 0:
                    userLevelView.setText(R.string.member_normal);
                    break;
                case 1:
                    userLevelView.setText(R.string.member_v1);
                    break;
                case 2:
                    userLevelView.setText(R.string.member_v2);
                    break;
                case 3:
                    userLevelView.setText(R.string.member_v3);
                    break;
                // Levels outside 0 to 3 leave the level text unchanged.
                default:
                    break;
            }
        }

        // A null course returns after the user section, so the price views and any course stored
        // by an earlier bind stay as they were.
        if (course == null) {
            return;
        }

        //课程价格
        this.course = course;
        // All three prices go through the same company_element format and are then styled the same
        // way with the company_element_only text and CurrentBalanceStyle.
        String priceStr = context.getString(R.string.company_element, course.getPrice());
        String buyPriceStr = context.getString(R.string.company_element, course.getBuyPrice());
        String discountPriceStr = context.getString(R.string.company_element, course.getDiscountPrice());
        String extraContentStr = context.getString(R.string.company_element_only);
        priceView.setText(StringHelper.applyTextAppearance(context, priceStr, extraContentStr, R.style.CurrentBalanceStyle));
        buyPriceView.setText(StringHelper.applyTextAppearance(context, buyPriceStr, extraContentStr, R.style.CurrentBalanceStyle));
        discountPriceView.setText(StringHelper.applyTextAppearance(context, discountPriceStr, extraContentStr, R.style.CurrentBalanceStyle));
        //缩略图
        ImageLoaderUtils.displayImage(thumbView, course.getImageUrl());
        //标题
        if (TextUtils.isEmpty(course.getTitle())) {
            // A null or empty title clears the view rather than keeping an older title.
            titleView.setText("");
        } else {
            titleView.setText(course.getTitle());
        }
        //课时
        courseCountView.setText(context.getString(R.string.course_purchase_dialog_tip_3, course.getClassCount()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_close:
                dismiss();
                break;
            // Buying does not dismiss. The listener gets the stored course, which is null if
            // bindData has never received one.
            case R.id.bt_buy:
                if (listener != null) {
                    listener.onBuy(course);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shot_video_buy_dialog);
        //初始化界面控件
        initViews();

        Window dialogWindow = getWindow();
        // Removing the decor padding and background lets the layout's own background fill the
        // bottom of the screen edge to edge.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.getDecorView().setBackgroundResource(R.color.transparent);

        //设置dialog显示位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获取窗口属性
        WindowManager.LayoutParams windowLayoutParams = dialogWindow.getAttributes();
        //设置窗口宽度为充满全屏
        windowLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        windowLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗口
        dialogWindow.setAttributes(windowLayoutParams);

        // Tapping outside or pressing back closes the sheet without calling onBuy.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Single callback for the buy button; it carries the course last bound.
     */
    public interface OnBuyCourseDialogClickListener {
        void onBuy(BaseShotVideoEntity course);
    }
}
