/*
 * Sets the given ActivityOptions' background activity start mode to 1, changing the options object
 * in place.
 */
package unnamed;

import android.app.ActivityOptions;

public final class ActivityOptionsHelper {
   public static void allowBackgroundActivityStart(ActivityOptions options) {
      options.setPendingIntentBackgroundActivityStartMode(1);
   }
}
