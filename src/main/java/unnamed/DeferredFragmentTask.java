/*
 * Deferred refresh of a question detail fragment.
 */
package unnamed;

import android.graphics.Typeface;

public final class DeferredFragmentTask implements Runnable {
   public final QuestionDetailFragment fragment;

   public DeferredFragmentTask(QuestionDetailFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      Typeface localTypeface = QuestionDetailFragment.iconTypeface;
      QuestionDetailFragment fragment = this.fragment;
      // Does nothing once the fragment has no activity or before questionInfo is loaded.
      if (fragment.getActivity() != null) {
         if (fragment.questionInfo != null) {
            // Set before requestRefresh so that the refresh it starts sees the flag.
            fragment.skipNextHistory = true;
            fragment.requestRefresh();
            return;
         }
      }

   }
}
