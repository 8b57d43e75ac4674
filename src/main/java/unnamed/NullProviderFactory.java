package unnamed;

/**
 * A shared singleton whose invoke always returns null; INSTANCE passes 0 to the h94 constructor.
 */
public final class NullProviderFactory extends h94 implements mc3 {
        public static final NullProviderFactory INSTANCE = new NullProviderFactory(0);
        public NullProviderFactory(int i) { super(i); }

        @Override
        public final Object invoke() {
            return null;
        }
}
