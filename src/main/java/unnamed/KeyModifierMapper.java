/*
 * Maps an input equal to 0 to PackedLong(8589934592), an input equal to 1 to
 * PackedLong(4294967296), and anything else to PackedLong(0).
 */
package unnamed;

public final class KeyModifierMapper implements UnaryFunction {
        @Override
        public final Object invoke(Object obj) {
            if (ObjectUtils.areEqual(obj, 0)) {
                return new PackedLong(8589934592L);
            }
            if (ObjectUtils.areEqual(obj, 1)) {
                return new PackedLong(4294967296L);
            }
            return new PackedLong(0L);
        }
    }
