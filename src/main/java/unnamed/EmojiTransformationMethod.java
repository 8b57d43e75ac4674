/*
 * TransformationMethod wrapper with an optional delegate. Text first goes through the delegate,
 * then through d.a().i over its full length when d.a().c() returns 1. Focus changes are only
 * forwarded to the delegate.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class EmojiTransformationMethod implements TransformationMethod {

    public final TransformationMethod delegate;

    public EmojiTransformationMethod(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // In edit mode, which layout preview tools use, the text is returned untouched, skipping
        // both the delegate and the d step.
        if (view.isInEditMode()) {
            return charSequence;
        }

        final TransformationMethod delegate = this.delegate;
        if (delegate != null) {
            charSequence = delegate.getTransformation(charSequence, view);
        }
        // The delegate may return null; null is returned as is, without the d step.
        if (charSequence != null) {
            if (androidx.emoji2.text.d.a().c() == 1) {
                androidx.emoji2.text.d emoji = androidx.emoji2.text.d.a();
                return emoji.i(0, charSequence.length(), 0, charSequence);
            }
        }
        return charSequence;
    }

    /**
     * Call {@link TransformationMethod#onFocusChanged(View, CharSequence, boolean, int, Rect)}
     * if delegate is not {@code null}, {@code delegate} is field {@code delegate}.
     */
    @Override
    public final void onFocusChanged(final View view, final CharSequence sourceText,
                               final boolean focused, final int direction,
                               final Rect previouslyFocusedRect) {
        final TransformationMethod delegate = this.delegate;
        if (delegate != null) {
            delegate.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
