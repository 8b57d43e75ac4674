/*
 * Converts between an sRGB ARGB int and appearance-model coordinates (hue in degrees, chroma,
 * lightness J) plus derived jStar, aStar and bStar. fromArgb runs the forward chain: linearize
 * each channel, apply the ColorSpaceMath matrices to reach XYZ and then model RGB, scale by the
 * viewing environment's rgbDiscount, compress each response, and derive hue, J and chroma from the
 * opponent signals. fromJch builds the same fields from given J, chroma and hue, and toArgb walks
 * the chain backwards to XYZ before ColorConverter.xyzToRgb. Both factories fix
 * ViewingEnvironment.DEFAULT, so toArgb reproduces their colour only when given that same
 * environment.
 */
package unnamed;

import android.graphics.Color;

/**
 * 將 ARGB 色彩轉換為 CAM（Color Appearance Model）表示。
 */
public final class CamColor {

    /**
     * Hue in degrees; fromArgb wraps it into [0, 360), while fromJch stores its h argument
     * unwrapped.
     */
    public final float hue;

    public final float chroma;

    public final float lightness;

    /**
     * jStar is 1.7·J/(0.007·J + 1): J = 100 gives 170/1.7 = 100 and J = 0 gives 0, so both ends of
     * the lightness range map to themselves.
     */
    public final float jStar;

    /**
     * aStar and bStar place the log-compressed colourfulness at the hue angle, using cos and sin
     * respectively.
     */
    public final float aStar;

    public final float bStar;

    public CamColor(float hue, float chroma, float lightness, float jStar, float aStar, float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.jStar = jStar;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    public static CamColor fromArgb(int argb) {
        ViewingEnvironment viewing = ViewingEnvironment.DEFAULT;

        float r = ColorSpaceMath.linearized(Color.red(argb));
        float g = ColorSpaceMath.linearized(Color.green(argb));
        float b = ColorSpaceMath.linearized(Color.blue(argb));

        float x = r * ColorSpaceMath.SRGB_TO_XYZ[0][0] + g * ColorSpaceMath.SRGB_TO_XYZ[0][1] + b * ColorSpaceMath.SRGB_TO_XYZ[0][2];
        float y = r * ColorSpaceMath.SRGB_TO_XYZ[1][0] + g * ColorSpaceMath.SRGB_TO_XYZ[1][1] + b * ColorSpaceMath.SRGB_TO_XYZ[1][2];
        float z = r * ColorSpaceMath.SRGB_TO_XYZ[2][0] + g * ColorSpaceMath.SRGB_TO_XYZ[2][1] + b * ColorSpaceMath.SRGB_TO_XYZ[2][2];

        float rD = x * ColorSpaceMath.XYZ_TO_CAM_RGB[0][0] + y * ColorSpaceMath.XYZ_TO_CAM_RGB[0][1] + z * ColorSpaceMath.XYZ_TO_CAM_RGB[0][2];
        float gD = x * ColorSpaceMath.XYZ_TO_CAM_RGB[1][0] + y * ColorSpaceMath.XYZ_TO_CAM_RGB[1][1] + z * ColorSpaceMath.XYZ_TO_CAM_RGB[1][2];
        float bD = x * ColorSpaceMath.XYZ_TO_CAM_RGB[2][0] + y * ColorSpaceMath.XYZ_TO_CAM_RGB[2][1] + z * ColorSpaceMath.XYZ_TO_CAM_RGB[2][2];

        float rDiscounted = viewing.rgbDiscount[0] * rD;
        float gDiscounted = viewing.rgbDiscount[1] * gD;
        float bDiscounted = viewing.rgbDiscount[2] * bD;
        // Compression works on the magnitude and signum restores the sign afterwards, because
        // Math.pow of a negative base with a fractional exponent returns NaN.
        float rAF = (float) Math.pow(Math.abs(rDiscounted) * viewing.luminanceAdaptation / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gDiscounted) * viewing.luminanceAdaptation / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bDiscounted) * viewing.luminanceAdaptation / 100.0, 0.42);
        float rA = Math.signum(rDiscounted) * 400.0f * rAF / (rAF + 27.13f);
        float gA = Math.signum(gDiscounted) * 400.0f * gAF / (gAF + 27.13f);
        float bA = Math.signum(bDiscounted) * 400.0f * bAF / (bAF + 27.13f);

        // a and b1 are the opponent signals that give hue and chroma; u feeds the chroma
        // denominator, and p2 is the achromatic response that sets J.
        float a = (float) (11.0 * rA + -12.0 * gA + bA) / 11.0f;

        float b1 = (float) (rA + gA - 2.0 * bA) / 9.0f;

        float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;

        float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;

        // atan2 returns radians in (-π, π], so negative degrees get 360 added: -90° becomes 270°.
        float hueRadians = (float) Math.atan2(b1, a);

        float hueDegrees = (hueRadians * 180.0f / (float) Math.PI);
        if (hueDegrees < 0.0f) {
            hueDegrees += 360.0f;
        } else if (hueDegrees >= 360.0f) {
            hueDegrees -= 360.0f;
        }

        float hueRad = hueDegrees * (float) Math.PI / 180.0f;
        float J = (float) Math.pow(p2 * viewing.backgroundInduction / viewing.whiteAchromatic,
                viewing.exponentZ * viewing.surround) * 100.0f;
        Math.sqrt(J / 100.0f);
        float acPlusFour = viewing.whiteAchromatic + 4.0f;

        // Hues below 20.14 degrees are lifted by 360 before the cosine, so hue 10 is evaluated as
        // 370.
        float et = (float) (Math.cos((hueDegrees < 20.14 ? hueDegrees + 360.0f : hueDegrees) * Math.PI / 180.0 + 2.0) + 3.8) * 0.25f;

        float t = et * 3846.1538f * viewing.surroundFactor * viewing.chromaticInduction
                * (float) Math.sqrt(a * a + b1 * b1)
                / (u + 0.305f);

        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewing.backgroundRatio), 0.73) * (float) Math.pow(t, 0.9);

        // Chroma scales with sqrt(J/100), so J = 0 yields chroma 0.
        float chroma = alpha * (float) Math.sqrt(J / 100.0);

        Math.sqrt(alpha * viewing.surround / acPlusFour);

        float mStar = (float) Math.log(viewing.luminanceAdaptationRoot * chroma * 0.0228f + 1.0f) * 43.85965f;

        float m = mStar * (float) Math.cos(hueRad);

        float s = mStar * (float) Math.sin(hueRad);

        return new CamColor(hueDegrees, chroma, J, 1.7f * J / (0.007f * J + 1.0f), m, s);
    }

    /**
     * Takes lightness, chroma and hue directly, skipping sRGB; colourfulness is
     * luminanceAdaptationRoot times c, then compressed exactly as in fromArgb.
     */
    public static CamColor fromJch(float l, float c, float h) {
        ViewingEnvironment viewing = ViewingEnvironment.DEFAULT;

        double lightnessRatio = l / 100.0;
        Math.sqrt(lightnessRatio);
        float acPlusFour = viewing.whiteAchromatic + 4.0f;
        float m = viewing.luminanceAdaptationRoot * c;
        Math.sqrt(c / (float) Math.sqrt(lightnessRatio) * viewing.surround / acPlusFour);

        float mStar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965f;
        double hueRad = (float) Math.PI * h / 180.0f;
        float aStar = mStar * (float) Math.cos(hueRad);
        float bStar = mStar * (float) Math.sin(hueRad);

        return new CamColor(h, c, l, 1.7f * l / (0.007f * l + 1.0f), aStar, bStar);
    }

    /**
     * 计算 XYZ -> RGB
     */
    public final int toArgb(ViewingEnvironment viewing) {
        // Chroma or lightness of zero sets alpha to 0 without dividing by sqrt(0); t and gamma's
        // numerator then become 0, so a and b vanish and only lightness drives the result.
        float alpha = chroma == 0.0 || lightness == 0.0 ? 0 : chroma / (float) Math.sqrt(lightness / 100.0);
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, viewing.backgroundRatio), 0.73), 1.0 / 0.9);
        double h = hue * (float) Math.PI / 180.0f;
        float eHue = (float) (Math.cos(h + 2.0) + 3.8) * 0.25f;
        // Inverts the forward J formula: raising J/100 to 1/(surround·exponentZ) recovers the
        // achromatic response, which divided by backgroundInduction gives p2.
        float ac = viewing.whiteAchromatic * (float) Math.pow(lightness / 100.0, 1.0 / viewing.surround / viewing.exponentZ);
        float p1 = eHue * 3846.1538f * viewing.surroundFactor * viewing.chromaticInduction;
        float p2 = ac / viewing.backgroundInduction;
        float hSin = (float) Math.sin(h);
        float hCos = (float) Math.cos(h);
        float gamma = (23.0f * (p2 + 0.305f) * t) / (23.0f * p1 + 11.0f * t * hCos
                + 108.0f * t * hSin);
        float a = gamma * hCos;
        float b = gamma * hSin;
        float p2Scaled = p2 * 460.0f;
        float rA = (p2Scaled + 451.0f * a + 288.0f * b) / 1403.0f;
        float gA = ColorArithmetic.subtractProductDivide(b, 261.0f, p2Scaled - 891.0f * a, 1403.0f);
        float bA = ColorArithmetic.subtractProductDivide(b, 6300.0f, p2Scaled - a * 220.0f, 1403.0f);

        float scale = 100.0f / viewing.luminanceAdaptation;
        // Undoes the forward compression; once a response's magnitude exceeds 400 the denominator
        // turns negative and max clamps the base to 0 instead of passing a negative base to pow.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rC = Math.signum(rA) * scale * (float) Math.pow(rCBase, 1.0 / 0.42);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * scale * (float) Math.pow(gCBase, 1.0 / 0.42);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * scale * (float) Math.pow(bCBase, 1.0 / 0.42);
        // Dividing by rgbDiscount reverses the forward multiplication before the model-to-XYZ
        // matrix is applied.
        float rF = rC / viewing.rgbDiscount[0];
        float gF = gC / viewing.rgbDiscount[1];
        float bF = bC / viewing.rgbDiscount[2];

        float x = rF * ColorSpaceMath.CAM_RGB_TO_XYZ[0][0] + gF * ColorSpaceMath.CAM_RGB_TO_XYZ[0][1] + bF * ColorSpaceMath.CAM_RGB_TO_XYZ[0][2];
        float y = rF * ColorSpaceMath.CAM_RGB_TO_XYZ[1][0] + gF * ColorSpaceMath.CAM_RGB_TO_XYZ[1][1] + bF * ColorSpaceMath.CAM_RGB_TO_XYZ[1][2];
        float z = rF * ColorSpaceMath.CAM_RGB_TO_XYZ[2][0] + gF * ColorSpaceMath.CAM_RGB_TO_XYZ[2][1] + bF * ColorSpaceMath.CAM_RGB_TO_XYZ[2][2];
        return ColorConverter.xyzToRgb(x, y, z);
    }
}
