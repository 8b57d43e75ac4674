/*
 * Shows a page described by a DeepLinkData in a DWebView with JavaScript bridges, and keeps its
 * own history of visited entries in mLoadUrlList, whose last element is the entry on screen. Link
 * taps go through the WebViewClient: .apk paths and pages that are not app pages open in the
 * browser, AppRouter may take the link, and any other link replaces the current entry and is
 * pushed and loaded in place. The right action-bar icon copies the WebView state, scroll offsets
 * and history into the WebBridgeManager singleton, starts FloatingWindowService and finishes. A
 * later instance started without an entry, or a CacheLoadEvent, rebuilds the history from that
 * singleton and reloads its last entry. The action bar layout is chosen from the entry's pagetitle
 * and isShare.
 */
package com.peltavan.android.full.user.publics.ui.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.network.ServerSetting;
import com.peltavan.android.full.user.publics.network.api.JsApi;
import com.peltavan.android.full.user.publics.service.FloatingWindowService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.flow.FlowKt;

import unnamed.ActionBarType;
import unnamed.ActivityStack;
import unnamed.AppRouter;
import unnamed.ScaleRatioHelper;
import unnamed.CacheLoadEvent;
import unnamed.DeepLinkData;
import unnamed.RecordingStopTask;
import unnamed.FlowLaunchersKt;
import unnamed.ImageProcessor;
import unnamed.ListUtils;
import unnamed.LoginSession;
import unnamed.MediaFileUtils;
import unnamed.PrefsCache;
import unnamed.ProctorExamBridge;
import unnamed.ShareDialog;
import unnamed.UrlConfig;
import unnamed.WebBridgeManager;
import unnamed.WebViewDialog;

import wendu.dsbridge.DWebView;

public class JsWebActivity extends BaseActivity {
    public static final String EXTRA_IS_SHARE_DATA = "extra_is_share_data";
    public static final String EXTRA_IS_NEED_LOGIN = "extra_is_need_login";
    private static final String TAG = "com.peltavan.android.full.user.publics.ui.activity.JsWebActivity";
    public static final String PAGE_TYPE = "pageType";
    public static final int PAGE_TYPE_NORMAL = 1;
    /**
     * Query keys removed from the link before it reaches the share dialog; List.contains uses
     * equals, so the match is exact and case-sensitive.
     */
    private static final List<String> USER_FIELDS = Arrays.asList("userid", "openid", "logintype", "code", "md5check", "timestamp");
    private ProgressBar mProgressBar;
    private DWebView mWebView;
    private DeepLinkData mRecommendUrlEntity;
    /**
     * back() pops this list, and loadUrl(true) pushes onto it unless the new applinkurl equals the
     * top entry's.
     */
    private final List<DeepLinkData> mLoadUrlList = new ArrayList<>();
    private ShareDialog mDialogShared;
    private WebViewDialog mWebViewDialog;
    private String longGraphPath;
    /**
     * Singleton shared with the floating window; its currentIndex and totalCount hold the
     * WebView's scroll X and Y, and pendingCalls holds a copy of the history.
     */
    private WebBridgeManager stateManager;
    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hides the bar once loading reaches 100 and shows it again when a new load reports
            // lower progress.
            if (newProgress >= 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                if (View.GONE == mProgressBar.getVisibility()) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    };

    /**
     * Can be called without an Activity context, so it uses App.instance with
     * FLAG_ACTIVITY_NEW_TASK, and REORDER_TO_FRONT brings an existing instance forward. The intent
     * goes through a PendingIntent with request code 2 and FLAG_UPDATE_CURRENT, so the extras of
     * an earlier one with the same code are replaced. From Android S a mutability flag is
     * required, hence FLAG_IMMUTABLE.
     */
    public static void startWeb(DeepLinkData data, int pageType, boolean isNeedLogin) {
        Intent i = new Intent(App.instance, JsWebActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        i.putExtra(EXTRA_IS_SHARE_DATA, data);
        i.putExtra(PAGE_TYPE, pageType);
        i.putExtra(EXTRA_IS_NEED_LOGIN, isNeedLogin);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(App.instance, 2, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(App.instance, 2, i, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            String message = e.getMessage();
            TextUtils.isEmpty(message);
        }
    }

    @Override
    public void initBundleData() {
        super.initBundleData();
        // An extra that unparcels to null closes the page. With no extra the entry stays null,
        // which initView takes as a request to restore the cached state.
        if (getIntent().hasExtra(EXTRA_IS_SHARE_DATA)) {
            mRecommendUrlEntity = getIntent().getParcelableExtra(EXTRA_IS_SHARE_DATA);
            if (null == mRecommendUrlEntity) {
                finish();
            }
        }
    }

    @Override
    public void initView() {
        // Must run before any WebView is created so that capturePicture covers the whole document
        // and not only the visible part.
        WebView.enableSlowWholeDocumentDraw();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.web_js_activity);

        stateManager = WebBridgeManager.getInstance();
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mTitleLine.setVisibility(View.VISIBLE);
        mWebView = (DWebView) findViewById(R.id.webview);
        setWebView();

        // No entry but a saved state means a restore from the singleton. Otherwise the given entry
        // is loaded and pushed.
        if (stateManager.savedState != null && mRecommendUrlEntity == null) {
            onLoadCacheWebView(null);
        } else {
            loadUrl(true);
            WebBridgeManager stateManager = this.stateManager;
            if (stateManager.savedState != null && !stateManager.pendingCalls.isEmpty()) {
                // 检测是否有相同页面 有则恢复缓存状态并关闭悬浮窗
                if (mRecommendUrlEntity != null && mRecommendUrlEntity.applinkurl.equals(((DeepLinkData) ListUtils.getFromEnd(1, this.stateManager.pendingCalls)).applinkurl)) {
                    mWebView.post(new RecordingStopTask(this, 1));
                    stopService(new Intent(App.instance, FloatingWindowService.class));
                }
            }
        }

        // filterIsInstance passes only CacheLoadEvent items from the shared eventChannel, and each
        // one triggers a restore from the singleton.
        FlowLaunchersKt.launchInScope(this, FlowKt.filterIsInstance(FlowLaunchersKt.eventChannel, JvmClassMappingKt.getKotlinClass(CacheLoadEvent.class)), ev -> onLoadCacheWebView(ev));
    }

    /**
     * Without overlay permission it only opens the system settings screen for this package with
     * request code 0. With permission, the state must be copied before finish(), because onDestroy
     * destroys the WebView and clears the singleton's webView reference when it points to this
     * view.
     */
    private void startFloatingWindow(View view) {
        // 没有悬浮窗权限 请求权限
        if (!Settings.canDrawOverlays(this)) {
            startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), 0);
        } else {
            // 缓存当前页面状态 供悬浮窗恢复
            if (mWebView != null) {
                stateManager.webView = mWebView;
                stateManager.savedState = new Bundle();
                mWebView.saveState(stateManager.savedState);
                stateManager.currentIndex = mWebView.getScrollX();
                stateManager.totalCount = mWebView.getScrollY();
                stateManager.pendingCalls.clear();
                stateManager.pendingCalls.addAll(mLoadUrlList);
            }
            startService(new Intent(this, FloatingWindowService.class));
            finish();
        }
    }

    public void loadUrl(boolean isAddUrl) {
        setTitleView();
        if (mRecommendUrlEntity != null) {
            if (isAddUrl) {
                if (mLoadUrlList.isEmpty()) {
                    mLoadUrlList.add(mRecommendUrlEntity);
                } else if (!mLoadUrlList.get(mLoadUrlList.size() - 1).applinkurl.equals(mRecommendUrlEntity.applinkurl)) {
                    mLoadUrlList.add(mRecommendUrlEntity);
                }
            }
            if (!TextUtils.isEmpty(mRecommendUrlEntity.applinkurl)) {
                String url = mRecommendUrlEntity.applinkurl;
                ScaleRatioHelper.Calculator calculator = null;
                float scale = calculator.getScaleRatio(PrefsCache.getInstance().getFontSize());
                String separator = url.contains("?") ? "&" : "?";
                url = url + separator + "fontScale=" + scale;
                mWebView.loadUrl(ServerSetting.rewrite(url));
            }
        }
    }

    /**
     * Reports only when signed in and a MainActivity is on the stack, passing type 3 and the
     * entry's id.
     */
    private void onReportClick(View view) {
        if (LoginSession.getInstance().isLoggedIn() && null != ActivityStack.findActivity(MainActivity.class)) {
            ((MainActivity) ActivityStack.findActivity(MainActivity.class)).showReportDialog(3, mRecommendUrlEntity.id, "");
        }
    }

    /**
     * Three layouts: no share gives back and title; a share whose title equals the
     * share_msg_article_title string gives a left report text and one right icon; any other share
     * gives two right icons.
     */
    public void setTitleView() {
        String title = "";
        boolean isShare = false;
        if (mRecommendUrlEntity != null) {
            if (!TextUtils.isEmpty(mRecommendUrlEntity.pagetitle)) {
                title = mRecommendUrlEntity.pagetitle;
            }
            isShare = mRecommendUrlEntity.isShare;
        }
        if (!isShare) {
            setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, title, "", 0);
        } else {
            if (getString(R.string.share_msg_article_title).equals(title)) {
                setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_LEFT_TEXT_BACK_CENTER_TEXT_RIGHT_PIC, title, "", R.string.icons_font_wb_share);
                mActionbar.getTvActionbarLeft().setText(getString(R.string.report));
                mActionbar.getTvActionbarLeft().setOnClickListener(this::onReportClick);
            } else {
                setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_PIC_TWO, title, "", R.string.icons_font_wb_reduce, R.string.icons_font_wb_share);
            }

            // The first right icon starts the floating window, and the second opens the share
            // dialog with the cleaned link.
            mActionbar.getIvActionbarRight().setOnClickListener(this::startFloatingWindow);
            mActionbar.getIvActionbarRight2().setOnClickListener((View v) -> {
                if (mRecommendUrlEntity == null) {
                    return;
                }
                // the link goes out without the signed-in user's fields that the page was opened with
                Uri link = Uri.parse(mRecommendUrlEntity.applinkurl);
                Uri.Builder plain = link.buildUpon().clearQuery();
                for (String key : link.getQueryParameterNames()) {
                    if (!USER_FIELDS.contains(key)) {
                        plain.appendQueryParameter(key, link.getQueryParameter(key));
                    }
                }
                DeepLinkData shared = new DeepLinkData();
                shared.applinkurl = plain.build().toString();
                shared.pagetitle = mRecommendUrlEntity.pagetitle;
                shared.content = mRecommendUrlEntity.content;
                shared.imgurl = mRecommendUrlEntity.imgurl;
                // Share type 3 carries the page link and its metadata, while type 1 is used for
                // the screenshot path.
                openShareDialog(shared, 3);
            });
        }
        if (mActionbar != null) {
            View mBack = mActionbar.getIvActionbarBackLeft();
            if (mBack != null)
                mBack.setOnClickListener((View v) -> back());
        }
    }

    /**
     * A capture that produced no file sets longGraphPath to "", so the failure message shows
     * instead of the dialog.
     */
    private void shareScreenshot() {
        captureWebViewKitKat(() -> {
            if (TextUtils.isEmpty(longGraphPath)) {
                showMsg(R.string.screenshot_fail);
                return;
            }
            DeepLinkData data = new DeepLinkData();
            data.applinkurl = longGraphPath;
            openShareDialog(data, 1);
        });
    }

    /**
     * An empty or missing picture sets the path to "" and runs the callback at once on this
     * thread. Otherwise the callback runs only after the asynchronous save. The ARGB_8888 bitmap
     * uses 4 bytes per pixel, so a 1080 x 10000 page needs about 43 MB.
     */
    private void captureWebViewKitKat(Runnable runnable) {
        Picture picture = mWebView.capturePicture();
        if (picture == null || picture.getHeight() <= 0 || picture.getWidth() <= 0) {
            longGraphPath = "";
            if (runnable != null)
                runnable.run();
            return;
        }
        Bitmap b = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(b));
        MediaFileUtils.saveBitmapAsync(ImageProcessor.process(b),
                UrlConfig.buildPath(UrlConfig.getBaseDirectory()), s -> {
                    // 回调可能在 finish() 后执行；Activity 已结束或销毁时不再处理
                    Activity ctx = mContext;
                    if (ctx == null || ctx.isFinishing() || ctx.isDestroyed()) return;
                    longGraphPath = s;
                    if (!TextUtils.isEmpty(longGraphPath)) {
                        // The file is also copied to the gallery before the callback runs.
                        MediaFileUtils.saveImageToGallery(mContext, new File(longGraphPath));
                    }
                    if (runnable != null) {
                        runnable.run();
                    }
                });
    }

    /**
     * JsApi is registered in the default namespace (null) and ProctorExamBridge under "proctor".
     * Downloads are handed to the browser instead of being fetched in the WebView.
     */
    private void setWebView() {
        DWebView.setWebContentsDebuggingEnabled(false);
        mWebView.addJavascriptObject(new JsApi(), null);
        mWebView.addJavascriptObject(new ProctorExamBridge(this, mWebView), "proctor");
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(new AgreeWebClient());
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> AppRouter.getInstance().openInBrowser(JsWebActivity.this, url));
    }

    public class AgreeWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Fills an empty title once from the document title, then rebuilds the action bar to
            // show it.
            if (mRecommendUrlEntity != null && TextUtils.isEmpty(mRecommendUrlEntity.pagetitle)) {
                mRecommendUrlEntity.pagetitle = view.getTitle();
                setTitleView();
            }
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        /**
         * Returns true on every path, so the WebView never navigates by itself. In-app pages go
         * through loadUrl, which pushes the history and appends fontScale.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            // Lower-casing makes "/files/App.APK" match too. Only the path is checked, so
            // "?f=x.apk" does not match.
            if (path != null && path.toLowerCase().endsWith(".apk")) {
                AppRouter.getInstance().openInBrowser(JsWebActivity.this, url);
                return true;
            }
            // 通过统一方法跳转 已处理则拦截
            boolean isSuc = AppRouter.getInstance().routeUrl(url, "");
            if (isSuc) {
                return true;
            }
            // 其他站点的页面用浏览器打开 不进带桥的本页
            if (!WebActivity.isAppPage(url)) {
                AppRouter.getInstance().openInBrowser(JsWebActivity.this, url);
                return true;
            }
            DeepLinkData data = new DeepLinkData();
            data.applinkurl = url;
            // The new entry inherits the current entry's title, share settings, id and finish
            // behaviour, so the action bar keeps its layout.
            if (mRecommendUrlEntity != null) {
                data.pagetitle = mRecommendUrlEntity.pagetitle;
                data.content = mRecommendUrlEntity.content;
                data.imgurl = mRecommendUrlEntity.imgurl;
                data.isShare = mRecommendUrlEntity.isShare;
                data.id = mRecommendUrlEntity.id;
                if (mRecommendUrlEntity.parameter != null) {
                    data.parameter = mRecommendUrlEntity.parameter;
                }
                data.isDirectFinish = mRecommendUrlEntity.isDirectFinish;
            }
            mRecommendUrlEntity = data;
            loadUrl(true);

            return true;
        }
    }

    /**
     * dismissDialog nulls mDialogShared first, so a new ShareDialog is built on every call, and
     * its callback dismisses it again.
     */
    private void openShareDialog(DeepLinkData data, int type) {
        dismissDialog();
        if (mDialogShared == null) {
            ShareDialog temp = new ShareDialog(mContext);
            temp.callback = this::dismissDialog;
            mDialogShared = temp;
        }

        mDialogShared.show();
        mDialogShared.setShareData(data, type);
    }

    private void openWebViewDialog() {
        if (mWebViewDialog == null) {
            // Built once with the entry's urlType, then reused until dismissDialog drops it.
            mWebViewDialog = new WebViewDialog(mContext, mRecommendUrlEntity.urlType);
            mWebViewDialog.tag = new Object() {
            };
        }
        mWebViewDialog.show();
    }

    /**
     * Cancels each dialog only if it is showing, then drops the references so the next open builds
     * fresh ones.
     */
    private void dismissDialog() {
        if (mDialogShared != null) {
            if (mDialogShared.isShowing())
                mDialogShared.cancel();
            mDialogShared = null;
        }
        if (mWebViewDialog != null) {
            if (mWebViewDialog.isShowing())
                mWebViewDialog.cancel();
            mWebViewDialog = null;
        }
    }

    @Override
    public void back() {
        if (mRecommendUrlEntity == null) {
            finishPage();
        } else if (mRecommendUrlEntity.isDirectFinish) {
            finishPage();
        } else if (mLoadUrlList.size() > 1) {
            mRecommendUrlEntity = mLoadUrlList.get(mLoadUrlList.size() - 2);
            loadUrl(false);
            mLoadUrlList.remove(mLoadUrlList.size() - 1);
        } else {
            finishPage();
        }
    }

    private void finishPage() {
        finish();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Clears the singleton's reference only when it still points to this view, so a view
            // stored by another owner is kept.
            if (stateManager != null && stateManager.webView == mWebView) {
                stateManager.webView = null;
            }
            mWebView.destroy();
            mWebView = null;
        }

        dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Forwarding pause and resume lets the WebView suspend and restart its page work along
        // with the activity.
        if (mWebView != null)
            mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mWebView != null)
            mWebView.onResume();
        super.onResume();
    }

    /**
     * Does nothing without a view or a cached history. The last cached entry becomes current and
     * loads without a push. Scrolling waits 1000 ms so the reloaded page can lay out first.
     */
    public void onLoadCacheWebView(CacheLoadEvent ev) {
        if (mWebView == null || stateManager.pendingCalls.isEmpty()) {
            return;
        }
        mLoadUrlList.clear();
        mLoadUrlList.addAll(stateManager.pendingCalls);
        mRecommendUrlEntity = mLoadUrlList.get(mLoadUrlList.size() - 1);
        loadUrl(false);
        mWebView.postDelayed(this::restoreScrollPosition, 1000);
    }

    /**
     * 恢复滚动条位置
     */
    private void restoreScrollPosition() {
        // Uses currentIndex as X and totalCount as Y, as startFloatingWindow stored them, and
        // stops if the view was already destroyed.
        if (mWebView == null)
            return;
        String msg = "ScrollY:" + stateManager.totalCount;
        TextUtils.isEmpty(msg);
        mWebView.scrollTo(stateManager.currentIndex, stateManager.totalCount);
    }

    /**
     * 清除缓存的状态
     */
    public void clearCachedState() {
        // Scrolls to the stored offsets, then resets every singleton field, so a later initView
        // takes the normal load path because savedState is null.
        mWebView.scrollTo(stateManager.currentIndex, stateManager.totalCount);
        TextUtils.isEmpty("clear");
        stateManager.webView = null;
        stateManager.savedState = null;
        stateManager.pendingCalls.clear();
        stateManager.totalCount = 0;
        stateManager.currentIndex = 0;
    }
}
