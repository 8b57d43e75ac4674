/*
 * Read-only view over a MutableOptions bag for a stream-sharing use case. Its getters resolve
 * option keys through DialogFactory or shared defaults helpers that receive this object, so every
 * value comes from the wrapped config. Getters that call retrieveOption with a null default return
 * null when the option is unset, while those using retrieveOptionNoDefault leave that case to
 * DialogFactory. CAPTURE_TYPES declares an extra List-valued option key.
 */
package unnamed;

import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class StreamSharingOptions
implements ConfigProvider2<StreamSharing>,
StreamConfigOptions,
ConfigHolder3 {
    /**
     * Option key created with List as its value class under the stream-sharing capture-types name.
     */
    public static final DefaultOption CAPTURE_TYPES;
    /**
     * The backing store. getConfig returns it directly, while the helper classes are handed this
     * wrapper instead.
     */
    public final MutableOptions config;

    static {
        CAPTURE_TYPES = DispatchListener.Option.create(List.class, "camerax.core.streamSharing.captureTypes");
    }

    public StreamSharingOptions(MutableOptions options) {
        this.config = options;
    }

    @Override
    public final int getSurfaceOccupancyPriority() {
        return UseCaseConfigDefaults.getSurfaceOccupancyPriority(this);
    }

    @Override
    public final SessionConfig.OptionUnpacker getSessionOptionUnpacker() {
        // Returns null when no session option unpacker has been set.
        return (SessionConfig.OptionUnpacker)this.retrieveOption(ConfigProvider2.SESSION_CONFIG_UNPACKER, null);
    }

    @Override
    public final ArrayList getCustomOrderedResolutions() {
        return ResolutionConfigHelper.getSupportedResolutions(this);
    }

    @Override
    public final SessionConfig getDefaultSessionConfig() {
        return (SessionConfig)this.retrieveOption(ConfigProvider2.DEFAULT_SESSION_CONFIG, null);
    }

    @Override
    public final void findOptions(LocaleRecord symbols) {
        DialogFactory.findOptions(this, symbols);
    }

    @Override
    public final UseCaseConfigFactory.CaptureType getCaptureType() {
        return UseCaseConfigDefaults.getCaptureType(this);
    }

    @Override
    public final CaptureConfig getDefaultCaptureConfig() {
        return (CaptureConfig)this.retrieveOption(ConfigProvider2.DEFAULT_CAPTURE_CONFIG, null);
    }

    @Override
    public final String getTargetName() {
        return TargetNames.getTargetName(this);
    }

    @Override
    public final int getTargetRotation() {
        return ResolutionConfigHelper.getTargetRotation(this);
    }

    @Override
    public final Set getPriorities(DispatchListener.Option option) {
        return DialogFactory.getPriorities(this, option);
    }

    @Override
    public final List getSupportedResolutions() {
        int n = ResolutionConfigHelper.DEFAULT_INDEX;
        // Returns null when no supported-resolution list is configured.
        return (List)this.retrieveOption(StreamConfigOptions.SUPPORTED_RESOLUTIONS, null);
    }

    @Override
    public final ResolutionSelector getResolutionSelector() {
        int n = ResolutionConfigHelper.DEFAULT_INDEX;
        // Unlike getResolutionSelectorOrNull, this uses the no-default lookup, so an unset
        // selector is handled by DialogFactory.retrieveOptionNoDefault instead of simply giving
        // null.
        return (ResolutionSelector)this.retrieveOptionNoDefault(StreamConfigOptions.RESOLUTION_SELECTOR);
    }

    @Override
    public final Object retrieveOption(DispatchListener.Option option, Object object) {
        // Lookup shared by the nullable getters; the second argument is what comes back when the
        // option is absent.
        return DialogFactory.retrieveOption(this, option, object);
    }

    @Override
    public final Range getTargetFrameRate() {
        return (Range)this.retrieveOption(ConfigProvider2.TARGET_FRAME_RATE, null);
    }

    @Override
    public final int getInputFormat() {
        // The result is unboxed to int, so the option has to resolve to a non-null Integer.
        return (Integer)this.retrieveOptionNoDefault(InputFormatConfig.INPUT_FORMAT);
    }

    @Override
    public final Set listOptions() {
        return DialogFactory.listOptions(this);
    }

    @Override
    public final DispatchListener getConfig() {
        // Hands out the wrapped MutableOptions itself, typed as DispatchListener.
        return this.config;
    }

    @Override
    public final boolean isZslDisabled() {
        return UseCaseConfigDefaults.isZslDisabled(this);
    }

    @Override
    public final ResolutionSelector getResolutionSelectorOrNull() {
        int n = ResolutionConfigHelper.DEFAULT_INDEX;
        return (ResolutionSelector)this.retrieveOption(StreamConfigOptions.RESOLUTION_SELECTOR, null);
    }

    @Override
    public final String getTargetNameOrDefault(String string) {
        // Passes the caller's fallback to TargetNames, unlike getTargetName, which takes none.
        return TargetNames.getTargetNameOrDefault(this, string);
    }

    @Override
    public final Size getDefaultResolution() {
        int n = ResolutionConfigHelper.DEFAULT_INDEX;
        return (Size)this.retrieveOption(StreamConfigOptions.DEFAULT_RESOLUTION, null);
    }

    @Override
    public final int getFlashMode() {
        return ResolutionConfigHelper.getFlashMode(this);
    }

    @Override
    public final Size getTargetResolution() {
        int n = ResolutionConfigHelper.DEFAULT_INDEX;
        return (Size)this.retrieveOption(StreamConfigOptions.TARGET_RESOLUTION, null);
    }

    @Override
    public final int getVideoStabilizationMode() {
        return UseCaseConfigDefaults.getVideoStabilizationMode(this);
    }

    @Override
    public final Object retrieveOptionNoDefault(DispatchListener.Option option) {
        return DialogFactory.retrieveOptionNoDefault(this, option);
    }

    @Override
    public final boolean hasTargetAspectRatio() {
        int n = ResolutionConfigHelper.DEFAULT_INDEX;
        // Checks only whether the option is present. Call it before getTargetAspectRatio, whose
        // no-default lookup and unboxing need the option to exist.
        return DialogFactory.containsOption(this, StreamConfigOptions.TARGET_ASPECT_RATIO);
    }

    @Override
    public final int getTargetAspectRatio() {
        int n = ResolutionConfigHelper.DEFAULT_INDEX;
        return (Integer)this.retrieveOptionNoDefault(StreamConfigOptions.TARGET_ASPECT_RATIO);
    }

    @Override
    public final int getPreviewStabilizationMode() {
        return UseCaseConfigDefaults.getPreviewStabilizationMode(this);
    }

    @Override
    public final boolean containsOption(DispatchListener.Option option) {
        return DialogFactory.containsOption(this, option);
    }

    @Override
    public final Size getMaxResolution() {
        int n = ResolutionConfigHelper.DEFAULT_INDEX;
        return (Size)this.retrieveOption(StreamConfigOptions.MAX_RESOLUTION, null);
    }

    @Override
    public final boolean isHighResolutionDisabled() {
        return UseCaseConfigDefaults.isHighResolutionDisabled(this);
    }

    @Override
    public final DispatchListener.OptionValue getOptionPriority(DispatchListener.Option option) {
        return DialogFactory.getOptionPriority(this, option);
    }

    @Override
    public final Object retrieveOptionWithPriority(DispatchListener.Option option, DispatchListener.OptionValue optionValue) {
        // Forwards the caller's priority together with the option to DialogFactory.
        return DialogFactory.retrieveOptionWithPriority(this, option, optionValue);
    }

    @Override
    public final DynamicRange getDefaultOptions() {
        return ResourceHelper.getDefaultOptions(this);
    }

    @Override
    public final int getMaxResolutionCount() {
        return ResolutionConfigHelper.getMaxResolutionCount(this);
    }

    @Override
    public final SessionConfig requireDefaultSessionConfig() {
        // Non-null counterpart of getDefaultSessionConfig, reading the same DEFAULT_SESSION_CONFIG
        // key through the no-default lookup.
        return (SessionConfig)this.retrieveOptionNoDefault(ConfigProvider2.DEFAULT_SESSION_CONFIG);
    }
}
