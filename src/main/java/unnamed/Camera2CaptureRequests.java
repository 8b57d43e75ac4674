/*
 * Turns capture settings into a Camera2 CaptureRequest for a given device. buildCaptureRequest
 * maps each requested surface through the configured-surface map and picks a reprocess or template
 * builder. It then layers on the capture intent, target FPS range, stabilization mode, JPEG
 * orientation and quality, and every option through applyConfig, before adding targets and the
 * tag. buildTemplateRequest does only the template, intent and options steps and adds no surfaces.
 * Both return null when the device is null, and buildCaptureRequest also returns null when a
 * surface is unmapped or none are given.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Range;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Builds {@link CaptureRequest} instances from {@link CaptureSettings} instances.
 */
public final class Camera2CaptureRequests {

    /**
     * configuredSurfaceMap must hold a Surface for every entry in the settings' surfaces; a single
     * miss aborts the whole build with null rather than building a request with fewer targets.
     */
    public static CaptureRequest buildCaptureRequest(CaptureSettings request,
            CameraDevice device, HashMap configuredSurfaceMap,
            boolean includePreviewStabilization, CameraFeatureFlags cameraCharacteristicsCompat)
            throws CameraAccessException {
        if (device == null) {
            return null;
        } else {
            List<Subscriber> surfaces = request.surfaces;
            CaptureOptions parameters = request.options;

            TreeMap parametersByPriority = parameters.entries;
            int template = request.template;

            // The list is walked in order, so targets are later added in the same order as the
            // settings list them.
            List<Subscriber> deferrableSurfaces = Collections.unmodifiableList(surfaces);
            List<Surface> surfaceList = new ArrayList<>();
            for (Subscriber surface : deferrableSurfaces) {
                Surface configuredSurface = (Surface) configuredSurfaceMap.get(surface);
                if (configuredSurface != null) {
                    surfaceList.add(configuredSurface);
                } else {
                    DebugLog.error("DeferrableSurface not in configuredSurfaceMap");
                    return null;
                }
            }
            // An empty surfaces list also yields null, so a request is returned only when at least
            // one target will be added.
            if (surfaceList.isEmpty()) {
                return null;
            }

            ItemInfo tagBundle = request.tagBundle;
            CaptureRequest.Builder builder;
            // Reprocessing needs template 5 and a tag bundle whose capture result is a
            // TotalCaptureResult; the new request is then derived from that earlier result.
            if (template == 5 && tagBundle != null && tagBundle.getCaptureResult() instanceof TotalCaptureResult) {
                CameraLog.debug("Camera2CaptureRequestBuilder");
                builder = device.createReprocessCaptureRequest(
                        (TotalCaptureResult) tagBundle.getCaptureResult());
            } else {
                CameraLog.debug("Camera2CaptureRequestBuilder");
                // For example, template 5 with includePreviewStabilization true and no total
                // result builds from TEMPLATE_PREVIEW, and with it false builds from
                // TEMPLATE_STILL_CAPTURE.
                if (template == 5) {
                    // Without a reprocess result, a regular request is built instead.
                    builder = device.createCaptureRequest(
                            includePreviewStabilization ? CameraDevice.TEMPLATE_PREVIEW : CameraDevice.TEMPLATE_STILL_CAPTURE);
                } else {
                    builder = device.createCaptureRequest(template);
                }
            }

            // Intent keys are set before applyConfig, so a CONTROL_CAPTURE_INTENT value present in
            // the options is set afterwards and replaces them.
            applyCaptureIntent(builder, template, cameraCharacteristicsCompat);

            // Applies the target FPS range unless it is left unspecified.
            Object fpsRange = FpsRanges.UNSPECIFIED;
            try {
                fpsRange = parameters.retrieveOption(CaptureSettings.OPTION_TARGET_FPS_RANGE);
            } catch (IllegalArgumentException e) {
                // A missing option keeps the default.
            }
            // A null stored value fails requireNonNull with a NullPointerException, and a value
            // that is not a Range fails the cast.
            Range templateSpecificFpsRange = (Range) fpsRange;
            Objects.requireNonNull(templateSpecificFpsRange);
            Object targetFpsRange = FpsRanges.UNSPECIFIED;
            // The option is read a second time only when the first read differs from UNSPECIFIED,
            // and that second value is the one set on CONTROL_AE_TARGET_FPS_RANGE.
            if (!templateSpecificFpsRange.equals(targetFpsRange)) {
                try {
                    targetFpsRange = parameters.retrieveOption(CaptureSettings.OPTION_TARGET_FPS_RANGE);
                } catch (IllegalArgumentException e) {
                    // A missing option keeps the default.
                }
                Range range = (Range) targetFpsRange;
                Objects.requireNonNull(range);
                builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, range);
            }

            // Off wins over preview stabilization, which wins over video stabilization.
            if (request.getPreviewStabilizationMode() == 1 || request.getVideoStabilizationMode() == 1) {
                // Mode 1 from either source turns stabilization off; for example, preview mode 2
                // with video mode 1 still sets OFF.
                builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
            } else if (request.getPreviewStabilizationMode() == 2) {
                builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_PREVIEW_STABILIZATION);
            } else if (request.getVideoStabilizationMode() == 2) {
                builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON);
            }

            // containsKey on the entries guards retrieveOption, so an absent JPEG option leaves
            // the template's value in place.
            if (parametersByPriority.containsKey(CaptureSettings.OPTION_JPEG_ORIENTATION)) {
                builder.set(CaptureRequest.JPEG_ORIENTATION,
                        (Integer) parameters.retrieveOption(CaptureSettings.OPTION_JPEG_ORIENTATION));
            }

            if (parametersByPriority.containsKey(CaptureSettings.OPTION_JPEG_QUALITY)) {
                // JPEG_QUALITY takes a Byte, so the Integer option is narrowed with byteValue;
                // quality values from 1 to 100 fit unchanged.
                builder.set(CaptureRequest.JPEG_QUALITY,
                        ((Integer) parameters.retrieveOption(CaptureSettings.OPTION_JPEG_QUALITY)).byteValue());
            }
            // The remaining options are copied after the explicit keys above, so a key set in both
            // places ends with the options' value.
            applyConfig(builder, parameters);

            for (int i = 0, size = surfaceList.size(); i < size; i++) {
                Surface s = (Surface) surfaceList.get(i);
                builder.addTarget(s);
            }
            // The settings' tag goes on the request so it can be read back with getTag when
            // capture results arrive.
            builder.setTag(request.tag);
            return builder.build();
        }
    }

    /**
     * Builds a request from the template alone, with no targets and no FPS, stabilization or JPEG
     * handling; only the intent and the options are applied.
     */
    public static CaptureRequest buildTemplateRequest(
            CaptureSettings configuration,
            CameraDevice device,
            CameraFeatureFlags cameraCharacteristicsCompat)
            throws CameraAccessException {
        if (device == null) {
            return null;
        }
        CaptureOptions options = configuration.options;
        int template = configuration.template;
        CameraLog.debug("Camera2CaptureRequestBuilder");
        CaptureRequest.Builder builder = device.createCaptureRequest(template);
        applyCaptureIntent(builder, template, cameraCharacteristicsCompat);
        applyConfig(builder, options);
        return builder.build();
    }

    /**
     * Only template values 3 and 4 can set CONTROL_CAPTURE_INTENT, and each only when its matching
     * flag is true; every other case applies an empty map and leaves the builder as it was.
     */
    public static void applyCaptureIntent(final CaptureRequest.Builder builder,
            final int template, CameraFeatureFlags cameraCharacteristicsCompat) {
        Object intentOptions;
        switch (template) {
            case 3: {
                if (cameraCharacteristicsCompat.recordPreviewIntent) {
                    final HashMap map = new HashMap();
                    map.put(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_PREVIEW);
                    intentOptions = Collections.unmodifiableMap(map);
                    break;
                }
                intentOptions = Collections.emptyMap();
                break;
            }
            case 4: {
                if (cameraCharacteristicsCompat.snapshotStillCaptureIntent) {
                    final HashMap map2 = new HashMap();
                    map2.put(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_STILL_CAPTURE);
                    intentOptions = Collections.unmodifiableMap(map2);
                    break;
                }
                intentOptions = Collections.emptyMap();
                break;
            }
            default: {
                intentOptions = Collections.emptyMap();
                break;
            }
        }
        // The map holds at most one entry, so this loop sets the intent key once or not at all.
        for (final Map.Entry<Object, Object> entry : ((Map<Object, Object>) intentOptions).entrySet()) {
            builder.set((CaptureRequest.Key<Object>) entry.getKey(), entry.getValue());
        }
    }

    public static void applyConfig(final CaptureRequest.Builder captureRequestBuilder, final CaptureOptions options) {
        // Options are first wrapped in a ConfigWrapper, and each listed option's key is then used
        // as a CaptureRequest.Key.
        final ConfigWrapper build = ConfigWrapper.ConfigBuilder.create(options).build();
        for (final DispatchListener.Option applier : build.getConfig().listOptions()) {
            final CaptureRequest.Key captureRequestKey = (CaptureRequest.Key) applier.getKey();
            try {
                captureRequestBuilder.set(captureRequestKey, build.getConfig().retrieveOption(applier));
            }
            catch (IllegalArgumentException obj) {
                // A key the builder rejects is logged and skipped, so the options after it are
                // still applied.
                CameraLog.warn("Camera2CaptureRequestBuilder", "CaptureRequest.Key is not supported: " + captureRequestKey);
            }
        }
    }
}
