/*
 * Picks a scroll feedback implementation once per NestedScrollView, so callers can report scroll
 * limits and progress without version checks. On API 35 and newer the calls go to a platform
 * ScrollFeedbackProvider created for that view. On older versions a no-op discards them.
 */
package unnamed;

import android.os.Build;
import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackCompat {
    public final ScrollFeedbackListener feedback;

    public ScrollFeedbackCompat(NestedScrollView nestedScrollView) {
        super();
        // The version check happens only here, and the field is final, so the choice holds for the
        // object's whole lifetime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            this.feedback = new ProviderScrollFeedback(nestedScrollView);
        } else {
            this.feedback = new NoOpScrollFeedback();
        }
    }

    public static final class NoOpScrollFeedback implements ScrollFeedbackListener {
        @Override
        public void onScrollLimit(int range, int axes, int source, boolean insideInitialFocus) {
        }

        @Override
        public void onScrollProgress(int range, int axes, int source, int insideInitialFocus) {
        }
    }

    public interface ScrollFeedbackListener {
        void onScrollLimit(int range, int axes, int source, boolean insideInitialFocus);

        void onScrollProgress(int range, int axes, int source, int insideInitialFocus);
    }

    public static final class ProviderScrollFeedback implements ScrollFeedbackListener {
        public final ScrollFeedbackProvider provider;

        public ProviderScrollFeedback(NestedScrollView nestedScrollView) {
            super();
            // The platform provider is created once, bound to the given scroll view.
            this.provider = ScrollFeedbackProvider.createProvider(nestedScrollView);
        }

        @Override
        public void onScrollLimit(int range, int axes, int source, boolean insideInitialFocus) {
            // Arguments pass through unchanged and in the same order.
            this.provider.onScrollLimit(range, axes, source, insideInitialFocus);
        }

        @Override
        public void onScrollProgress(int range, int axes, int source, int insideInitialFocus) {
            this.provider.onScrollProgress(range, axes, source, insideInitialFocus);
        }
    }
}
