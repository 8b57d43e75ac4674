/*
 * Static readers for an OutputConfig's options, each returning a fixed default when the option is
 * absent, plus a check against mixing resolution settings. Target rotation and max resolution
 * count default to -1, flash mode to 0 and supported resolutions to null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ResolutionConfigHelper {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        ConfigOption option = OutputConfig.OPTION_DEFAULT;
    }

    public static int getTargetRotation(OutputConfig $this$getTargetRotation) {
        return (Integer) $this$getTargetRotation.retrieveOption(OutputConfig.OPTION_TARGET_ROTATION, -1);
    }

    public static ArrayList getSupportedResolutions(OutputConfig $this$getSupportedResolutions) {
        List list = $this$getSupportedResolutions.retrieveOption(OutputConfig.OPTION_SUPPORTED_RESOLUTIONS, null);
        // A found list is copied, so callers can change the result without touching the config.
        return list != null ? new ArrayList<>(list) : null;
    }

    public static int getMaxResolutionCount(OutputConfig $this$getMaxResolutionCount) {
        return (Integer) $this$getMaxResolutionCount.retrieveOption(OutputConfig.OPTION_MAX_RESOLUTION_COUNT, -1);
    }

    public static int getFlashMode(OutputConfig $this$getFlashMode) {
        return (Integer) $this$getFlashMode.retrieveOption(OutputConfig.OPTION_FLASH_MODE, 0);
    }

    /**
     * Reports a conflict between target resolution and target aspect ratio, or between either and
     * a resolution selector; a selector with an aspect ratio is reported, a selector alone is not.
     */
    public static void validateResolutionConfig(OutputConfig $this$validateResolutionConfig) {
        boolean hasTargetAspectRatio = $this$validateResolutionConfig.hasTargetAspectRatio();
        boolean hasTargetResolution = $this$validateResolutionConfig.getTargetResolution() != null;
        if (hasTargetAspectRatio && hasTargetResolution) {
            ConfigErrors.report("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
            // Returning here skips the selector check, so at most one message is reported per
            // call.
            return;
        }
        if (($this$validateResolutionConfig.getResolutionSelector() != null) && (hasTargetAspectRatio || hasTargetResolution)) {
            ConfigErrors.report("Cannot use setTargetResolution or setTargetAspectRatio with setResolutionSelector on the same config.");
        }
    }
}
