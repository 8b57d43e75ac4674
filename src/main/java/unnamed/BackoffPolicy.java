package unnamed;

public interface BackoffPolicy {

    /**
     * Default fixed timeout of 6000 ms, 6 s.
     */
    RetryTimeout.Fixed defaultTimeout = new RetryTimeout.Fixed(6000L);
    /**
     * Forces createDefaultSchedule to run when the interface is initialized.
     */
    boolean scheduleCreated = createDefaultSchedule();


    static boolean createDefaultSchedule() {
        RetryTimeout.Deadline deadline = new RetryTimeout.Deadline(6000L);
        new TimeoutRetryPolicy(6000L, deadline);
        return true;
    }

    /**
     * Retrieve current backoff delay in milliseconds
     *
     * @return Backoff delay in milliseconds
     */
    long getDelayMillis();

    /**
     * Given specified connection status, determine new backoff policy.
     *
     * @param connectionStatus connection status to evaluate
     * @return Instance of policy RetryConfig
     */

    RetryConfig evaluate(ConnectionStatus connectionStatus);

    /**
     * Retry decision: delay, whether to retry, and whether to end without error.
     */
    final class RetryConfig {

        /**
         * Policy which should not retry.
         */
        public static final RetryConfig NONE = new RetryConfig(0, false, false);

        /**
         * Policy which should result in stream retrying with some initial delay.
         */
        public static final RetryConfig RETRY = new RetryConfig(500, true, false);

        /**
         * Policy which should not retry and should complete without failure.
         */
        public static final RetryConfig COMPLETE_WITHOUT_FAILURE = new RetryConfig(0, false, true);

        static {
            // Built and discarded; only the constructor check runs.
            new RetryConfig(100, true, false);
        }

        public final boolean shouldRetry;

        public final long delayMillis;

        public final boolean completeWithoutFailure;

        public RetryConfig(long delayMillis, boolean shouldRetry,
                           boolean completeWithoutFailure) {
            this.shouldRetry = shouldRetry;
            this.delayMillis = delayMillis;
            // Completing without failure and retrying at once is rejected, so the check throws
            // when both are true.
            if (completeWithoutFailure) {
                FocusSearch.checkState("shouldRetry must be false when completeWithoutFailure is set to true",
                        !shouldRetry);
            }
            this.completeWithoutFailure = completeWithoutFailure;

        }

    }
}
