/*
 * Backoff policy that can produce another policy with a given delay in milliseconds.
 */
package unnamed;

public interface DelayedDeferred extends BackoffPolicy {
    BackoffPolicy withDelayMillis(long delayMillis);
}
