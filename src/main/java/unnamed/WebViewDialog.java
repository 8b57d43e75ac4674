package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A dialog over a web page that shows the page's explanation in its own WebView; urlType names
 * the kind of page it explains.
 */
public final class WebViewDialog extends Dialog {
    public final int urlType;
    public Object tag;
    public WebView webView;

    public WebViewDialog(Context context, int urlType) {
        super(context);
        this.urlType = urlType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(getContext());
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
    }
}
