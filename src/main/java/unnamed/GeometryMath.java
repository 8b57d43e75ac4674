/*
 * Stateless static helpers for graphics math. longsEqual compares two packed long values.
 * invertMatrix computes the inverse of a 4x4 float matrix stored as 16 consecutive floats.
 * cornerRadiusToString formats a corner radius packed as two floats in one long.
 */
package unnamed;

public final class GeometryMath {
    public static final boolean longsEqual(long j, long j2) {
        return j == j2;
    }

    /**
     * Writes output only when the matrix is invertible. It returns false and leaves inputInverse
     * untouched if either array has fewer than 16 elements or the determinant is exactly zero.
     * Elements past index 15 are ignored. The same array may serve as input and output, because
     * all 16 inputs are read into locals before any write.
     */
    public static final boolean invertMatrix(float[] input, float[] inputInverse) {
        if (input.length < 16 || inputInverse.length < 16) {
            return false;
        }
        float m00 = input[0];
        float m01 = input[1];
        float m02 = input[2];
        float m03 = input[3];
        float m10 = input[4];
        float m11 = input[5];
        float m12 = input[6];
        float m13 = input[7];
        float m20 = input[8];
        float m21 = input[9];
        float m22 = input[10];
        float m23 = input[11];
        float m30 = input[12];
        float m31 = input[13];
        float m32 = input[14];
        float m33 = input[15];
        // a0 to a5 are the six 2x2 minors built from elements 0 to 7, and b0 to b5 are those built
        // from elements 8 to 15; both the determinant and the cofactors are made from these.
        float a0 = (m00 * m11) - (m01 * m10);
        float a1 = (m00 * m12) - (m02 * m10);
        float a2 = (m00 * m13) - (m03 * m10);
        float a3 = (m01 * m12) - (m02 * m11);
        float a4 = (m01 * m13) - (m03 * m11);
        float a5 = (m02 * m13) - (m03 * m12);
        float b0 = (m20 * m31) - (m21 * m30);
        float b1 = (m20 * m32) - (m22 * m30);
        float b2 = (m20 * m33) - (m23 * m30);
        float b3 = (m21 * m32) - (m22 * m31);
        float b4 = (m21 * m33) - (m23 * m31);
        float b5 = (m22 * m33) - (m23 * m32);
        // Expands to a0*b5 - a1*b4 + a2*b3 + a3*b2 - a4*b1 + a5*b0. For the identity, a0 = b5 = 1
        // and the rest are 0, so det is 1 and the output is the identity again.
        float det = (a5 * b0) + (((a3 * b2) + ((a2 * b3) + ((a0 * b5) - (a1 * b4)))) - (a4 * b1));
        // Only an exact 0 is rejected; a tiny nonzero determinant still passes and scales every
        // entry by a very large invDet.
        if (!(det == 0.0f)) {
            // Each output entry is a signed cofactor built from the same minors, then multiplied
            // by 1/det.
            float invDet = 1.0f / det;
            inputInverse[0] = ((m13 * b3) + ((m11 * b5) - (m12 * b4))) * invDet;
            inputInverse[1] = ((((-m01) * b5) + (m02 * b4)) - (m03 * b3)) * invDet;
            inputInverse[2] = ((m33 * a3) + ((m31 * a5) - (m32 * a4))) * invDet;
            inputInverse[3] = ((((-m21) * a5) + (m22 * a4)) - (m23 * a3)) * invDet;
            inputInverse[4] = (((b5 * (-m10)) + (m12 * b2)) - (m13 * b1)) * invDet;
            inputInverse[5] = ((m03 * b1) + ((b5 * m00) - (m02 * b2))) * invDet;
            inputInverse[6] = (((a5 * (-m30)) + (m32 * a2)) - (m33 * a1)) * invDet;
            inputInverse[7] = ((m23 * a1) + ((a5 * m20) - (m22 * a2))) * invDet;
            inputInverse[8] = ((m13 * b0) + ((m10 * b4) - (m11 * b2))) * invDet;
            inputInverse[9] = (((b2 * m01) + ((-m00) * b4)) - (m03 * b0)) * invDet;
            inputInverse[10] = ((m33 * a0) + ((m30 * a4) - (m31 * a2))) * invDet;
            inputInverse[11] = (((a2 * m21) + ((-m20) * a4)) - (m23 * a0)) * invDet;
            inputInverse[12] = (((m11 * b1) + ((-m10) * b3)) - (m12 * b0)) * invDet;
            inputInverse[13] = ((m02 * b0) + ((m00 * b3) - (m01 * b1))) * invDet;
            inputInverse[14] = (((m31 * a1) + ((-m30) * a3)) - (m32 * a0)) * invDet;
            inputInverse[15] = ((m22 * a0) + ((m20 * a3) - (m21 * a1))) * invDet;
        }
        return !(det == 0.0f);
    }

    public static String cornerRadiusToString(long cornerRadius) {
        String result;
        // The high 32 bits hold the first float and the low 32 bits, kept by the 0xFFFFFFFF mask,
        // hold the second. Equal halves print one value as circular; otherwise both are printed as
        // elliptical. The test uses float ==, so 0.0 and -0.0 count as equal and NaN halves never
        // do.
        float intBitsToFloat = Float.intBitsToFloat((int) (cornerRadius >> 32));
        if (intBitsToFloat == Float.intBitsToFloat((int) (cornerRadius & 4294967295L))) {
            StringBuilder sb = new StringBuilder("CornerRadius.circular(");
            sb.append(FloatFormat.format(Float.intBitsToFloat((int) (cornerRadius >> 32))));
            sb.append(')');
            result = sb.toString();
        } else {
            StringBuilder sb2 = new StringBuilder("CornerRadius.elliptical(");
            sb2.append(FloatFormat.format(Float.intBitsToFloat((int) (cornerRadius >> 32))));
            sb2.append(", ");
            sb2.append(FloatFormat.format(Float.intBitsToFloat((int) (cornerRadius & 4294967295L))));
            sb2.append(')');
            result = sb2.toString();
        }
        return result;
    }
}
