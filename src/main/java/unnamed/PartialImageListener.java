package unnamed;

import android.graphics.ImageDecoder;

/**
 * Rejects partially decoded images, so an incomplete image makes the decode fail.
 */
public final class PartialImageListener implements ImageDecoder.OnPartialImageListener {

    @Override
    public final boolean onPartialImage(ImageDecoder.DecodeException exception) {
        // Returning false makes the decoder throw instead of keeping the partial result.
        return false;
    }
}
