package unnamed;

/**
 * Result of a UI load with three cases: Empty and Idle as shared singletons, and Success carrying
 * a ResolvedSegment.
 */
public abstract class UiResult {

    public static final class Empty extends UiResult {
        public static final Empty INSTANCE = new Empty();
    }

    public static final class Success extends UiResult {
        public final ResolvedSegment payload;

        public Success(ResolvedSegment payload) {
            this.payload = payload;
        }
    }

    public static final class Idle extends UiResult {
        public static final Idle INSTANCE = new Idle();
    }
}
