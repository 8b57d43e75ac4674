/*
 * Transformation that returns the given resource unchanged at any size and adds nothing to the
 * disk cache key; INSTANCE is a reusable instance.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements Transformation<T> {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation<>();
    @Override
    public final ResultHolder2<T> transform(Context context, ResultHolder2<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}
