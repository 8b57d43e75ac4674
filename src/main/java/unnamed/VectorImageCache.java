/*
 * Maps a theme and a resource id to a weakly held vector entry, so a cached entry can be collected
 * once nothing else references it. Key compares both the theme and the id, and ImageVectorEntry
 * pairs a graphic with an int of config flags.
 */
package unnamed;

import android.content.res.Resources;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class VectorImageCache {
    /**
     * Values are WeakReferences, so a key can remain after its entry has been collected; HashMap
     * does no locking.
     */
    public final HashMap<VectorImageCache.Key, WeakReference<VectorImageCache.ImageVectorEntry>> imageVectorCache = new HashMap();

    public static final class ImageVectorEntry {
        public final int configFlags;
        public final VectorGraphic imageVector;

        public ImageVectorEntry(VectorGraphic imageVector, int configFlags) {
            this.imageVector = imageVector;
            this.configFlags = configFlags;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Two entries are equal only when both the graphic and the flags match.
            return other instanceof VectorImageCache.ImageVectorEntry && this.imageVector.equals(((VectorImageCache.ImageVectorEntry) other).imageVector) && this.configFlags == ((VectorImageCache.ImageVectorEntry) other).configFlags;
        }

        @Override
        public final int hashCode() {
            // Uses the same two fields as equals, so equal entries hash alike; imageVector must be
            // non-null.
            return (this.imageVector.hashCode() * 31) + Integer.hashCode(this.configFlags);
        }

        @Override
        public final String toString() {
            return "ImageVectorEntry(imageVector=" + this.imageVector + ", configFlags=" + this.configFlags + ')';
        }
    }

    public static final class Key {
        public final int id;
        public final Resources.Theme theme;

        public Key(Resources.Theme theme, int id) {
            this.theme = theme;
            this.id = id;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof VectorImageCache.Key)) {
                return false;
            }
            if (ObjectUtils.isEqual(this.theme, ((VectorImageCache.Key) other).theme)) {
                return this.id == ((VectorImageCache.Key) other).id;
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            // theme must be non-null here; a theme hash of 10 with id 3 gives 10*31+3 = 313.
            return (this.theme.hashCode() * 31) + Integer.hashCode(this.id);
        }

        @Override
        public final String toString() {
            return "Key(theme=" + this.theme + ", id=" + this.id + ')';
        }
    }
}
