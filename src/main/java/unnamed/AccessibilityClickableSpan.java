/*
 * A clickable text span that, when clicked, asks the helper's delegate to perform its stored
 * action. It passes the span id in a bundle under the key ACCESSIBILITY_CLICKABLE_SPAN_ID.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {

    public final int spanId;
    public final int actionId;
    public final AccessibilityHelper helper;

    public AccessibilityClickableSpan(int spanId, AccessibilityHelper helper, int virtualViewId) {
        this.spanId = spanId;
        this.helper = helper;
        // actionId comes from the constructor's virtualViewId argument, and onClick passes it to
        // performAction.
        this.actionId = virtualViewId;
    }

    @Override
    public final void onClick(View widget) {
        Bundle arguments = new Bundle();
        arguments.putInt(
                "ACCESSIBILITY_CLICKABLE_SPAN_ID",
                spanId);
        helper.delegate.performAction(actionId,arguments);
    }
}
