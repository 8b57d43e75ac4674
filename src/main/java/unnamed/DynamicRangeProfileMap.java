/*
 * Translates between camera2 dynamic range profile values and DynamicRangeKind. The static block
 * fills valueToProfile, with one kind per profile value, and profileToValues, with the ordered
 * candidate values for each kind. pickSupportedProfile walks a kind's candidates in that order and
 * returns the first one the camera reports as supported.
 */
package unnamed;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class DynamicRangeProfileMap {
    /**
     * Maps a profile value (Long) to its kind; the four Dolby Vision 10-bit values share one kind,
     * as do the four 8-bit values.
     */
    public static final HashMap valueToProfile;
    /**
     * Maps a kind to its candidate values in preference order; SDR, HLG_10, HDR10 and HDR10_PLUS
     * each have exactly one.
     */
    public static final HashMap profileToValues;

    static {
        HashMap<Object, DynamicRangeKind> valueMap = new HashMap<>();
        valueToProfile = valueMap;
        HashMap rangeMap = new HashMap<>();
        profileToValues = rangeMap;
        Long standardValue = Long.valueOf(1);
        DynamicRangeKind standard = DynamicRangeKind.SDR;
        valueMap.put(standardValue, standard);
        rangeMap.put(standard, Collections.singletonList(standardValue));
        Long hlgValue = 2L;
        valueMap.put(hlgValue, DynamicRangeKind.HLG_10);
        rangeMap.put((DynamicRangeKind) valueMap.get(hlgValue), Collections.singletonList(hlgValue));
        Long l = 4L;
        DynamicRangeKind hdr10 = DynamicRangeKind.HDR10;
        valueMap.put(l, hdr10);
        rangeMap.put(hdr10, Collections.singletonList(l));
        Long l2 = 8L;
        DynamicRangeKind hdr10Plus = DynamicRangeKind.HDR10_PLUS;
        valueMap.put(l2, hdr10Plus);
        rangeMap.put(hdr10Plus, Collections.singletonList(l2));
        // List order is the search order in pickSupportedProfile, so 64 is tried before 128, 16
        // and 32.
        List list = Arrays.asList(64L, 128L, 16L, 32L);
        Iterator iterator = list.iterator();
        DynamicRangeKind dolbyVision10Bit;
        while (true) {
            boolean hasNext = iterator.hasNext();
            dolbyVision10Bit = DynamicRangeKind.DOLBY_VISION_10_BIT;
            if (!hasNext)
                break;
            Long l3 = (Long) iterator.next();
            DynamicRangeProfileMap.valueToProfile.put(l3, dolbyVision10Bit);
        }
        DynamicRangeProfileMap.profileToValues.put(dolbyVision10Bit, list);
        List list2 = Arrays.asList(1024L, 2048L, 256L, 512L);
        Iterator iterator2 = list2.iterator();
        while (iterator2.hasNext()) {
            Long l4 = (Long) iterator2.next();
            DynamicRangeProfileMap.valueToProfile.put(l4, DynamicRangeKind.DOLBY_VISION_8_BIT);
        }
        DynamicRangeProfileMap.profileToValues.put(DynamicRangeKind.DOLBY_VISION_8_BIT, list2);
    }

    public static Long pickSupportedProfile(DynamicRangeKind range, DynamicRangeProfiles dynamicRangeProfiles) {
        List list = (List) DynamicRangeProfileMap.profileToValues.get(range);
        // A kind with no entry, and a kind none of whose values the camera supports, both yield
        // null.
        if (list != null) {
            Set supportedProfiles = dynamicRangeProfiles.getSupportedProfiles();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Long profile = (Long) iterator.next();
                // Example: DOLBY_VISION_10_BIT with supported profiles {16, 32} skips 64 and 128
                // and returns 16.
                if (supportedProfiles.contains(profile)) {
                    return profile;
                }
            }
            return null;
        }
        return null;
    }
}
