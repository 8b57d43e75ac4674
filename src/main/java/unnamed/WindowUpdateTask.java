/*
 * Deferred task that sends a flow-control window update for one stream through the connection's
 * writer and returns UnitValue.INSTANCE. If the write throws IOException, the connection is failed
 * with PROTOCOL_ERROR as both error codes, together with the exception.
 */
package unnamed;

import java.io.IOException;

public final class WindowUpdateTask implements Supplier {
    public final StreamConnection connection;
    public final int streamId;
    public final long increment;

    public WindowUpdateTask(StreamConnection connection, int streamId, long increment) {
        this.connection = connection;
        this.streamId = streamId;
        this.increment = increment;
    }

    @Override
    public final Object invoke() {
        StreamConnection conn = connection;
        int id = streamId;
        long inc = increment;

        try {
            conn.writer.sendWindowUpdate(id, inc);
        } catch (IOException e) {
            StreamError error = StreamError.PROTOCOL_ERROR;
            conn.fail(error, error, e);
        }
        return UnitValue.INSTANCE;
    }
}
