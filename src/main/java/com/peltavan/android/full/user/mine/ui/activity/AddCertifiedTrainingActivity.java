/*
 * Runs a form screen for adding or editing one certified-training record, and hands the result to
 * CertificateViewModel for image upload and submission. launchForEdit starts the screen with
 * targetId and isEdit extras. initPresenter gets the ViewModel and subscribes to its events, and
 * initView binds the views and builds two image strips; when a targetId is present it requests the
 * record's detail, whose result comes back through detailLoaded into fillForm. onClick opens
 * bottom dialogs that are built on first use and then reused, and these write the chosen values
 * into the selection fields. Picked photos arrive in onActivityResult and are appended to the two
 * path lists. Save and submit both go through submitCertificate, which validates the form, copies
 * the data and image lists into the ViewModel and starts the first upload or the direct submit.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.mine.ui.view.datepicker.DatePickerDialog;
import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.ui.view.CommonItemView;
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActionBarType;
import unnamed.CertificateViewModel;
import unnamed.CertifiedTraining;
import unnamed.CertifiedTrainingCallback;
import unnamed.ImageGridAdapter;
import unnamed.TrainingExperienceDialogListener;
import unnamed.AddCertifiedTrainingListener;
import unnamed.AppRouter;
import unnamed.CertificateViewModel;
import unnamed.ComposeDialog;
import unnamed.DensityUtil;
import unnamed.DialogFactory;
import unnamed.ErrorMessageBuilder;
import unnamed.ExecutorHolder;
import unnamed.GeiliApi;
import unnamed.HomeItem;
import unnamed.IdNamePair;
import unnamed.LiveEvent;
import unnamed.LoginSession;
import unnamed.MediaFileUtils;
import unnamed.SelectAdapter;
import unnamed.StatusBarUtil;
import unnamed.StringHelper;
import unnamed.TakePhotoDialog;
import unnamed.TimeFormatter;
import unnamed.ToastUtils;
import unnamed.TrainingInputListener;
import unnamed.UrlConfig;

/**
 * 添加认证培训页面
 */
public class AddCertifiedTrainingActivity extends BaseActivity {

    /** 默认值 */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned in initPresenter and read by initView and submitCertificate, so both of those need
     * initPresenter to have run first. It also holds the upload state and the pending record for a
     * submission in progress.
     */
    public CertificateViewModel viewModel;

    // 输入框控件
    public EditText courseNameEdit;
    public EditText descriptionEdit;
    public EditText issuingAuthorityEdit;
    public EditText verifyUrlEdit;
    public EditText certificateNumberEdit;

    // Item控件
    public CommonItemView certificateTypeItem;
    public CommonItemView studyMethodItem;
    /**
     * The right-hand text of this item is the only store of the training content:
     * submitCertificate validates it and sends it, and fillForm writes the loaded content back
     * into it.
     */
    public CommonItemView trainingContentItem;
    public RecyclerView displayImagesView;
    public RecyclerView reviewImagesView;
    /**
     * Its title gets a red asterisk in initView because submit (type 2) rejects the form when the
     * review list is empty.
     */
    public TextView reviewImagesTitle;

    /**
     * Shows the issueDate string; the date picker callback and fillForm set the text and the field
     * together.
     */
    public CommonItemView issueDateItem;
    /**
     * Optional; when filled it must parse as an int from 1 to 100 inclusive, or submitCertificate
     * stops with a toast.
     */
    public EditText importanceEdit;
    public CommonItemView hasCertificateItem;
    public CommonItemView learningExperienceItem;

    public EditText teachersEdit;
    /**
     * When filled it must parse to an int above zero, for save as well as submit.
     */
    public EditText studyDurationEdit;
    /**
     * When filled it must parse to an int of zero or more; zero is accepted.
     */
    public EditText tuitionFeeEdit;

    // 弹窗
    public ComposeDialog certificateTypeDialog;
    public ComposeDialog hasCertificateDialog;
    public ComposeDialog studyMethodDialog;
    public ComposeDialog trainingContentDialog;
    /**
     * Unlike the ComposeDialogs, which are built once and reused, this picker is rebuilt on every
     * tap of the issue-date item. dismissAllDialogs also clears it.
     */
    public DatePickerDialog issueDatePicker;
    public ComposeDialog learningExperienceDialog;

    // 弹窗中的选择列表
    public SelectAdapter certificateTypeAdapter;
    /**
     * Each adapter is created together with its dialog, so it stays null until that dialog is
     * first opened; onClick null-checks it before restoring the selection.
     */
    public SelectAdapter studyMethodAdapter;
    public SelectAdapter hasCertificateAdapter;

    // 其他dialog
    public TakePhotoDialog imagePicker;
    /**
     * Belongs to the training-content dialog's layout and stays null until that dialog has been
     * built.
     */
    public EditText trainingContentEdit;
    public EditText learningExperienceEdit;

    // 选中的数据
    public IdNamePair selectedCertificateType;
    /**
     * These selections stay null until the user commits a choice or fillForm matches a loaded id.
     * Submit (type 2) requires each of them; save sends defaults for any that are missing.
     */
    public IdNamePair selectedHasCertificate;
    public IdNamePair selectedStudyMethod;
    /**
     * Always in yyyy-MM-dd form when set by the picker; fillForm copies the loaded value as it is.
     */
    public String issueDate;
    /**
     * Sent trimmed by submitCertificate only when non-empty, and used to prefill the
     * learning-experience dialog each time it opens.
     */
    public String learningExperience;

    // 图片列表
    public ImageGridAdapter reviewImageAdapter;
    public ImageGridAdapter displayImageAdapter;
    /**
     * These path lists are the form's record of its images, and the adapters are rebuilt from
     * them. They are final, so the ViewModel observers refill them with clear and addAll instead
     * of replacing them. onActivityResult caps the review list at 10 and the display list at 5.
     */
    public final ArrayList<String> reviewImagePaths = new ArrayList<>();
    public final ArrayList<String> displayImagePaths = new ArrayList<>();
    // 10 审核图片，11 展示图片
    public int pickType = 10;

    // 编辑目标id，-1表示不处于编辑状态
    public int editTargetId = -1;

    // 1 保存 2 提交
    public int submitType = 2;

    /**
     * Acts only on a dialog that exists and is showing. An exception thrown by dismiss is caught
     * here, so dismissAllDialogs goes on to close the remaining dialogs.
     */
    public static void dismissDialogSafely(ComposeDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                String message = ErrorMessageBuilder.appendErrorMessage(e, new StringBuilder("释放对话框失败: "));
                ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                TextUtils.isEmpty(message);
            }
        }
    }

    /**
     * Static entry point that builds the intent on the application context (App.instance), not on
     * an activity context. For that reason the intent needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launchForEdit(int targetId, boolean isEdit) {
        // 游客态拦截：直接重定向到登录页
        if (!LoginSession.getInstance().isLoggedIn()) {
            ((LoginFirstActivity.LoginRedirect) null).redirectToLogin();
            // A logged-out user gets no intent built at all.
            return;
        }

        Intent intent = new Intent(App.instance, AddCertifiedTrainingActivity.class);
        // REORDER_TO_FRONT brings an instance of this activity that is already in the task to the
        // front instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // initView reads these extras. A missing targetId, or -1, loads nothing; isEdit decides
        // whether editTargetId is set and which flag goes to the detail request.
        intent.putExtra("targetId", targetId);
        intent.putExtra("isEdit", isEdit);
        PendingIntent pendingIntent;
        // From Android 12 (API S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is added there. FLAG_UPDATE_CURRENT replaces the extras of an earlier PendingIntent with
        // the same request code 2, so each launch carries the latest targetId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        try {
            // If the PendingIntent was cancelled, the catch logs the failure and starts the
            // activity directly, keeping only NEW_TASK, so REORDER_TO_FRONT is dropped on that
            // path.
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            ExecutorHolder.log("PendingIntent send failed: " + e.getMessage(), e);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance.startActivity(intent);
        }
    }

    /**
     * Does nothing when the item or its right TextView is missing, and turns a null or empty value
     * into "" before setting the text.
     */
    public static void setItemText(CommonItemView item, String text) {
        if (item == null || item.getTvRightText() == null) return;
        
        String displayText = TextUtils.isEmpty(text) ? "" : text;
        item.setRightText(displayText);
    }

    /**
     * Same null handling as setItemText, for plain EditTexts: a null EditText is skipped and null
     * text becomes "".
     */
    public static void setEditText(EditText editText, String text) {
        if (editText == null) return;
        String displayText = TextUtils.isEmpty(text) ? "" : text;
        editText.setText(displayText);
    }

    /**
     * 提交证书
     */
    public final void submitCertificate(final int submit) {
        // 课程名称必填
        String courseName = courseNameEdit.getText().toString().trim();
        // The course name is required for both save (1) and submit (2). Each check shows a toast,
        // focuses the field where there is one, and returns, so only the first failing field is
        // reported.
        if (TextUtils.isEmpty(courseName)) {
            ToastUtils.show(R.string.add_certified_training_course_name_hint);
            courseNameEdit.requestFocus();
            return;
        }
        // 保存时部分信息必填，提交时完整信息必填
        final ArrayList<String> reviewImages = reviewImagePaths;
        // Only submit (2) runs this chain; save skips it and can send a record with most fields
        // blank. The order of the checks sets which missing field the user hears about first.
        if (submit == 2) {
            // 课程描述必填
            String description = descriptionEdit.getText().toString().trim();
            if (TextUtils.isEmpty(description)) {
                ToastUtils.show(R.string.add_certified_training_description_hint);
                descriptionEdit.requestFocus();
                return;
            }
            // 颁发机构必填
            String issuingAuthority = issuingAuthorityEdit.getText().toString().trim();
            if (TextUtils.isEmpty(issuingAuthority)) {
                ToastUtils.show(R.string.add_certified_training_issuing_authority_hint);
                issuingAuthorityEdit.requestFocus();
                return;
            }
            // 证书编号必填
            String certNumber = certificateNumberEdit.getText().toString().trim();
            if (TextUtils.isEmpty(certNumber)) {
                ToastUtils.show(R.string.add_certified_training_certificate_number_hint);
                certificateNumberEdit.requestFocus();
                return;
            }
            // 证书类型必选
            if (selectedCertificateType == null) {
                ToastUtils.show(R.string.add_certified_training_toast_1);
                return;
            }
            // 学习方式必选
            if (selectedStudyMethod == null) {
                ToastUtils.show(R.string.add_certified_training_toast_2);
                return;
            }
            // 培训内容必填
            String trainingContent = trainingContentItem.getTvRightText().getText().toString().trim();
            // The content is read from the item's right text, because the form has no separate
            // content field.
            if (TextUtils.isEmpty(trainingContent)) {
                ToastUtils.show(R.string.add_certified_training_toast_3);
                return;
            }
            // 学习时长必填
            String studyDuration = studyDurationEdit.getText().toString().trim();
            if (TextUtils.isEmpty(studyDuration)) {
                ToastUtils.show(R.string.add_certified_training_study_duration_hint);
                studyDurationEdit.requestFocus();
                return;
            }
            // 学费必填
            String tuitionFee = tuitionFeeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(tuitionFee)) {
                ToastUtils.show(R.string.add_certified_training_tuition_fee_hint);
                tuitionFeeEdit.requestFocus();
                return;
            }
            // 颁发日期必填
            if (TextUtils.isEmpty(issueDate)) {
                ToastUtils.show(R.string.add_certified_training_toast_4);
                return;
            }
            // 持证情况必选
            if (selectedHasCertificate == null) {
                ToastUtils.show(R.string.add_certified_training_toast_5);
                return;
            }
            // 审核图片必填
            if (reviewImages.isEmpty()) {
                ToastUtils.show(R.string.add_certified_training_toast_6);
                return;
            }
        }

        // 校验学习时长合法性
        String studyDuration = studyDurationEdit.getText().toString().trim();
        // These format checks run for save as well as submit, but only on non-empty text, so blank
        // optional fields pass. For example "12" passes, "0" fails the positive check and "1.5" or
        // "abc" fails to parse.
        if (!TextUtils.isEmpty(studyDuration)) {
            try {
                int duration = Integer.parseInt(studyDuration);
                if (duration <= 0) {
                    ToastUtils.show(R.string.add_certified_training_toast_7);
                    studyDurationEdit.requestFocus();
                    return;
                }
            } catch (NumberFormatException e) {
                ToastUtils.show(R.string.add_certified_training_toast_8);
                studyDurationEdit.requestFocus();
                return;
            }
        }

        // 校验学费合法性
        String tuitionFee = tuitionFeeEdit.getText().toString().trim();
        // Zero passes and only negative numbers are rejected, so "-5" fails and "0" is accepted.
        if (!TextUtils.isEmpty(tuitionFee)) {
            try {
                int fee = Integer.parseInt(tuitionFee);
                if (fee < 0) {
                    ToastUtils.show(R.string.add_certified_training_toast_9);
                    tuitionFeeEdit.requestFocus();
                    return;
                }
            } catch (NumberFormatException e) {
                tuitionFeeEdit.requestFocus();
                return;
            }
        }

        // 校验重要程度合法性
        String importance = importanceEdit.getText().toString().trim();
        // The accepted range is 1 to 100 inclusive: "0" and "101" are rejected and "100" passes.
        if (!TextUtils.isEmpty(importance)) {
            try {
                int imp = Integer.parseInt(importance);
                if (imp < 1 || imp > 100) {
                    ToastUtils.show(R.string.add_certified_training_toast_10);
                    importanceEdit.requestFocus();
                    return;
                }
            } catch (NumberFormatException e) {
                ToastUtils.show(R.string.add_certified_training_toast_11);
                importanceEdit.requestFocus();
                return;
            }
        }

        // Recorded only after every check has passed, so a failed tap leaves submitType at its
        // earlier value.
        submitType = submit;
        
        // 组装数据
        CertifiedTraining.TrainingItemData data = new CertifiedTraining.TrainingItemData();
        // 设置已存在的培训项目id（编辑时用）
        data.setId(editTargetId);
        // The id is editTargetId, which stays -1 unless the screen was opened with isEdit true; a
        // record loaded as a template is therefore sent with id -1.
        data.setSubmitType(submit);
        data.setCourseName(courseNameEdit.getText().toString().trim());

        data.setDescription(descriptionEdit.getText().toString().trim());
        data.setIssuingAuthority(issuingAuthorityEdit.getText().toString().trim());
        data.setCertificateVerifyUrl(verifyUrlEdit.getText().toString().trim());
        data.setCertificateNumber(certificateNumberEdit.getText().toString().trim());

        // A missing certificate type is sent as -1; that can only happen on save, since submit has
        // already required it.
        if (selectedCertificateType != null) {
            data.setCertificateType(selectedCertificateType.getId());
        } else {
            data.setCertificateType(-1);
        }
        // From here on, a field that is empty or unselected is simply not set, so TrainingItemData
        // keeps its default for it.
        if (selectedStudyMethod != null) {
            data.setStudyMethod(selectedStudyMethod.getId());
        }
        if (!TextUtils.isEmpty(trainingContentItem.getTvRightText().getText().toString())) {
            data.setTrainingContent(trainingContentItem.getTvRightText().getText().toString().trim());
        }
        data.setTrainingTeachers(teachersEdit.getText().toString().trim());
        // These parses repeat text that the checks above have already accepted or left empty, so
        // they only copy the number into the record.
        try {
            if (!TextUtils.isEmpty(studyDurationEdit.getText().toString().trim())) {
                data.setStudyDuration(Integer.parseInt(studyDurationEdit.getText().toString().trim()));
            }
        } catch (NumberFormatException e) {
            String message = "解析学习时长失败: " + e.getMessage();
            ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
            TextUtils.isEmpty(message);
        }
        try {
            if (!TextUtils.isEmpty(tuitionFeeEdit.getText().toString().trim())) {
                data.setTuitionFee(Integer.parseInt(tuitionFeeEdit.getText().toString().trim()));
            }
        } catch (NumberFormatException e) {
            String message = "解析学费失败: " + e.getMessage();
            ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
            TextUtils.isEmpty(message);
        }
        data.setIssueDate(issueDate);
        if (selectedHasCertificate != null) {
            data.setHasCertificate(selectedHasCertificate.getId());
        }
        try {
            if (!TextUtils.isEmpty(importanceEdit.getText().toString().trim())) {
                data.setImportance(Integer.parseInt(importanceEdit.getText().toString().trim()));
            }
        } catch (NumberFormatException e) {
            String message = "解析重要程度失败: " + e.getMessage();
            ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
            TextUtils.isEmpty(message);
        }
        if (!TextUtils.isEmpty(learningExperience)) {
            data.setLearningExperience(learningExperience.trim());
        }

        // When isSubmitting is already true the whole hand-off is skipped, so a second tap during
        // an upload or submit does nothing.
        CertificateViewModel vm = viewModel;
        if (vm != null) {
            ArrayList displayImages = vm.pendingDisplayImages;
            ArrayList pendingReviewImages = vm.pendingReviewImages;
            if (!vm.isSubmitting) {
                vm.isSubmitting = true;
                // The uploaded-URL strings are reset, and the activity's image lists are copied
                // into the ViewModel's pending lists. Images added or deleted after this point do
                // not change the upload already under way.
                vm.uploadedReviewUrls = "";
                vm.uploadedDisplayUrls = "";
                vm.pendingData = data;
                pendingReviewImages.clear();
                pendingReviewImages.addAll(reviewImages);
                displayImages.clear();
                displayImages.addAll(displayImagePaths);
                LiveEvent<String> uploadingTip = vm.uploadingTip;
                Context context = vm.context;
                // The posted tip reaches the uploadingTip observer from initPresenter, which shows
                // the loading view.
                uploadingTip.postValue(context.getString(R.string.uploading_page_tip));
                String reviewList = pendingReviewImages.toString();
                ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                TextUtils.isEmpty(reviewList);
                TextUtils.isEmpty(displayImages.toString());
                // 有图片时先上传图片，否则直接提交
                if (!pendingReviewImages.isEmpty()) {
                    vm.uploadType = 10;
                    vm.uploadImage((String) pendingReviewImages.get(0));
                } else if (!displayImages.isEmpty()) {
                    vm.uploadType = 11;
                    vm.uploadImage((String) displayImages.get(0));
                } else {
                    vm.submitPendingData();
                }
            }
        }
    }

    /**
     * Called after every activity result and from onDestroy. It nulls imagePicker and
     * issueDatePicker so the next open builds fresh ones, while the ComposeDialogs are only
     * dismissed and kept for reuse.
     */
    public final void dismissAllDialogs() {
        // 关闭选图弹窗
        if (imagePicker != null && imagePicker.isShowing()) {
            imagePicker.dismiss();
        }
        // Dropping the picker also drops its photoPath, so onActivityResult must read the path
        // before it reaches dismissAllDialogs.
        imagePicker = null;

        // 关闭编辑弹窗
        dismissDialogSafely(certificateTypeDialog);
        dismissDialogSafely(studyMethodDialog);
        dismissDialogSafely(hasCertificateDialog);
        dismissDialogSafely(trainingContentDialog);
        dismissDialogSafely(learningExperienceDialog);

        if (issueDatePicker != null && issueDatePicker.isShowing()) {
            issueDatePicker.dismiss();
        }
        issueDatePicker = null;
    }

    /**
     * The ids 1 and 2 are what fillForm compares with the loaded hasCertificate value, so both
     * methods depend on this list.
     */
    public final ArrayList<IdNamePair> createHasCertificateOptions() {
        ArrayList<IdNamePair> options = new ArrayList<>();
        options.add(new IdNamePair(1, getString(R.string.has_certificate_option_1)));
        options.add(new IdNamePair(2, getString(R.string.has_certificate_option_2)));
        return options;
    }

    /**
     * The picker is created once and reused until dismissAllDialogs clears it; the photoPath it
     * records is read back in onActivityResult.
     */
    public final void showImagePicker() {
        if (!isActivityActive()) return;
        if (imagePicker == null) {
            imagePicker = new TakePhotoDialog(mContext);
        }
        imagePicker.show();
    }

    /**
     * Rebuilds the whole item list from displayImagePaths on every call instead of patching single
     * rows.
     */
    public final void updateDisplayImages() {
        ImageGridAdapter adapter = displayImageAdapter;
        if (adapter == null) return;
        ArrayList<HomeItem> list = new ArrayList<>();
        for (String path : displayImagePaths) {
            list.add(new HomeItem(path));
        }
        adapter.update(list);
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        // ViewModel 获取
        CertificateViewModel vm = new ViewModelProvider(this).get(CertificateViewModel.class);
        viewModel = vm;

        // Loading is hidden whenever the submit state is false or null; only TRUE keeps it
        // showing.
        vm.submitState.observe(this, submitting -> {
            if (!Boolean.TRUE.equals(submitting)) {
                dismissLoading();
            }
        });
        vm.uploadError.observe(this, message -> {
            dismissLoading();
            showMsg(message);
        });
        vm.submitSuccess.observe(this, message -> {
            dismissLoading();
            showMsg(message);
        });
        // Detail loaded by the request in initView arrives here and fills the form.
        vm.detailLoaded.observe(this, this::fillForm);
        // The ViewModel replaces each path list wholesale, and the strip is then rebuilt from the
        // new list.
        vm.reviewImageUpdate.observe(this, paths -> {
            reviewImagePaths.clear();
            reviewImagePaths.addAll(paths);
            updateReviewImages();
        });
        vm.displayImageUpdate.observe(this, paths -> {
            displayImagePaths.clear();
            displayImagePaths.addAll(paths);
            updateDisplayImages();
        });
        vm.uploadingTip.observe(this, this::showLoading);
        // Any value posted on finishEvent closes the screen, whatever that value is.
        vm.finishEvent.observe(this, done -> finish());
    }

    @Override
    public final void initView() {
        StatusBarUtil.setup(this, isFullScreen());
        // The layout has to be set before the findViewById calls below, which all read from it.
        setContentView(R.layout.add_certified_training_activity);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, getString(R.string.add_certified_training_title), "", 0);

        // 添加页脚布局（提交和保存按钮）
        View footer = View.inflate(mContext, R.layout.add_certified_training_footer_layout, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footer.setLayoutParams(params);
        // The footer holds the two action buttons. Both go to onClick, where mGoTo calls
        // submitCertificate(2) and mBtSave calls submitCertificate(1).
        addFooter(footer);
        
        // 为footer中的按钮设置点击监听器
        footer.findViewById(R.id.mGoTo).setOnClickListener(this);
        footer.findViewById(R.id.mBtSave).setOnClickListener(this);
        
        // 输入框
        courseNameEdit = findViewById(R.id.mEtCourseName);
        descriptionEdit = findViewById(R.id.mEtDescription);
        issuingAuthorityEdit = findViewById(R.id.mEtIssuingAuthority);
        verifyUrlEdit = findViewById(R.id.mEtVerifyUrl);
        certificateNumberEdit = findViewById(R.id.mEtCertificateNumber);
        // 顶部
        certificateTypeItem = findViewById(R.id.mBtCertificateType);
        studyMethodItem = findViewById(R.id.mBtStudyMethod);
        trainingContentItem = findViewById(R.id.mBtTrainingContent);

        teachersEdit = findViewById(R.id.mEtTeachers);
        studyDurationEdit = findViewById(R.id.mEtStudyDuration);
        tuitionFeeEdit = findViewById(R.id.mEtTuitionFee);
        issueDateItem = findViewById(R.id.mBtIssueDate);
        hasCertificateItem = findViewById(R.id.mBtHasCertificate);
        importanceEdit = findViewById(R.id.mEtImportance);
        learningExperienceItem = findViewById(R.id.mBtLearningExperience);
        reviewImagesView = findViewById(R.id.mRvReviewImages);
        displayImagesView = findViewById(R.id.mRvDisplayImages);
        reviewImagesTitle = findViewById(R.id.mTvReviewImages);
        
        // 为必填项添加红色星号并设置粗体
        int redColor = getResources().getColor(R.color.red, getTheme());
        
        // 设置所有CommonItemView的左侧标题为粗体
        certificateTypeItem.getTvLeftText().setTypeface(null, Typeface.BOLD);
        studyMethodItem.getTvLeftText().setTypeface(null, Typeface.BOLD);
        trainingContentItem.getTvLeftText().setTypeface(null, Typeface.BOLD);
        issueDateItem.getTvLeftText().setTypeface(null, Typeface.BOLD);
        hasCertificateItem.getTvLeftText().setTypeface(null, Typeface.BOLD);
        learningExperienceItem.getTvLeftText().setTypeface(null, Typeface.BOLD);
        
        // 设置必填项红色星号
        certificateTypeItem.setLeftText(StringHelper.applyColorSpan(
            redColor, getString(R.string.add_certified_training_certificate_type), "*"));
        studyMethodItem.setLeftText(StringHelper.applyColorSpan(
            redColor, getString(R.string.add_certified_training_study_method), "*"));
        trainingContentItem.setLeftText(StringHelper.applyColorSpan(
            redColor, getString(R.string.add_certified_training_content), "*"));
        issueDateItem.setLeftText(StringHelper.applyColorSpan(
            redColor, getString(R.string.add_certified_training_issue_date), "*"));
        hasCertificateItem.setLeftText(StringHelper.applyColorSpan(
            redColor, getString(R.string.add_certified_training_has_certificate), "*"));
        reviewImagesTitle.setText(StringHelper.applyColorSpan(
            redColor, getString(R.string.add_certified_training_review_images), "*"));

        // All selector items share this activity as listener; onClick tells them apart by view id.
        certificateTypeItem.setOnClickListener(this);
        studyMethodItem.setOnClickListener(this);
        trainingContentItem.setOnClickListener(this);
        issueDateItem.setOnClickListener(this);
        hasCertificateItem.setOnClickListener(this);
        learningExperienceItem.setOnClickListener(this);

        // 审核图片
        reviewImageAdapter = new ImageGridAdapter(mContext);
        // showAdd gives the strip an add cell, which onImageClick recognises by the image URL
        // "null". maxCount 10 matches the cap that onActivityResult applies to reviewImagePaths.
        reviewImageAdapter.showAdd = true;
        reviewImageAdapter.deletable = true;
        reviewImageAdapter.maxCount = 10;
        reviewImageAdapter.update(new ArrayList<HomeItem>());
        CustomLinearLayoutManager mCoverLayoutManager = new CustomLinearLayoutManager(mContext, RecyclerView.HORIZONTAL);
        reviewImagesView.setLayoutManager(mCoverLayoutManager);
        reviewImagesView.setAdapter(reviewImageAdapter);
        // 审核图片删除
        reviewImageAdapter.onDeleteListener = image -> {
            // Deletion removes the path from the backing list and rebuilds the strip.
            // ArrayList.remove(Object) drops only the first equal entry, so a path listed twice
            // loses one copy per delete.
            reviewImagePaths.remove(image.getImageUrl());
            updateReviewImages();
        };
        // 审核图片点击
        reviewImageAdapter.setOnItemClickListener((v, position) -> onImageClick(reviewImageAdapter, 10, position));

        // 展示图片
        displayImageAdapter = new ImageGridAdapter(mContext);
        displayImageAdapter.showAdd = true;
        displayImageAdapter.deletable = true;
        // maxCount 5 matches the display cap applied in onActivityResult.
        displayImageAdapter.maxCount = 5;
        displayImageAdapter.update(new ArrayList<HomeItem>());
        CustomLinearLayoutManager displayLayoutManager = new CustomLinearLayoutManager(mContext, RecyclerView.HORIZONTAL);
        displayImagesView.setLayoutManager(displayLayoutManager);
        displayImagesView.setAdapter(displayImageAdapter);
        // 展示图片删除
        displayImageAdapter.onDeleteListener = image -> {
            displayImagePaths.remove(image.getImageUrl());
            updateDisplayImages();
        };
        // 展示图片点击
        displayImageAdapter.setOnItemClickListener((v, position) -> onImageClick(displayImageAdapter, 11, position));

        // 处理从其他页面传递过来的培训项目数据（编辑已有数据）
        if (getIntent().hasExtra("targetId")) {
            // -1 is both the default and the value that means no record to load.
            int targetId = getIntent().getIntExtra("targetId", -1);
            if (targetId != -1) {
                boolean isEdit = getIntent().getBooleanExtra("isEdit", false);
                // 设置编辑状态
                if (isEdit) {
                    // Only edit mode records the id for submission. Otherwise the loaded record
                    // only pre-fills the form, and submitting sends id -1.
                    editTargetId = targetId;
                }
                CertificateViewModel vm = viewModel;
                GeiliApi.getInstance();
                // The request is subscribed on the io scheduler and observed on the main thread,
                // so onDetailLoaded and onRequestFailed run on the UI thread. The second argument
                // is 0 in edit mode and 1 otherwise.
                Flowable<CertifiedTraining> observable = GeiliApi.getSkillTrainingDetail(targetId, isEdit ? 0 : 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                Disposable observer = observable.subscribe(vm::onDetailLoaded, vm::onRequestFailed);
                // The subscription is added to the ViewModel's disposables collection instead of
                // being held by the activity.
                vm.disposables.add(observer);
            }
        }
    }

    /**
     * 更新审核图片显示
     */
    public final void updateReviewImages() {
        // Rebuilds the review strip from reviewImagePaths; it is called after every add, delete or
        // ViewModel update of that list.
        ImageGridAdapter adapter = reviewImageAdapter;
        if (adapter == null) return;
        ArrayList<HomeItem> list = new ArrayList<>();
        for (String path : reviewImagePaths) {
            list.add(new HomeItem(path));
        }
        adapter.update(list);
    }

    /**
     * 图片选择回调
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Images are added only on RESULT_OK, but the dismissAllDialogs call at the end runs for
        // every result, including cancelled ones.
        if (resultCode == Activity.RESULT_OK) {
            final ArrayList<String> reviewImages = reviewImagePaths;
            final ArrayList<String> displayImages = displayImagePaths;
            // Request code 115 reads the photo path that the picker dialog recorded; 116 reads a
            // Uri from the returned intent.
            if (requestCode == 115) {
                // 拍照成功
                TakePhotoDialog dialog = imagePicker;
                // The path is read from the picker before dismissAllDialogs sets imagePicker to
                // null.
                if (dialog != null && !TextUtils.isEmpty(dialog.photoPath)) {
                    String photoPath = imagePicker.photoPath;
                    // Scanning the file registers the new photo with the media store.
                    MediaFileUtils.scanFile(this, photoPath);
                    // 根据 pickType 添加到不同的列表
                    if (pickType == 10) {
                        // The caps here (10 for review, 5 for display) match the adapters'
                        // maxCount. A full list shows a long toast and the new image is discarded.
                        if (reviewImages.size() >= 10) {
                            ToastUtils.showLong(R.string.add_certified_training_toast_13);
                        } else {
                            reviewImages.add(photoPath);
                            updateReviewImages();
                        }
                    } else if (pickType == 11) {
                        if (displayImages.size() >= 5) {
                            ToastUtils.showLong(R.string.add_certified_training_toast_12);
                        } else {
                            displayImages.add(photoPath);
                            updateDisplayImages();
                        }
                    }
                }
            } else if (requestCode == 116) {
                // 从相册选择
                if (data != null) {
                    // The picked Uri is resolved to a file path and copied into a fresh cache path
                    // from UrlConfig, and the resolved path of that copy is what goes into the
                    // list.
                    Uri selectedImageUri = data.getData();
                    if (selectedImageUri != null) {
                        String fileName = UrlConfig.createCachePath();
                        String filePath = MediaFileUtils.getPathFromUri(mContext, selectedImageUri);
                        // An unresolvable path and a failed copy both end with the same
                        // invalid-file toast.
                        if (TextUtils.isEmpty(filePath)) {
                            ToastUtils.showLong(R.string.invalid_file_toast);
                        } else if (MediaFileUtils.copyFileToStorage(filePath, fileName)) {
                            String imageUrl = UrlConfig.resolvePath(fileName);
                            // 根据 pickType 添加到不同的列表
                            if (pickType == 10) {
                                if (reviewImages.size() >= 10) {
                                    ToastUtils.showLong(R.string.add_certified_training_toast_13);
                                } else {
                                    reviewImages.add(imageUrl);
                                    updateReviewImages();
                                }
                            } else if (pickType == 11) {
                                if (displayImages.size() >= 5) {
                                    ToastUtils.showLong(R.string.add_certified_training_toast_12);
                                } else {
                                    displayImages.add(imageUrl);
                                    updateDisplayImages();
                                }
                            }
                        } else {
                            ToastUtils.showLong(R.string.invalid_file_toast);
                        }
                    }
                }
            }
        }
        // 关闭所有弹窗
        dismissAllDialogs();
    }

    @Override
    public void onClick(View view) {
        // A tap that AppRouter.isFastClick reports as too quick is dropped before any dialog is
        // built or shown.
        if (AppRouter.isFastClick()) return;
        int viewId = view.getId();
        if (viewId == R.id.mBtCertificateType) {
            // Each dialog branch checks isActivityActive first, so no dialog is built or shown on
            // an activity that is no longer active.
            if (!isActivityActive()) return;
            // The dialog and its adapter are built on the first tap only; later taps reuse them.
            if (certificateTypeDialog == null) {
                View dialogView = View.inflate(mContext, R.layout.common_select_dialog, null);
                TextView tvTitle = dialogView.findViewById(R.id.mTvTitle);
                ConstraintLayout clRoot = dialogView.findViewById(R.id.mClRoot);
                RecyclerView recyclerView = dialogView.findViewById(R.id.mRecyclerView);
                // The dialog root is capped at the screen height minus the status bar, so a long
                // option list scrolls instead of growing taller.
                int maxHeight = ScreenUtil.getScreenHeight(mContext) - StatusBarUtil.getStatusBarHeight(mContext);
                clRoot.setMaxHeight(maxHeight);
                
                // 设置标题红色星号
                String title = getString(R.string.add_certified_training_certificate_type);
                tvTitle.setText(StringHelper.applyColorSpan(getResources().getColor(R.color.red, getTheme()), title, "*"));
                
                AppRouter.getInstance();
                ArrayList<IdNamePair> items = AppRouter.getCertificateTypes();
                certificateTypeAdapter = new SelectAdapter(items);
                // Tapping a row only changes the adapter's selection; selectedCertificateType is
                // not set here.
                certificateTypeAdapter.setOnItemClickListener((a, v, position) -> certificateTypeAdapter.setSelectedItem((IdNamePair) a.getItem(position)));
                recyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
                recyclerView.setAdapter(certificateTypeAdapter);
                
                ComposeDialog certificateTypeDlg = DialogFactory.create(mContext, mContext);
                certificateTypeDlg.customView = dialogView;
                certificateTypeDlg.widthRatio = 1.0f;
                // The dialog's OK and cancel buttons are handled by AddCertifiedTrainingListener,
                // which is given this activity.
                certificateTypeDlg.cancelListener = new AddCertifiedTrainingListener(this);
                certificateTypeDlg.gravity = Gravity.BOTTOM;
                certificateTypeDlg.canceledOnTouchOutside = true;
                certificateTypeDlg.cancelable = true;
                certificateTypeDialog = certificateTypeDlg;
            }
            SelectAdapter adapter = certificateTypeAdapter;
            if (adapter != null) {
                // Before each show the adapter's highlight is reset to the committed selection, so
                // a row tapped in an earlier, unconfirmed opening is not shown as chosen.
                adapter.setSelectedItem(selectedCertificateType);
            }
            certificateTypeDialog.show();
        } else if (viewId == R.id.mBtStudyMethod) {
            if (!isActivityActive()) return;
            // Built the same way as the certificate-type dialog, but with study-method options and
            // CertifiedTrainingCallback for its buttons.
            if (studyMethodDialog == null) {
                View dialogView = View.inflate(mContext, R.layout.common_select_dialog, null);
                TextView tvTitle = dialogView.findViewById(R.id.mTvTitle);
                ConstraintLayout clRoot = dialogView.findViewById(R.id.mClRoot);
                int maxHeight = ScreenUtil.getScreenHeight(mContext) - StatusBarUtil.getStatusBarHeight(mContext);
                clRoot.setMaxHeight(maxHeight);
                RecyclerView recyclerView = dialogView.findViewById(R.id.mRecyclerView);
                
                // 设置标题红色星号
                String title = getString(R.string.add_certified_training_study_method);
                tvTitle.setText(StringHelper.applyColorSpan(getResources().getColor(R.color.red, getTheme()), title, "*"));
                
                AppRouter.getInstance();
                ArrayList<IdNamePair> items = AppRouter.getStudyMethods();
                studyMethodAdapter = new SelectAdapter(items);
                studyMethodAdapter.setOnItemClickListener((a, v, position) -> studyMethodAdapter.setSelectedItem((IdNamePair) a.getItem(position)));
                recyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
                recyclerView.setAdapter(studyMethodAdapter);
                
                ComposeDialog studyMethodDlg = DialogFactory.create(mContext, mContext);
                studyMethodDlg.customView = dialogView;
                studyMethodDlg.widthRatio = 1.0f;
                studyMethodDlg.cancelListener = new CertifiedTrainingCallback(this);
                studyMethodDlg.gravity = Gravity.BOTTOM;
                studyMethodDlg.canceledOnTouchOutside = true;
                studyMethodDlg.cancelable = true;
                studyMethodDialog = studyMethodDlg;
            }
            SelectAdapter adapter = studyMethodAdapter;
            if (adapter != null) {
                // Restores the committed study method as the highlighted row before showing.
                adapter.setSelectedItem(selectedStudyMethod);
            }
            studyMethodDialog.show();
        } else if (viewId == R.id.mBtTrainingContent) {
            if (!isActivityActive()) return;
            // 培训内容
            if (trainingContentDialog == null) {
                // The dialog's EditText is kept in a field so that later taps can prefill it with
                // the current content.
                View dialogView = View.inflate(mContext, R.layout.add_certificate_content_dialog, null);
                TextView tvTitle = dialogView.findViewById(R.id.mTvTitle);
                trainingContentEdit = dialogView.findViewById(R.id.mEt);
                ConstraintLayout clRoot = dialogView.findViewById(R.id.mClRoot);
                int maxHeight = ScreenUtil.getScreenHeight(mContext) - StatusBarUtil.getStatusBarHeight(mContext);
                clRoot.setMaxHeight(maxHeight);
                
                // 设置标题红色星号
                String title = getString(R.string.add_certified_training_content);
                tvTitle.setText(StringHelper.applyColorSpan(getResources().getColor(R.color.red, getTheme()), title, "*"));
                
                ComposeDialog trainingContentDlg = DialogFactory.create(mContext, mContext);
                trainingContentDlg.customView = dialogView;
                trainingContentDlg.widthRatio = 1.0f;
                trainingContentDlg.cancelListener = new TrainingInputListener(this);
                trainingContentDlg.gravity = Gravity.BOTTOM;
                trainingContentDlg.canceledOnTouchOutside = true;
                trainingContentDlg.cancelable = true;
                trainingContentDialog = trainingContentDlg;
            }
            // The edit is prefilled from the item's right text and the cursor moved to the end.
            // When that text is empty, the reused edit keeps whatever it held before.
            EditText editText = trainingContentEdit;
            if (editText != null && trainingContentItem != null) {
                String existingContent = trainingContentItem.getTvRightText().getText().toString();
                if (!TextUtils.isEmpty(existingContent)) {
                    editText.setText(existingContent);
                    editText.setSelection(editText.getText().length());
                }
            }
            trainingContentDialog.show();
        } else if (viewId == R.id.mBtIssueDate) {
            // 颁发日期
            long systemCurrentTimeMillis = System.currentTimeMillis();
            // Today's date is formatted as yyyy-MM-dd and split by TimeFormatter into year, month
            // and day, which the builder takes as its starting selection.
            String time = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date(systemCurrentTimeMillis));
            ArrayList<Integer> list = TimeFormatter.parseDateParts(time);

            if (!isActivityActive()) return;
            DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this.mContext);
            builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                @Override
                public void onDateSelected(int[] date) {
                    // Formatted with Locale.US and zero padding, giving a four-digit year and
                    // two-digit month and day, the same yyyy-MM-dd form as the starting date.
                    issueDate = String.format(java.util.Locale.US, "%04d-%02d-%02d", date[0], date[1], date[2]);
                    issueDateItem.setRightText(issueDate);
                }

                @Override
                public void onCancel() {
                }
            });
            // 初始化年
            builder.setSelectedYear(list.get(0));
            // 初始化月
            builder.setSelectedMonth(list.get(1));
            // 初始化日
            builder.setSelectedDay(list.get(2));
            // 设置日期范围	最大为今天
            builder.setMaxYear(Calendar.getInstance().get(Calendar.YEAR));
            // Calendar.MONTH counts from zero, so 1 is added to give the picker a 1-based month;
            // the upper bound is today.
            builder.setMaxMonth(Calendar.getInstance().get(Calendar.MONTH) + 1);
            builder.setMaxDay(Calendar.getInstance().get(Calendar.DATE));
            // 设置日期范围	最小为1947年1月1日
            builder.setMinYear(1947);
            // Together with setMinYear this makes the first day of 1947 the earliest date the
            // picker offers.
            builder.setMinMonth(1);
            builder.setMinDay(1);
            // A new picker replaces the previous one on every tap, and dismissAllDialogs closes
            // whichever one is current.
            issueDatePicker = builder.create();
            issueDatePicker.show();
            
        } else if (viewId == R.id.mBtHasCertificate) {
            if (!isActivityActive()) return;
            if (hasCertificateDialog == null) {
                View dialogView = View.inflate(mContext, R.layout.common_select_dialog, null);
                TextView tvTitle = dialogView.findViewById(R.id.mTvTitle);
                ConstraintLayout clRoot = dialogView.findViewById(R.id.mClRoot);
                int maxHeight = ScreenUtil.getScreenHeight(mContext) - StatusBarUtil.getStatusBarHeight(mContext);
                clRoot.setMaxHeight(maxHeight);
                RecyclerView recyclerView = dialogView.findViewById(R.id.mRecyclerView);
                
                // 设置标题红色星号
                String title = getString(R.string.add_certified_training_has_certificate);
                tvTitle.setText(StringHelper.applyColorSpan(getResources().getColor(R.color.red, getTheme()), title, "*"));
                
                ArrayList<IdNamePair> items = createHasCertificateOptions();
                hasCertificateAdapter = new SelectAdapter(items);
                hasCertificateAdapter.setOnItemClickListener((a, v, position) -> hasCertificateAdapter.setSelectedItem((IdNamePair) a.getItem(position)));
                recyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
                recyclerView.setAdapter(hasCertificateAdapter);
                
                ComposeDialog hasCertificateDlg = DialogFactory.create(mContext, mContext);
                hasCertificateDlg.customView = dialogView;
                hasCertificateDlg.widthRatio = 1.0f;
                // Unlike the other selectors, this dialog commits in place: OK copies the
                // adapter's selection into selectedHasCertificate and the item text, and cancel
                // changes nothing.
                hasCertificateDlg.cancelListener = new ComposeDialog.DialogClickListener() {
                    @Override
                    public void onBtOkClick(View v) {
                        IdNamePair selected = hasCertificateAdapter.selectedItem;
                        // With nothing selected, OK changes nothing.
                        if (selected != null) {
                            selectedHasCertificate = selected;
                            hasCertificateItem.setRightText(selected.getName());
                        }
                    }

                    @Override
                    public void onBtCancelClick(View v) {
                    }
                };
                hasCertificateDlg.gravity = Gravity.BOTTOM;
                hasCertificateDlg.canceledOnTouchOutside = true;
                hasCertificateDlg.cancelable = true;
                hasCertificateDialog = hasCertificateDlg;
            }
            SelectAdapter adapter = hasCertificateAdapter;
            if (adapter != null) {
                // Resets the highlight to the committed value before each show, as the other
                // selector dialogs do.
                adapter.setSelectedItem(selectedHasCertificate);
            }
            hasCertificateDialog.show();
        } else if (viewId == R.id.mBtLearningExperience) {
            if (!isActivityActive()) return;
            if (learningExperienceDialog == null) {
                View dialogView = View.inflate(mContext, R.layout.add_certificate_content_dialog, null);
                TextView tvTitle = dialogView.findViewById(R.id.mTvTitle);
                learningExperienceEdit = dialogView.findViewById(R.id.mEt);
                learningExperienceEdit.setHint(R.string.add_certified_training_learning_experience_tip);
                ConstraintLayout clRoot = dialogView.findViewById(R.id.mClRoot);
                // This dialog's maximum height leaves a further 30dp below the status bar,
                // compared with the other dialogs.
                int maxHeight = ScreenUtil.getScreenHeight(mContext) - StatusBarUtil.getStatusBarHeight(mContext) - DensityUtil.dpToPx(mContext, 30.0F);
                clRoot.setMaxHeight(maxHeight);
                
                // 设置标题红色星号
                String title = getString(R.string.add_certified_training_learning_experience);
                tvTitle.setText(StringHelper.applyColorSpan(getResources().getColor(R.color.red, getTheme()), title, "*"));
                
                ComposeDialog learningExperienceDlg = DialogFactory.create(mContext, mContext);
                learningExperienceDlg.customView = dialogView;
                learningExperienceDlg.widthRatio = 1.0f;
                // Its buttons are handled by TrainingExperienceDialogListener, which is given this
                // activity.
                learningExperienceDlg.cancelListener = new TrainingExperienceDialogListener(this);
                learningExperienceDlg.gravity = Gravity.BOTTOM;
                learningExperienceDlg.canceledOnTouchOutside = true;
                learningExperienceDlg.cancelable = true;
                learningExperienceDialog = learningExperienceDlg;
            }
            EditText editText = learningExperienceEdit;
            // The edit is prefilled only when learningExperience is non-empty; otherwise the
            // reused edit keeps its earlier text.
            if (editText != null && !TextUtils.isEmpty(learningExperience)) {
                editText.setText(learningExperience);
                editText.setSelection(editText.getText().length());
            }
            learningExperienceDialog.show();
        } else if (viewId == R.id.mGoTo) {
            // 提交按钮
            submitCertificate(2);
        } else if (viewId == R.id.mBtSave) {
            // 保存按钮
            submitCertificate(1);
        } else {
            // Any other clicked view, such as the action-bar controls, goes to BaseActivity's
            // handler.
            super.onClick(view);
        }
    }

    /**
     * The strip's leading add cell opens the picker for that strip (10 review, 11 display); an
     * image opens the preview of the strip's images.
     */
    public final void onImageClick(ImageGridAdapter adapter, int type, int position) {
        // Positions outside the adapter's current list are ignored.
        if (position < 0 || position >= adapter.getDataList().size()) return;
        // A copy is made so that removing the add cell below does not change the adapter's own
        // list.
        ArrayList<HomeItem> images = new ArrayList<>(adapter.getDataList());
        // The add cell is marked by the literal URL string "null"; tapping it records which strip
        // (10 or 11) the next picked image goes to.
        if ("null".equals(images.get(position).getImageUrl())) {
            pickType = type;
            showImagePicker();
            return;
        }
        // When the add cell leads the list, it is removed and the position shifted to match. For
        // example, in [add, a, b] a tap at position 2 previews index 1 of [a, b], which is b.
        if (!images.isEmpty() && "null".equals(images.get(0).getImageUrl())) {
            position--;
            images.remove(0);
        }
        PreviewActivity.launchPreview(position, images, false);
    }

    /** Fills the form from a loaded record (editing one, or starting from a template). */
    public final void fillForm(CertifiedTraining.TrainingItemData data) {
        // setEditText and setItemText turn missing strings into "", so loaded text overwrites
        // whatever the form held.
        setEditText(courseNameEdit, data.getCourseName());
        setEditText(descriptionEdit, data.getDescription());
        setEditText(issuingAuthorityEdit, data.getIssuingAuthority());
        setEditText(verifyUrlEdit, data.getCertificateVerifyUrl());
        setEditText(certificateNumberEdit, data.getCertificateNumber());
        setEditText(teachersEdit, data.getTrainingTeachers());
        setItemText(trainingContentItem, data.getTrainingContent());
        // The duration is shown only when above 0 and the importance only when above 0, but the
        // fee whenever it is 0 or more, so a fee of 0 appears as "0".
        if (data.getStudyDuration() > 0) setEditText(studyDurationEdit, String.valueOf(data.getStudyDuration()));
        if (data.getTuitionFee() >= 0) setEditText(tuitionFeeEdit, String.valueOf(data.getTuitionFee()));
        if (data.getImportance() > 0) setEditText(importanceEdit, String.valueOf(data.getImportance()));
        // issueDate is copied even when the record has none, which leaves the issue-date item
        // blank.
        issueDate = data.getIssueDate();
        setItemText(issueDateItem, issueDate);
        AppRouter.getInstance();
        // Each option list is searched by id. When nothing matches, the earlier selection and its
        // text stay as they were.
        for (IdNamePair pair : AppRouter.getCertificateTypes()) {
            if (pair.getId() == data.getCertificateType()) {
                selectedCertificateType = pair;
                setItemText(certificateTypeItem, pair.getName());
            }
        }
        for (IdNamePair pair : AppRouter.getStudyMethods()) {
            if (pair.getId() == data.getStudyMethod()) {
                selectedStudyMethod = pair;
                setItemText(studyMethodItem, pair.getName());
            }
        }
        for (IdNamePair pair : createHasCertificateOptions()) {
            if (pair.getId() == data.getHasCertificate()) {
                selectedHasCertificate = pair;
                setItemText(hasCertificateItem, pair.getName());
            }
        }
        // An empty learning experience leaves the field and the item unchanged.
        if (!TextUtils.isEmpty(data.getLearningExperience())) {
            learningExperience = data.getLearningExperience();
            setItemText(learningExperienceItem, learningExperience);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes any picker or dialog still showing as the activity is destroyed.
        dismissAllDialogs();
    }
}
