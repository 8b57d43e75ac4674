package unnamed;

/**
 * Predicate over a throwable and an accompanying object that decides whether the pair passes.
 */
public interface ErrorFilter {
    boolean test(Throwable th, Object obj);
}
