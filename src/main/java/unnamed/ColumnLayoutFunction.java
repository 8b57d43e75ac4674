/*
 * Saves LineHeightSettings for state restoration. Alignment, trim and mode are each wrapped and
 * saved with their own saver in the given scope, and the three results are returned as a list in
 * that order.
 */
package unnamed;

public final class ColumnLayoutFunction implements Function2 {
   @Override
   public final Object invoke(Object scopeArg, Object settingsArg) {
      SaveScope scope = (SaveScope) scopeArg;
      LineHeightSettings settings = (LineHeightSettings) settingsArg;
      Object alignment = Savers.save(new LineHeightSettings.Alignment(settings.alignment), Savers.alignmentSaver, scope);
      Object trim = Savers.save(new LineHeightSettings.Trim(settings.trim), Savers.trimSaver, scope);
      return ListUtils.listOf(alignment, trim, Savers.save(new LineHeightSettings.Mode(settings.mode), Savers.modeSaver, scope));
   }
}
