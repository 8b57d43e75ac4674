package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyActivity;

import java.io.File;

/**
 * On the UI thread, once CopyPickedFileTask has copied a picked document into the cache: the
 * document joins the materials as uploading and its upload starts; the upload callbacks mark it
 * uploaded (2) or failed (3) and redraw the list.
 */
public final class PickedFileReadyTask implements Runnable {
    public final CounselorApplyActivity activity;
    public final File file;
    public final String fileName;
    public final long size;
    public final String mimeType;
    public final String extension;

    public PickedFileReadyTask(CounselorApplyActivity activity, File file, String fileName, long size, String mimeType, String extension) {
        this.activity = activity;
        this.file = file;
        this.fileName = fileName;
        this.size = size;
        this.mimeType = mimeType;
        this.extension = extension;
    }

    @Override
    public void run() {
        activity.dismissLoading();
        UploadAttachment material = new UploadAttachment();
        material.display = fileName;
        material.size = size;
        material.mime = mimeType;
        material.localPath = file.getPath();
        // The upload stores the file under its own name, which the application then refers to.
        material.name = file.getName();
        material.uploadState = UploadAttachment.STATE_UPLOADING;
        activity.materials.add(material);
        activity.refreshMaterialList();
        GeiliApi.getInstance().uploadImage(file.getPath(), new UploadProgressCallback(activity, material, new long[1]));
    }
}
