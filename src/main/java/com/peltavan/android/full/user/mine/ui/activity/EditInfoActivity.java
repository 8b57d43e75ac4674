/*
 * Lets the user edit one text field of their profile, or enter a value that is handed back to the
 * calling screen. The page_type extra picks the title, input type and prefilled text in initView.
 * The activity is its own TextWatcher: onTextChanged reformats rate input, and afterTextChanged
 * keeps the clear button and the save action in step with the text. A save either returns the text
 * as an activity result, asks for confirmation first, or goes to EditInfoViewModel.updateInfo,
 * whose loading state, update events and rate messages are observed in initPresenter. initView
 * relies on pageType and oldValue having already been read by initBundleData.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;

import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActionBarType;
import unnamed.ActivityActionHandler2;
import unnamed.AppRouter;
import unnamed.AndroidVersion;
import unnamed.ComposeDialog;
import unnamed.DensityUtil;
import unnamed.EditInfoViewModel;
import unnamed.ExecutorHolder;
import unnamed.IconFontLoader;
import unnamed.HmsLogUtils;
import unnamed.StatusBarUtil;
import unnamed.UserConfigStore;
import unnamed.UserInfo;

/**
 * 编辑个人信息(等)页面
 */
public class EditInfoActivity extends BaseActivity implements TextWatcher {

    /**
     * Session user loaded in initView; when none is found the activity finishes right after the
     * three views are looked up, so the action bar and listeners are never set up.
     */
    public UserInfo userInfo;

    /**
     * Intent key for the starting value, made distinct by appending this class's fully qualified
     * name.
     */
    public static final String EXTRA_OLD_VALUE = "old_str" + EditInfoActivity.class.getName();

    // region 控件
    public TextView bt_clear;
    /**
     * Single text input used by every page type; its content is what save sends or returns.
     */
    public EditText et;
    // endregion

    // region 页面展示控制
    public String pageType = "nickname";
    /**
     * Value the text is compared against to decide whether save is enabled; it starts from the
     * intent extra, and initView replaces it from userInfo for most page types.
     */
    public String oldValue;
    // endregion

    public EditInfoViewModel viewModel;

    @Override
    public final void initPresenter() {
        super.initPresenter();
        // Scoped to this activity, so the same view model instance survives configuration changes.
        viewModel = new ViewModelProvider(this).get(EditInfoViewModel.class);

        viewModel.eventActionUpdate.observe(this, new ActivityActionHandler2(this, 1));

        // Only Boolean.TRUE shows the loading indicator; false or null hides it.
        viewModel.observableState.observe(this, saving -> {
            if (Boolean.TRUE.equals(saving)) {
                showLoading();
            } else {
                dismissLoading();
            }
        });

        viewModel.eventActionCheckRate.observe(this, this::showMsg);
    }

    @Override
    public final void initBundleData() {
        super.initBundleData();
        // Each extra overrides the field default only when present, so a missing page_type keeps
        // "nickname".
        if (getIntent().hasExtra("page_type")) {
            pageType = getIntent().getStringExtra("page_type");
        }
        if (getIntent().hasExtra(EXTRA_OLD_VALUE)) {
            oldValue = getIntent().getStringExtra(EXTRA_OLD_VALUE);
        }
    }

    /**
     * Opens the editor for a result; for the pass-back page types the caller receives requestCode
     * together with the extras set in onClick.
     */
    public static void start(Activity activity, String page_type, int requestCode, String oldValue) {
        Intent intent = new Intent(activity, EditInfoActivity.class);
        // The read URI grant flag is added only when AndroidVersion.requiresUriGrant returns true.
        if (AndroidVersion.requiresUriGrant()) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("page_type", page_type);
        intent.putExtra(EXTRA_OLD_VALUE, oldValue);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Launches the editor from the application context through a PendingIntent, with no result and
     * no old value, so the prefilled text comes from userInfo or stays empty.
     */
    public static void launchFromPendingIntent(String page_type) {
        Intent intent = new Intent(App.instance, EditInfoActivity.class);
        // NEW_TASK is needed because the application context is not an activity; REORDER_TO_FRONT
        // brings an existing instance forward instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        intent.putExtra("page_type", page_type);
        // From API level S a mutability flag is required, so FLAG_IMMUTABLE is added there; with
        // request code 2 and FLAG_UPDATE_CURRENT, a matching pending intent takes these extras.
        PendingIntent launchIntent = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) :
                PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // A cancelled PendingIntent is caught and not rethrown, so the page simply does not open.
        try {
            launchIntent.send();
        } catch (PendingIntent.CanceledException e) {
            String message = e.getMessage();
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty(message);
        }
    }

    @Override
    public final void initView() {
        StatusBarUtil.setup(this, isFullScreen());
        setContentView(R.layout.edit_nickname_or_mobile_activity);
        String title = null;
        String next = null;

        et = (EditText) findViewById(R.id.et);
        bt_clear = (TextView) findViewById(R.id.bt_clear);
        TextView tv_details_tips = (TextView) findViewById(R.id.tv_details_warning);

        // Returns null when no session is stored; without a user the page cannot be filled, so it
        // closes.
        userInfo = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
        if (userInfo == null) {
            finish();
            return;
        }
        // Each branch sets the title and oldValue; only the answertel, qq and rate branches change
        // the input type.
        if ("answertel".equals(pageType)) {
            title = getString(R.string.user_info_edit_tel_title);
            oldValue = userInfo.getAnswerTel();
            et.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if ("weixin".equals(pageType)) {// 微信
            title = getString(R.string.user_info_edit_wx);
            oldValue = userInfo.getWeiXin();
        } else if ("qq".equals(pageType)) {// qq
            title = getString(R.string.user_info_edit_qq);
            oldValue = userInfo.getQq();
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("summary".equals(pageType)) {// 个人简介
            title = getString(R.string.user_info_edit_summary);
            // Summary and details keep a non-empty value passed by the caller and only fall back
            // to the stored profile value.
            if (TextUtils.isEmpty(oldValue))
                oldValue = userInfo.getSummary();
        } else if ("rate".equals(pageType)) {
            title = getString(R.string.user_info_edit_rate);
            oldValue = userInfo.getRate();
            et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if ("company".equals(pageType)) {// 机构
            title = getString(R.string.user_info_edit_company);
            oldValue = userInfo.getCompany();
        } else if ("title".equals(pageType)) {// 职称
            title = getString(R.string.user_info_edit_title);
            oldValue = userInfo.getTitle();
        } else if ("specialty".equals(pageType)) {// 专长
            title = getString(R.string.user_info_edit_specialty);
            oldValue = userInfo.getSpecialty();
        } else if ("cardnum".equals(pageType)) {
            title = getString(R.string.user_info_edit_card_num);
            oldValue = userInfo.getCardNum();
        } else if ("details".equals(pageType)) {// 个人资料
            title = getString(R.string.user_info_edit_details);
            if (TextUtils.isEmpty(oldValue))
                oldValue = userInfo.getDetails();
            // Only the details page shows the extra warning text.
            tv_details_tips.setVisibility(View.VISIBLE);
        } else if ("productName".equals(pageType)) {
            // Product name and description have no profile field, so oldValue stays whatever the
            // intent carried.
            title = getString(R.string.mine_expert_create_product_name);
        } else if ("productDescription".equals(pageType)) {
            title = getString(R.string.mine_expert_create_product_description);
        } else {// 昵称
            // Any other page_type, including the default "nickname", edits the nickname. For
            // "listenerNickname" a non-empty caller value is kept: oldValue "Ann" stays "Ann",
            // while an empty one becomes the stored nickname.
            title = getString(R.string.user_info_edit_nickname_title);
            if (!"listenerNickname".equals(pageType) || TextUtils.isEmpty(oldValue)) {
                oldValue = userInfo.getNickname();
            }
        }
        next = getString(R.string.save);

        // region ActionBar
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT,
                title,
                next, 0);
        // Resizes the right action bar text into a 51 by 27 dp button with a 12 dp right margin,
        // converted to pixels for the screen density, and removes its padding so the 12 sp text
        // fits.
        LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) mActionbar.getTvActionbarRight().getLayoutParams();
        tvParams.width = DensityUtil.dip2px(mContext, 51.0F);
        tvParams.height = DensityUtil.dip2px(mContext, 27.0F);
        tvParams.rightMargin = DensityUtil.dip2px(mContext, 12.0F);
        mActionbar.getTvActionbarRight().setLayoutParams(tvParams);
        mActionbar.getTvActionbarRight().setPadding(0, 0, 0, 0);
        mActionbar.getTvActionbarRight().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mActionbar.getTvActionbarRight().setBackgroundResource(R.drawable.bt_main_submit_r_100);
        // endregion

        AssetManager mgr = mContext.getAssets();
        // bt_clear's text is drawn with the icon font whose asset path is in
        // R.string.icon_font_path.
        Typeface tf = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, mgr);
        bt_clear.setTypeface(tf);

        // Save starts disabled until the user changes the text.
        if (!TextUtils.isEmpty(oldValue)) {
            et.setText(oldValue);
        }
        // The watcher is added only below, so the prefill above does not run afterTextChanged; the
        // save state is set here instead, and bt_clear's visibility is not updated for prefilled
        // text.
        mActionbar.getTvActionbarRight().setEnabled(false);

        bt_clear.setOnClickListener(this);
        mActionbar.getTvActionbarRight().setOnClickListener(this);
        et.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps within AppRouter.isFastClick's window are dropped, which keeps one save from firing
        // twice.
        if (AppRouter.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_actionbar_right://  提交
                // These three page types only hand the text back to the caller as an extra with
                // RESULT_OK; nothing is saved here.
                if ("listenerNickname".equals(pageType)) {
                    Intent intent = new Intent();
                    intent.putExtra("LISTENER_NICKNAME", et.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                } else if ("productName".equals(pageType)) {
                    Intent intent = new Intent();
                    intent.putExtra("PRODUCT_NAME", et.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                } else if ("productDescription".equals(pageType)) {
                    Intent intent = new Intent();
                    intent.putExtra("PRODUCT_DESCRIPTION", et.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                } else if ("details".equals(pageType)) {
                    // Details are saved only after confirmation: the listener handles both
                    // buttons, cancel does nothing, and OK sends the text to updateInfo.
                    ComposeDialog dialog = new ComposeDialog(this);
                    dialog.setTitleText(getString(R.string.details_edit_confirm_title));
                    dialog.setMessageText(new SpannableStringBuilder(getString(R.string.details_edit_confirm_content)));
                    dialog.setCancelText(getString(R.string.details_edit_confirm_back));
                    dialog.setOkText(getString(R.string.details_edit_confirm_submit));
                    dialog.cancelListener = new ComposeDialog.DialogClickListener() {
                        @Override
                        public void onBtCancelClick(View view) {
                        }

                        @Override
                        public void onBtOkClick(View view) {
                            if (viewModel != null) {
                                viewModel.updateInfo(pageType, et.getText().toString());
                            }
                        }
                    };
                    dialog.show();
                    return;
                }
                // Every other page type saves directly; the view model's loading state and update
                // event report the outcome.
                if (viewModel != null) {
                    String value = et.getText().toString();
                    viewModel.updateInfo(pageType, value);
                }
                break;
            case R.id.bt_clear:// 清空
                // Clearing runs the watcher, which hides this button and disables save because the
                // text is now empty.
                et.setText("");
                break;
            default:
                // Other view ids go to BaseActivity's click handling.
                super.onClick(v);
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int selectionEnd = et.getSelectionEnd();
        String string = s.toString();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the rate page reformats its input; oldString starts as the current text and is
        // written back only if it changed.
        if ("rate".equals(pageType)) {
            String oldString = s.toString();
            // A leading dot gets a zero, so typing "." gives "0.". The rewrite runs this watcher
            // again with "0.", which parses to 0, is not above zero and stays unchanged, so the
            // loop ends.
            if (s.toString().startsWith(".")) {
                oldString = "0.";
            } else if (!TextUtils.isEmpty(s.toString()) && Float.parseFloat(s.toString()) > 0) {
                float rf = Float.parseFloat(s.toString());
                if (rf < 0) {
                    oldString = DensityUtil.formatDecimal(2, String.valueOf(0.0F));
                } else {
                    // Text longer than four characters is passed through DensityUtil.formatDecimal
                    // with 2; shorter text such as "12.3" is left as typed.
                    int length = s.length();
                    //大于4位，开始转换
                    if (length > 4) {
                        oldString = DensityUtil.formatDecimal(2, String.valueOf(rf));
                    }
                }
            }
            if (!TextUtils.equals(oldString, s.toString())) {
                et.setText(oldString);
                // The cursor is put at the end of the replaced text so typing continues after it.
                et.setSelection(oldString.length());
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The clear button is shown only while there is text to clear.
        if (TextUtils.isEmpty(s.toString())) {
            bt_clear.setVisibility(View.GONE);
        } else {
            bt_clear.setVisibility(View.VISIBLE);

        }
        // Save is enabled only for non-empty text that differs from oldValue. With oldValue "Tom",
        // both "Tom" and "" disable it and "Tomy" enables it. With no oldValue, any non-empty text
        // enables it.
        if (!TextUtils.isEmpty(s.toString()) && (TextUtils.isEmpty(oldValue) || !oldValue.equals(s.toString()))) {
            mActionbar.getTvActionbarRight().setEnabled(true);
        } else {
            mActionbar.getTvActionbarRight().setEnabled(false);
        }
    }
}
