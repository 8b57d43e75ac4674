/*
 * Static helpers that change a 4x4 texture matrix in place, pivoting on the texture centre (0.5,
 * 0.5). It also serves as a `NativeLoader` that loads through `System.loadLibrary`. On failure
 * that call throws, so `loadLibrary` never returns false.
 */
package unnamed;

import android.opengl.Matrix;

public final class GlTextureTransforms implements NativeLoader {

    @Override
    public boolean loadLibrary(String str) {
        System.loadLibrary(str);
        return true;
    }

    public static void rotateAroundCenter(float[] textureMatrix, float degrees) {
        // The moves are applied to points in reverse order: shift by −0.5, rotate about z, shift
        // back. For example, 90° takes the corner (0, 0) to (1, 0).
        Matrix.translateM(textureMatrix, 0, 0.5F, 0.5F, 0.0F);
        Matrix.rotateM(textureMatrix, 0, degrees, 0.0F, 0.0F, 1.0F);
        Matrix.translateM(textureMatrix, 0, -0.5F, -0.5F, 0.0F);
    }

    public static void flipVertical(float[] textureMatrix) {
        // Maps y to 1 − y and leaves x as it is. For example, 0.2 → −0.3 → 0.3 → 0.8.
        Matrix.translateM(textureMatrix, 0, 0.0F, 0.5F, 0.0F);
        Matrix.scaleM(textureMatrix, 0, 1.0F, -1.0F, 1.0F);
        Matrix.translateM(textureMatrix, 0, -0.0F, -0.5F, 0.0F);
    }
}
