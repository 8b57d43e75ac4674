/*
 * When the WebView starts a download, builds an ACTION_VIEW intent for the URL and starts it from
 * the activity, so whichever activity resolves the URL handles it. User agent, disposition, MIME
 * type and length are ignored.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.peltavan.android.full.user.publics.ui.activity.WebActivity;

public final class DownloadHandler implements DownloadListener {
    public final WebActivity activity;

    public DownloadHandler(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        this.activity.startActivity(intent);
    }
}
