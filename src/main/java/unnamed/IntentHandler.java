/*
 * Contract for objects that match and handle Intents under a request code.
 */
package unnamed;

import android.content.Intent;

public interface IntentHandler {
    int getRequestCode();
    boolean matches(Intent intent);
    boolean handle(Intent intent);
}
