/*
 * Lets the user build a grid of qualification images (adapter maxCount 20), then save them through
 * ProfileUploadViewModel. initPresenter creates the ViewModel and wires its LiveData to observer
 * classes. initListViews then configures the grid and calls viewModel.retryRequest, so
 * initPresenter must have run first. Images come from a TakePhotoDialog as a camera photo (request
 * 115) or a picked file (request 116) and enter the grid through addImagePath. An item whose image
 * URL is the string "null" opens the picker when tapped, and add, delete and preview each strip
 * such an item at index 0 from their copy of the list. Save copies the real paths into the
 * ViewModel and starts the upload at index 0.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;


import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;
import unnamed.ActionDispatcher;
import unnamed.UserInfo;
import unnamed.UrlConfig;
import unnamed.ActionBarType;
import unnamed.DensityUtil;
import unnamed.ImageGridAdapter;
import unnamed.ToastObserver;
import unnamed.LoadingObserver;
import unnamed.QualificationImageCallback;
import unnamed.QualificationInfoCallback;
import unnamed.TakePhotoDialog;
import unnamed.HomeItem;
import unnamed.ProfileUploadViewModel;
import unnamed.LoadingDismissCallback;
import unnamed.MediaFileUtils;

public class MyQualificationImageActivity extends BaseWithListViewActivity
    implements ImageGridAdapter.OnDeleteListener {
    
    public ProfileUploadViewModel viewModel;
    /**
     * Read by the Save handler, which calls getUserId on it, so it must be set before Save is
     * tapped.
     */
    public UserInfo qualificationTarget;
    
    /**
     * Created on the first tap of a "null" item; set to null after every activity result and in
     * onDestroy.
     */
    public TakePhotoDialog pickerDialog;
    /**
     * Cleared and refilled on each Save tap.
     */
    public final ArrayList<String> selectedImagePaths = new ArrayList<>();
    
    /**
     * 默认值常量
     */
    public final static int INITIAL_VALUE = 0;
    
    @Override
    public final void initListViews() {
        // 标题栏
        String ProductGallery = getString(R.string.listen_setting_certificate_album);
        String save = getString(R.string.save);
        // The right-hand text acts as the Save button, handled in onClick.
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT, ProductGallery, save, 0);
        
        mActionbar.getTvActionbarRight()
            .setOnClickListener(this);
        
        // 获取右侧TextView
        final float textRightWidth = 51.0F;
        final float textRightHeight = 27.0F;
        final float textRightRightMargin = 12.0F;
        final float textRightTextSize = 12.0F;
        
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mActionbar.getTvActionbarRight()
            .getLayoutParams();
        // The dp sizes become pixels for the screen density, e.g. 51dp at density 2.0 is 102px.
        params.width = DensityUtil.dp2px(mContext, textRightWidth);
        params.height = DensityUtil.dp2px(mContext, textRightHeight);
        params.rightMargin = DensityUtil.dp2px(mContext, textRightRightMargin);
        mActionbar.getTvActionbarRight()
            .setLayoutParams(params);
        mActionbar.getTvActionbarRight()
            .setPadding(0, 0, 0, 0);
        mActionbar.getTvActionbarRight()
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, textRightTextSize);
        mActionbar.getTvActionbarRight()
            .setBackgroundResource(R.drawable.bt_main_submit_r_100);
        
        // 资质图片适配器
        adapter = new ImageGridAdapter(mContext);
        ((ImageGridAdapter) adapter).showAdd = true;
        ((ImageGridAdapter) adapter).deletable = true;
        ((ImageGridAdapter) adapter).maxCount = 20;
        
        // 显示标题分隔线
        mTitleLine.setVisibility(View.VISIBLE);
        // 初始化格子布局
        initGridLayout(4);
        
        // 设置RecyclerView间隔
        int intervalTop = (int) App.instance.getResources()
            .getDimension(R.dimen.interval_item_height);
        // setPadding takes left, top, right, bottom; these values are passed in that order.
        int intervalRight = (int) App.instance.getResources()
            .getDimension(R.dimen.public_margin);
        // setPadding takes left, top, right, bottom, so the margins go on the sides and the item
        // gap goes top and bottom.
        int intervalBottom = (int) App.instance.getResources()
            .getDimension(R.dimen.interval_item_height);
        int intervalLeft = (int) App.instance.getResources()
            .getDimension(R.dimen.public_margin);
        recyclerView.setPadding(intervalLeft, intervalTop, intervalRight, intervalBottom);
        
        // 关闭尾端加载更多
        setLoadMoreEnabled(false);
        
        endRefreshing();
        
        // Uses the ViewModel created in initPresenter, so that method must run before this one.
        viewModel.retryRequest();
        
        ((ImageGridAdapter) adapter).onDeleteListener = this;
    }
    
    /**
     * 初始化并绑定ViewModel
     */
    @Override
    public final void initPresenter() {
        super.initPresenter();
        
        // 创建ViewModel对象
        viewModel = new ViewModelProvider(this).get(ProfileUploadViewModel.class);
        // 选择图片请求的回调
        viewModel.userLiveData
            .observe(this, new ActionDispatcher(this, 1));
        // 编辑成功时的回调
        viewModel.toastLiveData
            .observe(this, new ToastObserver(this));
        // 编辑失败时的回调
        viewModel.failLiveData
            .observe(this, new QualificationImageCallback(this));
        // 加载状态改变时的回调
        viewModel.loadingLiveData
            .observe(this, new LoadingObserver(this));
        // 提交结束时的回调
        viewModel.finishLiveData
            .observe(this, new LoadingDismissCallback(this));
        // 用户信息更新时的回调
        viewModel.userInfoLiveData
            .observe(this, new QualificationInfoCallback(this));
    }
    
    /**
     * 在拍照或选择后回调
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK adds an image; any result still clears the picker dialog below.
        if (resultCode == Activity.RESULT_OK) {
            // Request 115 uses the path the dialog gave the camera: the file is scanned into the
            // media store and then added.
            if (requestCode == 115) {
                if (null != pickerDialog && !TextUtils.isEmpty(pickerDialog.photoPath)) {
                    // 照片添加到图库的方法
                    MediaFileUtils.scanFile(this, pickerDialog.photoPath);
                    
                    // 确认添加此图片到画廊
                    addImagePath(pickerDialog.photoPath);
                }
            } else if (requestCode == 116) {
                // Request 116 carries a content Uri. The file it resolves to is copied into a new
                // cache path, and that copy is added to the grid.
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    // 拷贝照片路径
                    String localPath = UrlConfig.createCachePath();
                    
                    // 照片到本地地址
                    String photoPath = MediaFileUtils.getPathFromUri(mContext, uri);
                    
                    boolean isSuccess = MediaFileUtils.copyFileToStorage(photoPath, localPath);
                    if (isSuccess) {
                        // 确认添加此图片到画廊
                        addImagePath(UrlConfig.resolvePath(localPath));
                    } else {
                        ToastUtils.show(R.string.invalid_file_toast);
                    }
                }
            }
        }
        // After any result the dialog is closed and dropped, so the next tap creates a new one.
        if (null != pickerDialog) {
            if (pickerDialog.isShowing()) {
                pickerDialog.cancel();
            }
            pickerDialog = null;
        }
    }
    
    /**
     * 本地相册添加图片数据
     *
     * @param path 完整的图片路径
     */
    public final void addImagePath(String path) {
        if (null == adapter) {
            return;
        }
        
        // 将原来的数据保存
        ArrayList<HomeItem> homeItems = new ArrayList<>(adapter.getDataList());
        
        // Only a "null" item at index 0 is removed, and the new path goes at the end, e.g. [null,
        // a] plus b gives [a, b].
        if (!homeItems.isEmpty()) {
            if ("null".equals(homeItems.get(0)
                .getImageUrl())) {
                // 存在时移除第一个
                homeItems.remove(0);
            }
        }
        
        // 添加到集合
        HomeItem newItem = new HomeItem(path);
        homeItems.add(newItem);
        
        adapter.update(homeItems);
    }
    
    @Override
    public void onClick(View view) {
        // Save tap: with no ViewModel it does nothing; other views go to the base handler.
        if (view.getId() == R.id.tv_actionbar_right) {
            if (null == viewModel) {
                return;
            }
            
            // 存放原先的图片
            selectedImagePaths.clear();
            for (int i = 0; i < adapter.getDataList()
                .size(); i++) {
                HomeItem homeItem = (HomeItem) adapter.getDataList()
                    .get(i);
                // Empty and "null" URLs are skipped, so only real image paths are uploaded.
                if (!TextUtils.isEmpty(homeItem.getImageUrl()) && !"null".equals(homeItem.getImageUrl())) {
                    selectedImagePaths.add(homeItem.getImageUrl());
                }
            }
            
            // 开始提交
            ProfileUploadViewModel viewModel = this.viewModel;
            UserInfo target = this.qualificationTarget;
            // Fields from any earlier upload are reset before the new session, user id and image
            // list are set.
            viewModel.userId = "";
            viewModel.uploadedImageUrls = "";
            viewModel.uploadedNames = "";
            viewModel.lastError = "";
            viewModel.session = target;
            ArrayList imagePaths = viewModel.pendingImages;
            imagePaths.clear();
            imagePaths.addAll(selectedImagePaths);
            viewModel.userId = target.getUserId();
            // Posting to loadingLiveData hands the loading state to the LoadingObserver registered
            // in initPresenter.
            viewModel.loadingLiveData.postValue(null);
            // The upload starts from the first pending image.
            viewModel.uploadIndex = 0;
            viewModel.upload(viewModel.session.getUserId());
        } else {
            super.onClick(view);
        }
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        
        if (null != pickerDialog) {
            if (pickerDialog.isShowing()) {
                pickerDialog.cancel();
            }
            pickerDialog = null;
        }
    }
    
    @Override
    public final void updateListViewData(List data) {
        // Non-empty data puts the adapter back on the RecyclerView before the base update; null or
        // empty data is passed to adapter.update as null.
        if (null != data && !data.isEmpty()) {
            // 更新适配器的数据
            recyclerView.setAdapter(adapter);
            // 更新界面主数据
            super.updateListViewData(data);
        } else {
            adapter.update(null);
        }
    }
    
    @Override
    public final void onDelete(HomeItem homeItem) {
        if (null == adapter) {
            return;
        }
        
        // 将原来的数据保存
        ArrayList<HomeItem> homeItems = new ArrayList<>();
        homeItems.addAll(adapter.getDataList());
        
        // 移除一个索引图片
        for (int i = 0; i < adapter.getDataList()
            .size(); i++) {
            // Only the first item with a matching URL is removed. The copy is unchanged until that
            // point, so index i means the same item in both lists.
            if (homeItem.getImageUrl()
                .equals(
                    ((HomeItem) adapter.getDataList()
                        .get(i))
                        .getImageUrl())) {
                homeItems.remove(i);
                break;
            }
        }
        
        // After the removal, a "null" item left at index 0 is dropped as well.
        if (homeItems.size() > 0) {
            // 移除空项
            if ("null".equals(
                homeItems.get(0)
                    .getImageUrl())) {
                homeItems.remove(0);
            }
        }
        
        adapter.update(homeItems);
    }
    
    @Override
    public final void onListItemClicked(int position) {
        if (null == adapter) {
            return;
        }
        
        // A real image opens the preview; a "null" item opens the photo picker.
        if (!"null".equals(
            ((HomeItem) adapter.getDataList()
                .get(position))
                .getImageUrl())) {
            // 将原来的数据保存
            ArrayList<HomeItem> homeItems = new ArrayList<>();
            homeItems.addAll(adapter.getDataList());
            
            if (!homeItems.isEmpty()) {
                if ("null".equals(
                    homeItems.get(0)
                        .getImageUrl())) {
                    // 存在时移除第一个
                    position--;
                    homeItems.remove(0);
                }
            }
            
            // 打开照片预览
            PreviewActivity.launchPreview(position, homeItems, false);
        } else {
            // No dialog is shown on a finishing Activity.
            if (mContext.isFinishing()) {
                return;
            }
            if (null == pickerDialog) {
                pickerDialog = new TakePhotoDialog(mContext);
            }
            pickerDialog.show();
        }
    }
}
