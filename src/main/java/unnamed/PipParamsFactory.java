/*
 * Returns a new, empty PictureInPictureParams builder on each call.
 */
package unnamed;

import android.app.PictureInPictureParams;

public final class PipParamsFactory {
    public static PictureInPictureParams.Builder createParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }
}
