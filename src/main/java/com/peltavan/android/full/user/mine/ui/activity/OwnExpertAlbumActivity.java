/*
 * Lets the user edit a grid of album images and save them. An entry whose image url is the text
 * "null" stands for the add tile at the head of the list. Each edit copies the adapter list, drops
 * that entry and hands the rest to adapter.update. getFirstData loads the saved images into
 * imagesData, which initPresenter routes to updateListViewData. Tapping the add tile opens the
 * photo dialog, and onActivityResult turns its outcome into a new image. The save button queues
 * every real path in the view model and starts the upload with the first one.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;


import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.Flowable;

import unnamed.ActionBarType;
import unnamed.ErrorMessages;
import unnamed.GeiliApi;
import unnamed.RequestParams;
import unnamed.DensityUtil;
import unnamed.ExpertImageUploadViewModel;
import unnamed.HomeItem;
import unnamed.MediaFileUtils;
import unnamed.ImageGridAdapter;
import unnamed.TakePhotoDialog;
import unnamed.ToastUtils;
import unnamed.UrlConfig;

/**
 * Personal album activity
 */
public class OwnExpertAlbumActivity extends BaseWithListViewActivity {
    public static final int DEFAULT_CODE = 0;

    public ExpertImageUploadViewModel viewModel;
    /**
     * The photo dialog opened from the add tile. Its photoPath is read in onActivityResult before
     * the field is cleared.
     */
    public TakePhotoDialog loadingDialog;

    @Override
    public final void initListViews() {
        String personalCenter = getString(R.string.expert_info_album);
        String save = getString(R.string.save);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT, personalCenter, save, 0);

        // The right action bar text serves as the save button, handled in onClick. It is restyled
        // as a small pill: 51 by 27 dp, a 12 dp right margin and 12 sp text.
        mActionbar.getTvActionbarRight().setOnClickListener(this);
        LinearLayout.LayoutParams paramsRight = (LinearLayout.LayoutParams) mActionbar.getTvActionbarRight().getLayoutParams();
        paramsRight.width = DensityUtil.dp2px(mContext, 51.0F);
        paramsRight.height = DensityUtil.dp2px(mContext, 27.0F);
        paramsRight.rightMargin = DensityUtil.dp2px(mContext, 12.0F);
        mActionbar.getTvActionbarRight().setLayoutParams(paramsRight);
        mActionbar.getTvActionbarRight().setPadding(0, 0, 0, 0);
        mActionbar.getTvActionbarRight().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        mActionbar.getTvActionbarRight().setBackgroundResource(R.drawable.bt_main_submit_r_100);

        ImageGridAdapter localAdapter = new ImageGridAdapter(mContext);
        adapter = localAdapter;
        // The add tile and deletion are both on, with at most 100 images. Deletions come back
        // through removeImage.
        localAdapter.showAdd = true;
        localAdapter.deletable = true;
        localAdapter.maxCount = 100;
        initGridLayout(4);

        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setPadding((int) App.instance.getResources().getDimension(R.dimen.public_margin),
                (int) App.instance.getResources().getDimension(R.dimen.interval_item_height),
                (int) App.instance.getResources().getDimension(R.dimen.public_margin),
                (int) App.instance.getResources().getDimension(R.dimen.interval_item_height));

        setLoadMoreEnabled(false);
        setHeaderLayout(R.layout.own_expert_album_header_layout);
        rl_header.setBackgroundResource(R.color.gray_light);
        ((ImageGridAdapter) adapter).onDeleteListener = this::removeImage;
    }


    @Override
    public final void getFirstData() {
        ExpertImageUploadViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            TreeMap params = RequestParams.create();
            GeiliApi.getInstance();
            Flowable<HomeItem> call = GeiliApi.wrapFlowable(GeiliApi.apiService.getMyImage("https://api.counsel.example/cgibinv5/getmyimage", params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // The saved images fill the grid; a failed load shows the server's or the network's text.
            viewModel.disposables.add(call.subscribe(result -> viewModel.imagesData.postValue(result.getData()),
                    error -> viewModel.messageData.postValue(ErrorMessages.getMessage(this, error))));
        }
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        viewModel = new ViewModelProvider(this).get(ExpertImageUploadViewModel.class);
        viewModel.imagesData.observe(this, this::updateListViewData);
        // uploadingData shows the loading view for any posted value, including false. finishedData
        // hides it.
        viewModel.finishedData.observe(this, finished -> dismissLoading());
        viewModel.uploadingData.observe(this, uploading -> showLoading(getString(R.string.uploading_page_tip)));
        viewModel.messageData.observe(this, message -> {
            if (!TextUtils.isEmpty(message)) {
                showMsg(message);
            }
        });
    }

    /**
     * Removes the first entry with the same image url, then the add tile. For example, removing a
     * from [null, a, b] finds a at index 1, which gives [null, b] and then [b]. Indexes in the
     * copy match the adapter's list because the copy is taken in full first. item.getImageUrl()
     * must not be null, since equals is called on it.
     */
    public final void removeImage(HomeItem item) {
        if (adapter == null) {
            return;
        }

        ArrayList<HomeItem> data = new ArrayList<>();
        data.addAll(adapter.getDataList());
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            if (item.getImageUrl().equals(((HomeItem) adapter.getDataList().get(i)).getImageUrl())) {
                data.remove(i);
                break;
            }
        }

        // the "null" entry is the add-image placeholder
        if (!data.isEmpty() && "null".equals(data.get(0).getImageUrl())) {
            data.remove(0);
        }

        adapter.update(data);
    }

    @Override
    public final void updateListViewData(List list) {
        // An empty or null list clears the grid through update(null) instead of showing an empty
        // view.
        if (list == null || list.isEmpty()) {
            adapter.update(null);
        } else {
            super.updateListViewData(list);
        }
    }

    @Override
    public final void onListItemClicked(int position) {
        BaseCommonAdapter listAdapter = adapter;
        if (listAdapter != null) {
            if (!"null".equals(((HomeItem) listAdapter.getDataList().get(position)).getImageUrl())) {
                ArrayList<HomeItem> list = new ArrayList<>();
                list.addAll(adapter.getDataList());
                // The preview list has no add tile, so the position moves down by one when the
                // tile leads. Tapping index 2 of [null, a, b] previews index 1 of [a, b], which is
                // b.
                if (!list.isEmpty() && "null".equals(list.get(0).getImageUrl())) {
                    position--;

                    list.remove(0);
                }
                PreviewActivity.launchPreview(position, list, false);
            } else {
                // The add tile opens the photo dialog. It is created once and reused until
                // onActivityResult or onDestroy clears it.
                if (!mContext.isFinishing()) {
                    if (loadingDialog == null) {
                        loadingDialog = new TakePhotoDialog(mContext);
                    }
                    loadingDialog.show();
                }
            }
        }
    }


    /**
     * The add tile is dropped and the new image is appended at the end.
     */
    public final void addImage(String url) {
        if (adapter == null) {
            return;
        }

        ArrayList<HomeItem> list = new ArrayList<>();
        list.addAll(adapter.getDataList());
        if (!list.isEmpty() && "null".equals(list.get(0).getImageUrl())) {

            list.remove(0);
        }
        list.add(new HomeItem(url));
        adapter.update(list);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results add an image. For code 115 the path comes from the dialog; it is
        // passed to scanFile first, and the result is ignored if the dialog or its path is gone.
        // For code 116 the returned content Uri is resolved to a path and copied into a new cache
        // file, and that file's resolved path is added. A failed copy shows the invalid file
        // toast.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 115) {
                if (loadingDialog != null && !TextUtils.isEmpty(loadingDialog.photoPath)) {
                    MediaFileUtils.scanFile(this, loadingDialog.photoPath);
                    addImage(loadingDialog.photoPath);
                }
            } else if (requestCode == 116 && data != null && data.getData() != null) {
                Uri uri = data.getData();
                String filePath = UrlConfig.createCachePath();
                String source = MediaFileUtils.getPathFromUri(mContext, uri);
                if (MediaFileUtils.copyFileToStorage(source, filePath)) {
                    addImage(UrlConfig.resolvePath(filePath));
                } else {
                    ToastUtils.showLong(R.string.invalid_file_toast);
                }
            }
        }

        // Runs for every result, ok or not, so the dialog is closed and the next tap on the add
        // tile builds a fresh one.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
            loadingDialog = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
            loadingDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_actionbar_right) {
            ExpertImageUploadViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                List dataList = adapter.getDataList();
                viewModel.uploadedImages = "";
                ArrayList pendingPaths = viewModel.pendingImages;
                pendingPaths.clear();
                for (HomeItem item : (List<HomeItem>) dataList) {
                    if (!TextUtils.isEmpty(item.getImageUrl()) && !"null".equals(item.getImageUrl())) {
                        pendingPaths.add(item.getImageUrl());
                    }
                }
                // The posted flag makes the observer show the loading view. With nothing pending,
                // uploadImages is called at once; otherwise the upload starts with the first path.
                viewModel.uploadingData.postValue(Boolean.TRUE);
                if (pendingPaths.isEmpty()) {
                    viewModel.uploadImages();
                    return;
                }
                viewModel.uploadImage((String) pendingPaths.get(0));
            }
        } else {
            super.onClick(v);
        }
    }

}
