/*
 * Applies one of four small conversions chosen by mode. Mode 0 shows a string as a toast, 1
 * prefixes it with a bullet and a space, 2 takes a Long and returns Unit, and any other mode packs
 * a FloatPair into a LongValue.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ValueMapper2 implements Function1 {
    public final int mode;

    /**
     * The owner is not used; this constructor always selects mode 0.
     */
    public ValueMapper2(MessageOwner owner) {
        this.mode = 0;
    }

    public ValueMapper2(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                // Null or empty strings show no toast.
                if (str != null && str.length() != 0) {
                    ToastUtils.show(str);
                }
                return Unit.INSTANCE;
            
            case 1:
                String text = (String) obj;
                String concat = "\u2022 ".concat(text);
                return concat;

            case 2:
                ((Long) obj).longValue();
                return Unit.INSTANCE;

            default:
                FloatPair floatPair = (FloatPair) obj;
                // packs both floats into one long: first in the high bits, second in the low bits
                return new LongValue(((long) Float.floatToRawIntBits(floatPair.first) << 32) | (((long) Float.floatToRawIntBits(floatPair.second)) & 4294967295L));
        }

    }
}
