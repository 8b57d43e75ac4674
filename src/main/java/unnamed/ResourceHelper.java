/*
 * Unrelated static helpers for reading a parser value, closing a resource and throwing with a
 * built message, plus a zh5 callback that turns window insets into view padding.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ResourceHelper implements zh5 {
  public static jb2 getDefaultOptions(v68 source) {
    return source.d(su3.g, jb2.c);
  }

  /**
   * Advances the parser one event and parses that event's text, so the parser should sit just
   * before a text node. Text that is not a number throws NumberFormatException.
   */
  public static float readFloat(XmlPullParser parser) throws IOException, XmlPullParserException {
    parser.next();
    return Float.parseFloat(parser.getText());
  }

  /**
   * Closes the argument through close(); exceptions from close() propagate to the caller.
   */
  public static void closeResource(AutoCloseable closeable) throws Exception {
    if (closeable instanceof AutoCloseable) {
      closeable.close();
    } else if (closeable instanceof ExecutorService) {
      h83.b((ExecutorService) closeable);
    } else if (closeable instanceof TypedArray) {
      ((TypedArray) closeable).recycle();
    } else if (closeable instanceof MediaMetadataRetriever) {
      ((MediaMetadataRetriever) closeable).release();
    } else if (closeable instanceof MediaDrm) {
      ((MediaDrm) closeable).release();
    } else if (closeable instanceof DrmManagerClient) {
      ((DrmManagerClient) closeable).release();
    } else if (closeable instanceof ContentProviderClient) {
      ((ContentProviderClient) closeable).release();
    } else {
      af1.f();
    }
  }

  /**
   * Appends owner, e and r to sb in that order and throws IllegalStateException with the result;
   * it never returns normally.
   */
  public static void throwWithMessage(StringBuilder sb, Object owner, Object e, Object r) {
    sb.append(owner);
    sb.append(e);
    sb.append(r);
    String msg = sb.toString();
    throw new IllegalStateException(msg);
  }

  /**
   * Pads v with the four values of the insets from insets.a_4.i(519) and returns insets unchanged.
   */
  @Override
  public xj8 b(View v, xj8 insets) {
    int mode = ProctorModeActivity.MODE;
    f04 padding = insets.a_4.i(519);
    v.setPadding(padding.a_4, padding.b, padding.c, padding.d);
    return insets;
  }

}
