/*
 * loadAll hands the work to an ImageLoadTask run by BackgroundTasks. buildImageItem turns one
 * cursor row into a MediaItem, or returns null when the row fails the config's mime, size or
 * duration filters. getOrCreateFolder finds or appends a folder by key in the list passed in.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;

public final class ImageMediaQuery extends BaseMediaLoader {
    public ImageMediaQuery(Context context, MediaSelectionConfig mediaSelectionConfig) {
        super(context, mediaSelectionConfig);
    }

    /**
     * Linear scan by key. An empty or null key never matches, so each such call appends another
     * new folder; a match returns the instance already in the list.
     */
    public static MediaFolder getOrCreateFolder(ImageMediaQuery imageMediaQuery, String folderId, String folderName, String key, ArrayList folders) {
        int size = folders.size();
        for (int i = 0; i < size; i++) {
            MediaFolder folder = (MediaFolder) folders.get(i);
            String folderKey = folder.getKey();
            if (!TextUtils.isEmpty(folderKey) && TextUtils.equals(folderKey, key)) {
                return folder;
            }
        }
        MediaFolder newFolder = new MediaFolder();
        newFolder.key = key;
        newFolder.id = folderId;
        newFolder.name = folderName;
        folders.add(newFolder);
        return newFolder;
    }

    @Override // unnamed.BaseMediaLoader
    public final void loadAll(LoadCallback callback) {
        BackgroundTasks.execute(new ImageLoadTask(this, callback));
    }

    @Override // unnamed.BaseMediaLoader
    public final void loadPage(long id, int page, int pageSize, Preconditions3 preconditions3) {
    }

    public final MediaItem buildImageItem(Cursor cursor) {
        // Each index is positional in PROJECTION, so its order must be: 0 id, 1 path, 2 mime, 3
        // width, 4 height, 5 duration, 6 size, 7 title, 8 file name, 9 date added, 10 date
        // modified, 11 orientation. A missing column throws IllegalArgumentException.
        String[] projection = BaseMediaLoader.PROJECTION;
        int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
        int columnIndex2 = cursor.getColumnIndexOrThrow(projection[1]);
        int columnIndex3 = cursor.getColumnIndexOrThrow(projection[2]);
        int columnIndex4 = cursor.getColumnIndexOrThrow(projection[3]);
        int columnIndex5 = cursor.getColumnIndexOrThrow(projection[4]);
        int columnIndex6 = cursor.getColumnIndexOrThrow(projection[5]);
        int columnIndex7 = cursor.getColumnIndexOrThrow(projection[6]);
        int columnIndex8 = cursor.getColumnIndexOrThrow(projection[7]);
        int columnIndex9 = cursor.getColumnIndexOrThrow(projection[8]);
        int columnIndex10 = cursor.getColumnIndexOrThrow(projection[9]);
        int columnIndex11 = cursor.getColumnIndexOrThrow(projection[10]);
        int columnIndex12 = cursor.getColumnIndexOrThrow(projection[11]);
        long id = cursor.getLong(columnIndex);
        long dateModified = cursor.getLong(columnIndex11);
        String mimeType = cursor.getString(columnIndex3);
        String path = cursor.getString(columnIndex2);
        String uri;
        // The URI is built before the empty-mime default below, so it sees the raw cursor value.
        if (VersionUtils.isAndroid10OrLater()) {
            uri = MediaPaths.getUri(id, mimeType);
        } else {
            uri = path;
        }
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "image/jpeg";
        }
        MediaSelectionConfig mediaSelectionConfig = config;
        // A wildcard type is replaced by one derived from the path, and an excluded result drops
        // the row.
        if (mimeType.endsWith("image/*")) {
            mimeType = MediaPaths.getMimeType(path);
            // Throws NullPointerException when config is null.
            mediaSelectionConfig.getClass();
            if (MimeTypeChecks.isExcluded(mimeType)) {
                return null;
            }
        }
        // Drops the row if the type is still a wildcard, or is WebP, GIF or HEIC while that format
        // is disallowed; e.g. "image/gif" with allowGif false returns null.
        if (mimeType.endsWith("image/*") || (!mediaSelectionConfig.allowWebp && mimeType.startsWith("image/webp")) || (!mediaSelectionConfig.allowGif && MimeTypeChecks.isGif(mimeType)) || (!mediaSelectionConfig.allowHeic && !TextUtils.isEmpty(mimeType) && mimeType.startsWith("image/heic"))) {
            return null;
        }
        int width = cursor.getInt(columnIndex4);
        int height = cursor.getInt(columnIndex5);
        int orientation = cursor.getInt(columnIndex12);
        // Rotated images report swapped dimensions
        if (orientation == 90 || orientation == 270) {
            // E.g. 4000 by 3000 at orientation 90 becomes width 3000, height 4000; orientation 180
            // keeps them.
            width = cursor.getInt(columnIndex5);
            height = cursor.getInt(columnIndex4);
        }
        long duration = cursor.getLong(columnIndex6);
        long size = cursor.getLong(columnIndex7);
        String title = cursor.getString(columnIndex8);
        String fileName = cursor.getString(columnIndex9);
        long dateAdded = cursor.getLong(columnIndex10);
        // Falls back to the text after the last slash of path: "/DCIM/a.jpg" gives "a.jpg"; no
        // slash, or a null path caught below, leaves "".
        if (TextUtils.isEmpty(fileName)) {
            fileName = "";
            try {
                int lastIndexOf = path.lastIndexOf("/");
                if (lastIndexOf != -1) {
                    fileName = path.substring(lastIndexOf + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only known small sizes drop: 512 bytes returns null, while 0 or a negative size passes.
        if (mediaSelectionConfig.filterSmall && size > 0 && size < 1024) {
            return null;
        }
        if (MimeTypeChecks.isVideo(mimeType) || MimeTypeChecks.isAudio(mimeType)) {
            // Under filterSmall, video or audio with no positive duration is dropped.
            if (mediaSelectionConfig.filterSmall && duration <= 0) {
                return null;
            }
        }
        MediaItem mediaItem = new MediaItem();
        mediaItem.id = id;
        mediaItem.dateAdded = dateAdded;
        mediaItem.uri = uri;
        mediaItem.path = path;
        mediaItem.fileName = fileName;
        mediaItem.title = title;
        mediaItem.duration = duration;
        mediaItem.mediaMode = mediaSelectionConfig.mode;
        mediaItem.mimeType = mimeType;
        mediaItem.width = width;
        mediaItem.height = height;
        mediaItem.size = size;
        mediaItem.dateModified = dateModified;
        return mediaItem;
    }
}
