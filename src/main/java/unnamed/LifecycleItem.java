/*
 * Contract for a load target: it reports its size through SizeCallback, holds its current
 * LoadRequest, and receives start, ready, failed and cleared calls.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface LifecycleItem<R> extends LifecycleAware {
    LoadRequest getRequest();

    void getSize(SizeCallback callback);

    void onLoadCleared(Drawable drawable);

    void onLoadFailed(Drawable drawable);

    void onLoadStarted(Drawable drawable);

    void onResourceReady(Object resource);

    void removeCallback(SizeCallback callback);

    void setRequest(LoadRequest request);
}
