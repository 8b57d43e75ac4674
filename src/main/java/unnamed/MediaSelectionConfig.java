/*
 * Holds configuration values and four lists of gq4 and hq4 entries. Most final fields get fixed
 * defaults in the constructor, while the listeners, selection mode, counts, style, title and a few
 * flags stay mutable after construction.
 */
package unnamed;

import java.util.ArrayList;

public final class MediaSelectionConfig {
    public hv3.a selectListener;
    public hv3$b engineListener;
    public hq4 cropResult;
    /**
     * The four list fields are final, so their references never change, but their contents can.
     */
    public final ArrayList<gq4> selectedMedia = new ArrayList<>();
    public final ArrayList<gq4> previewMedia = new ArrayList<>();
    public final ArrayList<hq4> cropResults = new ArrayList<>();
    public final ArrayList<gq4> extraMedia = new ArrayList<>();
    /**
     * Defaults allow a selection of two to nine items in mode 1.
     */
    public int selectionMode = 1;
    public int minSelectNum = 2;
    public aw5 styleConfig = new aw5();
    public int maxSelectNum = 9;
    public int quality = 1;
    public final int spanCount;
    public final int cropOffsetX;
    public final int cropOffsetY;
    public final int maxDuration;
    public final int cropWidth;
    public boolean isCompress;
    public final boolean isCrop;
    public final boolean isGif;
    public final boolean isWebp;
    public boolean isPreviewing;
    public boolean isFullScreen;
    public final boolean isCameraEnabled;
    public final boolean isVideoEnabled;
    public final String imageSuffix;
    public final String videoSuffix;
    public final String imageMimeType;
    public final String videoMimeType;
    public final String locale;
    public final String cameraName;
    public final String cameraPath;
    public final ArrayList includeMimeTypes;
    public final ArrayList filterList;
    public final ArrayList excludeList;
    public final String albumName;
    public final String outputName;
    public final String outputDir;
    public String title;
    public final int sampleSize;
    public final boolean isShowCamera;
    public final int requestedOrientation;
    public final boolean isPreviewAll;
    public final boolean isPreviewZoom;
    public final boolean isAutoPlay;
    public final boolean isAndroidQ;
    public final int selectLimit;
    public boolean isRotate;
    public final boolean isOpenCamera;
    public final boolean isDirectReturn;
    public final boolean isCompressEnabled;
    public final String selectTitle;
    public final boolean isSupportGif;
    public final String defaultAlbumName;
    public final boolean isOpenClickSound;
    public final boolean isOriginal;
    public final boolean isMultiple;
    public final boolean isAllowSwipe;

    public MediaSelectionConfig() {
        spanCount = 1;
        cropOffsetX = -2;
        cropOffsetY = -1;
        maxDuration = 60;
        cropWidth = 4;
        isCompress = true;
        isCrop = true;
        isGif = true;
        isWebp = true;
        isPreviewing = false;
        isFullScreen = true;
        isCameraEnabled = true;
        isVideoEnabled = true;
        imageSuffix = ".jpeg";
        videoSuffix = ".mp4";
        imageMimeType = "image/jpeg";
        videoMimeType = "video/mp4";
        locale = "";
        cameraName = "";
        cameraPath = "";
        includeMimeTypes = new ArrayList<>();
        filterList = new ArrayList<>();
        excludeList = new ArrayList<>();
        albumName = "";
        outputName = "";
        outputDir = "";
        title = "";
        sampleSize = 60;
        isShowCamera = true;
        requestedOrientation = -1;
        isPreviewAll = true;
        isPreviewZoom = true;
        isAutoPlay = true;
        // Set once at construction as the inverse of wy6.a().
        isAndroidQ = !wy6.a();
        selectLimit = -1;
        isRotate = true;
        isOpenCamera = true;
        // Evaluated while selectionMode still holds its initializer value 1, so isDirectReturn
        // starts true and does not follow later changes to selectionMode.
        isDirectReturn = selectionMode != 3;
        isCompressEnabled = true;
        new ArrayList<>();
        selectTitle = "";
        isSupportGif = true;
        defaultAlbumName = "";
        isOpenClickSound = true;
        isOriginal = true;
        isMultiple = true;
        isAllowSwipe = true;
    }

    /**
     * Returns the list object itself rather than a copy, so changes a caller makes show through
     * selectedMedia; the lock covers only this read.
     */
    public final synchronized ArrayList<gq4> getSelectedMedia() {
        return this.selectedMedia;
    }
}
