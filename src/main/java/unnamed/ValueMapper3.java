/*
 * Kind 0 formats a NameValuePair as "name=value". Any other kind stores a PointF's raw float bits
 * in a LongValue, with x in the high 32 bits and y in the low 32.
 */
package unnamed;

public final class ValueMapper3
implements Function1 {
    public final int kind;

    public ValueMapper3(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            default: {
                object = (PointF)object;
                int n = Float.floatToRawIntBits(((PointF)object).x);
                int n2 = Float.floatToRawIntBits(((PointF)object).y);
                // Masking y's bits to 32 keeps its sign extension from overwriting x's half when y
                // is negative.
                return new LongValue((long)n << 32 | (long)n2 & 0xFFFFFFFFL);
            }
            case 0: 
        }
        NameValuePair pair = (NameValuePair)object;
        return pair.name + "=" + pair.value;
    }
}
