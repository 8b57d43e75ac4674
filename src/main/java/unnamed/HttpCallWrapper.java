/*
 * Abstracts one HTTP call: its request, executing it for a response, and cancelling.
 */
package unnamed;

import java.io.IOException;

public interface HttpCallWrapper {
    public abstract HttpRequest request();

    public abstract HttpResponse execute();

    public abstract void cancel() throws IOException;
}
