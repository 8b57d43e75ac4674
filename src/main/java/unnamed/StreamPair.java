/*
 * Presents a stream exchange as a call: request writes to the codec's output stream, execute reads
 * its input stream, and cancel cancels the codec.
 */
package unnamed;

public final class StreamPair implements HttpCallWrapper {
    public final StreamExchange owner;
    public final StreamExchange.RequestStream requestStream;
    public final StreamExchange.ResponseStream responseStream;

    public StreamPair(StreamExchange exchange) {
        this.owner = exchange;
        StreamCodec codec = exchange.codec;
        // Both wrappers are made in the constructor, so request and execute hand back the same
        // objects on every call.
        this.requestStream = exchange.new RequestStream(codec.streams().output(), -1L, true);
        this.responseStream = exchange.new ResponseStream(codec.streams().input(), -1L, true);
    }

    @Override // unnamed.HttpCallWrapper
    public final RequestSink request() {
        return this.requestStream;
    }

    @Override // unnamed.HttpCallWrapper
    public final ResponseSource execute() {
        return this.responseStream;
    }

    @Override // unnamed.HttpCallWrapper
    public final void cancel() {
        this.owner.codec.cancel();
    }
}
