package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 异步获取顺便加载包含动图的资源
 *
 * @param <Z> The type of resource that willbe animated.
 */
public abstract class AnimatableImageViewTarget<Z> extends ViewBoundTarget<ImageView, Z> {
    public Animatable animatable;

    public AnimatableImageViewTarget(ImageView view) {
        super(view);
    }

    /******************************************************************
     * 《设置Resource相关》
     ******************************************************************/
    public abstract void setResource(Z resource);

    /**
     * 设置资源
     *
     * @param resource 资源
     */
    @Override
    public final void onResourceReady(Object resource) {
        // The resource is stored first and then checked, so animated drawables are both shown and
        // started.
        setResource((Z) resource);

        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            // Starts playback as soon as the resource arrives; onStart and onStop pause and resume
            // it with the page lifecycle.
            animatable.start();
        }else animatable = null;
    }

    /**
     * 加载失败时清空资源并显示错误图
     *
     * @param errorDrawable The drawable to show.
     */
    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        // On failure the old animatable is dropped without being stopped.
        setResource(null);
        animatable = null;
        view.setImageDrawable(errorDrawable);
    }

    /******************************************************************
     * 《后续操作》
     ******************************************************************/
    /**
     * 清除资源
     *
     * @param placeholder The placeholder drawable th show, if any.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);

        // 暂停播放
        if (animatable != null) animatable.stop();

        // 置空 + 图片为占位图片
        setResource(null);
        animatable = null;
        view.setImageDrawable(placeholder);
    }

    /**
     * 开启下载，置资源为空，设置默认占位图
     *
     * @param placeholder The placeholder drawable th show, if any.
     */
    @Override
    public final void onLoadStarted(Drawable placeholder) {
        setResource(null);
        animatable = null;
        view.setImageDrawable(placeholder);
    }

    /******************************************************************
     * 《页面生命周期管理》
     ******************************************************************/
    @Override
    public final void onStart() {
        if (animatable != null) animatable.start();
    }

    @Override
    public final void onStop() {
        if (animatable != null) animatable.stop();
    }
}
