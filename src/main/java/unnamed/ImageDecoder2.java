/*
 * Contract for a pluggable image decoder: format and payload checks, decoding into a DecodedImage
 * with options and color space, release, and an identifier.
 */
package unnamed;

import android.graphics.ColorSpace;

import java.io.IOException;

public interface ImageDecoder2 {

    DecodedImage decode(Payload payload,
               ImageSource imageSource,
               DecodeOptions options,
               ColorSpace colorSpace) throws IOException;

    boolean canHandle(ImageFormatKey format);

    boolean canDecode(Payload encoded, DecodeOptions options);

    void release(ImageFormatKey format);

    String getIdentifier();

}
