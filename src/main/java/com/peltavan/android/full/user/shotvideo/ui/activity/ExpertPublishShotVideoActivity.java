/*
 * Runs a form that publishes a short video course, or edits one, from a title, a video file, a
 * cover image and, when the paid switch is on, a price, a sort position and a class id. A
 * VideoCourse field holds the form state. initView fills the form from that course when it carries
 * an id, and setVideoPath and setCoverImage keep it in step with the views. Picking a video or a
 * cover goes out through a system chooser or a photo dialog and comes back through
 * onActivityResult, keyed by request code. Submitting copies the fields into the course, hands it
 * to an UploadViewModel and starts whichever upload or publish step is still outstanding, while
 * observers set up in initPresenter react to the model's events. A connectivity receiver is
 * registered on the first submit and released in onDestroy.
 */
package com.peltavan.android.full.user.shotvideo.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.google.gson.Gson;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity;
import com.peltavan.android.full.user.publics.ui.view.CommonItemView;
import com.peltavan.android.full.user.publics.ui.view.NumPickView;
import com.peltavan.android.full.user.shotvideo.entity.BaseShotVideoEntity;
import com.tencent.qcloud.ugckit.module.upload.impl.TVCNetWorkStateReceiver;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;
import unnamed.ActionBarType;
import unnamed.AndroidVersion;
import unnamed.AppRouter;
import unnamed.BitmapDecoder;
import unnamed.DensityUtil;
import unnamed.ErrorLog3;
import unnamed.ErrorMessageBuilder;
import com.peltavan.android.full.user.shotvideo.entity.ClassIdEntity;
import unnamed.FastClickHelper;
import unnamed.GeiliApi;
import unnamed.HomeItem;
import unnamed.ImageLoadUtils;
import unnamed.LiveEvent;
import unnamed.LoadingObserver;
import unnamed.MapSupport;
import unnamed.MediaFileUtils;
import com.peltavan.android.full.user.publics.ui.view.NumPickDialog;
import unnamed.NumPickCancelListener;
import unnamed.NumPickConfirmListener;
import unnamed.ProgressObserver;
import unnamed.ReceiverRegistrar;
import androidx.core.content.ContextCompat;
import com.peltavan.android.full.user.publics.util.DataFormatUtil;
import unnamed.StringHelper;
import unnamed.SuccessObserver;
import unnamed.TakePhotoDialog;
import unnamed.ToastObserver;
import unnamed.ToastUtils;
import unnamed.UploadFailedObserver;
import unnamed.UploadViewModel;
import unnamed.UrlConfig;
import unnamed.VideoCourse;

/**
 * Implements TextWatcher so the activity itself can watch the price field; only onTextChanged does
 * any work.
 */
public class ExpertPublishShotVideoActivity extends BaseActivity implements TextWatcher {

    //Activity传值列表reference
    public static final String EXTRA_SHOT_VIDEO_ENTITY = "SHOT_VIDEO_ENTITY_" + ExpertPublishShotVideoActivity.class.getName();

    public EditText etTitle; //短视频标题编辑
    public EditText etPrice; // 短视频价格编辑
    public EditText etId; // 短视频ID编辑
    public RelativeLayout btVideo; //选择视频
    public RelativeLayout btVideoImg; //选择视频截图
    public RelativeLayout rlId; //课程ID栏
    public ImageView ivVideo; //视频
    public ImageView ivVideoImg; //视频截图
    public TextView btDelVideo; //删除视频
    public TextView btDelVideoImg; //删除视频截图
    public CommonItemView btIsFree; // 设置课程是否免费
    public CommonItemView btSort; // 设置课程排序
    public CommonItemView btPrice; // 课程价格
    /**
     * Never null once initBundleData has run. Every click handler and both setters read or write
     * it, and on submit it becomes the view model's videoInfo.
     */
    public VideoCourse entity; //短视频实体
    public ImageView pLayImg; //播放图标
    /**
     * Created lazily on the first sort click and dropped again in onActivityResult and onDestroy,
     * so a later click builds a fresh one.
     */
    public com.peltavan.android.full.user.publics.ui.view.NumPickDialog numPickDialog; //课程排序选择器
    /**
     * Created lazily on the first cover click. onActivityResult reads its photoPath for request
     * code 115 and then discards the dialog.
     */
    public TakePhotoDialog coverDialog; //截图选择弹框
    public UploadViewModel viewModel; //上传视图模型
    /**
     * Null until the first submit. Non-null means a registration was made, so each instance
     * registers at most once; it is reset to null when registration fails, so the next submit
     * tries again.
     */
    public TVCNetWorkStateReceiver netChangeReceiver = null;

    /**
     * Opens the form filled from one of the counsellor's videos, so it is edited and saved
     * rather than published anew.
     */
    public static void startForEdit(BaseShotVideoEntity video) {
        // A null video starts nothing.
        if (video == null) {
            return;
        }
        Gson gson = new Gson();
        // Round-tripping through JSON converts the entity into a VideoCourse by matching field
        // names. Gson ignores JSON fields that have no counterpart in VideoCourse.
        VideoCourse course = gson.fromJson(gson.toJson(video), VideoCourse.class);
        Intent intent = new Intent(App.instance, ExpertPublishShotVideoActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the start goes through the application
        // context rather than an activity. REORDER_TO_FRONT brings an existing instance forward
        // instead of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Read back under the same key in initBundleData, so VideoCourse must travel as a
        // Parcelable.
        intent.putExtra(EXTRA_SHOT_VIDEO_ENTITY, course);
        App.instance.startActivity(intent);
    }

    /******************************** 生命周期方法 ****************************************************/
    @Override
    public void initBundleData() {
        super.initBundleData();

        // With no extra this yields null, and the empty course that replaces it has no id, so
        // initView opens the form in publish mode.
        entity = (VideoCourse) getIntent().getParcelableExtra(EXTRA_SHOT_VIDEO_ENTITY);
        if (entity == null)
            entity = new VideoCourse();
    }

    @Override
    public void initPresenter() {
        super.initPresenter();

        // Builds the provider from the same store, factory and extras that the activity's default
        // provider uses. Combined with the default-key prefix plus the canonical name, this
        // returns the same instance as a plain get by class, one that outlives configuration
        // changes.
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        String className = UploadViewModel.class.getCanonicalName();
        // The canonical name is null only for local or anonymous classes; in that case viewModel
        // is never assigned and the error path below runs instead.
        if (className != null) {
            viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), UploadViewModel.class);
            // resultLiveData carries the class id fetched by the get-id button. The caret is moved
            // to the end of the new text.
            viewModel.resultLiveData.observe(this, id -> {
                etId.setText(id);
                etId.setSelection(etId.getText().length());
            });
            viewModel.successEvent.observe(this, new SuccessObserver(this, 0));
            viewModel.loadingEvent.observe(this, new LoadingObserver(this, 1));
            viewModel.uploadFailedEvent.observe(this, new UploadFailedObserver(this, 0));
            viewModel.toastMessage.observe(this, new ToastObserver(this, 1));
            viewModel.progressLiveData.observe(this, new ProgressObserver(this, 1));
            return;
        }
        ErrorLog3.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public void initView() {
        // The layout has to be set before any findViewById call below can find its views.
        setContentView(R.layout.expert_publish_shot_video);

        etTitle = findViewById(R.id.et_title);
        etPrice = findViewById(R.id.et_price);
        etId = findViewById(R.id.et_id);
        btVideo = findViewById(R.id.bt_video);
        ivVideo = findViewById(R.id.iv_video);
        btDelVideo = findViewById(R.id.bt_del_video);
        btVideoImg = findViewById(R.id.bt_video_img);
        ivVideoImg = findViewById(R.id.iv_video_img);
        btDelVideoImg = findViewById(R.id.bt_del_video_img);
        btIsFree = findViewById(R.id.bt_is_free);
        btSort = findViewById(R.id.bt_sort);
        btPrice = findViewById(R.id.bt_price);
        pLayImg = findViewById(R.id.iv_play);
        rlId = findViewById(R.id.rl_id);

        // Every click is routed to onClick; ids it does not handle fall through to the base class.
        btVideo.setOnClickListener(this);
        btDelVideo.setOnClickListener(this);
        btVideoImg.setOnClickListener(this);
        btDelVideoImg.setOnClickListener(this);
        btIsFree.setOnClickListener(this);
        btSort.setOnClickListener(this);
        ivVideo.setOnClickListener(this);
        ivVideo.setImageResource(R.mipmap.bt_add_photo);
        ivVideoImg.setOnClickListener(this);
        ivVideoImg.setImageResource(R.mipmap.bt_add_photo);
        findViewById(R.id.bt_get_id).setOnClickListener(this);
        // Both previews start unclickable. setVideoPath and setCoverImage make them clickable only
        // once a video or cover is set, so a tap on an empty slot does nothing.
        ivVideo.setClickable(false);
        ivVideoImg.setClickable(false);

        String title = getString(R.string.add_shot_video_title);
        String bt_publish = getString(R.string.add_shot_video_bt_publish);

        // Edit mode is chosen by a non-empty id alone: the title becomes edit, the right button
        // becomes save, and the stored values fill the form.
        if (entity != null && !TextUtils.isEmpty(entity.getId())) {
            title = getString(R.string.edit);
            bt_publish = getString(R.string.save);
            if (!TextUtils.isEmpty(entity.getTitle())) {
                etTitle.setText(entity.getTitle());
                etTitle.setSelection(entity.getTitle().length());
            }
            // A price above zero means a paid course, so the switch is turned on and the paid-only
            // rows are shown. For example "12.5" gives paid and "0" gives free with those rows
            // hidden.
            if (Float.parseFloat(entity.getPrice()) > Float.parseFloat("0")) {
                btIsFree.setSwitchChecked(true);
                btPrice.setVisibility(View.VISIBLE);
                etPrice.setVisibility(View.VISIBLE);
                btSort.setVisibility(View.VISIBLE);
                rlId.setVisibility(View.VISIBLE);
                etPrice.setText(entity.getPrice());
                etPrice.setSelection(entity.getPrice().length());
            } else {
                btIsFree.setSwitchChecked(false);
                btPrice.setVisibility(View.GONE);
                etPrice.setVisibility(View.GONE);
                btSort.setVisibility(View.GONE);
                rlId.setVisibility(View.GONE);
            }
            // The sort text is copied whether or not the course is paid. It is only read at submit
            // time when the switch is on.
            btSort.setRightText(entity.getOrderid());
            if (!TextUtils.isEmpty(entity.getClassid())) {
                etId.setText(entity.getClassid());
                etId.setSelection(entity.getClassid().length());
            }
            // The cover must be set before the video, because setVideoPath shows the cover URL as
            // the preview for a remote video.
            setCoverImage(entity.getImageUrl());
            setVideoPath(entity.getVideourl());
        }

        // Added after the form is filled, so the setText calls above do not pass through
        // onTextChanged.
        etPrice.addTextChangedListener(this);

        // The right-hand text acts as the publish or save button. Its click is wired below and
        // arrives in onClick as tv_actionbar_right.
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT, title, bt_publish, 0);
        setLoadingEnableCancel(false);
        mActionbar.getTvActionbarRight().setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result changes the form, but the dialog cleanup at the end runs for
        // any result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                /* 拍摄截图的图片 */
                case 115:
                    // The photo taken through the dialog lives at its photoPath. The file is
                    // scanned and the same path becomes the cover.
                    if (coverDialog != null && !TextUtils.isEmpty(coverDialog.photoPath)) {
                        MediaFileUtils.scanFile(this, coverDialog.photoPath);
                        setCoverImage(coverDialog.photoPath);
                    }
                    break;

                /* 从相册里面取图片 */
                case 116:
                    // A null URI returns at once, which skips the dialog cleanup at the end of
                    // this method.
                    if (data != null) {
                        Uri originalUri = data.getData();
                        if (originalUri == null) {
                            return;
                        }
                        // The picked image is copied to a fresh path under the app's base
                        // directory, and the compressed copy of that file becomes the cover. A
                        // failed copy only shows a toast and leaves the cover unchanged.
                        String correctPath = UrlConfig.buildPath(UrlConfig.getBaseDirectory());
                        final String path = MediaFileUtils.getPathFromUri(mContext, originalUri);

                        if (MediaFileUtils.copyFileToStorage(path, correctPath)) {
                            String compressImagePath = UrlConfig.compressImage(correctPath);
                            setCoverImage(compressImagePath);
                        } else
                            ToastUtils.show(R.string.invalid_file_toast);
                    }
                    break;

                /* 选择的视频 */
                case 121:
                    // The result of the chooser opened by the video button. The content URI is
                    // resolved to a file path with the application context before it is stored.
                    if (data != null) {
                        Uri uri = data.getData();

                        String videoPath = MediaFileUtils.getPathFromUri(App.instance, uri);
                        setVideoPath(videoPath);
                    }
                    break;
            }
        }

        // The dialog references are cleared after every result, so the next click creates new
        // dialogs.
        if (coverDialog != null) {
            if (coverDialog.isShowing())
                coverDialog.cancel();
            coverDialog = null;
        }

        if (numPickDialog != null) {
            if (numPickDialog.dialog != null)
                numPickDialog.dialog.cancel();
            numPickDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_video) {
            ArrayList<String> permissions = new ArrayList<>();

            // On Android 13 and later only READ_MEDIA_VIDEO is checked. Older releases check both
            // WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE, adding each one that is not yet
            // granted.
            if (AndroidVersion.isAtLeastTiramisu()) {
                if (ContextCompat.checkSelfPermission(App.instance, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
                }
            } else
                if (ContextCompat.checkSelfPermission(App.instance, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            if (!AndroidVersion.isAtLeastTiramisu()) {
                if (ContextCompat.checkSelfPermission(App.instance, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }

            // When any permission is missing, the request goes out under code 193 and the chooser
            // is not opened in this call, so the user has to tap again once access is granted.
            if (permissions.size() > 0) {
                AppRouter.requestPermissionsWithRationale(mContext, permissions, 193);
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, null), 121);
            }
        } else if (v.getId() == R.id.bt_del_video) {
            setVideoPath(null);
        } else if (v.getId() == R.id.iv_video) {
            // Playback also needs the file id. The view is only clickable after setVideoPath has
            // stored a URL, so this check rarely fails.
            if (!TextUtils.isEmpty(entity.getVideourl())) {
                PlayVideoActivity.launch(entity.getVideourl(), entity.getFileid());
            }
        } else if (v.getId() == R.id.bt_video_img) {
            // A dialog is never shown on a finishing activity. The same dialog is reused until
            // onActivityResult or onDestroy drops it.
            if (!mContext.isFinishing()) {
                if (coverDialog == null)
                    coverDialog = new TakePhotoDialog(mContext);
                coverDialog.show();
            }
        } else if (v.getId() == R.id.bt_del_video_img) {
            setCoverImage(null);
        } else if (v.getId() == R.id.iv_video_img) {
            // Previews the single cover image, starting at index 0.
            if (!TextUtils.isEmpty(entity.getImageUrl())) {
                ArrayList<HomeItem> images = new ArrayList<>();
                images.add(new HomeItem(entity.getImageUrl()));
                PreviewActivity.launchPreview(0, images, false);
            }
        } else if (v.getId() == R.id.bt_is_free) {
            // Turning the paid switch off writes "0" into the price field and hides the paid rows.
            // The sort and id fields keep their text, but submit ignores them while the switch is
            // off.
            if (btIsFree.switchChecked) {
                btIsFree.setSwitchChecked(false);
                etPrice.setText("0");
                btPrice.setVisibility(View.GONE);
                etPrice.setVisibility(View.GONE);
                btSort.setVisibility(View.GONE);
                rlId.setVisibility(View.GONE);
            } else {
                btIsFree.setSwitchChecked(true);
                btPrice.setVisibility(View.VISIBLE);
                etPrice.setVisibility(View.VISIBLE);
                btSort.setVisibility(View.VISIBLE);
                rlId.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.bt_sort) {
            if (!mContext.isFinishing()) {
                // The picker starts at the current sort value when that text is numeric, otherwise
                // at 1. For example "7" starts at 7, and an empty label starts at 1.
                int position = 1;
                if (StringHelper.isNumeric(btSort.getTvRightText().getText().toString()))
                    position = Integer.parseInt(btSort.getTvRightText().getText().toString());
                if (numPickDialog == null) {
                    numPickDialog = new com.peltavan.android.full.user.publics.ui.view.NumPickDialog(mContext);
                    numPickDialog.confirmListener = new NumPickConfirmListener(this);
                    numPickDialog.cancelListener = new NumPickCancelListener(this);
                }
                // The range is reset to 1 through 100 on every open, including when the dialog is
                // reused.
                numPickDialog.setRange(1, 100);
                if (numPickDialog.dialog != null) {
                    numPickDialog.dialog.show();
                }
                // The start position is written both into the picker view and into its selection
                // listener's host, so the highlighted value and the confirmed value agree.
                // invalidate then redraws the picker.
                NumPickView numPickView = numPickDialog.numPickView;
                if (numPickView != null) {
                    numPickView.currentNum = position;
                    NumPickView.OnNumChangeListener listener = numPickView.listener;
                    if (listener != null) {
                        ((com.peltavan.android.full.user.publics.ui.view.NumPickSelectListener) listener).host.selectedNum = position;
                    }
                    numPickView.invalidate();
                }
            }
        } else if (v.getId() == R.id.bt_get_id) {
            UploadViewModel model = viewModel;
            GeiliApi.getInstance();
            // The request carries only a timestamp-keyed parameter map. It runs on the io
            // scheduler and is observed on the main thread.
            TreeMap params = MapSupport.plainMap(System.currentTimeMillis());
            Flowable<ClassIdEntity> observable = GeiliApi.wrapFlowable(GeiliApi.apiService.getClassId("https://api.publisher.example/cgibinv5/getclassid", params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // The id goes to resultLiveData, which fills the id field; a failure is told.
            Disposable observer = observable.subscribe(
                    answer -> model.resultLiveData.postValue(answer.getNestedData() == null ? "" : answer.getNestedData().getId()),
                    model::onRequestFailed);
            // The subscription is kept in the model's disposables, which tie it to the model's
            // lifetime rather than to this click.
            model.disposables.add(observer);
        } else if (v.getId() == R.id.tv_actionbar_right) {
            // A true result from isBusy drops this tap before any validation, so only one submit
            // starts from a quick burst of taps.
            if (FastClickHelper.isBusy())
                return;

            // The checks run in order: title, video, cover, and then the class id only for a paid
            // course. The first one that fails shows its message and stops the submit.
            if (TextUtils.isEmpty(etTitle.getText().toString())) {
                showMsg(R.string.add_shot_video_et_title_tip);
                return;
            }
            if (TextUtils.isEmpty(entity.getVideourl())) {
                showMsg(R.string.add_shot_video_bt_video_tip);
                return;
            }
            if (TextUtils.isEmpty(entity.getImageUrl())) {
                showMsg(R.string.add_shot_video_bt_video_img_tip);
                return;
            }
            if (btIsFree.switchChecked && TextUtils.isEmpty(etId.getText().toString())) {
                showMsg(R.string.add_shot_video_id_tip_2);
                return;
            }
            // A free course always sends price "0", an empty sort and an empty id. A paid one with
            // price "9.90", sort "3" and id "A1" sends exactly those strings.
            String price = "0";
            if (btIsFree.switchChecked && !TextUtils.isEmpty(etPrice.getText().toString())) {
                price = etPrice.getText().toString();
            }
            String sort = "";
            if (btIsFree.switchChecked && !TextUtils.isEmpty(btSort.getTvRightText().toString())) {
                sort = btSort.getTvRightText().getText().toString();
            }
            String id = "";
            if (btIsFree.switchChecked && !TextUtils.isEmpty(etId.getText().toString())) {
                id = etId.getText().toString();
            }

            // The form values are written into the shared course before the handoff, so the model
            // reads the same object.
            entity.setPrice(price);
            entity.setOrderid(sort);
            entity.setClassid(id);
            entity.setTitle(etTitle.getText().toString());

            UploadViewModel model = viewModel;
            VideoCourse course = entity;
            // videoInfo is set before any step starts, so every stage of the model's chain works
            // on this course.
            model.videoInfo = course;
            if (course != null) {
                // Only the first outstanding step starts here. A local cover is uploaded first; if
                // the cover is already remote and the video is local, the video is uploaded; if
                // both are remote, as in an edit that changed neither file, the course is
                // published at once.
                if (!course.getImageUrl().startsWith("http://") && !course.getImageUrl().startsWith("https://")) {
                    /* 封面尚未上传 */
                    String coverPath = course.getImageUrl();
                    // A cover outside the base directory goes through prepareCover, with its path
                    // passed as both arguments. One inside the directory must still exist on disk:
                    // if it is missing, a toast is posted through the model; if it exists, it is
                    // uploaded with the model as the receiver of the result.
                    if (!coverPath.startsWith(UrlConfig.getBaseDirectory())) {
                        /* 日志: 仅检查消息, 无输出 */
                        // Builds a log message that is only checked for emptiness; nothing is
                        // written, so removing this changes no behaviour.
                        TextUtils.isEmpty("\u4e0d\u662f\u672c\u5730\u56fe\u7247");
                        model.prepareCover(coverPath, coverPath);
                    } else {
                        File file = new File(coverPath);
                        if (!file.exists()) {
                            LiveEvent<String> toastMessage = model.toastMessage;
                            Context context = model.context;
                            toastMessage.postValue(context.getString(R.string.add_shot_video_bt_video_img_tip));
                        } else {
                            String fileLog = "fileName" + file.getName();
                            /* 日志: 仅检查消息, 无输出 */
                            TextUtils.isEmpty(fileLog);
                            GeiliApi.getInstance().uploadImage(coverPath, model);
                        }
                    }
                } else if (!course.getVideourl().startsWith("http://") && !course.getVideourl().startsWith("https://")) {
                    model.uploadVideo();
                } else {
                    model.publishVideo();
                }
            }

            // Registration happens on the first submit only. On Android 13 and later it goes
            // through ReceiverRegistrar; older releases use the plain activity call.
            if (netChangeReceiver == null) {
                IntentFilter mIntentFilter = new IntentFilter();
                mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                netChangeReceiver = new TVCNetWorkStateReceiver();
                try {
                    if (AndroidVersion.isAtLeastTiramisu()) {
                        ReceiverRegistrar.registerReceiver(this, netChangeReceiver, mIntentFilter);
                    } else {
                        registerReceiver(netChangeReceiver, mIntentFilter);
                    }
                } catch (Exception e) {
                    String message = ErrorMessageBuilder.appendErrorMessage(e, new StringBuilder("registerNetChangeReceiver failed: "));
                    /* 日志: 仅检查消息, 无输出 */
                    TextUtils.isEmpty(message);
                    // Resetting to null after a failed registration lets onDestroy skip
                    // unregistering and lets a later submit try again.
                    netChangeReceiver = null;
                }
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onDestroy() {
        // Open dialogs are cancelled so their windows do not outlive the activity.
        super.onDestroy();

        if (coverDialog != null) {
            if (coverDialog.isShowing())
                coverDialog.cancel();
            coverDialog = null;
        }
        if (numPickDialog != null) {
            if (numPickDialog.dialog != null)
                numPickDialog.dialog.cancel();
            numPickDialog = null;
        }
        // The receiver is unregistered only if it was registered. The finally block clears the
        // field even when unregistering throws.
        if (mContext != null && netChangeReceiver != null) {
            try {
                mContext.unregisterReceiver(netChangeReceiver);
            } catch (Exception e) {
                String message = "unregisterNetChangeReceiver failed: " + e.getMessage();
                /* 日志: 仅检查消息, 无输出 */
                TextUtils.isEmpty(message);
            } finally {
                netChangeReceiver = null;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the price field is watched, and only while it has focus can the text be changed.
        // Text set from code, such as the "0" written by the paid switch, passes through
        // unchanged.
        String courseHour = s.toString();
        if (etPrice.isFocused()) {
            if (!TextUtils.isEmpty(s.toString()) && s.toString().contains(".")) {
                String[] strings = s.toString().split("\\.");
                // The text is reformatted only when its fraction has more than two digits. For
                // example "3.456" splits into "3" and "456", and since 3 is greater than 2 the
                // value goes through formatDecimal with two places; "3.45" is left as it is.
                if (strings.length > 1 && strings[1].length() > 2) {
                    courseHour = DataFormatUtil.formatDecimal(String.valueOf(Float.parseFloat(s.toString())), 2);
                }
            }
        }
        // setText fires this watcher again, but with text that is already formatted, so that
        // second pass sees no change and stops. The caret is then moved to the end.
        if (!courseHour.equals(s.toString())) {
            etPrice.setText(courseHour);
            etPrice.setSelection(courseHour.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 设置视频路径以及视频截图
     *
     * @param url 视频路径
     */
    public final void setVideoPath(String url) {
        // An empty or null URL clears the stored video and returns the slot to its add-photo
        // state, with the delete button and play icon hidden.
        if (TextUtils.isEmpty(url)) {
            entity.setVideourl("");
            /* 将视频imageview置为添加图片 */
            ivVideo.setImageResource(R.mipmap.bt_add_photo);
            /* 隐藏删除视频按钮 */
            btDelVideo.setVisibility(View.GONE);
            /* 视频播放按钮 */
            pLayImg.setVisibility(View.GONE);
            /* ivViedio 不能点击 */
            ivVideo.setClickable(false);
        } else {
            entity.setVideourl(url);
            // Remote URLs, recognised by an http, https or widevine scheme, are not decoded
            // locally. The cover image is shown instead, with 5dp corners and the fail icon as
            // both placeholder and error image, so nothing is drawn if no cover is set yet.
            if (url.startsWith("http://") || url.startsWith("https://") || (url.startsWith("widevine://"))) {
                /* 网络视频使用封面图作为预览 */
                if (entity != null && !TextUtils.isEmpty(entity.getImageUrl())) {
                    int corner = DensityUtil.dip2px(mContext, 5);
                    ImageLoadUtils.loadImageWithPlaceholders(ivVideo, entity.getImageUrl(), corner, R.mipmap.icon_pc_fail, R.mipmap.icon_pc_fail);
                }
            } else {
                if (!TextUtils.isEmpty(url)) {
                    // A local file gets a 96 by 96 thumbnail decoded from the video. A null bitmap
                    // leaves the previous image in place.
                    Bitmap bitmap = BitmapDecoder.createVideoThumbnail(96, 96, url);
                    if (bitmap != null)
                        ivVideo.setImageBitmap(bitmap);
                }
            }
            /* 显示删除视频按钮 */
            btDelVideo.setVisibility(View.VISIBLE);
            /* 视频播放按钮 */
            pLayImg.setVisibility(View.VISIBLE);
            /* ivViedio 可以点击 */
            ivVideo.setClickable(true);
        }
    }

    /**
     * 设置视频截图
     *
     * @param compressImagePath 图片路径
     */
    public final void setCoverImage(String compressImagePath) {
        // An empty or null path clears the stored cover and resets the slot, hiding the delete
        // button and making the preview unclickable.
        if (TextUtils.isEmpty(compressImagePath)) {
            entity.setImgurl("");
            ivVideoImg.setImageResource(R.mipmap.bt_add_photo);
            btDelVideoImg.setVisibility(View.GONE);
            ivVideoImg.setClickable(false);
        } else {
            // The value stored may be a local path or a remote URL. The submit handler later
            // decides from its scheme whether it still needs uploading.
            entity.setImgurl(compressImagePath);
            if (!TextUtils.isEmpty(compressImagePath)) {
                int corner = DensityUtil.dip2px(mContext, 5);
                ImageLoadUtils.loadImageWithPlaceholders(ivVideoImg, compressImagePath, corner, R.mipmap.icon_pc_fail, R.mipmap.icon_pc_fail);
            }
            btDelVideoImg.setVisibility(View.VISIBLE);
            ivVideoImg.setClickable(true);
        }
    }

}
