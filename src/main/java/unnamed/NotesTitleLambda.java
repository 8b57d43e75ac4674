/*
 * Composable body that shows the notes title text in a fixed color, choosing the add or edit
 * string from the stored value, or skips when the composer permits.
 */
package unnamed;

import com.peltavan.android.full.user.R;

public final class NotesTitleLambda implements Function2 {
    public final long layer3;

    public NotesTitleLambda(long layer3) {
        this.layer3 = layer3;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer $composer2 = (Composer) $composer;
        int $changed2 = (Integer) $changed;
        if ($composer2.shouldExecute($changed2 & 1, ($changed2 & 3) != 2)) {
            // A stored value of 0 selects user_notes_add; any other value, negatives included,
            // selects user_notes_edit.
            TextComposables.Text(StringResources.stringResource(this.layer3 == 0 ? R.string.user_notes_add : R.string.user_notes_edit, $composer2), null, Utils.longToColor(4281545523L), ComposeTimer.packIntToLong(16), null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer2, 24960, 0, 262122);

        } else {
            $composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
