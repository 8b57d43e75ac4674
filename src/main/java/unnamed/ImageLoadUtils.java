package unnamed;

import kotlin.jvm.functions.Function1;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

public final class ImageLoadUtils {
    public static final int DEFAULT_VALUE = 0;
    public static final NamedMarker REMOVED_TASK = new NamedMarker("REMOVED_TASK", 1);
    public static final NamedMarker CLOSED_EMPTY = new NamedMarker("CLOSED_EMPTY", 1);

    public static final void ShowContent(ContentState state, final Object renderer, int index, Object content, Composer composer, final int changedFlags) {
        ComposerImpl composerImpl = composer.startRestartGroup(1439843069);
        int dirty = changedFlags | (composerImpl.changed(state) ? 0x4 : 0x2) | (composerImpl.changed(renderer) ? 0x20 : 0x10) | (composerImpl.changedInt(index) ? 0x100 : 0x80) | (composerImpl.changed(content) ? 0x800 : 0x400);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 0x492)){
            ((ComposeRenderer) renderer).render(content, ComposableLambdas2.composableLambda(980966366, new ContentLambda(state, index, content), composerImpl), composerImpl, 0x30);
        }
        else{
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdate scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new ShowContentRestart(state, renderer, index, content, changedFlags);
        }

    }

    public static ResponseResult parseResponse(HttpRequest request) {
        int requestType = request.requestType;
        ResponseType rawType = ResponseType.OK_HTTP_RESPONSE;
        HttpResponse response = null;
        switch (requestType){
            case 1:
                try {
                    HttpResponse downloadResponse = HttpRequestUtil.downloadToFile(request);
                    int code = downloadResponse.code;
                    if (code >= 400) {
                        HttpError error = new HttpError(downloadResponse);
                        ErrorHelper.applyErrorBody(error, request, code);
                        return new ResponseResult<>(error);
                    }

                    return new ResponseResult<>("success");
                } catch (HttpError e) {
                    HttpError wrapped = new HttpError(e);
                    wrapped.errorCode = 0;
                    wrapped.errorDetail = wrapped.getMessage();
                    return new ResponseResult<>(wrapped);
                } catch (Exception e) {
                    HttpError error = new HttpError(e);
                    error.errorCode = 0;
                    return new ResponseResult<>(error);
                }

            case 2:
                try {
                    response = HttpRequestUtil.executeWithBody(request);
                    int code = response.code;
                    if (request.responseType == rawType) {
                        return new ResponseResult<>(response);
                    } else if (code >= 400) {
                        HttpError error = new HttpError(response);
                        ErrorHelper.applyErrorBody(error, request, code);
                        return new ResponseResult<>(error);
                    } else {
                        ResponseResult result = request.convert(response);
                        result.getClass();
                        return result;
                    }
                } catch (HttpError e) {
                    e.errorCode = 0;
                    e.errorDetail = e.getMessage();
                    return new ResponseResult<>(e);
                } catch (Exception e) {
                    HttpError error = new HttpError(e);
                    error.errorCode = 0;
                    return new ResponseResult<>(error);
                } finally {
                    BackupUtils.closeResponseBody(response, request);
                }
            case 0:
                try {
                    response = HttpRequestUtil.executeRequest(request);
                    int code = response.code;
                    if (request.responseType == rawType) {
                        return new ResponseResult<>(response);
                    }

                    if (code >= 400) {
                        HttpError error = new HttpError(response);
                        ErrorHelper.applyErrorBody(error, request, code);
                        return new ResponseResult<>(error);
                    }

                    ResponseResult result = request.convert(response);
                    result.getClass();
                    return result;
                } catch (HttpError e) {
                    HttpError wrapped = new HttpError(e);
                    wrapped.errorCode = 0;
                    wrapped.errorDetail = wrapped.getMessage();
                    return new ResponseResult<>(wrapped);
                } catch (Exception e) {
                    HttpError error = new HttpError(e);
                    error.errorCode = 0;
                    return new ResponseResult<>(error);
                } finally {
                    BackupUtils.closeResponseBody(response, request);
                }
            default:
                HttpError error = new HttpError();
                error.errorCode = 0;
                return new ResponseResult<>(error);
        }
    }

    public static boolean deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
        return fileOrDirectory.delete();
    }

    public static void loadImage(ImageView imageView, String str) {
        try {
            if (!str.startsWith("http://") && !str.startsWith("https://") && !str.startsWith("file://")) {
                str = "file://" + str;
            }

            BaseImageOptions baseOptions = (ImageOptions) (new ImageOptions())
                    .priority(LoadPriority.HIGH);

            BaseImageOptions decodeOptions = baseOptions
                    .set(ImageDecodeOptions.decodeFlag, true);

            int placeholder = R.mipmap.icon_pc_fail;

            BaseImageOptions options = decodeOptions.placeholder(placeholder).error(placeholder)
                    .diskCacheStrategy(CacheStrategy.DEFAULT);

            ImageRequest<Drawable> builder = com.bumptech.glide.a.e(App.instance)
                    .m(str)
                    .apply((BaseImageOptions) options);

            // 构建缩略图请求
            ImageRequest thumbnailRequest = buildThumbnailRequest(str, (ImageOptions) options);
            if (thumbnailRequest != null) {
                builder = builder.thumbnail(thumbnailRequest);
            }

            builder
                    .into(imageView);
        } catch (Exception e) {
            String message = e.getMessage();
            ThreadPoolExecutor logExecutor = LogWorker.executor;
            TextUtils.isEmpty(message);
        }
    }

    public static void loadPhoto(PhotoView photoView, String str) {
        try {
            if (!str.startsWith("http://") && !str.startsWith("https://") && !str.startsWith("file://")) {
                str = "file://" + str;
            }

            int placeholder = R.mipmap.icon_pc_fail;

            BaseImageOptions baseOptions = (ImageOptions) (new ImageOptions())
                    .placeholder(placeholder).error(placeholder).diskCacheStrategy(CacheStrategy.DEFAULT);
            BaseImageOptions options = (ImageOptions) baseOptions.scaleOnlyTransform(DownsampleMode.DEFAULT, new FitTransform(), true);

            ImageRequest<Drawable> builder = com.bumptech.glide.a.e(App.instance)
                    .m(str)
                    .apply((BaseImageOptions) options);

            // 构建缩略图请求
            ImageRequest thumbnailRequest = buildThumbnailRequest(str, (ImageOptions) options);
            if (thumbnailRequest != null) {
                builder = builder.thumbnail(thumbnailRequest);
            }

            builder.into(photoView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUserAvatar(ImageView imageView, String str) {
        try {
            if (!str.startsWith("http://") && !str.startsWith("https://") && !str.startsWith("file://")) {
                str = "file://" + str;
            }

            BaseImageOptions baseOptions = (ImageOptions) (new ImageOptions())
                    .priority(LoadPriority.HIGH);

            BaseImageOptions decodeOptions = ((ImageOptions)baseOptions)
                    .set(ImageDecodeOptions.decodeFlag, true);
            int placeholder = R.mipmap.default_user_icon;

            BaseImageOptions cacheOptions = ((ImageOptions)decodeOptions)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .diskCacheStrategy(CacheStrategy.DEFAULT);

            BaseImageOptions options = ((ImageOptions)cacheOptions)
                    .transform(new CenterCropTransform(), new CircleTransform());

            ImageRequest<Drawable> builder = com.bumptech.glide.a.e(App.instance)
                    .m(str)
                    .apply((BaseImageOptions) options);

            // 构建缩略图请求
            ImageRequest thumbnailRequest = buildThumbnailRequest(str, (ImageOptions) options);
            if (thumbnailRequest != null) {
                builder = builder.thumbnail(thumbnailRequest);
            }

            builder
                    .into(imageView);
        } catch (Exception e) {
            String message = e.getMessage();
            ThreadPoolExecutor logExecutor = LogWorker.executor;
            TextUtils.isEmpty(message);
        }
    }

    public static final ComposeNode wrapWithFirst(ComposeNode composeNode,final Function1 action) {
        return composeNode.then(new FirstWrapElement(action));
    }

    public static final ComposeNode wrapWithSecond(ComposeNode composeNode,final Function1 action) {
        return composeNode.then(new SecondWrapElement(action));
    }

    public static final ComposeNode wrapWithThird(ComposeNode composeNode,final Function1 action) {
        return composeNode.then(new ThirdWrapElement(action));
    }

    public static final int classifyRange(RangeThreshold threshold, int mode) {
        RangeThreshold base = RangeThreshold.BASE;
        boolean atOrAboveBase = NumberCompare.compare(threshold.value, base.value) >= 0;
        boolean isModeOne = mode == 1;
        if (isModeOne && atOrAboveBase) {
            return 3;
        } else if (atOrAboveBase) {
            return 1;
        } else {
            return isModeOne ? 2 : 0;
        }
    }

    public static void loadRoundedImage(ImageView imageView, String str, int cornerRadius) {
        try {
            if (!str.startsWith("http://") && !str.startsWith("https://") && !str.startsWith("file://")) {
                str = "file://" + str;
            }

            BaseImageOptions baseOptions = (ImageOptions) (new ImageOptions())
                    .priority(LoadPriority.HIGH);

            BaseImageOptions decodeOptions = baseOptions.set(ImageDecodeOptions.decodeFlag, true);

            int placeholder = R.mipmap.icon_pc_fail;

            BaseImageOptions cacheOptions = decodeOptions
                    .placeholder(placeholder)
                    .error(placeholder)
                    .diskCacheStrategy(CacheStrategy.DEFAULT);


            BaseImageOptions options = (cacheOptions)
                    .transform(new FitTransform(), new RoundedCornersTransform(cornerRadius));

            ImageRequest<Drawable> builder = com.bumptech.glide.a.e(App.instance)
                    .m(str)
                    .apply((BaseImageOptions) options);

            // 构建缩略图请求
            ImageRequest thumbnailRequest = buildThumbnailRequest(str, (ImageOptions) options);
            if (thumbnailRequest != null) {
                builder = builder.thumbnail(thumbnailRequest);
            }

            builder
                    .into(imageView);
        } catch (Exception e) {
            String message = e.getMessage();
            ThreadPoolExecutor logExecutor = LogWorker.executor;
            TextUtils.isEmpty(message);
        }
    }

    public static void loadImageWithPlaceholders(ImageView imageView, String str, int cornerRadius, int placeholderResId, int errorResId) {
        try {
            if (!str.startsWith("http://") && !str.startsWith("https://") && !str.startsWith("file://")) {
                str = "file://" + str;
            }

            BaseImageOptions baseOptions = (ImageOptions) (new ImageOptions())
                    .priority(LoadPriority.HIGH);

            BaseImageOptions decodeOptions = baseOptions
                    .set(ImageDecodeOptions.decodeFlag, Boolean.TRUE);

            BaseImageOptions cacheOptions = (decodeOptions
                    .placeholder(placeholderResId)
                    .error(errorResId)
                    .diskCacheStrategy(CacheStrategy.DEFAULT));

            BaseImageOptions options = (cacheOptions)
                    .transform(new CenterCropTransform(), new RoundedCornersTransform(cornerRadius));

            ImageRequest<Drawable> builder = com.bumptech.glide.a.e(App.instance)
                    .m(str)
                    .apply((BaseImageOptions) options);

            // 构建缩略图请求
            ImageRequest thumbnailRequest = buildThumbnailRequest(str, (ImageOptions) options);
            if (thumbnailRequest != null) {
                builder = builder.thumbnail(thumbnailRequest);
            }

            builder
                    .into(imageView);
        } catch (Exception e) {
            String message = e.getMessage();
            ThreadPoolExecutor logExecutor = LogWorker.executor;
            TextUtils.isEmpty(message);
        }
    }

    public static ImageRequest buildThumbnailRequest(String str, ImageOptions options) {
        // 使用传入的原始 URL 来解析缩略图规则
        if (str.contains("@!")) {
            int flagIndex = str.indexOf("@!");
            String thumbnailUrl;
            if (flagIndex > 0) {
                thumbnailUrl = str.substring(0, flagIndex);
            } else {
                thumbnailUrl = str;
            }

            if (!thumbnailUrl.equals(str)) {
                return com.bumptech.glide.a.e(App.instance).c(Drawable.class)
                        .load(thumbnailUrl)
                        .apply(options);
            }
        }
        return null;
    }

    public static final void preventInstantiation() {
        throw new UnsupportedOperationException();
    }

    public static void walkFiles(File file, FileChangeListener listener) {
        listener.onFileUpdated(file);
        File[] files = file.listFiles();
        if (files != null) {
            File[] children = files;
            int length = children.length;

            for(int i = 0; i < length; ++i) {
                File child = children[i];
                if (child.isDirectory()) {
                    walkFiles(child, listener);
                } else {
                    listener.onFileRemoved(child);
                }
            }
        }

        listener.onFileAdded(file);
    }

}
