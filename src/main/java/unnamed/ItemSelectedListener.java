/*
 * Keeps the drop-down popup's list selection visible whenever the adapter view reports a real
 * selected item.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final DropDownPopup popup;

    public ItemSelectedListener(DropDownPopup popup) {
        this.popup = popup;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ContentView contentView;
        // Position -1 carries no item, and a popup whose list view is null has nothing to update;
        // in both cases nothing happens.
        if (position == -1 || (contentView = this.popup.listView) == null) {
            return;
        }
        contentView.setListSelectionHidden(false);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
