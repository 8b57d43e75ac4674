/*
 * Supplies the calling thread's ThreadLocalRandom, which should be used only on that thread and
 * not stored.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends PlatformRandomBase {
    @Override
    public final Random getImpl() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        return random;
    }
}
