// Stand-in for the WordPress Android editor (org.wordpress.android.editor): the editor as its
// host sees it, and the host's listener.
package org.wordpress.android.editor;

import android.content.Context;

import androidx.fragment.app.Fragment;

import org.wordpress.android.util.helpers.MediaFile;

public abstract class EditorFragmentAbstract extends Fragment {

    protected EditorFragmentListener listener;
    protected boolean featuredImageSupported;
    protected String blogSettingMaxImageWidth;
    protected boolean debugModeEnabled;

    public abstract void setContent(CharSequence text);

    public abstract CharSequence getContent();

    public abstract void setContentPlaceholder(String placeholder);

    public abstract void appendMediaFile(MediaFile mediaFile, String mediaUrl);

    public void setFeaturedImageSupported(boolean featuredImageSupported) {
        this.featuredImageSupported = featuredImageSupported;
    }

    public void setBlogSettingMaxImageWidth(String blogSettingMaxImageWidth) {
        this.blogSettingMaxImageWidth = blogSettingMaxImageWidth;
    }

    public void setDebugModeEnabled(boolean debugModeEnabled) {
        this.debugModeEnabled = debugModeEnabled;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement EditorFragmentListener leaves listener null in this stub,
        // unlike the WordPress editor, which throws ClassCastException when attached to such a
        // host.
        if (context instanceof EditorFragmentListener) {
            listener = (EditorFragmentListener) context;
        }
    }

    public enum TrackableEvent {
        MEDIA_ADDED
    }

    public interface EditorFragmentListener {

        void onEditorFragmentInitialized();

        void onMediaRetryClicked(String mediaId);

        void onTrackableEvent(TrackableEvent event);
    }
}
