/*
 * Deferred task that sends a stream reset for streamId with errorCode through the connection's
 * writer. If the write throws IOException, the whole connection is failed with PROTOCOL_ERROR as
 * both error codes instead of the exception being rethrown. It always returns y48.a.
 */
package unnamed;

import java.io.IOException;

public final class SendDataTask implements Invocable {
    public final StreamConnection connection;
    public final int streamId;
    public final StreamErrorCode errorCode;

    public SendDataTask(StreamConnection connection, int streamId, StreamErrorCode errorCode) {
        this.connection = connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public final Object invoke() {
        StreamConnection connection = this.connection;
        int streamId = this.streamId;
        StreamErrorCode errorCode = this.errorCode;
        try {
            connection.writer.resetStream(streamId, errorCode);
        } catch (IOException e) {
            StreamErrorCode errorCode2 = StreamErrorCode.PROTOCOL_ERROR;
            connection.failConnection(errorCode2, errorCode2, e);
        }
        return y48.a;
    }
}
