/*
 * Shows in-app web pages described by DeepLinkData, taken from the "extra_is_share_data" extra.
 * loadUrl sets the action bar from shareData, pushes it onto history and loads its URL with a
 * fontScale parameter added. WebPageClient intercepts every link. Links to the app's own pages go
 * back through loadUrl as a new shareData; other links open in outside apps. back() steps through
 * history in reverse, keeping shareData equal to the page on screen. launchShare is the entry
 * point from elsewhere in the app.
 */
package com.peltavan.android.full.user.publics.ui.activity;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.network.ServerSetting;

import java.util.ArrayList;

import okhttp3.HttpUrl;

import unnamed.ActionBarType;
import unnamed.ActionbarClickListener;
import unnamed.ScaleRatioHelper;
import unnamed.DeepLinkData;
import unnamed.DownloadHandler;
import unnamed.JsBridge;
import unnamed.ListUtils;
import unnamed.PrefsCache;
import unnamed.ProgressWebChromeClient;
import unnamed.ShareClickListener;

/**
 * Web页
 *
 */
public class WebActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    /** Read by the page's bridge callbacks (JsBridge). */
    public static int state;
    public WebView webView;
    public DeepLinkData shareData; // 当前的Web页的配置数据
    public ProgressBar progressBar;//加载页面进度条
    /**
     * The newest entry is the page on screen; it grows only through loadUrl(true) and shrinks only
     * in back().
     */
    public final ArrayList<DeepLinkData> history = new ArrayList<>(); // 记录跳转路径

    @Override
    public final void initBundleData() {
        super.initBundleData();
        if (this.getIntent().hasExtra("extra_is_share_data")) {
            shareData = getIntent().getParcelableExtra("extra_is_share_data");
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void initView() {
        //设置背景透明
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        this.setContentView(R.layout.web_activity);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progressBar);
        mTitleLine.setVisibility(View.VISIBLE);
        // 加载URL
        loadUrl(true);
        webView.setWebChromeClient(new ProgressWebChromeClient(this));
        webView.setWebViewClient(new WebPageClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setSavePassword(false);
        String userAgent = settings.getUserAgentString();
        settings.setUserAgentString(userAgent + "alpacaword");
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(false);
        // 支持设置区域对Web页缩放
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        // Every load goes to the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Compatibility mode lets an https page load some http sub-resources, such as images.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setDownloadListener(new DownloadHandler(this));
        webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // The bridge is exposed to every page in this view as the global object "Android".
        webView.addJavascriptInterface(new JsBridge(), "Android");
    }

    /**
     * 加客户端的几种行为状态进行格式化拼接 以进行JS判断
     *
     * @param isAdd 是否加入历史堆栈 true加，false不加
     */
    public final void loadUrl(boolean isAdd) {
        if(shareData!=null){
            setTitleView();
            if (isAdd) {
                // The push is skipped when the entry from getFromEnd(1, history) has the same
                // applinkurl, so reloading one page adds no duplicate entries that back() would
                // have to step through.
                if (history.isEmpty() || !((DeepLinkData) ListUtils.getFromEnd(1, history)).applinkurl.equals(shareData.applinkurl)) {
                    this.history.add(shareData);
                }
            }

            if (!TextUtils.isEmpty(shareData.applinkurl) && webView != null) {
                String currentUrl = shareData.applinkurl;
                float fontScale = ScaleRatioHelper.Calculator.getScaleRatio(PrefsCache.getInstance().getFontSize());
                currentUrl += (currentUrl.contains("?") ? "&" : "?")
                        + "fontScale=" + fontScale;
                webView.loadUrl(ServerSetting.rewrite(currentUrl));
            }
        }
    }

    public final void setTitleView() {
        if (shareData != null) {
            // A null title becomes empty, which onPageFinished takes as a cue to use the
            // document's own title.
            if (shareData.pagetitle == null) shareData.pagetitle = "";
            // Share pages get a right-hand icon wired to ShareClickListener; other pages show only
            // back and the title.
            if (shareData.isShare) {
                this.setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_PIC,
                        shareData.pagetitle,"",R.string.icons_font_more);
                mActionbar.getIvActionbarRight().setOnClickListener(new ShareClickListener());
            } else {
                this.setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT,shareData.pagetitle,"",0);
            }
            if (mActionbar != null) {
                View actionbarBackLeft = mActionbar.getIvActionbarBackLeft();//左
                if (actionbarBackLeft != null) {
                    actionbarBackLeft.setOnClickListener(new ActionbarClickListener(this, 1));
                }
            }
        }
    }

    public final class WebPageClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every URL returns true, so the WebView never navigates by itself; an empty URL is
            // dropped.
            if (!TextUtils.isEmpty(url)) {
                // 详细处理Web跳转逻辑
                DeepLinkData data = new DeepLinkData();
                if (!isAppPage(url)) { // a link that is no http page of the app's own opens outside, away from the bridge
                    try {
                        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        WebActivity.this.startActivity(in);
                    } catch (Exception e) {
                        // 防止没有安装的情况
                        if (url.startsWith("weixin://")) {
                            // Reached when no app handles the ACTION_VIEW intent. Only weixin
                            // links show a message; other failures pass silently.
                            WebActivity.this.showMsg(R.string.weixin_tip_not_installed);
                        }
                    }
                } else {
                    // A new object carries the current title, share content and flags. Because it
                    // is new, the entry already in history keeps its own URL. For example, history
                    // [A] plus link L becomes [A, L'], where L' has A's title.
                    data.applinkurl = url;
                    data.pagetitle = shareData.pagetitle;
                    data.content = shareData.content;
                    data.imgurl = shareData.imgurl;
                    data.isShare = shareData.isShare;
                    if(shareData.parameter!=null)data.parameter = shareData.parameter;
                    data.isDirectFinish=shareData.isDirectFinish;
                    shareData=data;
                    loadUrl(true);
                }
            }
            return true;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // An empty title is filled from the loaded document and the action bar is redrawn. The
            // title is stored on shareData, so its history entry keeps it.
            if (shareData!=null&&TextUtils.isEmpty(shareData.pagetitle)) {
                shareData.pagetitle = view.getTitle();
                setTitleView();
            }
        }

        @Override
        public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load.
            handler.cancel();
        }
    }

    /** Whether a page is one of the app's own (https on its *.example hosts, or the server set for them). */
    public static boolean isAppPage(String url) {
        HttpUrl page = HttpUrl.parse(url);
        HttpUrl server = ServerSetting.server();
        return page != null && (page.isHttps() && page.host().endsWith(".example")
                || server != null && page.scheme().equals(server.scheme()) && page.host().equals(server.host()) && page.port() == server.port());
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed; back() decides whether to step back or finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void back() {
        // 回退
        if (shareData !=null) {
            // isDirectFinish closes the page whatever history holds.
            if( shareData.isDirectFinish)finish();
            else if (history.size() > 1) {
                // Example: history [A, B, C]. shareData becomes B, B loads without being pushed,
                // then C is removed, leaving [A, B].
                shareData = (DeepLinkData) ListUtils.getFromEnd(2, history);
                loadUrl(false);
                history.remove(history.size() - 1);
            } else this.finish();
        } else {
            this.finish();
        }
    }

    @Override
    public final void onPause() {
        if (webView != null) webView.onPause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        if (webView != null) webView.onResume();
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        if (webView != null) {
            // Nulled after destroy so the null checks in onPause and onResume skip it.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * 打开WEB URL
     *
     * @param shareData 分享数据
     */
    public static void launchShare(DeepLinkData shareData) {
        // Follows the same PendingIntent pattern as PreviewActivity.launchPreview, with request
        // code 2. The intent's component differs, so the two pending intents do not replace each
        // other.
        Intent intent = new Intent(App.instance, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_is_share_data", shareData);
        intent.putExtra("pageType", 1);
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
