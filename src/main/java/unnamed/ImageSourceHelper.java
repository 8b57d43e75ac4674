package unnamed;

import android.graphics.ImageDecoder;

public final class ImageSourceHelper {
    // Only checks that the object is an ImageDecoder.Source; throws ClassCastException otherwise
    public static void checkSource(Object obj) {
        // A null obj passes this cast without error.
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }
}
