/*
 * Entry screen that chooses a startup path from stored privacy consent and login state. With
 * consent and a login it goes straight to the main screen; with consent only it goes to the login
 * screen; without consent it shows the logo and a privacy dialog whose text links the user and
 * privacy agreements. Both short paths first read any offline-push payload from the launching
 * intent and store it on App.instance. A launcher intent that arrives when this activity is not
 * the task root is finished at once. Anything still queued on mHandler is dropped in onDestroy.
 */
package com.peltavan.android.full.user.main.ui.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.runnable.FinishWelcomeRunnable;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

import unnamed.ActivityStack;
import unnamed.AppRouter;
import unnamed.BaseViewModel;
import unnamed.ComposeDialog;
import unnamed.DialogFactory;
import unnamed.LoginSession;
import unnamed.PrefsCache;
import unnamed.PrivacyAgreementSpan;
import unnamed.PrivacyDenyListener;
import unnamed.UserAgreementSpan;

/**
 * description: 欢迎页&引导页 弹隐私政策和用户协议
 */

public class WelcomeActivity extends BaseActivity {

    /**
     * Created only on the full path; held so onDestroy can remove it from mHandler.
     */
    public FinishWelcomeRunnable pendingRunnable;
    /**
     * Built once per activity instance and reused if initView runs again.
     */
    public ComposeDialog privacyDialog;
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public boolean isLightweightMode() {
        // Uses the same consent check that selects the two short paths in initView.
        return PrefsCache.getInstance().isPrivacyAgreed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mHandler != null) {
            if (pendingRunnable != null) {
                mHandler.removeCallbacks(pendingRunnable);
                pendingRunnable = null;
            }
            // Removing all callbacks and messages with a null token ensures nothing queued on
            // mHandler runs after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Reads the JSON payload from the "ext" extra, falling back to "NOTIFICATION_EXT_KEY", and
     * parses it with Gson into OfflineMessageBean. Any exception, such as malformed JSON, is
     * caught and only traced, so startup continues.
     */
    public void handleOfflinePush() {

        // debug trace, result unused
        TextUtils.isEmpty("handleOfflinePush");
        try {
            if (getIntent() != null) {

                String ext = getIntent().getStringExtra("ext");
                if (TextUtils.isEmpty(ext)) {
                    ext = getIntent().getStringExtra("NOTIFICATION_EXT_KEY");
                }


                if (!TextUtils.isEmpty(ext)) {
                    TextUtils.isEmpty("handleOfflinePush ext:" + ext);
                    OfflineMessageBean message = new Gson().fromJson(ext, OfflineMessageBean.class);

                    // Entity action 1 clears every shown notification and stores only the entity;
                    // a missing entity or another action falls through to the url check.
                    if (message != null && message.entity != null && message.entity.action == 1
                    ) {

                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            notificationManager.cancelAll();
                        }

                        App.instance.pendingOfflineMessage = message.entity;

                    } else if (message != null && !TextUtils.isEmpty(message.url)) {
                        // A message carrying only a url is tagged with action 3 and stored whole.
                        message.action = 3;
                        App.instance.pendingOfflineMessage = message;
                    }
                    // Routing happens at once only when MainActivity is already on the stack;
                    // otherwise the message simply stays stored on App.instance.
                    if (ActivityStack.findActivity(MainActivity.class) != null) {
                        AppRouter.getInstance().openOfflineMessage();
                    }

                }
            }
        } catch (Exception e) {
            TextUtils.isEmpty("handleOfflinePush error:" + e);
        }

    }

    @Override
    public void initView() {
        // Logs the milliseconds elapsed since App.appStartTime, here and at each path below.
        Log.w("PERF_STARTUP",
                "WelcomeActivity.initView START, since app=" + (System.currentTimeMillis() - App.appStartTime) + "ms");

        // obtain the view model through the default provider key
        BaseViewModel viewModel = new ViewModelProvider(this).get(BaseViewModel.class);

        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                // A launcher MAIN intent on an activity that is not the task root means the app
                // was already running; finishing returns the user to the existing task unchanged.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        boolean isAgreePrivacy = PrefsCache.getInstance().isPrivacyAgreed();

        // FAST PATH: privacy accepted + logged in -> skip logo, go directly to MainActivity
        if (isAgreePrivacy && LoginSession.getInstance().isLoggedIn()) {
            Log.w("PERF_STARTUP",
                    "WelcomeActivity FAST PATH: skip logo, since app=" + (System.currentTimeMillis() - App.appStartTime) + "ms");
            handleOfflinePush();
            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes activities
            // above it instead of stacking a new instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            return;
        }

        // LIGHTWEIGHT PATH: privacy already accepted but not logged in -> skip logo setup,
        // go straight to LoginFirstActivity
        if (isAgreePrivacy) {
            Log.w("PERF_STARTUP",
                    "WelcomeActivity LIGHTWEIGHT navigateToLogin, since app=" + (System.currentTimeMillis() - App.appStartTime) + "ms");
            handleOfflinePush();
            // IsShowLogin is set to false before the login screen opens.
            PrefsCache.getInstance().prefs.edit().putBoolean("IsShowLogin", false).apply();
            Intent intent = new Intent(WelcomeActivity.this, LoginFirstActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        // FULL PATH: first install -> show logo + privacy dialog
        setContentView(R.layout.welcome_activity);

        // Set font on splash screen logo
        TextView iconView = findViewById(R.id.iv_logo);
        // The logo is a TextView glyph, so it needs the icon font loaded from the asset path
        // stored in a string resource.
        Typeface iconFont = Typeface.createFromAsset(mContext.getAssets(),
                App.instance.getResources().getString(R.string.icon_font_path));
        iconView.setTypeface(iconFont);

        pendingRunnable =  new FinishWelcomeRunnable();

        // 可点击的隐私策略
        String userAgreement = getString(R.string.user_agreement);// 用户协议
        String privacyAgreement = getString(R.string.privacy_agreement);// 隐私协议
        // Both agreement titles are inserted into the tip text, so each can be found again by its
        // own string.
        String message = getString(R.string.privacy_dialog_tip, userAgreement, privacyAgreement);

        SpannableStringBuilder clickableContent = new SpannableStringBuilder(message);
        // 根据字符设置对应的点击协议
        if (message.contains(userAgreement)) {
            // start给定字符在给定字符串start 开始处出现的位置，end 为在给定字符串end的结束处出现的位置
            int start = message.indexOf(userAgreement,  DEFAULT_FLAGS);
            int end = start + userAgreement.length();

            // For example, a title six characters long found at index 10 gets a span over 10 to
            // 16; DEFAULT_FLAGS passes 0 as the span flags.
            clickableContent.setSpan(new UserAgreementSpan(this), start, end, DEFAULT_FLAGS);
        }
        // Same as above for the privacy title; a title missing from the text simply gets no link.
        if (message.contains(privacyAgreement)) {
            int start = message.indexOf(privacyAgreement,  DEFAULT_FLAGS);
            int end = start + privacyAgreement.length();
            clickableContent.setSpan(new PrivacyAgreementSpan(this), start, end, DEFAULT_FLAGS);
        }

        if (privacyDialog == null) {
            privacyDialog = DialogFactory.create(mContext, mContext);

            privacyDialog.titleText.setValue(getString(R.string.privacy_dialog_title));
            privacyDialog.setMessageText(clickableContent);
            privacyDialog.textGravity.setValue(Gravity.START);
            privacyDialog.setOkText(getString(R.string.privacy_dialog_bt_1));
            privacyDialog.setCancelText(getString(R.string.privacy_dialog_bt_2));
            // Only the cancel action is wired here, to PrivacyDenyListener.
            privacyDialog.cancelListener = new PrivacyDenyListener(this);
        }
        // Shown on every full-path initView, whether or not the dialog was just built.
        privacyDialog.show();

    }
}
