/*
 * Applies a fixed, non-empty list of transformations in order, each one receiving the previous
 * one's output. Intermediate results are recycled when they are neither the original input nor the
 * next output. Equality, hash and the disk-cache key all follow the list, so the order of the
 * transformations matters.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

public final class MultiTransformation<T> implements Transformation<T> {
    public final List transformations;

    @SafeVarargs
    public MultiTransformation(Transformation<T>... transformations) {
        // An empty argument list is rejected here, so transformations always holds at least one
        // element.
        if (transformations.length == 0) {
            ErrorLog3.throwIllegalArgument(
                            "MultiTransformation must contain at least one Transformation");
                    throw  new NullPointerException();
        }

        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation<?> other = (MultiTransformation<?>) o;
            return transformations.equals(other.transformations);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return transformations.hashCode();
    }

    @Override
    public final ResultHolder2<T> transform(Context context, ResultHolder2<T> resource, int outWidth, int outHeight) {
        ResultHolder2 previous = resource;
        for (Object transformation : transformations) {
            ResultHolder2 transformed = ((Transformation) transformation).transform(context, previous, outWidth, outHeight);
            // For A then B on input R, A's output a is kept while B runs and is recycled once B
            // returns a different b. R itself and the final result are never recycled here.
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }
        return previous;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Each transformation adds its part to the digest in list order, so reordering the list
        // changes the key.
        for (Object transformation : transformations) {
            ((Transformation) transformation).updateDiskCacheKey(messageDigest);
        }
    }
}
