/*
 * Records the URL and method for one request id on the session, creating that id's segment if it
 * does not exist. A null method is stored as "PUT", and running again overwrites both values.
 */
package unnamed;

public final class MarkChunkOp implements ProctorSession.Action {
    public final ProctorSession requestQueue;
    public final int requestId;
    public final String url;
    public final String method;

    public MarkChunkOp(ProctorSession requestQueue, int requestId, String url, String method) {
        this.requestQueue = requestQueue;
        this.requestId = requestId;
        this.url = url;
        this.method = method;
    }

    @Override
    public final void run() {
        ProctorSession.Segment segment = requestQueue.getOrCreateSegment(requestId);
        segment.url = url;
        String str = method;
        segment.method = str == null ? "PUT" : str;
    }
}
