/*
 * Re-targets RGB-style color spaces to one default white point and picks a transform between two
 * color spaces. Matrices are 3x3 floats in nine-element arrays in column-major order (index =
 * column*3 + row), the layout used by both multiplyMatrices and transformVector. adapt compares
 * white points within a tolerance and, when they differ, gets an adaptation matrix from
 * computeAdaptationMatrix. That matrix is chained after the space's own transform.
 * computeAdaptationMatrix uses transformVector, invertMatrix3 and multiplyMatrices.
 */
package unnamed;

public final class ChromaticAdaptationKt {
   public static ColorSpace adapt(ColorSpace colorSpace) {
      WhitePoint targetWhitePoint = WhitePoints.defaultWhitePoint;
      // Only color spaces whose model bits include this mask are cast to TimeWindowState and
      // adapted; any other space falls through and is returned unchanged.
      if (BitUtils.contains(colorSpace.model, 12884901888L)) {
         TimeWindowState rgbSpace = (TimeWindowState)colorSpace;
         WhitePoint sourceWhitePoint = rgbSpace.whitePoint;
         // White points within 0.001 on both x and y count as equal, so the same instance is
         // returned and no new space is built.
         if (!isSameWhitePoint(sourceWhitePoint, targetWhitePoint)) {
            float[] targetXyz = targetWhitePoint.toArray();
            // The adaptation matrix is the left factor, so a color vector is first mapped by the
            // space's existing transform and then re-adapted from the source white to the target
            // white.
            float[] transform = multiplyMatrices(computeAdaptationMatrix(ChromaticAdaptationMethods.Bradford.matrix, sourceWhitePoint.toArray(), targetXyz), rgbSpace.transform);
            // Every field is carried over except the white point, which becomes the target, and
            // the transform, which becomes the combined matrix.
            return new TimeWindowState(rgbSpace.name, rgbSpace.max, targetWhitePoint, transform, rgbSpace.maxLuminance, rgbSpace.primaries, rgbSpace.minLuminance, rgbSpace.upperLimit, rgbSpace.gamma, -1);
         }
      }

      return colorSpace;
   }

   /**
    * Returns inverse(M) x diag(r) x M, where r holds the per-channel ratios target/source of both
    * whites mapped through M. Example: equal whites give r = (1, 1, 1), so scaled equals M and the
    * result is the identity up to rounding.
    */
   public static final float[] computeAdaptationMatrix(float[] matrix, float[] sourceWhite, float[] targetWhite) {
      // transformVector works in place, so the arrays passed in as white points are overwritten
      // with their transformed values.
      sourceWhite = transformVector(matrix, sourceWhite);
      targetWhite = transformVector(matrix, targetWhite);
      // A zero component in the transformed source white gives an Infinity or NaN ratio under
      // float division; no exception is raised.
      float[] ratios = new float[]{targetWhite[0] / sourceWhite[0], targetWhite[1] / sourceWhite[1], targetWhite[2] / sourceWhite[2]};
      float[] inverse = invertMatrix3(matrix);
      float[] scaled = new float[9];
      // Entries 0, 3 and 6 make up row 0 in column-major order, so each row of M is scaled by its
      // own ratio, which equals diag(r) x M.
      scaled[0] = ratios[0] * matrix[0];
      scaled[1] = ratios[1] * matrix[1];
      scaled[2] = ratios[2] * matrix[2];
      scaled[3] = ratios[0] * matrix[3];
      scaled[4] = ratios[1] * matrix[4];
      scaled[5] = ratios[2] * matrix[5];
      scaled[6] = ratios[0] * matrix[6];
      scaled[7] = ratios[1] * matrix[7];
      scaled[8] = ratios[2] * matrix[8];
      return multiplyMatrices(inverse, scaled);
   }

   public static final boolean isSameWhitePoint(WhitePoint first, WhitePoint second) {
      // True for the same reference, or when both chromaticity coordinates differ by less than
      // 0.001; for example, x values 0.3127 and 0.3128 count as the same.
      return first == second ? true : (Math.abs(first.x - second.x) < 0.001F && Math.abs(first.y - second.y) < 0.001F ? true : false);
   }

   public static final ColorTransform TransformColorSpaces(ColorSpace source, ColorSpace destination) {
      ColorTransform transform;
      // An identical instance gets an identity transform. Two spaces that both carry the mask get
      // the paired TimeWindowState transform, and every other pair gets the generic transform.
      if (source == destination) {
         transform = new IdentityColorTransform(source, source, 1);
      } else if (BitUtils.contains(source.model, 12884901888L) && BitUtils.contains(destination.model, 12884901888L)) {
         transform = new ColorTransform.TimeWindowPair((TimeWindowState)source, (TimeWindowState)destination);
      } else {
         transform = new ColorTransform(source, destination, 0);
      }

      return transform;
   }

   /**
    * Inverts through the adjugate: cofactor0..2 are the cofactors of row 0 (m0, m3, m6), which
    * gives both the determinant and inverse column 0. The other six entries come from
    * MatrixMath.scaledDifference with the determinant. A singular matrix has determinant 0, so
    * float division fills the result with Infinity or NaN instead of throwing.
    */
   public static final float[] invertMatrix3(float[] matrix) {
      float m0 = matrix[0];
      float m3 = matrix[3];
      float m6 = matrix[6];
      float m1 = matrix[1];
      float m4 = matrix[4];
      float m7 = matrix[7];
      float m2 = matrix[2];
      float m5 = matrix[5];
      float m8 = matrix[8];
      float cofactor0 = m4 * m8 - m7 * m5;
      float cofactor1 = m7 * m2 - m1 * m8;
      float cofactor2 = m1 * m5 - m4 * m2;
      float determinant = m0 * cofactor0 + m3 * cofactor1 + m6 * cofactor2;
      float[] inverse = new float[matrix.length];
      inverse[0] = cofactor0 / determinant;
      inverse[1] = cofactor1 / determinant;
      inverse[2] = cofactor2 / determinant;
      inverse[3] = MatrixMath.scaledDifference(m3, m8, m6 * m5, determinant);
      inverse[4] = MatrixMath.scaledDifference(m6, m2, m8 * m0, determinant);
      inverse[5] = MatrixMath.scaledDifference(m0, m5, m2 * m3, determinant);
      inverse[6] = MatrixMath.scaledDifference(m6, m4, m3 * m7, determinant);
      inverse[7] = MatrixMath.scaledDifference(m0, m7, m6 * m1, determinant);
      inverse[8] = MatrixMath.scaledDifference(m3, m1, m0 * m4, determinant);
      return inverse;
   }

   /**
    * Computes the column-major product lhs x rhs; if either array has fewer than nine elements,
    * the all-zero matrix allocated here is returned.
    */
   public static final float[] multiplyMatrices(float[] lhs, float[] rhs) {
      float[] result = new float[9];
      if (lhs.length >= 9 && rhs.length >= 9) {
         result[0] = lhs[0] * rhs[0] + lhs[3] * rhs[1] + lhs[6] * rhs[2];
         result[1] = lhs[1] * rhs[0] + lhs[4] * rhs[1] + lhs[7] * rhs[2];
         result[2] = lhs[2] * rhs[0] + lhs[5] * rhs[1] + lhs[8] * rhs[2];
         result[3] = lhs[0] * rhs[3] + lhs[3] * rhs[4] + lhs[6] * rhs[5];
         result[4] = lhs[1] * rhs[3] + lhs[4] * rhs[4] + lhs[7] * rhs[5];
         result[5] = lhs[2] * rhs[3] + lhs[5] * rhs[4] + lhs[8] * rhs[5];
         result[6] = lhs[0] * rhs[6] + lhs[3] * rhs[7] + lhs[6] * rhs[8];
         result[7] = lhs[1] * rhs[6] + lhs[4] * rhs[7] + lhs[7] * rhs[8];
         result[8] = lhs[2] * rhs[6] + lhs[5] * rhs[7] + lhs[8] * rhs[8];
      }

      return result;
   }

   // Multiplies the vector in place and returns it.
   public static final float[] transformVector(float[] matrix, float[] vector) {
      float[] result;
      if (matrix.length >= 9 && vector.length >= 3) {
         // The inputs are saved first because vector[0] and vector[1] are overwritten before
         // vector[2] is computed. Too-short arrays skip this block and the vector comes back
         // untouched.
         float v0 = vector[0];
         float v1 = vector[1];
         float v2 = vector[2];
         vector[0] = matrix[0] * v0 + matrix[3] * v1 + matrix[6] * v2;
         vector[1] = matrix[1] * v0 + matrix[4] * v1 + matrix[7] * v2;
         vector[2] = v0 * matrix[2] + v1 * matrix[5] + v2 * matrix[8];
         result = vector;
      } else {
         result = vector;
      }

      return result;
   }
}
