/*
 * Colour helpers on packed ARGB ints: CIE XYZ to sRGB conversion, source-over compositing of one
 * colour onto another, and alpha replacement.
 */
package unnamed;

import android.graphics.Color;

public final class ColorConverter {
    public static final ThreadLocal<double[]> xyzBuffer = new ThreadLocal<>();

    /**
     * Expects XYZ on a 0–100 scale, hence the division by 100; out-of-gamut channels are clamped
     * to 0..255, so input (0, 0, 0) gives black.
     */
    public static int xyzToRgb(double x, double y, double z) {
        double rLinear = ((-0.4986d * z) + ((-1.5372d * y) + (3.2406d * x))) / 100.0d;
        double gLinear = ((0.0415d * z) + ((1.8758d * y) + (-0.9689d * x))) / 100.0d;
        double bLinear = ((1.057d * z) + ((-0.204d * y) + (0.0557d * x))) / 100.0d;
        // sRGB gamma encoding
        double rS = rLinear > 0.0031308d ? (Math.pow(rLinear, 0.4166666666666667d) * 1.055d) - 0.055d : rLinear * 12.92d;
        double gS = gLinear > 0.0031308d ? (Math.pow(gLinear, 0.4166666666666667d) * 1.055d) - 0.055d : gLinear * 12.92d;
        double bS = bLinear > 0.0031308d ? (Math.pow(bLinear, 0.4166666666666667d) * 1.055d) - 0.055d : bLinear * 12.92d;
        int r = (int) Math.round(rS * 255.0d);
        int ir = r < 0 ? 0 : Math.min(r, 255);
        int g = (int) Math.round(gS * 255.0d);
        int ig = g < 0 ? 0 : Math.min(g, 255);
        int b = (int) Math.round(bS * 255.0d);
        return Color.rgb(ir, ig, b < 0 ? 0 : Math.min(b, 255));
    }

    public static int compositeOver(int src, int dst) {
        int alphaBelow = Color.alpha(dst);
        int alphaAbove = Color.alpha(src);
        // Example: src alpha 128 over dst alpha 255 gives 255 - (127*0)/255 = 255, while two fully
        // transparent colours give 0.
        int alphaOut = 255 - (((255 - alphaAbove) * (255 - alphaBelow)) / 255);
        return Color.argb(alphaOut, blendChannel(Color.red(src), alphaAbove, Color.red(dst), alphaBelow, alphaOut), blendChannel(Color.green(src), alphaAbove, Color.green(dst), alphaBelow, alphaOut), blendChannel(Color.blue(src), alphaAbove, Color.blue(dst), alphaBelow, alphaOut));
    }

    public static int blendChannel(int ca, int aa, int cb, int ab, int alphaOut) {
        // alphaOut is 0 only when both alphas are 0, so returning early avoids a division by zero.
        // Otherwise integer division truncates: red 255 at alpha 128 over red 0 at alpha 255 gives
        // (255*255*128)/(255*255) = 128.
        if (alphaOut == 0) {
            return 0;
        }
        return ((((255 - aa) * (cb * ab)) + (ca * 255 * aa)) / (alphaOut * 255));
    }

    public static int withAlpha(int color, int alpha) {
        // An out-of-range alpha is logged and yields 0 (transparent black) instead of throwing;
        // otherwise 0xFF112233 with alpha 0x80 becomes 0x80112233.
        if (alpha < 0 || alpha > 255) {
            ErrorLog3.error("alpha must be between 0 and 255.");
            return 0;
        }
        return (color & 0xffffff) | (alpha << 24);
    }
}
