/*
 * Binds a media grid cell, showing an edited badge and at most one tag label chosen from the
 * item's type and shape.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavan.android.full.user.R;

public final class MediaViewHolder extends BaseViewHolder {
    public final ImageView editorView;
    public final TextView tagView;

    public MediaViewHolder(View view, MediaSelectionConfig mediaSelectionConfig) {
        super(view, mediaSelectionConfig);
        this.tagView = (TextView) view.findViewById(R.id.tv_media_tag);
        this.editorView = (ImageView) view.findViewById(R.id.ivEditor);
        SelectorContext.Companion.obtain();
    }

    @Override
    public final void bind(LocalMedia localMedia, int i) {
        super.bind(localMedia, i);
        // The editor icon is visible (0) only when the item is both editable and edited; otherwise
        // it is gone (8).
        if (localMedia.isEditable() && localMedia.isEdited()) {
            this.editorView.setVisibility(0);
        } else {
            this.editorView.setVisibility(8);
        }
        this.tagView.setVisibility(0);
        Context context = this.context;
        // Tags are tried in the order GIF, WebP, long image, and the first match wins; a null MIME
        // type skips the WebP check.
        if (ViewSupport.isGifMime(localMedia.mimeType)) {
            this.tagView.setText(context.getString(R.string.ps_gif_tag));
            return;
        }
        String mimeType = localMedia.mimeType;
        if (mimeType != null && mimeType.equalsIgnoreCase("image/webp")) {
            this.tagView.setText(context.getString(R.string.ps_webp_tag));
        } else if (ImageSizeUtils.isLongImage(localMedia.width, localMedia.height)) {
            this.tagView.setText(context.getString(R.string.ps_long_chart));
        } else {
            // With no matching tag, the label shown above is hidden again.
            this.tagView.setVisibility(8);
        }
    }
}
