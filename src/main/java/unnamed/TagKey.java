/*
 * Wraps an ArrayMap of tags, with EMPTY sharing one empty map. toString returns a fixed string,
 * not the tags.
 */
package unnamed;

import android.util.ArrayMap;

public class TagKey {
    public final ArrayMap tags;
    public static final TagKey EMPTY = new TagKey(new ArrayMap<>());

    public TagKey(ArrayMap tags) {
        this.tags = tags;
    }

    @Override
    public final String toString() {
        return "android.hardware.camera2.CaptureRequest.setTag.CX";
    }
}
