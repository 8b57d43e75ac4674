package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.network.ServerSetting;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

public final class ImageLoadUtils {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Deletes the children before the directory itself, because File.delete fails on a non-empty
     * directory. The result reflects only the delete of the argument: a child that cannot be
     * deleted is not reported, but it leaves the parent non-empty, so the final delete returns
     * false.
     */
    public static boolean deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            // listFiles returns null on an I/O error, and that case is treated as having no
            // children.
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
        return fileOrDirectory.delete();
    }

    public static void loadImage(ImageView imageView, String url) {
        try {
            if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://")) {
                url = "file://" + url;
            }

            BaseRequestOptions baseOptions = new RequestOptions()
                    .priority(Priority.HIGH);

            // With DISABLE_ANIMATION, Glide decodes a GIF as a still first frame.
            BaseRequestOptions decodeOptions = baseOptions
                    .set(GifOptions.DISABLE_ANIMATION, true);

            // The same drawable serves as placeholder and error image, so a failed load looks the
            // same as a pending one.
            int placeholder = R.mipmap.icon_pc_fail;

            BaseRequestOptions options = decodeOptions.placeholder(placeholder).error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            // The rewritten URL is loaded, but the thumbnail below is derived from url as it was
            // before rewriting.
            RequestBuilder<Drawable> builder = Glide.with(App.instance)
                    .load(ServerSetting.rewrite(url))
                    .apply(options);

            // 构建缩略图请求
            RequestBuilder thumbnailRequest = buildThumbnailRequest(url, (RequestOptions) options);
            if (thumbnailRequest != null) {
                builder = builder.thumbnail(thumbnailRequest);
            }

            builder
                    .into(imageView);
        } catch (Exception e) {
            // Any exception raised while building or starting the request ends here and is not
            // rethrown, so the caller gets no signal of the failure.
            String message = e.getMessage();
            ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
            TextUtils.isEmpty(message);
        }
    }

    /**
     * Same as loadImage except for these points: it sets no HIGH priority and no GIF option, it
     * scales with fitCenter, and it prints exceptions with printStackTrace.
     */
    public static void loadPhoto(ImageView photoView, String url) {
        try {
            if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://")) {
                url = "file://" + url;
            }

            int placeholder = R.mipmap.icon_pc_fail;

            BaseRequestOptions baseOptions = new RequestOptions()
                    .placeholder(placeholder).error(placeholder).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            BaseRequestOptions options = (RequestOptions) baseOptions.fitCenter();

            RequestBuilder<Drawable> builder = Glide.with(App.instance)
                    .load(ServerSetting.rewrite(url))
                    .apply(options);

            // 构建缩略图请求
            RequestBuilder thumbnailRequest = buildThumbnailRequest(url, (RequestOptions) options);
            if (thumbnailRequest != null) {
                builder = builder.thumbnail(thumbnailRequest);
            }

            builder.into(photoView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Avatar variant: it falls back to default_user_icon and crops the image to a circle.
     */
    public static void loadUserAvatar(ImageView imageView, String url) {
        try {
            if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://")) {
                url = "file://" + url;
            }

            BaseRequestOptions baseOptions = new RequestOptions()
                    .priority(Priority.HIGH);

            BaseRequestOptions decodeOptions = ((RequestOptions)baseOptions)
                    .set(GifOptions.DISABLE_ANIMATION, true);
            int placeholder = R.mipmap.default_user_icon;

            BaseRequestOptions cacheOptions = ((RequestOptions)decodeOptions)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            BaseRequestOptions options = ((RequestOptions)cacheOptions)
                    .transform(new CenterCrop(), new CircleCrop());

            RequestBuilder<Drawable> builder = Glide.with(App.instance)
                    .load(ServerSetting.rewrite(url))
                    .apply(options);

            // 构建缩略图请求
            RequestBuilder thumbnailRequest = buildThumbnailRequest(url, (RequestOptions) options);
            if (thumbnailRequest != null) {
                builder = builder.thumbnail(thumbnailRequest);
            }

            builder
                    .into(imageView);
        } catch (Exception e) {
            String message = e.getMessage();
            ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
            TextUtils.isEmpty(message);
        }
    }

    /**
     * cornerRadius is in pixels, as Glide's RoundedCorners takes it. Glide rejects a radius that
     * is not positive, and that exception is caught below.
     */
    public static void loadRoundedImage(ImageView imageView, String url, int cornerRadius) {
        try {
            if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://")) {
                url = "file://" + url;
            }

            BaseRequestOptions baseOptions = new RequestOptions()
                    .priority(Priority.HIGH);

            BaseRequestOptions decodeOptions = baseOptions.set(GifOptions.DISABLE_ANIMATION, true);

            int placeholder = R.mipmap.icon_pc_fail;

            BaseRequestOptions cacheOptions = decodeOptions
                    .placeholder(placeholder)
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);


            BaseRequestOptions options = (cacheOptions)
                    .transform(new FitCenter(), new RoundedCorners(cornerRadius));

            RequestBuilder<Drawable> builder = Glide.with(App.instance)
                    .load(ServerSetting.rewrite(url))
                    .apply(options);

            // 构建缩略图请求
            RequestBuilder thumbnailRequest = buildThumbnailRequest(url, (RequestOptions) options);
            if (thumbnailRequest != null) {
                builder = builder.thumbnail(thumbnailRequest);
            }

            builder
                    .into(imageView);
        } catch (Exception e) {
            String message = e.getMessage();
            ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
            TextUtils.isEmpty(message);
        }
    }

    /**
     * Like loadRoundedImage, but the caller chooses the placeholder and error drawables, and
     * CenterCrop fills the view before the corners are rounded.
     */
    public static void loadImageWithPlaceholders(ImageView imageView, String url, int cornerRadius, int placeholderResId, int errorResId) {
        try {
            if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://")) {
                url = "file://" + url;
            }

            BaseRequestOptions baseOptions = new RequestOptions()
                    .priority(Priority.HIGH);

            BaseRequestOptions decodeOptions = baseOptions
                    .set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE);

            BaseRequestOptions cacheOptions = (decodeOptions
                    .placeholder(placeholderResId)
                    .error(errorResId)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));

            BaseRequestOptions options = (cacheOptions)
                    .transform(new CenterCrop(), new RoundedCorners(cornerRadius));

            RequestBuilder<Drawable> builder = Glide.with(App.instance)
                    .load(ServerSetting.rewrite(url))
                    .apply(options);

            // 构建缩略图请求
            RequestBuilder thumbnailRequest = buildThumbnailRequest(url, (RequestOptions) options);
            if (thumbnailRequest != null) {
                builder = builder.thumbnail(thumbnailRequest);
            }

            builder
                    .into(imageView);
        } catch (Exception e) {
            String message = e.getMessage();
            ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
            TextUtils.isEmpty(message);
        }
    }

    public static RequestBuilder buildThumbnailRequest(String url, RequestOptions options) {
        // 使用传入的原始 URL 来解析缩略图规则
        if (url.contains("@!")) {
            int flagIndex = url.indexOf("@!");
            String thumbnailUrl;
            if (flagIndex > 0) {
                thumbnailUrl = url.substring(0, flagIndex);
            } else {
                thumbnailUrl = url;
            }

            if (!thumbnailUrl.equals(url)) {
                // as(Drawable.class) gives the thumbnail the same resource type as the main
                // Drawable builder it is attached to.
                return Glide.with(App.instance).as(Drawable.class)
                        .load(ServerSetting.rewrite(thumbnailUrl))
                        .apply(options);
            }
        }
        return null;
    }

    /**
     * Always throws and never returns normally.
     */
    public static final void preventInstantiation() {
        throw new UnsupportedOperationException();
    }

    /**
     * Reports each directory to onFileUpdated before its contents and to onFileAdded after them,
     * and each non-directory child to onFileRemoved. Take directory a holding b.txt and c/, with c
     * holding d.txt, listed in that order. The calls are updated(a), removed(b.txt), updated(c),
     * removed(d.txt), added(c), added(a). Sibling order follows listFiles. A plain file as the
     * argument gives only updated and then added.
     */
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
