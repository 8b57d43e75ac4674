// Stand-in for the WordPress Android editor (org.wordpress.android.editor): the post body editor.
// The body is HTML typed into one text field under the format bar's media button, which opens the
// host's media menu (its context menu); media go in as <img>/<video> tags that carry their local
// id, and an upload's result replaces the local source with the uploaded URL.
package org.wordpress.android.editor;

import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.wordpress.android.util.helpers.MediaFile;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditorFragment extends EditorFragmentAbstract implements EditorMediaUploadListener {

    private EditText contentView;
    private CharSequence pendingContent = "";
    private String placeholder = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView mediaButton = new TextView(inflater.getContext());
        mediaButton.setText("添加媒体");
        mediaButton.setPadding(24, 16, 24, 16);
        requireActivity().registerForContextMenu(mediaButton);
        mediaButton.setOnClickListener(v -> requireActivity().openContextMenu(v));
        root.addView(mediaButton);
        contentView = new EditText(inflater.getContext());
        contentView.setGravity(Gravity.TOP | Gravity.START);
        contentView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        contentView.setMinLines(8);
        contentView.setText(pendingContent);
        contentView.setHint(placeholder);
        root.addView(contentView);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted, so the host has finished its own setup when it hears the editor is ready.
        view.post(() -> {
            if (isAdded() && listener != null) {
                listener.onEditorFragmentInitialized();
            }
        });
    }

    @Override
    public void setContent(CharSequence text) {
        pendingContent = text == null ? "" : text;
        if (contentView != null) {
            contentView.setText(pendingContent);
        }
    }

    @Override
    public CharSequence getContent() {
        return contentView == null ? pendingContent : contentView.getText().toString();
    }

    @Override
    public void setContentPlaceholder(String placeholder) {
        this.placeholder = placeholder == null ? "" : placeholder;
        if (contentView != null) {
            contentView.setHint(this.placeholder);
        }
    }

    @Override
    public void appendMediaFile(MediaFile mediaFile, String mediaUrl) {
        String id = mediaFile.getMediaId();
        String tag = mediaFile.isVideo()
                ? "<video src=\"" + mediaUrl + "\" data-wpid=\"" + id + "\"></video>"
                : "<img src=\"" + mediaUrl + "\" data-wpid=\"" + id + "\" />";
        CharSequence content = getContent();
        setContent(content.length() == 0 ? tag : content + "\n" + tag);
        if (listener != null) {
            listener.onTrackableEvent(TrackableEvent.MEDIA_ADDED);
        }
    }

    @Override
    public void onMediaUploadSucceeded(String localMediaId, String remoteUrl) {
        Matcher m = Pattern.compile("src=\"[^\"]*\"( data-wpid=\"" + Pattern.quote(localMediaId) + "\")")
                .matcher(getContent());
        setContent(m.replaceAll(Matcher.quoteReplacement("src=\"" + remoteUrl + "\"") + "$1"));
    }

    /** The text field shows no progress; the tag keeps its local source until the upload ends. */
    @Override
    public void onMediaUploadProgress(String localMediaId, float progress) {
    }

    /** A failed media keeps its local source, so the body still shows where it goes. */
    @Override
    public void onMediaUploadFailed(String localMediaId, String errorMessage) {
    }
}
