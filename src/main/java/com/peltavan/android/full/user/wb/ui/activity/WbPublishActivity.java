/*
 * Lets the user compose a post with text and up to nine images, then hand it to WbPublishViewModel
 * to upload and publish. imagePaths is the ordered list of local image paths and may hold "null"
 * entries carried over from a passed-in post, while the grid adapter shows only the non-"null"
 * ones, so every add, delete and restore has to update both lists. Starting content comes from the
 * "wb_create_entity" extra or, when that extra is absent, from a JSON draft in PrefsCache. onPause
 * writes the draft back unless skipDraftSave is set.
 */
package com.peltavan.android.full.user.wb.ui.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity;
import com.peltavan.android.full.user.publics.ui.view.CustomGridLayoutManager;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.ActionBarType;
import unnamed.MessageLoadingObserver;
import unnamed.CommunityPost;
import unnamed.ErrorLog3;
import unnamed.FastClickHelper;
import unnamed.IconFontLoader;
import unnamed.HomeItem;
import unnamed.ImageGridAdapter;
import unnamed.ImageItemsObserver;
import unnamed.ImagePickerHelper;
import unnamed.LoginSession;
import unnamed.MediaFileUtils;
import unnamed.PickedImagesCallback;
import unnamed.PrefsCache;
import unnamed.PublishDoneConsumer;
import unnamed.PublishStateObserver;
import unnamed.SpanUtils;
import unnamed.StatusBarUtil;
import unnamed.UrlConfig;
import unnamed.WbPublishViewModel;

public class WbPublishActivity extends BaseActivity implements TextWatcher {
    public static final int DEFAULT_CODE = 0;
    public RecyclerView imageList;
    public RelativeLayout addPicButton;
    public EditText contentEdit;
    public TextView wordCountView;
    public ImageGridAdapter imageAdapter;
    /**
     * Post being composed. initBundleData replaces a missing extra with an empty CommunityPost,
     * and afterTextChanged keeps its msg equal to the edit box text.
     */
    public CommunityPost createEntity;
    //viewModel实体类
    public WbPublishViewModel viewModel;
    /**
     * 图片地址路径list
     */
    public final ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * 是否跳过保存草稿
     */
    public boolean skipDraftSave = false;

    /**
     * 处理选择的图片：复制到本地路径后刷新列表
     */
    public static Unit onImagesPicked(WbPublishActivity activity, List<String> paths) {
        // images is the activity's own list, not a copy, so paths added here stay in imagePaths
        // for later deletes, draft saves and publishing.
        ArrayList<String> images = activity.imagePaths;
        for (String path : paths) {
            if (path.startsWith("content://") || path.startsWith("file://")) {
                path = MediaFileUtils.getPathFromUri(activity.mContext, Uri.parse(path));
            }
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            // Each image is copied to a new cache path, and only a successful copy adds the
            // resolved path, so a failed copy is dropped without notice.
            String cachePath = UrlConfig.createCachePath();
            if (MediaFileUtils.copyFileToStorage(path, cachePath)) {
                images.add(UrlConfig.resolvePath(cachePath));
            }
        }
        // The adapter is rebuilt from the whole imagePaths list, not just the new picks, leaving
        // out "null" entries.
        if (activity.imageAdapter != null) {
            ArrayList<HomeItem> homeImages = new ArrayList<>();
            for (String image : images) {
                if (!"null".equals(image)) {
                    homeImages.add(new HomeItem(image));
                }
            }
            activity.imageAdapter.update(homeImages);
            // The add button shows while fewer than nine thumbnails exist; for example, 7 existing
            // plus 2 picked makes 9 and hides it.
            if (activity.imageAdapter.getDataList().size() < 9) {
                activity.addPicButton.setVisibility(View.VISIBLE);
            } else {
                activity.addPicButton.setVisibility(View.GONE);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void initBundleData() {
        super.initBundleData();
        // The post supplied by the caller; when it is missing, an empty post is used so later code
        // can assign msg without null checks.
        createEntity = getIntent().getParcelableExtra("wb_create_entity");
        if (createEntity == null) {
            createEntity = new CommunityPost();
        }
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        // 通过ViewModelProvider获取ViewModel实例
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        String qualifiedName = WbPublishViewModel.class.getCanonicalName();
        if (qualifiedName != null) {
            // This key is the default key that ViewModelProvider.get(Class) builds, so the same
            // instance is kept in this activity's ViewModelStore across recreation.
            viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), WbPublishViewModel.class);
            // Observers are tied to this activity's lifecycle, so they stop receiving updates once
            // it is destroyed.
            viewModel.publishDone.observe(this, new PublishDoneConsumer(this));
            viewModel.publishing.observe(this, new PublishStateObserver(this));
            viewModel.imageItems.observe(this, new ImageItemsObserver(this));
            viewModel.message.observe(this, new MessageLoadingObserver(this, 1));
            return;
        }
        // Reached only when the class has no canonical name, such as a local or anonymous class.
        ErrorLog3.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    /**
     * 初始化相关view
     */
    @Override
    public final void initView() {
        StatusBarUtil.setup(this, isFullScreen());
        setContentView(R.layout.wb_publish_activity);
        // The right-hand action bar text acts as the publish button; onClick handles it by its
        // tv_actionbar_right id.
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT, getString(R.string.my_wb_publish_title), getString(R.string.my_wb_bt_1), 0);
        contentEdit = findViewById(R.id.et_content);
        imageList = findViewById(R.id.rv_img);
        addPicButton = findViewById(R.id.bt_add_pic);
        wordCountView = findViewById(R.id.tv_num);
        TextView imgAdd = findViewById(R.id.iv_upload);
        // The upload icon is a glyph, so it needs the icon typeface loaded from assets.
        Typeface font = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, mContext.getAssets());
        imgAdd.setTypeface(font);
        imageAdapter = new ImageGridAdapter(mContext);
        imageAdapter.deletable = true;
        // Nine is also the limit used by openImagePicker and by every add-button visibility check.
        imageAdapter.maxCount = 9;

        // The grid has four columns (per SpanUtils), and its own scrolling is turned off.
        CustomGridLayoutManager manager = new CustomGridLayoutManager(mContext, SpanUtils.spanCountFor(4, mContext));
        manager.canScroll = false;
        imageList.setLayoutManager(manager);
        imageList.setAdapter(imageAdapter);
        imageAdapter.onDeleteListener = new ImageGridAdapter.OnDeleteListener() {
            @Override
            public void onDelete(HomeItem homeImage) {

                // Index i refers to imagePaths; the adapter index skips the "null" entries that the
                // adapter omits, and a leading "null" placeholder in the adapter is removed first to
                // keep them aligned.
                ArrayList<String> images = imagePaths;
                // Only the first path equal to the deleted thumbnail's URL is removed, because the
                // method returns after the first match.
                for (int i = 0; i < images.size(); i++) {
                    if (homeImage.getImageUrl().equals(images.get(i))) {
                        if (imageAdapter != null) {
                            ArrayList<HomeItem> homeImageList = new ArrayList<>();
                            homeImageList.addAll(imageAdapter.getDataList());
                            // "null" entries in imagePaths before i have no thumbnail, so they
                            // are not counted in the adapter index.
                            if (homeImageList.size() > 0 && "null".equals(homeImageList.get(0).getImageUrl())) {
                                homeImageList.remove(0);
                            }
                            // Worked example: imagePaths [a, "null", b] gives the adapter [a, b].
                            // Deleting b finds i=2, one "null" comes before it, so adapterIndex is
                            // 1, which is b.
                            int adapterIndex = i;
                            for (int j = 0; j < i; j++) {
                                if ("null".equals(images.get(j))) {
                                    adapterIndex--;
                                }
                            }
                            homeImageList.remove(adapterIndex);
                            imageAdapter.update(homeImageList);
                            if (imageAdapter.getDataList().size() < 9) {
                                addPicButton.setVisibility(View.VISIBLE);
                            } else {
                                addPicButton.setVisibility(View.GONE);
                            }
                        }
                        // imagePaths loses its entry only after the adapter index has been
                        // computed, because that computation counts the "null" entries before i.
                        images.remove(i);
                        return;
                    }
                }
            }
        };
        imageAdapter.setOnItemClickListener(new com.peltavan.android.full.user.publics.base.BaseCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A "null" item works as an add tile that opens the picker instead of a preview.
                if ("null".equals(imageAdapter.getDataList().get(position).getImageUrl())) {
                    openImagePicker();
                } else {
                    ArrayList<HomeItem> homeImageList = new ArrayList<>();
                    homeImageList.addAll(imageAdapter.getDataList());
                    if (homeImageList.size() > 0 && "null".equals(homeImageList.get(0).getImageUrl())) {
                        // With a leading placeholder, the position shifts down by one; tapping
                        // position 2 previews index 1 of the list without the placeholder.
                        position--;
                        homeImageList.remove(0);
                    }
                    PreviewActivity.launchPreview(position, homeImageList, false);
                }
            }
        });
        addPicButton.setOnClickListener(this);
        mActionbar.getTvActionbarRight().setOnClickListener(this);
        contentEdit.addTextChangedListener(this);
        if (createEntity != null) {
            if (!TextUtils.isEmpty(createEntity.msg)) {
                contentEdit.setText(createEntity.msg);
                contentEdit.setSelection(createEntity.msg.length());
            }

            // imagePaths is rebuilt from the post's img1 and keeps its "null" entries, which are
            // not shown; this is why deletion has to count them.
            imagePaths.clear();
            ArrayList<HomeItem> homeImages = new ArrayList<>();
            boolean imgLists = createEntity.getImg1() != null && createEntity.getImg1().size() > 0;
            if (imgLists) {
                List<String> img1 = createEntity.getImg1();
                for (String path : img1) {
                    if (!path.equals("null")) {
                        homeImages.add(new HomeItem(path));
                    }
                    imagePaths.add(path);
                }
            }
            imageAdapter.update(homeImages);
            if (imageAdapter.getDataList().size() < 9) {
                addPicButton.setVisibility(View.VISIBLE);
            } else {
                addPicButton.setVisibility(View.GONE);
            }
        }
        //传入了实体就无需回显草稿
        if (!getIntent().hasExtra("wb_create_entity")) {
            PrefsCache prefsCache = PrefsCache.getInstance();
            String wbDraft = "";
            // If reading prefs fails, wbDraft stays empty and no draft is restored.
            try {
                wbDraft = prefsCache.prefs.getString("WbDraft" + LoginSession.getInstance().getUserId(), "");
            } catch (Throwable ignored) {
            }
            if (!TextUtils.isEmpty(wbDraft)) {
                try {
                    JSONObject draftObj = new JSONObject(wbDraft);
                    String draftMsg = draftObj.optString("msg", "");
                    if (!TextUtils.isEmpty(draftMsg)) {
                        contentEdit.setText(draftMsg);
                        contentEdit.setSelection(draftMsg.length());
                        createEntity.msg = draftMsg;
                    }
                    // Empty and "null" draft entries are dropped, so a restored list has no
                    // placeholders, and it replaces whatever imagePaths held before.
                    JSONArray jsonArray = draftObj.optJSONArray("imgs");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        imagePaths.clear();
                        ArrayList<HomeItem> homeImages = new ArrayList<>();
                        for (int index = 0; index < jsonArray.length(); index++) {
                            String path = jsonArray.optString(index);
                            if (!TextUtils.isEmpty(path) && !"null".equals(path)) {
                                imagePaths.add(path);
                                homeImages.add(new HomeItem(path));
                            }
                        }
                        imageAdapter.update(homeImages);
                        if (imageAdapter.getDataList().size() < 9) {
                            addPicButton.setVisibility(View.VISIBLE);
                        } else {
                            addPicButton.setVisibility(View.GONE);
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * 当点击事件时，回调下面的方法
     */
    @Override
    public void onClick(View v) {
        // Taps are ignored while FastClickHelper reports busy, which blocks double publishing.
        if (FastClickHelper.isBusy()) {
            return;
        }
        if (v.getId() == R.id.bt_add_pic) {
            openImagePicker();
        } else if (v.getId() == R.id.tv_actionbar_right) {
            String text = contentEdit.getText().toString().trim();
            // The text is trimmed, so content made only of whitespace is rejected with a tip.
            if (TextUtils.isEmpty(text)) {
                showMsg(R.string.add_question_tip_4);
                return;
            }
            if (viewModel != null) {
                // 重置上传状态后先上传首张图片，无图片则直接发布
                viewModel.uploadedImages = "";
                viewModel.entity = createEntity;
                // The view model's list is cleared and refilled from imagePaths, so later edits on
                // this screen do not change the current upload queue.
                ArrayList<String> uploadPaths = viewModel.imagePaths;
                uploadPaths.clear();
                uploadPaths.addAll(imagePaths);
                viewModel.message.postValue(viewModel.context.getString(R.string.uploading_page_tip));
                if (uploadPaths.size() > 0) {
                    // When images exist, only the first path is handed over here and publish() is
                    // not called directly.
                    viewModel.uploadImage(uploadPaths.get(0));
                    return;
                }
                viewModel.publish();
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (!skipDraftSave) {
            try {
                JSONObject draftObj = new JSONObject();
                // The text is trimmed here as it is on publish; images are saved in order,
                // including any "null" entries, which the restore step drops.
                draftObj.put("msg", contentEdit == null ? "" : contentEdit.getText().toString().trim());
                draftObj.put("imgs", new JSONArray(imagePaths == null ? new ArrayList<>() : imagePaths));
                PrefsCache.getInstance().setWbDraft(draftObj.toString());
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 编辑框数据改变，计算输入字数
     */
    @Override
    public final void afterTextChanged(Editable s) {
        // The counter shows the raw length with whitespace included; for example, "ab " shows 3.
        String text = s.toString();
        if (TextUtils.isEmpty(text)) {
            wordCountView.setText(R.string.add_question_limit_words_default);
            createEntity.msg = "";
        } else {
            wordCountView.setText(getString(R.string.add_question_limit_words, s.toString().length()));
            createEntity.msg = s.toString();
        }
    }

    public final void openImagePicker() {
        if (mContext.isFinishing()) {
            return;
        }
        // The picker is offered only the slots left: with 6 thumbnails it allows 3, and at 9 it
        // does not open.
        int maxSelected = 9;
        int size = imageAdapter.getDataList().size();
        maxSelected = maxSelected - size;
        if (maxSelected > 0) {
            ImagePickerHelper.open(mContext, maxSelected,
                new PickedImagesCallback(this, 4));
        }
    }

    /**
     * Launches this screen from the application context through a PendingIntent with request code
     * 2. FLAG_ACTIVITY_NEW_TASK is needed outside an activity context, REORDER_TO_FRONT brings an
     * existing instance forward, and Android 12 and later require the mutability flag.
     */
    public static void onStartActivity() {
        Intent intent = new Intent(App.instance, WbPublishActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent pendingIntent = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ? PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            if (!TextUtils.isEmpty(e.getMessage())) {
            }
        }
    }
}
