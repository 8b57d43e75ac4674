/*
 * OK-button handler for ComposeDialog that ignores the click.
 */
package unnamed;

import android.view.View;

public final class EmptyOkClickListener implements unnamed.ComposeDialog.OkClickListener {
    @Override
    public final void onBtOkClick(View view) {
        //do nothing
    }
}
