/*
 * Click listener that forwards every click to the target panel's action view by calling
 * performClick, so that view's own click handling runs.
 */
package unnamed;

import android.view.View;

public final class ForwardingClickListener implements View.OnClickListener {
    public final ActionPanel target;

    public ForwardingClickListener(ActionPanel target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        this.target.actionView.performClick();
    }
}
