/*
 * Edits a listener profile: portrait, bust image, nickname, summary, details, the show-city switch
 * and a grid of qualification images. initPresenter connects the ProfileUploadViewModel streams to
 * this screen: a loaded profile is stored in userInfo, and refreshViews copies it into the views.
 * initData and onResume call retryRequest again, as do both image-upload streams. Picking an image
 * is a two-step flow. onClick sets pickSource and shows TakePhotoDialog, then onActivityResult
 * uses the request code and pickSource together to decide whether the image is uploaded directly
 * as a qualification or cropped and uploaded as the portrait or bust image. Nickname and show-city
 * changes are sent to the server through the view model's disposables.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.ui.activity.ClipImageActivity;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;
import com.peltavan.android.full.user.publics.ui.view.CommonItemView;
import com.peltavan.android.full.user.publics.ui.view.CustomGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

import unnamed.UploadProgressObserver;
import unnamed.LoginSession;
import unnamed.ToastUtils;
import unnamed.RequestParams;
import unnamed.ExpertProfile;
import unnamed.ActivityActionHandler2;
import unnamed.UserInfo;
import unnamed.ActivityCallback2;
import unnamed.GeiliApi;
import unnamed.UrlConfig;
import unnamed.UserInfoEditCallback;
import unnamed.ActionBarType;
import unnamed.ShowCityConsumer;
import unnamed.ShowCityErrorConsumer;
import unnamed.DensityUtil;
import unnamed.ImageLoadUtils;
import unnamed.StatusBarUtil;
import unnamed.BoundActionHandler;
import unnamed.DelegatingCallback;
import unnamed.ImageGridAdapter;
import unnamed.DeepLinkData;
import unnamed.TakePhotoDialog;
import unnamed.HomeItem;
import unnamed.MultiFileCallback;
import unnamed.ProfileUploadViewModel;
import unnamed.AddQualificationListener;
import unnamed.MediaFileUtils;
import unnamed.QualificationItemClickListener;
import unnamed.ResultHandler2;
import unnamed.ClickUtils;

public class ListenerUserInfoEditActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Mirrors showloc != 0 in the profile; the show-city click flips it locally before the request
     * is sent.
     */
    public boolean cityVisible = true;
    /**
     * Qualification image URLs, rebuilt from userInfo.getImgs() on every refreshViews.
     */
    public final ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * The photo dialog; its photoPath is read when request 115 returns, and the reference is
     * dropped after every activity result.
     */
    public TakePhotoDialog progressDialog;
    public ProfileUploadViewModel userInfoViewModel;
    public ImageView portraitView;
    public ImageView bustImageView;
    public CommonItemView nicknameItem;
    public CommonItemView sexItem;
    public CommonItemView birthItem;
    public CommonItemView locationItem;
    public CommonItemView showCityItem;
    public CommonItemView summaryItem;
    public CommonItemView detailsItem;
    public ImageGridAdapter qualificationAdapter;
    public StringBuilder locationBuilder;
    /**
     * Which image the next picked file is for. 0 and 4 are set by the portrait and bust buttons
     * and lead to crops returning under 119 and 120. 3 sends the file straight to
     * uploadQualification.
     */
    public int pickSource = 0;
    public UserInfo userInfo;
    /**
     * A copy of imageUrls taken just before a qualification upload starts.
     */
    public ArrayList<String> previousImageUrls;

    /**
     * 关闭拍照对话框
     */
    public final void dismissProgressDialog() {
        // Cancels the dialog if it is showing and drops the reference, so the next
        // showProgressDialog builds a new dialog.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }

            progressDialog = null;
        }
    }

    /**
     * 显示拍照对话框
     */
    public final void showProgressDialog() {
        // A finishing activity cannot host a new dialog window, so nothing is shown.
        if (mContext.isFinishing()) {
            return;
        }

        if (progressDialog == null) {
            progressDialog = new TakePhotoDialog(mContext);
        }

        progressDialog.show();
    }

    /**
     * 刷新资质信息
     */
    public final void syncQualificationAdapter() {
        if (qualificationAdapter == null) {
            return;
        }

        ArrayList<HomeItem> list = new ArrayList<>();
        // Each URL is wrapped in a HomeItem, because the adapter takes HomeItem rows.
        for (String imageUrl : imageUrls) {
            list.add(new HomeItem(imageUrl));
        }

        qualificationAdapter.update(list);
    }

    /**
     * 上传资质图片
     */
    public final void uploadQualification(String imagePath) {
        previousImageUrls = new ArrayList<>(imageUrls);

        ArrayList<String> photoPathsToUpload = new ArrayList<>();
        photoPathsToUpload.add(imagePath);

        ProfileUploadViewModel viewModel = userInfoViewModel;
        if (viewModel != null) {
            // A snapshot of the URLs as they were when this upload began, handed to the callback.
            ArrayList<String> currentUrls = new ArrayList<>(imageUrls);
            if (LoginSession.getInstance().isLoggedIn() && !photoPathsToUpload.isEmpty()) {
                // Only one upload batch may run at a time; a second request posts the busy message
                // and uploads nothing.
                if (viewModel.uploading) {
                    viewModel.failLiveData.postValue(R.string.qualification_upload_busy_tip);
                    return;
                }

                viewModel.uploading = true;
                ArrayList<String> uploadedUrls = new ArrayList<>();
                // Every callback in this batch gets the same one-element arrays, so they share one
                // remaining count and one failure flag that each can change. With one path,
                // remaining starts at 1.
                int[] remaining = {photoPathsToUpload.size()};
                boolean[] failed = {false};
                // Posting to loadingLiveData reaches the ActivityActionHandler2 observer
                // registered in initPresenter.
                viewModel.loadingLiveData.postValue(null);
                for (String path : photoPathsToUpload) {
                    GeiliApi.getInstance().uploadImage(path,
                            new MultiFileCallback(viewModel, uploadedUrls, remaining, currentUrls, failed));
                }
            }
        }
    }

    /**
     * 刷新显示UI
     */
    public final void refreshViews() {
        if (userInfo == null) {
            return;
        }

        // An empty ExpertProfile stands in when the listener part is missing, so the getters below
        // always have an object to read.
        if (userInfo.getListener() == null) {
            userInfo.setListener(new ExpertProfile());
        }

        // The list is cleared first, so a profile without images leaves the grid empty.
        imageUrls.clear();
        if (userInfo.getImgs() != null && !userInfo.getImgs().isEmpty()) {
            for (HomeItem item : userInfo.getImgs()) {
                imageUrls.add(item.getUrl());
            }
        }

        if (qualificationAdapter != null) {
            qualificationAdapter.update(userInfo.getImgs());
        }

        // When the listener part has no face URL, the top-level faceJPG is copied into it before
        // the portrait is drawn.
        if (TextUtils.isEmpty(userInfo.getListener().getFaceJpgUrl()) && !TextUtils.isEmpty(userInfo.getFaceJPG())) {
            userInfo.getListener().setFaceJPG(userInfo.getFaceJPG());
        }

        // 刷新头像
        if (!TextUtils.isEmpty(userInfo.getListener().getFaceJpgUrl())) {
            ImageLoadUtils.loadUserAvatar(portraitView, userInfo.getListener().getFaceJpgUrl());
        } else {
            portraitView.setImageResource(R.mipmap.default_user_icon);
        }

        // 刷新写真图
        if (!TextUtils.isEmpty(userInfo.getListener().getXingXiangJpgUrl())) {
            ImageLoadUtils.loadImage(bustImageView, userInfo.getListener().getXingXiangJpgUrl());
        } else {
            bustImageView.setImageResource(R.mipmap.default_user_icon);
        }

        // 刷新昵称
        if (!TextUtils.isEmpty(userInfo.getListener().getNickname())) {
            nicknameItem.setRightText(userInfo.getListener().getNickname());
        } else {
            nicknameItem.setRightText("");
        }

        // 刷新性别
        String sexString = "";
        // Only sex values 0 and 1 have labels; any other value shows an empty text.
        if (userInfo.getListener().getSex() == 0) {
            sexString = getString(R.string.my_friend_sex_0);
        } else if (userInfo.getListener().getSex() == 1) {
            sexString = getString(R.string.my_friend_sex_1);
        }

        sexItem.setRightText(sexString);

        // 刷新生日
        if (!TextUtils.isEmpty(userInfo.getListener().getBirthday())) {
            birthItem.setRightText(userInfo.getListener().getBirthday());
        } else {
            birthItem.setRightText("");
        }

        // 刷新所在地
        String location;
        // Province and city are joined with a dot only when the city text does not already contain
        // the province. For example, province "Hebei" and city "Shijiazhuang" give
        // "Hebei·Shijiazhuang", while province "Beijing" and city "Beijing" give just "Beijing".
        // Otherwise whichever part is present is shown alone.
        if (!TextUtils.isEmpty(userInfo.getListener().getCity()) &&
                !TextUtils.isEmpty(userInfo.getListener().getProvince()) &&
                !userInfo.getListener().getCity().contains(userInfo.getListener().getProvince())) {
            location = userInfo.getListener().getProvince() + "·" + userInfo.getListener().getCity();
        } else if (!TextUtils.isEmpty(userInfo.getListener().getCity())) {
            location = userInfo.getListener().getCity();
        } else if (!TextUtils.isEmpty(userInfo.getListener().getProvince())) {
            location = userInfo.getListener().getProvince();
        } else {
            location = "";
        }

        locationItem.setRightText(location);

        // 刷新是否展示城市
        cityVisible = userInfo.getListener().getShowloc() != 0;
        showCityItem.setSwitchChecked(cityVisible);

        // 刷新个人简介
        String summaryText = userInfo.getListener().getSummary();
        if (!TextUtils.isEmpty(summaryText)) {
            summaryItem.setBottomText(summaryText);
        } else {
            summaryItem.setBottomText("");
        }

        // 刷新个人细节描述
        String detailsText = userInfo.getListener().getDetails();
        if (!TextUtils.isEmpty(detailsText)) {
            detailsItem.setBottomText(detailsText);
        } else {
            detailsItem.setBottomText("");
        }
    }

    /**
     * 初始化数据
     */
    @Override
    public final void initData() {
        super.initData();

        locationBuilder = new StringBuilder();

        // The view model may not exist yet, so the request is skipped until it does.
        if (userInfoViewModel != null) {
            userInfoViewModel.retryRequest();
        }
    }

    /**
     * 初始化 Presenter，连接 View、Model 与 Presenter
     */
    @Override
    public final void initPresenter() {
        super.initPresenter();

        userInfoViewModel = new ViewModelProvider(this).get(ProfileUploadViewModel.class);
        // A null profile is ignored, so the screen keeps the last profile it showed.
        userInfoViewModel.userInfoLiveData.observe(this, response -> {
            if (response != null) {
                this.userInfo = response;

                refreshViews();
            }
        });

        userInfoViewModel.messageLiveData.observe(this, new UserInfoEditCallback());

        userInfoViewModel.toastLiveData.observe(this, this::showMsg);
        userInfoViewModel.failLiveData.observe(this, this::showMsg);

        userInfoViewModel.loadingLiveData.observe(this, new ActivityActionHandler2(this, 2));

        userInfoViewModel.imageListLiveData.observe(this, new ActivityCallback2(this, 0));

        // userLiveData and stepLiveData re-render from the stored userInfo; their payloads are
        // only checked for null.
        userInfoViewModel.userLiveData.observe(this, response -> {
            if (response != null) {
                refreshViews();
            }
        });

        userInfoViewModel.countLiveData.observe(this, this::showMsg);
        userInfoViewModel.nicknameLiveData.observe(this, this::showMsg);

        userInfoViewModel.stepLiveData.observe(this, response -> {
            if (response != null) {
                refreshViews();
            }
        });

        userInfoViewModel.finishLiveData.observe(this, new UploadProgressObserver(this, 2));

        // After a portrait or bust upload reports back, the profile is requested again so the new
        // image URL is loaded.
        userInfoViewModel.portraitUploaded.observe(this, response -> userInfoViewModel.retryRequest());
        userInfoViewModel.bustImageUploaded.observe(this, response -> userInfoViewModel.retryRequest());
    }

    /**
     * 初始化控件
     */
    @Override
    public final void initView() {
        StatusBarUtil.setup(this, isFullScreen());
        setContentView(R.layout.listener_user_info_edit_activity);

        String actionbarTitle = getString(R.string.expert_info_title_tx);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, actionbarTitle, "", 0);

        mTitleLine.setVisibility(View.VISIBLE);

        RelativeLayout changePortraitButton = findViewById(R.id.bt_take_photo);
        RelativeLayout changeBustImageBtn = findViewById(R.id.bt_bust_image);
        portraitView = findViewById(R.id.iv_portrait);
        bustImageView = findViewById(R.id.iv_bust_image);
        nicknameItem = findViewById(R.id.bt_nickname);
        sexItem = findViewById(R.id.bt_sex);
        birthItem = findViewById(R.id.bt_birth);
        locationItem = findViewById(R.id.bt_location);
        showCityItem = findViewById(R.id.bt_show_city);
        summaryItem = findViewById(R.id.bt_summary);
        detailsItem = findViewById(R.id.bt_details);
        RecyclerView qualificationRecycle = findViewById(R.id.rv_qualification);
        CommonItemView specialtyItem = findViewById(R.id.bt_specialty_listener);

        changePortraitButton.requestFocus();
        changePortraitButton.setOnClickListener(this);
        changeBustImageBtn.setOnClickListener(this);
        nicknameItem.setOnClickListener(this);
        // Sex, birth date and location hide their arrows and get no click listener, so they are
        // display-only.
        sexItem.setRightIconVisibility(View.GONE);
        birthItem.setRightIconVisibility(View.GONE);
        locationItem.setRightIconVisibility(View.GONE);
        showCityItem.setOnClickListener(this);
        summaryItem.setOnClickListener(this);
        detailsItem.setOnClickListener(this);
        specialtyItem.setOnClickListener(this);

        // The qualification grid can be added to and deleted from, holds at most 20 images in 4
        // columns, and does not scroll on its own inside the page.
        qualificationAdapter = new ImageGridAdapter(mContext);
        qualificationAdapter.editable = true;
        qualificationAdapter.deletable = true;
        qualificationAdapter.maxCount = 20;
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(mContext, 4);
        gridLayoutManager.canScroll = false;
        qualificationRecycle.setLayoutManager(gridLayoutManager);
        qualificationRecycle.setAdapter(qualificationAdapter);

        qualificationAdapter.onAddClickListener = new AddQualificationListener(this, 3);
        qualificationAdapter.onDeleteListener = new ResultHandler2(this, 3);

        qualificationAdapter.setOnItemClickListener(new QualificationItemClickListener(this, 2));

        // This does nothing until a profile has been stored in userInfo.
        refreshViews();
    }

    /**
     * 处理页面返回结果
     *
     * @param requestCode 请求标识
     * @param resultCode  成功标识
     * @param data        附带数据
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or failed results skip every branch and only dismiss the dialog below.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 115:
                    // The path comes from the dialog, which is why the dialog is dismissed only
                    // after this switch.
                    if (progressDialog != null) {
                        if (!TextUtils.isEmpty(progressDialog.photoPath)) {
                            // The new file is scanned so that the media store picks it up.
                            MediaFileUtils.scanFile(this, progressDialog.photoPath);

                            switch (pickSource) {
                                case 3:
                                    uploadQualification(progressDialog.photoPath);
                                    break;
                                case 4:
                                    Uri imageUri = Uri.fromFile(new File(progressDialog.photoPath));
                                    // The crop result returns under request code 120 and is
                                    // uploaded as the bust image.
                                    ClipImageActivity.startForCrop(mContext, imageUri, 2, 120);
                                    break;
                                case 0:
                                    Uri imageUri1 = Uri.fromFile(new File(progressDialog.photoPath));
                                    ClipImageActivity.startForCrop(mContext, imageUri1, 2, 119);
                                    break;
                            }
                        }
                    }

                    break;
                case 116:
                    if (data != null) {
                        Uri fileUri = data.getData();
                        if (fileUri == null) {
                            return;
                        }

                        switch (pickSource) {
                            case 3:
                                // The picked file is copied to a path built from the base
                                // directory, and that copy is uploaded; if the copy fails, the
                                // invalid-file toast is shown instead.
                                String target1 = UrlConfig.buildPath(UrlConfig.getBaseDirectory());
                                String finalFilePath1 = MediaFileUtils.getPathFromUri(mContext, fileUri);
                                if (MediaFileUtils.copyFileToStorage(finalFilePath1, target1)) {
                                    uploadQualification(target1);
                                } else {
                                    ToastUtils.show(R.string.invalid_file_toast);
                                }

                                break;
                            case 4:
                                ClipImageActivity.startForCrop(mContext, fileUri, 2, 120);
                                break;
                            case 0:
                                ClipImageActivity.startForCrop(mContext, fileUri, 2, 119);
                                break;
                        }
                    }
                    break;
                case 119:
                    if (data != null) {
                        Uri fileUri = data.getData();
                        if (fileUri == null) {
                            return;
                        }

                        String finalFilePath = MediaFileUtils.getPathFromUri(mContext, fileUri);
                        if (TextUtils.isEmpty(finalFilePath)) {
                            ToastUtils.show(R.string.invalid_file_toast);
                        } else if (userInfoViewModel != null) {
                            // Uploaded under the field name faceJPG; when portraitUploaded fires,
                            // its observer reloads the profile.
                            userInfoViewModel.uploadFile(finalFilePath, "faceJPG", userInfoViewModel.portraitUploaded);
                        }
                    }
                    break;
                case 120:
                    if (data != null) {
                        Uri fileUri = data.getData();
                        if (fileUri == null) {
                            return;
                        }

                        String finalFilePath = MediaFileUtils.getPathFromUri(mContext, fileUri);
                        if (TextUtils.isEmpty(finalFilePath)) {
                            ToastUtils.show(R.string.invalid_file_toast);
                        } else if (userInfoViewModel != null) {
                            // Uploaded under the field name xingxiangjpg; when bustImageUploaded
                            // fires, its observer reloads the profile.
                            userInfoViewModel.uploadFile(finalFilePath, "xingxiangjpg", userInfoViewModel.bustImageUploaded);
                        }
                    }
                    break;
                // Request code 263 is the nickname editor opened from onClick. The new name comes
                // back in the LISTENER_NICKNAME extra, and an empty name is ignored.
                case 263:
                    if (data != null) {
                        BaseBundle bundle = data.getExtras();
                        if (bundle != null && userInfoViewModel != null) {
                            String nickname = bundle.getString("LISTENER_NICKNAME");
                            if (!TextUtils.isEmpty(nickname)) {
                                ProfileUploadViewModel viewModel = userInfoViewModel;
                                if (LoginSession.getInstance().isLoggedIn() && !TextUtils.isEmpty(nickname)) {
                                    Flowable observable = GeiliApi.updateQingsuOneInfo("nickname", nickname)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread());
                                    // Success goes to BoundActionHandler with the new nickname and
                                    // errors to DelegatingCallback. The subscription is kept in
                                    // the view model's disposables.
                                    Disposable observer = observable.subscribe(new BoundActionHandler(viewModel, nickname),
                                            new DelegatingCallback(viewModel, 0));
                                    viewModel.disposables.add(observer);
                                }
                            }
                        }
                    }
                    break;
            }
        }

        // Runs for every result, so the next pick always opens a fresh dialog.
        dismissProgressDialog();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (v.getId() == R.id.bt_take_photo) {
            // pickSource must be set before the dialog opens, because onActivityResult reads it to
            // choose the crop request code.
            pickSource = 0;
            showProgressDialog();
        } else if (v.getId() == R.id.bt_bust_image) {
            pickSource = 4;
            showProgressDialog();
        } else if (v.getId() == R.id.bt_nickname) {
            String nickname = "";
            if (userInfo != null && userInfo.getListener() != null) {
                nickname = userInfo.getListener().getNickname();
            }

            if (nickname == null) {
                nickname = "";
            }

            // The editor receives the current nickname, with null sent as an empty string, and
            // returns its result under request code 263.
            EditInfoActivity.start(mContext, "listenerNickname", 263, nickname);
        } else if (v.getId() == R.id.bt_sex || v.getId() == R.id.bt_birth || v.getId() == R.id.bt_location) {
            // 性别、生日、所在地仅作展示
        } else if (v.getId() == R.id.bt_summary) {
            String summary = "";
            if (userInfo != null && userInfo.getListener() != null) {
                summary = userInfo.getListener().getSummary();
            }

            if (summary == null) {
                summary = "";
            }

            EditInfoActivity.start(mContext, "summary", 264, summary);
        } else if (v.getId() == R.id.bt_details) {
            String details = "";
            if (userInfo != null && userInfo.getListener() != null) {
                details = userInfo.getListener().getDetails();
            }

            if (details == null) {
                details = "";
            }

            EditInfoActivity.start(mContext, "details", 265, details);
        } else if (v.getId() == R.id.bt_show_city) {
            if (userInfoViewModel != null) {
                // The switch flips before the server answers, and the flag is written to both the
                // top-level profile and its listener part. When logged out, only the local state
                // changes.
                cityVisible = !cityVisible;
                showCityItem.setSwitchChecked(cityVisible);

                int cityFlag = cityVisible ? 1 : 0;
                if (userInfo != null) {
                    userInfo.setShowloc(cityFlag);

                    if (userInfo.getListener() != null) {
                        userInfo.getListener().setShowloc(cityFlag);
                    }
                }

                ProfileUploadViewModel viewModel = userInfoViewModel;
                if (LoginSession.getInstance().isLoggedIn()) {
                    TreeMap params = RequestParams.create();
                    params.put("showloc", cityFlag);
                    Flowable observable = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.service.example/cgibinv5/setshowloc", params))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    // Both consumers receive the flag that was sent.
                    Disposable observer = observable.subscribe(new ShowCityConsumer(viewModel, cityFlag),
                            new ShowCityErrorConsumer(viewModel, cityFlag, 0));
                    viewModel.disposables.add(observer);
                }
            }
        } else if (v.getId() == R.id.bt_specialty_listener) {
            if (!LoginSession.getInstance().isLoggedIn()) {
                LoginFirstActivity.LoginRedirect.redirectToLogin();
            } else {
                DeepLinkData item = new DeepLinkData();
                item.applinkurl = getString(R.string.url_expert_specialty_setting);
                item.pagetitle = getString(R.string.user_info_edit_specialty);
                // Opens the specialty settings web page with its title; a logged-out user is sent
                // to login instead.
                JsWebActivity.startWeb(item, 1, true);
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * 销毁当前 Activity 界面
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Drops the dialog so no window outlives the activity.
        dismissProgressDialog();
    }

    /**
     * 回到当前 Activity 界面
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (userInfoViewModel != null) {
            // Runs on every return to the screen, so edits made in the editor screens are
            // reloaded.
            userInfoViewModel.retryRequest();
        }
    }
}
