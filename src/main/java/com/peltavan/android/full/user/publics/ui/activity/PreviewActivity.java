/*
 * Shows a list of images in a swipeable pager with an "n/total" indicator, and can save one of
 * them to storage. The list, the start page and whether saving is allowed come from intent extras,
 * which launchPreview puts in and initBundleData reads back. Saving goes through saveImage. If
 * permissions are still needed, the URL waits in pendingUrl while the system dialog is open, and
 * onRequestPermissionsResult later calls downloadImage with it. downloadImage shows a loading
 * dialog, runs ImageDownloader on its executor, and relies on the callback's onFinish to clear the
 * loading flag and dismiss the dialog.
 */
package com.peltavan.android.full.user.publics.ui.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.ui.view.MyViewPager;

import java.util.ArrayList;

import unnamed.AppRouter;
import unnamed.BackClickListener;
import unnamed.IconFontLoader;
import unnamed.HomeItem;
import unnamed.ImageDownloader;
import unnamed.ImagePagerAdapter;
import unnamed.IndicatorPageListener;
import unnamed.PreviewItemListener;
import unnamed.ToastUtils;

public class PreviewActivity extends BaseActivity {
    /**
     * Page used when the intent has no "index" extra, so the pager opens on the first image.
     */
    public static final int DEFAULT_INDEX= 0;
    /**
     * Starts as an empty list so it is never null, even without the "imgList" extra.
     */
    public ArrayList<HomeItem> images = new ArrayList<>();
    public int startIndex;
    public boolean allowSave;
    public MyViewPager viewPager;
    public TextView indicator;
    public ImageDownloader downloader;
    /**
     * URL kept while the permission dialog is showing; onRequestPermissionsResult downloads it and
     * then clears it.
     */
    public String pendingUrl;
    /**
     * Set at the start of downloadImage and cleared only in the callback's onFinish, which also
     * runs on the permission-failure path.
     */
    public boolean loading;

    @Override
    public final boolean getStatusLight() {
        return false;
    }

    @Override
    public final int getStatusColor() {
        return Color.parseColor("#373c3d");
    }

    @Override
    public final void initBundleData() {
        super.initBundleData();
        ArrayList<HomeItem> items = this.getIntent().getParcelableArrayListExtra("imgList");
        if (items != null) this.images = items;
        startIndex = this.getIntent().getIntExtra("index", DEFAULT_INDEX);
        allowSave = getIntent().getBooleanExtra("allowSave", false);

        // With nothing to show the activity closes; initView repeats this check and returns before
        // looking up any view.
        if(images.isEmpty()) this.finish();
    }

    @Override
    public final void initView() {
        this.setContentView(R.layout.activity_preview);
        if (images == null || images.isEmpty()) {
            this.finish();
            return;
        }
        viewPager = findViewById(R.id.vp_image);
        indicator = findViewById(R.id.tv_indicator);

        Typeface iconFont = IconFontLoader.loadTypeface(App.instance,R.string.icon_font_path, mContext.getAssets());
        TextView mBackIcon=findViewById(R.id.btn_back);
        mBackIcon.setTypeface(iconFont);
        mBackIcon.setOnClickListener(new BackClickListener(this));
        // Initialize downloader
        downloader = new ImageDownloader(this);
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, images,allowSave);
        adapter.listener = new PreviewItemListener(this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new IndicatorPageListener(this));
        // The indicator is 1-based: startIndex 2 with five images shows "3/5".
        indicator.setText((startIndex + 1) + "/" + images.size());
        // Called after the adapter is set, so the requested page exists when the pager jumps to
        // it.
        viewPager.setCurrentItem(startIndex);
    }

    /**
     * Request code 193 must match the one onRequestPermissionsResult checks before it picks up
     * pendingUrl. When getRequiredPermissions returns an empty list, the download starts at once.
     */
    public static void saveImage(PreviewActivity activity, String url) {
        ArrayList<String> needed = ImageDownloader.getRequiredPermissions();
        if (!needed.isEmpty()) {
            activity.pendingUrl = url;
            AppRouter.getInstance().requestPermissionsWithRationale(activity.mContext, needed, 193);
        } else {
            activity.downloadImage(url);
        }
    }

    /**
     * Builds a callback whose onFinish ends the loading state. It then either reports a permission
     * failure or runs the download off the calling thread.
     */
    public final void downloadImage(String url) {
        loading = true;
        showLoading(getString(R.string.downloading));
        ImageDownloader downloader = this.downloader;
        ImageDownloader.Callback callback = new ImageDownloader.Callback() {
            @Override
            public void onSuccess(String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void onFailure(String reason) {
                ToastUtils.showToast(reason);
            }

            @Override
            public void onFinish() {
                loading = false;
                dismissLoading();
            }
        };
        Context context = downloader.context;
        ArrayList<String> permissions = ImageDownloader.getRequiredPermissions();
        for (String permission : permissions) {
            // A permission is still missing: report back on the main thread instead of downloading
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                downloader.handler.post(() -> {
                    callback.onFailure("没有存储权限，请先授予权限");
                    callback.onFinish();
                });
                return;
            }
        }
        // Control returns at once; the loading state ends only when the callback's onFinish runs.
        ImageDownloader.executor.execute(() -> downloader.download(url, callback));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 193){
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                ToastUtils.showToast("权限已授予");
                if (pendingUrl != null) {
                    // 直接复用原始保存逻辑
                    downloadImage(pendingUrl);
                    // Cleared after the call so a later result for the same code does not start
                    // this download again.
                    pendingUrl = null;
                }
            } else {
                ToastUtils.showToast("权限被拒绝，无法保存图片");
            }
        }
    }

    /**
     * Sent from the application context, so FLAG_ACTIVITY_NEW_TASK is needed. The PendingIntent
     * uses request code 2 with FLAG_UPDATE_CURRENT, so a matching pending intent gets these new
     * extras. Android 12 (S) and later require the explicit FLAG_IMMUTABLE.
     */
    public static void launchPreview(final int startIndex, final ArrayList<HomeItem> images, final boolean allowSave ) {
        Intent intent = new Intent(App.instance, PreviewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putParcelableArrayListExtra("imgList", images);
        intent.putExtra("index", startIndex);
        intent.putExtra("allowSave", allowSave);
        PendingIntent pendingIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(App.instance, 2,
                    intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(App.instance, 2,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            String message = e.getMessage();
            TextUtils.isEmpty(message);
        }
    }

}
