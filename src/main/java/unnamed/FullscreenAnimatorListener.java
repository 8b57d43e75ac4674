/*
 * When an animation ends, clears the fragment's animating flag and puts its window into the
 * fullscreen or normal window-flag state chosen at construction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public final class FullscreenAnimatorListener extends AnimatorListenerAdapter {
    public final FullscreenFragment fragment;

    public final boolean fullscreen;

    public FullscreenAnimatorListener(FullscreenFragment uv, boolean z) {

        fragment = uv;
        fullscreen = z;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        FullscreenFragment fragment = this.fragment;
        // Cleared first, so the flag resets even when the window branch below is skipped.
        fragment.animating = false;

        if (Build.VERSION.SDK_INT >= 28) {
            // Window flags change only on API 28 or later and only while the fragment is added;
            // requireActivity throws when it is not attached.
            if (fragment.isAdded()) {
                Window window = fragment.requireActivity().getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (fullscreen) {
                    // Sets bit 1024 in the layout attributes, lets WindowCompatHelper adjust them,
                    // and only then writes them back before adding window flag 512.
                    attributes.flags |= 1024;
                    WindowCompatHelper.configureFullscreen(attributes);
                    window.setAttributes(attributes);
                    window.addFlags(512);
                } else {
                    // -1025 is the bitwise complement of 1024, so this clears only that bit; flag
                    // 512 is then removed.
                    attributes.flags &= -1025;
                    window.setAttributes(attributes);
                    window.clearFlags(512);
                }
            }
        }
    }

}
