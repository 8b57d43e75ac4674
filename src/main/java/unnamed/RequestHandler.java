/*
 * Processes requests and responses, either of which may fail with HandlerException; release ends
 * its use.
 */
package unnamed;

public interface RequestHandler {
    void handleRequest(Request request) throws HandlerException;

    void handleResponse(Response response) throws HandlerException;

    void release();
}
