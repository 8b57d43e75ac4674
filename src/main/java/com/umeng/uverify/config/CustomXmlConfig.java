/*
 * Builds the custom full-screen one-tap login page for the verification helper. configAuthPage
 * clears earlier registrations, registers an XML layout whose delegate wires the back, switch,
 * Weixin, QQ and logo long-press handlers, and then applies the look of the SDK-drawn page through
 * setAuthUIConfig. setAuthUIConfig picks the first agreement from the stored identity, so a logo
 * long press that changes the identity runs it again. The helper and context come from the base
 * class and are shared by the builder and every listener.
 */
package com.umeng.uverify.config;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.LoginActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.db.DataPreferences;
import com.peltavan.android.full.user.publics.ui.view.statusbar.StatusBarTools;
import com.peltavan.android.full.user.publics.util.AppUtil;
import com.peltavan.android.full.user.publics.util.DataFormatUtil;
import com.peltavan.android.full.user.publics.util.MyActivityManager;
import com.peltavan.android.full.user.publics.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class CustomXmlConfig extends BaseUIConfig {

    public CustomXmlConfig(Activity context, UMVerifyHelper mAuthHelper) {
        super(context, mAuthHelper);
    }

    /**
     * Builds a fresh UI config on each call and hands it to the helper, so a later call replaces
     * the earlier settings rather than merging with them.
     */
    private void setAuthUIConfig() {
        String privacyUrl;
        String privacyName;
        // The first agreement is read from the stored identity at call time: the expert agreement
        // name and URL when isExpert() is true, otherwise the user agreement. The second agreement
        // is always the privacy agreement.
        if (DataPreferences.getInstance().isExpert()) {
            privacyUrl = App.getInstance().getString(R.string.url_expert_agreement);
            privacyName = App.getInstance().getString(R.string.expert_agreement);
        } else {
            privacyUrl = App.getInstance().getString(R.string.url_user_agreement);
            privacyName = App.getInstance().getString(R.string.user_agreement);
        }

        // Only API 26 gets SCREEN_ORIENTATION_BEHIND, so the page follows the activity beneath it.
        // Every other level is held to sensor portrait.
        int orientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // The number field's Y offset of 260 sits 60 units above the login button's 320, which
        // keeps the number drawn above the button. The page background, logo and button background
        // are given as names rather than resource ids.
        UMAuthUIConfig mUIConfig = new UMAuthUIConfig.Builder()

                //设置授权协议名称与URL
                .setAppPrivacyOne(privacyName, privacyUrl)
                //第二协议的名称与URL
                .setAppPrivacyTwo(App.getInstance().getString(R.string.privacy_agreement), App.getInstance().getString(R.string.url_privacy_agreement))
                //设置协议颜色（包括协议文字描述与协议名称颜色）
                .setAppPrivacyColor(App.getInstance().getColor(R.color.text_black), App.getInstance().getColor(R.color.text_white))

                //是否隐藏导航栏
                .setNavHidden(true)
                //是否隐藏logo图标
                .setLogoHidden(true)
                //是否隐藏slogan
                .setSloganHidden(true)
                //是否隐藏切换账号按钮
                .setSwitchAccHidden(true)
                .setWebSupportedJavascript(true)
                //设置隐私栏cb默认是否选中
                .setPrivacyState(false)
                //设置check图片与uncheck图片
                .setCheckedImgDrawable(App.getInstance().getDrawable(R.mipmap.ic_checkbox_pressed))
                .setUncheckedImgDrawable(App.getInstance().getDrawable(R.mipmap.ic_checkbox_normal))
                //设置checkbox宽高
                .setCheckBoxHeight(DataFormatUtil.dip2px(App.getContext(), 9f))
                .setCheckBoxWidth(DataFormatUtil.dip2px(App.getContext(), 9f))
                //隐私条款是否隐藏复选框
                .setCheckboxHidden(false)
                .setLightColor(true)

                //设置登录按钮
                .setLogBtnTextColor(App.getInstance().getColor(R.color.bt_tv_color))
                //设置状态栏颜色与UI标志
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

                .setNumFieldOffsetY(260)
                .setLogBtnOffsetY(320)

                //协议页导航栏字体大小
                .setWebNavTextSize(20)
                .setNumberSize(30)
                .setNumberColor(App.getInstance().getColor(R.color.text_white))
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPageBackgroundPath("page_background_color")
                .setLogoImgPath("mytel_app_launcher")
                .setLogBtnBackgroundPath("bt_submit_white")
                .setScreenOrientation(orientation)
                .create();

        // Nothing is shown until the helper holds this config, so the builder result must be
        // passed here and not just created.
        mAuthHelper.setAuthUIConfig(mUIConfig);
    }

    @Override
    public void configAuthPage() {
        // Dropping both kinds of registration first means calling configAuthPage again leaves
        // exactly one XML layout registered instead of stacking delegates.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();

        mAuthHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_full_port, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // Views are looked up from the custom_full_port layout the delegate has
                        // just inflated. The listeners below capture these locals, so all of them
                        // must be found before any handler is attached.
                        RelativeLayout rl_one_login_root = (RelativeLayout) findViewById(R.id.rl_one_login_root);
                        TextView back = (TextView) findViewById(R.id.tv_back);
                        TextView logo = (TextView) findViewById(R.id.iv_logo);
                        TextView tv_tip = (TextView) findViewById(R.id.tv_tip);
                        ImageView weixin = (ImageView) findViewById(R.id.bt_weixin);
                        TextView mBtWeiBo = (TextView) findViewById(R.id.bt_weibo);
                        ImageView mBtQq = (ImageView) findViewById(R.id.bt_qq);
                        ImageView iv_tip = (ImageView) findViewById(R.id.iv_tip);
                        // 长按logo切换到专家身份
                        logo.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                rl_one_login_root.setBackgroundColor(App.getInstance().getColor(R.color.login_blue_color));
                                // The identity is stored before setAuthUIConfig runs, because that
                                // method chooses the first agreement through isExpert() when it is
                                // called.
                                DataPreferences.getInstance().setIdentity(2);
                                setAuthUIConfig();
                                tv_tip.setText(R.string.app_name_expert);
                                mBtQq.setVisibility(View.GONE);
                                iv_tip.setImageResource(R.mipmap.ic_login_tip_2);
                                return false;
                            }
                        });

                        // One typeface is loaded from the asset path held in a string resource and
                        // shared by the logo and the Weibo view. It is loaded again each time the
                        // view is created.
                        Typeface iconTypeface = Typeface.createFromAsset(mContext.getAssets(), App.getInstance().getString(R.string.icon_font_path));
                        logo.setTypeface(iconTypeface);
                        mBtWeiBo.setTypeface(iconTypeface);

                        ((RelativeLayout.LayoutParams) back.getLayoutParams()).topMargin = StatusBarTools.getStatusBarHeight(mContext);
                        ((RelativeLayout.LayoutParams) logo.getLayoutParams()).topMargin = StatusBarTools.getStatusBarHeight(mContext) + DataFormatUtil.dip2px(App.getContext(), 20f);

                        back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing the SDK page alone would leave LoginActivity open, so
                                // the tracked LoginActivity is finished as well.
                                mAuthHelper.quitLoginPage();
                                MyActivityManager.getInstance().finishActivity(LoginActivity.class);
                            }
                        });

                        weixin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 点击授权登录打点
                                MobclickAgent.onEvent(view.getContext(), "\u6388\u6743\u767b\u5f55");

                                if (!AppUtil.getInstance().isWeixinInstalled()) {
                                    ToastUtil.showToast(R.string.weixin_tip_not_installed);
                                    return;
                                }
                                // If no LoginActivity is tracked, the tap ends silently after
                                // logging the event. Otherwise that activity starts the Weixin
                                // flow.
                                if (MyActivityManager.getInstance().getActivity(LoginActivity.class) != null) {
                                    MyActivityManager.getInstance().getActivity(LoginActivity.class).startWeixinLogin();
                                }
                            }
                        });
                        // Same flow as the Weixin button, but checks QQ and starts the QQ login.
                        // In the expert variant the view is gone, so this handler cannot fire.
                        mBtQq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 点击授权登录打点
                                MobclickAgent.onEvent(view.getContext(), "\u6388\u6743\u767b\u5f55");

                                if (!AppUtil.getInstance().isQqInstalled()) {
                                    ToastUtil.showToast(R.string.tencent_tip_not_installed);
                                    return;
                                }
                                if (MyActivityManager.getInstance().getActivity(LoginActivity.class) != null) {
                                    MyActivityManager.getInstance().getActivity(LoginActivity.class).startQqLogin();
                                }
                            }
                        });

                        findViewById(R.id.tv_switch).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unlike the back button, only the SDK page is closed.
                                // LoginActivity stays open underneath for another login method.
                                mAuthHelper.quitLoginPage();
                            }
                        });
                    }
                }).build());

        // Runs after the layout is registered, so each call to configAuthPage ends with the helper
        // holding both the XML layout and a UI config built from the current identity.
        setAuthUIConfig();
    }
}
