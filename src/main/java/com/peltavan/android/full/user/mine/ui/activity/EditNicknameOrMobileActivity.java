/*
 * Lets the signed-in user edit one text value in a single field, picked by the "page_type" extra:
 * the phone number, an age, a listener nickname, or (for any other value) the nickname. initView
 * loads the local user record, fills the field and adds this class as the field's text watcher.
 * The watcher rejects pasted or multi-character emoji and turns the commit and clear buttons on or
 * off. On commit, age and listener nickname go back to the caller as an activity result. Other
 * types are saved through the presenter, whose updateInfo callback writes the value to the local
 * user table and closes the page.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.main.db.UserDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.mine.interfaces.UserInfoEditContract;
import com.peltavan.android.full.user.mine.presenter.UserInfoEditAbstractPresenter;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import unnamed.ActionBarType;
import unnamed.AppRouter;
import unnamed.KeyboardLayoutListener;
import unnamed.StringHelper;
import com.peltavan.android.full.user.publics.util.VersionUtils;
import unnamed.HmsLogUtils;
import unnamed.UserConfigStore;
import unnamed.UserInfo;

public class EditNicknameOrMobileActivity extends BaseActivity<UserInfoEditAbstractPresenter> implements TextWatcher, UserInfoEditContract.View {

    private static final String CLASS_NAME = "com.peltavan.android.full.user.mine.ui.activity.EditNicknameOrMobileActivity";
    private EditText editNickname;
    private TextView clearButton;
    private String initialValue;
    private UserEntity userEntity;
    private int selectionEnd;
    private String previousText;
    private boolean ignoreChange;
    private String pageType = "nickname";

    /**
     * Opens the page from a context with no activity, such as a notification. The intent is
     * started through a PendingIntent, so it needs FLAG_ACTIVITY_NEW_TASK. Request code 2 with
     * FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent and replace its extras. No
     * result comes back to any caller.
     */
    public static void startFromNotification(String pageType) {
        Intent intent = new Intent(App.getContext(), EditNicknameOrMobileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("page_type", pageType);

        PendingIntent pendingIntent = PendingIntent.getActivity(App.getContext(), 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            // A cancelled PendingIntent is only logged, and the page does not open.
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到本页面两种方法
     * @param activity
     * @param pageType
     * @param requestCode
     */
    public static void start(Activity activity, String pageType, int requestCode) {
        Intent intent = new Intent(activity, EditNicknameOrMobileActivity.class);
        // The URI read grant is added only when VersionUtils.isSupportedVersion() returns true.
        if (VersionUtils.isSupportedVersion()) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("page_type", pageType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initBundleData() {
        super.initBundleData();

        // pageType keeps its default "nickname" when the extra is absent, so the page falls
        // through to the nickname branch.
        if (getIntent().hasExtra("page_type")) {
            pageType = getIntent().getStringExtra("page_type");
        }
        // For the age page this extra is the value the field starts with; the other branches in
        // initView overwrite initialValue.
        if (getIntent().hasExtra("USER_AGE")) {
            initialValue = getIntent().getStringExtra("USER_AGE");
        }
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter = new UserInfoEditAbstractPresenter(mContext, this);
    }

    @Override
    public void initView() {
        KeyboardLayoutListener.attach(this);
        setContentView(R.layout.edit_nickname_or_mobile_activity);

        this.editNickname = (EditText) this.findViewById(R.id.et);
        this.clearButton = (TextView) this.findViewById(R.id.bt_clear);

        String title = "";
        userEntity = UserDataBaseManagerAbstract.getInstance().findById(DataUserPreferences.getInstance().getUserId());
        // With no local record for the stored user id, the page closes before any view or listener
        // is set, and the text callbacks never run.
        if (userEntity == null) {
            finish();
            return;
        }

        if ("answertel".equals(pageType)) {
            title = getString(R.string.user_info_edit_tel_title);
            initialValue = userEntity.getMobile();
            editNickname.setInputType(EditorInfo.TYPE_CLASS_PHONE);
        }else if ("age".equals(pageType)) {
            title = getString(R.string.user_info_edit_age);
            editNickname.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        } else {
            title = getString(R.string.user_info_edit_nickname_title);
            // the nickname as the signed-in session keeps it (the local user table may hold an older one)
            UserInfo current = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
            initialValue = current != null ? current.getNickname() : userEntity.getNickname();

            if ("listenerNickname".equals(pageType)) {
                // Caps the listener nickname at 4 characters as it is typed or pasted.
                editNickname.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
            }

        }

        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT, title, getString(R.string.commit), 0);

        Typeface fontFace = Typeface.createFromAsset(mContext.getAssets(), App.getInstance().getString(R.string.icon_font_path));
        this.clearButton.setTypeface(fontFace);

        // The initial value is set before the watcher is added, so the emoji check skips it;
        // afterTextChanged then sets the commit and clear buttons for it.
        if (!TextUtils.isEmpty(initialValue)) {
            // The text is set before the watcher is attached, so the emoji check in onTextChanged
            // does not run on it.
            this.editNickname.setText(initialValue);
        }

        clearButton.setOnClickListener(this);
        mActionbar.getTvActionbarRight().setOnClickListener(this);
        this.editNickname.addTextChangedListener(this);
        // Called by hand because the watcher was attached after the text was set. For example,
        // with initialValue "Tom", the clear button shows and commit starts disabled.
        afterTextChanged(this.editNickname.getText());
    }

    @Override
    public void onClick(View v) {
        // Repeated quick taps are dropped, so one commit tap can't save or finish twice.
        if (AppRouter.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.tv_actionbar_right:
                if ("age".equals(pageType)) {
                    Intent intent = new Intent();
                    String age = editNickname.getText().toString();
                    // An empty field returns -1. parseInt will throw on digits beyond int range,
                    // e.g. "99999999999", because the number input type does not limit the length;
                    // such a tap is ignored.
                    int ageValue;
                    try {
                        ageValue = !TextUtils.isEmpty(age) ? Integer.parseInt(age) : -1;
                    } catch (NumberFormatException e) {
                        break;
                    }
                    // The age goes back to the caller as an int extra. Only this branch and the
                    // listener nickname branch finish with RESULT_OK.
                    intent.putExtra("USER_AGE", ageValue);
                    this.setResult(RESULT_OK, intent);
                    this.finish();
                } else if ("listenerNickname".equals(pageType)) {
                    Intent intent = new Intent();
                    intent.putExtra("LISTENER_NICKNAME", editNickname.getText().toString());
                    this.setResult(RESULT_OK, intent);
                    this.finish();
                } else if (mPresenter != null) {
                    // Here the page stays open; it closes in updateInfo.
                    mPresenter.saveField(pageType, editNickname.getText().toString());
                }
                break;
            case R.id.bt_clear:
                // The empty text passes through the watcher, which hides the clear button and
                // disables commit.
                editNickname.setText("");
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The caret and text are saved before each user edit so that onTextChanged can roll back
        // to them. They are not updated while the rollback's own setText is running.
        if (!ignoreChange) {
            selectionEnd = editNickname.getSelectionEnd();
            previousText = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!ignoreChange) {
            // 屏蔽emoji表情
            if (count >= 2 && s.length() >= selectionEnd + count) { // 由于输入emoji全部一起出来，所以这里只处理一次输入两个或以上的情况，一次一个使用退格键可替换
                CharSequence subSeq = s.subSequence(selectionEnd, selectionEnd + count);
                if (StringHelper.containsEmoji(subSeq.toString())) {

                    // Set before setText: the rollback fires this watcher again, and that nested
                    // onTextChanged takes the else branch and clears the flag. Without it the
                    // rollback text would be checked again.
                    ignoreChange = true;
                    showMsg(R.string.not_support_emoji);

                    editNickname.setText(previousText);
                    Spannable spannable = (Spannable) editNickname.getText();
                    if (spannable != null) {
                        // After the rollback, the caret goes to the end, not back to where it was.
                        Selection.setSelection(spannable, spannable.length());
                    }
                    return;
                }
            }
        } else {
            ignoreChange = false;
        }
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (!TextUtils.isEmpty(text.toString())) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
        // Commit is enabled only for text that is non-empty and differs from the starting value.
        // For example, with initial "Tom": "Tom" disables it, "Tomy" enables it, and "" disables
        // it. With no starting value, any non-empty text enables it.
        if (!TextUtils.isEmpty(text.toString()) && (TextUtils.isEmpty(initialValue) || !initialValue.equals(text.toString()))) {
            mActionbar.getTvActionbarRight().setEnabled(true);
        } else {
            mActionbar.getTvActionbarRight().setEnabled(false);
        }
    }

    @Override
    public void updateInfo(String field, String content) {
        // The value is stored by pageType; the field argument is not read. Every non-phone page
        // writes the nickname.
        if ("answertel".equals(pageType)) {
            userEntity.setMobile(content);
        } else {
            userEntity.setNickname(content);
        }
        showMsg(R.string.user_info_edit_success); // 修改成功

        // The changed record is written back to the local user table before the page closes.
        UserDataBaseManagerAbstract.getInstance().update(userEntity);
        finish();
    }

    @Override
    public void updateView() {
    }

    @Override
    public void showSaving() {
    }

    @Override
    public void onEditSuccess() {
    }
}
