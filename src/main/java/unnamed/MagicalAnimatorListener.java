/*
 * When a MagicalView animation ends, passes control to the preview fragment held by the view's
 * callback. The fragment exits its hosting activity only when the preview is external, the host is
 * one of the two picture-selector activities and canExitActivity allows it; in every other case it
 * just closes the preview.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.magical.MagicalView;

public final class MagicalAnimatorListener extends AnimatorListenerAdapter {
    public final MagicalView magicalView;

    public MagicalAnimatorListener(MagicalView magicalView) {
        this.magicalView = magicalView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        EmptyMarker4 callback = magicalView.onMagicalViewCallback;
        if (callback != null) {
            // Nothing happens without a callback; when one is set it must be a
            // PreviewMagicalCallback, or the cast throws.
            PreviewFragment fragment = ((PreviewMagicalCallback) callback).fragment;
            if (!fragment.externalPreview || !(fragment.getActivity() instanceof PictureSelectorSupporterActivity) && !(fragment.getActivity() instanceof PictureSelectorTransparentActivity) || !fragment.canExitActivity()) {
                fragment.closePreview();
            } else {
                fragment.exitActivity();
            }

        }
    }

}
