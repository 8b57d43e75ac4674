/*
 * Its run does nothing, and the fragment passed to the constructor is discarded rather than
 * stored.
 */
package unnamed;

/**
 * No-op runnable.
 */
public final class NoOpRunnable implements Runnable {
    public NoOpRunnable(final QuestionListFragment fragment) {}

    @Override
    public final void run() {
    }
}
