/*
 * Composable lambda that, when the composer says to run, emits the optional content in a replace
 * group and then always invokes the modifier lambda; otherwise it skips to the group end.
 */
package unnamed;

public final class OptionalContentComposable implements Function2 {
  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer;
    int intValue;
    composer = (Composer) obj;
    intValue = ((Number) obj2).intValue();
    // Passes bit 0 of the flags and whether the low two bits differ from 2; flags of 2 give (0,
    // false).
    if (!composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
      composer.skipToGroupEnd();
    } else {
      Function2<Composer, Integer, Unit> function2;
      function2 = this.content;
      if (function2 != null) {
        // Each branch opens a replace group with its own key, and the single endReplaceGroup
        // closes whichever was opened.
        composer.startReplaceGroup(795734342);
        function2.invoke(composer, (Integer) 0);
      } else {
        composer.startReplaceGroup(-1102039173);
      }
      composer.endReplaceGroup();
      this.modifier.invoke(composer, (Integer) 0);
    }
    return Unit.INSTANCE;
  }

  public OptionalContentComposable(
      Function2 function2, ComposableLambda3 composableLambda3) {
    this.content = function2;
    this.modifier = composableLambda3;
  }

  public final Function2<Composer, Integer, Unit> content;
  public final ComposableLambda3 modifier;
}
