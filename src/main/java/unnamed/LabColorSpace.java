/*
 * CIE L*a*b* colour space over XYZ: toLab and convert map XYZ to Lab relative to
 * WhitePoints.referenceWhite, while toXyz, toXyzPacked and toZ map Lab back, and every direction
 * clamps L to 0..100 and a, b to -128..128, the ranges getMinValue and getMaxValue report.
 */
package unnamed;

public final class LabColorSpace extends AbstractColorSpace {
    @Override
    public final float[] toLab(float[] v) {
        float l = v[0];
        float[] referenceWhite = WhitePoints.referenceWhite;
        float _x = l / referenceWhite[0];
        float _y = v[1] / referenceWhite[1];
        float _z = v[2] / referenceWhite[2];
        // Above the threshold the cube root is used; below it a straight line that meets the
        // cube-root curve there, keeping small and zero ratios finite.
        float fx = _x > 0.008856452f ? (float) Math.cbrt(_x) : _x * 7.787037f + 16f / 116f;
        float fy = _y > 0.008856452f ? (float) Math.cbrt(_y) : _y * 7.787037f + 16f / 116f;
        float fz = _z > 0.008856452f ? (float) Math.cbrt(_z) : _z * 7.787037f + 16f / 116f;
        float vv0 = 116f * fy - 16f;
        float vv1 = 500f * (fx - fy);
        float vv2 = 200f * (fy - fz);

        // Clamping keeps out-of-gamut inputs inside the ranges reported by getMinValue and
        // getMaxValue.
        if (vv0 < 0.0f) vv0 = 0f;
        else if (vv0 > 100.0f) vv0 = 100f;

        if (vv1 < -128.0f) vv1 = -128f;
        else if (vv1 > 128.0f) vv1 = 128f;

        if (vv2 < -128.0f) vv2 = -128f;
        else if (vv2 > 128.0f) vv2 = 128f;

        v[0] = vv0;
        v[1] = vv1;
        v[2] = vv2;

        return v;
    }

    @Override
    public final float getMaxValue(int v) {
        // Component 0 is L; every other index gets the a/b limit.
        if (v == 0) return 100f;
        return 128f;
    }

    @Override
    public final float getMinValue(int v) {
        if (v == 0) return 0f;
        return -128f;
    }

    @Override
    public final long toXyzPacked(float L, float a, float b) {
        // Only x and y are computed here; the third XYZ component comes from toZ with the same L
        // and b, and both clamp as toXyz does so all three agree.
        if (L < 0.0f) L = 0.0f;
        else if (L > 100.0f) L = 100.0f;

        if (a < -128.0f) a = -128.0f;
        else if (a > 128.0f) a = 128.0f;

        float y = (L + 16f) / 116f;
        float x = y + a * 0.002f;

        // Inverse of the forward curve: cube above the threshold, linear segment below.
        if (x > 0.20689656f) x = x * x * x;
        else x = 0.12841855f * (x - 16f / 116f);

        if (y > 0.20689656f) y = y * y * y;
        else y = 0.12841855f * (y - 16f / 116f);

        x *= WhitePoints.referenceWhite[0];
        y *= WhitePoints.referenceWhite[1];

        // x in the high 32 bits, y in the low 32 bits
        long packed = ((long) Float.floatToRawIntBits(x) << 32) | ((long) Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
        return packed;
    }

    @Override
    public final float[] toXyz(float[] v) {
        // Clamps the Lab values in v and writes them back, then overwrites v with XYZ. For (100,
        // 0, 0) every f is 1, so the result is the reference white.
        float l0 = v[0];
        if (l0 < 0.0f) l0 = 0.0f;
        else if (l0 > 100.0f) l0 = 100.0f;
        v[0] = l0;
        float l1 = v[1];
        if (l1 < -128.0f) l1 = -128.0f;
        else if (l1 > 128.0f) l1 = 128.0f;
        v[1] = l1;
        float l2 = v[2];
        if (l2 < -128.0f) l2 = -128.0f;
        else if (l2 > 128.0f) l2 = 128.0f;
        v[2] = l2;
        float fy = ((float) (l0 + 16f) / 116f);
        float fx = (float)(fy + 0.002f * l1);
        float fz = (float)(fy - 0.005f * l2);
        float _x = fx > 0.20689656f ? fx * fx * fx : ((float)fx - 16f / 116f) * 0.12841855f;
        float _y = fy > 0.20689656f ? fy * fy * fy : ((float)fy - 16f / 116f) * 0.12841855f;
        float _z = fz > 0.20689656f ? fz * fz * fz : ((float)fz - 16f / 116f) * 0.12841855f;
        v[0] = _x * WhitePoints.referenceWhite[0];
        v[1] = _y * WhitePoints.referenceWhite[1];
        v[2] = _z * WhitePoints.referenceWhite[2];
        return v;
    }

    @Override
    public final float toZ(float L, float a, float b) {
        if (L < 0.0f) L = 0.0f;
        else if (L > 100.0f) L = 100.0f;

        if (b < -128.0f) b = -128.0f;
        else if (b > 128.0f) b = 128.0f;

        float fz = (L + 16f) / 116f - b * 0.005f;

        float result = fz > 0.20689656f ? fz * fz * fz : 0.12841855f * (fz - 16f / 116f);
        result *= WhitePoints.referenceWhite[2];

        return result;
    }

    @Override
    public final long convert(float v0, float v1, float v2, float alpha2, AbstractColorSpace SourceColorSpace) {
        float[] referenceWhite = WhitePoints.referenceWhite;
        float _x = v0 / referenceWhite[0];
        float _y = v1 / referenceWhite[1];
        float _z = v2 / referenceWhite[2];
        float fx = _x > 0.008856452f ? (float) Math.cbrt(_x) : _x * 7.787037f + 16f / 116f;
        float fy = _y > 0.008856452f ? (float) Math.cbrt(_y) : _y * 7.787037f + 16f / 116f;
        float fz = _z > 0.008856452f ? (float) Math.cbrt(_z) : _z * 7.787037f + 16f / 116f;
        float vv0 = 116f * fy - 16f;
        float vv1 = 500f * (fx - fy);
        float vv2 = 200f * (fy - fz);

        float lab0 = vv0;
        if (lab0 < 0.0f) lab0 = 0.0f;
        else if (lab0 > 100.0f) lab0 = 100.0f;

        float lab1 = vv1;
        if (lab1 < -128.0f) lab1 = -128.0f;
        else if (lab1 > 128.0f) lab1 = 128.0f;

        float lab2 = vv2;
        if (lab2 < -128.0f) lab2 = -128.0f;
        else if (lab2 > 128.0f) lab2 = 128.0f;

        long result = ColorConverter2.toColor(lab0, lab1, lab2, alpha2, SourceColorSpace);

        return result;
    }

    public LabColorSpace(String name, long primaries, int type) {
        super(name, primaries, type);
    }
}
