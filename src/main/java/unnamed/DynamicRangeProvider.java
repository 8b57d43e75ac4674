/*
 * Reports standard dynamic range as the only range: the supported set and every compatible set are
 * the single-element SDR set, and no platform profile object is given.
 */
package unnamed;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.Collections;
import java.util.Set;

public final class DynamicRangeProvider implements DynamicRangeCompat.DynamicRangeImpl {
    public static final DynamicRangeCompat DEFAULT_PROVIDER = new DynamicRangeCompat(new DynamicRangeProvider());
    public static final Set<DynamicRange> SUPPORTED_PROFILES = Collections.singleton(DynamicRange.SDR);

    @Override
    public final DynamicRangeProfiles getPlatformProfiles() {
        return null;
    }

    @Override
    public final Set<DynamicRange> getCompatibleRanges(DynamicRange dynamicRange) {
        // equals is called on SDR, so a null argument gives false rather than a
        // NullPointerException.
        boolean equals = DynamicRange.SDR.equals(dynamicRange);
        FocusSearch.checkArgument("DynamicRange is not supported: " + dynamicRange, equals);
        return SUPPORTED_PROFILES;
    }

    @Override
    public final Set<DynamicRange> getSupportedRanges() {
        return SUPPORTED_PROFILES;
    }
}
