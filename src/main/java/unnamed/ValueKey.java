/*
 * Value key combining start and end times, two offsets, flags, an optional float matrix and a
 * shader kind. equals and hashCode both cover every field.
 */
package unnamed;

import java.util.Arrays;

public final class ValueKey {
    public final long endTime;
    public final long flags;
    public final long offsetA;
    public final long offsetB;
    public final float[] matrix;
    public final ShaderOptions.Kind shader;
    public final long startTime;

    public ValueKey(long j, long j2, long j3, long j4, long j5, float[] fArr, ShaderOptions.Kind kind) {
        this.startTime = j;
        this.endTime = j2;
        this.offsetA = j3;
        this.offsetB = j4;
        this.flags = j5;
        this.matrix = fArr;
        this.shader = kind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ValueKey.class == obj.getClass()) {
            ValueKey valueKey = (ValueKey) obj;
            // The offsets are compared through MeasureResult2.isEqual and the other longs with ==.
            // The matrix must be null in both keys, or present in both and equal by Object.equals,
            // and the shader must be the same reference.
            if (this.startTime == valueKey.startTime && this.endTime == valueKey.endTime && this.flags == valueKey.flags && MeasureResult2.isEqual(this.offsetA, valueKey.offsetA) && MeasureResult2.isEqual(this.offsetB, valueKey.offsetB)) {
                float[] fArr = valueKey.matrix;
                float[] fArr2 = this.matrix;
                if (fArr2 != null) {
                    if (fArr != null && fArr2.equals(fArr)) {
                        return this.shader == valueKey.shader;
                    }
                } else if (fArr == null) {
                    return this.shader == valueKey.shader;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.startTime;
        long j2 = this.endTime;
        long j3 = this.flags;
        long j4 = this.offsetA;
        long j5 = this.offsetB;
        float[] fArr = this.matrix;
        // Each long is folded by xoring its halves (0x100000002 gives 3) and combined with the
        // usual multiplier of 31. A null matrix counts as 0, and the shader's hash is added after
        // the final multiply.
        return this.shader.hashCode() + ((((((((((((int) (j ^ (j >>> 32))) * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31) + ((int) (j3 ^ (j3 >>> 32)))) * 31) + ((int) (j4 ^ (j4 >>> 32)))) * 31) + ((int) (j5 ^ (j5 >>> 32)))) * 31) + (fArr != null ? Arrays.hashCode(fArr) : 0)) * 31;
    }
}
