/*
 * Static helpers that set padding on a window's decor view and return that view, build a one-entry
 * insertion-ordered map, and log a JSON exception's message at error level after appending it to
 * the caller's builder.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import android.util.Log;

import java.util.LinkedHashMap;

import org.json.JSONException;

public final class WindowHelper {

    public static View setDecorViewPadding(Window window, int left, int top, int right, int bottom) {
        window.getDecorView().setPadding(left, top, right, bottom);
        return window.getDecorView();
    }

    public static LinkedHashMap createSingleEntryMap(String key, String value) {
        LinkedHashMap map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    public static void logJsonError(JSONException exception, StringBuilder builder, String tag) {
        // The caller's builder is changed in place, and everything already in it is logged ahead
        // of the message.
        builder.append(exception.getMessage());
        Log.e(tag, builder.toString());
    }
}
