/*
 * Holds a private copy of a byte array with value semantics: equals and hashCode compare contents,
 * and toString prints them as hex. of() rejects null through Preconditions.fail before copying.
 */
package unnamed;

import java.util.Arrays;

public final class ByteData {
    public final byte[] bytes;

    /**
     * Copies the first i bytes, so later writes to bArr do not reach this object; an i larger than
     * bArr.length makes arraycopy throw.
     */
    public ByteData(byte[] bArr, int i) {
        byte[] bArr2 = new byte[i];
        this.bytes = bArr2;
        System.arraycopy(bArr, 0, bArr2, 0, i);
    }

    public static ByteData of(byte[] bArr) {
        if (bArr == null) {
            Preconditions.fail("data must be non-null");
            return null;
        }
        return new ByteData(bArr, bArr.length);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ByteData)) {
            return false;
        }
        return Arrays.equals(((ByteData) obj).bytes, this.bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public final String toString() {
        return "Bytes(" + HexUtils.encode(this.bytes) + ")";
    }
}
