package unnamed;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

/**
 * Applies decode settings once the ImageDecoder has decoded the header.
 * This is where we set the allocator, color space, partial-image listener
 * and target size - all things that require header info.
 */
public final class DecodeHeaderListener implements ImageDecoder.OnHeaderDecodedListener {

    public final int requestedWidth;
    public final int requestedHeight;
    public final ColorMode colorMode;
    public final ColorSpaceName colorSpace;
    public final SizeScaler sizeScaler;
    public final boolean hasOverride;
    public final DecodePolicy policy = DecodePolicy.create();

    public DecodeHeaderListener(int targetWidth, int targetHeight, OptionsBundle options) {
        requestedWidth = targetWidth;
        requestedHeight = targetHeight;
        colorMode = options.getOption(DecodeOptionKeys.COLOR_MODE);
        sizeScaler = options.getOption(SizeScaler.KEY);
        hasOverride = Boolean.TRUE.equals(options.getOption(DecodeOptionKeys.HAS_OVERRIDE));
        colorSpace = options.getOption(DecodeOptionKeys.COLOR_SPACE);
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info,
                                ImageDecoder.Source source) {
        // Pick the allocator based on what we've learned about the image
        if (policy.shouldUseHardware(requestedWidth, requestedHeight, hasOverride, false)) {
            HardwareAllocatorSetter.applyHardwareAllocator(decoder);
        } else {
            SoftwareAllocatorSetter.apply(decoder);
        }

        // Color mode and partial image handling
        if (colorMode == ColorMode.PREFER_RGB_565) {
            Rgb565Setter.apply(decoder);
        }
        // Every decode rejects partial images, so truncated data fails the decode instead of
        // returning an incomplete bitmap.
        decoder.setOnPartialImageListener(new PartialImageListener());

        // See if they asked us to scale the image
        Size headerSize = info.getSize();
        // Integer.MIN_VALUE for a requested side means that side falls back to the image's own
        // size.
        int width = requestedWidth == Integer.MIN_VALUE ? headerSize.getWidth() : requestedWidth;
        int height = requestedHeight == Integer.MIN_VALUE ? headerSize.getHeight() : requestedHeight;
        float scale = sizeScaler.computeScale(headerSize.getWidth(), headerSize.getHeight(), width, height);
        // The target is the header size times the scaler's factor, rounded. A 1000x800 image at
        // 0.5 gives 500x400.
        int scaledWidth = Math.round(headerSize.getWidth() * scale);
        int scaledHeight = Math.round(headerSize.getHeight() * scale);

        if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
            headerSize.getWidth();
            headerSize.getHeight();
        }

        decoder.setTargetSize(scaledWidth, scaledHeight);

        // Color space handling - sRGB or Display P3, that's pretty much it
        if (colorSpace != null) {
            // Before API 28 only sRGB is set here, and below API 26 the requested color space is
            // ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                decoder.setTargetColorSpace(ColorSpace.get(chooseColorSpace(colorSpace, info)));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                decoder.setTargetColorSpace(LegacyColorSpaces.srgb());
            }
        }
    }

    /**
     * Display P3 is used only when it is requested and the source itself is wide gamut. Everything
     * else, including an unknown source color space, falls back to sRGB.
     */
    private static ColorSpace.Named chooseColorSpace(ColorSpaceName requested, ImageDecoder.ImageInfo info) {
        if (requested == ColorSpaceName.DISPLAY_P3
                && info.getColorSpace() != null
                && info.getColorSpace().isWideGamut()) {
            return ColorSpace.Named.DISPLAY_P3;
        }
        return ColorSpace.Named.SRGB;
    }
}
