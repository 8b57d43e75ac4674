/*
 * Contract that takes an image format and a flag for whether resizing is enabled, and returns a
 * cw3 transcoder.
 */
package unnamed;

public interface ImageTranscoderFactory {
    cw3 createImageTranscoder(mu3 imageFormat, boolean isResizingEnabled);
}
