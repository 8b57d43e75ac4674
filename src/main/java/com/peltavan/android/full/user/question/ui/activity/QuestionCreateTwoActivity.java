/*
 * Runs the second step of writing a question: the question text, up to four images, an age and a
 * gender, all held in one QuestionCreateEntity. After each change the entity is written as JSON to
 * PrefsCache as a draft, and a saved draft is preferred over the intent extra when the screen
 * opens. initView reads both entity and userData, so it relies on initBundleData and initData
 * having run first. Images are tracked twice: as plain paths in selectedPaths and as HomeItems in
 * the grid adapter, which may hold a leading "null" add-slot item. Publishing passes the entity
 * and paths to QuestionCreateViewModel, whose results come back through three LiveData observers.
 */
package com.peltavan.android.full.user.question.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity;
import com.peltavan.android.full.user.publics.ui.view.CommonItemView;
import com.peltavan.android.full.user.publics.ui.view.CustomGridLayoutManager;
import com.peltavan.android.full.user.publics.ui.view.NumPickDialog;
import com.peltavan.android.full.user.publics.ui.view.NumPickSelectListener;
import com.peltavan.android.full.user.publics.ui.view.NumPickView;

import java.util.ArrayList;

import unnamed.QuestionCreateViewModel;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.FlowKt;
import unnamed.ToastUtils;
import unnamed.SubmitStateCallback;
import unnamed.SubmitStateBinder;
import com.google.gson.Gson;
import unnamed.UserInfo;
import unnamed.FlowLaunchersKt;
import unnamed.ComposeDialog;
import unnamed.HmsLogUtils;
import unnamed.ActivityCallback2;
import unnamed.GridLayoutUtils;
import unnamed.ActivityUpdateCallback;
import unnamed.UrlConfig;
import unnamed.ActionBarType;
import unnamed.StatusBarUtil;
import unnamed.ImageGridAdapter;
import unnamed.PrefsCache;
import unnamed.TakePhotoDialog;
import unnamed.HomeItem;
import unnamed.ActivityObserver;
import unnamed.UserConfigStore;
import unnamed.MediaFileUtils;
import unnamed.ClickUtils;
import unnamed.ForbidSpeakStateChangedEvent;
import com.peltavan.android.full.user.question.entity.QuestionCreateEntity;

public class QuestionCreateTwoActivity extends BaseActivity
        implements TextWatcher {

    /**
     * The question being edited; each setter call on it in this class is followed by saveDraft so
     * the stored draft matches the screen.
     */
    public QuestionCreateEntity entity;

    public EditText contentEdit;

    public RecyclerView imageRecyclerView;

    public ImageGridAdapter imageAdapter;

    public CommonItemView ageItem;

    public TextView maleButton, femaleButton;

    public TextView wordCountView;

    /**
     * Created on the first age tap and reused afterwards, so its confirm listener is attached only
     * once.
     */
    public NumPickDialog agePickDialog;

    public QuestionCreateViewModel viewModel;

    /**
     * Loading dialog shown while a question is being published; built lazily in onClick and
     * released by dismissDialogs.
     */
    public ComposeDialog aiLoadingDialog;

    /**
     * Session user from initData; when null, initView wires the listeners but leaves the form
     * fields unfilled.
     */
    public UserInfo userData;

    /**
     * Image paths in the order they were added; index i matches the i-th real (non-placeholder)
     * adapter item, and the list is comma-joined into entity's image field.
     */
    public final ArrayList selectedPaths = new ArrayList<>();

    /**
     * Despite the name this is the TakePhotoDialog; its photoPath is read when a camera result
     * with request code 115 arrives.
     */
    public TakePhotoDialog loadingDialog;

    /**
     * Position checked for the "null" add-slot item when copying adapter lists.
     */
    public static final int DEFAULT_INDEX = 0;

    public static final int DEFAULT_POSITION = 0;

    @Override
    public final void initBundleData() {
        super.initBundleData();
        // An empty string here means no draft, which is also what saveDraft(true) writes.
        String draft = PrefsCache.getInstance().getQuestionDraft();
        if (!TextUtils.isEmpty(draft)) {
            entity = new Gson().fromJson(draft, QuestionCreateEntity.class);
        } else {
            entity = getIntent().getParcelableExtra("question_create_entity");
        }

        // Every later step reads entity, so with no draft and no extra the activity closes.
        if (entity == null) {
            finish();
            return;
        }
    }

    @Override
    public final void initData() {
        super.initData();

        // May return null when there is no session; initView checks for that.
        UserInfo userInfo = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
        this.userData = userInfo;
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        // The key is "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus the class's qualified
        // name, the same key scheme as ViewModelProvider's default get, so the instance is shared
        // through this activity's ViewModelStore.
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(QuestionCreateViewModel.class);
        String name = modelClass.getQualifiedName();
        if (name != null) {
            viewModel = (QuestionCreateViewModel) provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), JvmClassMappingKt.getJavaClass(modelClass));

            // Message, error and success results of the view model are each handled by a callback
            // bound to this activity.
            viewModel.messageLiveData.observe(this, new ActivityCallback2(this, 2));

            viewModel.errorLiveData.observe(this, new ActivityUpdateCallback(this, 2));

            viewModel.successLiveData.observe(this, new ActivityObserver(this, 2));
            return;
        }
        // Local and anonymous classes have no qualified name, so no key can be built for them.
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void initView() {
        StatusBarUtil.setup(this, isFullScreen());
        setContentView(R.layout.question_create_two_activity);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT,
                getString(R.string.add_question_title), getString(R.string.add_shot_video_bt_publish), 0);

        contentEdit = findViewById(R.id.et_content);
        imageRecyclerView = findViewById(R.id.rv_img);
        ageItem = findViewById(R.id.bt_age);
        maleButton = findViewById(R.id.bt_male);
        femaleButton = findViewById(R.id.bt_female);
        wordCountView = findViewById(R.id.tv_num);
        imageAdapter = new ImageGridAdapter(mContext);
        // The grid shows an add slot, lets items be deleted and holds at most four images; the
        // span count is computed for four columns and scrolling is turned off.
        imageAdapter.showAdd = true;
        imageAdapter.deletable = true;
        imageAdapter.maxCount = 4;
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(
                mContext, GridLayoutUtils.getSpanCount(4, mContext));
        layoutManager.canScroll = false;
        imageRecyclerView.setLayoutManager(layoutManager);
        imageRecyclerView.setAdapter(imageAdapter);

        imageAdapter.onDeleteListener = new ImageGridAdapter.OnDeleteListener() {
            @Override
            public void onDelete(HomeItem item) {
                // The index of the deleted path in selectedPaths is also used on the adapter copy
                // once its placeholder is gone. Example: paths [a,b], adapter [null,a,b]; deleting
                // b gives index 1, the copy [null,a,b] becomes [a,b] and then [a], and the paths
                // become [a] with image "a".
                for (int index = 0; index < selectedPaths.size(); index++) {
                    if (item.getImageUrl().equals(selectedPaths.get(index))) {
                        if (imageAdapter != null) {
                            ArrayList<HomeItem> arrayList = new ArrayList<>();
                            arrayList.addAll(imageAdapter.getDataList());

                            if (!arrayList.isEmpty()) {
                                if ("null".equals(arrayList.get(DEFAULT_INDEX).getImageUrl())) {
                                    arrayList.remove(DEFAULT_INDEX);
                                }
                            }

                            arrayList.remove(index);
                            imageAdapter.update(arrayList);
                        }

                        selectedPaths.remove(index);
                        entity.setImage(TextUtils.join(",", selectedPaths));
                        saveDraft(false);
                        // Only the first matching path is removed, even if the same path was added
                        // twice.
                        break;
                    }
                }
            }
        };
        imageAdapter.setOnItemClickListener((view, position) -> {
            // Tapping the add slot opens the photo dialog; tapping an image opens the preview.
            if ("null".equals(imageAdapter.getDataList().get(position).getImageUrl())) {
                showLoadingDialog(this);
            } else {
                ArrayList<HomeItem> arrayList = new ArrayList<>();
                arrayList.addAll(imageAdapter.getDataList());

                if (!arrayList.isEmpty()) {
                    if ("null".equals(arrayList.get(DEFAULT_INDEX).getImageUrl())) {
                        // With a leading placeholder, adapter positions are one ahead of the
                        // preview list. Example: adapter [null,a,b], tap position 2, which becomes
                        // 1 in [a,b], so the preview opens on b.
                        position--;
                        arrayList.remove(DEFAULT_INDEX);
                    }
                }

                PreviewActivity.launchPreview(position, arrayList, false);
            }
        });
        ageItem.setOnClickListener(this);
        maleButton.setOnClickListener(this);
        femaleButton.setOnClickListener(this);
        mActionbar.getTvActionbarRight().setOnClickListener(this);
        contentEdit.addTextChangedListener(this);
        TextView submitButton = mActionbar.getTvActionbarRight();
        // The publish button's state follows the text field, and it is refreshed again whenever a
        // ForbidSpeakStateChangedEvent is collected while the activity's lifecycle allows.
        SubmitStateBinder.bind(contentEdit, submitButton);
        FlowLaunchersKt.launchInLifecycle(this, FlowKt.filterIsInstance(FlowLaunchersKt.eventFlow, JvmClassMappingKt.getKotlinClass(ForbidSpeakStateChangedEvent.class)),
                new SubmitStateCallback(contentEdit, submitButton));

        if (userData == null) {
            return;
        }

        // A stored sex of 2 is taken as unset and replaced by the user's; 1 selects male and 0
        // female, and any other value leaves both buttons unstyled.
        int gender = entity.getSex();
        if (gender == 2) {
            gender = userData.getSex();
        }

        switch (gender) {
            case 1:
                setGender(true);
                break;
            case 0:
                setGender(false);
                break;
        }

        int age = entity.getAge();
        // Age 0 counts as unset; if the user's age is also 0, the age row stays blank.
        if (age == 0) {
            age = userData.getAge();
            entity.setAge(age);
        }

        if (age != 0) {
            ageItem.setRightText(String.valueOf(age));
        }

        if (!TextUtils.isEmpty(entity.getMsg())) {
            // The TextWatcher is already attached, so this setText also runs afterTextChanged,
            // which updates the counter and saves the draft; the cursor is then moved to the end.
            contentEdit.setText(entity.getMsg());
            contentEdit.setSelection(entity.getMsg().length());
        }

        // Cleared first so that running this again does not duplicate paths.
        selectedPaths.clear();
        ArrayList<HomeItem> homeItemList = new ArrayList<>();
        // Images are stored as one comma-joined string; "null" entries get no adapter item and no
        // entry in selectedPaths, so the two stay aligned.
        if (!TextUtils.isEmpty(entity.getImage())) {
            String[] urls = entity.getImage().split(",");
            for (String url : urls) {
                if (!url.equals("null")) {
                    homeItemList.add(new HomeItem(url));
                    selectedPaths.add(url);
                }
            }
        }

        imageAdapter.update(homeItemList);
        // Writes back values filled in above, such as an age copied from the user.
        saveDraft(false);
    }

    /**
     * Static helper that takes the activity; it does nothing while the activity is finishing and
     * otherwise reuses one dialog.
     */
    public static void showLoadingDialog(QuestionCreateTwoActivity vm) {
        if (vm.mContext.isFinishing()) {
            return;
        }
        if (vm.loadingDialog == null) {
            vm.loadingDialog = new TakePhotoDialog(vm.mContext);
        }
        vm.loadingDialog.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // photo taken with the camera
            if (requestCode == 115) {
                if (loadingDialog != null &&
                        !TextUtils.isEmpty(loadingDialog.photoPath)) {
                    // Scanning makes the new photo known to the media store before it is added.
                    MediaFileUtils.scanFile(this, loadingDialog.photoPath);
                    addImage(loadingDialog.photoPath);
                }
            // image picked by uri
            } else if (requestCode == 116) {
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();

                    // A picked image is copied into the app's base directory and that copy is
                    // used; if the copy fails, a toast is shown and no image is added.
                    String path = UrlConfig.buildPath(UrlConfig.getBaseDirectory());
                    String key = MediaFileUtils.getPathFromUri(mContext, uri);

                    if (MediaFileUtils.copyFileToStorage(key, path)) {
                        addImage(UrlConfig.resolvePath(path));
                    } else {
                        ToastUtils.show(R.string.invalid_file_toast);
                    }
                }
            }
        }
        // Runs for every result, including cancelled ones, so the photo dialog is always rebuilt
        // on the next tap.
        dismissDialogs();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dismissDialogs();
    }

    @Override
    public final void dismissLoading() {
        dismissDialogs();
        super.dismissLoading();
    }

    /**
     * Cancels any dialog that is still showing and drops both references, so the next use builds a
     * fresh instance.
     */
    public final void dismissDialogs() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
            loadingDialog = null;
        }
        if (aiLoadingDialog != null) {
            if (aiLoadingDialog.isShowing()) {
                aiLoadingDialog.cancel();
            }
            aiLoadingDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps in quick succession are ignored.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.bt_age) {
            int age = entity.getAge();
            if (!mContext.isFinishing()) {
                // With no age stored, the picker starts at 25.
                if (age == 0) {
                    age = 25;
                }
                if (agePickDialog == null) {
                    agePickDialog = new NumPickDialog(mContext);
                    // The age picked and confirmed goes into the draft and onto the age row.
                    agePickDialog.confirmListener = picked -> {
                        entity.setAge(picked);
                        saveDraft(false);
                        ageItem.setRightText(String.valueOf(picked));
                    };
                }
                // The range is set again each time the dialog is opened.
                agePickDialog.setRange(0, 151);
                if (agePickDialog.dialog != null) {
                    agePickDialog.dialog.show();
                }
                NumPickView agePicker = agePickDialog.numPickView;
                if (agePicker != null) {
                    // Both the picker's current number and the selection held by its listener's
                    // host are set to the shown age, so a confirm without scrolling returns that
                    // age; invalidate redraws the picker.
                    agePicker.currentNum = age;
                    NumPickView.OnNumChangeListener selectListener = agePicker.listener;
                    if (selectListener != null) {
                        ((NumPickSelectListener) selectListener).host.selectedNum = age;
                    }
                    agePicker.invalidate();
                }
            }
        } else if (id == R.id.bt_male) {
            setGender(true);
        } else if (id == R.id.bt_female) {
            setGender(false);
        } else if (id == R.id.tv_actionbar_right) {
            // The text must be at least 20 characters long: 19 shows the tip and stops, 20 goes on
            // to publishing.
            if (TextUtils.isEmpty(contentEdit.getText().toString()) ||
                    contentEdit.getText().toString().length() < 20) {
                showMsg(R.string.add_question_tip_4);
                return;
            }

            if (viewModel != null) {
                // The loading dialog is shown only while the activity is alive, but publishing
                // below goes ahead either way.
                if (mContext != null && !isFinishing() && !isDestroyed()) {
                    if (aiLoadingDialog == null) {
                        View loadingView = View.inflate(mContext, R.layout.ai_loading_dialog, null);
                        aiLoadingDialog = new ComposeDialog(this);
                        aiLoadingDialog.customView = loadingView;
                        aiLoadingDialog.widthRatio = 0.63f;
                        aiLoadingDialog.cancelEnabled.setValue(Boolean.TRUE);
                        aiLoadingDialog.gravity = Gravity.CENTER;
                        aiLoadingDialog.canceledOnTouchOutside = true;
                        aiLoadingDialog.cancelable = true;
                    }
                    aiLoadingDialog.show();
                }

                // Clears the view model's uploaded-URL string and fills pendingPaths with a copy
                // of the current paths, so an earlier attempt leaves nothing behind.
                this.viewModel.imageUrls = "";
                this.viewModel.entity = entity;
                ArrayList pendingPaths = this.viewModel.pendingPaths;
                pendingPaths.clear();
                pendingPaths.addAll(selectedPaths);
                // When there are images, the upload starts from the first path; with none, the
                // question is submitted at once.
                if (pendingPaths.size() > 0) {
                    this.viewModel.uploadImage((String) pendingPaths.get(0));
                    return;
                }
                this.viewModel.submitQuestion();
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * Appends to both lists in the same order, keeping selectedPaths aligned with the adapter's
     * real items.
     */
    public final void addImage(String url) {
        selectedPaths.add(url);

        if (imageAdapter != null) {
            ArrayList<HomeItem> arrayList = new ArrayList<>();
            arrayList.addAll(imageAdapter.getDataList());
            if (arrayList.size() > 0) {
                // The add-slot placeholder is dropped from the copy before the new item is
                // appended.
                if ("null".equals(arrayList.get(DEFAULT_INDEX).getImageUrl())) {
                    arrayList.remove(DEFAULT_INDEX);
                }
            }
            arrayList.add(new HomeItem(url));
            imageAdapter.update(arrayList);
        }
        // The images go into the draft with the other fields, so reopening the screen restores them.
        entity.setImage(TextUtils.join(",", selectedPaths));
        saveDraft(false);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The counter shows the current length, or its default text when the field is empty, and
        // each edit rewrites the draft.
        if (TextUtils.isEmpty(editable.toString())) {
            wordCountView.setText(R.string.add_question_limit_words_default);
            entity.setMsg("");
        } else {
            wordCountView.setText(getString(R.string.add_question_limit_words, editable.toString().length()));
            entity.setMsg(editable.toString());
        }

        saveDraft(false);
    }

    /**
     * Required by TextWatcher; all handling is done in afterTextChanged.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    /**
     * Sex 1 is male and 0 is female; the chosen button gets the filled background and the other
     * gets the grey frame.
     */
    public final void setGender(boolean male) {
        if (male) {
            entity.setSex(1);
            maleButton.setBackgroundResource(R.drawable.bt_main_submit_r_100);
            femaleButton.setBackgroundResource(R.drawable.bt_gray_frame_r_100);
        } else {
            entity.setSex(0);
            femaleButton.setBackgroundResource(R.drawable.bt_main_submit_r_100);
            maleButton.setBackgroundResource(R.drawable.bt_gray_frame_r_100);
        }

        saveDraft(false);
    }

    /**
     * Set once the question is published: its draft is dropped, so the next question starts empty.
     */
    public final void setSubmitting(boolean submitting) {
        // false leaves the stored draft untouched.
        if (submitting) {
            saveDraft(true);
        }
    }

    public final void saveDraft(boolean clear) {
        // true writes an empty string, which initBundleData reads as no draft; otherwise the whole
        // entity is serialized to JSON.
        if (clear) {
            PrefsCache.getInstance().setQuestionDraft("");
        } else {
            Gson jsonHelper = new Gson();
            String draft = jsonHelper.toJson(entity);
            PrefsCache.getInstance().setQuestionDraft(draft);
        }
    }
}
