/*
 * Scans the pool's connections, picks at most one idle connection to close, and reports when to
 * scan again. Each connection is inspected under its own lock. A connection with active
 * allocations counts as in use, and idle connections compete by idleAtNanos. The chosen connection
 * is checked again under its lock before removal, because it may gain calls between the scan and
 * the close.
 */
package unnamed;

import java.util.Iterator;

/**
 * Closes at most one idle connection of the pool per run and returns the delay
 * in nanoseconds until the next run, or -1 when no connection is left to watch.
 */
public final class ExpiryTask extends NamedTimer {

    public final ConnectionPool owner;

    public ExpiryTask(ConnectionPool associatedPool, String timerId) {
        super(timerId);
        owner = associatedPool;
    }

    @Override
    public final long getDuration() {
        ConnectionPool pool = owner;
        long now = System.nanoTime();
        long delay;
        // A connection idle for longer than keepAliveNanos has idleAtNanos below this bound. For
        // example, now 10s with a 5s keep-alive gives a bound of 5s plus 1ns. The bound then moves
        // down to follow the oldest such connection.
        long expiration = now - pool.keepAliveNanos + 1L;
        PooledConnection toCollect = null;
        PooledConnection result = null;
        int movedToDelay = 0;
        int resignedCandidates = 0;
        long nextAttemptIn = Long.MAX_VALUE;

        PooledConnection leastRecentlyUsed = null;
        for (Iterator<PooledConnection> iterator = pool.connections.iterator(); iterator.hasNext(); ) {
            PooledConnection conn = iterator.next();
            synchronized (conn) {
                if (pool.activeAllocationCount(conn, now) > 0) {
                    movedToDelay++;
                    continue;
                }

                if (conn.idleAtNanos < expiration) {
                    expiration = conn.idleAtNanos;
                    toCollect = conn;
                }

                resignedCandidates++;
                if (conn.idleAtNanos < nextAttemptIn) {
                    leastRecentlyUsed = conn;
                    nextAttemptIn = conn.idleAtNanos;
                }
            }
        }

        if (toCollect != null) {
            result = toCollect;
        } else if (resignedCandidates > 5) {
            result = leastRecentlyUsed;
            expiration = nextAttemptIn;
        }

        if (result != null) {
            PooledConnection collect = result;
            synchronized (collect) {
                if (!collect.calls.isEmpty()) {
                    return 0L;
                }

                if (collect.idleAtNanos != expiration) {
                    // connection was reused in the mean time
                    return 0L;
                }

                // Mark the connection as closed and remove it from the pool
                collect.noNewCalls = true;
                pool.connections.remove(collect);
            }

            // Close it outside the lock
            Durations.closeQuietly(collect.socket);
            if (pool.connections.isEmpty()) {
                pool.cleanupQueue.cancelAll();
            }
            // Returning 0 asks for an immediate rerun to look for more connections to close.
            return 0L;
        }
        if (leastRecentlyUsed != null) {
            // This is the time until the oldest idle connection reaches keep-alive. For example,
            // idle since 2s, a 5s keep-alive and now 4s give 3s.
            delay = nextAttemptIn + pool.keepAliveNanos - now;
        } else if (movedToDelay > 0) {
            // Only in-use connections remain, so the next check waits one full keep-alive period.
            delay = pool.keepAliveNanos;
        } else {
            delay = -1L;
        }
        return delay;
    }
}
