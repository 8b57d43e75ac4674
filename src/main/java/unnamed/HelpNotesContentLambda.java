/*
 * Supplies the composable content of the help notes screen. It keeps a reference to the activity's
 * onAction method in a remembered slot and passes it to HelpScreen, or skips the group when the
 * composer says not to run.
 */
package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.HelpNotesActivity;
import com.peltavan.android.full.user.mine.ui.activity.HelpNotesActivity.ItemClickFunction;

public final class HelpNotesContentLambda implements Func2 {
  public final HelpNotesActivity activity;

  public HelpNotesContentLambda(HelpNotesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object o, Object o1) {
    ComposerHandle composer = (ComposerHandle) o;
    int changed = (Integer) o1;
    int stable = HelpNotesActivity.stable;
    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
      HelpNotesActivity activity = this.activity;
      boolean invalid = composer.changed(activity);
      Object onAction = composer.rememberedValue();
      // The onAction reference is remembered until the activity changes.
      if (invalid || onAction == ComposerHandle.Companion.EMPTY) {
        // The reference names the activity's onAction method by its JVM signature, which takes a
        // HelpAction and returns void. This lets HelpScreen call back into the activity.
        ItemClickFunction reference = new ItemClickFunction(1, activity, HelpNotesActivity.class, "onAction",
            "onAction(Lcom/peltavan/android/full/user/mine/ui/activity/HelpAction;)V", 0);
        composer.updateRememberedValue(reference);
        onAction = reference;
      }
      HelpScreenKt.HelpScreen((Func1) (FunctionRef) onAction, composer, 0);
    } else {
      composer.skipToGroupEnd();
    }
    return UnitResult.INSTANCE;
  }
}
