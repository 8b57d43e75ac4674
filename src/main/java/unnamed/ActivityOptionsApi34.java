/*
 * Sets the given ActivityOptions to allow background activity starts from pending intents,
 * returning the call's result.
 */
package unnamed;

import android.app.ActivityOptions;

public final class ActivityOptionsApi34 {
  public static ActivityOptions allowBackgroundActivityStart(ActivityOptions options) {
    return options.setPendingIntentBackgroundActivityStartMode(
        ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
  }
}
