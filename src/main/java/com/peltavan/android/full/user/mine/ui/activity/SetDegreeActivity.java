/*
 * Runs the screen where a user edits one education record: school, short name, major, graduation
 * status, qualification, grade and a row of proof images. A view model loads the saved record, and
 * a request fills the three dictionary lists when the shared `App.activityCallbacks` holder is
 * absent. The view model's observers feed the static `fillDegreeInfo`, which copies the record
 * into the views and maps its ids onto dictionary items through the three refresh methods. Every
 * text change and picker result goes through `updateSubmitEnabled`, which uses the views, so
 * `initView` must have run before any of them fires. `submitDegree` gathers the form into a new
 * `SchoolDegreeInfo` and gives it to the view model, which uploads the images before it saves.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import android.text.SpannableStringBuilder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActionBarType;
import unnamed.ActionHandler;
import unnamed.DegreeSavedOrUnfollowedObserver;
import unnamed.AndroidVersion;
import unnamed.ComposeDialog;
import unnamed.DegreeInfoObserver;
import unnamed.DensityUtil;
import unnamed.DialogFactory;
import unnamed.DictionaryConsumer;
import unnamed.DictionaryErrorConsumer;
import unnamed.EducationConsumer;
import unnamed.EducationErrorConsumer;
import unnamed.EducationObserver;
import unnamed.ExecutorHolder;
import unnamed.GeiliApi;
import unnamed.GradeObserver;
import unnamed.GraduationStatusDialogListener;
import unnamed.GraduationStatusObserver;
import unnamed.IdNamePair;
import unnamed.ImageDeleteHandler;
import unnamed.ImagesObserver;
import unnamed.ItemClickHandler;
import unnamed.QualificationDialogListener;
import unnamed.QualificationSelectHandler;
import unnamed.RequestParams;
import unnamed.SchoolDegreeInfo;
import unnamed.SchoolEntity;
import unnamed.SchoolInfoObserver;
import unnamed.SelectAdapter;
import unnamed.SetDegreeClickListener;
import unnamed.SetDegreeViewModel;
import unnamed.SkillItem;
import unnamed.StatusBarUtil;
import unnamed.StringHelper;
import unnamed.VerifiedImageAdapter;

/**
 * One watcher instance is attached to all six form views, editable or not, so any text change,
 * typed or set from code, rechecks whether the footer button may be enabled.
 */
public class SetDegreeActivity extends BaseActivity implements TextWatcher {

    public EditText schoolShortNameEdit;
    public EditText majorEdit;
    public TextView schoolView;
    public TextView graduationStatusView;
    public TextView qualificationView;
    public TextView gradeView;
    public TextView goToButton;
    public RecyclerView imageRecyclerView;

    /**
     * Holds the proof images as `SkillItem`s; its item count is one of the conditions for enabling
     * the footer button, and its data list is what `submitDegree` sends.
     */
    public VerifiedImageAdapter imageAdapter;

    /**
     * Last record delivered to `fillDegreeInfo`; the refresh methods read its graduation status,
     * degree type and degree level ids to find the matching dictionary items.
     */
    public SchoolDegreeInfo degreeInfo;

    public SelectAdapter graduationStatusAdapter;
    public SelectAdapter qualificationAdapter;
    public SelectAdapter gradeAdapter;

    /**
     * Items chosen in the dialogs or matched from the loaded record; each stays null until one is
     * set, and all three must be non-null before the footer button is enabled.
     */
    public IdNamePair selectedGraduationStatus;
    public IdNamePair selectedQualification;
    public IdNamePair selectedGrade;
    /**
     * Set only from a search screen result, never from the loaded record, so it keeps the int
     * default of 0 until the user picks a school in this session.
     */
    public int selectedSchoolId;

    /**
     * Each dialog is built on its first open and then reused; `onDestroy` cancels it and clears
     * the field.
     */
    public ComposeDialog graduationStatusDialog;
    public ComposeDialog qualificationDialog;
    public ComposeDialog gradeDialog;

    public SetDegreeViewModel viewModel;

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        // The observers are bound to this activity as lifecycle owner, so LiveData only delivers
        // to them while the activity is started and drops them once it is destroyed.
        viewModel = new ViewModelProvider(this).get(SetDegreeViewModel.class);
        viewModel.degreeInfoData.observe(this, new DegreeInfoObserver(this, 1));
        viewModel.schoolInfoData.observe(this, new SchoolInfoObserver(this, 1));
        viewModel.gradeData.observe(this, new GradeObserver(this, 1));
        viewModel.graduationStatusData.observe(this, new GraduationStatusObserver(this, 1));
        viewModel.educationData.observe(this, new EducationObserver(this, 2));
        viewModel.loadingTipData.observe(this, new ImagesObserver(this, 1));
        viewModel.submitResultData.observe(this, new DegreeSavedOrUnfollowedObserver(this, 1));

        // load the saved education info
        SetDegreeViewModel model = viewModel;
        GeiliApi.getInstance();
        // Request parameters are built from the current time in milliseconds and passed as the
        // query map of the call below.
        TreeMap map = RequestParams.create(System.currentTimeMillis());
        // The call runs on the IO scheduler and its result is delivered on the main thread, so the
        // consumers may touch LiveData and views directly.
        Flowable request = GeiliApi.wrapFlowable(GeiliApi.apiService.getEducation("https://api.service.example/cgibinv5/geteducation", map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        EducationConsumer consumer = new EducationConsumer(model, 5);
        EducationErrorConsumer errorConsumer = new EducationErrorConsumer(model, 5);
        Disposable observer = request.subscribe(consumer, errorConsumer);
        // The subscription is kept in the view model's disposables together with its other
        // requests.
        model.disposables.add(observer);
    }

    @Override
    public final void initData() {
        super.initData();
        // The dictionary request goes out only when the shared holder is null; when it already
        // exists, the dialogs and refresh methods read their lists from it as is.
        if (null == App.activityCallbacks) {
            SetDegreeViewModel model = viewModel;
            if (null != model) {
                // load the dictionary lists (grades, qualifications, graduation statuses)
                TreeMap map = RequestParams.create();
                Flowable request = GeiliApi.wrapFlowable(GeiliApi.apiService.getItem("https://api.service.example/cgibinv5/getitem", map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                DictionaryConsumer consumer = new DictionaryConsumer(model, 7);
                DictionaryErrorConsumer errorConsumer = new DictionaryErrorConsumer();
                Disposable observer = request.subscribe(consumer, errorConsumer);
                model.disposables.add(observer);
            }
        }

    }

    @Override
    public final void initView() {
        setContentView(R.layout.set_degree_activity);

        String title = getString(R.string.teacher_more_info_4);
        String saveText = getString(R.string.save);
        // Sets a centered title and a right-hand save text; the right text view is then restyled
        // as a 58 by 28 dp button with 12 dp right margin and no padding.
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT, title, saveText, 0);
        if (null != mActionbar && null != mActionbar.getTvActionbarRight()) {
            mActionbar.getTvActionbarRight().setOnClickListener(this);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mActionbar.getTvActionbarRight().getLayoutParams();
            layoutParams.width = DensityUtil.dip2px(mContext, 58.0f);
            layoutParams.height = DensityUtil.dip2px(mContext, 28.0f);
            layoutParams.rightMargin = DensityUtil.dip2px(mContext, 12.0f);
            mActionbar.getTvActionbarRight().setLayoutParams(layoutParams);
            mActionbar.getTvActionbarRight().setPadding(0, 0, 0, 0);
            mActionbar.getTvActionbarRight().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mActionbar.getTvActionbarRight().setTextColor(getColor(R.color.text_black));
            mActionbar.getTvActionbarRight().setBackgroundResource(R.drawable.bt_main_submit);
        }

        // The footer carries the main submit button, which `updateSubmitEnabled` enables or
        // disables.
        View footerView = View.inflate(mContext, R.layout.certified_training_search_footer_layout, null);
        footerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        addFooter(footerView);
        goToButton = footerView.findViewById(R.id.mGoTo);
        goToButton.setText(getString(R.string.set_degree_bt_1));
        goToButton.setOnClickListener(this);


        schoolView = findViewById(R.id.mEtSchool);
        schoolShortNameEdit = findViewById(R.id.mEtSchoolShort);
        majorEdit = findViewById(R.id.mEtMajor);
        graduationStatusView = findViewById(R.id.mEtGraduationStatus);
        qualificationView = findViewById(R.id.mEtQualification);
        gradeView = findViewById(R.id.mEtGrade);
        imageRecyclerView = findViewById(R.id.mRvImg);

        // For each picker the label, the arrow and the value view share this click handler, so a
        // tap anywhere on the row opens the same dialog.
        findViewById(R.id.mTvGraduationStatus).setOnClickListener(this);
        findViewById(R.id.mIvArrowGraduationStatus).setOnClickListener(this);
        if (null != graduationStatusView) graduationStatusView.setOnClickListener(this);
        findViewById(R.id.mTvQualification).setOnClickListener(this);
        findViewById(R.id.mIvArrowQualification).setOnClickListener(this);
        if (null != qualificationView) qualificationView.setOnClickListener(this);
        findViewById(R.id.mTvGrade).setOnClickListener(this);
        findViewById(R.id.mIvArrowGrade).setOnClickListener(this);
        if (null != gradeView) gradeView.setOnClickListener(this);
        findViewById(R.id.mBtAdd).setOnClickListener(this);

        findViewById(R.id.mIvArrowSchool).setOnClickListener(this);
        findViewById(R.id.mTvSchoolName).setOnClickListener(this);
        if (null != schoolView) schoolView.setOnClickListener(this);


        // The watchers are also added to the plain TextViews because those are filled from code by
        // the refresh methods and the search result, and each such `setText` must re-run the
        // enable check.
        if (null != schoolView) schoolView.addTextChangedListener(this);
        if (null != schoolShortNameEdit) schoolShortNameEdit.addTextChangedListener(this);
        if (null != majorEdit) majorEdit.addTextChangedListener(this);
        if (null != graduationStatusView) graduationStatusView.addTextChangedListener(this);
        if (null != qualificationView) qualificationView.addTextChangedListener(this);
        if (null != gradeView) gradeView.addTextChangedListener(this);

        // Images scroll horizontally; only the delete button inside an item is registered for
        // child clicks, and the delete handler receives those clicks.
        imageRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL));
        imageAdapter = new VerifiedImageAdapter(R.layout.teacher_verified_image_item, new ArrayList<>());
        imageAdapter.setOnItemChildClickListener(new ImageDeleteHandler(this, 6));
        imageAdapter.addChildClickViewIds(R.id.mBtDelete);
        imageRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is ignored when the activity is no longer active, the user cancelled, or no
        // intent came back.
        if (!isActivityActive()) return;
        if (resultCode != RESULT_OK) return;
        if (null == data) return;

        switch (requestCode) {
            // Request code used when the search screen is started from `onClick`; the picked
            // school arrives as a parcelable extra.
            case 16777234:
                if (null != schoolView && null != schoolShortNameEdit) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        SchoolEntity.Item entity = extras.getParcelable(SearchSchoolActivity.SCHOOL_ENTITY_EXTRA_KEY);
                        if (null != entity) {
                            String entityText = entity.toString();
                            ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                            TextUtils.isEmpty(entityText);
                            // Only non-empty names overwrite the views, so a result without a
                            // short name keeps whatever short name was shown before, while the id
                            // is always replaced.
                            if (!TextUtils.isEmpty(entity.getName())) schoolView.setText(entity.getName());
                            if (!TextUtils.isEmpty(entity.getShortName())) schoolShortNameEdit.setText(entity.getShortName());
                            selectedSchoolId = entity.getId();
                            // Called again after the `setText` calls because picking a school may
                            // change nothing textual, for example picking the school already
                            // shown.
                            updateSubmitEnabled();
                        }
                    }
                }
                break;
            // Request code used when the add-image screen is started from `onClick`; the new image
            // arrives as a `SkillItem` extra and is appended to the adapter's list.
            case 1048585:
                if (null != imageAdapter) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        SkillItem skillItem = extras.getParcelable(AddVerifiedImgActivity.VERIFIED_IMG_ENTITY_KEY);
                        if (null != skillItem) {
                            List<SkillItem> images = imageAdapter.getData();
                            images.add(skillItem);
                            int size = images.size();
                            // Appends at the end of the adapter's list, so the insert position is
                            // the new size minus one, plus one when a header row sits in front; for
                            // example, with a header and two images already shown, the third image
                            // is reported at position 3.
                            imageAdapter.notifyItemInserted((imageAdapter.hasHeaderLayout() ? 1 : 0) + size - 1);
                            // When this image is the first in the list, the whole list is also
                            // redrawn on top of the single-item insert notice.
                            if (imageAdapter.getData().size() == 1) {
                                imageAdapter.notifyDataSetChanged();
                            }
                            // The row is made visible because a fresh form shows no images until
                            // one is added or loaded.
                            imageRecyclerView.setVisibility(View.VISIBLE);
                            updateSubmitEnabled();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (null != v) {
            final int id = v.getId();
            // School row: opens the search screen under the request code that `onActivityResult`
            // matches, and adds a read-URI grant on Android N and later.
            if (id == R.id.mIvArrowSchool || id == R.id.mTvSchoolName || id == R.id.mEtSchool) {
                Intent intent = new Intent(mContext, SearchSchoolActivity.class);
                if (AndroidVersion.isAtLeastN())
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mContext.startActivityForResult(intent, 16777234);
                return;
            }
            if (id == R.id.mTvGraduationStatus || id == R.id.mEtGraduationStatus || id == R.id.mIvArrowGraduationStatus) {
                // A tap does nothing until the activity is active and the shared holder has a
                // non-empty graduation status list, so taps before the dictionaries arrive are
                // silently dropped.
                if (!isActivityActive()) return;
                if (null == App.activityCallbacks) return;
                if (null == App.activityCallbacks.getGraduationStatuses()) return;
                if (null == App.activityCallbacks.getGraduationStatuses().getList()) return;
                if (App.activityCallbacks.getGraduationStatuses().getList().isEmpty()) return;
                // The adapter is bound to the holder's list as it is when the dialog is first
                // built; later opens reuse the same dialog and adapter.
                if (null == graduationStatusDialog) {
                    View contentView = View.inflate(mContext, R.layout.common_select_dialog, null);
                    TextView tvTitle = contentView.findViewById(R.id.mTvTitle);
                    tvTitle.setText(R.string.set_degree_tip_5);
                    RecyclerView recyclerView = contentView.findViewById(R.id.mRecyclerView);
                    List<IdNamePair> dataList = App.activityCallbacks.getGraduationStatuses().getList();
                    graduationStatusAdapter = new SelectAdapter(dataList, DensityUtil.dip2px(mContext, 65));
                    graduationStatusAdapter.setOnItemClickListener(new ItemClickHandler(this, 5));
                    recyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
                    recyclerView.setAdapter(graduationStatusAdapter);
                    ComposeDialog dialog = DialogFactory.create(mContext, mContext);
                    dialog.customView = contentView;
                    dialog.cancelListener = new GraduationStatusDialogListener(this);
                    dialog.gravity = Gravity.BOTTOM;
                    dialog.cancelable = true;
                    dialog.canceledOnTouchOutside = true;
                    graduationStatusDialog = dialog;
                }
                // The highlight is reset to the current selection on every open, so a dialog
                // closed without a choice still reflects what the form holds.
                if (null != graduationStatusAdapter) graduationStatusAdapter.setSelectedItem(selectedGraduationStatus);
                if (null != graduationStatusDialog && !graduationStatusDialog.isShowing()) {
                    // Showing is wrapped so that a failure to show only logs the exception and
                    // does not crash the screen.
                    try {
                        graduationStatusDialog.show();
                    } catch (Exception e) {
                        ExecutorHolder.logError("显示毕业状况对话框失败", e);
                    }
                }
                return;
            }

            // Same flow as the graduation status picker, using the qualification list, its own
            // title and a separate selection handler and cancel listener.
            if (id == R.id.mTvQualification || id == R.id.mEtQualification || id == R.id.mIvArrowQualification) {
                if (!isActivityActive()) return;
                if (null == App.activityCallbacks) return;
                if (null == App.activityCallbacks.getQualifications()) return;
                if (null == App.activityCallbacks.getQualifications().getList()) return;
                if (App.activityCallbacks.getQualifications().getList().isEmpty()) return;
                if (null == qualificationDialog) {
                    View contentView = View.inflate(mContext, R.layout.common_select_dialog, null);
                    TextView tvTitle = contentView.findViewById(R.id.mTvTitle);
                    tvTitle.setText(R.string.set_degree_tip_6);
                    RecyclerView recyclerView = contentView.findViewById(R.id.mRecyclerView);
                    List<IdNamePair> dataList = App.activityCallbacks.getQualifications().getList();
                    qualificationAdapter = new SelectAdapter(dataList, DensityUtil.dip2px(mContext, 65));
                    qualificationAdapter.setOnItemClickListener(new QualificationSelectHandler(this, 5));
                    recyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
                    recyclerView.setAdapter(qualificationAdapter);
                    ComposeDialog dialog = DialogFactory.create(mContext, mContext);
                    dialog.customView = contentView;
                    dialog.cancelListener = new QualificationDialogListener(this);
                    dialog.gravity = Gravity.BOTTOM;
                    dialog.cancelable = true;
                    dialog.canceledOnTouchOutside = true;
                    qualificationDialog = dialog;
                }
                if (null != qualificationAdapter) qualificationAdapter.setSelectedItem(selectedQualification);
                if (null != qualificationDialog && !qualificationDialog.isShowing()) {
                    try {
                        qualificationDialog.show();
                    } catch (Exception e) {
                        ExecutorHolder.logError("显示学历性质对话框失败", e);
                    }
                }
                return;
            }

            // Same flow again for grades, with 45 dp rows instead of 65 dp and a height limit,
            // since this list is sized against the screen.
            if (id == R.id.mTvGrade || id == R.id.mEtGrade || id == R.id.mIvArrowGrade) {
                if (!isActivityActive()) return;
                if (null == App.activityCallbacks) return;
                if (null == App.activityCallbacks.getGrades()) return;
                if (null == App.activityCallbacks.getGrades().getList()) return;
                if (App.activityCallbacks.getGrades().getList().isEmpty()) return;
                if (null == gradeDialog) {
                    View contentView = View.inflate(mContext, R.layout.common_select_dialog, null);

                    TextView tvTitle = contentView.findViewById(R.id.mTvTitle);
                    ConstraintLayout clRoot = contentView.findViewById(R.id.mClRoot);

                    final int screenHeight = ScreenUtil.getScreenHeight(mContext);
                    final int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
                    // Both heights must be positive before they are used; otherwise the layout
                    // keeps its own sizes.
                    if (screenHeight > 0 && statusBarHeight > 0) {
                        clRoot.setMaxHeight(screenHeight - statusBarHeight);
                    }

                    tvTitle.setText(R.string.set_degree_tip_7);
                    RecyclerView recyclerView = contentView.findViewById(R.id.mRecyclerView);
                    List<IdNamePair> dataList = App.activityCallbacks.getGrades().getList();
                    if (screenHeight > 0 && statusBarHeight > 0) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
                        // The list takes the space left below the status bar minus 220 dp, but
                        // never less than 200 dp. At density 3 on a 2340 px screen with an 80 px
                        // status bar, 2340 − 80 − 660 = 1600 px; on a 1200 px screen with a 60 px
                        // bar, 1200 − 60 − 660 = 480 is raised to 600 px.
                        layoutParams.height = Math.max((screenHeight - statusBarHeight - DensityUtil.dip2px(mContext, 220)), DensityUtil.dip2px(mContext, 200));
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    gradeAdapter = new SelectAdapter(dataList, DensityUtil.dip2px(mContext, 45));
                    gradeAdapter.setOnItemClickListener(new ActionHandler(this, 4));
                    recyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
                    recyclerView.setAdapter(gradeAdapter);
                    ComposeDialog dialog = DialogFactory.create(mContext, mContext);
                    dialog.customView = contentView;
                    dialog.cancelListener = new SetDegreeClickListener(this);
                    dialog.gravity = Gravity.BOTTOM;
                    dialog.cancelable = true;
                    dialog.canceledOnTouchOutside = true;
                    gradeDialog = dialog;
                }
                if (null != gradeAdapter) gradeAdapter.setSelectedItem(selectedGrade);
                if (null != gradeDialog && !gradeDialog.isShowing()) {
                    try {
                        gradeDialog.show();
                    } catch (Exception e) {
                        ExecutorHolder.logError("显示年级对话框失败", e);
                    }
                }
                return;
            }
            // Opens the add-image screen under the request code that `onActivityResult` matches
            // for appending an image.
            if (id == R.id.mBtAdd) {
                Intent intent = new Intent(mContext, AddVerifiedImgActivity.class);
                if (AndroidVersion.isAtLeastN())
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mContext.startActivityForResult(intent, 1048585);
                return;
            }

            // The footer button submits with type 1 and the action bar save text with type 0; the
            // view model keeps the value in `submitType`.
            if (id == R.id.mGoTo) {
                submitDegree(1);
                return;
            }

            // The action bar save reaches `submitDegree` directly, since `updateSubmitEnabled`
            // only toggles the footer button.
            if (id == R.id.tv_actionbar_right) {
                submitDegree(0);
                return;
            }
            // Any other id, for example the action bar back control, goes to the base class
            // handler.
            super.onClick(v);
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
        TextUtils.isEmpty("onDestroy");
        try {
            // Each dialog that is still showing is cancelled and its field cleared; the whole
            // block is guarded so that a failure while closing only logs an exception.
            if (null != gradeDialog) {
                if (gradeDialog.isShowing()) gradeDialog.cancel();
                gradeDialog = null;
            }
            if (null != graduationStatusDialog) {
                if (graduationStatusDialog.isShowing()) graduationStatusDialog.cancel();
                graduationStatusDialog = null;
            }
            if (null != qualificationDialog) {
                if (qualificationDialog.isShowing()) qualificationDialog.cancel();
                qualificationDialog = null;
            }
        } catch (Exception e) {
            ExecutorHolder.logError("关闭对话框异常", e);
        }
        if (null != imageAdapter) {
            // Clears the image list so the adapter holds no items once the screen is gone.
            imageAdapter.setNewData(null);
        }
    }

    /**
     * Static entry that receives the activity as a parameter; it stops at once when the activity
     * is inactive or its views are not yet bound. A null record is still stored in `degreeInfo`,
     * but then nothing else changes.
     */
    public static void fillDegreeInfo(SetDegreeActivity activity, SchoolDegreeInfo degreeInfo) {
        if (!activity.isActivityActive() || null == activity.schoolView) return;
        activity.degreeInfo = degreeInfo;
        if (null != degreeInfo) {
            // Only non-empty fields overwrite the views, so blank server values leave the current
            // text in place.
            if (!TextUtils.isEmpty(degreeInfo.getSchoolName())) activity.schoolView.setText(degreeInfo.getSchoolName());
            if (!TextUtils.isEmpty(degreeInfo.getSchoolShortName()))
                activity.schoolShortNameEdit.setText(degreeInfo.getSchoolShortName());
            if (!TextUtils.isEmpty(degreeInfo.getMajor())) {
                activity.majorEdit.setText(degreeInfo.getMajor());
                // Moves the cursor to the end of the filled major so that typing continues after
                // it.
                activity.majorEdit.setSelection(activity.majorEdit.getText().length());
            }
            // These run after `degreeInfo` is assigned above because they read its ids; each sets
            // its view text, which also fires the watcher.
            activity.refreshGraduationStatus();
            activity.refreshQualification();
            activity.refreshGrade();

            // The loaded images replace the adapter's data only when the list is non-empty; an
            // empty or null list leaves any images already shown.
            if (null != degreeInfo.getImglist() && !degreeInfo.getImglist().isEmpty()) {
                activity.imageAdapter.setNewData(degreeInfo.getImglist());
                activity.imageRecyclerView.setVisibility(View.VISIBLE);
            }
            activity.updateSubmitEnabled();

            if (null != activity.mActionbar && null != activity.mActionbar.getTvActionbarCenter()) {
                SpannableStringBuilder centerTitleSpanned = new SpannableStringBuilder("");
                String title = activity.mActionbar.getTitle();
                String centerTitle;

                // The center title becomes the base title followed by a status text colored red
                // for -1, light gray for 1 and green for 2. For any other value the builder stays
                // empty, so the center text is cleared.
                if (degreeInfo.getIsverify() == -1) {
                    centerTitle = activity.getString(R.string.set_degree_verify_status_1);
                    centerTitleSpanned = StringHelper.applyColorSpan(activity.getColor(R.color.red), title + centerTitle, centerTitle);
                } else if (degreeInfo.getIsverify() == 1) {
                    centerTitle = activity.getString(R.string.set_degree_verify_status_2);
                    centerTitleSpanned = StringHelper.applyColorSpan(activity.getColor(R.color.text_gray_light), title + centerTitle, centerTitle);
                } else if (degreeInfo.getIsverify() == 2) {
                    centerTitle = activity.getString(R.string.set_degree_verify_status_3);
                    centerTitleSpanned = StringHelper.applyColorSpan(activity.getColor(R.color.green), title + centerTitle, centerTitle);
                }

                activity.mActionbar.getTvActionbarCenter().setText(centerTitleSpanned);
            }
        }
    }

    /**
     * Scans the whole graduation status list for the item whose id equals the record's value; with
     * duplicate ids the last match wins. With no match, or no record or list, the earlier
     * selection is kept and shown again.
     */
    public final void refreshGraduationStatus() {
        if (null != degreeInfo && null != App.activityCallbacks && null != App.activityCallbacks.getGraduationStatuses() && null != App.activityCallbacks.getGraduationStatuses().getList() && !App.activityCallbacks.getGraduationStatuses().getList().isEmpty()) {
            for (IdNamePair item : App.activityCallbacks.getGraduationStatuses().getList()) {
                if (degreeInfo.getGraduationStatus() == item.getId()) {
                    selectedGraduationStatus = item;
                }
            }
        }

        // The selection is written before its name is set on the view, so the watcher fired by
        // `setText` already sees it as chosen.
        if (null != selectedGraduationStatus) {
            if (null != graduationStatusView)
                graduationStatusView.setText(selectedGraduationStatus.getName());
        }
    }

    /**
     * Same matching as for graduation status, here between the record's degree type and the
     * qualification list.
     */
    public final void refreshQualification() {
        if (null != degreeInfo && null != App.activityCallbacks && null != App.activityCallbacks.getQualifications() && null != App.activityCallbacks.getQualifications().getList() && !App.activityCallbacks.getQualifications().getList().isEmpty()) {
            for (IdNamePair item : App.activityCallbacks.getQualifications().getList()) {
                if (degreeInfo.getDegreeType() == item.getId()) {
                    selectedQualification = item;
                }
            }
        }

        if (null != selectedQualification) {
            if (null != qualificationView)
                qualificationView.setText(selectedQualification.getName());
        }
    }

    /**
     * Same matching again, here between the record's degree level and the grade list.
     */
    public final void refreshGrade() {
        if (null != degreeInfo && null != App.activityCallbacks && null != App.activityCallbacks.getGrades() && null != App.activityCallbacks.getGrades().getList() && !App.activityCallbacks.getGrades().getList().isEmpty()) {
            for (IdNamePair item : App.activityCallbacks.getGrades().getList()) {
                if (degreeInfo.getDegreeLevel() == item.getId()) {
                    selectedGrade = item;
                }
            }
        }

        if (null != selectedGrade) {
            if (null != gradeView) gradeView.setText(selectedGrade.getName());
        }
    }

    /**
     * Only the final text matters to the enable check, so the earlier callbacks do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs for all six watched views, whether the user typed or the code set the text.
        updateSubmitEnabled();
    }

    /**
     * Enables the footer button only when the school and major are non-blank after trimming, all
     * three picks are set and the image adapter has at least one item. A form that is complete
     * except for images stays disabled. It uses `schoolView`, `majorEdit`, `imageAdapter` and
     * `goToButton` without null checks, so it needs `initView` to have run first.
     */
    public final void updateSubmitEnabled() {
        if (TextUtils.isEmpty(schoolView.getText().toString().trim()) || TextUtils.isEmpty(majorEdit.getText().toString().trim()) || null == selectedGraduationStatus || null == selectedQualification || null == selectedGrade || imageAdapter.getItemCount() <= 0) {
            goToButton.setEnabled(false);
            return;
        }
        goToButton.setEnabled(true);
    }

    /**
     * Builds a fresh record from the current views and selections instead of editing `degreeInfo`;
     * ids for picks not yet made are left at whatever `SchoolDegreeInfo` holds by default.
     */
    public final void submitDegree(int type) {
        if (null != viewModel) {
            SchoolDegreeInfo newDegreeInfo = new SchoolDegreeInfo();
            newDegreeInfo.setSchoolId(selectedSchoolId);
            newDegreeInfo.setSchoolName(schoolView.getText().toString());
            newDegreeInfo.setSchoolShortName(schoolShortNameEdit.getText().toString());
            newDegreeInfo.setMajor(majorEdit.getText().toString());
            if (null != selectedGraduationStatus) newDegreeInfo.setGraduationStatus(selectedGraduationStatus.getId());
            if (null != selectedQualification) newDegreeInfo.setDegreeType(selectedQualification.getId());
            if (null != selectedGrade) newDegreeInfo.setDegreeLevel(selectedGrade.getId());
            // The adapter's own data list is handed to the record, so the images sent are exactly
            // the ones the adapter holds at this moment.
            newDegreeInfo.setImglist(imageAdapter.getData());

            SetDegreeViewModel model = viewModel;
            model.pendingDegreeInfo = newDegreeInfo;
            String infoText = newDegreeInfo.toString();
            ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
            TextUtils.isEmpty(infoText);
            // The type is stored before either path starts so that the upload or save that follows
            // can read it from the view model.
            model.submitType = type;
            SchoolDegreeInfo pending = model.pendingDegreeInfo;
            if (pending != null) {
                List<SkillItem> images = pending.getImglist();
                // With images the upload counters are reset and flagged as running, a loading tip
                // is posted, and `uploadNextImage` starts the chain; the method returns at once
                // and the save is left to that chain.
                if (images != null && !images.isEmpty()) {
                    // upload the images first, the info is saved after the uploads
                    model.loadingTipData.postValue(model.context.getString(R.string.uploading_page_tip));
                    model.uploadedCount = 0;
                    model.failedCount = 0;
                    model.uploading = true;
                    TextUtils.isEmpty("开始上传审核图");
                    model.uploadNextImage();
                    return;
                }
                // Without images the record is saved directly with nothing uploaded.
                model.saveDegreeInfo();
            }
        }
    }
}
