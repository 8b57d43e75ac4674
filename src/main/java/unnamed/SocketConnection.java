/*
 * Adapts a connected Socket into one sink and one source, each running its blocking stream calls
 * inside its own timeout, entered before and exited after every call. Closing a side sets its bit
 * in the shared state through a compare-and-set loop. The first side to close only half-closes its
 * direction, and the second, finding both bits set, closes the whole socket. cancel() closes the
 * socket at once.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

public final class SocketConnection implements HttpCallWrapper {
    public final Socket socket;
    // bit 1: sink side closed, bit 2: source side closed
    public final AtomicInteger state;
    public final SocketSource source;
    public final SocketSink sink;

    @Override
    public final String toString() {
        return this.socket.toString();
    }

    public final class SocketSink implements Sink2 {
        public final OutputStream out;
        public final TimeoutSocketCloser timeout;

        /**
         * Opening the output stream here makes its IOException surface when the connection is
         * built, not on the first write.
         */
        public SocketSink() throws IOException {
            Socket socket = SocketConnection.this.socket;
            this.out = socket.getOutputStream();
            this.timeout = new TimeoutSocketCloser(socket);
        }

        @Override
        public final Timeout timeout() {
            return this.timeout;
        }

        /**
         * Writes byteCount bytes from the front of the buffer one segment at a time, removing them
         * as it goes. The deadline is checked before each chunk, and each stream write runs inside
         * enter/exit. Example: byteCount 10000 with 8192 readable in the head segment writes 8192,
         * recycles that segment, then writes 1808 from the next one.
         */
        @Override
        public final void write(Buffer source, long byteCount) {
            try {
                ByteUtils2.checkOffsetAndCount(source.size, 0L, byteCount);
                while (byteCount > 0) {
                    TimeoutSocketCloser asyncTimeout = this.timeout;
                    asyncTimeout.throwIfReached();
                    Segment head = source.head;
                    int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
                    asyncTimeout.enter();
                    try {
                        try {
                            this.out.write(head.data, head.pos, toCopy);
                        } catch (IOException e) {
                            // If the timeout fired, the IO failure is rethrown as a timeout
                            // exception wrapping it; otherwise the IOException itself propagates.
                            throw asyncTimeout.exit() ? asyncTimeout.newTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        asyncTimeout.exit();
                        throw e;
                    }
                    // A write that returns but exits past its deadline still fails with a timeout
                    // exception.
                    if (asyncTimeout.exit()) {
                        throw asyncTimeout.newTimeoutException(null);
                    }
                    // Moving pos and shrinking both counts together keeps source.size equal to the
                    // unread bytes left in its segments.
                    int newBufferPos = head.pos += toCopy;
                    byteCount -= (long) toCopy;
                    source.size -= (long) toCopy;
                    // A drained segment is unlinked from the buffer and given back to the pool.
                    if (newBufferPos == head.limit) {
                        source.head = head.pop();
                        BufferPool.recycle(head);
                    }
                }
            } catch (Throwable thrown) {
                // sneakyThrow lets checked exceptions such as IOException leave a method that
                // declares none; the throw keyword only satisfies Java's flow rules, since
                // sneakyThrow never returns.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Flushes under the same enter/exit window as write, so a flush that outlasts the deadline
         * reports a timeout even when it succeeds.
         */
        @Override
        public final void flush() {
            try {
                AsyncTimeout asyncTimeout = this.timeout;
                asyncTimeout.enter();
                try {
                    try {
                        this.out.flush();
                    } catch (IOException e) {
                        throw asyncTimeout.exit() ? asyncTimeout.newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    asyncTimeout.exit();
                    throw e;
                }
                if (asyncTimeout.exit()) {
                    throw asyncTimeout.newTimeoutException(null);
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * The loop sets bit 1 and retries when another thread changed state in between; newState 0
         * marks a sink that is already closed, so a repeat close does nothing. Example: state 2
         * (source closed) becomes 3 and the socket is closed; state 0 becomes 1 and only output is
         * shut down.
         */
        @Override
        public final void close() {
            try {
                OutputStream outputStream = this.out;
                TimeoutSocketCloser asyncTimeout = this.timeout;
                asyncTimeout.enter();
                // only a close that actually acted reports a timeout
                boolean throwOnTimeout = false;
                try {
                    try {
                        AtomicInteger atomicInteger = SocketConnection.this.state;
                        Socket socket = SocketConnection.this.socket;
                        int newState;
                        while (true) {
                            int oldValue = atomicInteger.get();
                            if ((oldValue & 1) != 0) {
                                newState = 0;
                                break;
                            }
                            newState = oldValue | 1;
                            if (atomicInteger.compareAndSet(oldValue, newState)) {
                                break;
                            }
                        }
                        if (newState != 0) {
                            if (newState != 3) {
                                // Buffered bytes are flushed first, so they are sent before the
                                // output side is shut down.
                                if (!socket.isClosed() && !socket.isOutputShutdown()) {
                                    outputStream.flush();
                                    try {
                                        socket.shutdownOutput();
                                    } catch (UnsupportedOperationException e) {
                                        // Sockets that can't half-close throw
                                        // UnsupportedOperationException; closing the output stream
                                        // instead also closes the socket.
                                        outputStream.close();
                                    }
                                    throwOnTimeout = true;
                                }
                            } else {
                                socket.close();
                                throwOnTimeout = true;
                            }
                        }
                    } catch (IOException e) {
                        throw asyncTimeout.exit() ? asyncTimeout.newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    asyncTimeout.exit();
                    throw e;
                }
                if (asyncTimeout.exit() && throwOnTimeout) {
                    throw asyncTimeout.newTimeoutException(null);
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public final String toString() {
            return "sink(" + SocketConnection.this.socket + ")";
        }

        /**
         * The unchecked cast to T, which callers infer as an unchecked type, rethrows the original
         * throwable without needing a throws clause.
         */
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public final class SocketSource implements Source2 {
        public final InputStream input;
        public final TimeoutSocketCloser timeout;

        public SocketSource() throws IOException {
            Socket socket = SocketConnection.this.socket;
            this.input = socket.getInputStream();
            this.timeout = new TimeoutSocketCloser(socket);
        }

        @Override
        public final Timeout timeout() {
            return this.timeout;
        }

        /**
         * Reads once into the buffer's tail segment and returns the count read, 0 for a zero
         * request, or -1 at end of stream. Example: byteCount 10000 with a tail limit of 100 reads
         * at most 8092 bytes, taking 8192 as the segment capacity.
         */
        @Override
        public final long read(Buffer sink, long byteCount) {
            try {
                if (byteCount == 0) {
                    return 0;
                }
                if (byteCount < 0) {
                    ArgumentChecks.fail(TextUtil.concat(byteCount, "byteCount < 0: "));
                    return 0L;
                }
                TimeoutSocketCloser asyncTimeout = this.timeout;
                asyncTimeout.throwIfReached();
                // Asking for room for at least one byte keeps toRead above zero for any positive
                // byteCount.
                Segment tail = sink.writableSegment(1);
                long maxToCopy = Math.min(byteCount, 8192 - tail.limit);
                int bytesRead;
                try {
                    int toRead = (int) maxToCopy;
                    asyncTimeout.enter();
                    try {
                        try {
                            bytesRead = this.input.read(tail.data, tail.limit, toRead);
                        } catch (IOException e) {
                            throw asyncTimeout.exit() ? asyncTimeout.newTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        asyncTimeout.exit();
                        throw e;
                    }
                    if (asyncTimeout.exit()) {
                        throw asyncTimeout.newTimeoutException(null);
                    }
                } catch (AssertionError e) {
                    // An AssertionError that SocketErrors classifies as a socket failure becomes
                    // an IOException, so callers handle it like other IO errors; any other one
                    // propagates unchanged.
                    if (SocketErrors.isSocketFailure(e)) {
                        throw new IOException(e);
                    }
                    throw e;
                }
                if (bytesRead == -1) {
                    // At end of stream, a tail segment that holds no bytes is unlinked and
                    // recycled, so the buffer keeps no empty segment.
                    if (tail.pos == tail.limit) {
                        sink.head = tail.pop();
                        BufferPool.recycle(tail);
                    }
                    return -1L;
                }
                tail.limit += bytesRead;
                long bytesRead2 = bytesRead;
                sink.size = sink.size + bytesRead2;
                return bytesRead2;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Mirrors the sink's close with bit 2 and shutdownInput: the first close half-shuts input,
         * a close that finds the sink bit set closes the socket, and a repeat close does nothing.
         */
        @Override
        public final void close() {
            try {
                TimeoutSocketCloser asyncTimeout = this.timeout;
                asyncTimeout.enter();
                // only a close that actually acted reports a timeout
                boolean throwOnTimeout = false;
                try {
                    try {
                        AtomicInteger atomicInteger = SocketConnection.this.state;
                        Socket socket = SocketConnection.this.socket;
                        int newState;
                        while (true) {
                            int oldValue = atomicInteger.get();
                            if ((oldValue & 2) != 0) {
                                newState = 0;
                                break;
                            }
                            newState = oldValue | 2;
                            if (atomicInteger.compareAndSet(oldValue, newState)) {
                                break;
                            }
                        }
                        if (newState != 0) {
                            if (newState != 3) {
                                if (!socket.isClosed() && !socket.isInputShutdown()) {
                                    try {
                                        socket.shutdownInput();
                                    } catch (UnsupportedOperationException e) {
                                        // Fallback for sockets that can't half-close; closing the
                                        // input stream also closes the socket.
                                        this.input.close();
                                    }
                                    throwOnTimeout = true;
                                }
                            } else {
                                socket.close();
                                throwOnTimeout = true;
                            }
                        }
                    } catch (IOException e) {
                        throw asyncTimeout.exit() ? asyncTimeout.newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    asyncTimeout.exit();
                    throw e;
                }
                if (asyncTimeout.exit() && throwOnTimeout) {
                    throw asyncTimeout.newTimeoutException(null);
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public final String toString() {
            return "source(" + SocketConnection.this.socket + ")";
        }

        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Returns the sink made in the constructor, so every call shares one timeout and one close
     * state.
     */
    @Override
    public final Sink2 request() {
        return this.sink;
    }

    @Override
    public final Source2 execute() {
        return this.source;
    }

    /**
     * Closes the socket without setting state bits. A later side close then finds the socket
     * closed and skips its half-close, and one that completes both bits calls close again, which
     * has no effect on a closed socket.
     */
    @Override
    public final void cancel() throws IOException {
        this.socket.close();
    }

    public SocketConnection(Socket socket) throws IOException {
        this.socket = socket;
        this.state = new AtomicInteger();
        // Source and sink read socket through the outer instance, so it must be assigned first; an
        // IOException from opening either stream aborts construction.
        this.source = new SocketSource();
        this.sink = new SocketSink();
    }
}
