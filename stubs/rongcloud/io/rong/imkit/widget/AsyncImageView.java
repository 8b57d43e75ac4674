// Stand-in for RongCloud's kit (io.rong.imkit.widget): a portrait view; no image is fetched here, the
// default portrait stays unless the app sets one.
package io.rong.imkit.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AsyncImageView extends ImageView {
    private Uri avatar;

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatar(Uri uri) {
        this.avatar = uri;
    }

    public Uri getAvatar() {
        return avatar;
    }
}
