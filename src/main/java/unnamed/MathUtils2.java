/*
 * Static helpers for float and int clamping and for doubling a 16-byte block.
 */
package unnamed;

public class MathUtils2 {
    public static final MathUtils2 INSTANCE = new MathUtils2();

    public static float clampFloat(float f, float f2, float f3) {
        // The lower bound is checked first, so clampFloat(5, 10, 3) gives 10; a NaN fails both
        // tests and comes back unchanged.
        return f < f2 ? f2 : f > f3 ? f3 : f;
    }

    public static int clampInt(int i, int i2, int i3) {
        return i < i2 ? i2 : i > i3 ? i3 : i;
    }

    // Doubles a 16-byte block in GF(2^128).
    public static byte[] doubleBlock(byte[] bArr) {
        if (bArr.length != 16) {
            // Any other length goes to ErrorLog3.fail and then null.
            ErrorLog3.fail("value must be a block.");
            return null;
        }
        byte[] bArr2 = new byte[16];
        for (int i = 0; i < 16; i++) {
            byte shifted = bArr2[i] = (byte) (bArr[i] << 1 & 0xfe);
            if (i < 15) {
                bArr2[i] = (byte) ((byte) (bArr[i + 1] >> 7 & 1) | shifted);
            }
        }
        byte last = bArr2[15];
        // If the first byte's top bit is set, the sign-extended shift masked by 0x87 XORs 0x87
        // into the last byte; otherwise it XORs 0.
        bArr2[15] = (byte) ((byte) (bArr[0] >> 7 & 0x87) ^ last);
        return bArr2;
    }
}
