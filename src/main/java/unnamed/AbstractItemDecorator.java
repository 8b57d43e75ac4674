/*
 * Declares a wide set of abstract operations, from key lookup and list positions to host lookup,
 * drawing, view binding and request-body writing, and builds a few concrete helpers on them.
 * getPrevValid, getNextValid and the find methods all come from getNextPosition and
 * getPrevPosition, where -1 means there is no position. computeMatrix turns a rect and a target
 * size into scale factors for applyMatrix. closeQuietly and createRequestBody are static and use
 * no instance state, and onStart, onStop and onTextUpdated do nothing unless a subclass overrides
 * them.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class AbstractItemDecorator implements PositionNavigator, BoundaryFinder {
    public AbstractItemDecorator() {
    }

    public AbstractItemDecorator(int ignored) {
    }

    public abstract Object resolve(ViewModelClass element);

    public abstract AbstractItemDecorator withValue(ViewModelClass key, Object value);

    public abstract int getNextPosition(int position);

    public abstract int getPrevPosition(int position);

    public abstract List lookupHosts(String hostname, List mutableList) throws SSLPeerUnverifiedException;

    public abstract void setItemSize(ShapeAppearanceTarget itemViewHolder, float itemSize);

    public abstract Canvas getCanvas();

    public abstract Object getTag();

    public abstract boolean isEnabled(ItemModel item);

    public abstract HolderFactory.Holder createHolder(Subscriber subscriber, SessionState sessionState);

    public void onStop() {
    }

    public abstract void setTypeface(Typeface typeface, boolean isBold);

    public abstract void convert(BaseViewHolder helper, ItemInfo t);

    public abstract HashMap getDataMap(ItemData itemData, int itemPosition);

    public abstract void bindItem(ItemData itemData);

    public abstract void bindListener(ItemData itemData, ItemClickListener itemListener);

    public abstract float measureSpan(ShapeAppearanceTarget baseViewHolder);

    public abstract Path createPath(float f, float f2, float f3, float f4);

    public abstract void drawItem(ItemDrawable canvasEntry, Canvas canvas);

    public void onStart() {
    }

    public abstract void applyMatrix(Matrix matrix, Rect rect, int width, int height, float f, float f2, float f3, float f4);

    // 仅当前一位置之前仍有位置时才返回前一位置
    @Override
    public int getPrevValid(int position) {
        // Say getPrevPosition maps 2→1, 1→0 and 0→-1: from 2 the result is 1, since 1 still has 0
        // before it; from 1 the result is -1, since 0 has nothing before it.
        int prev = getPrevPosition(position);
        if (prev == -1) {
            return -1;
        }
        if (getPrevPosition(prev) == -1) {
            return -1;
        }
        return prev;
    }

    // 仅当后一位置之后仍有位置时才返回后一位置
    @Override
    public int getNextValid(int position) {
        // This mirrors getPrevValid: if the next position has no further position after it, the
        // method returns -1 instead of that position.
        int next = getNextPosition(position);
        if (next == -1) {
            return -1;
        }
        if (getNextPosition(next) == -1) {
            return -1;
        }
        return next;
    }

    public abstract void setSelection(int flowLayout);

    @Override
    public int findNextPosition(int longestItem) {
        // Unlike getNextValid, this returns the raw neighbour, even one at the very end;
        // findPrevPosition below does the same going backwards.
        return getNextPosition(longestItem);
    }

    @Override
    public int findPrevPosition(int longestItem) {
        return getPrevPosition(longestItem);
    }

    public Matrix computeMatrix(Matrix matrix, Rect rect, int width, int height, float f, float f2) {
        // The last two arguments are scale factors from the given size to the rect: a 200×100 rect
        // over width 100 and height 50 gives 2.0 and 2.0. A zero width or height gives Infinity or
        // NaN through float division, not an exception. The matrix that was passed in is the one
        // returned.
        applyMatrix(matrix, rect, width, height, f, f2, (float) rect.width() / width, (float) rect.height() / height);
        return matrix;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // A null argument is skipped. An IOException from close is logged and swallowed,
                // while unchecked exceptions still propagate.
                closeable.close();
            } catch (IOException e) {
                IoLogger.e("IOUtil", "closeSecure IOException");
            }
        }
    }

    public void onTextUpdated(int flowLayout, CharSequence charSequence) {
    }

    /**
     * Because the field is volatile, a newly assigned config becomes visible to other threads
     * without locking.
     */
    public static volatile ConfigHolder.Config sharedConfig;

    public abstract long contentLength() throws IOException;
    public abstract BinaryType contentType();
    public abstract void writeTo(BufferedSink bufferedSink) throws IOException;

    public static ByteDataElement createRequestBody(BinaryType contentType, final String buffer) {
        // When the content type names a charset, that charset is used. Otherwise HttpUtil.UTF_8 is
        // used, and the type is parsed again with a utf-8 charset parameter appended, so the
        // declared type matches the encoded bytes.
        Charset charset = HttpUtil.UTF_8;
        if (contentType != null) {
            String str = contentType.charset;
            // Charset.forName throws for an unknown or unsupported name and does not return null,
            // so null here only means the type named no charset.
            Charset forName = str != null ? Charset.forName(str) : null;
            if (forName == null) {
                contentType = BinaryType.parse(contentType + "; charset=utf-8");
            } else {
                charset = forName;
            }
        }
        // A null buffer throws here. For example, "héllo" under a content type naming ISO-8859-1
        // encodes to 5 bytes, and 5 becomes the body length.
        final byte[] bytes = buffer.getBytes(charset);
        int length = bytes.length;
        long arrayLength = bytes.length;
        long count = length;
        // 检查偏移量 0 与长度是否越界
        if (count < 0L || 0L > arrayLength || arrayLength < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return new ByteDataElement(contentType, length, bytes);
    }
}
