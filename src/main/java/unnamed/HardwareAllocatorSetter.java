/*
 * Configures an ImageDecoder to allocate decoded bitmaps in hardware memory.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class HardwareAllocatorSetter {
    public static void applyHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}
