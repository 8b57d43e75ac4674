package unnamed;

/**
 * A channel is both an emitter and a receiver of elements of type E.
 */
public interface CoroutineChannel<E> extends Emitter2<E>, ChannelReceiver<E> {
    final class Defaults {

        public static final Defaults INSTANCE = new Defaults();

        // buffer size read from a system property, bounded to 1..2147483646
        public static final int DEFAULT_BUFFER = (int) SystemPropertyReader.readLong("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L);
    }
    /**
     * Shared holder, so callers can read DEFAULT_BUFFER without naming the nested class.
     */
    public static final Defaults DEFAULTS = Defaults.INSTANCE;


}
