// Stand-in for the WordPress Android editor (org.wordpress.android.editor): how the host tells
// the editor about the uploads of the media it holds.
package org.wordpress.android.editor;

public interface EditorMediaUploadListener {

    void onMediaUploadSucceeded(String localMediaId, String remoteUrl);

    void onMediaUploadProgress(String localMediaId, float progress);

    void onMediaUploadFailed(String localMediaId, String errorMessage);
}
