/*
 * An InputConnection that also exposes a finishInput callback.
 */
package unnamed;

import android.view.inputmethod.InputConnection;

public interface InputFinisher extends InputConnection {
    void finishInput();
}
