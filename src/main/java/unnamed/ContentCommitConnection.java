/*
 * Wraps an input connection so that content committed by an input method is offered first to an
 * ActivityCallbackHandler. The wrapped connection receives it only when the handler declines.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final ActivityCallbackHandler callback;

    public ContentCommitConnection(InputConnection inputConnection, ActivityCallbackHandler callback) {
        // false makes the wrapper non-mutable, so the wrapped connection cannot be swapped later.
        super(inputConnection, false);
        this.callback = callback;
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle options) {
        ContentPayload payload = null;
        // The payload is built only for non-null content on API 25 or later; otherwise the handler
        // receives null.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            payload = new ContentPayload(new ContentPayload.Builder(inputContentInfo));
        }
        if (this.callback.commitContent(payload, flags, options)) {
            return true;
        }
        // Reached only when the handler returns false; the original arguments go to the wrapped
        // connection unchanged.
        return super.commitContent(inputContentInfo, flags, options);
    }
}
