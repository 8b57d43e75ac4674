/*
 * Wraps a camera's supported dynamic-range profiles behind a small interface. The factory reads
 * the platform profiles on API 33 and above, and it falls back to a shared default provider when
 * they are missing or the API level is lower.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;

import java.util.Set;

public final class DynamicRangeCompat {
    public final DynamicRangeImpl profiles;

    /**
     * Gives access to the platform profiles and to the supported ranges, and to the ranges that
     * can be combined with a given range.
     */
    public interface DynamicRangeImpl {
        DynamicRangeProfiles getPlatformProfiles();

        Set<DynamicRange> getCompatibleRanges(DynamicRange dynamicRange);

        Set<DynamicRange> getSupportedRanges();
    }

    public DynamicRangeCompat(DynamicRangeImpl dynamicRangeImpl) {
        this.profiles = dynamicRangeImpl;
    }

    /**
     * Returns the wrapped platform profiles when they are available; in every other case it
     * returns DynamicRangeProvider.DEFAULT_PROVIDER.
     */
    public static DynamicRangeCompat fromCharacteristics(CharacteristicsSource characteristicsSource) {
        int i = Build.VERSION.SDK_INT;
        DynamicRangeCompat compat = null;
        if (i >= 33) {
            DynamicRangeProfiles platformProfiles = characteristicsSource.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (platformProfiles != null) {
                // The check always passes here, since this branch is reached only when the level
                // is 33 or higher.
                Checks.checkState("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", i >= 33);
                compat = new DynamicRangeCompat(new ProfilesImpl(platformProfiles));
            }
        }
        if (compat == null) {
            return DynamicRangeProvider.DEFAULT_PROVIDER;
        }
        return compat;
    }
}
