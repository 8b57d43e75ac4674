/*
 * Form screen for adding or editing an external platform record: name, consultation duration,
 * service count, URL, remark, and up to ten images and ten videos shown in two horizontal grids.
 * initPresenter ties LiveData observers on ConsultationUploadViewModel to the loading dialog,
 * toasts and closing the screen. initView builds the form, and when a targetId extra is present it
 * fetches the existing detail, passing results to MultiListener. Picked or captured media arrive
 * in onActivityResult, are copied to app storage, and are appended to imagePaths or videoPaths,
 * which the refresh methods mirror into the adapters. The footer button validates the fields,
 * builds a Consultation and hands it, with copies of both path lists, to the view model, which
 * starts uploading.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity;
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager;
import com.peltavan.android.full.user.shotvideo.ui.activity.PlayVideoActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActionBarType;
import unnamed.ExternalPlatImageDeleteListener;
import unnamed.ActivityActionHandler2;
import unnamed.ActivityEventHandler;
import unnamed.ActivityResultHandler6;
import unnamed.AndroidVersion;
import unnamed.AppRouter;
import unnamed.ExternalPlatVideoDeleteListener;
import unnamed.ClickUtils;
import unnamed.ConsultationListResponse;
import unnamed.ConsultationUploadViewModel;
import unnamed.ExecutorHolder;
import unnamed.ExternalPlatHandler;
import unnamed.ErrorMessages;
import unnamed.ExternalStorage;
import unnamed.GeiliApi;
import unnamed.HomeItem;
import unnamed.ImageGridAdapter;
import unnamed.MediaFileUtils;
import unnamed.MultiListener;
import unnamed.RequestParams;
import unnamed.ResultDispatcher;
import unnamed.StatusBarUtil;
import unnamed.TakePhotoDialog;
import unnamed.ToastUtils;
import unnamed.UrlConfig;

/**
 * 添加外部平台
 */
public class AddExternalPlatActivity extends BaseActivity {

    /**
     * Passed as the final argument of setActionbar in initView.
     */
    public static final int DEFAULT_TYPE = 0;

    /**
     * Created in initPresenter, so it exists before initView and onClick use it; holds the upload
     * queues, the uploading flag and the disposables that the detail request is added to.
     */
    public ConsultationUploadViewModel viewModel;

    public EditText nameEdit, durationEdit, serviceCountEdit, urlEdit, remarkEdit;
    public RecyclerView reviewImagesView, reviewVideosView;

    // 图片相关
    public ImageGridAdapter imageAdapter;
    /**
     * Local file paths of the chosen images; this list, not the adapter, is the source of truth,
     * because refreshImageList rebuilds the adapter data from it and onClick copies it into the
     * view model's imageQueue.
     */
    public final ArrayList<String> imagePaths = new ArrayList<>();

    // 视频相关
    public ImageGridAdapter videoAdapter;
    /**
     * Local paths of the chosen videos; capped at 10 in the video branch of onActivityResult and
     * copied into videoQueue on submit.
     */
    public final ArrayList<String> videoPaths = new ArrayList<>();

    /**
     * Created lazily by onImageItemClick, read for photoPath when a camera result arrives, then
     * cancelled and set to null after every onActivityResult and in onDestroy, so the next tap
     * builds a new dialog.
     */
    public TakePhotoDialog pickDialog;
    /**
     * -1 means a new record; initView replaces it with the "targetId" extra, and onClick copies it
     * into the Consultation id.
     */
    public int targetId = -1;

    @Override
    public final void initPresenter() {
        super.initPresenter();
        // ViewModelProvider scoped to this activity, so observers registered below are bound to
        // this activity's lifecycle.
        viewModel = new ViewModelProvider(this).get(ConsultationUploadViewModel.class);
        // 监听上传完成事件
        viewModel.uploadDoneEvent.observe(this, done -> {
            // Upload completion is what ends the screen: it returns RESULT_OK to the caller and
            // finishes.
            dismissLoading();
            setResult(RESULT_OK);
            finish();
        });

        // 监听上传失败事件
        viewModel.uploadFailedEvent.observe(this, new ActivityResultHandler6(this, 0));
        // 监听上传结果事件
        viewModel.uploadResults.observe(this, new ResultDispatcher(this, 0));

        // 监听Toast提示事件
        viewModel.toastEvent.observe(this, message -> {
            // Also receives the error message posted by the detail request in initView, so a
            // failed load hides the loader and shows the text.
            dismissLoading();
            showMsg(message);
        });
        // 监听错误提示事件
        viewModel.errorResIdEvent.observe(this, new ActivityEventHandler(this, 0));

        // 监听上传提示事件
        viewModel.loadingTipEvent.observe(this, new ActivityActionHandler2(this, 0));
        // 监听保存完成事件
        viewModel.saveDoneEvent.observe(this, done -> dismissLoading());
    }

    @Override
    public final void initView() {
        StatusBarUtil.setup(this, isFullScreen());
        setContentView(R.layout.add_external_plat_activity);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, getString(R.string.external_plat_title), "", DEFAULT_TYPE);

        // The footer's mGoTo view serves as the submit button; its clicks reach onClick through
        // the listener set below.
        View footer = View.inflate(mContext, R.layout.certified_training_search_footer_layout, null);
        footer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addFooter(footer);
        TextView go = footer.findViewById(R.id.mGoTo);
        go.setText(getString(R.string.set_degree_bt_1));
        go.setOnClickListener(this);

        nameEdit = findViewById(R.id.mEtPlatName);
        durationEdit = findViewById(R.id.mEtConsultationDuration);
        serviceCountEdit = findViewById(R.id.mEtServiceCount);
        urlEdit = findViewById(R.id.mEtUrl);
        remarkEdit = findViewById(R.id.mEtRemark);

        //复盘视频
        reviewVideosView = findViewById(R.id.mRvReviewVideos);
        //复盘图片
        reviewImagesView = findViewById(R.id.mRvReviewImages);
        // 初始化图片适配器
        imageAdapter = new ImageGridAdapter(mContext);
        // The image grid shows an add entry, allows deletion and holds at most 10 items, matching
        // the 10-item cap in addImagePath; it starts from an empty list.
        imageAdapter.showAdd = true;
        imageAdapter.deletable = true;
        imageAdapter.maxCount = 10;
        imageAdapter.update(new ArrayList<>());
        CustomLinearLayoutManager layoutManagers = new CustomLinearLayoutManager(mContext, RecyclerView.HORIZONTAL);
        reviewImagesView.setLayoutManager(layoutManagers);
        reviewImagesView.setAdapter(imageAdapter);
        // 设置增加按钮回调
        imageAdapter.onDeleteListener = new ExternalPlatImageDeleteListener(this, 0);
        // 图片项点击事件
        imageAdapter.setOnItemClickListener(new ExternalPlatHandler(this));

        // 初始化视频适配器
        videoAdapter = new ImageGridAdapter(mContext);
        // Same setup as the image grid, plus a play button on each item.
        videoAdapter.showAdd = true;
        videoAdapter.deletable = true;
        videoAdapter.showPlayButton = true;
        videoAdapter.maxCount = 10;
        videoAdapter.update(new ArrayList<>());
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(mContext, RecyclerView.HORIZONTAL);
        reviewVideosView.setLayoutManager(layoutManager);
        reviewVideosView.setAdapter(videoAdapter);
        // 设置增加按钮回调
        videoAdapter.onDeleteListener = new ExternalPlatVideoDeleteListener(this, 0);
        // 媒体项点击事件
        videoAdapter.setOnItemClickListener((v, position) -> onVideoItemClick(this, position));
        // 从Intent 获取传递的数据
        if (getIntent().hasExtra("targetId")) {
            // Edit mode: only a targetId other than -1 triggers the detail fetch and replaces the
            // default targetId.
            int id = getIntent().getIntExtra("targetId", -1);
            if (id != -1) {
                targetId = id;
                // 加载已有的外部平台详情
                ConsultationUploadViewModel model = viewModel;
                GeiliApi.getInstance();
                // The request map is seeded with the current time by RequestParams.create and then
                // gets the record id; TreeMap keeps its keys sorted.
                TreeMap params = RequestParams.create(System.currentTimeMillis());
                params.put("id", id);
                // The request runs on the io scheduler and delivers its results on the main
                // thread, so the handlers below may touch views and LiveData directly.
                Flowable observable = GeiliApi.wrapFlowable(GeiliApi.apiService.getExternalPlatformDetail("https://api.app.example/cgibinv5/getexternalplatformdatadetail", params))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // The subscription is stored in the view model's disposables; success goes to
                // MultiListener built with the model, and any error is turned into a message and
                // posted to toastEvent, which the observer in initPresenter shows.
                model.disposables.add(observable.subscribe(new MultiListener(model, 0),
                        error -> model.toastEvent.postValue(ErrorMessages.getMessage(App.instance, (Throwable) error))));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The fast-click guard returns before dispatching by id, so it also drops clicks meant for
        // super.onClick.
        if (ClickUtils.isFastClick())
            return;
        int id = view.getId();
        if (id == R.id.mGoTo) {
            // Required fields are checked in order: name, duration, service count; the first blank
            // one gets a toast and focus, and nothing is submitted.
            if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                ToastUtils.show(R.string.add_external_plat_name_hint);
                nameEdit.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(durationEdit.getText().toString().trim())) {
                ToastUtils.show(R.string.add_external_plat_consultation_duration_hint);
                durationEdit.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(serviceCountEdit.getText().toString().trim())) {
                ToastUtils.show(R.string.add_external_plat_service_count_hint);
                serviceCountEdit.requestFocus();
                return;
            }
            //验证格式是否正确
            String serviceCount = serviceCountEdit.getText().toString().trim();

            // The service count must parse as an int greater than 0: "0" or "-3" shows toast_1,
            // while "2.5", "abc" or a value past the int range throws and shows toast_2.
            if (!TextUtils.isEmpty(serviceCount)) {
                try {
                    int countValue = Integer.parseInt(serviceCount);
                    if (countValue <= 0) {
                        ToastUtils.show(R.string.add_external_plat_toast_1);
                        serviceCountEdit.requestFocus();
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.show(R.string.add_external_plat_toast_2);
                    serviceCountEdit.requestFocus();
                    return;
                }
            }
            //验证格式是否正确
            String duration = durationEdit.getText().toString().trim();

            // The duration is parsed as a double, so "1.5" passes, "0" or "-1" show toast_3, and
            // "1h" throws and shows toast_4.
            if (!TextUtils.isEmpty(duration)) {
                try {
                    double durationValue = Double.parseDouble(duration);
                    if (durationValue <= 0) {
                        ToastUtils.show(R.string.add_external_plat_toast_3);
                        durationEdit.requestFocus();
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.show(R.string.add_external_plat_toast_4);
                    durationEdit.requestFocus();
                    return;
                }
            }
            // 数据模型
            ConsultationListResponse.Consultation consultation = new ConsultationListResponse.Consultation();
            // The duration is stored as the trimmed text, not the parsed number; the id is -1 for
            // a new record.
            consultation.setId(targetId);
            consultation.setPlatformName(nameEdit.getText().toString().trim());
            consultation.setConsultationDuration(durationEdit.getText().toString().trim());
            // This repeats a parse that already passed validation above; if it throws anyway, the
            // service count falls back to 0.
            try {
                // 添加安全检查，防止空字符串或非法值
                if (!TextUtils.isEmpty(serviceCountEdit.getText().toString().trim())) {
                    consultation.setServiceCount(Integer.parseInt(serviceCountEdit.getText().toString().trim()));
                }
            } catch (NumberFormatException e) {
                String message = "解析服务次数失败: " + e.getMessage();
                ThreadPoolExecutor executor = ExecutorHolder.executor;
                TextUtils.isEmpty(message);
                // 设置默认值
                consultation.setServiceCount(0);
            }

            // URL and remark are set only when non-blank; otherwise the Consultation keeps
            // whatever value it was constructed with.
            if (!TextUtils.isEmpty(urlEdit.getText().toString().trim()))
                consultation.setDataUrl(urlEdit.getText().toString().trim());
            if (!TextUtils.isEmpty(remarkEdit.getText().toString().trim()))
                consultation.setRemark(remarkEdit.getText().toString().trim());

            // 开始上传：先传视频，再传图片，最后保存
            ConsultationUploadViewModel model = viewModel;
            if (model != null) {
                ArrayList pendingVideos = model.videoQueue;
                ArrayList pendingImages = model.imageQueue;
                // While the uploading flag is set, a further tap does nothing, so a running upload
                // is never restarted; otherwise both URL strings are reset and the queues are
                // refilled from copies of the current path lists.
                if (!model.uploading) {
                    model.uploading = true;
                    model.imageUrls = "";
                    model.videoUrls = "";
                    model.consultation = consultation;
                    pendingImages.clear();
                    pendingImages.addAll(imagePaths);
                    pendingVideos.clear();
                    pendingVideos.addAll(videoPaths);
                    // Posting the tip drives the loadingTipEvent observer registered in
                    // initPresenter.
                    model.loadingTipEvent.postValue(model.getApplication().getString(R.string.uploading_page_tip));
                    // Videos take priority for the first upload: with 2 videos and 3 images it
                    // starts on videoQueue[0] with uploadType 12; with only images it starts on
                    // imageQueue[0] with uploadType 10; with no media it saves at once.
                    if (!pendingVideos.isEmpty()) {
                        model.uploadType = 12;
                        model.uploadFile((String) pendingVideos.get(0));
                    } else if (!pendingImages.isEmpty()) {
                        model.uploadType = 10;
                        model.uploadFile((String) pendingImages.get(0));
                    } else {
                        model.saveConsultation();
                    }
                }
            }
        } else {
            // Every other view id falls through to the base class.
            super.onClick(view);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK is handled; a cancelled pick skips straight to the dialog cleanup below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Gallery image: the uri is resolved to a file path, copied to a fresh cache path,
                // and the resolved copy path is added; an empty path or a failed copy shows
                // invalid_file_toast.
                case 116:
                    // 处理相册选择结果
                    if (intent != null) {
                        Uri uri = intent.getData();
                        if (uri != null) {
                            String tempDir = UrlConfig.createCachePath();
                            String sourcePath = MediaFileUtils.getPathFromUri(mContext, uri);
                            if (TextUtils.isEmpty(sourcePath)) {
                                ToastUtils.showToastResId(R.string.invalid_file_toast);
                            } else {
                                boolean copyResult = MediaFileUtils.copyFileToStorage(sourcePath, tempDir);
                                if (copyResult) {
                                    addImagePath(UrlConfig.resolvePath(tempDir));
                                } else ToastUtils.showToastResId(R.string.invalid_file_toast);
                            }
                        }
                    }
                    break;
                // Camera photo: the path comes from pickDialog, which is still set here because
                // cleanup runs after the switch; the file is passed to the media scanner and then
                // added.
                case 115:
                    // 处理拍照结果
                    if (null != pickDialog && !TextUtils.isEmpty(pickDialog.photoPath)) {
                        MediaFileUtils.scanFile(this, pickDialog.photoPath);
                        addImagePath(pickDialog.photoPath);
                    }
                    break;
                // Video from the chooser opened by onVideoItemClick: the path is resolved, checked
                // for existence and size, copied under a new name, and appended subject to the
                // 10-video cap.
                case 121:
                    // 处理视频选择结果
                    if (intent != null) {
                        try {
                            Uri uri = intent.getData();
                            if (uri != null) {
                                // 从Uri获取文件路径
                                String sourcePath = MediaFileUtils.getPathFromUri(App.instance, uri);
                                if (TextUtils.isEmpty(sourcePath)) {
                                    ToastUtils.showToastResId(R.string.invalid_file_toast);
                                } else {
                                    // 验证文件存在性
                                    File sourceFile = new File(sourcePath);
                                    if (!sourceFile.exists()) {
                                        ToastUtils.showToastResId(R.string.file_not_exists);
                                    } else {
                                        // 大小验证
                                        int defaultIndex = ExternalStorage.DEFAULT_INDEX;
                                        // The size is the byte count reported by available() on a
                                        // stream opened on the file.
                                        long fileSize;
                                        if (sourceFile.exists()) {
                                            try (FileInputStream fis = new FileInputStream(sourceFile)) {
                                                fileSize = fis.available();
                                            }
                                        } else {
                                            sourceFile.createNewFile();
                                            fileSize = 0L;
                                        }
                                        // 最大 100MB
                                        if (fileSize >= 104857600L) {
                                            ToastUtils.showLong(getString(R.string.video_too_large, "100"));
                                        } else {
                                            // The copy name combines a timestamp with the source
                                            // name, e.g. "VID_<millis>_clip.mp4", so picking the
                                            // same video twice gives two distinct copies.
                                            String fileName = "VID_" + System.currentTimeMillis() + "_" + sourceFile.getName();
                                            // 使用独立复制方法
                                            boolean copySuccess = false;
                                            if (!TextUtils.isEmpty(sourcePath)) {
                                                File file = new File(sourcePath);
                                                if (file.exists()) {
                                                    copySuccess = MediaFileUtils.copyFileToStorage(sourcePath, fileName);
                                                }
                                            }
                                            if (copySuccess) {
                                                // The stored path is the copy name joined to
                                                // UrlConfig's base directory, made absolute.
                                                String filepath = new File(UrlConfig.getBaseDirectory(), File.separator + fileName).getAbsolutePath();
                                                // 添加视频到列表
                                                if (TextUtils.isEmpty(filepath)) {
                                                    ThreadPoolExecutor executor = ExecutorHolder.executor;
                                                    TextUtils.isEmpty("视频路径为空");
                                                } else if (videoPaths.size() >= 10) {
                                                    ToastUtils.showToast("最多只能添加10个视频");
                                                } else {
                                                    videoPaths.add(filepath);
                                                    refreshVideoList();
                                                }
                                            } else {
                                                ToastUtils.showToastResId(R.string.save_video_failed);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception in this branch, including I/O errors from opening the
                            // stream, is logged and shown as process_video_failed instead of
                            // crashing the result handler.
                            ExecutorHolder.logError("处理视频选择结果失败: " + e.getMessage(), e);
                            ToastUtils.showToastResId(R.string.process_video_failed);
                        }
                    }
                    break;
            }
        }
        // The dialog is closed and dropped after every result, whatever the request code or
        // result, so a stale photoPath is never reused.
        if (null != pickDialog) {
            if (pickDialog.isShowing()) {
                pickDialog.cancel();
            }
            pickDialog = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Same cleanup as after a result, so the dialog is not left showing after the activity is
        // destroyed.
        if (null != pickDialog) {
            if (pickDialog.isShowing())
                pickDialog.cancel();
            pickDialog = null;
        }
    }

    /**
     * 添加图片路径
     *
     * @param imagePath
     */
    public final void addImagePath(String imagePath) {
        // 验证文件路径
        if (TextUtils.isEmpty(imagePath)) {
            // An empty path is dropped and the list stays unchanged.
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty("图片路径为空");
            return;
        }
        // 检查是否已满
        if (imagePaths.size() >= 10) {
            // With 10 images already present, the new path is refused with a toast.
            ToastUtils.showToast("最多只能添加10张图片");
            return;
        }
        // 添加到数据源
        imagePaths.add(imagePath);
        // Every addition rebuilds the grid from imagePaths.
        refreshImageList();
    }

    /**
     * 刷新图片列表显示
     */
    public final void refreshImageList() {
        // Guards calls made before initView has created the adapter.
        if (imageAdapter == null) {
            return;
        }
        // 创建数据列表
        ArrayList<HomeItem> dataList = new ArrayList<>();

        // 添加所有图片
        for (String path : imagePaths) {
            // Each path becomes a HomeItem, and the whole adapter list is replaced rather than
            // patched.
            dataList.add(new HomeItem(path));
        }
        imageAdapter.update(dataList);
    }

    /**
     * Rebuilds the video grid from videoPaths, the same way refreshImageList does for images; does
     * nothing before initView has created videoAdapter.
     */
    public final void refreshVideoList() {
        if (videoAdapter == null) {
            return;
        }

        ArrayList<HomeItem> dataList = new ArrayList<>();
        // 添加所有视频
        for (String path : videoPaths) {
            dataList.add(new HomeItem(path));
        }

        videoAdapter.update(dataList);
    }

    /**
     * 处理图片项点击
     *
     * @param position 点击位置
     */
    public static void onImageItemClick(AddExternalPlatActivity activity, int position) {
        // Positions are adapter positions and are checked against the adapter's data list, which
        // may include the add entry.
        if (activity.imageAdapter == null || position < 0 || position >= activity.imageAdapter.getDataList().size()) {
            return;
        }

        HomeItem item = activity.imageAdapter.getDataList().get(position);

        // 检查是否是添加按钮
        if ("null".equals(item.getImageUrl())) {
            // 添加按钮，打开图片选择器
            if (activity.isActivityActive()) {
                // The dialog is reused while it exists and is rebuilt after onActivityResult or
                // onDestroy clears it; isActivityActive keeps it from showing on an inactive
                // screen.
                if (activity.pickDialog == null) {
                    activity.pickDialog = new TakePhotoDialog(activity.mContext);
                }
                activity.pickDialog.show();
            }
            return;
        }

        // 获取所有图片URL的预览集合
        ArrayList<HomeItem> previewItems = new ArrayList<>(activity.imageAdapter.getDataList());

        // If the first item is the add entry, it is removed and the index shifted: add entry plus
        // 3 images, tap at position 2, previews image index 1.
        int previewPosition = position;
        if (!previewItems.isEmpty() && "null".equals(previewItems.get(0).getImageUrl())) {
            // 移除添加按钮后的位置
            previewPosition--;
            previewItems.remove(0);
        }

        // 确保位置有效
        if (previewPosition >= 0 && previewPosition < previewItems.size()) {
            // The preview opens at the adjusted index over the image items only.
            PreviewActivity.launchPreview(previewPosition, previewItems, false);
        }
    }

    /**
     * 播放视频
     *
     * @param activity 上下文
     * @param position 视频位置索引
     */
    public static void onVideoItemClick(AddExternalPlatActivity activity, int position) {
        // 检查适配器和位置有效性
        if (activity.videoAdapter == null ||
                position < 0 ||
                position >= activity.videoAdapter.getDataList().size()) {
            // Out-of-range positions and a missing adapter are ignored.
            return;
        }

        // 安全获取媒体项
        HomeItem item = activity.videoAdapter.getDataList().get(position);

        // 检查是否是添加按钮
        if ("null".equals(item.getImageUrl())) {
            // 权限检查
            ArrayList<String> permissions = new ArrayList<>();
            // On Android 13 and later only READ_MEDIA_VIDEO is checked; earlier versions check
            // write and read external storage; only permissions not yet granted are listed.
            if (AndroidVersion.isAtLeastTiramisu()) {//Android13权限申请
                // 检查视频权限
                if (ContextCompat.checkSelfPermission(App.instance, Manifest.permission.READ_MEDIA_VIDEO)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
                }
            } else {
                if (ContextCompat.checkSelfPermission(App.instance,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                if (ContextCompat.checkSelfPermission(App.instance,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }


            // If any permission is missing, it is requested with code 193 and this tap does not
            // open the picker.
            if (!permissions.isEmpty()) {
                // 需要申请权限
                AppRouter.getInstance().requestPermissionsWithRationale(
                        activity.mContext,
                        permissions,
                        193);
                return;
            }

            // 创建视频选择Intent
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                activity.startActivityForResult(
                        Intent.createChooser(intent, activity.getString(R.string.select_video)),
                        121
                );
            } catch (Exception e) {
                ExecutorHolder.logError("打开视频选择器失败: " + e.getMessage(), e);
                ToastUtils.showToastResId(R.string.open_video_picker_failed);
            }
        } else {
            // 播放视频
            if (!TextUtils.isEmpty(item.getThumbnailUrl())) {
                // For a video item, its thumbnail URL field is passed to PlayVideoActivity.launch;
                // an empty value opens nothing.
                PlayVideoActivity.launch(item.getThumbnailUrl(), null);
            }
        }
    }

    /**
     * Sets the text of an EditText, writing "" for null or empty text; a null EditText is skipped.
     */
    public static void setTextOrEmpty(EditText editText, String text) {
        if (editText != null) {
            editText.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }
}
