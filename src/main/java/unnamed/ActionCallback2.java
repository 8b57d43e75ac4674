/*
 * Runs one of two callbacks chosen by kind. Kind 0 calls first.c with second and ignores the
 * Throwable argument. Any other kind treats first as a Set and, only when the argument is in it,
 * looks the argument up in the h65's b map and hands each v37 found to that h65's d collection.
 * Both paths return y48.a.
 */
package unnamed;

import java.util.Set;

public final class ActionCallback2 implements oc3 {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            case 0:
                y65 target = (y65) obj3;
                n14 node = (n14) obj2;
                Throwable th = (Throwable) obj;
                target.c(node);
                return y48.a;
            default:
                h65 state = (h65) obj2;
                if (((Set) obj3).contains(obj)) {
                    aw6 scopeMap = state.b;
                    t75<v37<y48>> pending = state.d;
                    Object value = scopeMap.d(obj);
                    if (value != null) {
                        // A key maps either to a single v37 or to a t75 holding several, and the
                        // t75 form is walked slot by slot.
                        if (value instanceof t75) {
                            cw6 set = (t75) value;
                            Object[] elements = set.b;
                            long[] metadata = set.a;
                            int length = metadata.length - 2;
                            if (length >= 0) {
                                int group = 0;
                                while (true) {
                                    long word = metadata[group];
                                    // skip groups whose slots are all empty or deleted
                                    if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                        // Each metadata word covers 8 slots, one byte each. count
                                        // is 8 for every group before the last. When group equals
                                        // length it is 7, because ~0 >>> 31 is 1, and the loop
                                        // then stops.
                                        int count = 8 - ((~(group - length)) >>> 31);
                                        for (int slot = 0; slot < count; slot++) {
                                            // A slot byte below 128 marks a filled slot. Its
                                            // element sits at index group * 8 + slot, and shifting
                                            // word right by 8 moves on to the next slot.
                                            if ((255 & word) < 128) {
                                                pending.d((v37) elements[(group << 3) + slot]);
                                            }
                                            word >>= 8;
                                        }
                                        if (count != 8) {
                                            break;
                                        }
                                    }
                                    if (group == length) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        } else {
                            pending.d((v37) value);
                        }
                    }
                }
                return y48.a;
        }
    }

    public ActionCallback2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
