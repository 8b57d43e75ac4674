/*
 * Computes once, in the static initializer, the CAM16 viewing-condition constants for one default
 * setting and stores them in DEFAULT; instances only hold precomputed values. The white point is
 * converted to CAM16 RGB, scaled per channel by a clamped degree of adaptation, and compressed to
 * the achromatic response of white. The luminance adaptation factor and the background terms are
 * derived alongside.
 */
package unnamed;

public final class ViewingConditions {
   public static final ViewingConditions DEFAULT;
   public final float backgroundRatio;
   public final float achromaticResponse;
   public final float nonlinearityBrightness;
   public final float nonlinearityChroma;
   public final float surroundImpact;
   public final float chromaticInduction;
   public final float[] discountingFactors;
   public final float luminanceAdaptation;
   public final float luminanceAdaptationRoot;
   public final float baseExponential;

   public ViewingConditions(float backgroundRatio, float achromaticResponse, float nonlinearityBrightness, float nonlinearityChroma, float surroundImpact, float chromaticInduction, float[] discountingFactors, float luminanceAdaptation, float luminanceAdaptationRoot, float baseExponential) {
      this.backgroundRatio = backgroundRatio;
      this.achromaticResponse = achromaticResponse;
      this.nonlinearityBrightness = nonlinearityBrightness;
      this.nonlinearityChroma = nonlinearityChroma;
      this.surroundImpact = surroundImpact;
      this.chromaticInduction = chromaticInduction;
      this.discountingFactors = discountingFactors;
      this.luminanceAdaptation = luminanceAdaptation;
      this.luminanceAdaptationRoot = luminanceAdaptationRoot;
      this.baseExponential = baseExponential;
   }

   static {
      float adaptingLuminance = (float)(ColorScience.backgroundY() * 63.66197723675813 / 100.0);
      float[][] rxArray = ColorScience.XYZ_TO_CAM16RGB;
      float[] white = ColorScience.WHITE_POINT;

      // Multiplies the XYZ-to-CAM16 RGB matrix by the white point, giving the white's three RGB
      // components.
      float rW = rxArray[0][0] * white[0] + rxArray[0][1] * white[1] + rxArray[0][2] * white[2];
      float gW = rxArray[1][0] * white[0] + rxArray[1][1] * white[1] + rxArray[1][2] * white[2];
      float bW = rxArray[2][0] * white[0] + rxArray[2][1] * white[1] + rxArray[2][2] * white[2];

      // Degree of adaptation, clamped to [0, 1]
      float degree = (1.0f - (float)Math.exp((-adaptingLuminance - 42.0f) / 92.0f) * 0.2777778f) * 1.0f;
      // Example: with adaptingLuminance 0 the exponential is about 0.6335, so degree is about 1 -
      // 0.176 = 0.824.
      double degreeValue = degree;
      if (degreeValue > 1.0) {
         degree = 1.0f;
      } else if (degreeValue < 0.0) {
         degree = 0.0f;
      }

      // Each gain mixes full adaptation, 100/W, which brings the white channel to 100, with no
      // adaptation, 1, weighted by degree; at degree 1, rD times rW is 100.
      float rD = 100.0f / rW * degree + 1.0f - degree;
      float gD = 100.0f / gW * degree + 1.0f - degree;
      float bD = 100.0f / bW * degree + 1.0f - degree;
      float[] rgbD = new float[]{rD, gD, bD};

      // Compute luminance-level adaptation factor
      float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
      // Example: adaptingLuminance 10 gives k = 1/51, so k4 is about 1.5e-7 and fl is about 0.1
      // times cbrt(50), near 0.368.
      float k4 = k * k * k * k;
      float k4F = 1.0f - k4;
      float fl = 0.1f * k4F * k4F * (float)Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;

      // Compute background ratio
      float n = ColorScience.backgroundY() / white[1];
      // Example: n = 0.2 gives z of about 1.48 + 0.447 = 1.927 and nbb of about 0.725 / 0.725,
      // near 1.000.
      double nValue = n;
      float z = (float)Math.sqrt(nValue) + 1.48f;
      float nbb = 0.725f / (float)Math.pow(nValue, 0.2);

      // Each adapted white channel, scaled by fl, is raised to the power 0.42; the next step maps
      // x to 400x/(x + 27.13), which rises from 0 toward 400.
      float[] compressed = new float[]{(float)Math.pow(rgbD[0] * fl * rW / 100.0, 0.42),
              (float)Math.pow(rgbD[1] * fl * gW / 100.0, 0.42), (float)Math.pow(rgbD[2] * fl * bW / 100.0, 0.42)};

      float red = compressed[0];
      float green = compressed[1];
      float blue = compressed[2];
      float[] rgbAdapted = new float[]{red * 400.0f / (red + 27.13f), green * 400.0f / (green + 27.13f), 400.0f * blue / (blue + 27.13f)};

      // The achromatic response of white weights the channels 2 : 1 : 0.05 and scales the sum by
      // nbb.
      float achromaticBase = rgbAdapted[0] * 2.0f + rgbAdapted[1];
      float aw = (rgbAdapted[2] * 0.05f + achromaticBase) * nbb;

      // nbb fills both the brightness and chroma nonlinearity slots, 0.69 and 1.0 fill
      // surroundImpact and chromaticInduction, and the root slot gets fl to the power 0.25.
      DEFAULT = new ViewingConditions(n, aw, nbb, nbb, 0.69f, 1.0f, rgbD, fl, (float)Math.pow(fl, 0.25), z);
   }
}
