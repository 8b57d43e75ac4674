/*
 * Reacts to each new integer state of a fingerprint prompt. It cancels the fragment's pending
 * reset runnable, picks an icon from the transition between the stored state and the new one, and
 * tints the help text. It then posts the reset again two seconds later, so the reset runs only
 * once the state has stayed unchanged that long.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.peltavan.android.full.user.R;

public final class FingerprintIconCallback implements ChangeObserver {
    public final FingerprintPromptFragment fragment;

    public FingerprintIconCallback(FingerprintPromptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer integer = (Integer) obj;
        FingerprintPromptFragment fragment = this.fragment;
        Handler handler = fragment.handler;
        Runnable runnable = fragment.resetRunnable;
        handler.removeCallbacks(runnable);
        int newState = integer;
        // With no icon view the stored state is left untouched, but the text colour and the reset
        // still apply.
        if (fragment.iconView != null) {
            int previousState = fragment.viewModel.iconState;
            Context context = fragment.getContext();
            Drawable drawable = null;
            if (context == null) {
                Log.w("FingerprintFragment", "Unable to get asset. Context is null.");
            } else {
                int iconRes = R.drawable.fingerprint_dialog_fp_icon;
                // Transitions 0 to 1, 2 to 1 and 1 to 3 load the normal icon, and 1 to 2 loads the
                // error icon. Every other pair leaves drawable null.
                if (previousState != 0 || newState != 1) {
                    if (previousState == 1 && newState == 2) {
                        iconRes = R.drawable.fingerprint_dialog_error;
                        drawable = context.getDrawable(iconRes);
                    } else if (previousState == 2 && newState == 1 || previousState == 1 && newState == 3) {
                        drawable = context.getDrawable(iconRes);
                    }
                } else {
                    drawable = context.getDrawable(iconRes);
                }
            }
            if (drawable != null) {
                fragment.iconView.setImageDrawable(drawable);
                if ((previousState != 0 || newState != 1) && (previousState == 1 && newState == 2 || previousState == 2 && newState == 1)) {
                    ((FingerprintPromptFragment.IconAnimator) null).start(drawable);
                }
                // The stored state advances only when a drawable was loaded, so after an unlisted
                // transition the next comparison is still made against the older state.
                fragment.viewModel.iconState = newState;
            }
        }
        int colorState = integer;
        TextView textView = fragment.helpView;
        if (textView != null) {
            // State 2 uses errorColor; any other state uses normalColor.
            textView.setTextColor(colorState == 2 ? fragment.errorColor : fragment.normalColor);
        }
        handler.postDelayed(runnable, 2000L);
    }
}
