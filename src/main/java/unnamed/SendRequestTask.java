/*
 * Callable that sends one HTTP request through the call's transport and returns the response
 * status code, or -1 when sending throws IOException. Both the attempt and any failure are logged
 * under the call's tag, and the response is closed afterwards.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class SendRequestTask implements Callable {
    public final HttpCall httpCall;
    public final HttpRequest request;

    public SendRequestTask(HttpCall httpCall2, HttpRequest httpRequest) {
        this.httpCall = httpCall2;
        this.request = httpRequest;
    }

    @Override
    public Object call() throws Exception {
        HttpRequest httpRequest = this.request;
        HttpClientBase httpCall2 = this.httpCall;
        String tag = httpCall2.tag;
        HttpResponse httpResponse = null;
        try {
            PushLogger.logDebug(tag, "Sending request: %s", httpRequest);
            httpResponse = httpCall2.transport.send(httpRequest);
            return Integer.valueOf(httpResponse.code);
        } catch (IOException e) {
            PushLogger.logError(tag, "Request sending failed: %s", Log.getStackTraceString(e));
            return -1;
        } finally {
            // Runs after success and failure alike. If send threw, httpResponse is still null when
            // it reaches closeResponse, and exceptions other than IOException propagate after this
            // line runs.
            httpCall2.closeResponse(httpResponse);
        }
    }
}
