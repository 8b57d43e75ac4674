/*
 * Wraps a request body so its bytes pass through a CountingSink tied to a ProgressCounter on their
 * way out. Content length and content type come straight from the delegate.
 */
package unnamed;

import java.io.IOException;

public final class ProgressRequestBody extends AbstractItemDecorator {
    public final lu8 delegate;
    public final ProgressCounter progressCounter;
    public mu8 bufferedSink;

    public ProgressRequestBody(lu8 requestBodyModel, ProgressListener progressListener) {
        super(0);
        this.delegate = requestBodyModel;
        this.progressCounter = new ProgressCounter(progressListener);
    }

    @Override
    public final long contentLength() throws IOException {
        return this.delegate.a();
    }

    @Override
    public final void writeTo(cs8 sink) throws IOException {
        // The counting sink is created on every write, so each write goes to the sink passed to that call.
        {
            CountingSink countingSink = new CountingSink(this, (cs8) sink);
            int segmentSize = hu8.a;
            this.bufferedSink = new mu8(countingSink);
        }
        mu8 countingBuffer = this.bufferedSink;
        this.delegate.R(countingBuffer, false);
        // Flushing pushes bytes still held in the buffer through the counting sink; without it the
        // last part may never reach the sink.
        this.bufferedSink.flush();
    }

    @Override
    public final BinaryType contentType() {
        return this.delegate.c;
    }
}
