/*
 * Static string builders plus solveLinear, which returns (f3 - f*f2)/f4; for 2, 3, 10, 2 that is
 * 2.0.
 */
package unnamed;

public final class StringMathKt {
    public static String concat(String str, String str2) {
        return str + str2;
    }

    public static StringBuilder buildString(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    public static float solveLinear(float f, float f2, float f3, float f4) {
        return (f3 - (f * f2)) / f4;
    }
}
