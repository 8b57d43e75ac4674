/*
 * Static helper that passes a visibility value to View.setTransitionVisibility on the given view.
 */
package unnamed;

import android.view.View;

public final class ViewTransitions {

    public static void setTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }
}
