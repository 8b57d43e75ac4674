/*
 * Combines several unrelated static helpers with one instance role. The helpers build typefaces,
 * give colour white-point constants, snap a stepped range to its last reached value, test and
 * unwrap segment markers, and mix bits. As an equivalence policy it treats no two values as equal,
 * and the TypefaceFactory methods both route through createTypeface.
 */
package unnamed;

import android.graphics.Typeface;

public final class NeverEqualPolicy implements TypefaceFactory, EquivalencePolicy {
    public static final WhitePoint ILLUMINANT_C = new WhitePoint(0.31006F, 0.31616F);
    public static final WhitePoint D50 = new WhitePoint(0.34567F, 0.3585F);
    public static final WhitePoint D60 = new WhitePoint(0.32168F, 0.33767F);
    public static final WhitePoint D65 = new WhitePoint(0.31271F, 0.32902F);
    public static final float[] D50_XYZ = {0.964212F, 1.0F, 0.825188F};
    public static final NeverEqualPolicy NEVER_EQUAL = new NeverEqualPolicy(1);
    public final int kind;

    public NeverEqualPolicy(int kind) {
        this.kind = kind;
    }

    public static Typeface createTypeface(String familyName, FontWeightValue weight, int style) {
        // Only regular style, normal weight and no family name give the platform default typeface
        // directly.
        if (style == 0 && ObjectUtils.areEqual(weight, FontWeightValue.NORMAL) && (familyName == null || familyName.length() == 0)) {
            return Typeface.DEFAULT;
        }
        // A named family is first created in normal style, then re-created with the numeric
        // weight, italic only when style is 1.
        return Typeface.create(familyName == null ? Typeface.DEFAULT : Typeface.create(familyName, 0), weight.weight, style == 1);
    }

    // Last value reached when stepping from start towards end with the given step
    public static int roundToStep(int start, int end, int step) {
        // Example with step 3 from 0 to 10: endRem 1, startMod 0, diff 1, result 9, the last of 0,
        // 3, 6, 9; adding step before a modulo keeps negative operands in 0..step-1.
        if (step > 0) {
            if (start < end) {
                int endMod = end % step;
                int endRem = endMod < 0 ? endMod + step : endMod;
                int startMod = start % step;
                int diff = (endRem - (startMod < 0 ? startMod + step : startMod)) % step;
                return end - (diff < 0 ? diff + step : diff);
            }
        } else {
            if (step >= 0) {
                Errors.illegalArgument("Step is zero.");
                return 0;
            }
            // Example with step -3 from 10 to 0: startRem 1, endMod 0, diff 1, result 1, the last
            // of 10, 7, 4, 1.
            if (start > end) {
                int negStep = -step;
                int startMod = start % negStep;
                int startRem = startMod < 0 ? startMod + negStep : startMod;
                int endMod = end % negStep;
                int diff = (startRem - (endMod < 0 ? endMod + negStep : endMod)) % negStep;
                return (diff < 0 ? diff + negStep : diff) + end;
            }
        }
        // When start is already at or past end in the step's direction, end itself is returned.
        return end;
    }

    public static Segment unboxSegment(Object obj) {
        // SegmentMarkers.NO_SEGMENT stands for an absent segment; it is reported through DevLog
        // and yields null instead of a failed cast.
        if (obj != SegmentMarkers.NO_SEGMENT) {
            return (Segment) obj;
        }
        DevLog.error("Does not contain segment");
        return null;
    }

    public static boolean isUnsetSegment(Object obj) {
        return obj == SegmentMarkers.NO_SEGMENT;
    }

    public static int spreadBitPairs(int i) {
        int low = 0x12492492 & i;
        int high = 0x24924924 & i;
        return i & 0xc9249249 | (high >> 1 | low) | low << 1 & high;
    }

    @Override
    public Typeface createDefault(FontWeightValue weight, int style) {
        return createTypeface(null, weight, style);
    }

    @Override
    public Typeface createFromFamily(NamedFontFamily family, FontWeightValue weight, int style) {
        return createTypeface(family.name, weight, style);
    }

    @Override
    public boolean equivalent(Object obj, Object obj2) {
        return false;
    }

    @Override
    public String toString() {
        // Only kind 1, used by NEVER_EQUAL, has a custom name; every other kind falls back to
        // Object's toString.
        switch (this.kind) {
            case 0:
                return super.toString();
            case 1:
                return "NeverEqualPolicy";
            default:
                return super.toString();
        }
    }
}
